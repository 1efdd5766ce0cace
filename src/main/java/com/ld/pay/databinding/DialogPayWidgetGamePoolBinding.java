/*
 * Wraps the dialog_pay_widget_game_pool layout, whose ConstraintLayout root holds the following
 * views: an RFrameLayout, two RConstraintLayouts, two ImageViews, a RecyclerView, two TextViews
 * and an RTextView. Callers get an instance either from an inflate overload, which creates the
 * tree and delegates to bind, or from bind directly on an existing tree. bind resolves all nine
 * children by ID and stops at the first one that is absent.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogPayWidgetGamePoolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout btnNormal;

  @NonNull
  public final RConstraintLayout btnPreInstall;

  @NonNull
  public final RConstraintLayout clGames;

  @NonNull
  public final ImageView ivNormalSelect;

  @NonNull
  public final ImageView ivPreInstallSelect;

  /**
   * bind only finds this view; any adapter has to be attached by the caller.
   */
  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final TextView tvGamesTitle;

  @NonNull
  public final RTextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain field assignment; no lookups or null checks happen here.
   */
  public DialogPayWidgetGamePoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout btnNormal, @NonNull RConstraintLayout btnPreInstall,
      @NonNull RConstraintLayout clGames, @NonNull ImageView ivNormalSelect,
      @NonNull ImageView ivPreInstallSelect, @NonNull RecyclerView rvGames,
      @NonNull TextView tvGamesTitle, @NonNull RTextView tvLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNormal = btnNormal;
    this.btnPreInstall = btnPreInstall;
    this.clGames = clGames;
    this.ivNormalSelect = ivNormalSelect;
    this.ivPreInstallSelect = ivPreInstallSelect;
    this.rvGames = rvGames;
    this.tvGamesTitle = tvGamesTitle;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayWidgetGamePoolBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must add getRoot to a hierarchy before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayWidgetGamePoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says, so the value returned here is always the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_pay_widget_game_pool, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayWidgetGamePoolBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below skips the return and lands on the throw that follows this
    // block.
    missingId: {
      id = R.id.btn_normal;
      // Lookups run in declaration order. With several views absent, only the first missing ID in
      // this order appears in the exception message.
      RFrameLayout btnNormal = rootView.findViewById(id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.btn_pre_install;
      RConstraintLayout btnPreInstall = rootView.findViewById(id);
      if (btnPreInstall == null) {
        break missingId;
      }

      id = R.id.cl_games;
      RConstraintLayout clGames = rootView.findViewById(id);
      if (clGames == null) {
        break missingId;
      }

      id = R.id.iv_normal_select;
      ImageView ivNormalSelect = rootView.findViewById(id);
      if (ivNormalSelect == null) {
        break missingId;
      }

      id = R.id.iv_pre_install_select;
      ImageView ivPreInstallSelect = rootView.findViewById(id);
      if (ivPreInstallSelect == null) {
        break missingId;
      }

      id = R.id.rv_games;
      RecyclerView rvGames = rootView.findViewById(id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.tv_games_title;
      TextView tvGamesTitle = rootView.findViewById(id);
      if (tvGamesTitle == null) {
        break missingId;
      }

      id = R.id.tv_label;
      RTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // any binding exists.
      return new DialogPayWidgetGamePoolBinding((ConstraintLayout) rootView, btnNormal,
          btnPreInstall, clGames, ivNormalSelect, ivPreInstallSelect, rvGames, tvGamesTitle, tvLabel,
          tvTitle);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
