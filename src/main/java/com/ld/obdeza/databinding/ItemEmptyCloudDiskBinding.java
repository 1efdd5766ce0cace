/*
 * Binds the item_empty_cloud_disk layout to a RelativeLayout root and one ImageView. inflate
 * creates the view tree, optionally adds it to a parent, then hands it to bind. bind looks up the
 * ImageView by ID and stores both references. If the layout drops or renames ic_empty, binding
 * fails at once with a NullPointerException that names the resource, rather than leaving a field
 * null.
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
 * item_empty_cloud_disk 布局的视图绑定类，持有布局中各个视图的引用。
 */
public final class ItemEmptyCloudDiskBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView icEmpty;

    public ItemEmptyCloudDiskBinding(@NonNull RelativeLayout root,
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
    public static ItemEmptyCloudDiskBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no container layout parameters at this
        // point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyCloudDiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // The inflater is told not to attach, so parent only shapes the layout parameters. The
        // addView below then attaches the view, which requires a non-null parent when attachParent
        // is true.
        View view = inflater.inflate(R.layout.item_empty_cloud_disk, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemEmptyCloudDiskBinding bind(@NonNull View rootView) {

        // 当前查找的视图ID，缺失时用于报告资源名
        int id;

        id = R.id.ic_empty;
        // findViewById searches the root and all of its descendants, so ic_empty may sit at any
        // depth inside this layout.
        ImageView icEmpty = rootView.findViewById(id);
        if (icEmpty == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        // Throws ClassCastException if the inflated root is not a RelativeLayout; the child lookup
        // above has already passed by then.
        return new ItemEmptyCloudDiskBinding((RelativeLayout) rootView, icEmpty);
    }
}
