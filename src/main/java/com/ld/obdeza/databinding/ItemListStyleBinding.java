/*
 * Binds the item_list_style layout, a ConstraintLayout root with one ImageView, iv_cover. inflate
 * creates the views, may attach them to a parent, then calls bind. bind finds the image by ID and
 * throws a NullPointerException naming the resource if it is absent. This guarantees the ivCover
 * field is never null on a constructed binding obtained through bind.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

/**
 * item_list_style 布局的视图绑定类，持有布局中各个视图的引用。
 */
public final class ItemListStyleBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivCover;

    public ItemListStyleBinding(@NonNull ConstraintLayout root,
                                @NonNull ImageView ivCover) {
        this.root = root;
        this.ivCover = ivCover;
    }

    // 获取该视图的根布局
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemListStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout parameters when it is returned.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // attachToRoot is false, so parent only informs the layout parameters. addView below does
        // the attaching and needs a non-null parent when attachParent is true.
        View view = inflater.inflate(R.layout.item_list_style, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemListStyleBinding bind(@NonNull View rootView) {

        // 当前查找的视图ID，缺失时用于报告资源名
        int id;

        id = R.id.iv_cover;
        // The search starts at the root and covers every descendant. A view with this ID that is
        // not an ImageView raises ClassCastException at this assignment.
        ImageView ivCover = rootView.findViewById(id);
        if (ivCover == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        return new ItemListStyleBinding((ConstraintLayout) rootView, ivCover);
    }
}
