/*
 * Binds the item_new_comment layout, a LinearLayout root, to typed references for eleven child
 * views, among them a nested RecyclerView, an RRelativeLayout and several text and image views.
 * inflate builds the tree and defers to bind. bind resolves the children by id one after another
 * and builds the holder only when every lookup succeeds. A missing child stops the sequence at
 * that point and becomes a NullPointerException naming its resource. Several field names differ
 * from their ids, so match them through bind when editing the layout.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;

public final class ItemNewCommentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up by id comment_icon and cast to RImageView, so the layout must keep that view type.
     */
    @NonNull
    public final RImageView commentIcon;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView commentImage;

    /**
     * Looked up by id item_comment, not by a name matching the field.
     */
    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final ImageView managerIcon;

    /**
     * Held as a plain View and looked up by id line with no cast, so the layout may use any view
     * type there.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView replyText;

    /**
     * Looked up by id rrl_comment. A change of its type in the layout breaks the RRelativeLayout
     * cast in bind.
     */
    @NonNull
    public final RRelativeLayout commentLayout;

    @NonNull
    public final TextView timeText;

    /**
     * Looked up by id zan.
     */
    @NonNull
    public final ImageView zanIcon;

    public ItemNewCommentBinding(
            @NonNull LinearLayout rootView,
            @NonNull RImageView commentIcon,
            @NonNull TextView contentText,
            @NonNull ImageView commentImage,
            @NonNull RecyclerView commentList,
            @NonNull ImageView managerIcon,
            @NonNull View divider,
            @NonNull TextView nicknameText,
            @NonNull TextView replyText,
            @NonNull RRelativeLayout commentLayout,
            @NonNull TextView timeText,
            @NonNull ImageView zanIcon
    ) {
        this.rootView = rootView;
        this.commentIcon = commentIcon;
        this.contentText = contentText;
        this.commentImage = commentImage;
        this.commentList = commentList;
        this.managerIcon = managerIcon;
        this.divider = divider;
        this.nicknameText = nicknameText;
        this.replyText = replyText;
        this.commentLayout = commentLayout;
        this.timeText = timeText;
        this.zanIcon = zanIcon;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewCommentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_new_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewCommentBinding bind(@NonNull View rootView) {
        // id keeps the id of the latest lookup, so the exception after the labeled block reports
        // the first child that was not found.
        int id;
        missingId:
        {
            id = R.id.comment_icon;
            // If a view with this id exists but has another type, the cast throws
            // ClassCastException instead of taking the missing-id path.
            RImageView commentIcon = (RImageView) rootView.findViewById(id);
            if (commentIcon == null) {
                break missingId;
            }

            id = R.id.content;
            TextView contentText = (TextView) rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.img_comment;
            ImageView commentImage = (ImageView) rootView.findViewById(id);
            if (commentImage == null) {
                break missingId;
            }

            id = R.id.item_comment;
            RecyclerView commentList = (RecyclerView) rootView.findViewById(id);
            if (commentList == null) {
                break missingId;
            }

            id = R.id.iv_comment_manager;
            ImageView managerIcon = (ImageView) rootView.findViewById(id);
            if (managerIcon == null) {
                break missingId;
            }

            id = R.id.line;
            // Unlike the other lookups, this result is not cast, so no view type can fail here.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nicknameText = (TextView) rootView.findViewById(id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.reply;
            TextView replyText = (TextView) rootView.findViewById(id);
            if (replyText == null) {
                break missingId;
            }

            id = R.id.rrl_comment;
            RRelativeLayout commentLayout = (RRelativeLayout) rootView.findViewById(id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.time;
            TextView timeText = (TextView) rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.zan;
            ImageView zanIcon = (ImageView) rootView.findViewById(id);
            if (zanIcon == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all eleven lookups succeed.
            return new ItemNewCommentBinding((LinearLayout) rootView, commentIcon, contentText,
                    commentImage, commentList, managerIcon, divider, nicknameText, replyText,
                    commentLayout, timeText, zanIcon);
        }
        // getResourceName returns the full package:type/entry form. For example, if only zan is
        // absent, the ten earlier lookups succeed, id stays on zan, and the message ends with that
        // id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
