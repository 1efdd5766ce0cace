/*
 * Binds the ld_item_coupon layout, whose LinearLayout root holds a check icon, a divider image, a
 * RelativeLayout, a nested LinearLayout and four texts. inflate builds the tree and bind fills the
 * fields, looking up seven children by id and breaking to a single throw at the first one missing.
 * The couponContainer field is not looked up; it is the root itself.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class LdItemCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView couponCheckIcon;

  @NonNull
  public final ImageView lineView;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final RelativeLayout couponLayout;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final TextView couponDesc;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView couponNum;

  @NonNull
  public final TextView couponTime;

  public LdItemCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView couponCheckIcon,
      @NonNull ImageView lineView, @NonNull LinearLayout couponContainer,
      @NonNull RelativeLayout couponLayout, @NonNull LinearLayout numLayout,
      @NonNull TextView couponDesc, @NonNull TextView couponName, @NonNull TextView couponNum,
      @NonNull TextView couponTime) {
    this.rootView = rootView;
    this.couponCheckIcon = couponCheckIcon;
    this.lineView = lineView;
    this.couponContainer = couponContainer;
    this.couponLayout = couponLayout;
    this.numLayout = numLayout;
    this.couponDesc = couponDesc;
    this.couponName = couponName;
    this.couponNum = couponNum;
    this.couponTime = couponTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes the root's layout params; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ld_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdItemCouponBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_coupon_check;
      ImageView couponCheckIcon = rootView.findViewById(id);
      if (couponCheckIcon == null) {
        break missingId;
      }

      // R.id.line must resolve to an ImageView in this layout; LdItemIpBinding reads the same id
      // as a plain View, so each layout decides the type on its own.
      id = R.id.line;
      ImageView lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast to LinearLayout and reused, so couponContainer
      // and rootView always refer to the same object, and id stays at R.id.line. A root of another
      // type throws ClassCastException at this line, before rl_coupon is searched.
      LinearLayout couponContainer = (LinearLayout) rootView;

      id = R.id.rl_coupon;
      RelativeLayout couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.rl_num;
      LinearLayout numLayout = rootView.findViewById(id);
      if (numLayout == null) {
        break missingId;
      }

      // Example: if tv_coupon_desc is missing, rl_coupon and rl_num have already been found, id is
      // set to R.id.tv_coupon_desc, and the three text lookups after it never run.
      id = R.id.tv_coupon_desc;
      TextView couponDesc = rootView.findViewById(id);
      if (couponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView couponName = rootView.findViewById(id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView couponNum = rootView.findViewById(id);
      if (couponNum == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView couponTime = rootView.findViewById(id);
      if (couponTime == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one made for couponContainer, so it cannot fail
      // at this point.
      return new LdItemCouponBinding((LinearLayout) rootView, couponCheckIcon, lineView,
          couponContainer, couponLayout, numLayout, couponDesc, couponName, couponNum, couponTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
