/*
 * Binds a layout made of a ConstraintLayout root, a buy button, an icon and a tips text. inflate
 * builds the tree and passes its root to bind. bind fetches each child by id, and the final fields
 * keep those references for the caller.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaRenewEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView buyButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView tipsText;

  public ObdeZaRenewEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView buyButton, @NonNull ImageView iconImage, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.iconImage = iconImage;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaRenewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and nothing is attached, so the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaRenewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from that
    // parent while keeping the root detached, so the addView below is the only place attachment
    // happens.
    View root = inflater.inflate(R.layout.yun_phone_renew_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaRenewEmptyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and each overwrites id first, so a break leaves id on the first
    // absent view; a layout lacking both iv_icon and tv_tips reports iv_icon.
    missingId: {
      id = R.id.btn_buy;
      RTextView buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of reaching the missing-id report.
      return new ObdeZaRenewEmptyLayoutBinding((ConstraintLayout) rootView, buyButton, iconImage,
          tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
