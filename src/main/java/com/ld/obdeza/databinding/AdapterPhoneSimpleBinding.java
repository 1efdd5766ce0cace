/*
 * Binds the adapter_phone_simple layout: an RFrameLayout root holding an image view, a
 * DeviceIconSquareView and two text views. Callers get an instance from inflate, which builds the
 * tree and then calls bind, or from bind on an existing root. bind finds the four children by ID
 * in declaration order and throws for the first one absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class AdapterPhoneSimpleBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final DeviceIconSquareView ivIcon;

  @NonNull
  public final RTextView tvCurrentDevice;

  @NonNull
  public final TextView tvName;

  public AdapterPhoneSimpleBinding(@NonNull RFrameLayout rootView, @NonNull ImageView ivBuy,
      @NonNull DeviceIconSquareView ivIcon, @NonNull RTextView tvCurrentDevice,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBuy = ivBuy;
    this.ivIcon = ivIcon;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPhoneSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPhoneSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the item root; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.adapter_phone_simple, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPhoneSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id set to the failed lookup. For
    // example, id is R.id.iv_icon when iv_buy was found but iv_icon was not.
    missingId: {
      id = R.id.iv_buy;
      ImageView ivBuy = rootView.findViewById(id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      DeviceIconSquareView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      RTextView tvCurrentDevice = rootView.findViewById(id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be an RFrameLayout, or this cast throws ClassCastException.
      return new AdapterPhoneSimpleBinding((RFrameLayout) rootView, ivBuy, ivIcon, tvCurrentDevice,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
