/*
 * Gives typed access to the dialog's bottom bar: a LinearLayout root with a pay button, a
 * safeguard row and an agreement text. It is used on its own through inflate or, as the
 * change-device dialog binding does, on an already inflated include through bind. bind resolves
 * the three children in order and throws for the first one that has no view.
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
import com.ruffian.library.widget.RTextView;

public final class DialogPayWidgetBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView btnPay;

  @NonNull
  public final LinearLayout llPaySafeguard;

  @NonNull
  public final TextView tvVipAgreement;

  public DialogPayWidgetBottomBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnPay,
      @NonNull LinearLayout llPaySafeguard, @NonNull TextView tvVipAgreement) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.llPaySafeguard = llPaySafeguard;
    this.tvVipAgreement = tvVipAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayWidgetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayWidgetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards, so a non-null parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay_widget_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayWidgetBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run button, then safeguard row, then agreement text; id is reassigned
    // before each one, so a break always reports the view just searched.
    missingId: {
      id = R.id.btn_pay;
      RTextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ll_pay_safeguard;
      LinearLayout llPaySafeguard = rootView.findViewById(id);
      if (llPaySafeguard == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      TextView tvVipAgreement = rootView.findViewById(id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      // The included root must be a LinearLayout, or this cast throws ClassCastException even when
      // bound from a parent dialog.
      return new DialogPayWidgetBottomBinding((LinearLayout) rootView, btnPay, llPaySafeguard,
          tvVipAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
