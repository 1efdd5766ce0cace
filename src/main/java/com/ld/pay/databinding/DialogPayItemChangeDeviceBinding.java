/*
 * Binds the views of the dialog_pay_item_change_device layout to typed fields. inflate builds the
 * view tree and passes it to bind, which looks up each child by id and builds the holder. getRoot
 * hands back the root LinearLayout. The holder keeps no other state, and each field points into
 * the tree under that root.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.pay.R;

public final class DialogPayItemChangeDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DeviceIconSquareView ivNewDevice;

  @NonNull
  public final DeviceIconSquareView ivOldDevice;

  @NonNull
  public final TextView tvChangeNum;

  @NonNull
  public final TextView tvNewModel;

  @NonNull
  public final TextView tvNewVip;

  @NonNull
  public final TextView tvOldModel;

  @NonNull
  public final TextView tvOldVip;

  public DialogPayItemChangeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceIconSquareView ivNewDevice, @NonNull DeviceIconSquareView ivOldDevice,
      @NonNull TextView tvChangeNum, @NonNull TextView tvNewModel, @NonNull TextView tvNewVip,
      @NonNull TextView tvOldModel, @NonNull TextView tvOldVip) {
    this.rootView = rootView;
    this.ivNewDevice = ivNewDevice;
    this.ivOldDevice = ivOldDevice;
    this.tvChangeNum = tvChangeNum;
    this.tvNewModel = tvNewModel;
    this.tvNewVip = tvNewVip;
    this.tvOldModel = tvOldModel;
    this.tvOldVip = tvOldVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayItemChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent to attach to, so this passes null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayItemChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root rather than the
    // parent; the root is added to the parent afterward only when asked.
    View root = inflater.inflate(R.layout.dialog_pay_item_change_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayItemChangeDeviceBinding bind(@NonNull View rootView) {
    // Each lookup sets missingId before its find, so a break out of the labeled block leaves it
    // naming the first view that was absent.
    String missingId;
    // Lookups run in field order and stop at the first missing id. For example, if tv_change_num
    // is absent, both icon views are found and the exception names "tvChangeNum".
    missingId: {
      missingId = "ivNewDevice";
      DeviceIconSquareView ivNewDevice = rootView.findViewById(R.id.iv_new_device);
      if (ivNewDevice == null) {
        break missingId;
      }

      missingId = "ivOldDevice";
      DeviceIconSquareView ivOldDevice = rootView.findViewById(R.id.iv_old_device);
      if (ivOldDevice == null) {
        break missingId;
      }

      missingId = "tvChangeNum";
      TextView tvChangeNum = rootView.findViewById(R.id.tv_change_num);
      if (tvChangeNum == null) {
        break missingId;
      }

      missingId = "tvNewModel";
      TextView tvNewModel = rootView.findViewById(R.id.tv_new_model);
      if (tvNewModel == null) {
        break missingId;
      }

      missingId = "tvNewVip";
      TextView tvNewVip = rootView.findViewById(R.id.tv_new_vip);
      if (tvNewVip == null) {
        break missingId;
      }

      missingId = "tvOldModel";
      TextView tvOldModel = rootView.findViewById(R.id.tv_old_model);
      if (tvOldModel == null) {
        break missingId;
      }

      missingId = "tvOldVip";
      TextView tvOldVip = rootView.findViewById(R.id.tv_old_vip);
      if (tvOldVip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogPayItemChangeDeviceBinding((LinearLayout) rootView, ivNewDevice,
          ivOldDevice, tvChangeNum, tvNewModel, tvNewVip, tvOldModel, tvOldVip);
    }
    // Only a break can reach this line, because the labeled block otherwise ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
