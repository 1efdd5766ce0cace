/*
 * Gives typed access to the views of the common_dialog_select layout, whose root is an
 * RRelativeLayout. inflate creates the tree without attaching it unless asked, then passes the
 * root to bind. bind finds bottom, the two buttons, the close and content images and the two text
 * views by id in a fixed order, and returns a binding only when all are present. limout is not
 * looked up but taken from the root itself, so limout and rootView always refer to the same
 * object.
 */
package com.ld.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class CommonDialogSelectBinding implements ViewBinding {
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final RTextView btnLeft;

  @NonNull
  public final RTextView btnRight;

  @NonNull
  public final ImageView igClose;

  @NonNull
  public final ImageView imageContent;

  /**
   * Same object as rootView; bind assigns both from the passed root.
   */
  @NonNull
  public final RRelativeLayout limout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public CommonDialogSelectBinding(@NonNull RRelativeLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull RTextView btnLeft, @NonNull RTextView btnRight,
      @NonNull ImageView igClose, @NonNull ImageView imageContent, @NonNull RRelativeLayout limout,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.igClose = igClose;
    this.imageContent = imageContent;
    this.limout = limout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so a non-null parent only supplies layout params. addView below
    // does the attaching and throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.common_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_left;
      RTextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      RTextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ig_close;
      ImageView igClose = rootView.findViewById(id);
      if (igClose == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = rootView.findViewById(id);
      if (imageContent == null) {
        break missingId;
      }

      // limout is the root itself, so no id lookup runs. A root of another type throws
      // ClassCastException here, before tv_content and tv_title are checked.
      RRelativeLayout limout = (RRelativeLayout) rootView;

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

      return new CommonDialogSelectBinding((RRelativeLayout) rootView, bottom, btnLeft, btnRight,
          igClose, imageContent, limout, tvContent, tvTitle);
    }
    // For example, when btn_right is absent, id still holds R.id.btn_right, so the message names
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
