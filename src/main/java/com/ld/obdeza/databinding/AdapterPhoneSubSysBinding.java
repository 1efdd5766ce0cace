/*
 * Binds the adapter_phone_sub_sys layout: an RConstraintLayout root with an image view, a text
 * view and a PhoneLabelView. inflate makes the tree and hands its root to bind. bind resolves the
 * three children by ID and returns a holder only when all are present; otherwise it throws naming
 * the absent one.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.PhoneLabelView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class AdapterPhoneSubSysBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectCorner;

  @NonNull
  public final TextView tvName;

  /**
   * The view with this ID must be a PhoneLabelView or a subclass, or the typed lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final PhoneLabelView tvNoRootLabel;

  public AdapterPhoneSubSysBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivSelectCorner, @NonNull TextView tvName,
      @NonNull PhoneLabelView tvNoRootLabel) {
    this.rootView = rootView;
    this.ivSelectCorner = ivSelectCorner;
    this.tvName = tvName;
    this.tvNoRootLabel = tvNoRootLabel;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPhoneSubSysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPhoneSubSysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.adapter_phone_sub_sys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPhoneSubSysBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: the first null lookup wins, and id keeps its value for the
    // message below.
    missingId: {
      id = R.id.iv_select_corner;
      ImageView ivSelectCorner = rootView.findViewById(id);
      if (ivSelectCorner == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_root_label;
      PhoneLabelView tvNoRootLabel = rootView.findViewById(id);
      if (tvNoRootLabel == null) {
        break missingId;
      }

      return new AdapterPhoneSubSysBinding((RConstraintLayout) rootView, ivSelectCorner, tvName,
          tvNoRootLabel);
    }
    // getResourceName maps id back to its resource name, so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
