/*
 * Holds typed references to the price_view layout: a LinearLayout root holding corner, price and
 * unit text views. The inflate overloads pass the new root to bind, which resolves each of the
 * three children by id and builds the instance only when all are present, so an instance from bind
 * or inflate always has every field set.
 */
package com.ld.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.R;

public final class PriceViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCorner;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  public PriceViewBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvCorner,
      @NonNull TextView tvPrice, @NonNull TextView tvUnit) {
    this.rootLayout = rootLayout;
    this.tvCorner = tvCorner;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and its XML layout params have no container to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so bind receives the inflated root; the parent is only used for layout
    // params unless attachToParent adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_corner;
      TextView tvCorner = rootView.findViewById(id);
      if (tvCorner == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PriceViewBinding((LinearLayout) rootView, tvCorner, tvPrice, tvUnit);
    }
    // getResourceName turns the failed id back into its resource name; if tv_corner resolves and
    // tv_price does not, the message names tv_price and tv_unit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
