/*
 * Binds the item_yun_function layout, a LinearLayout root with one ImageView and one TextView.
 * inflate builds the view tree and hands it to bind. bind resolves both children by id so callers
 * can use igYunFunction and tvFunctionDesc directly. If either child is not in the tree, bind
 * throws with that id's resource name.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ItemYunFunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView igYunFunction;

  @NonNull
  public final TextView tvFunctionDesc;

  public ItemYunFunctionBinding(@NonNull LinearLayout rootView, @NonNull ImageView igYunFunction,
      @NonNull TextView tvFunctionDesc) {
    this.rootView = rootView;
    this.igYunFunction = igYunFunction;
    this.tvFunctionDesc = tvFunctionDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYunFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYunFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params and keeps
    // the returned view as the item root.
    View root = inflater.inflate(R.layout.item_yun_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYunFunctionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // The image is checked before the text, so when both are missing the error names
    // ig_yun_function.
    missingId: {
      id = R.id.ig_yun_function;
      ImageView igYunFunction = (ImageView) rootView.findViewById(id);
      if (igYunFunction == null) {
        break missingId;
      }

      id = R.id.tv_function_desc;
      TextView tvFunctionDesc = (TextView) rootView.findViewById(id);
      if (tvFunctionDesc == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemYunFunctionBinding((LinearLayout) rootView, igYunFunction, tvFunctionDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
