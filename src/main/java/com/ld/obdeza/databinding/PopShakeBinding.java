/*
 * Binds a shake icon and a cancel icon inside a RelativeLayout root, exposing the root twice, as
 * rootView and as container. The inflate overloads create the layout, attach it on request and
 * pass it to bind. bind fails with the resource name of the first missing icon.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class PopShakeBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView shakeIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView shakeCancelIcon;

  public PopShakeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView shakeIcon,
      @NonNull RelativeLayout container, @NonNull ImageView shakeCancelIcon) {
    this.rootView = rootView;
    this.shakeIcon = shakeIcon;
    this.container = container;
    this.shakeCancelIcon = shakeCancelIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_shake, parent, false);
    // attachToParent true requires a non-null parent, because the view is added here with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShakeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_shake;
      ImageView shakeIcon = rootView.findViewById(id);
      if (shakeIcon == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it has no null check; the two fields
      // therefore always hold one object.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.shake_cancel;
      ImageView shakeCancelIcon = rootView.findViewById(id);
      if (shakeCancelIcon == null) {
        break missingId;
      }

      // Reached only when both icons were found; the root is cast again, giving the same reference
      // as container.
      return new PopShakeBinding((RelativeLayout) rootView, shakeIcon, container, shakeCancelIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
