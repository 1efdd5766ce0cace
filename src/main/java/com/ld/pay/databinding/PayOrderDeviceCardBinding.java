/*
 * Gives typed access to the eight views of the pay_order_device_card layout, whose root is an
 * RLinearLayout. The views are a DeviceIconSquareView, two LinearLayouts, three TextViews and two
 * RTextViews. A caller either inflates through inflate, which ends in bind, or passes an already
 * inflated root straight to bind. bind checks the eight ids in declaration order and constructs
 * the binding only if all resolve. Each field is final, so a binding always points at the views
 * found when it was created.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * -- Table of view IDs to field names --
 * field:PayOrderDeviceCardBinding.deviceIcon, iv_device_icon
 * field:PayOrderDeviceCardBinding.priceLayout, ll_device_price
 * field:PayOrderDeviceCardBinding.tagsLayout, ll_device_tags
 * field:PayOrderDeviceCardBinding.discountText, tv_device_discount
 * field:PayOrderDeviceCardBinding.nameText, tv_device_name
 * field:PayOrderDeviceCardBinding.osVersionText, tv_device_os_version
 * field:PayOrderDeviceCardBinding.priceText, tv_device_price
 * field:PayOrderDeviceCardBinding.resolutionText, tv_device_resolution
 */
public final class PayOrderDeviceCardBinding implements ViewBinding {
  /**
   * Declared as RLinearLayout, so the layout's root must be of that class for the cast in bind to
   * succeed.
   */
  @NonNull
  public final RLinearLayout rootView;

  /**
   * Looked up as a DeviceIconSquareView; a view of another type under iv_device_icon makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final DeviceIconSquareView deviceIcon;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * Only the container is bound; any tag views inside it are not looked up and must be handled
   * through this layout.
   */
  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView nameText;

  /**
   * osVersionText and resolutionText are RTextView while the other text fields are plain TextView,
   * so their views in the layout must match that narrower type.
   */
  @NonNull
  public final RTextView osVersionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RTextView resolutionText;

  public PayOrderDeviceCardBinding(@NonNull RLinearLayout rootView,
      @NonNull DeviceIconSquareView deviceIcon, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout tagsLayout, @NonNull TextView discountText,
      @NonNull TextView nameText, @NonNull RTextView osVersionText, @NonNull TextView priceText,
      @NonNull RTextView resolutionText) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.priceLayout = priceLayout;
    this.tagsLayout = tagsLayout;
    this.discountText = discountText;
    this.nameText = nameText;
    this.osVersionText = osVersionText;
    this.priceText = priceText;
    this.resolutionText = resolutionText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayOrderDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayOrderDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the root of this layout, whether or not it
    // is added to the parent afterwards.
    View root = inflater.inflate(R.layout.pay_order_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOrderDeviceCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eight lookups in a row; with tv_device_name missing, the first four succeed, the fifth
    // breaks out, and id holds tv_device_name.
    missingId: {
      id = R.id.iv_device_icon;
      DeviceIconSquareView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.ll_device_price;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.ll_device_tags;
      LinearLayout tagsLayout = rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_discount;
      TextView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_device_os_version;
      RTextView osVersionText = rootView.findViewById(id);
      if (osVersionText == null) {
        break missingId;
      }

      id = R.id.tv_device_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_device_resolution;
      RTextView resolutionText = rootView.findViewById(id);
      if (resolutionText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; nameText, discountText and
      // priceText are all TextView, and osVersionText and resolutionText are both RTextView, so a
      // swap would compile and silently bind the wrong view.
      return new PayOrderDeviceCardBinding((RLinearLayout) rootView, deviceIcon, priceLayout,
          tagsLayout, discountText, nameText, osVersionText, priceText, resolutionText);
    }
    // The exception is a NullPointerException carrying the resource name of the first missing id,
    // not the id number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
