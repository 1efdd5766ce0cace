/*
 * Wraps the views of the adapter_yun_phone_control_device layout: an RLinearLayout row with a
 * DeviceIconSquareView and three text views. inflate builds that tree and forwards its root to
 * bind. bind resolves the four children by ID in order and returns a fully populated holder, or
 * throws for the first one not found.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class AdapterObdeZaControlDeviceBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final DeviceIconSquareView ivIcon;

  @NonNull
  public final RTextView tvCurrentDevice;

  /**
   * Typed as AppCompatTextView, so the view with ID tv_device_id must be that class or a subclass.
   * Otherwise the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDeviceId;

  @NonNull
  public final TextView tvName;

  public AdapterObdeZaControlDeviceBinding(@NonNull RLinearLayout rootView,
      @NonNull DeviceIconSquareView ivIcon, @NonNull RTextView tvCurrentDevice,
      @NonNull AppCompatTextView tvDeviceId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvDeviceId = tvDeviceId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterObdeZaControlDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterObdeZaControlDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates adapter_yun_phone_control_device. Because attachToParent is forced to false, the
    // result is the row's root, not the parent.
    View root = inflater.inflate(R.layout.adapter_yun_phone_control_device, parent, false);
    // When attachToParent is true, parent must be non-null, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterObdeZaControlDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null one breaks out. So if both tv_device_id and
    // tv_name are absent, the message names tv_device_id.
    missingId: {
      id = R.id.iv_icon;
      DeviceIconSquareView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      RTextView tvCurrentDevice = rootView.findViewById(id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterObdeZaControlDeviceBinding((RLinearLayout) rootView, ivIcon,
          tvCurrentDevice, tvDeviceId, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
