/*
 * Binds the pay footer layout, an RLinearLayout from the ruffian widget library, to its
 * FrameLayout and TextView children. Inflation and binding are separate steps, so bind also
 * accepts a footer view inflated elsewhere.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ObdeZaPayFootBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final FrameLayout more;

  @NonNull
  public final TextView tvMore;

  public ObdeZaPayFootBinding(@NonNull RLinearLayout rootView, @NonNull FrameLayout more,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.more = more;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaPayFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaPayFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. Attachment waits for addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.yun_phone_pay_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaPayFootBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // more is checked before tv_more; if both are missing, only more appears in the exception
      // message.
      id = R.id.more;
      FrameLayout more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // The root has to be an RLinearLayout, not just any LinearLayout, or this cast throws
      // ClassCastException.
      return new ObdeZaPayFootBinding((RLinearLayout) rootView, more, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
