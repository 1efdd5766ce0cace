/*
 * Holds typed references to the eight child views of the app_activity_permission_dialog layout,
 * whose root is a LinearLayout. inflate builds the tree without attaching it, optionally adds it
 * to the parent, and hands the root to bind. bind checks each id in turn and stops at the first
 * one that is absent. It then throws a NullPointerException that carries that id's resource name.
 */
package com.ld.xdcloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.xdcloudphone.R;
import com.ruffian.library.widget.RTextView;

public final class AppActivityPermissionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivStorage;

  @NonNull
  public final RTextView tvAgreement;

  @NonNull
  public final RTextView tvDisAgreement;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoDesc;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvStorageDesc;

  /**
   * Only stores the references; a binding built directly here skips the non-null checks that bind
   * performs.
   */
  public AppActivityPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInfo, @NonNull ImageView ivStorage, @NonNull RTextView tvAgreement,
      @NonNull RTextView tvDisAgreement, @NonNull TextView tvInfo, @NonNull TextView tvInfoDesc,
      @NonNull TextView tvStorage, @NonNull TextView tvStorageDesc) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.ivStorage = ivStorage;
    this.tvAgreement = tvAgreement;
    this.tvDisAgreement = tvDisAgreement;
    this.tvInfo = tvInfo;
    this.tvInfoDesc = tvInfoDesc;
    this.tvStorage = tvStorage;
    this.tvStorageDesc = tvStorageDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind expects. Attaching here
    // would return the parent instead.
    View root = inflater.inflate(R.layout.app_activity_permission_dialog, parent, false);
    // A true flag requires a non-null parent; otherwise addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityPermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return below, and id keeps the last id tried, which is
    // the missing one.
    missingId: {
      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_storage;
      ImageView ivStorage = rootView.findViewById(id);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      // findViewById is generic, so the view with this id must be an RTextView or the assignment
      // throws ClassCastException.
      RTextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_dis_agreement;
      RTextView tvDisAgreement = rootView.findViewById(id);
      if (tvDisAgreement == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_desc;
      TextView tvInfoDesc = rootView.findViewById(id);
      if (tvInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_desc;
      TextView tvStorageDesc = rootView.findViewById(id);
      if (tvStorageDesc == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast requires the root to be a
      // LinearLayout.
      return new AppActivityPermissionDialogBinding((LinearLayout) rootView, ivInfo, ivStorage,
          tvAgreement, tvDisAgreement, tvInfo, tvInfoDesc, tvStorage, tvStorageDesc);
    }
    // The message carries the resource name rather than the int id, so a missing tv_storage_desc
    // is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
