/*
 * Gives typed access to the RelativeLayout root and the ten required children of the
 * login_change_bind_two layout. The two inflate methods create the tree and always finish in bind,
 * so every binding obtained through them has passed the same id checks. bind checks the children
 * in a fixed order, stops at the first null and throws with that id's resource name. Otherwise it
 * builds the binding with all ten references.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.ClearEditText;
import com.ld.lib_common.ui.view.CommonCountDownTextView;
import com.ld.login.R;
import com.ruffian.library.widget.RTextView;

public final class LoginChangeBindTwoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etCode;

  /**
   * Typed as ClearEditText, so the et_phone lookup in bind succeeds only for a view of that class
   * or a subclass.
   */
  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CommonCountDownTextView tvGot;

  @NonNull
  public final RTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain assignment of each argument. Three parameters share the LinearLayout type, so callers
   * must keep the order llCode, llInput, llPhone; a swap would still compile.
   */
  public LoginChangeBindTwoBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull ClearEditText etPhone, @NonNull ImageView ivEye, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llInput, @NonNull LinearLayout llPhone, @NonNull Toolbar toolbar,
      @NonNull CommonCountDownTextView tvGot, @NonNull RTextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivEye = ivEye;
    this.llCode = llCode;
    this.llInput = llInput;
    this.llPhone = llPhone;
    this.toolbar = toolbar;
    this.tvGot = tvGot;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns RelativeLayout rather than View, narrowing the interface's return type so callers get
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginChangeBindTwoBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so the throw below can report the one that failed.
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // The generic findViewById cast happens at this assignment: a non-ClearEditText view under
      // et_phone throws ClassCastException instead of breaking out.
      ClearEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_got;
      CommonCountDownTextView tvGot = rootView.findViewById(id);
      if (tvGot == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached with all ten children non-null. The argument order mirrors the constructor, which
      // matters for the same-typed LinearLayouts.
      return new LoginChangeBindTwoBinding((RelativeLayout) rootView, etCode, etPhone, ivEye,
          llCode, llInput, llPhone, toolbar, tvGot, tvSubmit, tvTitle);
    }
    // For example, if ll_input is the first absent view, id holds R.id.ll_input and the message
    // ends with id/ll_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginChangeBindTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginChangeBindTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; attaching, when requested,
    // happens through addView below.
    View root = inflater.inflate(R.layout.login_change_bind_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
