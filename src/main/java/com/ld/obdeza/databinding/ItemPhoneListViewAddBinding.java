/*
 * Binds the item_phone_list_view_add layout: an RRelativeLayout root with two ImageViews, check
 * and iv_phone, and three TextViews, tv_name, tv_note and tv_time. inflate creates the tree, may
 * add it to a parent, then hands it to bind. bind resolves the five children in that order and
 * throws a NullPointerException naming the first missing ID. The root is cast only after every
 * child is found, and the constructor stores the references without checks.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RRelativeLayout;

/**
 * item_phone_list_view_add 布局的视图绑定类，持有布局中各个视图的引用。
 */
public final class ItemPhoneListViewAddBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final RRelativeLayout root;

    /**
     * Resolved from ID check. A missing view with that ID stops binding before any other child is
     * searched.
     */
    @NonNull
    public final ImageView check;

    @NonNull
    public final ImageView ivPhone;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvTime;

    /**
     * Argument order matches the order in which bind resolves the children, with the root first.
     */
    public ItemPhoneListViewAddBinding(@NonNull RRelativeLayout root,
                                       @NonNull ImageView check,
                                       @NonNull ImageView ivPhone,
                                       @NonNull TextView tvName,
                                       @NonNull TextView tvNote,
                                       @NonNull TextView tvTime) {
        this.root = root;
        this.check = check;
        this.ivPhone = ivPhone;
        this.tvName = tvName;
        this.tvNote = tvNote;
        this.tvTime = tvTime;
    }

    // 获取该视图的根布局
    @Override
    @NonNull
    public RRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemPhoneListViewAddBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root has no container layout parameters when returned.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhoneListViewAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // Passing false keeps the inflater from attaching; parent only informs the layout
        // parameters. The explicit addView needs a non-null parent when attachParent is true.
        View view = inflater.inflate(R.layout.item_phone_list_view_add, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemPhoneListViewAddBinding bind(@NonNull View rootView) {

        // 当前查找的视图ID，缺失时用于报告资源名
        int id;

        id = R.id.check;
        // findViewById searches the root and its descendants. A view with ID check that is not an
        // ImageView fails with ClassCastException on this assignment.
        ImageView check = rootView.findViewById(id);
        // This is the first required lookup. If check and tv_time are both missing, only check
        // appears in the exception.
        if (check == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.iv_phone;
        // Must resolve to an ImageView, which differs from the item_phone_list_view_add_gone
        // layout, where the same ID holds a DeviceIconSquareView.
        ImageView ivPhone = rootView.findViewById(id);
        if (ivPhone == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.tv_name;
        TextView tvName = rootView.findViewById(id);
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.tv_note;
        // The note text is required. A layout change that removes tv_note makes every bind call
        // throw here, even when tv_time exists.
        TextView tvNote = rootView.findViewById(id);
        if (tvNote == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.tv_time;
        TextView tvTime = rootView.findViewById(id);
        // This is the final child check, so reaching the constructor means all five IDs were
        // present.
        if (tvTime == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        // Throws ClassCastException if the root is not an RRelativeLayout. This is checked only
        // after all five children have resolved.
        return new ItemPhoneListViewAddBinding((RRelativeLayout) rootView,
                check,
                ivPhone,
                tvName,
                tvNote,
                tvTime);
    }
}
