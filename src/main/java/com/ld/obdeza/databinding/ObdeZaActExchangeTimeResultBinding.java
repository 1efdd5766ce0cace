/*
 * Binds six child views and a RelativeLayout root of one layout into final fields. inflate builds
 * R.layout.yun_phone_act_exchange_time_result and always returns the result of bind. bind checks
 * the ids in a fixed order and constructs the binding only when all six exist. Otherwise it throws
 * a NullPointerException naming the first absent id. The binding only stores references; it sets
 * no text, images or click handlers.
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

public final class ObdeZaActExchangeTimeResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView igResult;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final RTextView tvReturnHome;

  @NonNull
  public final TextView tvStatus;

  /**
   * Argument order matches the fields; bind is the only shown caller and passes them in that
   * order.
   */
  public ObdeZaActExchangeTimeResultBinding(@NonNull RelativeLayout root,
      @NonNull ImageView igResult, @NonNull Toolbar toolbar, @NonNull TextView tvContactUs,
      @NonNull TextView tvHint, @NonNull RTextView tvReturnHome, @NonNull TextView tvStatus) {
    this.root = root;
    this.igResult = igResult;
    this.toolbar = toolbar;
    this.tvContactUs = tvContactUs;
    this.tvHint = tvHint;
    this.tvReturnHome = tvReturnHome;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ObdeZaActExchangeTimeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so layout params declared on the root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaActExchangeTimeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the returned view equal to
    // the layout root in both cases.
    View root = inflater.inflate(R.layout.yun_phone_act_exchange_time_result, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaActExchangeTimeResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first lookup; if the ImageView is absent, the message names ig_result even when later
      // ids are also missing.
      id = R.id.ig_result;
      ImageView igResult = rootView.findViewById(id);
      if (igResult == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = rootView.findViewById(id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The target type is inferred, so a plain TextView under tv_return_home causes
      // ClassCastException here, not a missing-view error.
      id = R.id.tv_return_home;
      RTextView tvReturnHome = rootView.findViewById(id);
      if (tvReturnHome == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws after every child lookup has already
      // succeeded.
      return new ObdeZaActExchangeTimeResultBinding((RelativeLayout) rootView, igResult, toolbar,
          tvContactUs, tvHint, tvReturnHome, tvStatus);
    }
    // The id still holds the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
