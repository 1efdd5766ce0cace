/*
 * Exposes the help_hot_qs_foot layout as typed fields: an RLinearLayout root with a more-questions
 * TextView and an RView bottom line. inflate creates the layout and hands its root to bind. bind
 * finds tv_more_qs, then view_line_bottom, and builds the holder; a missing view stops binding
 * with an exception naming its id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

public final class HelpHotQsFootBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final TextView tvMoreQs;

  /**
   * Looked up under id view_line_bottom and typed as RView, so the view found there must be an
   * RView.
   */
  @NonNull
  public final RView bottomLine;

  public HelpHotQsFootBinding(@NonNull RLinearLayout rootView, @NonNull TextView tvMoreQs,
      @NonNull RView bottomLine) {
    this.rootView = rootView;
    this.tvMoreQs = tvMoreQs;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpHotQsFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpHotQsFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true relies on a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.help_hot_qs_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpHotQsFootBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tv_more_qs;
      TextView tvMoreQs = rootView.findViewById(id);
      if (tvMoreQs == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      RView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      // The root is cast to RLinearLayout, so another root type throws ClassCastException.
      return new HelpHotQsFootBinding((RLinearLayout) rootView, tvMoreQs, bottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
