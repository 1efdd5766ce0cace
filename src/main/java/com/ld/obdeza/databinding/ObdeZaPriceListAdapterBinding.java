/*
 * Exposes the views of one inflated list item with a ConstraintLayout root: a column layout,
 * background and badge images, five TextViews and two RTextViews. inflate builds
 * R.layout.yun_phone_price_list_adapter detached from the parent, optionally adds it, and passes
 * the root to bind. bind finds the ten children by id in field order and either returns a filled
 * binding or throws for the first one missing.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaPriceListAdapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clColumn;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvDiscountPriceLabel;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOneDay;

  @NonNull
  public final RTextView tvRecommendContent;

  @NonNull
  public final RTextView tvTimeLimit;

  @NonNull
  public final TextView tvType;

  /**
   * Takes views already found by bind and keeps them unchanged; it performs no lookup of its own.
   */
  public ObdeZaPriceListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clColumn, @NonNull ImageView ivBackground,
      @NonNull ImageView ivBadge, @NonNull TextView tvDiscountPriceLabel,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceOneDay, @NonNull RTextView tvRecommendContent,
      @NonNull RTextView tvTimeLimit, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clColumn = clColumn;
    this.ivBackground = ivBackground;
    this.ivBadge = ivBadge;
    this.tvDiscountPriceLabel = tvDiscountPriceLabel;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceOneDay = tvPriceOneDay;
    this.tvRecommendContent = tvRecommendContent;
    this.tvTimeLimit = tvTimeLimit;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaPriceListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaPriceListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attachToRoot false, so it returns the item
    // root that bind searches; attachToParent true also needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.yun_phone_price_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaPriceListAdapterBinding bind(@NonNull View rootView) {
    // Kept outside the block so that, after a break, it still holds the id whose lookup returned
    // null.
    int id;
    // Lookups run in a fixed order and the first null breaks out. With tv_price absent, for
    // instance, clColumn through tvOriginalPrice are found, id ends as R.id.tv_price, and
    // tv_price_one_day onward is never searched.
    missingId: {
      id = R.id.cl_column;
      ConstraintLayout clColumn = rootView.findViewById(id);
      if (clColumn == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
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

      id = R.id.tv_recommend_content;
      // RTextView is the declared type here and for tv_time_limit; a plain TextView under these
      // ids fails the cast instead of breaking out.
      RTextView tvRecommendContent = rootView.findViewById(id);
      if (tvRecommendContent == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      RTextView tvTimeLimit = rootView.findViewById(id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Casting rootView requires the passed view itself to be a ConstraintLayout, the layout's
      // top element.
      return new ObdeZaPriceListAdapterBinding((ConstraintLayout) rootView, clColumn,
          ivBackground, ivBadge, tvDiscountPriceLabel, tvOriginalPrice, tvPrice, tvPriceOneDay,
          tvRecommendContent, tvTimeLimit, tvType);
    }
    // The resource name makes the exception name the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
