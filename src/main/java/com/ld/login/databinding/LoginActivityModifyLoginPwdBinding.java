/*
 * Binds the login-password change layout to a holder for its toolbar, the two RTextView options
 * tvUseOldPwd and tvUseVerCode, and its LinearLayout root. inflate creates the tree from the
 * layout resource and passes it to bind. bind checks the three ids in turn and either returns the
 * holder or throws, naming the first id it could not find.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityModifyLoginPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView tvUseOldPwd;

  @NonNull
  public final RTextView tvUseVerCode;

  public LoginActivityModifyLoginPwdBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull RTextView tvUseOldPwd, @NonNull RTextView tvUseVerCode) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvUseOldPwd = tvUseOldPwd;
    this.tvUseVerCode = tvUseVerCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityModifyLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityModifyLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only shapes the layout
    // parameters. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.login_activity_modify_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityModifyLoginPwdBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Example: if tv_use_ver_code is absent, the toolbar and tv_use_old_pwd lookups succeed and
    // the third returns null. id still holds R.id.tv_use_ver_code when the code below resolves its
    // name.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_use_old_pwd;
      RTextView tvUseOldPwd = rootView.findViewById(id);
      if (tvUseOldPwd == null) {
        break missingId;
      }

      id = R.id.tv_use_ver_code;
      RTextView tvUseVerCode = rootView.findViewById(id);
      if (tvUseVerCode == null) {
        break missingId;
      }

      return new LoginActivityModifyLoginPwdBinding((LinearLayout) rootView, toolbar, tvUseOldPwd,
          tvUseVerCode);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
