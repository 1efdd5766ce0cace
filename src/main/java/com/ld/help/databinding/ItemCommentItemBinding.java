/*
 * Binds the item_comment_item layout, whose root is itself a TextView, so the holder's text field
 * and rootView refer to the same object. inflate builds the tree and passes it to bind, which only
 * rejects null and casts. A root of any other type fails with a ClassCastException.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;

public final class ItemCommentItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView text;

    public ItemCommentItemBinding(
            @NonNull TextView rootView,
            @NonNull TextView text
    ) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null argument is rejected here with an
        // exception naming the parameter, rather than failing later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView text = (TextView) rootView;

        return new ItemCommentItemBinding((TextView) rootView, text);
    }
}
