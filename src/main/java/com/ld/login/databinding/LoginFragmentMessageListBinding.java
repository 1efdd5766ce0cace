/*
 * Holds typed references to the message-list layout: a FrameLayout root containing a refresh
 * layout, a RecyclerView of messages and an empty-state group with an image and a text. inflate
 * creates the view tree and hands it to bind, which looks up each child by ID and builds the
 * binding, or throws naming the first ID it could not find. All fields are final and are set once
 * in the constructor.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LoginFragmentMessageListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout emptyView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final RecyclerView rvMessages;

    @NonNull
    public final TextView tvEmpty;

    public LoginFragmentMessageListBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout emptyView, @NonNull ImageView ivEmpty,
            @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvMessages,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivEmpty = ivEmpty;
        this.refresh = refresh;
        this.rvMessages = rvMessages;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params from it; attaching is
        // done by hand below, so the returned view is always the inflated root and not the parent.
        // A true attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.login_fragment_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFragmentMessageListBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the view that was
        // missing; for example, if empty_view and iv_empty are found but refresh is not, id holds
        // R.id.refresh when the block exits.
        missingId: {
            id = R.id.empty_view;
            ConstraintLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = rootView.findViewById(id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.refresh;
            SmartRefreshLayout refresh = rootView.findViewById(id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.rv_messages;
            RecyclerView rvMessages = rootView.findViewById(id);
            if (rvMessages == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new LoginFragmentMessageListBinding((FrameLayout) rootView, emptyView, ivEmpty,
                    refresh, rvMessages, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
