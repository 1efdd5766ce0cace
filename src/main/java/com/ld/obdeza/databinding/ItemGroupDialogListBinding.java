/*
 * Binds the item_group_dialog_list layout: a RelativeLayout root with a TextView for name and an
 * RTextView for num. inflate builds the tree, may add it to a parent, and then calls bind. bind
 * resolves name first and num second, throwing on the first ID it cannot find. The constructor
 * stores references only, so each binding belongs to one inflated view.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

/**
 * item_group_dialog_list 布局的视图绑定类，持有布局中各个视图的引用。
 */
public final class ItemGroupDialogListBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView name;

    @NonNull
    public final RTextView num;

    public ItemGroupDialogListBinding(@NonNull RelativeLayout root,
                                      @NonNull TextView name,
                                      @NonNull RTextView num) {
        this.root = root;
        this.name = name;
        this.num = num;
    }

    // 获取该视图的根布局
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemGroupDialogListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and has no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupDialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // Inflating with attachToRoot set to false lets parent set layout parameters without
        // adding the view. The explicit addView below needs a non-null parent when attachParent is
        // true.
        View view = inflater.inflate(R.layout.item_group_dialog_list, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemGroupDialogListBinding bind(@NonNull View rootView) {

        // 当前查找的视图ID，缺失时用于报告资源名
        int id;

        id = R.id.name;
        TextView name = rootView.findViewById(id);
        // If name is missing, the method throws here before num is looked up. With both IDs
        // absent, only name is reported.
        if (name == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.num;
        // findViewById returns a generic type, so a view with ID num that is not an RTextView
        // fails with ClassCastException on this assignment.
        RTextView num = rootView.findViewById(id);
        if (num == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        // The root is cast only after both children resolve. A root that is not a RelativeLayout
        // throws ClassCastException at this point.
        return new ItemGroupDialogListBinding((RelativeLayout) rootView, name, num);
    }
}
