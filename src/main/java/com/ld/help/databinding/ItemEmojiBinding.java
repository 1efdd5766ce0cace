/*
 * Binds the item_emoji layout, a ConstraintLayout root holding one TextView with id tv_emoji.
 * inflate builds the tree, then bind looks up that child. bind either returns a holder or throws a
 * NullPointerException carrying the resource name of the id it could not find.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;

public final class ItemEmojiBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView emojiText;

    public ItemEmojiBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView emojiText
    ) {
        this.rootView = rootView;
        this.emojiText = emojiText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmojiBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so the parent only supplies LayoutParams for the root. The root
        // is added to the parent below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmojiBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_emoji;
            TextView emojiText = (TextView) rootView.findViewById(id);
            if (emojiText == null) {
                break missingId;
            }

            // The root cast runs only after the child lookup succeeds, so a root of the wrong type
            // shows up as a ClassCastException rather than a missing-id error.
            return new ItemEmojiBinding((ConstraintLayout) rootView, emojiText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
