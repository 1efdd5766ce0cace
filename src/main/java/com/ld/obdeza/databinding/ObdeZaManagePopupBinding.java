/*
 * Exposes the fifteen views of the yun_phone_manage_popup layout, a RConstraintLayout root with
 * buttons, image views, RLinearLayout containers, a RecyclerView, text views and two custom view
 * types from lib_common. Both inflate overloads inflate the layout and hand the root to bind. bind
 * resolves fourteen child ids in a fixed order, stops at the first one not found and reports it by
 * resource name. Only after every lookup succeeds does it build the instance, so a returned
 * binding never holds a null field.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.lib_common.ui.view.PhoneLabelView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaManagePopupBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RTextView btnCancelAuthorize;

  @NonNull
  public final RLinearLayout clCopy;

  @NonNull
  public final DeviceIconSquareView flDeviceIcon;

  @NonNull
  public final ImageView igClose;

  @NonNull
  public final ImageView ivAuthorizeStatus;

  @NonNull
  public final ImageView ivEditPhoneName;

  @NonNull
  public final RLinearLayout llTR;

  @NonNull
  public final RLinearLayout rfAuthorize;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final TextView tvAuthorizeEndTime;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final PhoneLabelView tvNoRootLabel;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Stores the references as given and performs no checks itself; code that calls it instead of
   * bind must pass views taken from the same tree.
   */
  public ObdeZaManagePopupBinding(@NonNull RConstraintLayout rootView,
      @NonNull RTextView btnCancelAuthorize, @NonNull RLinearLayout clCopy,
      @NonNull DeviceIconSquareView flDeviceIcon, @NonNull ImageView igClose,
      @NonNull ImageView ivAuthorizeStatus, @NonNull ImageView ivEditPhoneName,
      @NonNull RLinearLayout llTR, @NonNull RLinearLayout rfAuthorize,
      @NonNull RecyclerView rvFunction, @NonNull TextView tvAuthorizeEndTime,
      @NonNull TextView tvDeviceId, @NonNull PhoneLabelView tvNoRootLabel,
      @NonNull TextView tvRemainTime, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.btnCancelAuthorize = btnCancelAuthorize;
    this.clCopy = clCopy;
    this.flDeviceIcon = flDeviceIcon;
    this.igClose = igClose;
    this.ivAuthorizeStatus = ivAuthorizeStatus;
    this.ivEditPhoneName = ivEditPhoneName;
    this.llTR = llTR;
    this.rfAuthorize = rfAuthorize;
    this.rvFunction = rvFunction;
    this.tvAuthorizeEndTime = tvAuthorizeEndTime;
    this.tvDeviceId = tvDeviceId;
    this.tvNoRootLabel = tvNoRootLabel;
    this.tvRemainTime = tvRemainTime;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaManagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaManagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can build layout params; the actual attach is the
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.yun_phone_manage_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaManagePopupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed;
    // lookups after a failure are never run, so at most one missing id is reported per call.
    missingId: {
      id = R.id.btn_cancel_authorize;
      RTextView btnCancelAuthorize = (RTextView) rootView.findViewById(id);
      if (btnCancelAuthorize == null) {
        break missingId;
      }

      id = R.id.cl_copy;
      RLinearLayout clCopy = (RLinearLayout) rootView.findViewById(id);
      if (clCopy == null) {
        break missingId;
      }

      id = R.id.fl_device_icon;
      // The custom view types are enforced by these casts; if the layout declares another class
      // under fl_device_icon, bind throws ClassCastException rather than taking the missing-id
      // path.
      DeviceIconSquareView flDeviceIcon = (DeviceIconSquareView) rootView.findViewById(id);
      if (flDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ig_close;
      ImageView igClose = (ImageView) rootView.findViewById(id);
      if (igClose == null) {
        break missingId;
      }

      id = R.id.iv_authorize_status;
      ImageView ivAuthorizeStatus = (ImageView) rootView.findViewById(id);
      if (ivAuthorizeStatus == null) {
        break missingId;
      }

      id = R.id.iv_edit_phone_name;
      ImageView ivEditPhoneName = (ImageView) rootView.findViewById(id);
      if (ivEditPhoneName == null) {
        break missingId;
      }

      id = R.id.ll_t_r;
      // The field name llTR comes from the id ll_t_r, and the lookup is a required one like every
      // other in this block.
      RLinearLayout llTR = (RLinearLayout) rootView.findViewById(id);
      if (llTR == null) {
        break missingId;
      }

      id = R.id.rf_authorize;
      RLinearLayout rfAuthorize = (RLinearLayout) rootView.findViewById(id);
      if (rfAuthorize == null) {
        break missingId;
      }

      id = R.id.rv_function;
      RecyclerView rvFunction = (RecyclerView) rootView.findViewById(id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.tv_authorize_end_time;
      TextView tvAuthorizeEndTime = (TextView) rootView.findViewById(id);
      if (tvAuthorizeEndTime == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = (TextView) rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_no_root_label;
      // PhoneLabelView is the second custom type; a mismatch fails the same way as the
      // DeviceIconSquareView cast.
      PhoneLabelView tvNoRootLabel = (PhoneLabelView) rootView.findViewById(id);
      if (tvNoRootLabel == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = (TextView) rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = (TextView) rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The root cast to RConstraintLayout happens last, so a wrong root type is only detected
      // once all fourteen children have been found.
      return new ObdeZaManagePopupBinding((RConstraintLayout) rootView, btnCancelAuthorize,
          clCopy, flDeviceIcon, igClose, ivAuthorizeStatus, ivEditPhoneName, llTR, rfAuthorize,
          rvFunction, tvAuthorizeEndTime, tvDeviceId, tvNoRootLabel, tvRemainTime, tvTypeName);
    }
    // getResourceName returns the full package-qualified name for id, so the message points to the
    // exact resource that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
