/*
 * Binds the hot pay item layout: a ConstraintLayout root with nested background containers, a
 * price frame, several text views and a RollingTextView, all kept as final fields. Either inflate
 * overload builds the tree and calls bind, which resolves the ten children in a fixed order. If
 * any lookup returns null, bind stops there and throws NullPointerException with that ID's
 * resource name, so the constructor only ever receives non-null views.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class ObdeZaPayItemHotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bgInside has the same ConstraintLayout type as the root but is a separate child found by
   * bg_inside, not the root itself.
   */
  @NonNull
  public final ConstraintLayout bgInside;

  @NonNull
  public final LinearLayout bgOutside;

  @NonNull
  public final FrameLayout flPrice;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvDiscountPriceLabel;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * RollingTextView comes from the rolling text view library; the view under tv_price_effect must
   * be of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final RollingTextView tvPriceEffect;

  @NonNull
  public final RTextView tvTopTag;

  @NonNull
  public final TextView tvType;

  public ObdeZaPayItemHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgInside, @NonNull LinearLayout bgOutside,
      @NonNull FrameLayout flPrice, @NonNull TextView tvBottomDesc,
      @NonNull TextView tvDiscountPriceLabel, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull RollingTextView tvPriceEffect,
      @NonNull RTextView tvTopTag, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.bgInside = bgInside;
    this.bgOutside = bgOutside;
    this.flPrice = flPrice;
    this.tvBottomDesc = tvBottomDesc;
    this.tvDiscountPriceLabel = tvDiscountPriceLabel;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceEffect = tvPriceEffect;
    this.tvTopTag = tvTopTag;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaPayItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaPayItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. addView attaches the root when asked and
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.yun_phone_pay_item_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaPayItemHotBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each search so that, at a break, it names the failing view. For
      // example, if only tv_price is missing, the first six lookups pass and the message names
      // tv_price.
      id = R.id.bg_inside;
      ConstraintLayout bgInside = rootView.findViewById(id);
      if (bgInside == null) {
        break missingId;
      }

      id = R.id.bg_outside;
      LinearLayout bgOutside = rootView.findViewById(id);
      if (bgOutside == null) {
        break missingId;
      }

      id = R.id.fl_price;
      FrameLayout flPrice = rootView.findViewById(id);
      if (flPrice == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc;
      TextView tvBottomDesc = rootView.findViewById(id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_price_label;
      TextView tvDiscountPriceLabel = rootView.findViewById(id);
      if (tvDiscountPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_effect;
      RollingTextView tvPriceEffect = rootView.findViewById(id);
      if (tvPriceEffect == null) {
        break missingId;
      }

      id = R.id.tv_top_tag;
      RTextView tvTopTag = rootView.findViewById(id);
      if (tvTopTag == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the ten children are passed in the
      // constructor's declared order.
      return new ObdeZaPayItemHotBinding((ConstraintLayout) rootView, bgInside, bgOutside, flPrice,
          tvBottomDesc, tvDiscountPriceLabel, tvOriginalPrice, tvPrice, tvPriceEffect, tvTopTag,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
