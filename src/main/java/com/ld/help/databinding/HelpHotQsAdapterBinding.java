/*
 * Holds the views of the help_hot_qs_adapter layout: a question TextView and a divider View under
 * a LinearLayout root. inflate creates the layout and passes its root to bind. bind finds tv_qs,
 * then view_line, and builds the holder, throwing with the id of the first absent view.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;

public final class HelpHotQsAdapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvQs;

  @NonNull
  public final View viewLine;

  public HelpHotQsAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQs,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvQs = tvQs;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpHotQsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root; the three-argument
    // overload accepts a parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpHotQsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent adds the view below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.help_hot_qs_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpHotQsAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tv_qs;
      TextView tvQs = rootView.findViewById(id);
      if (tvQs == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast, so it must be a LinearLayout or this throws ClassCastException.
      return new HelpHotQsAdapterBinding((LinearLayout) rootView, tvQs, viewLine);
    }
    // The break leaves id at the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
