/*
 * Binds the registration layout, whose root is a RelativeLayout. It holds a check box and its row,
 * a ClearEditText for the phone number with the layouts around it, the two icon images qqLoginIcon
 * and wxLoginIcon, the privacy and user-agreement texts, the toolbar and a next button. inflate
 * creates the tree from the layout resource and always ends in bind. bind resolves eleven ids in a
 * fixed order and only then builds the holder. A single missing id aborts binding with an
 * exception naming that id, so the holder is never partly filled.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.ClearEditText;
import com.ld.login.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityRegisterBinding implements ViewBinding {
  /**
   * This root is typed as RelativeLayout, unlike the LinearLayout roots of the other layouts here,
   * so getRoot also returns RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RCheckBox checkBox;

  @NonNull
  public final ClearEditText phoneInput;

  @NonNull
  public final ImageView qqLoginIcon;

  @NonNull
  public final ImageView wxLoginIcon;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView nextText;

  @NonNull
  public final TextView userAgreementText;

  /**
   * Stores each reference once in a final field. No null check happens here; bind is the path that
   * has already verified every view.
   */
  public LoginActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull RCheckBox checkBox, @NonNull ClearEditText phoneInput,
      @NonNull ImageView qqLoginIcon, @NonNull ImageView wxLoginIcon,
      @NonNull LinearLayout checkLayout, @NonNull LinearLayout inputLayout,
      @NonNull LinearLayout phoneLayout, @NonNull TextView privacyText, @NonNull Toolbar toolbar,
      @NonNull RTextView nextText, @NonNull TextView userAgreementText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.phoneInput = phoneInput;
    this.qqLoginIcon = qqLoginIcon;
    this.wxLoginIcon = wxLoginIcon;
    this.checkLayout = checkLayout;
    this.inputLayout = inputLayout;
    this.phoneLayout = phoneLayout;
    this.privacyText = privacyText;
    this.toolbar = toolbar;
    this.nextText = nextText;
    this.userAgreementText = userAgreementText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root keeps no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityRegisterBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Example: if ll_input is absent, the first five lookups (cb_check through ll_check) succeed
    // and the sixth returns null. id is left at R.id.ll_input, and the remaining five ids are
    // never looked up.
    missingId: {
      id = R.id.cb_check;
      RCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // The assignment casts the found view. An et_phone view of another type throws
      // ClassCastException instead of the missing-view error.
      ClearEditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.ig_login_qq;
      ImageView qqLoginIcon = rootView.findViewById(id);
      if (qqLoginIcon == null) {
        break missingId;
      }

      id = R.id.ig_login_wx;
      ImageView wxLoginIcon = rootView.findViewById(id);
      if (wxLoginIcon == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout checkLayout = rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_privacy;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RTextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreementText = rootView.findViewById(id);
      if (userAgreementText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Otherwise a ClassCastException
      // is thrown after every child has been found.
      return new LoginActivityRegisterBinding((RelativeLayout) rootView, checkBox, phoneInput,
          qqLoginIcon, wxLoginIcon, checkLayout, inputLayout, phoneLayout, privacyText, toolbar,
          nextText, userAgreementText);
    }
    // This line is reached only through a break, so id always names the first view whose lookup
    // returned null, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
