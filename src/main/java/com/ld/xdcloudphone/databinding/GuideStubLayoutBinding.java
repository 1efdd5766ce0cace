/*
 * Holds the views of the guide_stub_layout layout: two RecyclerViews, guideList and indicatorList,
 * and a skip text. inflate passes the root to bind, which looks each up by id and throws naming
 * the first one absent.
 */
package com.ld.xdcloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.xdcloudphone.R;
import com.ruffian.library.widget.RTextView;

public final class GuideStubLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView guideList;

  /**
   * Bound to rv_indicator, separate from guideList's rv_guide.
   */
  @NonNull
  public final RecyclerView indicatorList;

  @NonNull
  public final RTextView skip;

  public GuideStubLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView guideList,
      @NonNull RecyclerView indicatorList, @NonNull RTextView skip) {
    this.rootView = rootView;
    this.guideList = guideList;
    this.indicatorList = indicatorList;
    this.skip = skip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_stub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStubLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order is rv_guide, rv_indicator, tv_skip; if both lists are missing, only rv_guide is named.
    missingId: {
      id = R.id.rv_guide;
      RecyclerView guideList = rootView.findViewById(id);
      if (guideList == null) {
        break missingId;
      }

      id = R.id.rv_indicator;
      RecyclerView indicatorList = rootView.findViewById(id);
      if (indicatorList == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      RTextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new GuideStubLayoutBinding((FrameLayout) rootView, guideList, indicatorList, skip);
    }
    // Reached only through break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
