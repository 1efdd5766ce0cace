/*
 * Binds the close and course buttons of a guide layout with a RelativeLayout root. Each inflate
 * path produces the layout root and passes it to bind. bind requires both buttons and casts the
 * root to RelativeLayout before building the instance.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PopNewGuideBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RTextView closeButton;

  @NonNull
  public final RTextView courseButton;

  public PopNewGuideBinding(@NonNull RelativeLayout rootView, @NonNull RTextView closeButton,
      @NonNull RTextView courseButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.courseButton = courseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and leaves it detached; the caller decides where it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_new_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Close is looked up before course, so if both are missing the exception names
      // R.id.tv_close.
      id = R.id.tv_close;
      RTextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_course;
      RTextView courseButton = rootView.findViewById(id);
      if (courseButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even when both buttons
      // were found.
      return new PopNewGuideBinding((RelativeLayout) rootView, closeButton, courseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
