/*
 * Binds a layout with a cancel icon, two RTextView buttons and two text labels under a
 * RelativeLayout root. bind resolves each child by ID in declaration order and throws naming the
 * first one missing. container is not a child but the root itself, so the binding exposes the root
 * through both rootView and container.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PopScanCodeBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelIcon;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RTextView selectCodeButton;

  @NonNull
  public final RTextView selectPicButton;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final TextView picText;

  public PopScanCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelIcon,
      @NonNull RelativeLayout container, @NonNull RTextView selectCodeButton,
      @NonNull RTextView selectPicButton, @NonNull TextView cameraText, @NonNull TextView picText) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.container = container;
    this.selectCodeButton = selectCodeButton;
    this.selectPicButton = selectPicButton;
    this.cameraText = cameraText;
    this.picText = picText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopScanCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancelIcon = rootView.findViewById(id);
      if (cancelIcon == null) {
        break missingId;
      }

      // No ID lookup is done, so no null check follows; a root that is not a RelativeLayout fails
      // right here with ClassCastException, before the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.select_code;
      RTextView selectCodeButton = rootView.findViewById(id);
      if (selectCodeButton == null) {
        break missingId;
      }

      id = R.id.select_pic;
      RTextView selectPicButton = rootView.findViewById(id);
      if (selectPicButton == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView cameraText = rootView.findViewById(id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView picText = rootView.findViewById(id);
      if (picText == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, giving the same reference as
      // container.
      return new PopScanCodeBinding((RelativeLayout) rootView, cancelIcon, container,
          selectCodeButton, selectPicButton, cameraText, picText);
    }
    // Only the five looked-up IDs can end up here, for example R.id.select_pic when that button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
