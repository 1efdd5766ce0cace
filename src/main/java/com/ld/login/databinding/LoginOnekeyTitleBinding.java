/*
 * Wraps the LinearLayout root of the onekey title layout in a ViewBinding that carries no child
 * references, so inflating and binding amount to creating the view and casting its root.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;

public final class LoginOnekeyTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LoginOnekeyTitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginOnekeyTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginOnekeyTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's root instead of parent; the
        // optional attach that follows throws if parent is null.
        View root = inflater.inflate(R.layout.login_onekey_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginOnekeyTitleBinding bind(@NonNull View rootView) {
        // Only a null root is rejected here; a root that is not a LinearLayout fails on the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LoginOnekeyTitleBinding((LinearLayout) rootView);
    }
}
