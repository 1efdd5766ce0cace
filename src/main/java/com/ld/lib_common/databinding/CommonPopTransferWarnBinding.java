/*
 * Provides fields for the views of the common_pop_transfer_warn layout under a FrameLayout root:
 * two buttons, a title, a tip, a receive-account text, and a transfer number with its label.
 * inflate builds the tree, attaches it only when asked and passes the root to bind. bind looks up
 * the seven children by id in a fixed order. At the first absent one it throws with that
 * resource's name instead of returning.
 */
package com.ld.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.R;
import com.ruffian.library.widget.RTextView;

public final class CommonPopTransferWarnBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView btnLeft;

  @NonNull
  public final RTextView btnRight;

  @NonNull
  public final TextView tvReceiveAccount;

  @NonNull
  public final TextView tvTip;

  /**
   * Unlike the other text fields this is an RTextView. If the view with id tv_title is of another
   * type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RTextView tvTitle;

  @NonNull
  public final TextView tvTransferNumber;

  @NonNull
  public final TextView tvTransferNumberLabel;

  public CommonPopTransferWarnBinding(@NonNull FrameLayout rootView, @NonNull RTextView btnLeft,
      @NonNull RTextView btnRight, @NonNull TextView tvReceiveAccount, @NonNull TextView tvTip,
      @NonNull RTextView tvTitle, @NonNull TextView tvTransferNumber,
      @NonNull TextView tvTransferNumberLabel) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvReceiveAccount = tvReceiveAccount;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTransferNumber = tvTransferNumber;
    this.tvTransferNumberLabel = tvTransferNumberLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopTransferWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and ignores its XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopTransferWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. addView attaches afterwards, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.common_pop_transfer_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopTransferWarnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_left;
      RTextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      RTextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tv_receive_account;
      TextView tvReceiveAccount = rootView.findViewById(id);
      if (tvReceiveAccount == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_number;
      TextView tvTransferNumber = rootView.findViewById(id);
      if (tvTransferNumber == null) {
        break missingId;
      }

      id = R.id.tv_transfer_number_label;
      TextView tvTransferNumberLabel = rootView.findViewById(id);
      if (tvTransferNumberLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new CommonPopTransferWarnBinding((FrameLayout) rootView, btnLeft, btnRight,
          tvReceiveAccount, tvTip, tvTitle, tvTransferNumber, tvTransferNumberLabel);
    }
    // For example, if only tv_transfer_number_label is absent, the six earlier lookups pass and
    // the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
