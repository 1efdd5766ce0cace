/*
 * Binds the item_popup_definition layout, an RLinearLayout holding four TextViews found under the
 * ids tv_240, tv_360, tv_540 and tv_720. inflate builds and optionally attaches the tree, then
 * bind looks up the four views in that order and throws a NullPointerException naming the first
 * missing id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemPopupDefinitionBinding implements ViewBinding {
  /**
   * getRoot returns this RLinearLayout; bind casts the passed root to it only after the four
   * lookups succeed.
   */
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final TextView tv240;

  @NonNull
  public final TextView tv360;

  @NonNull
  public final TextView tv540;

  @NonNull
  public final TextView tv720;

  public ItemPopupDefinitionBinding(@NonNull RLinearLayout rootView, @NonNull TextView tv240,
      @NonNull TextView tv360, @NonNull TextView tv540, @NonNull TextView tv720) {
    this.rootView = rootView;
    this.tv240 = tv240;
    this.tv360 = tv360;
    this.tv540 = tv540;
    this.tv720 = tv720;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the item root; attaching, when requested, is done by the
    // next step.
    View root = inflater.inflate(R.layout.item_popup_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupDefinitionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_240;
      TextView tv240 = rootView.findViewById(id);
      if (tv240 == null) {
        break missingId;
      }

      id = R.id.tv_360;
      TextView tv360 = rootView.findViewById(id);
      if (tv360 == null) {
        break missingId;
      }

      id = R.id.tv_540;
      TextView tv540 = rootView.findViewById(id);
      if (tv540 == null) {
        break missingId;
      }

      id = R.id.tv_720;
      TextView tv720 = rootView.findViewById(id);
      if (tv720 == null) {
        break missingId;
      }

      // Arguments follow the field order tv240, tv360, tv540, tv720; since all four are TextViews,
      // swapping two would still compile and cross the views.
      return new ItemPopupDefinitionBinding((RLinearLayout) rootView, tv240, tv360, tv540, tv720);
    }
    // A layout without tv_540 leaves id at R.id.tv_540, and tv_720 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
