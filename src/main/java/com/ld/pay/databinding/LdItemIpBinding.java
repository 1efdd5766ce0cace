/*
 * Binds the ld_item_ip layout, a FrameLayout root holding a check icon, a divider and four texts
 * for name, description, price and day price. The inflate overloads build the tree and pass it to
 * bind. bind looks up the six children in order and throws an exception naming the first id that
 * is absent.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class LdItemIpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Typed as plain View, so whatever widget the layout places under R.id.line is accepted without
   * a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView dayPrice;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  public LdItemIpBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkIcon,
      @NonNull View divider, @NonNull TextView dayPrice, @NonNull TextView desc,
      @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.divider = divider;
    this.dayPrice = dayPrice;
    this.desc = desc;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdItemIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdItemIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is added by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ld_item_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdItemIpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if tv_ip_name is missing, the first four lookups succeed, id becomes
      // R.id.tv_ip_name, and tv_ip_price is never searched.
      id = R.id.iv_ip_check;
      ImageView checkIcon = rootView.findViewById(id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_ip_day_price;
      TextView dayPrice = rootView.findViewById(id);
      if (dayPrice == null) {
        break missingId;
      }

      id = R.id.tv_ip_desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_ip_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_ip_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all six children
      // were found.
      return new LdItemIpBinding((FrameLayout) rootView, checkIcon, divider, dayPrice, desc, name,
          price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
