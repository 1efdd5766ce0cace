/*
 * Binds the yun_phone_function_adapter layout, a LinearLayout that holds an icon ImageView and a
 * TextView. Both inflate overloads end in bind, which looks up the two children by id and fails
 * fast with a NullPointerException naming the missing id if either is absent.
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

public final class ObdeZaFunctionAdapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFunction;

  public ObdeZaFunctionAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvFunction) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaFunctionAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaFunctionAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that adding the view stays under the attachToParent flag; a null
    // parent with that flag set fails at addView.
    View root = inflater.inflate(R.layout.yun_phone_function_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaFunctionAdapterBinding bind(@NonNull View rootView) {
    int id;
    // iv_icon is checked before tv_function, so when both are missing only iv_icon is named in the
    // message.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = (TextView) rootView.findViewById(id);
      if (tvFunction == null) {
        break missingId;
      }

      // The casts here and above throw ClassCastException if the layout declares different view
      // types for these ids.
      return new ObdeZaFunctionAdapterBinding((LinearLayout) rootView, ivIcon, tvFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
