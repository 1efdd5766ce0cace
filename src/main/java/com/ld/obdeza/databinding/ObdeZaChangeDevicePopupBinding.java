/*
 * Binds layout R.layout.yun_phone_change_device_popup, exposing a back image, a RecyclerView, an
 * RTextView and the root RelativeLayout. bind looks up three children by ID and throws a
 * NullPointerException naming the first one absent. The root is stored twice, as rootView and as
 * rlBottomControl. Both fields therefore point at the same RelativeLayout, and any change made
 * through one shows through the other.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaChangeDevicePopupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final RelativeLayout rlBottomControl;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RTextView tvGroup;

  public ObdeZaChangeDevicePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView igBack, @NonNull RelativeLayout rlBottomControl,
      @NonNull RecyclerView rvDevice, @NonNull RTextView tvGroup) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.rlBottomControl = rlBottomControl;
    this.rvDevice = rvDevice;
    this.tvGroup = tvGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaChangeDevicePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaChangeDevicePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's root, which bind casts to
    // RelativeLayout; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.yun_phone_change_device_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaChangeDevicePopupBinding bind(@NonNull View rootView) {
    // Only the three ID lookups assign id; the root cast inside the block never does, so an error
    // always names one of those lookups.
    int id;
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = rootView.findViewById(id);
      if (igBack == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a named view.
      RelativeLayout rlBottomControl = (RelativeLayout) rootView;

      // Because rlBottomControl comes from the cast above with no ID check, its absence can never
      // trigger the missing-view error.
      id = R.id.rv_device;
      RecyclerView rvDevice = rootView.findViewById(id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_group;
      RTextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      // The same rootView object is passed both as the root and as rlBottomControl.
      return new ObdeZaChangeDevicePopupBinding((RelativeLayout) rootView, igBack,
          rlBottomControl, rvDevice, tvGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
