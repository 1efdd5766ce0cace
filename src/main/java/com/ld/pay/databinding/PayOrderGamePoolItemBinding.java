/*
 * Binds one pay_order_game_pool_item layout: a FrameLayout root with two ImageViews, a TextView
 * and an RView. Either inflate overload creates the views and passes the root to bind. bind
 * confirms that all four ids exist before building the binding. Its fields are final references
 * that callers set up directly for each inflated item.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ruffian.library.widget.RView;

/**
 * -- Table of view IDs to field names --
 * field:PayOrderGamePoolItemBinding.iconImage, iv_icon
 * field:PayOrderGamePoolItemBinding.selectedImage, iv_selected
 * field:PayOrderGamePoolItemBinding.nameText, tv_name
 * field:PayOrderGamePoolItemBinding.backgroundView, v_bg
 */
public final class PayOrderGamePoolItemBinding implements ViewBinding {
  /**
   * Root of the item; getRoot returns it, and the bind cast requires it to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * iconImage and selectedImage are both ImageView, so only the id decides which field gets which
   * view.
   */
  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as RView from the ruffian widget library; the view under v_bg must be that class.
   */
  @NonNull
  public final RView backgroundView;

  public PayOrderGamePoolItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageView selectedImage,
      @NonNull TextView nameText, @NonNull RView backgroundView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.selectedImage = selectedImage;
    this.nameText = nameText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayOrderGamePoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root lacks parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayOrderGamePoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here while attach is false lets the item's own layout params be built for that
    // container, even when attachToParent stays false.
    View root = inflater.inflate(R.layout.pay_order_game_pool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOrderGamePoolItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Four lookups run iv_icon, iv_selected, tv_name, v_bg in order; the first one not found is
    // the one reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView selectedImage = rootView.findViewById(id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.v_bg;
      RView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      // The root is cast after all four lookups succeed, so a wrong root type fails here rather
      // than during the lookups.
      return new PayOrderGamePoolItemBinding((FrameLayout) rootView, iconImage, selectedImage,
          nameText, backgroundView);
    }
    // For example, a layout lacking only v_bg reaches this line with id set to v_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
