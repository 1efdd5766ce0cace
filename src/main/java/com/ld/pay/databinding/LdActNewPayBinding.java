/*
 * Binds the ld_act_new_pay layout's LinearLayout root and twenty-three child views to typed public
 * fields. The inflate overloads build the view tree and pass its root to bind. bind searches for
 * each child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that carries that id's resource name. Only when every lookup succeeds does
 * it call the constructor, so each field of a binding returned by bind is non-null. The binding
 * holds no other state; its fields are final and getRoot returns the root.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class LdActNewPayBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's root element must be one or
   * binding throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * btnPay and the two Android-version labels are typed RTextView, and the two change-device
   * frames RFrameLayout; the views behind those ids must be those classes for bind's assignments
   * to succeed.
   */
  @NonNull
  public final RTextView btnPay;

  @NonNull
  public final ImageView igNewDevice;

  @NonNull
  public final ImageView igOldDevice;

  @NonNull
  public final ImageView ivYun;

  @NonNull
  public final ConstraintLayout liPrice;

  @NonNull
  public final RFrameLayout rfChangeDevicePriceSpread;

  @NonNull
  public final RFrameLayout rfChangeDeviceStatus;

  @NonNull
  public final RecyclerView rvType;

  /**
   * This is the AndroidX Toolbar, not android.widget.Toolbar, so the layout's toolbar element must
   * be the AndroidX class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChangeDeviceOrderPrice;

  @NonNull
  public final TextView tvChangeDeviceSymbol;

  @NonNull
  public final TextView tvNewDevice;

  @NonNull
  public final RTextView tvNewDeviceAndroidVersion;

  @NonNull
  public final TextView tvOldDevice;

  @NonNull
  public final RTextView tvOldDeviceAndroidVersion;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderRealPayPrice;

  @NonNull
  public final TextView tvReadOnBuy;

  @NonNull
  public final TextView tvRealPayPriceSymbol;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvYunName;

  @NonNull
  public final TextView vipAgreement;

  /**
   * Parameter order matches the order in which bind looks views up and passes them; many
   * parameters share the type TextView, so a swap would compile silently and bind the wrong views.
   */
  public LdActNewPayBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnPay,
      @NonNull ImageView igNewDevice, @NonNull ImageView igOldDevice, @NonNull ImageView ivYun,
      @NonNull ConstraintLayout liPrice, @NonNull RFrameLayout rfChangeDevicePriceSpread,
      @NonNull RFrameLayout rfChangeDeviceStatus, @NonNull RecyclerView rvType,
      @NonNull Toolbar toolbar, @NonNull TextView tvChangeDeviceOrderPrice,
      @NonNull TextView tvChangeDeviceSymbol, @NonNull TextView tvNewDevice,
      @NonNull RTextView tvNewDeviceAndroidVersion, @NonNull TextView tvOldDevice,
      @NonNull RTextView tvOldDeviceAndroidVersion, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvOrderRealPayPrice,
      @NonNull TextView tvReadOnBuy, @NonNull TextView tvRealPayPriceSymbol,
      @NonNull TextView tvSymbol, @NonNull TextView tvYunName, @NonNull TextView vipAgreement) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.igNewDevice = igNewDevice;
    this.igOldDevice = igOldDevice;
    this.ivYun = ivYun;
    this.liPrice = liPrice;
    this.rfChangeDevicePriceSpread = rfChangeDevicePriceSpread;
    this.rfChangeDeviceStatus = rfChangeDeviceStatus;
    this.rvType = rvType;
    this.toolbar = toolbar;
    this.tvChangeDeviceOrderPrice = tvChangeDeviceOrderPrice;
    this.tvChangeDeviceSymbol = tvChangeDeviceSymbol;
    this.tvNewDevice = tvNewDevice;
    this.tvNewDeviceAndroidVersion = tvNewDeviceAndroidVersion;
    this.tvOldDevice = tvOldDevice;
    this.tvOldDeviceAndroidVersion = tvOldDeviceAndroidVersion;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderRealPayPrice = tvOrderRealPayPrice;
    this.tvReadOnBuy = tvReadOnBuy;
    this.tvRealPayPriceSymbol = tvRealPayPriceSymbol;
    this.tvSymbol = tvSymbol;
    this.tvYunName = tvYunName;
    this.vipAgreement = vipAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdActNewPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdActNewPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the inflated view rather than the
    // parent; the parent is passed only so the root's layout parameters suit that container.
    View root = inflater.inflate(R.layout.ld_act_new_pay, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdActNewPayBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // If tv_order_price is missing, the sixteen lookups before it succeed, id is left at
    // R.id.tv_order_price, and the break skips straight to the throw without checking the six
    // later ids.
    missingId: {
      id = R.id.btn_pay;
      RTextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ig_new_device;
      ImageView igNewDevice = rootView.findViewById(id);
      if (igNewDevice == null) {
        break missingId;
      }

      id = R.id.ig_old_device;
      ImageView igOldDevice = rootView.findViewById(id);
      if (igOldDevice == null) {
        break missingId;
      }

      id = R.id.iv_yun;
      ImageView ivYun = rootView.findViewById(id);
      if (ivYun == null) {
        break missingId;
      }

      id = R.id.li_price;
      ConstraintLayout liPrice = rootView.findViewById(id);
      if (liPrice == null) {
        break missingId;
      }

      id = R.id.rf_change_device_price_spread;
      RFrameLayout rfChangeDevicePriceSpread = rootView.findViewById(id);
      if (rfChangeDevicePriceSpread == null) {
        break missingId;
      }

      id = R.id.rf_change_device_status;
      RFrameLayout rfChangeDeviceStatus = rootView.findViewById(id);
      if (rfChangeDeviceStatus == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = rootView.findViewById(id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_change_device_order_price;
      TextView tvChangeDeviceOrderPrice = rootView.findViewById(id);
      if (tvChangeDeviceOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_change_device_symbol;
      TextView tvChangeDeviceSymbol = rootView.findViewById(id);
      if (tvChangeDeviceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_new_device;
      TextView tvNewDevice = rootView.findViewById(id);
      if (tvNewDevice == null) {
        break missingId;
      }

      id = R.id.tv_new_device_android_version;
      RTextView tvNewDeviceAndroidVersion = rootView.findViewById(id);
      if (tvNewDeviceAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tv_old_device;
      TextView tvOldDevice = rootView.findViewById(id);
      if (tvOldDevice == null) {
        break missingId;
      }

      id = R.id.tv_old_device_android_version;
      RTextView tvOldDeviceAndroidVersion = rootView.findViewById(id);
      if (tvOldDeviceAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_real_pay_price;
      TextView tvOrderRealPayPrice = rootView.findViewById(id);
      if (tvOrderRealPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_read_on_buy;
      TextView tvReadOnBuy = rootView.findViewById(id);
      if (tvReadOnBuy == null) {
        break missingId;
      }

      id = R.id.tv_real_pay_price_symbol;
      TextView tvRealPayPriceSymbol = rootView.findViewById(id);
      if (tvRealPayPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_yun_name;
      TextView tvYunName = rootView.findViewById(id);
      if (tvYunName == null) {
        break missingId;
      }

      id = R.id.vip_agreement;
      TextView vipAgreement = rootView.findViewById(id);
      if (vipAgreement == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view; the arguments follow the
      // constructor's parameter order.
      return new LdActNewPayBinding((LinearLayout) rootView, btnPay, igNewDevice, igOldDevice,
          ivYun, liPrice, rfChangeDevicePriceSpread, rfChangeDeviceStatus, rvType, toolbar,
          tvChangeDeviceOrderPrice, tvChangeDeviceSymbol, tvNewDevice, tvNewDeviceAndroidVersion,
          tvOldDevice, tvOldDeviceAndroidVersion, tvOrderNumber, tvOrderPrice, tvOrderRealPayPrice,
          tvReadOnBuy, tvRealPayPriceSymbol, tvSymbol, tvYunName, vipAgreement);
    }
    // getResourceName returns the id in package:type/entry form, which identifies the missing view
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
