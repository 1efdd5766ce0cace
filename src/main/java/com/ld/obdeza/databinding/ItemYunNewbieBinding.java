/*
 * Binds the item_yun_newbie layout, whose root is an RFrameLayout containing a RelativeLayout
 * card, two ImageViews and two TextViews. Both inflate overloads route the inflated tree into
 * bind. bind resolves the five children by id in a fixed order. It then either constructs the
 * binding or throws an exception naming the first id it could not find.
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

public final class ItemYunNewbieBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivYun;

  @NonNull
  public final TextView tvYunDesc;

  @NonNull
  public final TextView tvYunDeviceInfo;

  /**
   * Takes the views as given with no checks; only bind verifies that each one exists in the tree.
   */
  public ItemYunNewbieBinding(@NonNull RFrameLayout rootView, @NonNull RelativeLayout card,
      @NonNull ImageView ivChecked, @NonNull ImageView ivYun, @NonNull TextView tvYunDesc,
      @NonNull TextView tvYunDeviceInfo) {
    this.rootView = rootView;
    this.card = card;
    this.ivChecked = ivChecked;
    this.ivYun = ivYun;
    this.tvYunDesc = tvYunDesc;
    this.tvYunDeviceInfo = tvYunDeviceInfo;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYunNewbieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYunNewbieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root comes back, and the parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.item_yun_newbie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYunNewbieBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // The order is card, iv_checked, iv_yun, tv_yun_desc, tv_yun_deviceInfo, and the first one
    // that fails is the one reported.
    missingId: {
      id = R.id.card;
      RelativeLayout card = (RelativeLayout) rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = (ImageView) rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_yun;
      ImageView ivYun = (ImageView) rootView.findViewById(id);
      if (ivYun == null) {
        break missingId;
      }

      id = R.id.tv_yun_desc;
      TextView tvYunDesc = (TextView) rootView.findViewById(id);
      if (tvYunDesc == null) {
        break missingId;
      }

      // Resource names are case-sensitive, so this lookup depends on the layout declaring
      // tv_yun_deviceInfo with exactly this casing.
      id = R.id.tv_yun_deviceInfo;
      TextView tvYunDeviceInfo = (TextView) rootView.findViewById(id);
      if (tvYunDeviceInfo == null) {
        break missingId;
      }

      // The root must be an RFrameLayout, or this cast throws ClassCastException.
      return new ItemYunNewbieBinding((RFrameLayout) rootView, card, ivChecked, ivYun, tvYunDesc,
          tvYunDeviceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
