/*
 * Binds the big-customer dialog layout: a LinearLayout root holding a close image, a QR code
 * image, an inner LinearLayout, a save row, a copy button, two text views and a further image
 * stored as tvWechatNo. inflate creates the tree and passes it to bind, which finds the eight
 * children by ID in a fixed order and returns the binding, or throws naming the first ID not
 * found.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class MineDialogBigCustomerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final RLinearLayout llSave;

    @NonNull
    public final RTextView tvCopyNo;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvTitle;

    /**
     * Despite its text-view prefix, this field and its lookup are typed ImageView, so code using
     * it must treat it as an image.
     */
    @NonNull
    public final ImageView tvWechatNo;

    public MineDialogBigCustomerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull ImageView ivQrcode, @NonNull LinearLayout ll1,
            @NonNull RLinearLayout llSave, @NonNull RTextView tvCopyNo, @NonNull TextView tvText1,
            @NonNull TextView tvTitle, @NonNull ImageView tvWechatNo) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivQrcode = ivQrcode;
        this.ll1 = ll1;
        this.llSave = llSave;
        this.tvCopyNo = tvCopyNo;
        this.tvText1 = tvText1;
        this.tvTitle = tvTitle;
        this.tvWechatNo = tvWechatNo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineDialogBigCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineDialogBigCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is returned unattached unless attachToParent is true, in which case it
        // is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.mine_dialog_big_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineDialogBigCustomerBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // Each lookup sets id first, so on a break id names the missing view; if every child from
        // iv_close to tv_title is found but tv_wechat_no is not, the exception reports
        // tv_wechat_no after seven successful lookups.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            ImageView ivQrcode = rootView.findViewById(id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.ll1;
            LinearLayout ll1 = rootView.findViewById(id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll_save;
            RLinearLayout llSave = rootView.findViewById(id);
            if (llSave == null) {
                break missingId;
            }

            id = R.id.tv_copy_no;
            RTextView tvCopyNo = rootView.findViewById(id);
            if (tvCopyNo == null) {
                break missingId;
            }

            id = R.id.tv_text1;
            TextView tvText1 = rootView.findViewById(id);
            if (tvText1 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wechat_no;
            // findViewById is generic, so this assignment fixes the expected type; a view of
            // another type under this ID fails here with ClassCastException.
            ImageView tvWechatNo = rootView.findViewById(id);
            if (tvWechatNo == null) {
                break missingId;
            }

            // All eight children were found; the root must be a LinearLayout or the cast throws.
            return new MineDialogBigCustomerBinding((LinearLayout) rootView, ivClose, ivQrcode, ll1,
                    llSave, tvCopyNo, tvText1, tvTitle, tvWechatNo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
