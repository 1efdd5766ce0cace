/*
 * Gives typed access to the change-device pay dialog layout: a LinearLayout root with a toolbar
 * area, close and back icons, a pay-type list, price and discount texts, a title label and a
 * barrier. Two included sections, the bottom pay bar and the change-device section, are exposed as
 * their own bindings rather than as raw views. bind resolves every child by id, binds each
 * included root as soon as it is found, and either returns a complete binding or throws naming the
 * first id that has no view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogPayChangeDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Barrier barrierBuyInfo;

  /**
   * Nested binding over the included bottom bar, giving access to its pay button, safeguard row
   * and agreement text.
   */
  @NonNull
  public final DialogPayWidgetBottomBinding bottomLayout;

  /**
   * Nested binding over the included change-device section, whose own views are resolved by that
   * binding's bind method.
   */
  @NonNull
  public final DialogPayWidgetChangeDeviceBinding changeDeviceLayout;

  @NonNull
  public final ConstraintLayout clPendingToolbar;

  @NonNull
  public final RFrameLayout flPayType;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPendingBack;

  @NonNull
  public final RLinearLayout payContentLayout;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvPendingTitle;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvPriceLarge;

  @NonNull
  public final RTextView tvTitleLabel;

  /**
   * Takes views and nested bindings that are already resolved and does no checks, so calling it
   * directly skips the validation done in bind.
   */
  public DialogPayChangeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierBuyInfo, @NonNull DialogPayWidgetBottomBinding bottomLayout,
      @NonNull DialogPayWidgetChangeDeviceBinding changeDeviceLayout,
      @NonNull ConstraintLayout clPendingToolbar, @NonNull RFrameLayout flPayType,
      @NonNull ImageView ivClose, @NonNull ImageView ivPendingBack,
      @NonNull RLinearLayout payContentLayout, @NonNull RecyclerView rvPayType,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountLabel,
      @NonNull TextView tvPendingTitle, @NonNull TextView tvPriceLabel,
      @NonNull TextView tvPriceLarge, @NonNull RTextView tvTitleLabel) {
    this.rootView = rootView;
    this.barrierBuyInfo = barrierBuyInfo;
    this.bottomLayout = bottomLayout;
    this.changeDeviceLayout = changeDeviceLayout;
    this.clPendingToolbar = clPendingToolbar;
    this.flPayType = flPayType;
    this.ivClose = ivClose;
    this.ivPendingBack = ivPendingBack;
    this.payContentLayout = payContentLayout;
    this.rvPayType = rvPayType;
    this.tvDiscount = tvDiscount;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvPendingTitle = tvPendingTitle;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceLarge = tvPriceLarge;
    this.tvTitleLabel = tvTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from XML are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always built detached and added to parent only when attachToParent is true, so
    // bind receives the layout root whatever the arguments.
    View root = inflater.inflate(R.layout.dialog_pay_change_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayChangeDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block holds all lookups so that one exit point can turn the last assigned id into the
    // error; each assignment to id must come before its lookup for the message to be correct.
    missingId: {
      id = R.id.barrier_buy_info;
      Barrier barrierBuyInfo = rootView.findViewById(id);
      if (barrierBuyInfo == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // Included sections are fetched as plain View and handed to the nested binding's bind, which
      // checks their own children.
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // If a child inside the included layout is absent, the nested bind throws with that child's
      // id before the remaining lookups here run.
      DialogPayWidgetBottomBinding bindingBottomLayout = DialogPayWidgetBottomBinding.bind(bottomLayout);

      id = R.id.change_device_layout;
      View changeDeviceLayout = rootView.findViewById(id);
      if (changeDeviceLayout == null) {
        break missingId;
      }
      DialogPayWidgetChangeDeviceBinding bindingChangeDeviceLayout = DialogPayWidgetChangeDeviceBinding.bind(changeDeviceLayout);

      id = R.id.cl_pending_toolbar;
      ConstraintLayout clPendingToolbar = rootView.findViewById(id);
      if (clPendingToolbar == null) {
        break missingId;
      }

      id = R.id.fl_pay_type;
      RFrameLayout flPayType = rootView.findViewById(id);
      if (flPayType == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pending_back;
      ImageView ivPendingBack = rootView.findViewById(id);
      if (ivPendingBack == null) {
        break missingId;
      }

      id = R.id.pay_content_layout;
      RLinearLayout payContentLayout = rootView.findViewById(id);
      if (payContentLayout == null) {
        break missingId;
      }

      id = R.id.rv_pay_type;
      RecyclerView rvPayType = rootView.findViewById(id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_label;
      TextView tvDiscountLabel = rootView.findViewById(id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_pending_title;
      TextView tvPendingTitle = rootView.findViewById(id);
      if (tvPendingTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView tvPriceLabel = rootView.findViewById(id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_large;
      TextView tvPriceLarge = rootView.findViewById(id);
      if (tvPriceLarge == null) {
        break missingId;
      }

      id = R.id.tv_title_label;
      RTextView tvTitleLabel = rootView.findViewById(id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; views are passed in the constructor's
      // parameter order, which is alphabetical by field name, so any new field must be added at
      // the matching position in both places.
      return new DialogPayChangeDeviceBinding((LinearLayout) rootView, barrierBuyInfo,
          bindingBottomLayout, bindingChangeDeviceLayout, clPendingToolbar, flPayType, ivClose,
          ivPendingBack, payContentLayout, rvPayType, tvDiscount, tvDiscountLabel, tvPendingTitle,
          tvPriceLabel, tvPriceLarge, tvTitleLabel);
    }
    // Reached only through a break, so id is the view whose lookup just failed, and it is resolved
    // to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
