/*
 * Wraps the ld_line layout, which has no child views to bind, so the binding holds only its root,
 * typed as plain View.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class LdLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LdLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LdLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so parent only shapes layout params; addView below requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ld_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdLineBinding bind(@NonNull View rootView) {
    // With no id lookups, this check is the only validation; any non-null View is accepted, and no
    // cast is made.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LdLineBinding(rootView);
  }
}
