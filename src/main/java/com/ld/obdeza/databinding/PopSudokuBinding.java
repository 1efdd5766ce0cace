/*
 * Binds a single RecyclerView inside a ShadowLayout root. inflate builds the layout, attaches it
 * when asked and calls bind, which needs only R.id.father_lv to be present.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.lihang.ShadowLayout;

public final class PopSudokuBinding implements ViewBinding {

  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final RecyclerView fatherList;

  public PopSudokuBinding(@NonNull ShadowLayout rootView, @NonNull RecyclerView fatherList) {
    this.rootView = rootView;
    this.fatherList = fatherList;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSudokuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSudokuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that fit parent,
    // before the optional addView.
    View root = inflater.inflate(R.layout.pop_sudoku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSudokuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.father_lv;
      RecyclerView fatherList = rootView.findViewById(id);
      if (fatherList == null) {
        break missingId;
      }

      // The root cast requires the layout's outer element to be a ShadowLayout; otherwise
      // ClassCastException is thrown after the list lookup has succeeded.
      return new PopSudokuBinding((ShadowLayout) rootView, fatherList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
