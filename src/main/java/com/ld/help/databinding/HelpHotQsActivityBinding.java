/*
 * Exposes the help_hot_qs_activity layout: a LinearLayout root with a Toolbar and a RecyclerView
 * of questions. The inflate overloads create the layout and forward its root to bind. bind looks
 * up rv_hot_qs, then toolbar, and builds the holder, or throws an exception naming whichever id
 * was not found first.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;

public final class HelpHotQsActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView hotQsList;

  @NonNull
  public final Toolbar toolbar;

  public HelpHotQsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hotQsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.hotQsList = hotQsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpHotQsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpHotQsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout params; addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.help_hot_qs_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpHotQsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // Checked before toolbar, so if both are absent the message names rv_hot_qs.
      id = R.id.rv_hot_qs;
      RecyclerView hotQsList = rootView.findViewById(id);
      if (hotQsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new HelpHotQsActivityBinding((LinearLayout) rootView, hotQsList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
