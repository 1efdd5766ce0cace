/*
 * Gives typed access to the fragment_device_select layout: a ConstraintLayout root holding one
 * required RecyclerView. inflate builds the tree and passes its root to bind. bind returns a
 * holder if rcy_default is found and otherwise throws with that view's resource name.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class FragmentDeviceSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyDefault;

  public FragmentDeviceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyDefault) {
    this.rootView = rootView;
    this.rcyDefault = rcyDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the ConstraintLayout root. Attaching through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSelectBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so when it fails the message always names rcy_default.
    missingId: {
      id = R.id.rcy_default;
      RecyclerView rcyDefault = rootView.findViewById(id);
      if (rcyDefault == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDeviceSelectBinding((ConstraintLayout) rootView, rcyDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
