/*
 * Wraps the login_activity_safety_verify layout, giving typed final fields for its RelativeLayout
 * root and seven required children. Either inflate overload builds the tree and passes its root to
 * bind. bind finds each child by id in a set order, then either constructs the binding or throws
 * naming the first id it could not find.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.CommonCountDownTextView;
import com.ld.lib_common.ui.view.verification.CommonVerificationCodeView;
import com.ld.login.R;
import com.ruffian.library.widget.RTextView;

public final class LoginActivitySafetyVerifyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RTextView btnConfirm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CommonCountDownTextView tvGot;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSafetyHint;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final CommonVerificationCodeView verification;

  public LoginActivitySafetyVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView btnConfirm, @NonNull Toolbar toolbar,
      @NonNull CommonCountDownTextView tvGot, @NonNull TextView tvPhone,
      @NonNull TextView tvSafetyHint, @NonNull TextView tvSkip,
      @NonNull CommonVerificationCodeView verification) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.toolbar = toolbar;
    this.tvGot = tvGot;
    this.tvPhone = tvPhone;
    this.tvSafetyHint = tvSafetyHint;
    this.tvSkip = tvSkip;
    this.verification = verification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Fails fast: the first findViewById that returns null ends the search, so views later in the
   * order are never looked up in that case.
   */
  @NonNull
  public static LoginActivitySafetyVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and lands on the throw, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.btn_confirm;
      RTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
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

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_safety_hint;
      TextView tvSafetyHint = rootView.findViewById(id);
      if (tvSafetyHint == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.verification;
      // Last lookup in the order. If only this view is absent, the message ends with
      // id/verification after all six earlier views were found.
      CommonVerificationCodeView verification = rootView.findViewById(id);
      if (verification == null) {
        break missingId;
      }

      // The cast requires the given view to be a RelativeLayout, the root type this class exposes
      // through getRoot.
      return new LoginActivitySafetyVerifyBinding((RelativeLayout) rootView, btnConfirm, toolbar,
          tvGot, tvPhone, tvSafetyHint, tvSkip, verification);
    }
    // Resolves the failed id to its resource name, so the exception text names the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginActivitySafetyVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned binding's root is detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivitySafetyVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs.
    // Adding it to parent happens separately below.
    View root = inflater.inflate(R.layout.login_activity_safety_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
