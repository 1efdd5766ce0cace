/*
 * Gives typed access to the six named children of the `yun_phone_delete_account_popup` layout,
 * whose root is an `RConstraintLayout`. The `inflate` overloads create the view tree and pass it
 * to `bind`. `bind` looks up each required child, fails on the first one it cannot find and
 * otherwise returns an instance whose final fields hold the views.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaDeleteAccountPopupBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RTextView btnLeft;

  @NonNull
  public final RTextView btnRight;

  @NonNull
  public final RCheckBox cbCheck;

  @NonNull
  public final ImageView igClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the references exactly as passed; only `bind` checks that they are non-null.
   */
  public ObdeZaDeleteAccountPopupBinding(@NonNull RConstraintLayout rootView,
      @NonNull RTextView btnLeft, @NonNull RTextView btnRight, @NonNull RCheckBox cbCheck,
      @NonNull ImageView igClose, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.cbCheck = cbCheck;
    this.igClose = igClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaDeleteAccountPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaDeleteAccountPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of `parent` while still using `parent` to
    // create layout params; with a null `parent` the root's `layout_*` attributes are ignored.
    View root = inflater.inflate(R.layout.yun_phone_delete_account_popup, parent, false);
    if (attachToParent) {
      // Throws `NullPointerException` when `attachToParent` is true but `parent` is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaDeleteAccountPopupBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // `missingId` is reassigned before every lookup, so at any `break` it names the view that just
    // came back null.
    missingId: {
      missingId = "btnLeft";
      RTextView btnLeft = rootView.findViewById(R.id.btn_left);
      if (btnLeft == null) {
        break missingId;
      }

      missingId = "btnRight";
      RTextView btnRight = rootView.findViewById(R.id.btn_right);
      if (btnRight == null) {
        break missingId;
      }

      missingId = "cbCheck";
      RCheckBox cbCheck = rootView.findViewById(R.id.cb_check);
      if (cbCheck == null) {
        break missingId;
      }

      missingId = "igClose";
      ImageView igClose = rootView.findViewById(R.id.ig_close);
      if (igClose == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws `ClassCastException` when the given view is not an `RConstraintLayout`, even though
      // all six children were found.
      return new ObdeZaDeleteAccountPopupBinding((RConstraintLayout) rootView, btnLeft, btnRight,
          cbCheck, igClose, tvContent, tvTitle);
    }
    // Reached only through a `break`. For example, if `cb_check` is missing, the message ends with
    // "cbCheck", and `igClose`, `tvContent` and `tvTitle` are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
