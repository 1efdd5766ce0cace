/*
 * Wraps the layout R.layout.yun_phone_coupon_popup_item, whose root element is a CommonCouponView
 * exposed twice, as root and as couponView. The inflate overloads end in bind, which does no id
 * lookup and only checks the argument for null and casts it.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.CommonCouponView;
import com.ld.obdeza.R;

public final class ObdeZaCouponPopupItemBinding implements ViewBinding {
    @NonNull
    public final CommonCouponView root;

    @NonNull
    public final CommonCouponView couponView;

    public ObdeZaCouponPopupItemBinding(@NonNull CommonCouponView rootView,
            @NonNull CommonCouponView couponView) {
        this.root = rootView;
        this.couponView = couponView;
    }

    @Override
    @NonNull
    public CommonCouponView getRoot() {
        return root;
    }

    @NonNull
    public static ObdeZaCouponPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObdeZaCouponPopupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root comes back instead of parent; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.yun_phone_coupon_popup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObdeZaCouponPopupItemBinding bind(@NonNull View rootView) {
        // Null is turned into a NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails here with ClassCastException.
        CommonCouponView couponView = (CommonCouponView) rootView;

        return new ObdeZaCouponPopupItemBinding((CommonCouponView) rootView, couponView);
    }
}
