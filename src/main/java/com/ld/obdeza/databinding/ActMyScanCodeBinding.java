/*
 * Holds typed references to the act_my_scan_code layout: a SurfaceView, a TopBarLayout and a
 * ViewfinderView from the com.king.zxing library, under a RelativeLayout root. inflate builds the
 * layout, and bind finds surfaceView, top_bar and viewfinderView in that order before building the
 * holder. The first id bind can't find ends binding with a NullPointerException naming it.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.king.zxing.ViewfinderView;
import com.ld.lib_common.ui.view.bar.TopBarLayout;
import com.ld.obdeza.R;

public final class ActMyScanCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final ViewfinderView viewfinderView;

  public ActMyScanCodeBinding(@NonNull RelativeLayout rootView, @NonNull SurfaceView surfaceView,
      @NonNull TopBarLayout topBar, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.topBar = topBar;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only shapes the root's layout params; a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.act_my_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyScanCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Two of these ids are camelCase, surfaceView and viewfinderView, unlike top_bar; the layout
      // must use exactly these names.
      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Unlike the other holders here, this one requires a RelativeLayout root; a LinearLayout
      // root throws ClassCastException at this cast.
      return new ActMyScanCodeBinding((RelativeLayout) rootView, surfaceView, topBar,
          viewfinderView);
    }
    // id is whichever of the three lookups failed first, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
