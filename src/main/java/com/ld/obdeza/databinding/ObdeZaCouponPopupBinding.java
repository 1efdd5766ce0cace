/*
 * Binds the layout R.layout.yun_phone_coupon_popup, rooted in a RelativeLayout, to six typed child
 * views: two ImageViews, an RLinearLayout, an RRelativeLayout, a CommonMaxHeightRecyclerView and a
 * FrameLayout. Both inflate overloads reach bind, which finds the children by id in field order
 * and builds the binding only once all six are present. Otherwise it throws NullPointerException
 * naming the first missing id. The fields are final, so each binding stays tied to the one view
 * tree it was built from.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.CommonMaxHeightRecyclerView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;

public final class ObdeZaCouponPopupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView btnImmediatelyUse;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RLinearLayout rlExternal;

    @NonNull
    public final RRelativeLayout rrInternal;

    @NonNull
    public final CommonMaxHeightRecyclerView rvCoupon;

    @NonNull
    public final FrameLayout tvCongratulations;

    /**
     * Assigns without any checks; only bind makes sure that each view was actually found.
     */
    public ObdeZaCouponPopupBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnImmediatelyUse, @NonNull ImageView ivClose,
            @NonNull RLinearLayout rlExternal, @NonNull RRelativeLayout rrInternal,
            @NonNull CommonMaxHeightRecyclerView rvCoupon, @NonNull FrameLayout tvCongratulations) {
        this.root = rootView;
        this.btnImmediatelyUse = btnImmediatelyUse;
        this.ivClose = ivClose;
        this.rlExternal = rlExternal;
        this.rrInternal = rrInternal;
        this.rvCoupon = rvCoupon;
        this.tvCongratulations = tvCongratulations;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ObdeZaCouponPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObdeZaCouponPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root that bind expects; parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.yun_phone_coupon_popup, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObdeZaCouponPopupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // id is set before each lookup, so a break leaves it on the failing id. For example, if
        // rv_coupon is absent, the first four views pass, id becomes R.id.rv_coupon, and the
        // exception names that resource.
        missingId: {
            id = R.id.btn_immediately_use;
            ImageView btnImmediatelyUse = rootView.findViewById(id);
            if (btnImmediatelyUse == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_external;
            RLinearLayout rlExternal = rootView.findViewById(id);
            if (rlExternal == null) {
                break missingId;
            }

            id = R.id.rr_internal;
            RRelativeLayout rrInternal = rootView.findViewById(id);
            if (rrInternal == null) {
                break missingId;
            }

            id = R.id.rv_coupon;
            CommonMaxHeightRecyclerView rvCoupon = rootView.findViewById(id);
            if (rvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_congratulations;
            FrameLayout tvCongratulations = rootView.findViewById(id);
            if (tvCongratulations == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout throws ClassCastException if the root is of
            // another type, even after all six children were found.
            return new ObdeZaCouponPopupBinding((RelativeLayout) rootView, btnImmediatelyUse,
                    ivClose, rlExternal, rrInternal, rvCoupon, tvCongratulations);
        }
        // getResourceName gives the id's full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
