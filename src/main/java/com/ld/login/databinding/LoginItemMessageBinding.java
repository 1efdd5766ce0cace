/*
 * Gives typed access to one message item view: an RConstraintLayout root holding an image card, a
 * message image, a new-message marker, a title row and text views for action, content, date, time
 * and title. The static inflate methods build the tree and pass it to bind, which resolves all
 * nine children in a fixed order and either returns the finished binding or throws for the first
 * child it cannot find. Fields are final, so a binding always refers to the views it was created
 * with.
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

import com.ld.lib_common.ui.view.ShadowCardView;
import com.ld.login.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class LoginItemMessageBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final ShadowCardView cvImage;

    @NonNull
    public final ImageView ivMessageImage;

    @NonNull
    public final ImageView ivNewMessage;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    public LoginItemMessageBinding(@NonNull RConstraintLayout rootView,
            @NonNull ShadowCardView cvImage, @NonNull ImageView ivMessageImage,
            @NonNull ImageView ivNewMessage, @NonNull LinearLayout llTitle,
            @NonNull TextView tvAction, @NonNull TextView tvContent, @NonNull TextView tvDate,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvImage = cvImage;
        this.ivMessageImage = ivMessageImage;
        this.ivNewMessage = ivNewMessage;
        this.llTitle = llTitle;
        this.tvAction = tvAction;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginItemMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, as the one-argument inflate passes, the view is returned with
        // no parent; true adds it to parent after inflating, so parent must then be non-null.
        View root = inflater.inflate(R.layout.login_item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginItemMessageBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // Lookups follow the order cv_image, iv_message_image, iv_new_message, ll_title, then the
        // five text views; id is set before each, so the exception names the first missing one.
        // For example, if only tv_date and tv_title are absent, the block exits at tv_date and
        // tv_title is never looked up.
        missingId: {
            id = R.id.cv_image;
            ShadowCardView cvImage = rootView.findViewById(id);
            if (cvImage == null) {
                break missingId;
            }

            id = R.id.iv_message_image;
            ImageView ivMessageImage = rootView.findViewById(id);
            if (ivMessageImage == null) {
                break missingId;
            }

            id = R.id.iv_new_message;
            ImageView ivNewMessage = rootView.findViewById(id);
            if (ivNewMessage == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tv_action;
            TextView tvAction = rootView.findViewById(id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // All nine children were found; the root cast throws ClassCastException if the
            // inflated root is not an RConstraintLayout.
            return new LoginItemMessageBinding((RConstraintLayout) rootView, cvImage,
                    ivMessageImage, ivNewMessage, llTitle, tvAction, tvContent, tvDate, tvTime,
                    tvTitle);
        }
        // The message joins the fixed prefix with the resource name of the missing ID, so a crash
        // log shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
