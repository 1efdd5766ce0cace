/*
 * Binds the ld_charge_base_dialog layout's LinearLayout root and five child views to typed fields:
 * a close icon, title and content text, and two RTextView buttons. The inflate overloads build the
 * tree and pass its root to bind. bind looks up each child by id in order and throws a
 * NullPointerException naming the first one absent, or else builds the binding.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ruffian.library.widget.RTextView;

public final class LdChargeBaseDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final RTextView leftButton;

  @NonNull
  public final RTextView rightButton;

  @NonNull
  public final TextView titleView;

  /**
   * leftButton and rightButton share a type, as do contentView and titleView, so swapped arguments
   * would compile silently; bind passes them in its lookup order.
   */
  public LdChargeBaseDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView contentView, @NonNull RTextView leftButton, @NonNull RTextView rightButton,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentView = contentView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdChargeBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdChargeBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view is returned; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ld_charge_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdChargeBaseDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // Field names differ from ids: closeIcon is ig_close, contentView is tv_content, leftButton
      // is tv_left, rightButton is tv_right and titleView is tv_title.
      id = R.id.ig_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tv_left;
      RTextView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.tv_right;
      RTextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new LdChargeBaseDialogBinding((LinearLayout) rootView, closeIcon, contentView,
          leftButton, rightButton, titleView);
    }
    // Names the first id, in lookup order, whose search returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
