/*
 * Binds a tab item layout to typed fields for its indicator, its title and the root container.
 * inflate builds the layout and passes its root to bind. bind looks up the indicator and then the
 * title by id, and throws with the resource name of whichever is missing first.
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
import com.ruffian.library.widget.RView;

public final class ObdeZaTabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RView indicator;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle;

  public ObdeZaTabItemBinding(@NonNull LinearLayout rootView, @NonNull RView indicator,
      @NonNull LinearLayout container, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the returned view is the layout root. An
    // attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.yun_phone_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaTabItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.indicator;
      RView indicator = (RView) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // container is the root itself rather than a lookup, so it can never be missing, and the
      // rootView and container fields hold the same object. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ObdeZaTabItemBinding((LinearLayout) rootView, indicator, container, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
