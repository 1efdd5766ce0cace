/*
 * Binds the group list screen under a LinearLayout root: a new-group image, a group list inside a
 * refresh container, and a toolbar. bind checks the four IDs in order and constructs the holder
 * only if each lookup succeeds. inflate creates the layout and routes it through the same check.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActYunGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewGroup;

  @NonNull
  public final RecyclerView rcyGroup;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final Toolbar toolbar;

  public ActYunGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewGroup,
      @NonNull RecyclerView rcyGroup, @NonNull SmartRefreshLayout refresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivNewGroup = ivNewGroup;
    this.rcyGroup = rcyGroup;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActYunGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActYunGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because attaching calls parent.addView
    // directly.
    View root = inflater.inflate(R.layout.act_yun_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActYunGroupBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id on the failed lookup for the
    // message built below.
    missingId: {
      id = R.id.iv_new_group;
      ImageView ivNewGroup = rootView.findViewById(id);
      if (ivNewGroup == null) {
        break missingId;
      }

      id = R.id.rcy_group;
      RecyclerView rcyGroup = rootView.findViewById(id);
      if (rcyGroup == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructed only when all four views were found, and the root cast assumes a LinearLayout.
      return new ActYunGroupBinding((LinearLayout) rootView, ivNewGroup, rcyGroup, refresh,
          toolbar);
    }
    // For a layout missing refresh, iv_new_group and rcy_group pass first, then the break reports
    // refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
