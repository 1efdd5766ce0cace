/*
 * Wraps the device_add_time_input layout: an EditText for hours and a description label under a
 * LinearLayout root. inflate loads the layout and passes its root to bind. bind finds both
 * children by id, throws if one is missing, and stores the three views in final fields.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class DeviceAddTimeInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etHours;

  @NonNull
  public final TextView tvDesc;

  public DeviceAddTimeInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etHours,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.etHours = etHours;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAddTimeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not added
    // anywhere, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAddTimeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_add_time_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAddTimeInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_hours;
      EditText etHours = (EditText) rootView.findViewById(id);
      if (etHours == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DeviceAddTimeInputBinding((LinearLayout) rootView, etHours, tvDesc);
    }
    // getResourceName yields the full package:type/entry name. For example, a missing tv_desc
    // reports "Missing required view with ID: package:id/tv_desc", where package is the resource
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
