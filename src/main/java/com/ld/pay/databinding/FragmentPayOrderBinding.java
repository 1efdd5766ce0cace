/*
 * Wraps the fragment_pay_order layout, whose ConstraintLayout root contains directly looked-up
 * views plus four included sub-layouts, each with its own binding class. bind resolves each direct
 * view by ID. For each included layout it finds the root by ID and passes it to that layout's own
 * bind. A fragment binding is therefore built only when every nested binding also succeeds. The
 * result exposes the nested bindings as fields, so views inside an included layout are reached
 * through those objects rather than through this class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ruffian.library.widget.RFrameLayout;

public final class FragmentPayOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for the sub-layout whose root has ID bottom_layout. Its inner views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final PayOrderBottomBarBinding bottomLayout;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * Nested binding built from the view with ID device_card. Its own bind has already checked that
   * view's children.
   */
  @NonNull
  public final PayOrderDeviceCardBinding deviceCard;

  @NonNull
  public final PayOrderGamePoolBinding gamePoolLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPaySafeguard;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RFrameLayout payTypeCard;

  @NonNull
  public final ConstraintLayout pendingPriceHeader;

  /**
   * Nested binding for the view with ID quantity_card, created in the same find-then-bind step as
   * the other three.
   */
  @NonNull
  public final PayOrderQuantityCardBinding quantityCard;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final TextView tvPendingCurrency;

  @NonNull
  public final TextView tvPendingDiscount;

  @NonNull
  public final TextView tvPendingPrice;

  @NonNull
  public final TextView tvReadPrefix;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipAgreement;

  /**
   * Takes the four nested bindings, not their root views, so callers using this constructor must
   * build those bindings first.
   */
  public FragmentPayOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PayOrderBottomBarBinding bottomLayout, @NonNull ConstraintLayout clToolbar,
      @NonNull PayOrderDeviceCardBinding deviceCard, @NonNull PayOrderGamePoolBinding gamePoolLayout,
      @NonNull ImageView ivBack, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llPaySafeguard, @NonNull NestedScrollView nsvContent,
      @NonNull RFrameLayout payTypeCard, @NonNull ConstraintLayout pendingPriceHeader,
      @NonNull PayOrderQuantityCardBinding quantityCard, @NonNull RecyclerView rvPayType,
      @NonNull TextView tvPendingCurrency, @NonNull TextView tvPendingDiscount,
      @NonNull TextView tvPendingPrice, @NonNull TextView tvReadPrefix, @NonNull TextView tvTitle,
      @NonNull TextView tvVipAgreement) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clToolbar = clToolbar;
    this.deviceCard = deviceCard;
    this.gamePoolLayout = gamePoolLayout;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.llPaySafeguard = llPaySafeguard;
    this.nsvContent = nsvContent;
    this.payTypeCard = payTypeCard;
    this.pendingPriceHeader = pendingPriceHeader;
    this.quantityCard = quantityCard;
    this.rvPayType = rvPayType;
    this.tvPendingCurrency = tvPendingCurrency;
    this.tvPendingDiscount = tvPendingDiscount;
    this.tvPendingPrice = tvPendingPrice;
    this.tvReadPrefix = tvReadPrefix;
    this.tvTitle = tvTitle;
    this.tvVipAgreement = tvVipAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the inflater returns the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_pay_order, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayOrderBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the message after the block can name the one that
    // failed.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // Included layouts are fetched as plain View because only their root is needed here; the
      // nested bind checks and casts the inner views.
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, the nested bind throws its own
      // NullPointerException naming the inner ID. That exception passes straight out of this
      // method, so the message below only ever names IDs from this layout.
      PayOrderBottomBarBinding binding_bottomLayout = PayOrderBottomBarBinding.bind(bottomLayout);

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.device_card;
      View deviceCard = rootView.findViewById(id);
      if (deviceCard == null) {
        break missingId;
      }
      // Runs before the later outer lookups, so a broken device card is reported even when views
      // further down are also missing.
      PayOrderDeviceCardBinding binding_deviceCard = PayOrderDeviceCardBinding.bind(deviceCard);

      id = R.id.game_pool_layout;
      View gamePoolLayout = rootView.findViewById(id);
      if (gamePoolLayout == null) {
        break missingId;
      }
      // Same find-then-bind step for game_pool_layout. The nested bind sees only the subtree under
      // the found view.
      PayOrderGamePoolBinding binding_gamePoolLayout = PayOrderGamePoolBinding.bind(gamePoolLayout);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_pay_safeguard;
      LinearLayout llPaySafeguard = rootView.findViewById(id);
      if (llPaySafeguard == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = rootView.findViewById(id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.pay_type_card;
      RFrameLayout payTypeCard = rootView.findViewById(id);
      if (payTypeCard == null) {
        break missingId;
      }

      id = R.id.pending_price_header;
      ConstraintLayout pendingPriceHeader = rootView.findViewById(id);
      if (pendingPriceHeader == null) {
        break missingId;
      }

      id = R.id.quantity_card;
      View quantityCard = rootView.findViewById(id);
      if (quantityCard == null) {
        break missingId;
      }
      // The last of the four nested bindings. A failure here surfaces only after all earlier
      // lookups have passed.
      PayOrderQuantityCardBinding binding_quantityCard = PayOrderQuantityCardBinding.bind(quantityCard);

      id = R.id.rv_pay_type;
      RecyclerView rvPayType = rootView.findViewById(id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.tv_pending_currency;
      TextView tvPendingCurrency = rootView.findViewById(id);
      if (tvPendingCurrency == null) {
        break missingId;
      }

      id = R.id.tv_pending_discount;
      TextView tvPendingDiscount = rootView.findViewById(id);
      if (tvPendingDiscount == null) {
        break missingId;
      }

      id = R.id.tv_pending_price;
      TextView tvPendingPrice = rootView.findViewById(id);
      if (tvPendingPrice == null) {
        break missingId;
      }

      id = R.id.tv_read_prefix;
      TextView tvReadPrefix = rootView.findViewById(id);
      if (tvReadPrefix == null) {
        break missingId;
      }

      // Like every lookup in this method, this searches the whole tree under rootView, including
      // the included layouts.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      TextView tvVipAgreement = rootView.findViewById(id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a view other than the ConstraintLayout root of
      // this layout.
      return new FragmentPayOrderBinding((ConstraintLayout) rootView, binding_bottomLayout,
          clToolbar, binding_deviceCard, binding_gamePoolLayout, ivBack, llContent, llPaySafeguard,
          nsvContent, payTypeCard, pendingPriceHeader, binding_quantityCard, rvPayType,
          tvPendingCurrency, tvPendingDiscount, tvPendingPrice, tvReadPrefix, tvTitle,
          tvVipAgreement);
    }
    // The resource name gives the full package:id/name form of the first missing outer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Aborts instead of returning a partial binding, so every field of a returned instance is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
