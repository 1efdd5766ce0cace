/*
 * Exposes the views of one inflated row with an RRelativeLayout root: an RTextView button, an
 * ImageView and four TextViews. inflate builds R.layout.yun_phone_recharge_adapter_item detached,
 * optionally adds it to parent, and calls bind. bind finds the six children by id in order and
 * either returns them all or throws for the first absent one.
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
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaRechargeAdapterItemBinding implements ViewBinding {
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final RTextView btnCancelOrder;

  @NonNull
  public final ImageView igPayType;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPayName;

  public ObdeZaRechargeAdapterItemBinding(@NonNull RRelativeLayout rootView,
      @NonNull RTextView btnCancelOrder, @NonNull ImageView igPayType, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull TextView tvOrderNumber, @NonNull TextView tvPayName) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.igPayType = igPayType;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPayName = tvPayName;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaRechargeAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaRechargeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the row root itself for bind; parent supplies only
    // layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.yun_phone_recharge_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaRechargeAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the error path with id still set to the failed lookup; if tv_date
    // were missing, btn_cancel_order through tv_amount are found and the message names tv_date.
    missingId: {
      id = R.id.btn_cancel_order;
      // btn_cancel_order must be an RTextView; a view of another class under that id throws
      // ClassCastException rather than reaching the break.
      RTextView btnCancelOrder = rootView.findViewById(id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.ig_pay_type;
      ImageView igPayType = rootView.findViewById(id);
      if (igPayType == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = rootView.findViewById(id);
      if (tvPayName == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be an RRelativeLayout.
      return new ObdeZaRechargeAdapterItemBinding((RRelativeLayout) rootView, btnCancelOrder,
          igPayType, tvAmount, tvDate, tvOrderNumber, tvPayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
