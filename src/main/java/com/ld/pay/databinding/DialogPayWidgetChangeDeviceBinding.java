/*
 * Holds typed references to the views of the dialog_pay_widget_change_device layout, which has a
 * LinearLayout root. Both inflate overloads build the view tree and hand it to bind. bind can also
 * be called alone on a tree that was inflated elsewhere. It looks up each of the twelve required
 * children by ID and passes them all to the constructor. The binding keeps no state beyond these
 * final fields, so one instance stays tied to one view tree for its whole life.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.lib_common.ui.view.PhoneLabelView;
import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogPayWidgetChangeDeviceBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to LinearLayout. getRoot returns it to callers that
   * add the layout to a hierarchy.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DeviceIconSquareView ivNewDevice;

  @NonNull
  public final DeviceIconSquareView ivOldDevice;

  @NonNull
  public final RConstraintLayout layoutNewDevice;

  @NonNull
  public final RConstraintLayout layoutOldDevice;

  @NonNull
  public final FrameLayout layoutUpgrade;

  @NonNull
  public final TextView tvChangeNum;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final PhoneLabelView tvNewLabel;

  @NonNull
  public final TextView tvNewModel;

  @NonNull
  public final TextView tvOldCount;

  @NonNull
  public final PhoneLabelView tvOldLabel;

  @NonNull
  public final TextView tvOldModel;

  /**
   * Stores the views as given with no checks. Only instances made through bind are guaranteed to
   * have every field non-null.
   */
  public DialogPayWidgetChangeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceIconSquareView ivNewDevice, @NonNull DeviceIconSquareView ivOldDevice,
      @NonNull RConstraintLayout layoutNewDevice, @NonNull RConstraintLayout layoutOldDevice,
      @NonNull FrameLayout layoutUpgrade, @NonNull TextView tvChangeNum,
      @NonNull TextView tvNewCount, @NonNull PhoneLabelView tvNewLabel,
      @NonNull TextView tvNewModel, @NonNull TextView tvOldCount,
      @NonNull PhoneLabelView tvOldLabel, @NonNull TextView tvOldModel) {
    this.rootView = rootView;
    this.ivNewDevice = ivNewDevice;
    this.ivOldDevice = ivOldDevice;
    this.layoutNewDevice = layoutNewDevice;
    this.layoutOldDevice = layoutOldDevice;
    this.layoutUpgrade = layoutUpgrade;
    this.tvChangeNum = tvChangeNum;
    this.tvNewCount = tvNewCount;
    this.tvNewLabel = tvNewLabel;
    this.tvNewModel = tvNewModel;
    this.tvOldCount = tvOldCount;
    this.tvOldLabel = tvOldLabel;
    this.tvOldModel = tvOldModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayWidgetChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayWidgetChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent, when given, only supplies layout
    // params. LayoutInflater returns the parent instead of the layout root when it attaches, so
    // attaching by hand on the next lines keeps bind working on the root.
    View root = inflater.inflate(R.layout.dialog_pay_widget_change_device, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayWidgetChangeDeviceBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the ID of the view that was
    // not found.
    int id;
    // Every failed lookup leaves this labeled block and falls through to the single throw below.
    // The return inside the block is reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.iv_new_device;
      // findViewById searches rootView and all its descendants and returns null when nothing
      // matches. The checks run in this fixed order, so if several views are missing, the first
      // one in the order is the one reported.
      DeviceIconSquareView ivNewDevice = rootView.findViewById(id);
      if (ivNewDevice == null) {
        break missingId;
      }

      id = R.id.iv_old_device;
      DeviceIconSquareView ivOldDevice = rootView.findViewById(id);
      if (ivOldDevice == null) {
        break missingId;
      }

      id = R.id.layout_new_device;
      RConstraintLayout layoutNewDevice = rootView.findViewById(id);
      if (layoutNewDevice == null) {
        break missingId;
      }

      id = R.id.layout_old_device;
      RConstraintLayout layoutOldDevice = rootView.findViewById(id);
      if (layoutOldDevice == null) {
        break missingId;
      }

      id = R.id.layout_upgrade;
      FrameLayout layoutUpgrade = rootView.findViewById(id);
      if (layoutUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_change_num;
      TextView tvChangeNum = rootView.findViewById(id);
      if (tvChangeNum == null) {
        break missingId;
      }

      id = R.id.tv_new_count;
      TextView tvNewCount = rootView.findViewById(id);
      if (tvNewCount == null) {
        break missingId;
      }

      id = R.id.tv_new_label;
      PhoneLabelView tvNewLabel = rootView.findViewById(id);
      if (tvNewLabel == null) {
        break missingId;
      }

      id = R.id.tv_new_model;
      TextView tvNewModel = rootView.findViewById(id);
      if (tvNewModel == null) {
        break missingId;
      }

      id = R.id.tv_old_count;
      TextView tvOldCount = rootView.findViewById(id);
      if (tvOldCount == null) {
        break missingId;
      }

      id = R.id.tv_old_label;
      PhoneLabelView tvOldLabel = rootView.findViewById(id);
      if (tvOldLabel == null) {
        break missingId;
      }

      id = R.id.tv_old_model;
      TextView tvOldModel = rootView.findViewById(id);
      if (tvOldModel == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout, for example a
      // child view instead of the layout root.
      return new DialogPayWidgetChangeDeviceBinding((LinearLayout) rootView, ivNewDevice,
          ivOldDevice, layoutNewDevice, layoutOldDevice, layoutUpgrade, tvChangeNum, tvNewCount,
          tvNewLabel, tvNewModel, tvOldCount, tvOldLabel, tvOldModel);
    }
    // Converts the numeric ID to its full resource name in package:id/name form, so a missing
    // tv_old_model is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
