/*
 * Binds the app_activity_splash layout: a FrameLayout root with one ViewStub child. inflate and
 * bind either return both references or throw a NullPointerException naming vs_guide.
 */
package com.ld.xdcloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.xdcloudphone.R;

public final class AppActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the stub itself, not to the view the stub later inflates.
   */
  @NonNull
  public final ViewStub vsGuide;

  public AppActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ViewStub vsGuide) {
    this.rootView = rootView;
    this.vsGuide = vsGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_splash, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // An inflated ViewStub removes itself from its parent. So this lookup finds vs_guide only
      // before the stub is inflated, unless the inflated layout reuses that id.
      id = R.id.vs_guide;
      ViewStub vsGuide = rootView.findViewById(id);
      if (vsGuide == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new AppActivitySplashBinding((FrameLayout) rootView, vsGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
