/*
 * Binds the item_phone_list_simple_view layout: a RelativeLayout root, one ImageView and four
 * TextViews. inflate builds the tree, optionally adds it to a parent, and calls bind. bind
 * resolves iv_phone, tv_name, tv_note, tv_state and tv_time in that order. It throws a
 * NullPointerException naming the first ID it cannot find. The root view is stored twice, as root
 * and as rootContainer, so both fields refer to one object.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

/**
 * item_phone_list_simple_view 布局的视图绑定类，持有布局中各个视图的引用。
 */
public final class ItemPhoneListSimpleViewBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView ivPhone;

    /**
     * Refers to the same RelativeLayout as root, since bind passes the inflated root view for
     * both.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTime;

    /**
     * Parameters follow the order of the fields. Passing the root as rootContainer keeps both
     * fields on the same object, which is what bind does.
     */
    public ItemPhoneListSimpleViewBinding(@NonNull RelativeLayout root,
                                          @NonNull ImageView ivPhone,
                                          @NonNull RelativeLayout rootContainer,
                                          @NonNull TextView tvName,
                                          @NonNull TextView tvNote,
                                          @NonNull TextView tvState,
                                          @NonNull TextView tvTime) {
        this.root = root;
        this.ivPhone = ivPhone;
        this.rootContainer = rootContainer;
        this.tvName = tvName;
        this.tvNote = tvNote;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }

    // 获取该视图的根布局
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemPhoneListSimpleViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhoneListSimpleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // attachToRoot is false, so parent only supplies layout parameters. addView below attaches
        // the view and requires a non-null parent whenever attachParent is true.
        View view = inflater.inflate(R.layout.item_phone_list_simple_view, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemPhoneListSimpleViewBinding bind(@NonNull View rootView) {

        // 当前查找的视图ID，缺失时用于报告资源名
        int id;

        id = R.id.iv_phone;
        // The search covers the root and all descendants. A view with this ID that is not an
        // ImageView raises ClassCastException on assignment.
        ImageView ivPhone = rootView.findViewById(id);
        if (ivPhone == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        // No ID lookup is done for this field; it is the root itself. A root that is not a
        // RelativeLayout therefore fails here with ClassCastException, before any text view is
        // searched.
        RelativeLayout rootContainer = (RelativeLayout) rootView;


        id = R.id.tv_name;
        TextView tvName = rootView.findViewById(id);
        // Lookups run in a fixed order and stop at the first failure. For example, if tv_note and
        // tv_time are both absent, tv_name passes and the exception names tv_note only.
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.tv_note;
        TextView tvNote = rootView.findViewById(id);
        if (tvNote == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.tv_state;
        // The state label is required like the others. Removing tv_state from the layout makes
        // every bind call throw here.
        TextView tvState = rootView.findViewById(id);
        if (tvState == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.tv_time;
        TextView tvTime = rootView.findViewById(id);
        // This is the last child lookup; reaching the constructor below means all five IDs were
        // resolved.
        if (tvTime == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        // The same rootView is cast again for root. It already passed the RelativeLayout cast
        // above, so this one cannot fail.
        return new ItemPhoneListSimpleViewBinding((RelativeLayout) rootView,
                ivPhone,
                rootContainer,
                tvName,
                tvNote,
                tvState,
                tvTime);
    }
}
