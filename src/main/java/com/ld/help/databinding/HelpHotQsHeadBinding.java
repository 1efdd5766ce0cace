/*
 * Wraps the help_hot_qs_head layout, whose root is an RLinearLayout with no child views bound, so
 * a holder exposes only that root. Both inflate overloads build the view tree and pass it to bind,
 * which rejects null and casts; an already inflated view can be passed to bind directly.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;
import com.ruffian.library.widget.RLinearLayout;

public final class HelpHotQsHeadBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;

    public HelpHotQsHeadBinding(
            @NonNull RLinearLayout rootView
    ) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpHotQsHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpHotQsHeadBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so the inflater can build LayoutParams for the root. Adding
        // the root to the parent happens separately below.
        View root = inflater.inflate(R.layout.help_hot_qs_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpHotQsHeadBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HelpHotQsHeadBinding((RLinearLayout) rootView);
    }
}
