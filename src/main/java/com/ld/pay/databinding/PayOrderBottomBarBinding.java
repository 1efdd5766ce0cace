/*
 * Binds the pay_order_bottom_bar layout: a LinearLayout root holding an RTextView, a nested
 * LinearLayout and two TextViews. Inflation and binding are split. The inflate overloads create
 * the views and may attach them to a parent, then call bind. bind resolves the four ids one after
 * another and fails fast on the first one absent from the tree. The resulting object is a fixed
 * set of final references, read through its fields and getRoot.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ruffian.library.widget.RTextView;

/**
 * -- Table of view IDs to field names --
 * field:PayOrderBottomBarBinding.payButton, btn_pay
 * field:PayOrderBottomBarBinding.priceLayout, ll_bottom_price
 * field:PayOrderBottomBarBinding.discountText, tv_bottom_discount
 * field:PayOrderBottomBarBinding.priceText, tv_price
 */
public final class PayOrderBottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as RTextView, so the view with id btn_pay must be that class or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RTextView payButton;

  /**
   * A container, unlike the two text fields; its children are not bound here and must be reached
   * through it.
   */
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView priceText;

  public PayOrderBottomBarBinding(@NonNull LinearLayout rootView, @NonNull RTextView payButton,
      @NonNull LinearLayout priceLayout, @NonNull TextView discountText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.priceLayout = priceLayout;
    this.discountText = discountText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayOrderBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayOrderBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_order_bottom_bar, parent, false);
    // The root is added to the parent only after inflation with attach set to false, so the parent
    // still decides its layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOrderBottomBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findViewById searches rootView and all its descendants, so these ids may sit at any depth of
    // the layout.
    missingId: {
      id = R.id.btn_pay;
      RTextView payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.ll_bottom_price;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_discount;
      TextView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // discountText and priceText share the TextView type, so swapping their arguments would
      // still compile; keep the order of the constructor parameters.
      return new PayOrderBottomBarBinding((LinearLayout) rootView, payButton, priceLayout,
          discountText, priceText);
    }
    // id is the last value assigned before the break; if tv_price alone is missing, the message
    // names tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
