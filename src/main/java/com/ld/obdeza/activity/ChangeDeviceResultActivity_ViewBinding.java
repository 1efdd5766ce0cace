/*
 * Binds the activity's annotated fields to views found under a root view and routes clicks on
 * to_bottom_home to onViewClicked. unbind reverses this once: it nulls the fields, removes the
 * click listener and drops the activity reference.
 */
package com.ld.obdeza.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.lib_common.ui.view.bar.TopBarLayout;
import com.ld.obdeza.R;

public class ChangeDeviceResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public ChangeDeviceResultActivity target;

  public View viewToBottomHome;

  @UiThread
  public ChangeDeviceResultActivity_ViewBinding(ChangeDeviceResultActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeDeviceResultActivity_ViewBinding(final ChangeDeviceResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type; the quoted text names the
    // field in that error.
    target.rvChangeDeviceResult = Utils.findRequiredViewAsType(source, R.id.rv_change_device_result, "field 'rvChangeDeviceResult'", RecyclerView.class);
    target.flChangeDeviceResult = Utils.findRequiredViewAsType(source, R.id.fl_change_device_result, "field 'flChangeDeviceResult'", FrameLayout.class);
    target.lineRootView = Utils.findRequiredViewAsType(source, R.id.line_root_view, "field 'lineRootView'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
    target.lineBackBottom = Utils.findRequiredViewAsType(source, R.id.line_back_bottom, "field 'lineBackBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.to_bottom_home, "method 'onViewClicked'");
    viewToBottomHome = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDeviceResultActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChangeDeviceResult = null;
    target.flChangeDeviceResult = null;
    target.lineRootView = null;
    target.topBar = null;
    target.lineBackBottom = null;

    // Removing the listener drops its captured reference to the activity.
    viewToBottomHome.setOnClickListener(null);
    viewToBottomHome = null;
  }
}
