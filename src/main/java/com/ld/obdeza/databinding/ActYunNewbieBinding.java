/*
 * Wraps a layout that exposes only its LinearLayout root, with no child views to look up.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ActYunNewbieBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActYunNewbieBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActYunNewbieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActYunNewbieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand when asked to, so parent must then be non-null.
    View root = inflater.inflate(R.layout.act_yun_newbie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActYunNewbieBinding bind(@NonNull View rootView) {
    // With no children to check, the only failure here is a null root, reported as a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws if the root is not a LinearLayout.
    return new ActYunNewbieBinding((LinearLayout) rootView);
  }
}
