/*
 * Gives typed, direct access to the views of the dialog_system_message_large layout, so callers do
 * not have to look each one up. The inflate methods build the view tree and pass its root to bind.
 * bind looks up seven required children by ID. If one is missing it throws and names it. Otherwise
 * it returns a holder whose fields are fixed and whose getRoot returns the ConstraintLayout root.
 * The references stay valid only as long as the view tree they were bound to.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ld.obdeza.view.MaxHeightScrollView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogSystemMessageLargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RLinearLayout clMessage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaxHeightScrollView svContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RTextView tvSee;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references exactly as given and checks none of them; bind is the path that confirms
   * each view exists before calling this.
   */
  public DialogSystemMessageLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RLinearLayout clMessage, @NonNull ImageView ivClose,
      @NonNull MaxHeightScrollView svContent, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull RTextView tvSee, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMessage = clMessage;
    this.ivClose = ivClose;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvSee = tvSee;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemMessageLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemMessageLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching because LayoutInflater returns the parent, not the
    // inflated root, when told to attach, and bind needs the root. The parent still supplies
    // layout params. If attachToParent is true, parent must be non-null, since addView is then
    // called on it directly.
    View root = inflater.inflate(R.layout.dialog_system_message_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemMessageLargeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of the labeled block leaves
    // id naming the first view not found. The lookups run in the fixed order below, from
    // cl_message to tv_title.
    missingId: {
      id = R.id.cl_message;
      RLinearLayout clMessage = rootView.findViewById(id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sv_content;
      MaxHeightScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_see;
      RTextView tvSee = rootView.findViewById(id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new DialogSystemMessageLargeBinding((ConstraintLayout) rootView, clMessage, ivClose,
          svContent, tvContent, tvDate, tvSee, tvTitle);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so a layout without
    // tv_date gives a message ending in "id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
