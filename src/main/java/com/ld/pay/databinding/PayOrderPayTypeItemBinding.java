/*
 * Exposes the three child views of the pay_order_pay_type_item layout under a LinearLayout root:
 * one TextView and two ImageViews. The inflate overloads create the layout and delegate to bind.
 * bind looks the children up by id and throws on the first missing one. A caller gets either a
 * complete binding or an exception, never a partly filled object.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

/**
 * -- Table of view IDs to field names --
 * field:PayOrderPayTypeItemBinding.nameText, payNameView
 * field:PayOrderPayTypeItemBinding.playIcon, play_icon
 * field:PayOrderPayTypeItemBinding.selectStatusIcon, play_select_status_icon
 */
public final class PayOrderPayTypeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the id payNameView, which is camelCase unlike the other two ids; the lookup in bind
   * must keep that exact name.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView playIcon;

  /**
   * Shares the ImageView type with playIcon, so the two are told apart only by their ids in bind.
   */
  @NonNull
  public final ImageView selectStatusIcon;

  public PayOrderPayTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView playIcon, @NonNull ImageView selectStatusIcon) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.playIcon = playIcon;
    this.selectStatusIcon = selectStatusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayOrderPayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayOrderPayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is always this layout's root; attaching, if
    // asked for, follows.
    View root = inflater.inflate(R.layout.pay_order_pay_type_item, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOrderPayTypeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks payNameView, then play_icon, then play_select_status_icon; with the first two present
    // and the last absent, the message names play_select_status_icon.
    missingId: {
      id = R.id.payNameView;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.play_select_status_icon;
      ImageView selectStatusIcon = rootView.findViewById(id);
      if (selectStatusIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new PayOrderPayTypeItemBinding((LinearLayout) rootView, nameText, playIcon,
          selectStatusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
