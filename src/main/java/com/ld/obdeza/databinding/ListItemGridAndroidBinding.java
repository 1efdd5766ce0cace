/*
 * Binds the list_item_grid_android layout: an RConstraintLayout root holding an RImageView, a
 * nested RConstraintLayout and a TextView. inflate creates the tree and hands it to bind. bind
 * looks each child up by its camelCase id. It throws an exception naming the first missing id, and
 * otherwise fills the final fields.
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
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class ListItemGridAndroidBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RImageView ivCornerMarker;

  /**
   * Looked up by its own id in bind rather than taken from the root, so it is a child the layout
   * must declare.
   */
  @NonNull
  public final RConstraintLayout rclLocalContainer;

  @NonNull
  public final TextView tvAndroidVersion;

  public ListItemGridAndroidBinding(@NonNull RConstraintLayout rootView,
      @NonNull RImageView ivCornerMarker, @NonNull RConstraintLayout rclLocalContainer,
      @NonNull TextView tvAndroidVersion) {
    this.rootView = rootView;
    this.ivCornerMarker = ivCornerMarker;
    this.rclLocalContainer = rclLocalContainer;
    this.tvAndroidVersion = tvAndroidVersion;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGridAndroidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGridAndroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root, while parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.list_item_grid_android, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGridAndroidBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // These ids are camelCase and must match the layout's id names exactly, since resource names
      // are case-sensitive.
      id = R.id.ivCornerMarker;
      RImageView ivCornerMarker = (RImageView) rootView.findViewById(id);
      if (ivCornerMarker == null) {
        break missingId;
      }

      id = R.id.rclLocalContainer;
      RConstraintLayout rclLocalContainer = (RConstraintLayout) rootView.findViewById(id);
      if (rclLocalContainer == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      TextView tvAndroidVersion = (TextView) rootView.findViewById(id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      // Both rootView and rclLocalContainer are RConstraintLayouts, but only the root comes from
      // this cast; a root of another type throws ClassCastException.
      return new ListItemGridAndroidBinding((RConstraintLayout) rootView, ivCornerMarker,
          rclLocalContainer, tvAndroidVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
