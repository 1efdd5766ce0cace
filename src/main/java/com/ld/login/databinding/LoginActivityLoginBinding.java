/*
 * Binds the login screen layout, whose RelativeLayout root holds eighteen required children. These
 * are a check box, two ConstraintLayout groups, phone, password and verification inputs, two image
 * views, two LinearLayouts, five TextViews, a plain View, a countdown text and a login RTextView.
 * Callers either inflate R.layout.login_activity_login or pass an existing root to bind, which
 * resolves each child by id in declaration order. A missing child stops binding with a
 * NullPointerException naming its id. Otherwise the binding is built once and only holds the found
 * views as final fields.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.ClearEditText;
import com.ld.lib_common.ui.view.CommonCountDownTextView;
import com.ld.lib_common.ui.view.PasswordEditText;
import com.ld.login.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RCheckBox cbCheck;

  /**
   * clPwd and clVerification are separate ConstraintLayout groups, and both must be present in the
   * layout for bind to succeed. Visibility does not matter, since findViewById also finds views
   * that are hidden or gone.
   */
  @NonNull
  public final ConstraintLayout clPwd;

  @NonNull
  public final ConstraintLayout clVerification;

  @NonNull
  public final ClearEditText etPhone;

  /**
   * Typed as the shared PasswordEditText, so the et_pwd element must be that class or a subclass,
   * or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final EditText etVerification;

  @NonNull
  public final ImageView ivLoginQq;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvChangeLoginType;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * Declared as a plain View, so bind accepts any view type under tv_gap, and callers get no
   * TextView methods through this field.
   */
  @NonNull
  public final View tvGap;

  @NonNull
  public final CommonCountDownTextView tvGetVerification;

  @NonNull
  public final RTextView tvLogin;

  @NonNull
  public final TextView tvPhonePrivacy;

  @NonNull
  public final TextView tvRegisterNewUser;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Takes the root plus the eighteen children in the same order bind passes them. Swapping two
   * arguments of the same type, such as two of the TextViews, would still compile but put each
   * view in the other's field.
   */
  public LoginActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull RCheckBox cbCheck,
      @NonNull ConstraintLayout clPwd, @NonNull ConstraintLayout clVerification,
      @NonNull ClearEditText etPhone, @NonNull PasswordEditText etPwd,
      @NonNull EditText etVerification, @NonNull ImageView ivLoginQq, @NonNull ImageView ivLoginWx,
      @NonNull LinearLayout llCheck, @NonNull LinearLayout llPhone,
      @NonNull TextView tvChangeLoginType, @NonNull TextView tvForgetPwd, @NonNull View tvGap,
      @NonNull CommonCountDownTextView tvGetVerification, @NonNull RTextView tvLogin,
      @NonNull TextView tvPhonePrivacy, @NonNull TextView tvRegisterNewUser,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.clPwd = clPwd;
    this.clVerification = clVerification;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerification = etVerification;
    this.ivLoginQq = ivLoginQq;
    this.ivLoginWx = ivLoginWx;
    this.llCheck = llCheck;
    this.llPhone = llPhone;
    this.tvChangeLoginType = tvChangeLoginType;
    this.tvForgetPwd = tvForgetPwd;
    this.tvGap = tvGap;
    this.tvGetVerification = tvGetVerification;
    this.tvLogin = tvLogin;
    this.tvPhonePrivacy = tvPhonePrivacy;
    this.tvRegisterNewUser = tvRegisterNewUser;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not the parent. With attachToParent
    // true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.login_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block returns on success, so falling out of it means a lookup failed, and id
    // holds that lookup's id.
    missingId: {
      id = R.id.cb_check;
      RCheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.cl_pwd;
      ConstraintLayout clPwd = rootView.findViewById(id);
      if (clPwd == null) {
        break missingId;
      }

      id = R.id.cl_verification;
      ConstraintLayout clVerification = rootView.findViewById(id);
      if (clVerification == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PasswordEditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      // etVerification is a plain EditText, unlike the phone and password inputs, so its layout
      // element needs no shared-module class.
      id = R.id.et_verification;
      EditText etVerification = rootView.findViewById(id);
      if (etVerification == null) {
        break missingId;
      }

      id = R.id.iv_login_qq;
      ImageView ivLoginQq = rootView.findViewById(id);
      if (ivLoginQq == null) {
        break missingId;
      }

      id = R.id.iv_login_wx;
      ImageView ivLoginWx = rootView.findViewById(id);
      if (ivLoginWx == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = rootView.findViewById(id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_change_login_type;
      TextView tvChangeLoginType = rootView.findViewById(id);
      if (tvChangeLoginType == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_gap;
      View tvGap = rootView.findViewById(id);
      if (tvGap == null) {
        break missingId;
      }

      id = R.id.tv_get_verification;
      CommonCountDownTextView tvGetVerification = rootView.findViewById(id);
      if (tvGetVerification == null) {
        break missingId;
      }

      id = R.id.tv_login;
      RTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_privacy;
      TextView tvPhonePrivacy = rootView.findViewById(id);
      if (tvPhonePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_register_new_user;
      TextView tvRegisterNewUser = rootView.findViewById(id);
      if (tvRegisterNewUser == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // All eighteen lookups succeeded here, but the RelativeLayout cast still throws
      // ClassCastException if the layout root is another type.
      return new LoginActivityLoginBinding((RelativeLayout) rootView, cbCheck, clPwd, clVerification,
          etPhone, etPwd, etVerification, ivLoginQq, ivLoginWx, llCheck, llPhone, tvChangeLoginType,
          tvForgetPwd, tvGap, tvGetVerification, tvLogin, tvPhonePrivacy, tvRegisterNewUser,
          tvUserAgreement);
    }
    // Example: if cb_check through tv_login are found but tv_phone_privacy is not, id equals
    // R.id.tv_phone_privacy and the message ends with package:id/tv_phone_privacy. Later lookups,
    // such as tv_user_agreement, are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
