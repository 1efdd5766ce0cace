/*
 * Binds the pay_order_tier_price_item layout, a shadowed card, to typed fields for its content
 * container and four text views. inflate builds the tree and hands the root to bind. bind checks
 * each child in turn and throws with the resource name of the first id it cannot find.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.ShadowCardView;
import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class PayOrderTierPriceItemBinding implements ViewBinding {
  /**
   * The card root. bind casts the given view to ShadowCardView, so the layout's top element must
   * be of that type.
   */
  @NonNull
  public final ShadowCardView rootView;

  @NonNull
  public final RConstraintLayout tierPriceContent;

  @NonNull
  public final TextView tvTierPrice;

  @NonNull
  public final TextView tvTierPriceCurrency;

  @NonNull
  public final TextView tvTierPriceUnit;

  @NonNull
  public final TextView tvTierRange;

  public PayOrderTierPriceItemBinding(@NonNull ShadowCardView rootView,
      @NonNull RConstraintLayout tierPriceContent, @NonNull TextView tvTierPrice,
      @NonNull TextView tvTierPriceCurrency, @NonNull TextView tvTierPriceUnit,
      @NonNull TextView tvTierRange) {
    this.rootView = rootView;
    this.tierPriceContent = tierPriceContent;
    this.tvTierPrice = tvTierPrice;
    this.tvTierPriceCurrency = tvTierPriceCurrency;
    this.tvTierPriceUnit = tvTierPriceUnit;
    this.tvTierRange = tvTierRange;
  }

  @Override
  @NonNull
  public ShadowCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PayOrderTierPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayOrderTierPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout params, and passing true
    // for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_order_tier_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOrderTierPriceItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so the code after the block reports exactly
    // the one that was missing.
    missingId: {
      id = R.id.tier_price_content;
      RConstraintLayout tierPriceContent = rootView.findViewById(id);
      if (tierPriceContent == null) {
        break missingId;
      }

      id = R.id.tv_tier_price;
      TextView tvTierPrice = rootView.findViewById(id);
      if (tvTierPrice == null) {
        break missingId;
      }

      id = R.id.tv_tier_price_currency;
      TextView tvTierPriceCurrency = rootView.findViewById(id);
      if (tvTierPriceCurrency == null) {
        break missingId;
      }

      id = R.id.tv_tier_price_unit;
      TextView tvTierPriceUnit = rootView.findViewById(id);
      if (tvTierPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_tier_range;
      TextView tvTierRange = rootView.findViewById(id);
      if (tvTierRange == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new PayOrderTierPriceItemBinding((ShadowCardView) rootView, tierPriceContent,
          tvTierPrice, tvTierPriceCurrency, tvTierPriceUnit, tvTierRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
