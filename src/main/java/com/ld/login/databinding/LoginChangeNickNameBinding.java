/*
 * Binds the login_change_nick_name layout, whose root is a LinearLayout, to three required
 * children held in final fields. bind finds them by id and throws naming the first absent one;
 * otherwise it returns a binding. Both inflate overloads end in bind.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;

public final class LoginChangeNickNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSave;

  public LoginChangeNickNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickName,
      @NonNull Toolbar toolbar, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
  }

  /**
   * Covariant override: callers receive the LinearLayout root directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginChangeNickNameBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here, skipping the constructor call and reaching the throw with
    // id still set.
    missingId: {
      id = R.id.et_nick_name;
      EditText etNickName = rootView.findViewById(id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so passing a view of another class throws
      // ClassCastException even when all three children exist.
      return new LoginChangeNickNameBinding((LinearLayout) rootView, etNickName, toolbar, tvSave);
    }
    // For example, if et_nick_name and toolbar are found but tv_save is not, the message ends with
    // id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginChangeNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginChangeNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind casts and searches.
    View root = inflater.inflate(R.layout.login_change_nick_name, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
