/*
 * Binds the change-password layout: a RelativeLayout root with a phone ClearEditText, two
 * LinearLayout containers, a Toolbar and a next RTextView. Both inflate overloads end in bind,
 * which finds those five children by id. It throws a NullPointerException naming the first one
 * missing, and otherwise wraps them in a binding whose getRoot returns the root.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.ClearEditText;
import com.ld.login.R;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityChangePwdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView tvNext;

  public LoginActivityChangePwdBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText etPhone, @NonNull LinearLayout llInput, @NonNull LinearLayout llPhone,
      @NonNull Toolbar toolbar, @NonNull RTextView tvNext) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.llInput = llInput;
    this.llPhone = llPhone;
    this.toolbar = toolbar;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false. addView then
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityChangePwdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run et_phone, ll_input, ll_phone, toolbar, tv_next in that order; if both ll_phone
    // and tv_next are absent, ll_phone is the one reported.
    missingId: {
      id = R.id.et_phone;
      ClearEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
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

      id = R.id.tv_next;
      RTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the layout root has another type.
      return new LoginActivityChangePwdBinding((RelativeLayout) rootView, etPhone, llInput, llPhone,
          toolbar, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
