/*
 * Wraps the frag_home_search_empty layout. Its only bound view is the LinearLayout root, so bind
 * looks up no children.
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

public final class FragHomeSearchEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragHomeSearchEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, comes back. A true attachToParent with a
    // null parent is not allowed.
    View root = inflater.inflate(R.layout.frag_home_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeSearchEmptyBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, so this check is what rejects a null root, with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new FragHomeSearchEmptyBinding((LinearLayout) rootView);
  }
}
