/*
 * Gives typed access to the dialog_system_message_top layout, whose root is a FrameLayout, through
 * five required child views. inflate creates the tree and hands its root to bind. bind finds each
 * child by ID in a fixed order and either returns a holder or throws, naming the first ID it could
 * not find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class DialogSystemMessageTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clTopMessage;

  @NonNull
  public final ImageView ivTopClose;

  @NonNull
  public final ImageView ivTopMessageIcon;

  @NonNull
  public final TextView tvTopContent;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Assigns the references without any check; only bind verifies that they were found.
   */
  public DialogSystemMessageTopBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clTopMessage, @NonNull ImageView ivTopClose,
      @NonNull ImageView ivTopMessageIcon, @NonNull TextView tvTopContent,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.clTopMessage = clTopMessage;
    this.ivTopClose = ivTopClose;
    this.ivTopMessageIcon = ivTopMessageIcon;
    this.tvTopContent = tvTopContent;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemMessageTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemMessageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind expects.
    // Attaching happens through addView afterwards, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_system_message_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemMessageTopBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so an early break leaves it pointing at the
    // missing view. For example, with iv_top_close absent, lookup stops after cl_top_message and
    // id stays at iv_top_close.
    missingId: {
      id = R.id.cl_top_message;
      ConstraintLayout clTopMessage = rootView.findViewById(id);
      if (clTopMessage == null) {
        break missingId;
      }

      id = R.id.iv_top_close;
      ImageView ivTopClose = rootView.findViewById(id);
      if (ivTopClose == null) {
        break missingId;
      }

      id = R.id.iv_top_message_icon;
      ImageView ivTopMessageIcon = rootView.findViewById(id);
      if (ivTopMessageIcon == null) {
        break missingId;
      }

      id = R.id.tv_top_content;
      TextView tvTopContent = rootView.findViewById(id);
      if (tvTopContent == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Casting requires the bound root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogSystemMessageTopBinding((FrameLayout) rootView, clTopMessage, ivTopClose,
          ivTopMessageIcon, tvTopContent, tvTopTitle);
    }
    // The numeric ID is turned into its resource name so the NullPointerException text identifies
    // the view, e.g. ending in "id/tv_top_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
