/*
 * Binds a ConstraintLayout section holding a RecyclerView and two title texts, one for the meal
 * and one for the system list. inflate builds the tree from its layout and passes the root to
 * bind. bind fetches the three children by id and keeps them in final fields. This object only
 * holds the views; it never fills the list or the texts.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ObdeZaSelectDeviceSubSysHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sysRecyclerView;

  @NonNull
  public final TextView mealTitleText;

  @NonNull
  public final TextView sysTitleText;

  public ObdeZaSelectDeviceSubSysHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sysRecyclerView, @NonNull TextView mealTitleText,
      @NonNull TextView sysTitleText) {
    this.rootView = rootView;
    this.sysRecyclerView = sysRecyclerView;
    this.mealTitleText = mealTitleText;
    this.sysTitleText = sysTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaSelectDeviceSubSysHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaSelectDeviceSubSysHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attachment happens solely through the
    // addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.yun_phone_select_device_sub_sys_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaSelectDeviceSubSysHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The RecyclerView is looked up first, then the meal title, then the system title. A failure
      // stops the sequence, and id names the first view not found.
      id = R.id.rv_sys;
      RecyclerView sysRecyclerView = rootView.findViewById(id);
      if (sysRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_meal_title;
      TextView mealTitleText = rootView.findViewById(id);
      if (mealTitleText == null) {
        break missingId;
      }

      id = R.id.tv_sys_title;
      TextView sysTitleText = rootView.findViewById(id);
      if (sysTitleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding is returned.
      return new ObdeZaSelectDeviceSubSysHeadBinding((ConstraintLayout) rootView, sysRecyclerView,
          mealTitleText, sysTitleText);
    }
    // getResourceName turns the remaining id into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
