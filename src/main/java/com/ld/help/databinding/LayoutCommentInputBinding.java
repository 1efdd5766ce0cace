/*
 * Binds the layout_comment_input layout, a RelativeLayout root containing an EditText with id
 * et_commentary and an ImageView with id iv_ico. inflate builds the tree and hands it to bind,
 * which looks up the two children in that order and throws naming the first missing id. The
 * container field is not looked up; it is the root itself, cast a second time.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;

public final class LayoutCommentInputBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final ImageView icon;

    /**
     * Same object as rootView; no separate view with its own id backs this field.
     */
    @NonNull
    public final RelativeLayout container;

    public LayoutCommentInputBinding(
            @NonNull RelativeLayout rootView,
            @NonNull EditText commentInput,
            @NonNull ImageView icon,
            @NonNull RelativeLayout container
    ) {
        this.rootView = rootView;
        this.commentInput = commentInput;
        this.icon = icon;
        this.container = container;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommentInputBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_comment_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommentInputBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // et_commentary is checked first, so it is the id reported when both children are
            // absent.
            id = R.id.et_commentary;
            EditText commentInput = (EditText) rootView.findViewById(id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.iv_ico;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // No findViewById call happens here, so this step cannot reach the missing-id path. A
            // root that is not a RelativeLayout throws ClassCastException instead.
            RelativeLayout container = (RelativeLayout) rootView;

            return new LayoutCommentInputBinding((RelativeLayout) rootView, commentInput, icon,
                    container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
