/*
 * Binds a layout whose root is a MotionLayout and which has one required child, a FrameLayout.
 * inflate builds R.layout.popup_home_group and passes its root to bind. bind finds the child and
 * builds the binding, or throws naming the id if it is absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class PopupHomeGroupBinding implements ViewBinding {
  @NonNull
  public final MotionLayout root;

  @NonNull
  public final FrameLayout flTop;

  /**
   * Takes the root and its single child as given.
   */
  public PopupHomeGroupBinding(@NonNull MotionLayout root, @NonNull FrameLayout flTop) {
    this.root = root;
    this.flTop = flTop;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupHomeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the view passed to bind is the MotionLayout itself.
    View root = inflater.inflate(R.layout.popup_home_group, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The only lookup, so a failure always reports fl_top.
      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      // The root must be a MotionLayout, or this cast throws ClassCastException.
      return new PopupHomeGroupBinding((MotionLayout) rootView, flTop);
    }
    // Turns the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
