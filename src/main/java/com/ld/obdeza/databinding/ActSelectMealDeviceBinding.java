/*
 * Binds the confirm button, device list and top bar of the meal device selection screen to final
 * fields. The one-argument inflate delegates with no parent, and both overloads end in bind. bind
 * requires all three children and throws naming the first one that is missing.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ActSelectMealDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView btnConfirm;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TopBarLayout topBar;

  public ActSelectMealDeviceBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnConfirm,
      @NonNull RecyclerView rvDevice, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvDevice = rvDevice;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectMealDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectMealDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // parameters, while the single addView below does the attaching.
    View root = inflater.inflate(R.layout.act_select_meal_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectMealDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a single exit: each null result breaks to the shared throw below
    // instead of repeating it.
    missingId: {
      id = R.id.btn_confirm;
      RTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = rootView.findViewById(id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when btn_confirm, rv_device and top_bar were all found, and the root itself
      // is cast without a check.
      return new ActSelectMealDeviceBinding((LinearLayout) rootView, btnConfirm, rvDevice, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
