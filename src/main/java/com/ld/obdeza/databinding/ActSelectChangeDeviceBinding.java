/*
 * Holds the views of the act_select_change_device layout: a LinearLayout root with a Toolbar, a
 * tab RecyclerView, a ViewPager2, an RCheckBox and a few other required children. Either inflate
 * overload inflates the layout and passes the root to bind. bind then finds seven children by id
 * and builds the object, or throws a NullPointerException with the resource name of the first
 * missing id. Every field is final and set once.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

public final class ActSelectChangeDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCheckBox defaultIp;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final RTextView sure;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDefaultNum;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the references without checking them. The NonNull annotations are not enforced at
   * runtime, so a null passed here goes unnoticed until the field is used.
   */
  public ActSelectChangeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RCheckBox defaultIp, @NonNull LinearLayout llBottom, @NonNull RecyclerView rvTab,
      @NonNull RTextView sure, @NonNull Toolbar toolbar, @NonNull TextView tvDefaultNum,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.defaultIp = defaultIp;
    this.llBottom = llBottom;
    this.rvTab = rvTab;
    this.sure = sure;
    this.toolbar = toolbar;
    this.tvDefaultNum = tvDefaultNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root receives no LayoutParams until some caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; it only uses the parent for LayoutParams. The manual
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_select_change_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectChangeDeviceBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Lookup order is default_ip, ll_bottom, rv_tab, sure, toolbar, tv_default_num, view_pager. If
    // both rv_tab and view_pager are missing, the exception names rv_tab, since id is set before
    // each lookup.
    missingId: {
      id = R.id.default_ip;
      RCheckBox defaultIp = rootView.findViewById(id);
      if (defaultIp == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.sure;
      RTextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This must be the androidx.appcompat Toolbar or a subclass; a view of another class under
      // this id throws ClassCastException on assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_default_num;
      TextView tvDefaultNum = rootView.findViewById(id);
      if (tvDefaultNum == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects the root of the bound view to be a LinearLayout; any other root type
      // throws ClassCastException after all lookups have passed.
      return new ActSelectChangeDeviceBinding((LinearLayout) rootView, defaultIp, llBottom, rvTab,
          sure, toolbar, tvDefaultNum, viewPager);
    }
    // Resolves the failing id to its package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
