/*
 * Holds typed references to the views of the adapter_change_device_result_item layout: a
 * LinearLayout root with three text views, an image view, two nested linear layouts and two plain
 * views. Callers either call inflate, which builds the tree and hands its root to bind, or pass an
 * already inflated root straight to bind. bind looks up all eight children by ID in a fixed order,
 * so a returned holder has every field set.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class AdapterChangeDeviceResultItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ipType;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final View viewLine;

  public AdapterChangeDeviceResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ipType, @NonNull ImageView ivType, @NonNull LinearLayout llName,
      @NonNull TextView name, @NonNull TextView time, @NonNull LinearLayout timeLl,
      @NonNull View viewEmpty, @NonNull View viewLine) {
    // The fields are final and set only here, so each holder stays tied to the one view tree it
    // was built from.
    this.rootView = rootView;
    this.ipType = ipType;
    this.ivType = ivType;
    this.llName = llName;
    this.name = name;
    this.time = time;
    this.timeLl = timeLl;
    this.viewEmpty = viewEmpty;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChangeDeviceResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChangeDeviceResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so it returns the layout's own root rather
    // than the parent. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.adapter_change_device_result_item, parent, false);
    // Attaching is done here, after inflation. Passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChangeDeviceResultItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried, so
    // the code after the block can name exactly which view was absent.
    missingId: {
      id = R.id.ip_type;
      TextView ipType = rootView.findViewById(id);
      if (ipType == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLl = rootView.findViewById(id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AdapterChangeDeviceResultItemBinding((LinearLayout) rootView, ipType, ivType,
          llName, name, time, timeLl, viewEmpty, viewLine);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
