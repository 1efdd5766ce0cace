/*
 * Binds a LinearLayout screen made of a Toolbar and a RecyclerView. inflate builds the tree from
 * its layout and calls bind. bind finds both children by id, stops at the first one missing and
 * keeps both in final fields. It does not configure the list or the toolbar.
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

public final class ObdeZaSelfDiagnosisBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceArgsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  public ObdeZaSelfDiagnosisBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceArgsRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.deviceArgsRecyclerView = deviceArgsRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaSelfDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaSelfDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached later by addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.yun_phone_self_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaSelfDiagnosisBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The RecyclerView is checked before the toolbar, so a layout missing both reports
      // rv_device_args.
      id = R.id.rv_device_args;
      RecyclerView deviceArgsRecyclerView = rootView.findViewById(id);
      if (deviceArgsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is held as an androidx Toolbar, so a framework Toolbar with this id would throw
      // ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ObdeZaSelfDiagnosisBinding((LinearLayout) rootView, deviceArgsRecyclerView,
          toolbar);
    }
    // getResourceName yields the full package:type/entry name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
