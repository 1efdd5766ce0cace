/*
 * Keeps typed references to the views of the ld_scan_charge_dialog_layout layout: a LinearLayout
 * root holding two ImageViews and a TextView. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds each child by id in a fixed order and builds the binding only when
 * all three are found. After that, callers read the public final fields or getRoot, and nothing in
 * the object changes.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

/**
 * -- Table of view IDs to field names --
 * field:LdScanChargeDialogLayoutBinding.closeImage, dialog_close_img
 * field:LdScanChargeDialogLayoutBinding.qrCodeImage, qecode_img
 * field:LdScanChargeDialogLayoutBinding.qrCodeTime, qecode_time
 */
public final class LdScanChargeDialogLayoutBinding implements ViewBinding {
  /**
   * The root handed to the constructor; getRoot returns this same instance, so showing getRoot
   * shows every view referenced by the other fields.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView qrCodeTime;

  public LdScanChargeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView qrCodeImage, @NonNull TextView qrCodeTime) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.qrCodeImage = qrCodeImage;
    this.qrCodeTime = qrCodeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdScanChargeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdScanChargeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent's type without adding it; the actual attach happens just below.
    View root = inflater.inflate(R.layout.ld_scan_charge_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdScanChargeDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_close_img;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.qecode_img;
      ImageView qrCodeImage = rootView.findViewById(id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qecode_time;
      TextView qrCodeTime = rootView.findViewById(id);
      if (qrCodeTime == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new LdScanChargeDialogLayoutBinding((LinearLayout) rootView, closeImage, qrCodeImage,
          qrCodeTime);
    }
    // Only reached through a break, so id still holds the first id not found: if dialog_close_img
    // exists but qecode_img does not, the message names qecode_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
