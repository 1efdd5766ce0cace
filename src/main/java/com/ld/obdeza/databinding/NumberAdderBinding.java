/*
 * Binds the three controls of a quantity stepper layout (add, reduce and a count input under a
 * LinearLayout root), so callers reach them through final fields instead of repeated lookups.
 * Either inflate overload creates the layout and passes its root to bind, which resolves each
 * child by ID or throws on the first one absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.REditText;

public final class NumberAdderBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView reduceButton;

  @NonNull
  public final REditText countInput;

  public NumberAdderBinding(@NonNull LinearLayout rootView, @NonNull ImageView addButton,
      @NonNull ImageView reduceButton, @NonNull REditText countInput) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.reduceButton = reduceButton;
    this.countInput = countInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberAdderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberAdderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // attaching; attaching happens below only when requested, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.number_adder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberAdderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add;
      ImageView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btn_reduce;
      ImageView reduceButton = rootView.findViewById(id);
      if (reduceButton == null) {
        break missingId;
      }

      id = R.id.tv_count;
      REditText countInput = rootView.findViewById(id);
      if (countInput == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new NumberAdderBinding((LinearLayout) rootView, addButton, reduceButton, countInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
