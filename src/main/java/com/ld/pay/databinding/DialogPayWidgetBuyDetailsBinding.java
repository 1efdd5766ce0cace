/*
 * Gives typed access to a purchase details block: an RLinearLayout root with a count view, a count
 * title, goods name and number texts, and a small price text. inflate creates the tree and
 * optionally adds it to a parent, then bind resolves each child by id and returns the binding, or
 * throws naming the first id that has no view.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.PayCountView;
import com.ld.pay.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogPayWidgetBuyDetailsBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  /**
   * The field is named payCountView but is resolved from the id pcv, so the two names do not match
   * when searching layouts.
   */
  @NonNull
  public final PayCountView payCountView;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNumber;

  @NonNull
  public final TextView tvPriceSmall;

  public DialogPayWidgetBuyDetailsBinding(@NonNull RLinearLayout rootView,
      @NonNull PayCountView payCountView, @NonNull TextView tvCountTitle,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNumber,
      @NonNull TextView tvPriceSmall) {
    this.rootView = rootView;
    this.payCountView = payCountView;
    this.tvCountTitle = tvCountTitle;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNumber = tvGoodsNumber;
    this.tvPriceSmall = tvPriceSmall;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayWidgetBuyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayWidgetBuyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation, so bind always receives this layout's
    // RLinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_pay_widget_buy_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayWidgetBuyDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in field order; a null at any step breaks out with id set to that view and
    // skips the rest.
    missingId: {
      id = R.id.pcv;
      PayCountView payCountView = rootView.findViewById(id);
      if (payCountView == null) {
        break missingId;
      }

      id = R.id.tv_count_title;
      TextView tvCountTitle = rootView.findViewById(id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_number;
      TextView tvGoodsNumber = rootView.findViewById(id);
      if (tvGoodsNumber == null) {
        break missingId;
      }

      id = R.id.tv_price_small;
      TextView tvPriceSmall = rootView.findViewById(id);
      if (tvPriceSmall == null) {
        break missingId;
      }

      // The cast requires the layout root to be an RLinearLayout, and all five children are
      // non-null by the time this runs.
      return new DialogPayWidgetBuyDetailsBinding((RLinearLayout) rootView, payCountView,
          tvCountTitle, tvGoodsName, tvGoodsNumber, tvPriceSmall);
    }
    // The message ends with the resource name of the id that was not found, for example the name
    // of pcv when the count view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
