/*
 * Binds the views of the pay_order_quantity_card layout to typed final fields, so callers can
 * reach them without repeated lookups. Callers get an instance either from inflate, which builds
 * the view tree and passes it to bind, or from bind on a view tree they already have. bind looks
 * up each required child by id and stops at the first one missing, reporting its resource name. A
 * successful instance therefore holds the root and all fifteen children.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.PayCountView;
import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class PayOrderQuantityCardBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts the given view to this type, so it must be the
   * layout's top-level element.
   */
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final Barrier barrierQuantityTrailing;

  @NonNull
  public final RLinearLayout currentUnitPriceLayout;

  @NonNull
  public final RConstraintLayout llTierPriceContainer;

  @NonNull
  public final LinearLayout llTierPriceItems;

  /**
   * A counter widget from the common UI library, found under the id pcv.
   */
  @NonNull
  public final PayCountView pcv;

  @NonNull
  public final ConstraintLayout quantityHeader;

  @NonNull
  public final RConstraintLayout tierPriceContainer;

  @NonNull
  public final ConstraintLayout tierPriceHeader;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvCurrentUnitPriceLabel;

  @NonNull
  public final TextView tvCurrentUnitPriceUnit;

  @NonNull
  public final TextView tvCurrentUnitPriceValue;

  @NonNull
  public final TextView tvGoodsNumber;

  @NonNull
  public final TextView tvPriceRangeTitle;

  @NonNull
  public final TextView tvQuantityTierTitle;

  /**
   * Only stores the references. bind checks that each view is present before it calls this
   * constructor.
   */
  public PayOrderQuantityCardBinding(@NonNull RConstraintLayout rootView,
      @NonNull Barrier barrierQuantityTrailing, @NonNull RLinearLayout currentUnitPriceLayout,
      @NonNull RConstraintLayout llTierPriceContainer, @NonNull LinearLayout llTierPriceItems,
      @NonNull PayCountView pcv, @NonNull ConstraintLayout quantityHeader,
      @NonNull RConstraintLayout tierPriceContainer, @NonNull ConstraintLayout tierPriceHeader,
      @NonNull TextView tvCountTitle, @NonNull TextView tvCurrentUnitPriceLabel,
      @NonNull TextView tvCurrentUnitPriceUnit, @NonNull TextView tvCurrentUnitPriceValue,
      @NonNull TextView tvGoodsNumber, @NonNull TextView tvPriceRangeTitle,
      @NonNull TextView tvQuantityTierTitle) {
    this.rootView = rootView;
    this.barrierQuantityTrailing = barrierQuantityTrailing;
    this.currentUnitPriceLayout = currentUnitPriceLayout;
    this.llTierPriceContainer = llTierPriceContainer;
    this.llTierPriceItems = llTierPriceItems;
    this.pcv = pcv;
    this.quantityHeader = quantityHeader;
    this.tierPriceContainer = tierPriceContainer;
    this.tierPriceHeader = tierPriceHeader;
    this.tvCountTitle = tvCountTitle;
    this.tvCurrentUnitPriceLabel = tvCurrentUnitPriceLabel;
    this.tvCurrentUnitPriceUnit = tvCurrentUnitPriceUnit;
    this.tvCurrentUnitPriceValue = tvCurrentUnitPriceValue;
    this.tvGoodsNumber = tvGoodsNumber;
    this.tvPriceRangeTitle = tvPriceRangeTitle;
    this.tvQuantityTierTitle = tvQuantityTierTitle;
  }

  /**
   * Returns the same root that was passed to bind; this is the view callers add to a window or
   * container.
   */
  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static PayOrderQuantityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. A given parent only supplies layout params, and the
   * view is then added by hand. When attachToParent is true the parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static PayOrderQuantityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_order_quantity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOrderQuantityCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a view is missing, the break leaves
    // id holding the exact id that failed: a layout without tv_goods_number stops there with id
    // set to R.id.tv_goods_number.
    missingId: {
      id = R.id.barrier_quantity_trailing;
      Barrier barrierQuantityTrailing = rootView.findViewById(id);
      if (barrierQuantityTrailing == null) {
        break missingId;
      }

      // The field is named currentUnitPriceLayout, but its layout id is ll_current_unit_price.
      id = R.id.ll_current_unit_price;
      RLinearLayout currentUnitPriceLayout = rootView.findViewById(id);
      if (currentUnitPriceLayout == null) {
        break missingId;
      }

      id = R.id.ll_tier_price_container;
      RConstraintLayout llTierPriceContainer = rootView.findViewById(id);
      if (llTierPriceContainer == null) {
        break missingId;
      }

      id = R.id.ll_tier_price_items;
      LinearLayout llTierPriceItems = rootView.findViewById(id);
      if (llTierPriceItems == null) {
        break missingId;
      }

      id = R.id.pcv;
      PayCountView pcv = rootView.findViewById(id);
      if (pcv == null) {
        break missingId;
      }

      id = R.id.quantity_header;
      ConstraintLayout quantityHeader = rootView.findViewById(id);
      if (quantityHeader == null) {
        break missingId;
      }

      id = R.id.tier_price_container;
      RConstraintLayout tierPriceContainer = rootView.findViewById(id);
      if (tierPriceContainer == null) {
        break missingId;
      }

      id = R.id.tier_price_header;
      ConstraintLayout tierPriceHeader = rootView.findViewById(id);
      if (tierPriceHeader == null) {
        break missingId;
      }

      id = R.id.tv_count_title;
      TextView tvCountTitle = rootView.findViewById(id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_unit_price_label;
      TextView tvCurrentUnitPriceLabel = rootView.findViewById(id);
      if (tvCurrentUnitPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_unit_price_unit;
      TextView tvCurrentUnitPriceUnit = rootView.findViewById(id);
      if (tvCurrentUnitPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_current_unit_price_value;
      TextView tvCurrentUnitPriceValue = rootView.findViewById(id);
      if (tvCurrentUnitPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_goods_number;
      TextView tvGoodsNumber = rootView.findViewById(id);
      if (tvGoodsNumber == null) {
        break missingId;
      }

      id = R.id.tv_price_range_title;
      TextView tvPriceRangeTitle = rootView.findViewById(id);
      if (tvPriceRangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_quantity_tier_title;
      TextView tvQuantityTierTitle = rootView.findViewById(id);
      if (tvQuantityTierTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast throws ClassCastException if
      // the root is not an RConstraintLayout.
      return new PayOrderQuantityCardBinding((RConstraintLayout) rootView, barrierQuantityTrailing,
          currentUnitPriceLayout, llTierPriceContainer, llTierPriceItems, pcv, quantityHeader,
          tierPriceContainer, tierPriceHeader, tvCountTitle, tvCurrentUnitPriceLabel,
          tvCurrentUnitPriceUnit, tvCurrentUnitPriceValue, tvGoodsNumber, tvPriceRangeTitle,
          tvQuantityTierTitle);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
