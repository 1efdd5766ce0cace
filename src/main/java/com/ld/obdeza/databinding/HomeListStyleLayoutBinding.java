/*
 * Binds the home_list_style_layout tree, an RConstraintLayout root holding a close ImageView and a
 * preview RecyclerView. inflate creates the views and defers to bind. bind checks ig_close before
 * rv_preview, throwing on the first one absent, and only then builds the immutable holder that
 * getRoot and the public fields expose.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class HomeListStyleLayoutBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView previewList;

  public HomeListStyleLayoutBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView previewList) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.previewList = previewList;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; when attachToParent is
    // true, the code calls parent.addView itself.
    View root = inflater.inflate(R.layout.home_list_style_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListStyleLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // When both children are missing, the thrown message names ig_close because it is checked
    // first.
    missingId: {
      id = R.id.ig_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rv_preview;
      RecyclerView previewList = rootView.findViewById(id);
      if (previewList == null) {
        break missingId;
      }

      // The view given to bind must itself be an RConstraintLayout; any other root type throws
      // ClassCastException here, after both lookups have passed.
      return new HomeListStyleLayoutBinding((RConstraintLayout) rootView, closeIcon, previewList);
    }
    // getResourceName converts the int id left at the break into a readable resource name, and it
    // throws NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
