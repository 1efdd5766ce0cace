/*
 * Wraps ld_account_coupons, a FrameLayout whose children are an ImageView, two MyListView lists
 * and a LinearLayout. inflate builds the view tree and delegates to bind, which resolves the four
 * children by ID in a fixed order and throws on the first absent one.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ld.pay.view.MyListView;

public final class LdAccountCouponsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bkEmptyView;

  @NonNull
  public final MyListView listView;

  @NonNull
  public final MyListView notavailableListView;

  @NonNull
  public final LinearLayout notavailableTitleLayout;

  public LdAccountCouponsBinding(@NonNull FrameLayout rootView, @NonNull ImageView bkEmptyView,
      @NonNull MyListView listView, @NonNull MyListView notavailableListView,
      @NonNull LinearLayout notavailableTitleLayout) {
    this.rootView = rootView;
    this.bkEmptyView = bkEmptyView;
    this.listView = listView;
    this.notavailableListView = notavailableListView;
    this.notavailableTitleLayout = notavailableTitleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdAccountCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without parent or layout params; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdAccountCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.ld_account_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdAccountCouponsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id constants mirror the XML id spelling, so bkEmptyView and listView keep their
      // camelCase form. Renaming an id in the layout changes the constant this code refers to.
      id = R.id.bkEmptyView;
      ImageView bkEmptyView = rootView.findViewById(id);
      if (bkEmptyView == null) {
        break missingId;
      }

      id = R.id.listView;
      MyListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.notavailable_listView;
      MyListView notavailableListView = rootView.findViewById(id);
      if (notavailableListView == null) {
        break missingId;
      }

      id = R.id.notavailable_title_layout;
      LinearLayout notavailableTitleLayout = rootView.findViewById(id);
      if (notavailableTitleLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a FrameLayout, even when all four
      // children were found.
      return new LdAccountCouponsBinding((FrameLayout) rootView, bkEmptyView, listView,
          notavailableListView, notavailableTitleLayout);
    }
    // The resource name in package:id/name form identifies the first of the four IDs whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
