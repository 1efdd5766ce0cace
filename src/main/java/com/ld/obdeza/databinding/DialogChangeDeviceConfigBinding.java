/*
 * Wraps the change-device-config dialog layout. inflate loads it, and bind runs thirteen lookups
 * in a fixed order, stopping at the first absent id and throwing with its resource name. Two
 * lookups, game_pool_layout and ll_level, are found as plain views and then passed to their own
 * bindings' bind. As a result, gamePoolLayout and llLevel hold sub-binding objects rather than
 * views. A failed check inside either sub-bind throws from there, before the lookups that follow
 * it in this method run. All fields are final, so the references never change after construction.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.lib_common.ui.view.PhoneLabelView;
import com.ld.pay.databinding.DialogPayWidgetGamePoolBinding;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class DialogChangeDeviceConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView btnConfirm;

  @NonNull
  public final ConstraintLayout clDeviceInfo;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Holds a binding object for the game pool layout, not a view; its own fields reach the views
   * inside it.
   */
  @NonNull
  public final DialogPayWidgetGamePoolBinding gamePoolLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final DeviceIconSquareView ivDeviceIcon;

  /**
   * Nested binding for the level widget; llLevel.getRoot() returns the RLinearLayout that the
   * ll_level id resolves to.
   */
  @NonNull
  public final ChangeDeviceWidgetLevelBinding llLevel;

  @NonNull
  public final PhoneLabelView tvPhoneLabel;

  @NonNull
  public final TextView tvPhoneModel;

  @NonNull
  public final TextView tvPhoneOs;

  @NonNull
  public final TextView tvPreInstallTitle;

  @NonNull
  public final TextView tvTitleLabel;

  @NonNull
  public final RView vipBg;

  public DialogChangeDeviceConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView btnConfirm, @NonNull ConstraintLayout clDeviceInfo,
      @NonNull FrameLayout flBottom, @NonNull DialogPayWidgetGamePoolBinding gamePoolLayout,
      @NonNull ImageView ivClose, @NonNull DeviceIconSquareView ivDeviceIcon,
      @NonNull ChangeDeviceWidgetLevelBinding llLevel, @NonNull PhoneLabelView tvPhoneLabel,
      @NonNull TextView tvPhoneModel, @NonNull TextView tvPhoneOs,
      @NonNull TextView tvPreInstallTitle, @NonNull TextView tvTitleLabel, @NonNull RView vipBg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clDeviceInfo = clDeviceInfo;
    this.flBottom = flBottom;
    this.gamePoolLayout = gamePoolLayout;
    this.ivClose = ivClose;
    this.ivDeviceIcon = ivDeviceIcon;
    this.llLevel = llLevel;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPhoneModel = tvPhoneModel;
    this.tvPhoneOs = tvPhoneOs;
    this.tvPreInstallTitle = tvPreInstallTitle;
    this.tvTitleLabel = tvTitleLabel;
    this.vipBg = vipBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated LinearLayout instead of the parent, which
    // bind and its root cast rely on.
    View root = inflater.inflate(R.layout.dialog_change_device_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeDeviceConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      RTextView btnConfirm = (RTextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_device_info;
      ConstraintLayout clDeviceInfo = (ConstraintLayout) rootView.findViewById(id);
      if (clDeviceInfo == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = (FrameLayout) rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.game_pool_layout;
      // Kept as an untyped View and handed to DialogPayWidgetGamePoolBinding.bind. That method
      // checks the views inside it and throws on its own if one is absent, so such a failure names
      // an id from that layout.
      View gamePoolLayout = rootView.findViewById(id);
      if (gamePoolLayout == null) {
        break missingId;
      }
      DialogPayWidgetGamePoolBinding binding_gamePoolLayout = DialogPayWidgetGamePoolBinding.bind(gamePoolLayout);

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      DeviceIconSquareView ivDeviceIcon = (DeviceIconSquareView) rootView.findViewById(id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ll_level;
      View llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }
      // ChangeDeviceWidgetLevelBinding.bind needs iv_level and tv_level under this view and casts
      // it to RLinearLayout. ll_level must therefore be that type in the layout, or this line
      // throws.
      ChangeDeviceWidgetLevelBinding binding_llLevel = ChangeDeviceWidgetLevelBinding.bind(llLevel);

      id = R.id.tv_phone_label;
      PhoneLabelView tvPhoneLabel = (PhoneLabelView) rootView.findViewById(id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_model;
      TextView tvPhoneModel = (TextView) rootView.findViewById(id);
      if (tvPhoneModel == null) {
        break missingId;
      }

      id = R.id.tv_phone_os;
      TextView tvPhoneOs = (TextView) rootView.findViewById(id);
      if (tvPhoneOs == null) {
        break missingId;
      }

      id = R.id.tv_pre_install_title;
      TextView tvPreInstallTitle = (TextView) rootView.findViewById(id);
      if (tvPreInstallTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_label;
      TextView tvTitleLabel = (TextView) rootView.findViewById(id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      id = R.id.vip_bg;
      RView vipBg = (RView) rootView.findViewById(id);
      if (vipBg == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the TextView type,
      // so a swap would still compile but wire the wrong views.
      return new DialogChangeDeviceConfigBinding((LinearLayout) rootView, btnConfirm, clDeviceInfo,
          flBottom, binding_gamePoolLayout, ivClose, ivDeviceIcon, binding_llLevel, tvPhoneLabel,
          tvPhoneModel, tvPhoneOs, tvPreInstallTitle, tvTitleLabel, vipBg);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // tv_phone_os is absent, the three later lookups never run and the message names tv_phone_os.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
