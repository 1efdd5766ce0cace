/*
 * Binds a selected-device row with an RConstraintLayout root. The row holds a ConstraintLayout
 * Group, a device icon view, a right arrow icon and five texts: device id, device name,
 * left-select label, multi-device label and remaining duration. inflate builds the tree and passes
 * the root to bind. bind looks up eight children by id, stops at the first missing one, and caches
 * all of them in final fields.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ObdeZaSelectedItemBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final Group selectedGroup;

  @NonNull
  public final DeviceIconSquareView iconView;

  @NonNull
  public final ImageView moreRightIcon;

  @NonNull
  public final TextView deviceIdText;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView leftSelectText;

  @NonNull
  public final TextView multiDeviceText;

  @NonNull
  public final TextView remainingDurationText;

  public ObdeZaSelectedItemBinding(@NonNull RConstraintLayout rootView,
      @NonNull Group selectedGroup, @NonNull DeviceIconSquareView iconView,
      @NonNull ImageView moreRightIcon, @NonNull TextView deviceIdText,
      @NonNull TextView deviceNameText, @NonNull TextView leftSelectText,
      @NonNull TextView multiDeviceText, @NonNull TextView remainingDurationText) {
    this.rootView = rootView;
    this.selectedGroup = selectedGroup;
    this.iconView = iconView;
    this.moreRightIcon = moreRightIcon;
    this.deviceIdText = deviceIdText;
    this.deviceNameText = deviceNameText;
    this.leftSelectText = leftSelectText;
    this.multiDeviceText = multiDeviceText;
    this.remainingDurationText = remainingDurationText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent-derived layout params and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater only borrows parent for layout params; addView below
    // attaches the root only when asked.
    View root = inflater.inflate(R.layout.yun_phone_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaSelectedItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // A ConstraintLayout Group applies its visibility to the views it references, so changing
      // selectedGroup can show or hide several views of this row at once.
      id = R.id.group_selected;
      Group selectedGroup = rootView.findViewById(id);
      if (selectedGroup == null) {
        break missingId;
      }

      // The id iv_icon is assigned to DeviceIconSquareView here. A view with this id of another
      // class in this layout would throw ClassCastException instead of taking the missing-id path.
      id = R.id.iv_icon;
      DeviceIconSquareView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iv_more_right;
      ImageView moreRightIcon = rootView.findViewById(id);
      if (moreRightIcon == null) {
        break missingId;
      }

      // The eight lookups stop at the first absent view. For example, if both tv_device_id and
      // tv_device_name are missing, only tv_device_id is reported.
      id = R.id.tv_device_id;
      TextView deviceIdText = rootView.findViewById(id);
      if (deviceIdText == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView deviceNameText = rootView.findViewById(id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.tv_left_select;
      TextView leftSelectText = rootView.findViewById(id);
      if (leftSelectText == null) {
        break missingId;
      }

      id = R.id.tv_multi_device;
      TextView multiDeviceText = rootView.findViewById(id);
      if (multiDeviceText == null) {
        break missingId;
      }

      id = R.id.tv_remaining_duration;
      TextView remainingDurationText = rootView.findViewById(id);
      if (remainingDurationText == null) {
        break missingId;
      }

      // The cast requires the row's root to be an RConstraintLayout.
      return new ObdeZaSelectedItemBinding((RConstraintLayout) rootView, selectedGroup, iconView,
          moreRightIcon, deviceIdText, deviceNameText, leftSelectText, multiDeviceText,
          remainingDurationText);
    }
    // The full package:type/entry name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
