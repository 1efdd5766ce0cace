/*
 * Holds typed references to the views of one row of the adapter_authorize_phone_list layout, whose
 * root is an RLinearLayout from the ruffian widget library. The inflate overloads create the row,
 * optionally add it to a parent, and pass it to bind. bind finds the fourteen children by id in a
 * fixed order and throws on the first missing one. Field names differ from the layout ids
 * (btn_add_time becomes addTimeButton, iv_select becomes selectIcon), so bind is the place that
 * maps each field to its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class AdapterAuthorizePhoneListBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RTextView addTimeButton;

  @NonNull
  public final RTextView cancelAuthorizeButton;

  @NonNull
  public final ImageView selectDescIcon;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final LinearLayout deviceInfoLine;

  /**
   * Typed as ConstraintLayout; a view of another class under rl_select_single_device fails the
   * cast in bind.
   */
  @NonNull
  public final ConstraintLayout singleDeviceSelect;

  /**
   * An RTextView, unlike the plain TextView fields around it; bind requires that class under
   * tv_android_version.
   */
  @NonNull
  public final RTextView androidVersion;

  @NonNull
  public final TextView authorizeEndTime;

  @NonNull
  public final TextView authorizeLendTime;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView endTips;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userIdTitle;

  /**
   * Stores the given views as they are; only bind checks them for null, so callers using the
   * constructor directly must pass views they have already found.
   */
  public AdapterAuthorizePhoneListBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView addTimeButton, @NonNull RTextView cancelAuthorizeButton,
      @NonNull ImageView selectDescIcon, @NonNull ImageView selectIcon,
      @NonNull LinearLayout deviceInfoLine, @NonNull ConstraintLayout singleDeviceSelect,
      @NonNull RTextView androidVersion, @NonNull TextView authorizeEndTime,
      @NonNull TextView authorizeLendTime, @NonNull TextView deviceId, @NonNull TextView endTips,
      @NonNull TextView typeName, @NonNull TextView userId, @NonNull TextView userIdTitle) {
    this.rootView = rootView;
    this.addTimeButton = addTimeButton;
    this.cancelAuthorizeButton = cancelAuthorizeButton;
    this.selectDescIcon = selectDescIcon;
    this.selectIcon = selectIcon;
    this.deviceInfoLine = deviceInfoLine;
    this.singleDeviceSelect = singleDeviceSelect;
    this.androidVersion = androidVersion;
    this.authorizeEndTime = authorizeEndTime;
    this.authorizeLendTime = authorizeLendTime;
    this.deviceId = deviceId;
    this.endTips = endTips;
    this.typeName = typeName;
    this.userId = userId;
    this.userIdTitle = userIdTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAuthorizePhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with no container layout params; list adapters usually use the
    // three-argument form with the parent instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAuthorizePhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the call returns the row root and not the parent, which
    // bind depends on to cast it to RLinearLayout.
    View root = inflater.inflate(R.layout.adapter_authorize_phone_list, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be the row's RLinearLayout, but that cast runs only at the return, so a wrong
   * root type still gets all fourteen lookups first.
   */
  @NonNull
  public static AdapterAuthorizePhoneListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Stops at the first break: if btn_add_time and tv_user_id are both missing, only
      // btn_add_time appears in the error.
      id = R.id.btn_add_time;
      RTextView addTimeButton = rootView.findViewById(id);
      if (addTimeButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel_authorize;
      RTextView cancelAuthorizeButton = rootView.findViewById(id);
      if (cancelAuthorizeButton == null) {
        break missingId;
      }

      id = R.id.ig_select_desc;
      ImageView selectDescIcon = rootView.findViewById(id);
      if (selectDescIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.line_device_info;
      LinearLayout deviceInfoLine = rootView.findViewById(id);
      if (deviceInfoLine == null) {
        break missingId;
      }

      id = R.id.rl_select_single_device;
      ConstraintLayout singleDeviceSelect = rootView.findViewById(id);
      if (singleDeviceSelect == null) {
        break missingId;
      }

      id = R.id.tv_android_version;
      RTextView androidVersion = rootView.findViewById(id);
      if (androidVersion == null) {
        break missingId;
      }

      id = R.id.tv_authorize_end_time;
      TextView authorizeEndTime = rootView.findViewById(id);
      if (authorizeEndTime == null) {
        break missingId;
      }

      id = R.id.tv_authorize_lend_time;
      TextView authorizeLendTime = rootView.findViewById(id);
      if (authorizeLendTime == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView deviceId = rootView.findViewById(id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.tv_end_tips;
      TextView endTips = rootView.findViewById(id);
      if (endTips == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView typeName = rootView.findViewById(id);
      if (typeName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.tv_user_id_title;
      TextView userIdTitle = rootView.findViewById(id);
      if (userIdTitle == null) {
        break missingId;
      }

      // Reached only after every lookup passed, so each argument is non-null; the root cast here
      // throws ClassCastException if the layout root changed type.
      return new AdapterAuthorizePhoneListBinding((RLinearLayout) rootView, addTimeButton,
          cancelAuthorizeButton, selectDescIcon, selectIcon, deviceInfoLine, singleDeviceSelect,
          androidVersion, authorizeEndTime, authorizeLendTime, deviceId, endTips, typeName, userId,
          userIdTitle);
    }
    // getResourceName yields the package:id/entry form of the id saved before the break, giving a
    // readable message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
