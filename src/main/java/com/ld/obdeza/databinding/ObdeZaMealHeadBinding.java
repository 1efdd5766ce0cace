/*
 * Binds the yun_phone_meal_head layout, whose root is itself a RecyclerView and which has no child
 * views to resolve. inflate builds the view and bind only checks for null and casts the root.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ObdeZaMealHeadBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public ObdeZaMealHeadBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaMealHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaMealHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yun_phone_meal_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaMealHeadBinding bind(@NonNull View rootView) {
    // An explicit null check, because with no findViewById call a null root would otherwise only
    // fail at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView; any view of that type is
    // accepted.
    return new ObdeZaMealHeadBinding((RecyclerView) rootView);
  }
}
