/*
 * Binds the adapter_login_devices_manage layout, whose root is an RRelativeLayout, to one image
 * view and three text views. inflate builds the view tree and passes its root to bind, while bind
 * alone can wrap a tree inflated elsewhere. Either way the four children are found by ID, and a
 * missing one stops the method with an exception naming it.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class AdapterLoginDevicesManageBinding implements ViewBinding {
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final ImageView igMore;

  @NonNull
  public final TextView tvCurrentDevice;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvLoginTime;

  public AdapterLoginDevicesManageBinding(@NonNull RRelativeLayout rootView,
      @NonNull ImageView igMore, @NonNull TextView tvCurrentDevice,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvLoginTime) {
    this.rootView = rootView;
    this.igMore = igMore;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvDeviceModel = tvDeviceModel;
    this.tvLoginTime = tvLoginTime;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLoginDevicesManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLoginDevicesManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item's own root, which is what bind expects.
    // The parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.adapter_login_devices_manage, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLoginDevicesManageBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the constructor call to the throw below, and id still names the
    // lookup that failed. For example, it holds R.id.tv_device_model if ig_more and
    // tv_current_device were both found.
    missingId: {
      id = R.id.ig_more;
      ImageView igMore = rootView.findViewById(id);
      if (igMore == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      TextView tvCurrentDevice = rootView.findViewById(id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = rootView.findViewById(id);
      if (tvLoginTime == null) {
        break missingId;
      }

      // rootView is cast to RRelativeLayout, so a root of another type throws ClassCastException
      // rather than the missing-view exception.
      return new AdapterLoginDevicesManageBinding((RRelativeLayout) rootView, igMore,
          tvCurrentDevice, tvDeviceModel, tvLoginTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
