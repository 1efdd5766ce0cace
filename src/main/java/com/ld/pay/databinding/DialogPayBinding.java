/*
 * Holds typed references to the views of the dialog_pay layout so callers reach them without their
 * own lookups. A binding comes from inflate, which inflates the layout and hands its root to bind,
 * or from bind on an already inflated root. bind finds each required view by id and wraps the four
 * included sub-layouts in their own binding classes. It builds the object only once every view is
 * found, and the first missing one ends the lookup with an exception naming it.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Barrier barrierBuyInfo;

  /**
   * Nested bindings such as this one wrap an included layout; bind creates them from the include's
   * root view rather than from the dialog root.
   */
  @NonNull
  public final DialogPayWidgetBottomBinding bottomBinding;

  @NonNull
  public final DialogPayWidgetBuyDetailsBinding buyDetailsBinding;

  @NonNull
  public final DialogPayWidgetChangeDeviceBinding changeDeviceBinding;

  @NonNull
  public final RFrameLayout flPayType;

  @NonNull
  public final DialogPayWidgetGamePoolBinding gamePoolBinding;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvPriceLarge;

  @NonNull
  public final RTextView tvTitleLabel;

  /**
   * Only stores the given views, with no lookup or null check, so any caller other than bind must
   * pass views already found in the same hierarchy.
   */
  public DialogPayBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierBuyInfo,
      @NonNull DialogPayWidgetBottomBinding bottomBinding,
      @NonNull DialogPayWidgetBuyDetailsBinding buyDetailsBinding,
      @NonNull DialogPayWidgetChangeDeviceBinding changeDeviceBinding,
      @NonNull RFrameLayout flPayType, @NonNull DialogPayWidgetGamePoolBinding gamePoolBinding,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvPayType, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountLabel, @NonNull TextView tvPriceLabel,
      @NonNull TextView tvPriceLarge, @NonNull RTextView tvTitleLabel) {
    this.root = rootView;
    this.barrierBuyInfo = barrierBuyInfo;
    this.bottomBinding = bottomBinding;
    this.buyDetailsBinding = buyDetailsBinding;
    this.changeDeviceBinding = changeDeviceBinding;
    this.flPayType = flPayType;
    this.gamePoolBinding = gamePoolBinding;
    this.ivClose = ivClose;
    this.rvPayType = rvPayType;
    this.tvDiscount = tvDiscount;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceLarge = tvPriceLarge;
    this.tvTitleLabel = tvTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater makes no layout params for the root, so layout attributes on the
   * root element are dropped and the view is left unattached.
   */
  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from the layout's
    // attributes, but attachment stays false and is done by addView below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last, reported if it is missing.
    String missingName;
    // Each failed lookup breaks out to the throw after this block, and missingName still holds the
    // name set just before it; if tv_discount is absent, the message ends with tvDiscount.
    missingId: {
      missingName = "barrierBuyInfo";
      Barrier barrierBuyInfo = rootView.findViewById(R.id.barrier_buy_info);
      if (barrierBuyInfo == null) {
        break missingId;
      }

      // For an include, its root is looked up first and only then passed to the nested bind, so a
      // missing include reports the include's name rather than a view inside it.
      missingName = "bottomLayout";
      View bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }
      DialogPayWidgetBottomBinding bottomBinding = DialogPayWidgetBottomBinding.bind(bottomLayout);

      missingName = "buyDetailsLayout";
      View buyDetailsLayout = rootView.findViewById(R.id.buy_details_layout);
      if (buyDetailsLayout == null) {
        break missingId;
      }
      DialogPayWidgetBuyDetailsBinding buyDetailsBinding = DialogPayWidgetBuyDetailsBinding.bind(buyDetailsLayout);

      missingName = "changeDeviceLayout";
      View changeDeviceLayout = rootView.findViewById(R.id.change_device_layout);
      if (changeDeviceLayout == null) {
        break missingId;
      }
      DialogPayWidgetChangeDeviceBinding changeDeviceBinding = DialogPayWidgetChangeDeviceBinding.bind(changeDeviceLayout);

      missingName = "flPayType";
      RFrameLayout flPayType = rootView.findViewById(R.id.fl_pay_type);
      if (flPayType == null) {
        break missingId;
      }

      missingName = "gamePoolLayout";
      View gamePoolLayout = rootView.findViewById(R.id.game_pool_layout);
      if (gamePoolLayout == null) {
        break missingId;
      }
      DialogPayWidgetGamePoolBinding gamePoolBinding = DialogPayWidgetGamePoolBinding.bind(gamePoolLayout);

      missingName = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingName = "rvPayType";
      RecyclerView rvPayType = rootView.findViewById(R.id.rv_pay_type);
      if (rvPayType == null) {
        break missingId;
      }

      missingName = "tvDiscount";
      TextView tvDiscount = rootView.findViewById(R.id.tv_discount);
      if (tvDiscount == null) {
        break missingId;
      }

      missingName = "tvDiscountLabel";
      TextView tvDiscountLabel = rootView.findViewById(R.id.tv_discount_label);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      missingName = "tvPriceLabel";
      TextView tvPriceLabel = rootView.findViewById(R.id.tv_price_label);
      if (tvPriceLabel == null) {
        break missingId;
      }

      missingName = "tvPriceLarge";
      TextView tvPriceLarge = rootView.findViewById(R.id.tv_price_large);
      if (tvPriceLarge == null) {
        break missingId;
      }

      missingName = "tvTitleLabel";
      RTextView tvTitleLabel = rootView.findViewById(R.id.tv_title_label);
      if (tvTitleLabel == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view message.
      return new DialogPayBinding((LinearLayout) rootView, barrierBuyInfo, bottomBinding,
          buyDetailsBinding, changeDeviceBinding, flPayType, gamePoolBinding, ivClose, rvPayType,
          tvDiscount, tvDiscountLabel, tvPriceLabel, tvPriceLarge, tvTitleLabel);
    }
    // Reached only through a break, so missingName always names the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
