/*
 * Exposes the views of one inflated item with a FrameLayout root: an RRelativeLayout container, a
 * ConstraintLayout, an RTextView named tag and five TextViews. inflate builds
 * R.layout.yun_phone_price_list_top without attaching it, adds it to parent only on request, and
 * passes the root to bind. bind finds the eight children in order and throws for the first one
 * missing.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaPriceListTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RRelativeLayout flItem;

  @NonNull
  public final ConstraintLayout linePrice;

  @NonNull
  public final RTextView tag;

  @NonNull
  public final TextView tvDiscountPriceLabel;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOneDay;

  @NonNull
  public final TextView tvType;

  public ObdeZaPriceListTopBinding(@NonNull FrameLayout rootView,
      @NonNull RRelativeLayout flItem, @NonNull ConstraintLayout linePrice,
      @NonNull RTextView tag, @NonNull TextView tvDiscountPriceLabel,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceOneDay, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.linePrice = linePrice;
    this.tag = tag;
    this.tvDiscountPriceLabel = tvDiscountPriceLabel;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceOneDay = tvPriceOneDay;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaPriceListTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaPriceListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the new root rather than parent, which bind relies
    // on; attachToParent true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.yun_phone_price_list_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaPriceListTopBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the error after the block names the lookup that failed.
    int id;
    // A break skips the return, so no binding is built unless every child is present; if
    // line_price were missing, only fl_item would have been found and the message would name
    // line_price.
    missingId: {
      id = R.id.fl_item;
      // Declared as RRelativeLayout, so the view under fl_item must be of that class or the
      // assignment's cast throws.
      RRelativeLayout flItem = rootView.findViewById(id);
      if (flItem == null) {
        break missingId;
      }

      id = R.id.line_price;
      ConstraintLayout linePrice = rootView.findViewById(id);
      if (linePrice == null) {
        break missingId;
      }

      id = R.id.tag;
      RTextView tag = rootView.findViewById(id);
      if (tag == null) {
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

      id = R.id.tv_price_one_day;
      TextView tvPriceOneDay = rootView.findViewById(id);
      if (tvPriceOneDay == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast assumes the bound view is itself a FrameLayout; another type throws
      // ClassCastException once all lookups have passed.
      return new ObdeZaPriceListTopBinding((FrameLayout) rootView, flItem, linePrice, tag,
          tvDiscountPriceLabel, tvOriginalPrice, tvPrice, tvPriceOneDay, tvType);
    }
    // getResourceName turns the id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
