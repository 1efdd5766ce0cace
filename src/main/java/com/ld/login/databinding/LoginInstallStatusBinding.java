/*
 * Binds the install-status layout, a FrameLayout root with a close text and a content text, by
 * inflating it and then finding both children by ID in bind.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;

public final class LoginInstallStatusBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvContent;

    public LoginInstallStatusBinding(@NonNull FrameLayout rootView, @NonNull TextView tvClose,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginInstallStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginInstallStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout's own root; when attachToParent
        // is true it is added to parent here, which must then be non-null.
        View root = inflater.inflate(R.layout.login_install_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginInstallStatusBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // The two lookups run in order and each sets id first, so a missing tv_close throws with
        // tv_close's name even if tv_content is also absent.
        missingId: {
            id = R.id.tv_close;
            TextView tvClose = rootView.findViewById(id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            return new LoginInstallStatusBinding((FrameLayout) rootView, tvClose, tvContent);
        }
        // getResourceName turns the numeric ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
