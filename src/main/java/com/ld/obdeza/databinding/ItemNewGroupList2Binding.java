/*
 * Binds the item_new_group_list2 layout: a LinearLayout root holding two TextViews, name and num.
 * inflate builds the tree, optionally attaches it to a parent, then calls bind. bind resolves the
 * children by ID in a fixed order and throws on the first one missing, naming its resource. Only
 * after both are found is the root cast and the binding constructed.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

/**
 * item_new_group_list2 布局的视图绑定类，持有布局中各个视图的引用。
 */
public final class ItemNewGroupList2Binding implements ViewBinding {
    // 根布局
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView num;

    public ItemNewGroupList2Binding(@NonNull LinearLayout root,
                                    @NonNull TextView name,
                                    @NonNull TextView num) {
        this.root = root;
        this.name = name;
        this.num = num;
    }

    // 获取该视图的根布局
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemNewGroupList2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewGroupList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // With attachToRoot set to false, parent only shapes the layout parameters. The view is
        // attached by the addView below, which requires a non-null parent when attachParent is
        // true.
        View view = inflater.inflate(R.layout.item_new_group_list2, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemNewGroupList2Binding bind(@NonNull View rootView) {

        // 当前查找的视图ID，缺失时用于报告资源名
        int id;

        id = R.id.name;
        TextView name = rootView.findViewById(id);
        // A missing name throws here and stops the method. If both name and num are absent, the
        // message reports only name.
        if (name == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.num;
        // Both children are TextViews. A view with ID num of an unrelated type would fail with
        // ClassCastException on this assignment.
        TextView num = rootView.findViewById(id);
        if (num == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new ItemNewGroupList2Binding((LinearLayout) rootView, name, num);
    }
}
