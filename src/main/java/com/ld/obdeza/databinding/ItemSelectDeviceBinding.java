/*
 * Gives typed, non-null access to the views of the item_select_device layout, whose root is an
 * RRelativeLayout. inflate builds the tree and passes it to bind. bind finds each child by id in a
 * fixed order, throws an exception naming the first id not found, and otherwise builds the
 * binding. rootRelative is not looked up, because it is the root view itself, so it and rootView
 * are the same object.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ItemSelectDeviceBinding implements ViewBinding {
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView ipType;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView name;

  @NonNull
  public final RRelativeLayout rootRelative;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvAndroidVersion;

  public ItemSelectDeviceBinding(@NonNull RRelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView ipType, @NonNull ImageView ivType, @NonNull LinearLayout llName,
      @NonNull LinearLayout llType, @NonNull TextView name, @NonNull RRelativeLayout rootRelative,
      @NonNull TextView time, @NonNull TextView tvAndroidVersion) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ipType = ipType;
    this.ivType = ivType;
    this.llName = llName;
    this.llType = llType;
    this.name = name;
    this.rootRelative = rootRelative;
    this.time = time;
    this.tvAndroidVersion = tvAndroidVersion;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the returned view is
    // the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_select_device, parent, false);
    // If this flag is true and parent is null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The field is named checkBox but is found under the cb_button id, so renaming either side
      // means updating this lookup.
      id = R.id.cb_button;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ip_type;
      TextView ipType = (TextView) rootView.findViewById(id);
      if (ipType == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = (ImageView) rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = (LinearLayout) rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = (LinearLayout) rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Taken from the root instead of from findViewById, so it needs no null check and can never
      // be the missing view. The cast fails only if the root is not an RRelativeLayout.
      RRelativeLayout rootRelative = (RRelativeLayout) rootView;

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_android_version;
      TextView tvAndroidVersion = (TextView) rootView.findViewById(id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as rootRelative.
      return new ItemSelectDeviceBinding((RRelativeLayout) rootView, checkBox, ipType, ivType,
          llName, llType, name, rootRelative, time, tvAndroidVersion);
    }
    // Only the break path reaches this line, and id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
