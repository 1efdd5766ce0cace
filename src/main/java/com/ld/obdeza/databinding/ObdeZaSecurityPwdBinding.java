/*
 * Binds a RelativeLayout screen holding three input rows: a code field, a password field and a
 * repeat-password field. Each row sits inside its own RLinearLayout. Around them are a back icon,
 * a title, a bind-phone text, a countdown text view and a confirm button. inflate builds the tree
 * and calls bind, which fetches eleven children by id and caches them in final fields. Callers
 * then reach every view through this object instead of searching the tree again.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.CommonCountDownTextView;
import com.ld.lib_common.ui.view.PasswordEditText;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaSecurityPwdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final PasswordEditText securityPasswordInput;

  @NonNull
  public final PasswordEditText verifySecurityPasswordInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RLinearLayout codeLayout;

  @NonNull
  public final RLinearLayout securityPasswordLayout;

  @NonNull
  public final RLinearLayout verifySecurityPasswordLayout;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final TextView bindPhoneText;

  @NonNull
  public final CommonCountDownTextView verificationCodeButton;

  @NonNull
  public final TextView titleText;

  public ObdeZaSecurityPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText codeInput, @NonNull PasswordEditText securityPasswordInput,
      @NonNull PasswordEditText verifySecurityPasswordInput, @NonNull ImageView backIcon,
      @NonNull RLinearLayout codeLayout, @NonNull RLinearLayout securityPasswordLayout,
      @NonNull RLinearLayout verifySecurityPasswordLayout, @NonNull RTextView confirmButton,
      @NonNull TextView bindPhoneText, @NonNull CommonCountDownTextView verificationCodeButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.securityPasswordInput = securityPasswordInput;
    this.verifySecurityPasswordInput = verifySecurityPasswordInput;
    this.backIcon = backIcon;
    this.codeLayout = codeLayout;
    this.securityPasswordLayout = securityPasswordLayout;
    this.verifySecurityPasswordLayout = verifySecurityPasswordLayout;
    this.confirmButton = confirmButton;
    this.bindPhoneText = bindPhoneText;
    this.verificationCodeButton = verificationCodeButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaSecurityPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without parent-derived layout params; the caller
    // attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaSecurityPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root is added at most once, by addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.yun_phone_security_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaSecurityPwdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The eleven lookups run in this order and stop at the first absent view, so only that one id
    // is reported even if later ones are also missing. Each findViewById searches the root and its
    // descendants, so every id must be unique within this tree for the intended view to be found.
    missingId: {
      id = R.id.et_code;
      AppCompatEditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.et_security_password;
      // The password and repeat-password fields share the PasswordEditText type but have distinct
      // ids, so swapping the ids in the layout would silently swap the two fields.
      PasswordEditText securityPasswordInput = rootView.findViewById(id);
      if (securityPasswordInput == null) {
        break missingId;
      }

      id = R.id.et_verify_security_password;
      PasswordEditText verifySecurityPasswordInput = rootView.findViewById(id);
      if (verifySecurityPasswordInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      // The rf_ views are the containers around the three inputs and are looked up separately from
      // the inputs they hold.
      id = R.id.rf_code;
      RLinearLayout codeLayout = rootView.findViewById(id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.rf_security_password;
      RLinearLayout securityPasswordLayout = rootView.findViewById(id);
      if (securityPasswordLayout == null) {
        break missingId;
      }

      id = R.id.rf_verify_security_password;
      RLinearLayout verifySecurityPasswordLayout = rootView.findViewById(id);
      if (verifySecurityPasswordLayout == null) {
        break missingId;
      }

      id = R.id.to_determine;
      RTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView bindPhoneText = rootView.findViewById(id);
      if (bindPhoneText == null) {
        break missingId;
      }

      id = R.id.tv_get_verification;
      // The result is assigned to CommonCountDownTextView, so a view with this id but a different
      // class throws ClassCastException rather than taking the missing-id path.
      CommonCountDownTextView verificationCodeButton = rootView.findViewById(id);
      if (verificationCodeButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ObdeZaSecurityPwdBinding((RelativeLayout) rootView, codeInput,
          securityPasswordInput, verifySecurityPasswordInput, backIcon, codeLayout,
          securityPasswordLayout, verifySecurityPasswordLayout, confirmButton, bindPhoneText,
          verificationCodeButton, titleText);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // id resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
