/*
 * Binds a layout whose only view is its root, an RTextView, so there are no children to look up;
 * inflate builds R.layout.yun_phone_quantity_adapter and bind just wraps the root.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaQuantityAdapterBinding implements ViewBinding {
  @NonNull
  public final RTextView rootView;

  public ObdeZaQuantityAdapterBinding(@NonNull RTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaQuantityAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaQuantityAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yun_phone_quantity_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaQuantityAdapterBinding bind(@NonNull View rootView) {
    // Needed because no findViewById call dereferences rootView first, and casting null succeeds,
    // so without this check a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ObdeZaQuantityAdapterBinding((RTextView) rootView);
  }
}
