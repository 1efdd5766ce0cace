/*
 * Binds a pay layout whose LinearLayout root holds a FrameLayout container, a ProgressBar and a
 * placeholder view, and keeps all four as final fields. The inflate overloads only create and
 * optionally attach the tree. bind does the lookups and either returns the holder or throws
 * NullPointerException naming the first missing ID.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ObdeZaPayAndroidBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as plain View, so whatever widget the layout uses under toolbar_placeholder is accepted
   * without a type check.
   */
  @NonNull
  public final View toolbarPlaceholder;

  public ObdeZaPayAndroidBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWebContainer, @NonNull ProgressBar progress,
      @NonNull View toolbarPlaceholder) {
    this.rootView = rootView;
    this.flWebContainer = flWebContainer;
    this.progress = progress;
    this.toolbarPlaceholder = toolbarPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaPayAndroidBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is returned unattached and the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaPayAndroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yun_phone_pay_android, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaPayAndroidBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_web_container;
      FrameLayout flWebContainer = rootView.findViewById(id);
      if (flWebContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar_placeholder;
      View toolbarPlaceholder = rootView.findViewById(id);
      if (toolbarPlaceholder == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the three children were found above in the order
      // fl_web_container, progress, toolbar_placeholder.
      return new ObdeZaPayAndroidBinding((LinearLayout) rootView, flWebContainer, progress,
          toolbarPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
