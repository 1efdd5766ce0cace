/*
 * Binds the adapter_yun_phone_control_group layout: a FrameLayout root with two text views and a
 * plain View used as a divider. inflate produces the tree and passes it to bind. bind resolves the
 * three children by ID and either returns a holder with all of them or throws for the first one
 * missing.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class AdapterObdeZaControlGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Declared as a plain View, so any view class with ID v_divider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  public AdapterObdeZaControlGroupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterObdeZaControlGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterObdeZaControlGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the method can return it directly; parent is consulted
    // only for layout parameters.
    View root = inflater.inflate(R.layout.adapter_yun_phone_control_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterObdeZaControlGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new AdapterObdeZaControlGroupBinding((FrameLayout) rootView, tvName, tvNum,
          vDivider);
    }
    // Only a break reaches this point, and id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
