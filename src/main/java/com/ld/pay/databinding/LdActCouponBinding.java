/*
 * Binds the ld_act_coupon layout's LinearLayout root and five child views to typed fields. The
 * inflate overloads build the tree and hand its root to bind. bind resolves each child by id in
 * order and throws a NullPointerException naming the first one not found; otherwise it builds the
 * binding, and getRoot returns the root.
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
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ld.pay.view.MyListView;

public final class LdActCouponBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a layout with any other root type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout noCouponLayout;

  @NonNull
  public final MyListView couponList;

  @NonNull
  public final MyListView noCouponList;

  @NonNull
  public final TextView titleView;

  public LdActCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout noCouponLayout, @NonNull MyListView couponList,
      @NonNull MyListView noCouponList, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.noCouponLayout = noCouponLayout;
    this.couponList = couponList;
    this.noCouponList = noCouponList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdActCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdActCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view rather than the parent is returned; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ld_act_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdActCouponBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // Field names differ from ids: backButton is iv_back, noCouponLayout is ll_no_coupon,
      // couponList is lv_coupon, noCouponList is lv_no_coupon and titleView is tv_title.
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_no_coupon;
      LinearLayout noCouponLayout = rootView.findViewById(id);
      if (noCouponLayout == null) {
        break missingId;
      }

      // Both list fields are typed MyListView, so views with these ids must be of that class or
      // the assignment throws ClassCastException.
      id = R.id.lv_coupon;
      MyListView couponList = rootView.findViewById(id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.lv_no_coupon;
      MyListView noCouponList = rootView.findViewById(id);
      if (noCouponList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new LdActCouponBinding((LinearLayout) rootView, backButton, noCouponLayout,
          couponList, noCouponList, titleView);
    }
    // Names the first id in lookup order that returned null; none of the later ids were checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
