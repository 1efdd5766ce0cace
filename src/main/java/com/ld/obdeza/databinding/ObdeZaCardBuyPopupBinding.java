/*
 * Binds layout R.layout.yun_phone_card_buy_popup, whose root is an RConstraintLayout from the
 * ruffian widget library. inflate creates the tree, and bind resolves five required children by ID
 * before calling the constructor. A missing child aborts bind with a NullPointerException naming
 * its resource, so a returned binding never holds a null view.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ObdeZaCardBuyPopupBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clNewAdd;

  @NonNull
  public final RConstraintLayout clRenew;

  @NonNull
  public final AppCompatImageView igNewAdd;

  @NonNull
  public final AppCompatImageView igRenew;

  @NonNull
  public final TextView tvTitle;

  /**
   * The fields are final, so a binding stays tied to one inflated tree; a fresh tree needs a fresh
   * bind call.
   */
  public ObdeZaCardBuyPopupBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout clNewAdd, @NonNull RConstraintLayout clRenew,
      @NonNull AppCompatImageView igNewAdd, @NonNull AppCompatImageView igRenew,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNewAdd = clNewAdd;
    this.clRenew = clRenew;
    this.igNewAdd = igNewAdd;
    this.igRenew = igRenew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaCardBuyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaCardBuyPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned view is the layout's own root, then
    // attached by hand; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.yun_phone_card_buy_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaCardBuyPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several IDs are missing only the first one reached,
    // starting with cl_new_add, is reported.
    missingId: {
      id = R.id.cl_new_add;
      RConstraintLayout clNewAdd = rootView.findViewById(id);
      if (clNewAdd == null) {
        break missingId;
      }

      id = R.id.cl_renew;
      RConstraintLayout clRenew = rootView.findViewById(id);
      if (clRenew == null) {
        break missingId;
      }

      id = R.id.ig_new_add;
      AppCompatImageView igNewAdd = rootView.findViewById(id);
      if (igNewAdd == null) {
        break missingId;
      }

      id = R.id.ig_renew;
      AppCompatImageView igRenew = rootView.findViewById(id);
      if (igRenew == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast checks only the type of the root, not its ID; a root that is not an
      // RConstraintLayout throws ClassCastException here.
      return new ObdeZaCardBuyPopupBinding((RConstraintLayout) rootView, clNewAdd, clRenew,
          igNewAdd, igRenew, tvTitle);
    }
    // id still holds the ID whose lookup returned null, and getResourceName converts it to a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
