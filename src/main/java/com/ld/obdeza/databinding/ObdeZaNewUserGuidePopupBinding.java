/*
 * Binds the guide popup layout to typed fields. Either inflate step creates the view tree and
 * hands it to bind, which looks up the two image views by ID and wraps them with the root in one
 * holder whose fields never change. getRoot returns the same FrameLayout that bind received, so
 * callers attach that view to a window or container.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ObdeZaNewUserGuidePopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatImageView imgBottom;

  public ObdeZaNewUserGuidePopupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView img, @NonNull AppCompatImageView imgBottom) {
    this.rootView = rootView;
    this.img = img;
    this.imgBottom = imgBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaNewUserGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaNewUserGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false, so the root gets layout params for that parent
    // but is not added yet. It is then attached manually, and when attachToParent is true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.yun_phone_new_user_guide_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaNewUserGuidePopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_bottom;
      AppCompatImageView imgBottom = rootView.findViewById(id);
      if (imgBottom == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new ObdeZaNewUserGuidePopupBinding((FrameLayout) rootView, img, imgBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
