/*
 * Wraps the layout R.layout.yun_phone_coupon_adapter_available_item, whose root view is itself a
 * CommonCouponView, so no child lookup is done. Both inflate overloads end in bind, which rejects
 * null and casts the root, and root and couponView end up as the same object.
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

public final class ObdeZaCouponAdapterAvailableItemBinding implements ViewBinding {
    @NonNull
    public final CommonCouponView root;

    @NonNull
    public final CommonCouponView couponView;

    public ObdeZaCouponAdapterAvailableItemBinding(@NonNull CommonCouponView rootView,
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
    public static ObdeZaCouponAdapterAvailableItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObdeZaCouponAdapterAvailableItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the inflated root is returned even when attaching, with parent only
        // supplying layout params; parent must be non-null when attachToParent is true, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.yun_phone_coupon_adapter_available_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObdeZaCouponAdapterAvailableItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a CommonCouponView; the one object
        // then fills both fields.
        CommonCouponView couponView = (CommonCouponView) rootView;

        return new ObdeZaCouponAdapterAvailableItemBinding((CommonCouponView) rootView, couponView
        );
    }
}
