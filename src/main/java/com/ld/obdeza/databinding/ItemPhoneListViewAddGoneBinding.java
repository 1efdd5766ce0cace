/*
 * Binds the item_phone_list_view_add_gone layout: an RConstraintLayout root with an ImageView, a
 * DeviceIconSquareView, three TextViews and a PhoneLabelView. inflate builds the tree and may add
 * it to a parent, then bind resolves iv_more, iv_phone, tv_device_id, tv_name, tv_no_root_label
 * and tv_time in that order. Any missing ID throws a NullPointerException carrying its resource
 * name. Because findViewById infers its return type from each assignment, a view with a matching
 * ID but the wrong class fails with ClassCastException instead.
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

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.lib_common.ui.view.PhoneLabelView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * item_phone_list_view_add_gone 布局的视图绑定类，持有布局中各个视图的引用。
 */
public final class ItemPhoneListViewAddGoneBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final RConstraintLayout root;

    @NonNull
    public final ImageView ivMore;

    /**
     * Declared as DeviceIconSquareView, so the layout's iv_phone must be of that class or a
     * subclass. In item_phone_list_view_add the same ID is a plain ImageView.
     */
    @NonNull
    public final DeviceIconSquareView ivPhone;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvName;

    /**
     * Bound to the custom PhoneLabelView type. The view with ID tv_no_root_label must match that
     * type, or bind fails when assigning it.
     */
    @NonNull
    public final PhoneLabelView tvNoRootLabel;

    @NonNull
    public final TextView tvTime;

    /**
     * Parameters follow the order of bind's lookups, with the root first. Calling the constructor
     * directly skips every presence and type check.
     */
    public ItemPhoneListViewAddGoneBinding(@NonNull RConstraintLayout root,
                                           @NonNull ImageView ivMore,
                                           @NonNull DeviceIconSquareView ivPhone,
                                           @NonNull TextView tvDeviceId,
                                           @NonNull TextView tvName,
                                           @NonNull PhoneLabelView tvNoRootLabel,
                                           @NonNull TextView tvTime) {
        this.root = root;
        this.ivMore = ivMore;
        this.ivPhone = ivPhone;
        this.tvDeviceId = tvDeviceId;
        this.tvName = tvName;
        this.tvNoRootLabel = tvNoRootLabel;
        this.tvTime = tvTime;
    }

    // 获取该视图的根布局
    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemPhoneListViewAddGoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters reach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhoneListViewAddGoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // The inflater does not attach the view; parent only shapes its layout parameters. addView
        // below attaches it and requires a non-null parent when attachParent is true.
        View view = inflater.inflate(R.layout.item_phone_list_view_add_gone, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemPhoneListViewAddGoneBinding bind(@NonNull View rootView) {

        // 当前查找的视图ID，缺失时用于报告资源名
        int id;

        id = R.id.iv_more;
        // The first of six required lookups. The search covers the root and all of its
        // descendants.
        ImageView ivMore = rootView.findViewById(id);
        if (ivMore == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.iv_phone;
        // Type inference applies the DeviceIconSquareView cast here. An ImageView with this ID
        // passes the null check but throws ClassCastException on this assignment.
        DeviceIconSquareView ivPhone = rootView.findViewById(id);
        if (ivPhone == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.tv_device_id;
        TextView tvDeviceId = rootView.findViewById(id);
        // The device ID text is required. Dropping tv_device_id from the layout makes every bind
        // call throw here, before tv_name is looked up.
        if (tvDeviceId == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.tv_name;
        TextView tvName = rootView.findViewById(id);
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.tv_no_root_label;
        // Only presence is checked, not visibility. A view with this ID that is hidden in the
        // layout still binds successfully.
        PhoneLabelView tvNoRootLabel = rootView.findViewById(id);
        if (tvNoRootLabel == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        id = R.id.tv_time;
        // This is the last child lookup. For example, if tv_name and tv_time are both missing, the
        // method has already thrown at tv_name and never reaches this line.
        TextView tvTime = rootView.findViewById(id);
        if (tvTime == null) {
            String missingId = rootView.getResources().getResourceName(id); // 获取资源名
            throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 给出具体的空指针信息
        }


        // All six children exist at this point. A root that is not an RConstraintLayout makes this
        // cast throw ClassCastException.
        return new ItemPhoneListViewAddGoneBinding((RConstraintLayout) rootView,
                ivMore,
                ivPhone,
                tvDeviceId,
                tvName,
                tvNoRootLabel,
                tvTime);
    }
}
