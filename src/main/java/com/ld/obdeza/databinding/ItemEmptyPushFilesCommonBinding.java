/*
 * Binds the item_empty_push_files_common layout, a RelativeLayout root holding one required
 * ImageView. inflate builds the view tree and may add it to a parent, then delegates to bind. bind
 * resolves the image by ID and fails with a NullPointerException naming the missing resource. A
 * layout without ic_empty therefore cannot produce a binding with a null field.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

/**
 * item_empty_push_files_common 布局的视图绑定类，持有布局中各个视图的引用。
 */
public final class ItemEmptyPushFilesCommonBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView icEmpty;

    public ItemEmptyPushFilesCommonBinding(@NonNull RelativeLayout root,
                                           @NonNull ImageView icEmpty) {
        this.root = root;
        this.icEmpty = icEmpty;
    }

    // 获取该视图的根布局
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemEmptyPushFilesCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent. The root is returned detached and without layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyPushFilesCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // With attachToRoot set to false, parent only supplies layout parameters. Attachment
        // happens through addView, so a true attachParent with a null parent is not allowed.
        View view = inflater.inflate(R.layout.item_empty_push_files_common, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemEmptyPushFilesCommonBinding bind(@NonNull View rootView) {

        // 当前查找的视图ID，缺失时用于报告资源名
        int id;

        id = R.id.ic_empty;
        // The search covers the root itself and every descendant. The ImageView type is inferred
        // from the assignment, so a view with this ID of another type raises ClassCastException
        // here.
        ImageView icEmpty = rootView.findViewById(id);
        if (icEmpty == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
        return new ItemEmptyPushFilesCommonBinding((RelativeLayout) rootView, icEmpty);
    }
}
