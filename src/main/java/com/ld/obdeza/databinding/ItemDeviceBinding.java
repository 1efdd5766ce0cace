/*
 * Binds the item_device tree, whose RConstraintLayout root holds a checkbox, an icon view, a label
 * view and three text views. inflate builds the tree and calls bind. bind looks up five children
 * by id and throws with the first one missing. The root is stored twice, as rootView and
 * contentLayout, so the two fields are the same object and no separate lookup exists for
 * contentLayout.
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
import com.ld.lib_common.ui.view.PhoneLabelView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RCheckBox checkBox;

  /**
   * Always the same instance as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final RConstraintLayout contentLayout;

  @NonNull
  public final DeviceIconSquareView phoneIcon;

  @NonNull
  public final AppCompatTextView deviceIdText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PhoneLabelView noRootLabel;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Takes contentLayout as a separate parameter, but bind always passes the root for it; a direct
   * caller could pass a different view.
   */
  public ItemDeviceBinding(@NonNull RConstraintLayout rootView, @NonNull RCheckBox checkBox,
      @NonNull RConstraintLayout contentLayout, @NonNull DeviceIconSquareView phoneIcon,
      @NonNull AppCompatTextView deviceIdText, @NonNull TextView nameText,
      @NonNull PhoneLabelView noRootLabel, @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.phoneIcon = phoneIcon;
    this.deviceIdText = deviceIdText;
    this.nameText = nameText;
    this.noRootLabel = noRootLabel;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root; attaching is done below only
    // when asked.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The lookups run in the order cb_button, tv_device_id, tv_name, tv_no_root_label, tv_time,
    // with iv_phone checked after cb_button, and the first one missing ends the block.
    missingId: {
      id = R.id.cb_button;
      RCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as contentLayout, so this step
      // can never cause a break. The cast throws ClassCastException at once if the root is not an
      // RConstraintLayout, before the remaining children are checked.
      RConstraintLayout contentLayout = (RConstraintLayout) rootView;

      id = R.id.iv_phone;
      DeviceIconSquareView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView deviceIdText = rootView.findViewById(id);
      if (deviceIdText == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants, so tv_name here is resolved
      // within the item's own tree even though other layouts use the same id.
      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_no_root_label;
      PhoneLabelView noRootLabel = rootView.findViewById(id);
      if (noRootLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // This cast repeats the one made for contentLayout, so both arguments refer to the same
      // object.
      return new ItemDeviceBinding((RConstraintLayout) rootView, checkBox, contentLayout, phoneIcon,
          deviceIdText, nameText, noRootLabel, timeText);
    }
    // The id assigned just before the failed lookup becomes a full resource name in the thrown
    // NullPointerException's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
