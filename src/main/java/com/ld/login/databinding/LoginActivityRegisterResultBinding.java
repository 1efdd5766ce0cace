/*
 * Binds the layout shown after registration: a result icon, a toolbar, a login button, a
 * return-home text and a status text, all under a RelativeLayout root. inflate builds the tree
 * from the layout resource and delegates to bind. bind resolves five ids in order and either
 * returns the filled holder or throws, naming the first id it could not find.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityRegisterResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView immediatelyLoginText;

  @NonNull
  public final TextView returnHomeText;

  @NonNull
  public final TextView statusText;

  public LoginActivityRegisterResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView resultIcon, @NonNull Toolbar toolbar,
      @NonNull RTextView immediatelyLoginText, @NonNull TextView returnHomeText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.resultIcon = resultIcon;
    this.toolbar = toolbar;
    this.immediatelyLoginText = immediatelyLoginText;
    this.returnHomeText = returnHomeText;
    this.statusText = statusText;
  }

  /**
   * Returns the root given to the constructor. The return type is narrowed to RelativeLayout,
   * which the override permits, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityRegisterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so parent only shapes the layout parameters. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_activity_register_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityRegisterResultBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Example: if tv_status is absent, the icon, toolbar and both text lookups succeed and the
    // fifth lookup returns null. id then holds R.id.tv_status when the exception is built.
    missingId: {
      id = R.id.ig_result;
      ImageView resultIcon = rootView.findViewById(id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_immediately_login;
      // The assignment casts the found view. If tv_immediately_login is not an RTextView, a
      // ClassCastException is thrown rather than the missing-view error.
      RTextView immediatelyLoginText = rootView.findViewById(id);
      if (immediatelyLoginText == null) {
        break missingId;
      }

      id = R.id.tv_return_home;
      TextView returnHomeText = rootView.findViewById(id);
      if (returnHomeText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type fails here even
      // though all five views were found.
      return new LoginActivityRegisterResultBinding((RelativeLayout) rootView, resultIcon, toolbar,
          immediatelyLoginText, returnHomeText, statusText);
    }
    // This line is reached only through a break, so id is always the id that was not found.
    // getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
