/*
 * Binds the adapter_new_card_type_item layout: an RFrameLayout root holding two image views and an
 * RTextView. inflate creates the tree and delegates to bind. bind checks the three children by ID
 * and builds the holder, or throws naming the first absent one. The frame field is the root
 * itself, not a separate child.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class AdapterNewCardTypeItemBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  /**
   * Holds the same object as rootView; bind casts the root to fill both fields.
   */
  @NonNull
  public final RFrameLayout frame;

  @NonNull
  public final ImageView igCardType;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final RTextView tvNewCardTypeAndroidOs;

  public AdapterNewCardTypeItemBinding(@NonNull RFrameLayout rootView,
      @NonNull RFrameLayout frame, @NonNull ImageView igCardType, @NonNull ImageView ivChecked,
      @NonNull RTextView tvNewCardTypeAndroidOs) {
    this.rootView = rootView;
    this.frame = frame;
    this.igCardType = igCardType;
    this.ivChecked = ivChecked;
    this.tvNewCardTypeAndroidOs = tvNewCardTypeAndroidOs;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewCardTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewCardTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the returned view is always the item root. Attaching, if
    // requested, happens just below.
    View root = inflater.inflate(R.layout.adapter_new_card_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewCardTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frame comes from casting the root rather than from findViewById, so it can never trigger
      // the missing-view path. A root that is not an RFrameLayout throws ClassCastException here,
      // before any lookup runs.
      RFrameLayout frame = (RFrameLayout) rootView;

      id = R.id.ig_card_type;
      ImageView igCardType = rootView.findViewById(id);
      if (igCardType == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_new_card_type_android_os;
      RTextView tvNewCardTypeAndroidOs = rootView.findViewById(id);
      if (tvNewCardTypeAndroidOs == null) {
        break missingId;
      }

      return new AdapterNewCardTypeItemBinding((RFrameLayout) rootView, frame, igCardType,
          ivChecked, tvNewCardTypeAndroidOs);
    }
    // Reached only through a break. id is the last ID looked up, so the message names the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
