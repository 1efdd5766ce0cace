/*
 * Gives typed access to the empty_yun_phone_list layout: a ConstraintLayout root with an icon and
 * a text view, both required. inflate creates the tree and passes its root to bind, which returns
 * a holder or throws, naming the first view it could not find.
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

public final class EmptyObdeZaListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icEmpty;

  @NonNull
  public final TextView tvEmptyContent;

  public EmptyObdeZaListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icEmpty,
      @NonNull TextView tvEmptyContent) {
    this.rootView = rootView;
    this.icEmpty = icEmpty;
    this.tvEmptyContent = tvEmptyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyObdeZaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyObdeZaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is empty_yun_phone_list. Attach is false so the layout root comes
    // back, and addView then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_yun_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyObdeZaListBinding bind(@NonNull View rootView) {
    int id;
    // ic_empty is looked up before tv_empty_content. Since id is set before each lookup, the error
    // names the first of the two that is missing.
    missingId: {
      id = R.id.ic_empty;
      ImageView icEmpty = rootView.findViewById(id);
      if (icEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      TextView tvEmptyContent = rootView.findViewById(id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new EmptyObdeZaListBinding((ConstraintLayout) rootView, icEmpty, tvEmptyContent);
    }
    // Turns the failing numeric ID into its name, e.g. ending in "id/ic_empty", for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
