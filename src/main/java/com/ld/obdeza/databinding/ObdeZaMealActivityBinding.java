/*
 * Binds the yun_phone_meal_activity layout, a ConstraintLayout root with a buy button, a top
 * RView, a bottom RelativeLayout, a RecyclerView, a Toolbar and an included sub-layout. The
 * included part is exposed as its own ObdeZaSelectedItemBinding rather than as a raw view, so its
 * children are reached through selectedDevice. inflate creates the tree, and bind resolves each id
 * in order, failing with the first missing one.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class ObdeZaMealActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnBuy;

  @NonNull
  public final RView ivTopBg;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvPrice;

  /**
   * A nested binding, not a view; it is built inside bind from the view found under
   * selected_device.
   */
  @NonNull
  public final ObdeZaSelectedItemBinding selectedDevice;

  @NonNull
  public final Toolbar toolbar;

  public ObdeZaMealActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnBuy, @NonNull RView ivTopBg, @NonNull RelativeLayout rlBottom,
      @NonNull RecyclerView rvPrice, @NonNull ObdeZaSelectedItemBinding selectedDevice,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivTopBg = ivTopBg;
    this.rlBottom = rlBottom;
    this.rvPrice = rvPrice;
    this.selectedDevice = selectedDevice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaMealActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaMealActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent is kept under attachToParent; a null parent combined with true fails at
    // addView.
    View root = inflater.inflate(R.layout.yun_phone_meal_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaMealActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break carries the id that failed to the exception below.
    missingId: {
      id = R.id.btn_buy;
      RTextView btnBuy = (RTextView) rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      RView ivTopBg = (RView) rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = (RecyclerView) rootView.findViewById(id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.selected_device;
      // Looked up as a plain View because it is only handed to ObdeZaSelectedItemBinding.bind, not
      // stored directly.
      View selectedDevice = rootView.findViewById(id);
      if (selectedDevice == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so any exception it throws leaves this
      // method directly, without going through the missing-id path and before toolbar is checked.
      ObdeZaSelectedItemBinding binding_selectedDevice = ObdeZaSelectedItemBinding.bind(selectedDevice);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ObdeZaMealActivityBinding((ConstraintLayout) rootView, btnBuy, ivTopBg,
          rlBottom, rvPrice, binding_selectedDevice, toolbar);
    }
    // Converts the failing int id into its resource name, e.g. the toolbar id if only that view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
