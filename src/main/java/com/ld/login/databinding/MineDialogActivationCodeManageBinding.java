/*
 * Gives typed access to the activation-code management dialog layout: an RConstraintLayout root
 * with a close image, four RLinearLayout rows for add phone, add time, buy and manage, and a
 * record text. The static inflate pair builds the views and defers to bind, which resolves each of
 * the six children in turn and either builds the binding or throws for the first one missing. The
 * binding keeps the views in final fields and never looks them up again.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class MineDialogActivationCodeManageBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RLinearLayout llAddPhone;

    @NonNull
    public final RLinearLayout llAddTime;

    @NonNull
    public final RLinearLayout llBuy;

    @NonNull
    public final RLinearLayout llManage;

    @NonNull
    public final RTextView tvRecord;

    public MineDialogActivationCodeManageBinding(@NonNull RConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull RLinearLayout llAddPhone,
            @NonNull RLinearLayout llAddTime, @NonNull RLinearLayout llBuy,
            @NonNull RLinearLayout llManage, @NonNull RTextView tvRecord) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llAddPhone = llAddPhone;
        this.llAddTime = llAddTime;
        this.llBuy = llBuy;
        this.llManage = llManage;
        this.tvRecord = tvRecord;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineDialogActivationCodeManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineDialogActivationCodeManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the new view layout params suited to
        // parent and returns it directly; the addView afterwards needs parent to be non-null.
        View root = inflater.inflate(R.layout.mine_dialog_activation_code_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineDialogActivationCodeManageBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // Children are checked in the order iv_close, ll_add_phone, ll_add_time, ll_buy,
        // ll_manage, tv_record; since id is assigned before each lookup, a missing ll_buy leaves
        // id at R.id.ll_buy and skips the last two lookups.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_add_phone;
            RLinearLayout llAddPhone = rootView.findViewById(id);
            if (llAddPhone == null) {
                break missingId;
            }

            id = R.id.ll_add_time;
            RLinearLayout llAddTime = rootView.findViewById(id);
            if (llAddTime == null) {
                break missingId;
            }

            id = R.id.ll_buy;
            RLinearLayout llBuy = rootView.findViewById(id);
            if (llBuy == null) {
                break missingId;
            }

            id = R.id.ll_manage;
            RLinearLayout llManage = rootView.findViewById(id);
            if (llManage == null) {
                break missingId;
            }

            id = R.id.tv_record;
            RTextView tvRecord = rootView.findViewById(id);
            if (tvRecord == null) {
                break missingId;
            }

            // All six children exist at this point; the root cast throws ClassCastException if the
            // layout's root is a different type.
            return new MineDialogActivationCodeManageBinding((RConstraintLayout) rootView, ivClose,
                    llAddPhone, llAddTime, llBuy, llManage, tvRecord);
        }
        // Converts the failing numeric ID back into its resource name so the exception says which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
