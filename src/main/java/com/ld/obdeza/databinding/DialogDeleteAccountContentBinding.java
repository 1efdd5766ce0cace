/*
 * Wraps the delete-account dialog content: a checkbox and a text view under a ConstraintLayout.
 * inflate loads the layout and hands its root to bind. bind resolves cb_check, then tv_content,
 * and throws on the first missing one. Otherwise it returns an object holding the three views in
 * final fields.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;

public final class DialogDeleteAccountContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RCheckBox cbCheck;

  @NonNull
  public final TextView tvContent;

  public DialogDeleteAccountContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCheckBox cbCheck, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the return value the ConstraintLayout itself. When
    // attaching is requested, the view is added to parent afterwards.
    View root = inflater.inflate(R.layout.dialog_delete_account_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_check;
      // The cast assumes cb_check is an RCheckBox. A view of another type with that id throws
      // ClassCastException instead of the missing-view error.
      RCheckBox cbCheck = (RCheckBox) rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogDeleteAccountContentBinding((ConstraintLayout) rootView, cbCheck,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
