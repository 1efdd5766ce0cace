/*
 * Binds the item_phone_renew layout, whose root is an RConstraintLayout, to typed fields for its
 * renew button, two images and two text views. inflate creates the tree and passes the root to
 * bind, which finds each child by id and throws a NullPointerException naming the first absent
 * one. clContainer is not looked up: it is the root itself, so it and rootView refer to the same
 * object.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemPhoneRenewBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RTextView btnRenew;

  /**
   * Same object as rootView; anything set through either reference affects the one container.
   */
  @NonNull
  public final RConstraintLayout clContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public ItemPhoneRenewBinding(@NonNull RConstraintLayout rootView, @NonNull RTextView btnRenew,
      @NonNull RConstraintLayout clContainer, @NonNull ImageView ivClose, @NonNull ImageView ivTop,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRenew = btnRenew;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so bind receives
    // the item root.
    View root = inflater.inflate(R.layout.item_phone_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneRenewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_renew;
      RTextView btnRenew = rootView.findViewById(id);
      if (btnRenew == null) {
        break missingId;
      }

      // No id lookup for this view: the root doubles as the container, so this step never breaks
      // out but throws ClassCastException if the root is not an RConstraintLayout, before iv_close
      // and the later views are checked.
      RConstraintLayout clContainer = (RConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPhoneRenewBinding((RConstraintLayout) rootView, btnRenew, clContainer, ivClose,
          ivTop, tvContent, tvTitle);
    }
    // Reached only through a break, with id holding the failed lookup; a layout lacking iv_top
    // leaves id at R.id.iv_top and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
