/*
 * Holds typed references to the views of the act_change_group layout: a RecyclerView, a
 * SmartRefreshLayout and a TopBarLayout under a LinearLayout root. inflate builds the root, and
 * bind finds the three ids in order. bind throws a NullPointerException naming the first id it
 * can't find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActChangeGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyChange;

  /**
   * This field is looked up under the id refresh, not refresh_layout; the layout must keep that id
   * or bind fails.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBarLayout topBar;

  public ActChangeGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyChange,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.rcyChange = rcyChange;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_change_group, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeGroupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rcy_change;
      RecyclerView rcyChange = rootView.findViewById(id);
      if (rcyChange == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActChangeGroupBinding((LinearLayout) rootView, rcyChange, refreshLayout, topBar);
    }
    // id holds the lookup that failed. For example, a layout without top_bar gives a message
    // ending in id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
