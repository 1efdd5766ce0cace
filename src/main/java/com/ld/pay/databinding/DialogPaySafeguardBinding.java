/*
 * Gives typed access to the safeguard dialog layout: a LinearLayout root and a single agreement
 * text view. bind checks by id that the text view exists and wraps both, while the inflate
 * overloads create the tree first and can add it to a parent.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class DialogPaySafeguardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same id, tv_vip_agreement, is also looked up by the bottom pay bar binding, so each
   * binding sees only the instance under its own root.
   */
  @NonNull
  public final TextView tvVipAgreement;

  public DialogPaySafeguardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVipAgreement) {
    this.rootView = rootView;
    this.tvVipAgreement = tvVipAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySafeguardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySafeguardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_safeguard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySafeguardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants and returns the first match, so the
      // agreement text may sit at any depth.
      id = R.id.tv_vip_agreement;
      TextView tvVipAgreement = rootView.findViewById(id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      return new DialogPaySafeguardBinding((LinearLayout) rootView, tvVipAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
