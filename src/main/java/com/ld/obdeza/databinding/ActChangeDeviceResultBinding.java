/*
 * Holds typed references to the views of the act_change_device_result layout. The inflate
 * overloads inflate that layout and pass its root to bind. bind searches five ids under the root,
 * uses the root itself as container, and then builds the holder; the first id it can't find ends
 * binding with a NullPointerException naming that id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ActChangeDeviceResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChangeDeviceResult;

  @NonNull
  public final LinearLayout lineBackBottom;

  /**
   * This is the same object as rootView: bind assigns the cast root here instead of searching for
   * an id, so container can never be the reported missing view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvChangeDeviceResult;

  @NonNull
  public final RTextView toBottomHome;

  @NonNull
  public final TopBarLayout topBar;

  public ActChangeDeviceResultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChangeDeviceResult, @NonNull LinearLayout lineBackBottom,
      @NonNull LinearLayout container, @NonNull RecyclerView rvChangeDeviceResult,
      @NonNull RTextView toBottomHome, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.flChangeDeviceResult = flChangeDeviceResult;
    this.lineBackBottom = lineBackBottom;
    this.container = container;
    this.rvChangeDeviceResult = rvChangeDeviceResult;
    this.toBottomHome = toBottomHome;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeDeviceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params. Attaching happens afterwards and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.act_change_device_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeDeviceResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_change_device_result;
      FrameLayout flChangeDeviceResult = rootView.findViewById(id);
      if (flChangeDeviceResult == null) {
        break missingId;
      }

      id = R.id.line_back_bottom;
      LinearLayout lineBackBottom = rootView.findViewById(id);
      if (lineBackBottom == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root stands in for container. If the
      // layout root is not a LinearLayout, this line throws ClassCastException before
      // rv_change_device_result, to_bottom_home and top_bar are searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rv_change_device_result;
      RecyclerView rvChangeDeviceResult = rootView.findViewById(id);
      if (rvChangeDeviceResult == null) {
        break missingId;
      }

      id = R.id.to_bottom_home;
      RTextView toBottomHome = rootView.findViewById(id);
      if (toBottomHome == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new ActChangeDeviceResultBinding((LinearLayout) rootView, flChangeDeviceResult,
          lineBackBottom, container, rvChangeDeviceResult, toBottomHome, topBar);
    }
    // Only a break reaches this line, with id still set to the lookup that failed. getResourceName
    // turns that id into the package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
