/*
 * Binds the help_list_item layout to typed references for its cover image, date text and title
 * text under an RConstraintLayout root. inflate builds the tree and hands it to bind, which looks
 * up each child by id in a fixed order. bind returns a holder only if all three children are
 * found; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class HelpListItemBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView titleText;

    public HelpListItemBinding(
            @NonNull RConstraintLayout rootView,
            @NonNull ImageView coverImage,
            @NonNull TextView dateText,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.dateText = dateText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.help_list_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly. The one-argument inflate always passes false, so it never reaches this
            // line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpListItemBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the most recent lookup, so breaking out of the labeled block leaves
        // it on the view that was missing. For example, if iv_cover and tv_date exist but tv_title
        // does not, the message names tv_title.
        missingId:
        {
            id = R.id.iv_cover;
            ImageView coverImage = (ImageView) rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView dateText = (TextView) rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new HelpListItemBinding((RConstraintLayout) rootView, coverImage, dateText,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
