/*
 * Wraps the layout R.layout.yun_phone_coupon_adapter_expired_item, whose root element is a
 * CommonCouponView. Since the root is the only view exposed, bind does no id lookups: it checks
 * for null, casts, and stores that same view as both root and couponView.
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

public final class ObdeZaCouponAdapterExpiredItemBinding implements ViewBinding {
    @NonNull
    public final CommonCouponView root;

    @NonNull
    public final CommonCouponView couponView;

    public ObdeZaCouponAdapterExpiredItemBinding(@NonNull CommonCouponView rootView,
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
    public static ObdeZaCouponAdapterExpiredItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObdeZaCouponAdapterExpiredItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The call returns the inflated root rather than parent because attachToRoot is false;
        // attaching follows by hand, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.yun_phone_coupon_adapter_expired_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObdeZaCouponAdapterExpiredItemBinding bind(@NonNull View rootView) {
        // A null argument ends here with a NullPointerException carrying the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException for any root that is not a CommonCouponView.
        CommonCouponView couponView = (CommonCouponView) rootView;

        return new ObdeZaCouponAdapterExpiredItemBinding((CommonCouponView) rootView, couponView
        );
    }
}
