/*
 * Binds the item_yun_newbie_top layout, a LinearLayout root holding the single TextView
 * tvCategory. With only one child there is no labelled block, so bind checks the one lookup
 * directly and throws a NullPointerException naming tv_category if it is absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ItemYunNewbieTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCategory;

  public ItemYunNewbieTopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYunNewbieTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYunNewbieTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, and attaching is left to the flag below so that the item
    // root is what gets bound.
    View root = inflater.inflate(R.layout.item_yun_newbie_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYunNewbieTopBinding bind(@NonNull View rootView) {
    int id = R.id.tv_category;
    TextView tvCategory = (TextView) rootView.findViewById(id);
    if (tvCategory == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemYunNewbieTopBinding((LinearLayout) rootView, tvCategory);
  }
}
