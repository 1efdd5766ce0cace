/*
 * Holds typed references to the views of the login_activity_register_setting_pwd layout, so
 * callers can reach them without repeated lookups. Both inflate overloads build the view tree from
 * that layout and hand its root to bind. bind looks up seventeen children by id and throws on the
 * first one it cannot find; otherwise it passes them all to the constructor. Every field is final
 * and set once there, so a binding instance stays tied to the single tree it was built from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.CommonCountDownTextView;
import com.ld.lib_common.ui.view.PasswordEditText;
import com.ld.login.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityRegisterSettingPwdBinding implements ViewBinding {
  /**
   * Root of the tree. bind fills it by casting the view it was given, so it is that same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RCheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final ImageView ivLoginQq;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayout llThirdLogin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CommonCountDownTextView tvGot;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvPhonePrivacy;

  @NonNull
  public final RTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Stores each reference as given, with no checks of its own. bind calls this only after every
   * lookup has returned a non-null view.
   */
  public LoginActivityRegisterSettingPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull RCheckBox cbCheck, @NonNull ConstraintLayout clInput, @NonNull EditText etCode,
      @NonNull PasswordEditText etPwd, @NonNull ImageView ivLoginQq, @NonNull ImageView ivLoginWx,
      @NonNull LinearLayout llCheck, @NonNull LinearLayout llCode, @NonNull LinearLayout llPwd,
      @NonNull LinearLayout llThirdLogin, @NonNull Toolbar toolbar,
      @NonNull CommonCountDownTextView tvGot, @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvPhonePrivacy, @NonNull RTextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.clInput = clInput;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.ivLoginQq = ivLoginQq;
    this.ivLoginWx = ivLoginWx;
    this.llCheck = llCheck;
    this.llCode = llCode;
    this.llPwd = llPwd;
    this.llThirdLogin = llThirdLogin;
    this.toolbar = toolbar;
    this.tvGot = tvGot;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPhonePrivacy = tvPhonePrivacy;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  /**
   * Returns the stored root, from which the whole bound tree hangs.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child under rootView with findViewById, which also matches rootView
   * itself, and returns a binding only when all are found. rootView must be a RelativeLayout, or
   * the cast in the return throws ClassCastException.
   */
  @NonNull
  public static LoginActivityRegisterSettingPwdBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup came back null.
    int id;
    // A lookup that finds nothing breaks out of this block, skips the return and falls through to
    // the throw below. Lookups run in a fixed order, cb_check first and tv_user_agreement last, so
    // when several views are absent only the first in that order is reported.
    missingId: {
      id = R.id.cb_check;
      // findViewById is generic, so a view found under this id but of an unrelated class fails the
      // implicit cast with ClassCastException rather than producing null.
      RCheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.cl_input;
      ConstraintLayout clInput = rootView.findViewById(id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PasswordEditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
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

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = rootView.findViewById(id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.ll_third_login;
      LinearLayout llThirdLogin = rootView.findViewById(id);
      if (llThirdLogin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_got;
      CommonCountDownTextView tvGot = rootView.findViewById(id);
      if (tvGot == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = rootView.findViewById(id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_privacy;
      TextView tvPhonePrivacy = rootView.findViewById(id);
      if (tvPhonePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new LoginActivityRegisterSettingPwdBinding((RelativeLayout) rootView, cbCheck, clInput,
          etCode, etPwd, ivLoginQq, ivLoginWx, llCheck, llCode, llPwd, llThirdLogin, toolbar,
          tvGot, tvPhoneLabel, tvPhonePrivacy, tvSubmit, tvTitle, tvUserAgreement);
    }
    // Turns the int id into its full package:type/entry resource name for the message. For
    // example, if et_pwd is the first absent view, id holds R.id.et_pwd and the message ends with
    // id/et_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent and no attaching, so the root's layout_ attributes from the XML are not
   * turned into layout params.
   */
  @NonNull
  public static LoginActivityRegisterSettingPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityRegisterSettingPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without adding it. With attachToRoot true, inflate would return the parent
    // instead, and bind would cast and search the wrong view; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.login_activity_register_setting_pwd, parent, false);
    // addView is called on parent here, so a non-null parent must be supplied whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
