/*
 * Gives typed access to the dialog_test_env_switch layout, an RLinearLayout root holding two
 * required text views. inflate passes the new root to bind, which needs both views and throws,
 * naming the first one missing, if either is absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogTestEnvSwitchBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final TextView tvProductEnv;

  @NonNull
  public final TextView tvTestEnv;

  public DialogTestEnvSwitchBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView tvProductEnv, @NonNull TextView tvTestEnv) {
    this.rootView = rootView;
    this.tvProductEnv = tvProductEnv;
    this.tvTestEnv = tvTestEnv;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestEnvSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestEnvSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind. Passing
    // true for attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.dialog_test_env_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestEnvSwitchBinding bind(@NonNull View rootView) {
    int id;
    // tv_product_env is checked first, so if both views are missing the message names
    // tv_product_env.
    missingId: {
      id = R.id.tv_product_env;
      TextView tvProductEnv = rootView.findViewById(id);
      if (tvProductEnv == null) {
        break missingId;
      }

      id = R.id.tv_test_env;
      TextView tvTestEnv = rootView.findViewById(id);
      if (tvTestEnv == null) {
        break missingId;
      }

      // The root must be an RLinearLayout, or this cast throws ClassCastException.
      return new DialogTestEnvSwitchBinding((RLinearLayout) rootView, tvProductEnv, tvTestEnv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
