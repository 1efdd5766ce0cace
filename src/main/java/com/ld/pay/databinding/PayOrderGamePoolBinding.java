/*
 * Maps the eleven views of the pay_order_game_pool layout onto final fields under an RLinearLayout
 * root. These include a MotionLayout, a Guideline, an RecyclerView, three RLinearLayouts, an
 * RFrameLayout and four text views. Inflate calls lead to bind. bind walks the ids one by one and
 * stops at the first miss, so a returned binding always has every view. The class only collects
 * references; it sets no adapter, listener, text or motion state on any view.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * -- Table of view IDs to field names --
 * field:PayOrderGamePoolBinding.normalButton, btn_normal
 * field:PayOrderGamePoolBinding.preInstallButton, btn_pre_install
 * field:PayOrderGamePoolBinding.centerGuideline, guideline_tab_center
 * field:PayOrderGamePoolBinding.tabLayout, ll_tab
 * field:PayOrderGamePoolBinding.gamesList, rv_games
 * field:PayOrderGamePoolBinding.tabIndicator, tab_indicator
 * field:PayOrderGamePoolBinding.tabMotion, tab_motion
 * field:PayOrderGamePoolBinding.gamePoolHint, tv_game_pool_hint
 * field:PayOrderGamePoolBinding.normalLabel, tv_normal_label
 * field:PayOrderGamePoolBinding.preInstallLabel, tv_pre_install_label
 * field:PayOrderGamePoolBinding.recommendText, tv_recommend
 */
public final class PayOrderGamePoolBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's root to be an RLinearLayout.
   */
  @NonNull
  public final RLinearLayout rootView;

  /**
   * normalButton, preInstallButton and tabLayout share the RLinearLayout type, so nothing at
   * compile time stops their constructor arguments from being mixed up.
   */
  @NonNull
  public final RLinearLayout normalButton;

  @NonNull
  public final RLinearLayout preInstallButton;

  /**
   * A Guideline is a ConstraintLayout helper with no drawing of its own; the reference is only
   * useful for reading or changing its layout params.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final RLinearLayout tabLayout;

  /**
   * Bound as found; the RecyclerView has no adapter or layout manager from this class, so the
   * caller must set them before items appear.
   */
  @NonNull
  public final RecyclerView gamesList;

  @NonNull
  public final RFrameLayout tabIndicator;

  /**
   * Held as a MotionLayout so callers can drive its transitions; the id tab_motion must resolve to
   * that class.
   */
  @NonNull
  public final MotionLayout tabMotion;

  @NonNull
  public final TextView gamePoolHint;

  @NonNull
  public final TextView normalLabel;

  @NonNull
  public final TextView preInstallLabel;

  @NonNull
  public final RTextView recommendText;

  public PayOrderGamePoolBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout normalButton, @NonNull RLinearLayout preInstallButton,
      @NonNull Guideline centerGuideline, @NonNull RLinearLayout tabLayout,
      @NonNull RecyclerView gamesList, @NonNull RFrameLayout tabIndicator,
      @NonNull MotionLayout tabMotion, @NonNull TextView gamePoolHint,
      @NonNull TextView normalLabel, @NonNull TextView preInstallLabel,
      @NonNull RTextView recommendText) {
    this.rootView = rootView;
    this.normalButton = normalButton;
    this.preInstallButton = preInstallButton;
    this.centerGuideline = centerGuideline;
    this.tabLayout = tabLayout;
    this.gamesList = gamesList;
    this.tabIndicator = tabIndicator;
    this.tabMotion = tabMotion;
    this.gamePoolHint = gamePoolHint;
    this.normalLabel = normalLabel;
    this.preInstallLabel = preInstallLabel;
    this.recommendText = recommendText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayOrderGamePoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayOrderGamePoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so bind always receives this layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.pay_order_game_pool, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOrderGamePoolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups in declaration order; if both rv_games and tv_recommend are absent, the fifth
    // lookup breaks first and the error names rv_games.
    missingId: {
      id = R.id.btn_normal;
      RLinearLayout normalButton = rootView.findViewById(id);
      if (normalButton == null) {
        break missingId;
      }

      id = R.id.btn_pre_install;
      RLinearLayout preInstallButton = rootView.findViewById(id);
      if (preInstallButton == null) {
        break missingId;
      }

      // Found by id like any view, so the Guideline must keep guideline_tab_center in the layout
      // or bind fails.
      id = R.id.guideline_tab_center;
      Guideline centerGuideline = rootView.findViewById(id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      RLinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.rv_games;
      RecyclerView gamesList = rootView.findViewById(id);
      if (gamesList == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      RFrameLayout tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      // A failed cast throws here, before the null check; the null check only covers ids absent
      // from the tree.
      id = R.id.tab_motion;
      MotionLayout tabMotion = rootView.findViewById(id);
      if (tabMotion == null) {
        break missingId;
      }

      id = R.id.tv_game_pool_hint;
      TextView gamePoolHint = rootView.findViewById(id);
      if (gamePoolHint == null) {
        break missingId;
      }

      id = R.id.tv_normal_label;
      TextView normalLabel = rootView.findViewById(id);
      if (normalLabel == null) {
        break missingId;
      }

      id = R.id.tv_pre_install_label;
      TextView preInstallLabel = rootView.findViewById(id);
      if (preInstallLabel == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      RTextView recommendText = rootView.findViewById(id);
      if (recommendText == null) {
        break missingId;
      }

      // Eleven arguments in the constructor's order; the three RLinearLayouts and the three plain
      // TextViews could be swapped without a compile error.
      return new PayOrderGamePoolBinding((RLinearLayout) rootView, normalButton, preInstallButton,
          centerGuideline, tabLayout, gamesList, tabIndicator, tabMotion, gamePoolHint,
          normalLabel, preInstallLabel, recommendText);
    }
    // Resolves the numeric id left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
