/*
 * Holds typed references to the RecyclerView and Toolbar of the act_devices_manage layout, under
 * its LinearLayout root. inflate builds the layout, and bind looks up rv_device_manage and then
 * toolbar. bind throws a NullPointerException naming the first id it can't find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ActDevicesManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceManage;

  @NonNull
  public final Toolbar toolbar;

  public ActDevicesManageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDeviceManage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvDeviceManage = rvDeviceManage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDevicesManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDevicesManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.act_devices_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDevicesManageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rv_device_manage;
      RecyclerView rvDeviceManage = rootView.findViewById(id);
      if (rvDeviceManage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The declared type is the androidx appcompat Toolbar. A framework Toolbar under this id
      // makes the assignment throw ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActDevicesManageBinding((LinearLayout) rootView, rvDeviceManage, toolbar);
    }
    // For example, if rv_device_manage is absent, toolbar is never searched and the message names
    // rv_device_manage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
