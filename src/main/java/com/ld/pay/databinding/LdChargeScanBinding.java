/*
 * Binds the ld_charge_scan layout under a LinearLayout root, holding two texts, an image, a nested
 * LinearLayout and a button. Either inflate overload builds the views and hands the root to bind.
 * bind resolves the five children in order, stops at the first id it cannot find, and reports that
 * id in the exception.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class LdChargeScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionDesView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout qrCodeBeOverdue;

  @NonNull
  public final Button refreshView;

  @NonNull
  public final TextView timeOutView;

  public LdChargeScanBinding(@NonNull LinearLayout rootView, @NonNull TextView actionDesView,
      @NonNull ImageView imageView, @NonNull LinearLayout qrCodeBeOverdue,
      @NonNull Button refreshView, @NonNull TextView timeOutView) {
    this.rootView = rootView;
    this.actionDesView = actionDesView;
    this.imageView = imageView;
    this.qrCodeBeOverdue = qrCodeBeOverdue;
    this.refreshView = refreshView;
    this.timeOutView = timeOutView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdChargeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdChargeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root takes layout params from parent; attaching is left to
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ld_charge_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdChargeScanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: a layout with every view except refreshView passes the first three checks, sets
      // id to R.id.refreshView, and breaks, so timeOutView is never looked up.
      id = R.id.actionDesView;
      TextView actionDesView = rootView.findViewById(id);
      if (actionDesView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.qrCodeBeOverdue;
      LinearLayout qrCodeBeOverdue = rootView.findViewById(id);
      if (qrCodeBeOverdue == null) {
        break missingId;
      }

      id = R.id.refreshView;
      // Typed as Button, so a different view class under refreshView makes the assignment throw
      // ClassCastException instead of raising the missing-view error.
      Button refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.timeOutView;
      TextView timeOutView = rootView.findViewById(id);
      if (timeOutView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a wrong root type
      // surfaces last.
      return new LdChargeScanBinding((LinearLayout) rootView, actionDesView, imageView,
          qrCodeBeOverdue, refreshView, timeOutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
