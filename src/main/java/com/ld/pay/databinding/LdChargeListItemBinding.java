/*
 * Binds the ld_charge_list_item layout, a LinearLayout root holding a name text and two icons.
 * Both inflate overloads end in bind, which looks each child up once by id and throws if one is
 * missing, so a returned binding has all its fields set.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class LdChargeListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView payNameView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView playSelectStatusIcon;

  public LdChargeListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView payNameView,
      @NonNull ImageView playIcon, @NonNull ImageView playSelectStatusIcon) {
    this.rootView = rootView;
    this.payNameView = payNameView;
    this.playIcon = playIcon;
    this.playSelectStatusIcon = playSelectStatusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdChargeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdChargeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.ld_charge_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdChargeListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If payNameView and play_icon exist but play_select_status_icon
      // does not, id ends as R.id.play_select_status_icon and the exception names it.
      id = R.id.payNameView;
      TextView payNameView = rootView.findViewById(id);
      if (payNameView == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.play_select_status_icon;
      ImageView playSelectStatusIcon = rootView.findViewById(id);
      if (playSelectStatusIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new LdChargeListItemBinding((LinearLayout) rootView, payNameView, playIcon,
          playSelectStatusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
