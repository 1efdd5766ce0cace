/*
 * Binds layout R.layout.yun_phone_control_popup: a ConstraintLayout root and thirty-three required
 * children. The children include plain Views and widgets from lib_common, the ruffian widget
 * library and the blurview library, plus ObdeZaOperateButton. inflate builds the tree and bind
 * resolves every child by ID in field order before calling the constructor. The first missing ID
 * stops bind with a NullPointerException naming it. Each successful binding therefore holds
 * non-null references to every listed view of one tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.lib_common.ui.view.PhoneLabelView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.ObdeZaOperateButton;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import eightbitlab.com.blurview.BlurView;

public final class ObdeZaControlPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The views under btn_exit, btn_home and btn_menu must each be an ObdeZaOperateButton or a
   * subclass, because bind assigns the generic findViewById result to this type and any other
   * class throws ClassCastException there.
   */
  @NonNull
  public final ObdeZaOperateButton btnExit;

  @NonNull
  public final ObdeZaOperateButton btnHome;

  @NonNull
  public final ObdeZaOperateButton btnMenu;

  @NonNull
  public final RConstraintLayout clChangeRatio;

  @NonNull
  public final RConstraintLayout clChunk1;

  @NonNull
  public final RConstraintLayout clChunk3;

  @NonNull
  public final RConstraintLayout clClearCache;

  /**
   * Holds a BlurView from the blurview library, so the view with ID iv_blur must be of that class
   * for bind to succeed.
   */
  @NonNull
  public final BlurView ivBlur;

  @NonNull
  public final ImageView ivClearCache;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGroupToggle;

  /**
   * Typed as DeviceIconSquareView from lib_common; bind fails with ClassCastException if iv_phone
   * is any other view class.
   */
  @NonNull
  public final DeviceIconSquareView ivPhone;

  @NonNull
  public final ImageView ivRatio;

  @NonNull
  public final ImageView ivScreenshot;

  /**
   * layerClose, layerCloseB and layerCloseT are declared as plain View, so any widget under those
   * IDs satisfies bind; only their presence is checked.
   */
  @NonNull
  public final View layerClose;

  @NonNull
  public final View layerCloseB;

  @NonNull
  public final View layerCloseT;

  @NonNull
  public final RLinearLayout llMoreSetting;

  @NonNull
  public final LinearLayout llScreenshot;

  /**
   * Unlike rlBottomControl in the change-device popup binding, this one is a LinearLayout child
   * found by the ID rl_bottom_control, not the root itself.
   */
  @NonNull
  public final LinearLayout rlBottomControl;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvClearCache2;

  /**
   * tvDeviceId and tvDeviceNum are AppCompatTextView rather than plain TextView, so code using
   * AppCompat-specific methods through these fields depends on the layout declaring that class or
   * a subclass.
   */
  @NonNull
  public final AppCompatTextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvDeviceNum;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final RTextView tvLoss;

  /**
   * Typed as PhoneLabelView from lib_common; the tv_no_root_label view must be that class.
   */
  @NonNull
  public final PhoneLabelView tvNoRootLabel;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvRatioValue;

  @NonNull
  public final RTextView tvSignal;

  /**
   * Declared as plain View, so bind checks only that v_bottom_placeholder exists, whatever its
   * widget class.
   */
  @NonNull
  public final View vBottomPlaceholder;

  /**
   * Parameters come in the same order as the fields and as the lookups in bind. Many share a type,
   * for example the five ImageView and six TextView parameters. Swapping two of the same type
   * still compiles but silently points a field at the wrong view.
   */
  public ObdeZaControlPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ObdeZaOperateButton btnExit, @NonNull ObdeZaOperateButton btnHome,
      @NonNull ObdeZaOperateButton btnMenu, @NonNull RConstraintLayout clChangeRatio,
      @NonNull RConstraintLayout clChunk1, @NonNull RConstraintLayout clChunk3,
      @NonNull RConstraintLayout clClearCache, @NonNull BlurView ivBlur,
      @NonNull ImageView ivClearCache, @NonNull ImageView ivClose, @NonNull ImageView ivGroupToggle,
      @NonNull DeviceIconSquareView ivPhone, @NonNull ImageView ivRatio,
      @NonNull ImageView ivScreenshot, @NonNull View layerClose, @NonNull View layerCloseB,
      @NonNull View layerCloseT, @NonNull RLinearLayout llMoreSetting,
      @NonNull LinearLayout llScreenshot, @NonNull LinearLayout rlBottomControl,
      @NonNull RecyclerView rvDevices, @NonNull TextView tvClearCache,
      @NonNull TextView tvClearCache2, @NonNull AppCompatTextView tvDeviceId,
      @NonNull TextView tvDeviceName, @NonNull AppCompatTextView tvDeviceNum,
      @NonNull TextView tvGroupName, @NonNull RTextView tvLoss,
      @NonNull PhoneLabelView tvNoRootLabel,
      @NonNull TextView tvRatio, @NonNull TextView tvRatioValue, @NonNull RTextView tvSignal,
      @NonNull View vBottomPlaceholder) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnHome = btnHome;
    this.btnMenu = btnMenu;
    this.clChangeRatio = clChangeRatio;
    this.clChunk1 = clChunk1;
    this.clChunk3 = clChunk3;
    this.clClearCache = clClearCache;
    this.ivBlur = ivBlur;
    this.ivClearCache = ivClearCache;
    this.ivClose = ivClose;
    this.ivGroupToggle = ivGroupToggle;
    this.ivPhone = ivPhone;
    this.ivRatio = ivRatio;
    this.ivScreenshot = ivScreenshot;
    this.layerClose = layerClose;
    this.layerCloseB = layerCloseB;
    this.layerCloseT = layerCloseT;
    this.llMoreSetting = llMoreSetting;
    this.llScreenshot = llScreenshot;
    this.rlBottomControl = rlBottomControl;
    this.rvDevices = rvDevices;
    this.tvClearCache = tvClearCache;
    this.tvClearCache2 = tvClearCache2;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNum = tvDeviceNum;
    this.tvGroupName = tvGroupName;
    this.tvLoss = tvLoss;
    this.tvNoRootLabel = tvNoRootLabel;
    this.tvRatio = tvRatio;
    this.tvRatioValue = tvRatioValue;
    this.tvSignal = tvSignal;
    this.vBottomPlaceholder = vBottomPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The caller attaches this root to a window or container; the single-argument inflate does not
    // attach it.
    return rootView;
  }

  @NonNull
  public static ObdeZaControlPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no parent layout params for the root and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaControlPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind to cast, while the
    // parent, if given, still supplies layout params. attachToParent true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.yun_phone_control_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaControlPopupBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID of the first required view
    // that was not found.
    int id;
    // Thirty-three checks run in field order; the first null breaks out of this block, so later
    // IDs are never looked up and only one missing view is reported per call.
    missingId: {
      id = R.id.btn_exit;
      ObdeZaOperateButton btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ObdeZaOperateButton btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ObdeZaOperateButton btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.cl_change_ratio;
      RConstraintLayout clChangeRatio = rootView.findViewById(id);
      if (clChangeRatio == null) {
        break missingId;
      }

      id = R.id.cl_chunk1;
      RConstraintLayout clChunk1 = rootView.findViewById(id);
      if (clChunk1 == null) {
        break missingId;
      }

      id = R.id.cl_chunk3;
      RConstraintLayout clChunk3 = rootView.findViewById(id);
      if (clChunk3 == null) {
        break missingId;
      }

      id = R.id.cl_clear_cache;
      RConstraintLayout clClearCache = rootView.findViewById(id);
      if (clClearCache == null) {
        break missingId;
      }

      // The findViewById result is cast to the declared type on assignment; a view of another
      // class under iv_blur throws ClassCastException here instead of the missing-view error.
      id = R.id.iv_blur;
      BlurView ivBlur = rootView.findViewById(id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_clear_cache;
      ImageView ivClearCache = rootView.findViewById(id);
      if (ivClearCache == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_group_toggle;
      ImageView ivGroupToggle = rootView.findViewById(id);
      if (ivGroupToggle == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      DeviceIconSquareView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_ratio;
      ImageView ivRatio = rootView.findViewById(id);
      if (ivRatio == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = rootView.findViewById(id);
      if (ivScreenshot == null) {
        break missingId;
      }

      // Assigned to plain View, so this lookup and the two after it can fail only by absence,
      // never by type.
      id = R.id.layer_close;
      View layerClose = rootView.findViewById(id);
      if (layerClose == null) {
        break missingId;
      }

      id = R.id.layer_close_b;
      View layerCloseB = rootView.findViewById(id);
      if (layerCloseB == null) {
        break missingId;
      }

      id = R.id.layer_close_t;
      View layerCloseT = rootView.findViewById(id);
      if (layerCloseT == null) {
        break missingId;
      }

      id = R.id.ll_more_setting;
      RLinearLayout llMoreSetting = rootView.findViewById(id);
      if (llMoreSetting == null) {
        break missingId;
      }

      id = R.id.ll_screenshot;
      LinearLayout llScreenshot = rootView.findViewById(id);
      if (llScreenshot == null) {
        break missingId;
      }

      // Found by ID inside the tree; any LinearLayout subclass under rl_bottom_control is
      // accepted.
      id = R.id.rl_bottom_control;
      LinearLayout rlBottomControl = rootView.findViewById(id);
      if (rlBottomControl == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = rootView.findViewById(id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = rootView.findViewById(id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache2;
      TextView tvClearCache2 = rootView.findViewById(id);
      if (tvClearCache2 == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      AppCompatTextView tvDeviceNum = rootView.findViewById(id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_loss;
      RTextView tvLoss = rootView.findViewById(id);
      if (tvLoss == null) {
        break missingId;
      }

      id = R.id.tv_no_root_label;
      PhoneLabelView tvNoRootLabel = rootView.findViewById(id);
      if (tvNoRootLabel == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = rootView.findViewById(id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_ratio_value;
      TextView tvRatioValue = rootView.findViewById(id);
      if (tvRatioValue == null) {
        break missingId;
      }

      id = R.id.tv_signal;
      RTextView tvSignal = rootView.findViewById(id);
      if (tvSignal == null) {
        break missingId;
      }

      id = R.id.v_bottom_placeholder;
      View vBottomPlaceholder = rootView.findViewById(id);
      if (vBottomPlaceholder == null) {
        break missingId;
      }

      // All thirty-three children were found; the root must be a ConstraintLayout or a subclass,
      // and another type throws ClassCastException here.
      return new ObdeZaControlPopupBinding((ConstraintLayout) rootView, btnExit, btnHome, btnMenu,
          clChangeRatio, clChunk1, clChunk3, clClearCache, ivBlur, ivClearCache, ivClose,
          ivGroupToggle, ivPhone, ivRatio, ivScreenshot, layerClose, layerCloseB, layerCloseT,
          llMoreSetting, llScreenshot, rlBottomControl, rvDevices, tvClearCache, tvClearCache2,
          tvDeviceId, tvDeviceName, tvDeviceNum, tvGroupName, tvLoss, tvNoRootLabel, tvRatio,
          tvRatioValue, tvSignal, vBottomPlaceholder);
    }
    // getResourceName converts the failing ID to its full resource name for the message; an ID
    // that these resources do not know would make that call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
