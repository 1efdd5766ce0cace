/*
 * Holds the views of the guide_item_step layout: an image, a second ImageView bound as text, and a
 * next button. inflate passes the root to bind, which finds the three in order and fails on the
 * first one missing.
 */
package com.ld.xdcloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.xdcloudphone.R;
import com.ruffian.library.widget.RTextView;

public final class GuideItemStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * An ImageView, found under iv_guide_text.
   */
  @NonNull
  public final ImageView text;

  @NonNull
  public final RTextView next;

  public GuideItemStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView text, @NonNull RTextView next) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.guide_item_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemStepBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, text, next; if iv_guide_text is missing, the error names it even though
    // the image was found.
    missingId: {
      id = R.id.iv_guide_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_guide_text;
      ImageView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RTextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new GuideItemStepBinding((ConstraintLayout) rootView, image, text, next);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
