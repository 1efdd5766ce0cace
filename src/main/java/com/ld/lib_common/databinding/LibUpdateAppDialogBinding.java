/*
 * Holds typed references to the nine views of the lib_update_app_dialog layout: a FrameLayout
 * root, cancel and upgrade buttons, a NumberProgressBar, two images and three text views. Both
 * inflate overloads pass the new root to bind, which resolves the children in a fixed order and
 * stops at the first one missing, so no instance is built with a null field. Callers that already
 * hold an inflated view can call bind directly, with the same checks.
 */
package com.ld.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.R;
import com.ld.lib_common.ui.view.NumberProgressBar;
import com.ruffian.library.widget.RTextView;

public final class LibUpdateAppDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RTextView btnCancel;

  @NonNull
  public final RTextView btnUpgrade;

  @NonNull
  public final NumberProgressBar downloadProgress;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvUpgradeInfo;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageView vTopBg;

  public LibUpdateAppDialogBinding(@NonNull FrameLayout rootLayout, @NonNull RTextView btnCancel,
      @NonNull RTextView btnUpgrade, @NonNull NumberProgressBar downloadProgress,
      @NonNull ImageView ivTitle, @NonNull TextView tvInfoTitle, @NonNull TextView tvUpgradeInfo,
      @NonNull TextView tvVersion, @NonNull ImageView vTopBg) {
    this.rootLayout = rootLayout;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.downloadProgress = downloadProgress;
    this.ivTitle = ivTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvUpgradeInfo = tvUpgradeInfo;
    this.tvVersion = tvVersion;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LibUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root is returned for bind; adding it to the parent
    // is done separately, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_update_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibUpdateAppDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the
      // earliest; removing btn_cancel from the layout reports btn_cancel even if btn_upgrade is
      // also gone.
      id = R.id.btn_cancel;
      RTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      RTextView btnUpgrade = rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // findViewById returns its generic type through this assignment, so a view with this id that
      // is not a NumberProgressBar throws ClassCastException here instead of being reported as
      // missing.
      NumberProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_info;
      TextView tvUpgradeInfo = rootView.findViewById(id);
      if (tvUpgradeInfo == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      ImageView vTopBg = rootView.findViewById(id);
      if (vTopBg == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a FrameLayout; the constructor
      // itself does no lookups or checks.
      return new LibUpdateAppDialogBinding((FrameLayout) rootView, btnCancel, btnUpgrade,
          downloadProgress, ivTitle, tvInfoTitle, tvUpgradeInfo, tvVersion, vTopBg);
    }
    // id holds the value set just before the failing break, so its resource name identifies
    // exactly one absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
