/*
 * Holds the views of the login_delete_account_popup layout: an RConstraintLayout root and six
 * required children. bind locates the children by id and throws on the first one it cannot find.
 * The inflate overloads build the tree from the layout and pass its root to bind, so only fully
 * matched trees yield a binding.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class LoginDeleteAccountPopupBinding implements ViewBinding {
  /**
   * Typed as RConstraintLayout, so bind succeeds only when the given root view is of that class or
   * a subclass.
   */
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
   * Stores the six children and root unchanged; the two RTextView parameters come first and must
   * not be swapped, as both have the same type.
   */
  public LoginDeleteAccountPopupBinding(@NonNull RConstraintLayout rootView,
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
  public static LoginDeleteAccountPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_left first, tv_title last; the first null ends the block.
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

      id = R.id.cb_check;
      RCheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      // A null here reports ig_close even if tv_content and tv_title are also absent, since those
      // are checked later.
      id = R.id.ig_close;
      ImageView igClose = rootView.findViewById(id);
      if (igClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws ClassCastException if
      // rootView is not an RConstraintLayout.
      return new LoginDeleteAccountPopupBinding((RConstraintLayout) rootView, btnLeft, btnRight,
          cbCheck, igClose, tvContent, tvTitle);
    }
    // Converts the failed id to its resource name, so the message ends with, for example,
    // id/cb_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginDeleteAccountPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDeleteAccountPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here, and attachToRoot false keeps inflate
    // returning the layout root for bind.
    View root = inflater.inflate(R.layout.login_delete_account_popup, parent, false);
    // Adds the root to parent only on request; parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
