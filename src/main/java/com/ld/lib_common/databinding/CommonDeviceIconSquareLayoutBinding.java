/*
 * Binds a layout whose children are inflated straight into a parent the caller supplies, so that
 * parent is the root of the binding. inflate adds the content to the parent and then calls bind on
 * it. bind looks up the single required image and fails if it is absent.
 */
package com.ld.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.R;

public final class CommonDeviceIconSquareLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivIconInner;

  public CommonDeviceIconSquareLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivIconInner) {
    this.rootView = rootView;
    this.ivIconInner = ivIconInner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDeviceIconSquareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the content is attached directly to it; null fails fast with
    // a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_device_icon_square_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonDeviceIconSquareLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon_inner;
      ImageView ivIconInner = rootView.findViewById(id);
      if (ivIconInner == null) {
        break missingId;
      }

      // There is no cast here, so any View can serve as the root.
      return new CommonDeviceIconSquareLayoutBinding(rootView, ivIconInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
