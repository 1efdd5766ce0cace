/*
 * Binds a layout with a LinearLayout root holding a delete row, a rename row and a cancel button.
 * inflate creates the root, attaches it when asked and calls bind. bind checks the two rows and
 * the button in that order and returns an instance only when all three are found.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PopGroupManageBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with R.id.ll_del must be a LinearLayout, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout renameLayout;

  @NonNull
  public final RTextView cancelButton;

  public PopGroupManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteLayout, @NonNull LinearLayout renameLayout,
      @NonNull RTextView cancelButton) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.renameLayout = renameLayout;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first, so the returned root is the same object whether or not it is then
    // added to parent.
    View root = inflater.inflate(R.layout.pop_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGroupManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_del;
      LinearLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      LinearLayout renameLayout = rootView.findViewById(id);
      if (renameLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null, so every field of the new instance
      // is set.
      return new PopGroupManageBinding((LinearLayout) rootView, deleteLayout, renameLayout,
          cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
