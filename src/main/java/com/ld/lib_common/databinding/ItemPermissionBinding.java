/*
 * Holds typed references to the two text views of the item_permission layout under a
 * ConstraintLayout root. Inflating goes through bind, which checks both children before building
 * the instance, so a caller gets either a fully populated binding or an exception naming the
 * absent view.
 */
package com.ld.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.R;

public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView title;

  public ItemPermissionBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView note,
      @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.note = note;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the root itself, not the parent, reaches bind; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout and fails otherwise.
      return new ItemPermissionBinding((ConstraintLayout) rootView, note, title);
    }
    // Only the first failed lookup is reported; if note is missing, title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
