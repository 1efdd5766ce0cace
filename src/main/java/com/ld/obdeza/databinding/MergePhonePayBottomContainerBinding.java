/*
 * Holds direct references to the views of a bottom purchase bar whose layout root is a merge tag,
 * so its children live inside a parent the caller supplies rather than under a root of their own.
 * inflate adds the layout's children to that parent and hands the parent to bind. bind looks up
 * each required child by ID and either returns a filled instance or throws naming the first absent
 * view. Every field is final, so an instance keeps the same view references for its lifetime.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class MergePhonePayBottomContainerBinding implements ViewBinding {

  /**
   * The view passed to bind; when the instance comes from inflate, this is the caller's parent
   * holding the merged children, not a view of this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RTextView buyButton;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ConstraintLayout yunRenewLayer;

  @NonNull
  public final Group normalBuyContent;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceSymbol;

  @NonNull
  public final TextView selectedGoods;

  @NonNull
  public final RTextView soldOut;

  @NonNull
  public final View background;

  public MergePhonePayBottomContainerBinding(@NonNull View rootView,
      @NonNull RTextView buyButton, @NonNull ConstraintLayout bottomContainer,
      @NonNull ConstraintLayout yunRenewLayer, @NonNull Group normalBuyContent,
      @NonNull TextView price, @NonNull TextView priceSymbol, @NonNull TextView selectedGoods,
      @NonNull RTextView soldOut, @NonNull View background) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.bottomContainer = bottomContainer;
    this.yunRenewLayer = yunRenewLayer;
    this.normalBuyContent = normalBuyContent;
    this.price = price;
    this.priceSymbol = priceSymbol;
    this.selectedGoods = selectedGoods;
    this.soldOut = soldOut;
    this.background = background;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergePhonePayBottomContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so after a break id still names the view
    // that was not found.
    missingId: {
      id = R.id.btn_buy;
      RTextView buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.cl_bottom_container;
      ConstraintLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cl_yun_renew_layer;
      ConstraintLayout yunRenewLayer = rootView.findViewById(id);
      if (yunRenewLayer == null) {
        break missingId;
      }

      id = R.id.group_normal_buy_content;
      Group normalBuyContent = rootView.findViewById(id);
      if (normalBuyContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView priceSymbol = rootView.findViewById(id);
      if (priceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_selected_goods;
      TextView selectedGoods = rootView.findViewById(id);
      if (selectedGoods == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      RTextView soldOut = rootView.findViewById(id);
      if (soldOut == null) {
        break missingId;
      }

      id = R.id.v_background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      return new MergePhonePayBottomContainerBinding(rootView, buyButton, bottomContainer,
          yunRenewLayer, normalBuyContent, price, priceSymbol, selectedGoods, soldOut, background);
    }
    // Reached only through a break; for example, if the sold-out view is absent, id is
    // R.id.tv_sold_out and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MergePhonePayBottomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even though the parameter is marked non-null, since the merged children need a
    // parent to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children directly to parent; bind then searches all of
    // parent, so each lookup returns the first match anywhere in it.
    inflater.inflate(R.layout.merge_phone_pay_bottom_container, parent);
    return bind(parent);
  }
}
