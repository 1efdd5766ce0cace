/*
 * Holds typed references to the views of the yun_phone_frag_my_coupon layout: a LinearLayout root
 * with a confirm RTextView, a FrameLayout, a RecyclerView and a plain View. Both inflate overloads
 * create the tree and delegate to bind, and bind can also be called directly on a tree that
 * already exists. The fields are final, so the references stay fixed once bind succeeds.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaFragMyCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView btnConfirm;

  @NonNull
  public final FrameLayout flConfirm;

  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final View viewLine;

  public ObdeZaFragMyCouponBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnConfirm,
      @NonNull FrameLayout flConfirm, @NonNull RecyclerView rvCouponList,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flConfirm = flConfirm;
    this.rvCouponList = rvCouponList;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaFragMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaFragMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand below, and only when requested, while parent still
    // supplies layout params during inflation.
    View root = inflater.inflate(R.layout.yun_phone_frag_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaFragMyCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. Since id always holds
    // the last id tried, the message names the first missing view in lookup order; for example, a
    // tree with btn_confirm but no fl_confirm reports fl_confirm.
    missingId: {
      id = R.id.btn_confirm;
      RTextView btnConfirm = (RTextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_confirm;
      FrameLayout flConfirm = (FrameLayout) rootView.findViewById(id);
      if (flConfirm == null) {
        break missingId;
      }

      id = R.id.rv_coupon_list;
      RecyclerView rvCouponList = (RecyclerView) rootView.findViewById(id);
      if (rvCouponList == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // All four children were found, so the only remaining failure is a ClassCastException if the
      // root is not a LinearLayout.
      return new ObdeZaFragMyCouponBinding((LinearLayout) rootView, btnConfirm, flConfirm,
          rvCouponList, viewLine);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
