/*
 * Binds the three views of pay_count_layout (a count field and add and minus images) inside a
 * caller-supplied parent. Unlike the other bindings here it has only a parent-taking inflate,
 * which adds the layout's contents straight into that parent and then binds the parent, so the
 * parent becomes the binding's root.
 */
package com.ld.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.R;

public final class PayCountLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  public PayCountLayoutBinding(@NonNull View rootView, @NonNull EditText etCount,
      @NonNull ImageView ivAdd, @NonNull ImageView ivMinus) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop Java callers from passing null, and the parent is needed
    // because it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to parent.
    inflater.inflate(R.layout.pay_count_layout, parent);
    // Binding on the parent means every lookup searches the parent's whole subtree, so a view
    // elsewhere in it with the same id can be found instead.
    return bind(parent);
  }

  @NonNull
  public static PayCountLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_count;
      EditText etCount = rootView.findViewById(id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = rootView.findViewById(id);
      if (ivMinus == null) {
        break missingId;
      }

      // The root stays a plain View with no cast, since it is whatever the caller supplied, either
      // the parent from inflate or any view given to bind.
      return new PayCountLayoutBinding(rootView, etCount, ivAdd, ivMinus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
