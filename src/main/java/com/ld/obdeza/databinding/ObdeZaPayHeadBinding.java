/*
 * Binds the pay header layout, an RLinearLayout root holding a RecyclerView and an info TextView,
 * into a final holder. inflate builds the tree and passes it to bind, which checks that both
 * children exist and throws NullPointerException with the resource name of the first one that does
 * not.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ObdeZaPayHeadBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  /**
   * Stored as found; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvYunFunction;

  @NonNull
  public final TextView tvInfo;

  public ObdeZaPayHeadBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView rvYunFunction, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.rvYunFunction = rvYunFunction;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaPayHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaPayHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yun_phone_pay_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaPayHeadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is rv_yun_function then tv_info, which fixes which ID the error names when
      // both are missing.
      id = R.id.rv_yun_function;
      RecyclerView rvYunFunction = rootView.findViewById(id);
      if (rvYunFunction == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ObdeZaPayHeadBinding((RLinearLayout) rootView, rvYunFunction, tvInfo);
    }
    // Runs only after a break, so id always holds an ID that was assigned just before its failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
