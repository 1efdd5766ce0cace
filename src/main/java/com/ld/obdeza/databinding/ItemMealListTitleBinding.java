/*
 * Binds the item_meal_list_title layout, whose root is itself a TextView with no children to
 * resolve. inflate builds the view and optionally attaches it, then bind checks for null and casts
 * it. The root field and getRoot return the same TextView.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

/**
 * item_meal_list_title 布局的视图绑定类。
 */
public final class ItemMealListTitleBinding implements ViewBinding {

    // 根布局
    @NonNull
    public final TextView root;


    /**
     * Stores the TextView as is. Code that calls this directly bypasses the null check in bind.
     */
    public ItemMealListTitleBinding(@NonNull TextView root) {
        this.root = root;
    }

    // 获取该视图的根布局
    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemMealListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the TextView gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMealListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // Passing false keeps the inflater from attaching. parent only contributes layout
        // parameters, and it must be non-null when attachParent is true.
        View view = inflater.inflate(R.layout.item_meal_list_title, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMealListTitleBinding bind(@NonNull View rootView) {
        // Rejects null explicitly before the cast, which would otherwise pass null through into
        // the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a TextView.
        return new ItemMealListTitleBinding((TextView) rootView);
    }
}
