/*
 * Holds the views of the transfer result screen under a RelativeLayout root: an icon, title,
 * result, hint and help texts, a toolbar and a return-home button. bind resolves the seven
 * children by ID one after another. It either returns a complete holder or throws on the first
 * absent view. The inflate overloads only create the layout and then defer to bind.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ActTransferResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RTextView toHome;

  /**
   * The field is called toolbar here, unlike the top_bar ID used by the share result screen, so
   * the two layouts do not bind interchangeably.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultBottomHint;

  @NonNull
  public final TextView tvTitle;

  public ActTransferResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RTextView toHome, @NonNull Toolbar toolbar, @NonNull TextView tvHelp,
      @NonNull TextView tvResult, @NonNull TextView tvResultBottomHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.toHome = toHome;
    this.toolbar = toolbar;
    this.tvHelp = tvHelp;
    this.tvResult = tvResult;
    this.tvResultBottomHint = tvResultBottomHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTransferResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTransferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then calls addView only when asked to. A null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.act_transfer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTransferResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the lookups flat: a missing view breaks out with its ID left in id
    // and skips the constructor.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.to_home;
      RTextView toHome = rootView.findViewById(id);
      if (toHome == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups have passed at this point. The root is cast to RelativeLayout, which
      // throws if the layout's root is of another kind.
      return new ActTransferResultBinding((RelativeLayout) rootView, icon, toHome, toolbar, tvHelp,
          tvResult, tvResultBottomHint, tvTitle);
    }
    // Lookups run in order, so when both tv_help and tv_title are absent only tv_help is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
