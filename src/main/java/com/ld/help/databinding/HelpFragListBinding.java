/*
 * Holds the three children of the help_frag_list layout under a ConstraintLayout root: an
 * empty-state guideline, an empty-state LinearLayout and a RecyclerView. The inflate overloads
 * build the layout and pass it to bind. bind looks up the children in order and throws an
 * exception naming the first missing id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;

public final class HelpFragListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline emptyGuideline;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView listView;

  public HelpFragListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline emptyGuideline, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.emptyGuideline = emptyGuideline;
    this.emptyLayout = emptyLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds getRoot() to its hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.help_frag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // gl_empty is checked first, so it is the one reported when several ids are absent.
      id = R.id.gl_empty;
      Guideline emptyGuideline = rootView.findViewById(id);
      if (emptyGuideline == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Casts the root, so the layout's root must be a ConstraintLayout.
      return new HelpFragListBinding((ConstraintLayout) rootView, emptyGuideline, emptyLayout,
          listView);
    }
    // id still holds the value assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
