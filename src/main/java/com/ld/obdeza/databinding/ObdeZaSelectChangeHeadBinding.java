/*
 * Binds a layout whose root is itself an AndroidVersionView. bind does no child lookups; it casts
 * the root and stores the same object in both rootView and versionView.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ld.obdeza.view.AndroidVersionView;

public final class ObdeZaSelectChangeHeadBinding implements ViewBinding {
  @NonNull
  public final AndroidVersionView rootView;

  @NonNull
  public final AndroidVersionView versionView;

  public ObdeZaSelectChangeHeadBinding(@NonNull AndroidVersionView rootView,
      @NonNull AndroidVersionView versionView) {
    this.rootView = rootView;
    this.versionView = versionView;
  }

  @Override
  @NonNull
  public AndroidVersionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaSelectChangeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaSelectChangeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yun_phone_select_change_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaSelectChangeHeadBinding bind(@NonNull View rootView) {
    // This explicit check throws with the message rootView before the cast, even though the
    // parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here. There is no id to report, so this
    // layout has no missing-view path.
    AndroidVersionView versionView = (AndroidVersionView) rootView;

    return new ObdeZaSelectChangeHeadBinding(versionView, versionView);
  }
}
