/*
 * Binds the layout for changing a password by entering the old one. It holds three
 * PasswordEditText fields (old, new and confirmed password), the new-password layout, the toolbar
 * and a confirm button, all under a LinearLayout root. inflate builds the tree from the layout
 * resource and delegates to bind. bind resolves six ids in order and either returns the holder or
 * throws for the first id that is absent.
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

import com.ld.lib_common.ui.view.PasswordEditText;
import com.ld.login.R;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityModifyPwdByOldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PasswordEditText confirmNewPwdInput;

  @NonNull
  public final PasswordEditText newPwdInput;

  @NonNull
  public final PasswordEditText oldPwdInput;

  @NonNull
  public final RelativeLayout newPwdLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView confirmText;

  /**
   * Assigns each reference once. Because the fields are final, a holder never switches to other
   * views after it is built.
   */
  public LoginActivityModifyPwdByOldBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordEditText confirmNewPwdInput, @NonNull PasswordEditText newPwdInput,
      @NonNull PasswordEditText oldPwdInput, @NonNull RelativeLayout newPwdLayout,
      @NonNull Toolbar toolbar, @NonNull RTextView confirmText) {
    this.rootView = rootView;
    this.confirmNewPwdInput = confirmNewPwdInput;
    this.newPwdInput = newPwdInput;
    this.oldPwdInput = oldPwdInput;
    this.newPwdLayout = newPwdLayout;
    this.toolbar = toolbar;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityModifyPwdByOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityModifyPwdByOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so parent only lends layout parameters. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity_modify_pwd_by_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityModifyPwdByOldBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Example: if et_old_password is absent, the confirm and new-password fields are found and the
    // third lookup returns null. id is left at R.id.et_old_password, and rl_new_password, toolbar
    // and tv_confirm are never looked up.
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

      id = R.id.et_old_password;
      PasswordEditText oldPwdInput = rootView.findViewById(id);
      if (oldPwdInput == null) {
        break missingId;
      }

      id = R.id.rl_new_password;
      RelativeLayout newPwdLayout = rootView.findViewById(id);
      if (newPwdLayout == null) {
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

      // The cast requires the root to be a LinearLayout. A different root type throws
      // ClassCastException even though every child view was found.
      return new LoginActivityModifyPwdByOldBinding((LinearLayout) rootView, confirmNewPwdInput,
          newPwdInput, oldPwdInput, newPwdLayout, toolbar, confirmText);
    }
    // This line is reached only through a break, so id is always the id whose lookup returned
    // null. The message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
