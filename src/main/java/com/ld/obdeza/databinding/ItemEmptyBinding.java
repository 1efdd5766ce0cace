/*
 * Wraps an inflated item_empty layout, whose root is a FrameLayout with no child views bound. Both
 * inflate overloads build the view tree and pass it to bind. bind rejects null and casts the root,
 * so every factory path ends in the constructor.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

/**
 * item_empty 布局的视图绑定类。
 */
public final class ItemEmptyBinding implements ViewBinding {

    // 根布局
    @NonNull
    public final FrameLayout root;


    /**
     * Stores the root without any check. Callers that use this constructor directly skip the null
     * test and the cast that bind performs.
     */
    public ItemEmptyBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    // 获取该视图的根布局
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root therefore gets no layout parameters from a container
        // until something adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // Passing false stops the inflater from attaching the view, so parent only supplies layout
        // parameters. Attaching is done by hand below, and it needs a non-null parent whenever
        // attachParent is true.
        View view = inflater.inflate(R.layout.item_empty, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemEmptyBinding bind(@NonNull View rootView) {
        // Null is checked explicitly here, because bind is the only point that turns a raw view
        // into this binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is anything other than a FrameLayout.
        return new ItemEmptyBinding((FrameLayout) rootView);
    }
}
