/*
 * Binds a ConstraintLayout root with two TextViews and a divider view from one layout. inflate
 * builds R.layout.simple_list_item_lin and hands the root to bind. bind resolves the three ids in
 * order and returns a binding only when all are found.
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

public final class SimpleListItemLinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvGName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vDivider;

  /**
   * Argument order matches the fields; the two TextViews could be swapped without a compile error.
   */
  public SimpleListItemLinBinding(@NonNull ConstraintLayout root, @NonNull TextView tvGName,
      @NonNull TextView tvNum, @NonNull View vDivider) {
    this.root = root;
    this.tvGName = tvGName;
    this.tvNum = tvNum;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SimpleListItemLinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here without being attached, so the returned root is the
    // item's ConstraintLayout.
    View root = inflater.inflate(R.layout.simple_list_item_lin, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemLinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_g_name;
      TextView tvGName = rootView.findViewById(id);
      if (tvGName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Typed as plain View, so any class under v_divider passes this lookup.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new SimpleListItemLinBinding((ConstraintLayout) rootView, tvGName, tvNum, vDivider);
    }
    // id holds the lookup that failed, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
