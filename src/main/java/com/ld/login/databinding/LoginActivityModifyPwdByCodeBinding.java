/*
 * Binds the layout for setting a new password with a verification code. It holds nine views under
 * a LinearLayout root: two PasswordEditText fields for the new password and its confirmation, an
 * REditText for the code, the two layouts around them, the toolbar, a confirm button, a
 * CommonCountDownTextView for requesting a code, and a text view for the phone number. Both
 * inflate overloads end in bind, which resolves the ids in one pass and builds the holder only
 * after all of them are found. The fields are final and set once, so the holder stays tied to the
 * tree it was bound to.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.CommonCountDownTextView;
import com.ld.lib_common.ui.view.PasswordEditText;
import com.ld.login.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityModifyPwdByCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PasswordEditText confirmNewPwdInput;

  @NonNull
  public final PasswordEditText newPwdInput;

  @NonNull
  public final REditText verificationCodeInput;

  @NonNull
  public final RelativeLayout newPwdLayout;

  @NonNull
  public final RRelativeLayout verificationCodeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView confirmText;

  @NonNull
  public final CommonCountDownTextView getCodeText;

  @NonNull
  public final TextView phoneNumberText;

  /**
   * Stores the references as given without checking them. When the holder comes from bind, every
   * one has already been found non-null.
   */
  public LoginActivityModifyPwdByCodeBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordEditText confirmNewPwdInput, @NonNull PasswordEditText newPwdInput,
      @NonNull REditText verificationCodeInput, @NonNull RelativeLayout newPwdLayout,
      @NonNull RRelativeLayout verificationCodeLayout, @NonNull Toolbar toolbar,
      @NonNull RTextView confirmText, @NonNull CommonCountDownTextView getCodeText,
      @NonNull TextView phoneNumberText) {
    this.rootView = rootView;
    this.confirmNewPwdInput = confirmNewPwdInput;
    this.newPwdInput = newPwdInput;
    this.verificationCodeInput = verificationCodeInput;
    this.newPwdLayout = newPwdLayout;
    this.verificationCodeLayout = verificationCodeLayout;
    this.toolbar = toolbar;
    this.confirmText = confirmText;
    this.getCodeText = getCodeText;
    this.phoneNumberText = phoneNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityModifyPwdByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityModifyPwdByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so attachment depends only on
    // attachToParent. parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.login_activity_modify_pwd_by_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityModifyPwdByCodeBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Ids are checked in a fixed order, from et_confirm_new_pwd to tv_phone_number. For example,
    // if tv_get_code and tv_phone_number are both absent, the break happens at tv_get_code and
    // only that name is reported.
    missingId: {
      id = R.id.et_confirm_new_pwd;
      PasswordEditText confirmNewPwdInput = rootView.findViewById(id);
      if (confirmNewPwdInput == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      PasswordEditText newPwdInput = rootView.findViewById(id);
      if (newPwdInput == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      REditText verificationCodeInput = rootView.findViewById(id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      id = R.id.rl_new_password;
      RelativeLayout newPwdLayout = rootView.findViewById(id);
      if (newPwdLayout == null) {
        break missingId;
      }

      id = R.id.rl_verification_code;
      RRelativeLayout verificationCodeLayout = rootView.findViewById(id);
      if (verificationCodeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      // The assignment casts the found view. If this id belongs to a view that is not a
      // CommonCountDownTextView, a ClassCastException is thrown instead of the missing-view error.
      CommonCountDownTextView getCodeText = rootView.findViewById(id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneNumberText = rootView.findViewById(id);
      if (phoneNumberText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The fields are passed in the same order
      // the constructor declares them.
      return new LoginActivityModifyPwdByCodeBinding((LinearLayout) rootView, confirmNewPwdInput,
          newPwdInput, verificationCodeInput, newPwdLayout, verificationCodeLayout, toolbar,
          confirmText, getCodeText, phoneNumberText);
    }
    // This line is reached only through a break, so id always holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
