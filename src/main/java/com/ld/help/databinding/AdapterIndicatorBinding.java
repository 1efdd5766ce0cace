/*
 * Binds adapter_indicator, a layout made of a single RView with no child views to look up, so bind
 * only checks and casts the root.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;
import com.ruffian.library.widget.RView;

public final class AdapterIndicatorBinding implements ViewBinding {
  @NonNull
  public final RView root;

  public AdapterIndicatorBinding(@NonNull RView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RView getRoot() {
    return root;
  }

  @NonNull
  public static AdapterIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndicatorBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so a null root is reported here with its own
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an RView.
    return new AdapterIndicatorBinding((RView) rootView);
  }
}
