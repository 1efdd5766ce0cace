/*
 * Wraps one layout whose LinearLayout root holds a RecyclerView and a Toolbar. inflate builds
 * R.layout.yun_phone_act_exchange_time_history, and bind finds both children before the
 * constructor runs. Any absent child makes bind throw instead of returning.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ObdeZaActExchangeTimeHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvExchangeTimeHistory;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Keeps the references unchanged; bind guarantees they are non-null before calling this.
   */
  public ObdeZaActExchangeTimeHistoryBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView rvExchangeTimeHistory, @NonNull Toolbar toolbar) {
    this.root = root;
    this.rvExchangeTimeHistory = rvExchangeTimeHistory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ObdeZaActExchangeTimeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaActExchangeTimeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so the value handed to bind is the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.yun_phone_act_exchange_time_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaActExchangeTimeHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names rv_exchange_time_history.
      id = R.id.rv_exchange_time_history;
      RecyclerView rvExchangeTimeHistory = rootView.findViewById(id);
      if (rvExchangeTimeHistory == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by other bindings in this package. The search covers only
      // this rootView, so only the toolbar inside this layout is found.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ObdeZaActExchangeTimeHistoryBinding((LinearLayout) rootView,
          rvExchangeTimeHistory, toolbar);
    }
    // Builds the message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
