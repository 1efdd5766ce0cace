/*
 * Ties the about-us layout to typed references for its RelativeLayout root, one ImageView, one
 * RTextView, one Toolbar and four TextViews. Either inflate overload loads R.layout.login_about_us
 * and hands the root to bind. bind looks up each required child by id and fails with a
 * NullPointerException naming the first one that is absent. The resulting binding only holds the
 * views it found and exposes the root through getRoot.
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

public final class LoginAboutUsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RTextView rvCheckUpdate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvPhonePrivacy;

  @NonNull
  public final TextView tvUserAgreement;

  public LoginAboutUsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RTextView rvCheckUpdate, @NonNull Toolbar toolbar, @NonNull TextView tvAppName,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvPhonePrivacy,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rvCheckUpdate = rvCheckUpdate;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvPhonePrivacy = tvPhonePrivacy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build params from,
    // and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root rather than
    // the parent, while a given parent still supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.login_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_check_update;
      RTextView rvCheckUpdate = rootView.findViewById(id);
      if (rvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_phone_privacy;
      TextView tvPhonePrivacy = rootView.findViewById(id);
      if (tvPhonePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      return new LoginAboutUsBinding((RelativeLayout) rootView, ivIcon, rvCheckUpdate, toolbar,
          tvAppName, tvCurrentVersion, tvPhonePrivacy, tvUserAgreement);
    }
    // Example: if iv_icon is found but rv_check_update is not, id still holds R.id.rv_check_update
    // and the message ends with its resource name in package:id/rv_check_update form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
