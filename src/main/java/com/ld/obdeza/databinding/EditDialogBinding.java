/*
 * Gives typed access to the edit_dialog layout: an RRelativeLayout root with a title, a
 * ClearEditText inside an RLinearLayout, and a bottom LinearLayout holding two RTextView buttons.
 * inflate builds the tree and delegates to bind. bind requires all six child views and throws on
 * the first one missing, in the order bottom, btn_left, btn_right, edittext, line_edittext, title.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.ClearEditText;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class EditDialogBinding implements ViewBinding {
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final RTextView btnLeft;

  @NonNull
  public final RTextView btnRight;

  @NonNull
  public final ClearEditText edittext;

  @NonNull
  public final RLinearLayout lineEdittext;

  @NonNull
  public final TextView title;

  /**
   * Takes the references as given; nothing here checks that they belong to the same view tree or
   * that any is present.
   */
  public EditDialogBinding(@NonNull RRelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull RTextView btnLeft, @NonNull RTextView btnRight, @NonNull ClearEditText edittext,
      @NonNull RLinearLayout lineEdittext, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.edittext = edittext;
    this.lineEdittext = lineEdittext;
    this.title = title;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the returned view is the RRelativeLayout root. The
    // optional addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDialogBinding bind(@NonNull View rootView) {
    int id;
    // A lookup runs only if every earlier one succeeded. Because id is updated before each lookup,
    // a break leaves the failing ID in it. For example, a layout lacking btn_right stops after
    // bottom and btn_left, and the error names btn_right.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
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

      id = R.id.edittext;
      ClearEditText edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.line_edittext;
      RLinearLayout lineEdittext = rootView.findViewById(id);
      if (lineEdittext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The bound root must be an RRelativeLayout; a different root type makes this cast throw.
      return new EditDialogBinding((RRelativeLayout) rootView, bottom, btnLeft, btnRight, edittext,
          lineEdittext, title);
    }
    // The missing ID is resolved to its resource name so the exception message reads like "Missing
    // required view with ID: …:id/edittext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
