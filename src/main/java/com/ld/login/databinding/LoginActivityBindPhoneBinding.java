/*
 * Binds the bind-phone layout, whose RelativeLayout root contains a phone ClearEditText, a code
 * EditText, a CommonCountDownTextView, a submit RTextView, an eye ImageView, three LinearLayout
 * containers and a Toolbar. inflate loads R.layout.login_activity_bind_phone and forwards the root
 * to bind. bind looks up the nine children in declaration order and stops at the first absent one
 * with a NullPointerException that names it. Otherwise it returns a binding whose final fields
 * hold those views.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.ClearEditText;
import com.ld.lib_common.ui.view.CommonCountDownTextView;
import com.ld.login.R;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the shared CommonCountDownTextView, so the layout must declare tv_got with that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonCountDownTextView tvGot;

  @NonNull
  public final RTextView tvSubmit;

  public LoginActivityBindPhoneBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull ClearEditText etPhone, @NonNull ImageView ivEye, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llInput, @NonNull LinearLayout llPhone, @NonNull Toolbar toolbar,
      @NonNull CommonCountDownTextView tvGot, @NonNull RTextView tvSubmit) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivEye = ivEye;
    this.llCode = llCode;
    this.llInput = llInput;
    this.llPhone = llPhone;
    this.toolbar = toolbar;
    this.tvGot = tvGot;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while inflate still
    // returns the layout root. Setting attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first assigns id, so when one fails, id already names the view that broke out,
    // and the later lookups are skipped.
    missingId: {
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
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

      id = R.id.tv_submit;
      RTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new LoginActivityBindPhoneBinding((RelativeLayout) rootView, etCode, etPhone, ivEye,
          llCode, llInput, llPhone, toolbar, tvGot, tvSubmit);
    }
    // getResourceName turns the int id into a readable package:id/name string. For example, a
    // missing tv_submit gives a message ending in id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
