/*
 * Binds the empty-state layout, a RelativeLayout holding an image and a text view, to final
 * fields. Both inflate overloads end in bind, which fails fast with the resource name of the first
 * missing ID instead of returning a holder with null views.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ObdeZaNormalEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icEmpty;

  @NonNull
  public final TextView tvContent;

  public ObdeZaNormalEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icEmpty,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.icEmpty = icEmpty;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaNormalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is returned unattached
    // for the caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaNormalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yun_phone_normal_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaNormalEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // IDs are checked in this order, so when both views are missing the exception names
      // ic_empty.
      id = R.id.ic_empty;
      ImageView icEmpty = rootView.findViewById(id);
      if (icEmpty == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ObdeZaNormalEmptyBinding((RelativeLayout) rootView, icEmpty, tvContent);
    }
    // getResourceName turns the int ID into its package:type/name form for the message; this line
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
