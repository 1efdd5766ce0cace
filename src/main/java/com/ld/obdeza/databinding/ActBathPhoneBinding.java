/*
 * Binds the act_bath_phone layout: a LinearLayout root with six required children, including a
 * SmartRefreshLayout and a RecyclerView. inflate creates the tree, and bind fetches each child by
 * id. bind returns the binding when all six are present and otherwise throws NullPointerException
 * naming the first one that is missing.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActBathPhoneBinding implements ViewBinding {
  /**
   * Root view. bind casts the given view to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditGroup;

  @NonNull
  public final RecyclerView rcyBath;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView tvTitle;

  public ActBathPhoneBinding(@NonNull LinearLayout root, @NonNull ImageView ivAddDevice,
      @NonNull ImageView ivBack, @NonNull ImageView ivEditGroup, @NonNull RecyclerView rcyBath,
      @NonNull SmartRefreshLayout refresh, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivAddDevice = ivAddDevice;
    this.ivBack = ivBack;
    this.ivEditGroup = ivEditGroup;
    this.rcyBath = rcyBath;
    this.refresh = refresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActBathPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBathPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added afterwards, and only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.act_bath_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBathPhoneBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup for the error message.
    int id;
    // Checks run from iv_add_device down to tv_title, and the first null lookup ends the block
    // early.
    missingId: {
      id = R.id.iv_add_device;
      ImageView ivAddDevice = rootView.findViewById(id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_group;
      ImageView ivEditGroup = rootView.findViewById(id);
      if (ivEditGroup == null) {
        break missingId;
      }

      id = R.id.rcy_bath;
      RecyclerView rcyBath = rootView.findViewById(id);
      if (rcyBath == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found.
      return new ActBathPhoneBinding((LinearLayout) rootView, ivAddDevice, ivBack, ivEditGroup,
          rcyBath, refresh, tvTitle);
    }
    // The message reads "Missing required view with ID: " followed by the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
