/*
 * Gives typed access to the share result screen, whose RelativeLayout root holds an icon, result
 * texts, a services row, a toolbar and a button back home. bind looks up the seven children in a
 * fixed order and returns a holder only when all of them exist. Both inflate paths finish in bind,
 * so the same checks apply however the view is created.
 */
package com.ld.obdeza.databinding;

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

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ActShareResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llServices;

  @NonNull
  public final RTextView toHome;

  @NonNull
  public final Toolbar topBar;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultBottomHint;

  @NonNull
  public final TextView tvServices;

  public ActShareResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout llServices, @NonNull RTextView toHome, @NonNull Toolbar topBar,
      @NonNull TextView tvResult, @NonNull TextView tvResultBottomHint,
      @NonNull TextView tvServices) {
    this.rootView = rootView;
    this.icon = icon;
    this.llServices = llServices;
    this.toHome = toHome;
    this.topBar = topBar;
    this.tvResult = tvResult;
    this.tvResultBottomHint = tvResultBottomHint;
    this.tvServices = tvServices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShareResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShareResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent here, so parent must be non-null in
    // that case. With the no-parent overload the root is never attached.
    View root = inflater.inflate(R.layout.act_share_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShareResultBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and the code after the block turns it
    // into an error.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_services;
      LinearLayout llServices = rootView.findViewById(id);
      if (llServices == null) {
        break missingId;
      }

      id = R.id.to_home;
      RTextView toHome = rootView.findViewById(id);
      if (toHome == null) {
        break missingId;
      }

      id = R.id.top_bar;
      Toolbar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_bottom_hint;
      TextView tvResultBottomHint = rootView.findViewById(id);
      if (tvResultBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_services;
      TextView tvServices = rootView.findViewById(id);
      if (tvServices == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, matching the type that getRoot
      // returns.
      return new ActShareResultBinding((RelativeLayout) rootView, icon, llServices, toHome, topBar,
          tvResult, tvResultBottomHint, tvServices);
    }
    // getResourceName gives the full name, including package and type, so a missing tv_services
    // yields a message ending in id/tv_services.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
