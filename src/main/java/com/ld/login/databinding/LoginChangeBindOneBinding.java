/*
 * Binds the login_change_bind_one layout: a RelativeLayout root and five required children, each
 * held in a final field. bind resolves the children by id in a fixed order and throws with the
 * resource name of the first one absent. The inflate overloads create the tree from the layout and
 * route its root through bind.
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

public final class LoginChangeBindOneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RTextView btnNext;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CommonCountDownTextView tvGot;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final CommonVerificationCodeView verification;

  /**
   * Assigns references as given; no lookup or validation happens here, because that work belongs
   * to bind.
   */
  public LoginChangeBindOneBinding(@NonNull RelativeLayout rootView, @NonNull RTextView btnNext,
      @NonNull Toolbar toolbar, @NonNull CommonCountDownTextView tvGot, @NonNull TextView tvPhone,
      @NonNull CommonVerificationCodeView verification) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.toolbar = toolbar;
    this.tvGot = tvGot;
    this.tvPhone = tvPhone;
    this.verification = verification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginChangeBindOneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null check jump to a single error path after it.
    missingId: {
      id = R.id.btn_next;
      RTextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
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

      // If btn_next through tv_phone were all found but this lookup returns null, the exception
      // names id/verification.
      id = R.id.verification;
      CommonVerificationCodeView verification = rootView.findViewById(id);
      if (verification == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameters, and the root is cast to
      // RelativeLayout, which throws ClassCastException for any other root class.
      return new LoginChangeBindOneBinding((RelativeLayout) rootView, btnNext, toolbar, tvGot,
          tvPhone, verification);
    }
    // getResourceName turns the numeric id into a package:type/entry string, for example one
    // ending in id/tv_got when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginChangeBindOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginChangeBindOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToRoot false keeps the returned
    // view the layout root that bind expects.
    View root = inflater.inflate(R.layout.login_change_bind_one, parent, false);
    // parent is dereferenced here, so callers passing true must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
