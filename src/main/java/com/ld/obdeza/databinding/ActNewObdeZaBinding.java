/*
 * Holds typed references to the views of the act_new_yun_phone layout, so callers reach them
 * without repeated lookups. Both inflate methods load that layout and pass its root to bind, and a
 * root inflated elsewhere can be passed to bind directly. bind finds nine required children by id
 * in a fixed order. If all nine are present it builds the object; otherwise it throws on the first
 * one that is missing. All fields are final and are set once in the constructor.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.progress.progressactivity.ProgressRelativeLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActNewObdeZaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lineTab;

  @NonNull
  public final RecyclerView pickerPhone;

  @NonNull
  public final ProgressRelativeLayout progressLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvObdeZaTab;

  @NonNull
  public final RTextView tvBuy;

  @NonNull
  public final RTextView tvRefresh;

  @NonNull
  public final View viewNoGroup;

  /**
   * Stores the given views as they are, with no checks. The NonNull marks only inform tools and
   * are not enforced at runtime, so a null passed here shows up later, when the field is used.
   */
  public ActNewObdeZaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout lineTab,
      @NonNull RecyclerView pickerPhone, @NonNull ProgressRelativeLayout progressLayout,
      @NonNull SmartRefreshLayout refresh, @NonNull RelativeLayout rlTopBar,
      @NonNull RecyclerView rvObdeZaTab, @NonNull RTextView tvBuy, @NonNull RTextView tvRefresh,
      @NonNull View viewNoGroup) {
    this.rootView = rootView;
    this.lineTab = lineTab;
    this.pickerPhone = pickerPhone;
    this.progressLayout = progressLayout;
    this.refresh = refresh;
    this.rlTopBar = rlTopBar;
    this.rvObdeZaTab = rvObdeZaTab;
    this.tvBuy = tvBuy;
    this.tvRefresh = tvRefresh;
    this.viewNoGroup = viewNoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewObdeZaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a parent, so the layout_ attributes on
    // its root element stay unapplied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewObdeZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies LayoutParams and attaching is
    // done by hand below. When attachToParent is true, parent must not be null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.act_new_yun_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewObdeZaBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view in
    // this order. If line_tab and tv_buy were both absent, the message would name line_tab.
    missingId: {
      id = R.id.line_tab;
      LinearLayout lineTab = rootView.findViewById(id);
      if (lineTab == null) {
        break missingId;
      }

      id = R.id.picker_phone;
      RecyclerView pickerPhone = rootView.findViewById(id);
      if (pickerPhone == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressRelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = rootView.findViewById(id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_yun_phone_tab;
      RecyclerView rvObdeZaTab = rootView.findViewById(id);
      if (rvObdeZaTab == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      RTextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      RTextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.view_no_group;
      View viewNoGroup = rootView.findViewById(id);
      if (viewNoGroup == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActNewObdeZaBinding((ConstraintLayout) rootView, lineTab, pickerPhone,
          progressLayout, refresh, rlTopBar, rvObdeZaTab, tvBuy, tvRefresh, viewNoGroup);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
