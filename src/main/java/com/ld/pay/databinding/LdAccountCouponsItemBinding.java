/*
 * Binds the ld_account_coupons_item layout's FrameLayout root and ten child views to typed public
 * fields, so callers never call findViewById themselves. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up each child by id in a fixed order and calls the
 * constructor only when all ten are found. Otherwise it throws a NullPointerException naming the
 * first id that was absent. The fields are final, and getRoot returns the root.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class LdAccountCouponsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to FrameLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout accountCouponsLayout;

  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final TextView conditionView;

  @NonNull
  public final LinearLayout couponsItemLayout;

  @NonNull
  public final TextView deadlineView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView oldAmount;

  @NonNull
  public final ImageView selectView;

  @NonNull
  public final TextView typeView;

  /**
   * Parameters follow the same order as bind's lookups; most share the type TextView, so swapping
   * two would still compile and would bind the wrong views.
   */
  public LdAccountCouponsItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout accountCouponsLayout, @NonNull LinearLayout backgroundView,
      @NonNull TextView conditionView, @NonNull LinearLayout couponsItemLayout,
      @NonNull TextView deadlineView, @NonNull TextView descView, @NonNull TextView nameView,
      @NonNull TextView oldAmount, @NonNull ImageView selectView, @NonNull TextView typeView) {
    this.rootView = rootView;
    this.accountCouponsLayout = accountCouponsLayout;
    this.backgroundView = backgroundView;
    this.conditionView = conditionView;
    this.couponsItemLayout = couponsItemLayout;
    this.deadlineView = deadlineView;
    this.descView = descView;
    this.nameView = nameView;
    this.oldAmount = oldAmount;
    this.selectView = selectView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdAccountCouponsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdAccountCouponsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the inflated view; passing parent still lets the root's layout
    // parameters be built for that container.
    View root = inflater.inflate(R.layout.ld_account_coupons_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdAccountCouponsItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // If deadlineView is absent, the four lookups before it succeed, id is left at
    // R.id.deadlineView, the break jumps to the throw and the later ids are never checked.
    missingId: {
      id = R.id.account_coupons_layout;
      RelativeLayout accountCouponsLayout = rootView.findViewById(id);
      if (accountCouponsLayout == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      LinearLayout backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.conditionView;
      TextView conditionView = rootView.findViewById(id);
      if (conditionView == null) {
        break missingId;
      }

      id = R.id.coupons_item_layout;
      LinearLayout couponsItemLayout = rootView.findViewById(id);
      if (couponsItemLayout == null) {
        break missingId;
      }

      id = R.id.deadlineView;
      TextView deadlineView = rootView.findViewById(id);
      if (deadlineView == null) {
        break missingId;
      }

      id = R.id.descView;
      TextView descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.old_amount;
      TextView oldAmount = rootView.findViewById(id);
      if (oldAmount == null) {
        break missingId;
      }

      id = R.id.selectView;
      ImageView selectView = rootView.findViewById(id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = rootView.findViewById(id);
      if (typeView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the cast throws ClassCastException if
      // the given root is not a FrameLayout.
      return new LdAccountCouponsItemBinding((FrameLayout) rootView, accountCouponsLayout,
          backgroundView, conditionView, couponsItemLayout, deadlineView, descView, nameView,
          oldAmount, selectView, typeView);
    }
    // Converts the numeric id to its full resource name, so the message points at the exact view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
