/*
 * Wraps the guide_item_indicator layout, whose root RView is its only bound view; inflate passes
 * the root to bind.
 */
package com.ld.xdcloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.xdcloudphone.R;
import com.ruffian.library.widget.RView;

public final class GuideItemIndicatorBinding implements ViewBinding {
  @NonNull
  public final RView rootView;

  public GuideItemIndicatorBinding(@NonNull RView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.guide_item_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemIndicatorBinding bind(@NonNull View rootView) {
    // With no child views to look up, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an RView, or the cast throws.
    return new GuideItemIndicatorBinding((RView) rootView);
  }
}
