/*
 * Binds the yun_phone_item_empty_coupon layout, a RelativeLayout root with one required ImageView
 * found under ic_empty. inflate creates the tree and bind resolves that single child, or throws a
 * NullPointerException naming the id if it is absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ObdeZaItemEmptyCouponBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icEmpty;

  public ObdeZaItemEmptyCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icEmpty) {
    this.rootView = rootView;
    this.icEmpty = icEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaItemEmptyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaItemEmptyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only when attachToParent is set,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.yun_phone_item_empty_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaItemEmptyCouponBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only ever report ic_empty.
    missingId: {
      id = R.id.ic_empty;
      ImageView icEmpty = (ImageView) rootView.findViewById(id);
      if (icEmpty == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type causes a ClassCastException here.
      return new ObdeZaItemEmptyCouponBinding((RelativeLayout) rootView, icEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
