/*
 * Binds the account-safety layout: a LinearLayout root holding six RRelativeLayout rows, a Toolbar
 * and four status TextViews. The inflate overloads load R.layout.login_account_safety and pass its
 * root to bind. bind resolves all eleven children by id in a fixed order, then either builds the
 * binding or throws a NullPointerException naming the first missing id. After construction the
 * instance is read-only: every field is final, and getRoot returns the same LinearLayout.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class LoginAccountSafetyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RRelativeLayout rlBindPhone;

  @NonNull
  public final RRelativeLayout rlLoginDevicesManage;

  @NonNull
  public final RRelativeLayout rlModifyLoginPwd;

  @NonNull
  public final RRelativeLayout rlQq;

  @NonNull
  public final RRelativeLayout rlSecurityPwd;

  @NonNull
  public final RRelativeLayout rlWx;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBindPhoneStatus;

  @NonNull
  public final TextView tvQqStatus;

  @NonNull
  public final TextView tvWxStatus;

  /**
   * bind fills this field from R.id.tv_yun_phone_bind_phone, so a layout change must keep that id
   * or bind will report it as missing.
   */
  @NonNull
  public final TextView tvObdeZaBindPhone;

  /**
   * Stores the arguments without checking them; only bind ensures they are the views found under
   * the root.
   */
  public LoginAccountSafetyBinding(@NonNull LinearLayout rootView,
      @NonNull RRelativeLayout rlBindPhone, @NonNull RRelativeLayout rlLoginDevicesManage,
      @NonNull RRelativeLayout rlModifyLoginPwd, @NonNull RRelativeLayout rlQq,
      @NonNull RRelativeLayout rlSecurityPwd, @NonNull RRelativeLayout rlWx,
      @NonNull Toolbar toolbar, @NonNull TextView tvBindPhoneStatus, @NonNull TextView tvQqStatus,
      @NonNull TextView tvWxStatus, @NonNull TextView tvObdeZaBindPhone) {
    this.rootView = rootView;
    this.rlBindPhone = rlBindPhone;
    this.rlLoginDevicesManage = rlLoginDevicesManage;
    this.rlModifyLoginPwd = rlModifyLoginPwd;
    this.rlQq = rlQq;
    this.rlSecurityPwd = rlSecurityPwd;
    this.rlWx = rlWx;
    this.toolbar = toolbar;
    this.tvBindPhoneStatus = tvBindPhoneStatus;
    this.tvQqStatus = tvQqStatus;
    this.tvWxStatus = tvWxStatus;
    this.tvObdeZaBindPhone = tvObdeZaBindPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAccountSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout root is attached nowhere, and its layout_
    // attributes have no parent to produce params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAccountSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. Attaching is done
    // separately with addView, which throws a NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.login_account_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAccountSafetyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block only leaves normally through the return below, so the statements after it run only
    // when a lookup came back null.
    missingId: {
      id = R.id.rl_bind_phone;
      RRelativeLayout rlBindPhone = rootView.findViewById(id);
      if (rlBindPhone == null) {
        break missingId;
      }

      id = R.id.rl_login_devices_manage;
      RRelativeLayout rlLoginDevicesManage = rootView.findViewById(id);
      if (rlLoginDevicesManage == null) {
        break missingId;
      }

      id = R.id.rl_modify_login_pwd;
      RRelativeLayout rlModifyLoginPwd = rootView.findViewById(id);
      if (rlModifyLoginPwd == null) {
        break missingId;
      }

      id = R.id.rl_qq;
      RRelativeLayout rlQq = rootView.findViewById(id);
      if (rlQq == null) {
        break missingId;
      }

      id = R.id.rl_security_pwd;
      RRelativeLayout rlSecurityPwd = rootView.findViewById(id);
      if (rlSecurityPwd == null) {
        break missingId;
      }

      id = R.id.rl_wx;
      RRelativeLayout rlWx = rootView.findViewById(id);
      if (rlWx == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_status;
      TextView tvBindPhoneStatus = rootView.findViewById(id);
      if (tvBindPhoneStatus == null) {
        break missingId;
      }

      id = R.id.tv_qq_status;
      TextView tvQqStatus = rootView.findViewById(id);
      if (tvQqStatus == null) {
        break missingId;
      }

      id = R.id.tv_wx_status;
      TextView tvWxStatus = rootView.findViewById(id);
      if (tvWxStatus == null) {
        break missingId;
      }

      id = R.id.tv_yun_phone_bind_phone;
      TextView tvObdeZaBindPhone = rootView.findViewById(id);
      if (tvObdeZaBindPhone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException even when every child was found.
      return new LoginAccountSafetyBinding((LinearLayout) rootView, rlBindPhone, rlLoginDevicesManage,
          rlModifyLoginPwd, rlQq, rlSecurityPwd, rlWx, toolbar, tvBindPhoneStatus, tvQqStatus,
          tvWxStatus, tvObdeZaBindPhone);
    }
    // Example: with rl_bind_phone through rl_wx present but toolbar absent, id holds R.id.toolbar,
    // and the exception text is the prefix followed by its name in package:id/toolbar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
