/*
 * Binds a list-item layout with an RRelativeLayout root, a check box, a type icon and three texts:
 * name, device id and Android version. inflate builds the tree and calls bind. bind looks up the
 * children by id, reuses the root as itemLayout and caches everything in final fields.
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
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RRelativeLayout;

public final class ObdeZaSelectDeviceItemBinding implements ViewBinding {
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final RCheckBox checkBox;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final RRelativeLayout itemLayout;

  @NonNull
  public final TextView androidVersionText;

  @NonNull
  public final TextView deviceIdText;

  @NonNull
  public final TextView nameText;

  public ObdeZaSelectDeviceItemBinding(@NonNull RRelativeLayout rootView,
      @NonNull RCheckBox checkBox, @NonNull ImageView typeIcon,
      @NonNull RRelativeLayout itemLayout, @NonNull TextView androidVersionText,
      @NonNull TextView deviceIdText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.typeIcon = typeIcon;
    this.itemLayout = itemLayout;
    this.androidVersionText = androidVersionText;
    this.deviceIdText = deviceIdText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaSelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaSelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching the view, so the addView below is the
    // only attachment.
    View root = inflater.inflate(R.layout.yun_phone_select_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaSelectDeviceItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first absent view and id is left on it; for example, a missing iv_type
      // is reported even if tv_name is also absent.
      id = R.id.check_box;
      RCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      // itemLayout is the root itself, not a child found by id, so rootView and itemLayout always
      // hold the same object. id still holds R.id.iv_type at this step, but there is no break
      // here, so the value is harmless. A root that is not an RRelativeLayout throws
      // ClassCastException.
      RRelativeLayout itemLayout = (RRelativeLayout) rootView;

      id = R.id.tv_android_version;
      TextView androidVersionText = rootView.findViewById(id);
      if (androidVersionText == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView deviceIdText = rootView.findViewById(id);
      if (deviceIdText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // itemLayout is passed twice, once for rootView and once for itemLayout, which is what makes
      // the two fields equal.
      return new ObdeZaSelectDeviceItemBinding(itemLayout, checkBox, typeIcon,
          itemLayout, androidVersionText, deviceIdText, nameText);
    }
    // The name comes from the id left by the failed lookup, so it shows the first missing view in
    // the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
