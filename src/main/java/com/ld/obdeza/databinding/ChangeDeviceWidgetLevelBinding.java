/*
 * Wraps the change_device_widget_level layout. inflate loads the layout and hands its root to
 * bind. bind looks up the level image and the level text under that root and throws if either is
 * absent. The resulting object keeps the three views in final fields for callers to use directly.
 * DialogChangeDeviceConfigBinding also uses this class: its bind passes its ll_level view here.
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
import com.ruffian.library.widget.RLinearLayout;

public final class ChangeDeviceWidgetLevelBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvLevel;

  public ChangeDeviceWidgetLevelBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivLevel, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeDeviceWidgetLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeDeviceWidgetLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is requested. That way it returns the
    // layout's own root rather than the parent, and the root is the view bind needs. The parent,
    // if given, still supplies layout params.
    View root = inflater.inflate(R.layout.change_device_widget_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeDeviceWidgetLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = (ImageView) rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      // The root must be an RLinearLayout, or this cast throws ClassCastException.
      return new ChangeDeviceWidgetLevelBinding((RLinearLayout) rootView, ivLevel, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
