/*
 * Binds the views of the dialog_sys_msg_new layout to typed final fields so callers can reach them
 * without looking them up. The inflate overloads inflate the layout, add it to a parent if asked,
 * and pass the root to bind. bind looks up each child by ID in a fixed order. It either builds the
 * holder or throws, naming the first view it could not find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * View Binding 实现类
 */
public final class DialogSysMsgNewBinding implements ViewBinding {

    /**
     * Set from the view given to bind, which casts it to ConstraintLayout, so the layout's root
     * must be a ConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RConstraintLayout clContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final RTextView tvSee;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView vTopBg;

    /**
     * Only stores the references and checks nothing, so a caller that skips bind must supply
     * non-null views itself.
     */
    public DialogSysMsgNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RConstraintLayout clContent, @NonNull ImageView ivClose,
            @NonNull ImageView ivTitle, @NonNull TextView tvContent, @NonNull TextView tvDate,
            @NonNull RTextView tvSee, @NonNull TextView tvTitle, @NonNull ImageView vTopBg) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvSee = tvSee;
        this.tvTitle = tvTitle;
        this.vTopBg = vTopBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 通过 LayoutInflater 填充布局文件并返回 ViewBinding 对象。
     */
    @NonNull
    public static DialogSysMsgNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSysMsgNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. attachToRoot stays
        // false, so inflate returns the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.dialog_sys_msg_new, parent, false);
        // Attaching requires a non-null parent; with a null parent, addView here throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 通过 View 找到相应的控件并返回 ViewBinding 对象。
     */
    @NonNull
    public static DialogSysMsgNewBinding bind(@NonNull View rootView) {
        // Holds the binding name of the first view that could not be found.
        String missingId;
        // Each step records a name in missingId before its lookup, so a break leaves the name of
        // the view that failed. For example, if cl_content is found but iv_close is not, the break
        // happens with missingId "ivClose".
        missingId:
        {
            missingId = "clContent";
            RConstraintLayout clContent = rootView.findViewById(R.id.cl_content);
            if (clContent == null) {
                break missingId;
            }

            missingId = "ivClose";
            ImageView ivClose = rootView.findViewById(R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            missingId = "ivTitle";
            ImageView ivTitle = rootView.findViewById(R.id.iv_title);
            if (ivTitle == null) {
                break missingId;
            }

            missingId = "tvContent";
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            missingId = "tvDate";
            TextView tvDate = rootView.findViewById(R.id.tv_date);
            if (tvDate == null) {
                break missingId;
            }

            missingId = "tvSee";
            RTextView tvSee = rootView.findViewById(R.id.tv_see);
            if (tvSee == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "vTopBg";
            ImageView vTopBg = rootView.findViewById(R.id.v_top_bg);
            if (vTopBg == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null. The cast to ConstraintLayout
            // happens here, after the lookups.
            return new DialogSysMsgNewBinding((ConstraintLayout) rootView, clContent, ivClose,
                    ivTitle, tvContent, tvDate, tvSee, tvTitle, vTopBg);
        }
        // Reached only through a break, so the message names the first missing view, such as
        // "Missing required view with ID: ivClose".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
