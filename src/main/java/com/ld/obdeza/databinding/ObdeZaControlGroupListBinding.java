/*
 * Binds layout R.layout.yun_phone_control_group_list, whose RFrameLayout root holds a close
 * ImageView and a RecyclerView. Both inflate overloads end in bind. bind requires iv_close and
 * then rv_groups, and throws a NullPointerException naming whichever is missing first.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ObdeZaControlGroupListBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvGroups;

  public ObdeZaControlGroupListBinding(@NonNull RFrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvGroups) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvGroups = rvGroups;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaControlGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaControlGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root rather than the parent; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.yun_phone_control_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaControlGroupListBinding bind(@NonNull View rootView) {
    // Holds the last attempted ID; if iv_close is missing, rv_groups is never looked up and the
    // error names iv_close.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_groups;
      RecyclerView rvGroups = rootView.findViewById(id);
      if (rvGroups == null) {
        break missingId;
      }

      // The root must be an RFrameLayout; another root type throws ClassCastException here rather
      // than the missing-view error.
      return new ObdeZaControlGroupListBinding((RFrameLayout) rootView, ivClose, rvGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
