/*
 * Binds the item_new_group_list layout: an RLinearLayout root with TextViews for name and num. It
 * follows the same path as the other bindings. inflate creates the tree and may attach it, then
 * bind resolves name and num in order, failing on the first missing ID with its resource name. The
 * root is cast to RLinearLayout only after both lookups succeed.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * item_new_group_list 布局的视图绑定类，持有布局中各个视图的引用。
 */
public final class ItemNewGroupListBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final RLinearLayout root;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView num;

    public ItemNewGroupListBinding(@NonNull RLinearLayout root,
                                   @NonNull TextView name,
                                   @NonNull TextView num) {
        this.root = root;
        this.name = name;
        this.num = num;
    }

    // 获取该视图的根布局
    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemNewGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout parameters are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // The inflater does not attach the view; parent only provides layout parameters. Attaching
        // happens through addView, and it needs a non-null parent when attachParent is true.
        View view = inflater.inflate(R.layout.item_new_group_list, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemNewGroupListBinding bind(@NonNull View rootView) {

        // 当前查找的视图ID，缺失时用于报告资源名
        int id;

        id = R.id.name;
        TextView name = rootView.findViewById(id);
        // Throws before num is examined. When both IDs are missing, the message names only name.
        if (name == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.num;
        // The inferred TextView type means a view with ID num of another class fails with
        // ClassCastException here.
        TextView num = rootView.findViewById(id);
        if (num == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        // A root that is not an RLinearLayout makes this cast throw ClassCastException.
        return new ItemNewGroupListBinding((RLinearLayout) rootView, name, num);
    }
}
