/*
 * Binds the item_change_device tree, an RFrameLayout root with a RelativeLayout card, two
 * ImageViews and two TextViews beneath it. inflate creates the views and calls bind. bind resolves
 * card, iv_checked, iv_yun, tv_yun_desc and tv_yun_deviceInfo in that order and stops at the first
 * absent one. Only when all five are found does it build the immutable holder whose fields and
 * getRoot give direct access to those views.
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
import com.ruffian.library.widget.RFrameLayout;

public final class ItemChangeDeviceBinding implements ViewBinding {
  /**
   * Typed as RFrameLayout because bind casts the root to that class.
   */
  @NonNull
  public final RFrameLayout rootView;

  /**
   * A child found by id under the root, so it is a different object from rootView.
   */
  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final ImageView yunIcon;

  @NonNull
  public final TextView yunDesc;

  @NonNull
  public final TextView yunDeviceInfo;

  /**
   * Only stores its arguments; it does not check that the views belong to one tree.
   */
  public ItemChangeDeviceBinding(@NonNull RFrameLayout rootView, @NonNull RelativeLayout card,
      @NonNull ImageView checkedIcon, @NonNull ImageView yunIcon, @NonNull TextView yunDesc,
      @NonNull TextView yunDeviceInfo) {
    this.rootView = rootView;
    this.card = card;
    this.checkedIcon = checkedIcon;
    this.yunIcon = yunIcon;
    this.yunDesc = yunDesc;
    this.yunDeviceInfo = yunDeviceInfo;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, and attaching is left to the
    // optional addView below.
    View root = inflater.inflate(R.layout.item_change_device, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step sets id before searching, so after a break the exception can name the exact
    // missing child; for example, a missing tv_yun_desc is reported even if tv_yun_deviceInfo is
    // also absent.
    missingId: {
      id = R.id.card;
      RelativeLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView checkedIcon = rootView.findViewById(id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.iv_yun;
      ImageView yunIcon = rootView.findViewById(id);
      if (yunIcon == null) {
        break missingId;
      }

      id = R.id.tv_yun_desc;
      TextView yunDesc = rootView.findViewById(id);
      if (yunDesc == null) {
        break missingId;
      }

      id = R.id.tv_yun_deviceInfo;
      TextView yunDeviceInfo = rootView.findViewById(id);
      if (yunDeviceInfo == null) {
        break missingId;
      }

      // The cast requires the bound root to be an RFrameLayout, and it runs only after all five
      // lookups succeed.
      return new ItemChangeDeviceBinding((RFrameLayout) rootView, card, checkedIcon, yunIcon,
          yunDesc, yunDeviceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
