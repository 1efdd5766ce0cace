/*
 * Wraps the dialog_sys_msg layout: a FrameLayout root holding two ImageViews, a LinearLayout, a
 * content text and a tv_see text. inflate loads the layout and passes its root to bind. bind
 * resolves the five children in order and throws with the resource name of the first absent one.
 * Otherwise it returns an object whose final fields keep every view.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class DialogSysMsgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMsgTop;

  @NonNull
  public final LinearLayout lineContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSee;

  public DialogSysMsgBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMsgTop, @NonNull LinearLayout lineContent, @NonNull TextView tvContent,
      @NonNull TextView tvSee) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMsgTop = ivMsgTop;
    this.lineContent = lineContent;
    this.tvContent = tvContent;
    this.tvSee = tvSee;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSysMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSysMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the FrameLayout itself rather than parent,
    // which bind needs for its root cast.
    View root = inflater.inflate(R.layout.dialog_sys_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSysMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_msg_top;
      ImageView ivMsgTop = (ImageView) rootView.findViewById(id);
      if (ivMsgTop == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayout lineContent = (LinearLayout) rootView.findViewById(id);
      if (lineContent == null) {
        break missingId;
      }

      // tv_content is searched in the whole tree, so it may sit inside line_content or anywhere
      // else under the root.
      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = (TextView) rootView.findViewById(id);
      if (tvSee == null) {
        break missingId;
      }

      return new DialogSysMsgBinding((FrameLayout) rootView, ivClose, ivMsgTop, lineContent,
          tvContent, tvSee);
    }
    // Reached only by a break. For example, a missing tv_see lets the first four lookups succeed,
    // and the message names tv_see.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
