/*
 * Gathers the views of the act_device_transfer layout into one holder whose fields are all final.
 * inflate builds the layout and passes its root to bind. bind searches fifteen ids under that root
 * in a fixed order, turns the selected_device subtree into an ObdeZaSelectedItemBinding, and only
 * then calls the constructor. Any id it can't find stops binding with a NullPointerException
 * naming that id, so bind never produces a holder with a null field.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.ClearEditText;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ActDeviceTransferBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final LinearLayout forgetSecurityPwd;

  @NonNull
  public final ImageView ivTransferRecord;

  @NonNull
  public final RFrameLayout rfEtPhone;

  @NonNull
  public final RFrameLayout rfSecurityPwd;

  @NonNull
  public final RLinearLayout rlReceiveAccount;

  @NonNull
  public final RRelativeLayout rrTransferAgreement;

  /**
   * Declared as ClearEditText, the same type as etPhone. If security_password is changed to
   * another widget type in the layout, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClearEditText securityPassword;

  /**
   * This is a nested binding over the selected_device subtree, not a view; its inner views are
   * reached through it.
   */
  @NonNull
  public final ObdeZaSelectedItemBinding selectedDevice;

  @NonNull
  public final RLinearLayout settingSecurityPassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView tvTransfer;

  @NonNull
  public final TextView tvTransferAgreement;

  @NonNull
  public final TextView tvVipAgreement;

  /**
   * The arguments follow field order. bind passes them in the same order, putting the nested
   * binding, not the raw selected_device view, in the selectedDevice slot.
   */
  public ActDeviceTransferBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbButton,
      @NonNull ClearEditText etPhone, @NonNull LinearLayout forgetSecurityPwd,
      @NonNull ImageView ivTransferRecord, @NonNull RFrameLayout rfEtPhone,
      @NonNull RFrameLayout rfSecurityPwd, @NonNull RLinearLayout rlReceiveAccount,
      @NonNull RRelativeLayout rrTransferAgreement, @NonNull ClearEditText securityPassword,
      @NonNull ObdeZaSelectedItemBinding selectedDevice,
      @NonNull RLinearLayout settingSecurityPassword, @NonNull Toolbar toolbar,
      @NonNull RTextView tvTransfer, @NonNull TextView tvTransferAgreement,
      @NonNull TextView tvVipAgreement) {
    this.rootView = rootView;
    this.cbButton = cbButton;
    this.etPhone = etPhone;
    this.forgetSecurityPwd = forgetSecurityPwd;
    this.ivTransferRecord = ivTransferRecord;
    this.rfEtPhone = rfEtPhone;
    this.rfSecurityPwd = rfSecurityPwd;
    this.rlReceiveAccount = rlReceiveAccount;
    this.rrTransferAgreement = rrTransferAgreement;
    this.securityPassword = securityPassword;
    this.selectedDevice = selectedDevice;
    this.settingSecurityPassword = settingSecurityPassword;
    this.toolbar = toolbar;
    this.tvTransfer = tvTransfer;
    this.tvTransferAgreement = tvTransferAgreement;
    this.tvVipAgreement = tvVipAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at this point, so a given parent only supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.act_device_transfer, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceTransferBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cb_button;
      // The declared type drives an unchecked cast inside findViewById. If cb_button is on a
      // widget that is not a CheckBox, this throws ClassCastException instead of the missing-id
      // NullPointerException.
      CheckBox cbButton = rootView.findViewById(id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.forget_security_pwd;
      LinearLayout forgetSecurityPwd = rootView.findViewById(id);
      if (forgetSecurityPwd == null) {
        break missingId;
      }

      id = R.id.iv_transfer_record;
      ImageView ivTransferRecord = rootView.findViewById(id);
      if (ivTransferRecord == null) {
        break missingId;
      }

      id = R.id.rf_et_phone;
      RFrameLayout rfEtPhone = rootView.findViewById(id);
      if (rfEtPhone == null) {
        break missingId;
      }

      id = R.id.rf_security_pwd;
      RFrameLayout rfSecurityPwd = rootView.findViewById(id);
      if (rfSecurityPwd == null) {
        break missingId;
      }

      id = R.id.rl_receive_account;
      RLinearLayout rlReceiveAccount = rootView.findViewById(id);
      if (rlReceiveAccount == null) {
        break missingId;
      }

      id = R.id.rr_transfer_agreement;
      RRelativeLayout rrTransferAgreement = rootView.findViewById(id);
      if (rrTransferAgreement == null) {
        break missingId;
      }

      id = R.id.security_password;
      ClearEditText securityPassword = rootView.findViewById(id);
      if (securityPassword == null) {
        break missingId;
      }

      id = R.id.selected_device;
      View selectedDevice = rootView.findViewById(id);
      if (selectedDevice == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind never gets null. Anything it
      // throws for its own missing views leaves this method before setting_security_password is
      // searched.
      ObdeZaSelectedItemBinding binding_selectedDevice = ObdeZaSelectedItemBinding.bind(selectedDevice);

      id = R.id.setting_security_password;
      RLinearLayout settingSecurityPassword = rootView.findViewById(id);
      if (settingSecurityPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      RTextView tvTransfer = rootView.findViewById(id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_transfer_agreement;
      TextView tvTransferAgreement = rootView.findViewById(id);
      if (tvTransferAgreement == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      TextView tvVipAgreement = rootView.findViewById(id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException after all
      // fifteen lookups succeeded.
      return new ActDeviceTransferBinding((LinearLayout) rootView, cbButton, etPhone,
          forgetSecurityPwd, ivTransferRecord, rfEtPhone, rfSecurityPwd, rlReceiveAccount,
          rrTransferAgreement, securityPassword, binding_selectedDevice, settingSecurityPassword,
          toolbar, tvTransfer, tvTransferAgreement, tvVipAgreement);
    }
    // id is left at the first failed lookup in search order. For example, a layout missing both
    // toolbar and tv_transfer reports toolbar, which is searched before tv_transfer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
