/*
 * Wraps the ld_charge_list layout, whose root is a FrameLayout, and holds direct references to
 * thirteen of its child views so callers need not look them up again. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated view to bind. Both
 * paths end in bind, which resolves every child by id and then builds the instance. A layout that
 * lacks any listed id makes bind throw rather than return a partly filled binding.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class LdChargeListBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView assembleAmount;

  @NonNull
  public final Button cashcouponPay;

  @NonNull
  public final LinearLayout chargeLayout;

  @NonNull
  public final TextView commodityName;

  @NonNull
  public final LinearLayout couponsClickLayout;

  @NonNull
  public final LinearLayout couponsLayout;

  @NonNull
  public final ImageView couponsNextView;

  @NonNull
  public final TextView couponsView;

  @NonNull
  public final TextView ldbitAndChargeAmount;

  @NonNull
  public final TextView ldbitChargeBtn;

  @NonNull
  public final TextView ldbitChargeDesc;

  @NonNull
  public final LinearLayout ldbitChargeLayout;

  /**
   * Typed as GridView, so the view found under R.id.listView must be a GridView, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final GridView listView;

  /**
   * Stores the views exactly as given and runs no checks of its own; bind is the path that
   * verifies each view exists before calling this.
   */
  public LdChargeListBinding(@NonNull FrameLayout rootView, @NonNull TextView assembleAmount,
      @NonNull Button cashcouponPay, @NonNull LinearLayout chargeLayout,
      @NonNull TextView commodityName, @NonNull LinearLayout couponsClickLayout,
      @NonNull LinearLayout couponsLayout, @NonNull ImageView couponsNextView,
      @NonNull TextView couponsView, @NonNull TextView ldbitAndChargeAmount,
      @NonNull TextView ldbitChargeBtn, @NonNull TextView ldbitChargeDesc,
      @NonNull LinearLayout ldbitChargeLayout, @NonNull GridView listView) {
    this.rootView = rootView;
    this.assembleAmount = assembleAmount;
    this.cashcouponPay = cashcouponPay;
    this.chargeLayout = chargeLayout;
    this.commodityName = commodityName;
    this.couponsClickLayout = couponsClickLayout;
    this.couponsLayout = couponsLayout;
    this.couponsNextView = couponsNextView;
    this.couponsView = couponsView;
    this.ldbitAndChargeAmount = ldbitAndChargeAmount;
    this.ldbitChargeBtn = ldbitChargeBtn;
    this.ldbitChargeDesc = ldbitChargeDesc;
    this.ldbitChargeLayout = ldbitChargeLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the root get no parent to
   * build layout params from; the caller adds the view to a tree later.
   */
  @NonNull
  public static LdChargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing parent only so the root gets layout params suited to it.
    // Attaching is done on the next line instead, so the view returned here is the layout root,
    // not the parent. parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.ld_charge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdChargeListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The labeled block returns only when every lookup succeeds; each break falls through to the
    // throw below, with id still holding the lookup that failed. Example: if cashcoupon_pay is
    // absent, id holds R.id.cashcoupon_pay when the break runs, the remaining eleven lookups are
    // skipped, and the message names that id.
    missingId: {
      id = R.id.assemble_amount;
      // findViewById searches rootView and its descendants, and the assignment casts the result to
      // TextView, so a view of another type under this id throws ClassCastException instead of
      // breaking out.
      TextView assembleAmount = rootView.findViewById(id);
      if (assembleAmount == null) {
        break missingId;
      }

      id = R.id.cashcoupon_pay;
      Button cashcouponPay = rootView.findViewById(id);
      if (cashcouponPay == null) {
        break missingId;
      }

      id = R.id.charge_layout;
      LinearLayout chargeLayout = rootView.findViewById(id);
      if (chargeLayout == null) {
        break missingId;
      }

      id = R.id.commodity_name;
      TextView commodityName = rootView.findViewById(id);
      if (commodityName == null) {
        break missingId;
      }

      id = R.id.couponsClickView;
      LinearLayout couponsClickLayout = rootView.findViewById(id);
      if (couponsClickLayout == null) {
        break missingId;
      }

      id = R.id.coupons_layout;
      LinearLayout couponsLayout = rootView.findViewById(id);
      if (couponsLayout == null) {
        break missingId;
      }

      id = R.id.couponsNextView;
      ImageView couponsNextView = rootView.findViewById(id);
      if (couponsNextView == null) {
        break missingId;
      }

      id = R.id.couponsView;
      TextView couponsView = rootView.findViewById(id);
      if (couponsView == null) {
        break missingId;
      }

      id = R.id.ldbit_and_charge_amount;
      TextView ldbitAndChargeAmount = rootView.findViewById(id);
      if (ldbitAndChargeAmount == null) {
        break missingId;
      }

      id = R.id.ldbit_charge_btn;
      TextView ldbitChargeBtn = rootView.findViewById(id);
      if (ldbitChargeBtn == null) {
        break missingId;
      }

      id = R.id.ldbit_charge_desc;
      TextView ldbitChargeDesc = rootView.findViewById(id);
      if (ldbitChargeDesc == null) {
        break missingId;
      }

      id = R.id.ldbit_charge_layout;
      LinearLayout ldbitChargeLayout = rootView.findViewById(id);
      if (ldbitChargeLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      GridView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // A layout whose root is not a FrameLayout throws ClassCastException here, even when all
      // children were found.
      return new LdChargeListBinding((FrameLayout) rootView, assembleAmount, cashcouponPay,
          chargeLayout, commodityName, couponsClickLayout, couponsLayout, couponsNextView,
          couponsView, ldbitAndChargeAmount, ldbitChargeBtn, ldbitChargeDesc, ldbitChargeLayout,
          listView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
