/*
 * Binds a pay layout with a ConstraintLayout root, an RView background, three RecyclerViews and a
 * Space placeholder into one final holder. inflate creates the tree, optionally attaches it, and
 * delegates to bind. bind resolves the five children in order and throws NullPointerException
 * naming the first missing ID, so a returned holder never contains a null view.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RView;

public final class ObdeZaPayIosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RView ivTopBg;

  @NonNull
  public final RecyclerView rvPriceList;

  @NonNull
  public final RecyclerView rvSys;

  @NonNull
  public final RecyclerView rvType;

  /**
   * Declared as Space, unlike the plain View placeholder in the Android pay binding; a different
   * widget under this ID fails at the assignment in bind.
   */
  @NonNull
  public final Space toolbarPlaceholder;

  public ObdeZaPayIosBinding(@NonNull ConstraintLayout rootView, @NonNull RView ivTopBg,
      @NonNull RecyclerView rvPriceList, @NonNull RecyclerView rvSys, @NonNull RecyclerView rvType,
      @NonNull Space toolbarPlaceholder) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.rvPriceList = rvPriceList;
    this.rvSys = rvSys;
    this.rvType = rvType;
    this.toolbarPlaceholder = toolbarPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaPayIosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaPayIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflater from adding the root, so the single addView below is the
    // only attachment; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.yun_phone_pay_ios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaPayIosBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_top_bg;
      RView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rv_price_list;
      RecyclerView rvPriceList = rootView.findViewById(id);
      if (rvPriceList == null) {
        break missingId;
      }

      // rv_sys is checked after rv_price_list and before rv_type; the three RecyclerViews are
      // separate fields even though they share a type.
      id = R.id.rv_sys;
      RecyclerView rvSys = rootView.findViewById(id);
      if (rvSys == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = rootView.findViewById(id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.toolbar_placeholder;
      Space toolbarPlaceholder = rootView.findViewById(id);
      if (toolbarPlaceholder == null) {
        break missingId;
      }

      return new ObdeZaPayIosBinding((ConstraintLayout) rootView, ivTopBg, rvPriceList, rvSys,
          rvType, toolbarPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
