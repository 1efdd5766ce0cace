/*
 * Wraps the root LinearLayout of the login_frag_login layout in a typed ViewBinding; no child
 * views are looked up, so inflate and bind only create the view tree and cast its root.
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

public final class LoginFragLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LoginFragLoginBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFragLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFragLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it, while false keeps the
        // returned view the inflated root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.login_frag_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFragLoginBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LoginFragLoginBinding((LinearLayout) rootView);
    }
}
