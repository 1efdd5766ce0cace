/*
 * Binds four text views (gps, new_phone, restart and root) of a layout with a LinearLayout root to
 * final fields. Attaching to a parent is an optional step after inflation. bind then resolves the
 * four views in that order, so when several are absent the exception reports the first of them.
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

public final class PopDeviceRightMoreBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView gpsText;

  @NonNull
  public final TextView newPhoneText;

  @NonNull
  public final TextView restartText;

  @NonNull
  public final TextView rootText;

  public PopDeviceRightMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView gpsText,
      @NonNull TextView newPhoneText, @NonNull TextView restartText, @NonNull TextView rootText) {
    this.rootView = rootView;
    this.gpsText = gpsText;
    this.newPhoneText = newPhoneText;
    this.restartText = restartText;
    this.rootText = rootText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeviceRightMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeviceRightMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can build layout parameters; false stops it from
    // attaching, leaving that choice to attachToParent.
    View root = inflater.inflate(R.layout.pop_device_right_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeviceRightMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gps;
      TextView gpsText = rootView.findViewById(id);
      if (gpsText == null) {
        break missingId;
      }

      id = R.id.new_phone;
      TextView newPhoneText = rootView.findViewById(id);
      if (newPhoneText == null) {
        break missingId;
      }

      id = R.id.restart;
      TextView restartText = rootView.findViewById(id);
      if (restartText == null) {
        break missingId;
      }

      // R.id.root names a child text view here, not the layout's root; the root reaches the
      // constructor through the cast below, not through this lookup.
      id = R.id.root;
      TextView rootText = rootView.findViewById(id);
      if (rootText == null) {
        break missingId;
      }

      return new PopDeviceRightMoreBinding((LinearLayout) rootView, gpsText, newPhoneText,
          restartText, rootText);
    }
    // For example, if only the restart view is absent, the first two lookups succeed, id stays at
    // R.id.restart and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
