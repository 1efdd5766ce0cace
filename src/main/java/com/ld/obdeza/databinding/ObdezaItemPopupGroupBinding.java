/*
 * Holds typed references to the four views of the obdeza_item_popup_group layout under a
 * FrameLayout root. inflate builds the layout and passes the root to bind, which looks up iv_more,
 * ll_anim_group, rv_groups and v_bg in that order. It throws a NullPointerException naming the
 * first one that is absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ObdezaItemPopupGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RLinearLayout llAnimGroup;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final View vBg;

  public ObdezaItemPopupGroupBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMore,
      @NonNull RLinearLayout llAnimGroup, @NonNull RecyclerView rvGroups, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llAnimGroup = llAnimGroup;
    this.rvGroups = rvGroups;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdezaItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdezaItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the FrameLayout root is what bind receives; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.obdeza_item_popup_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdezaItemPopupGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_more;
      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_anim_group;
      missingId = "llAnimGroup";
      // RLinearLayout comes from an external widget library, so the layout must use that class
      // under ll_anim_group for the cast to succeed.
      RLinearLayout llAnimGroup = rootView.findViewById(id);
      if (llAnimGroup == null) {
        break missingId;
      }

      id = R.id.rv_groups;
      missingId = "rvGroups";
      RecyclerView rvGroups = rootView.findViewById(id);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.v_bg;
      missingId = "vBg";
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast requires the layout root to be a FrameLayout.
      return new ObdezaItemPopupGroupBinding((FrameLayout) rootView, ivMore, llAnimGroup,
          rvGroups, vBg);
    }
    // Example: a layout without rv_groups yields "Missing required view with ID: rvGroups".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
