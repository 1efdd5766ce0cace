/*
 * Binds the layout R.layout.yun_phone_devices_group, rooted in a FrameLayout, to four children: an
 * RRelativeLayout, an ImageView, a RecyclerView and a TextView. Both inflate overloads end in
 * bind, which looks the children up by id in field order and throws NullPointerException naming
 * the first missing id, so a returned binding always has every field set. The references are
 * final, so each binding stays tied to one view tree.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ObdeZaDevicesGroupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RRelativeLayout clContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvGroup;

    @NonNull
    public final TextView tvTitle;

    public ObdeZaDevicesGroupBinding(@NonNull FrameLayout rootView,
            @NonNull RRelativeLayout clContent, @NonNull ImageView ivClose,
            @NonNull RecyclerView rvGroup, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.rvGroup = rvGroup;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ObdeZaDevicesGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObdeZaDevicesGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the call returns the layout root, not parent; parent still
        // shapes the root's layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.yun_phone_devices_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObdeZaDevicesGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // id is assigned before each lookup, so a null result leaves the block with id on the
        // failing view. For example, with cl_content and iv_close present but rv_group absent, the
        // message names R.id.rv_group.
        missingId: {
            id = R.id.cl_content;
            RRelativeLayout clContent = rootView.findViewById(id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_group;
            RecyclerView rvGroup = rootView.findViewById(id);
            if (rvGroup == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException if rootView is of another type, even
            // though all children were found.
            return new ObdeZaDevicesGroupBinding((FrameLayout) rootView, clContent, ivClose,
                    rvGroup, tvTitle);
        }
        // getResourceName converts the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
