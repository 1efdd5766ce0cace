/*
 * Binds one device card from adapter_change_device_item, rooted at a ShadowCardView. bind finds
 * each child by id in order and stops at the first one missing. For level_layout it wraps the
 * found view in its own ChangeDeviceWidgetLevelBinding, so callers reach that nested layout
 * through levelLayout instead of a raw view. The result is a fixed set of references built once
 * per inflated card.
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
import com.ld.lib_common.ui.view.PhoneLabelView;
import com.ld.lib_common.ui.view.ShadowCardView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RView;

public final class AdapterChangeDeviceItemBinding implements ViewBinding {
  @NonNull
  public final ShadowCardView rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final DeviceIconSquareView deviceIcon;

  @NonNull
  public final ImageView ivVipBg;

  /**
   * A ConstraintLayout Group, a helper whose visibility settings apply to the views it references;
   * it is required like the other views.
   */
  @NonNull
  public final Group layerSelected;

  /**
   * A nested binding, not a View; its root is the view found under level_layout.
   */
  @NonNull
  public final ChangeDeviceWidgetLevelBinding levelLayout;

  @NonNull
  public final TextView model;

  @NonNull
  public final PhoneLabelView noRootLabel;

  @NonNull
  public final TextView ram;

  @NonNull
  public final TextView rom;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView vipType;

  @NonNull
  public final RView vSelectBorder;

  public AdapterChangeDeviceItemBinding(@NonNull ShadowCardView rootView,
      @NonNull ImageView checked, @NonNull DeviceIconSquareView deviceIcon,
      @NonNull ImageView ivVipBg, @NonNull Group layerSelected,
      @NonNull ChangeDeviceWidgetLevelBinding levelLayout, @NonNull TextView model,
      @NonNull PhoneLabelView noRootLabel, @NonNull TextView ram, @NonNull TextView rom,
      @NonNull TextView version, @NonNull TextView vipType, @NonNull RView vSelectBorder) {
    this.rootView = rootView;
    this.checked = checked;
    this.deviceIcon = deviceIcon;
    this.ivVipBg = ivVipBg;
    this.layerSelected = layerSelected;
    this.levelLayout = levelLayout;
    this.model = model;
    this.noRootLabel = noRootLabel;
    this.ram = ram;
    this.rom = rom;
    this.version = version;
    this.vipType = vipType;
    this.vSelectBorder = vSelectBorder;
  }

  @Override
  @NonNull
  public ShadowCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChangeDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the card gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChangeDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_change_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is handed the card root itself, since inflation never attaches and so never returns the
    // parent.
    return bind(root);
  }

  @NonNull
  public static AdapterChangeDeviceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView checked = rootView.findViewById(id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      DeviceIconSquareView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg;
      ImageView ivVipBg = rootView.findViewById(id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.layer_selected;
      Group layerSelected = rootView.findViewById(id);
      if (layerSelected == null) {
        break missingId;
      }

      id = R.id.level_layout;
      // Looked up as plain View because only its presence is checked here; typed access to its
      // children comes from the nested bind.
      View levelLayout = rootView.findViewById(id);
      if (levelLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, and nothing here catches, so any
      // exception it throws leaves this method before tv_model and later ids are checked.
      ChangeDeviceWidgetLevelBinding binding_levelLayout = ChangeDeviceWidgetLevelBinding.bind(levelLayout);

      id = R.id.tv_model;
      TextView model = rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      id = R.id.tv_no_root_label;
      PhoneLabelView noRootLabel = rootView.findViewById(id);
      if (noRootLabel == null) {
        break missingId;
      }

      id = R.id.tv_ram;
      TextView ram = rootView.findViewById(id);
      if (ram == null) {
        break missingId;
      }

      id = R.id.tv_rom;
      TextView rom = rootView.findViewById(id);
      if (rom == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = R.id.tv_vip_type;
      TextView vipType = rootView.findViewById(id);
      if (vipType == null) {
        break missingId;
      }

      id = R.id.v_select_border;
      // Last lookup; if iv_checked were also missing, that earlier id would be the one reported
      // instead.
      RView vSelectBorder = rootView.findViewById(id);
      if (vSelectBorder == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw level_layout view; the ShadowCardView cast runs
      // only after every lookup succeeded.
      return new AdapterChangeDeviceItemBinding((ShadowCardView) rootView, checked, deviceIcon,
          ivVipBg, layerSelected, binding_levelLayout, model, noRootLabel, ram, rom, version,
          vipType, vSelectBorder);
    }
    // Converts the saved id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
