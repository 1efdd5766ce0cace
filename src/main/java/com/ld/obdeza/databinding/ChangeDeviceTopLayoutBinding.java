/*
 * Binds the change_device_top_layout layout: a ConstraintLayout root with a barrier, a nested
 * RConstraintLayout, an RFrameLayout, an image view, four text views and an RTextView tag. inflate
 * builds the tree and passes its root to bind, and bind can also wrap a tree inflated elsewhere.
 * bind resolves nine children by ID in a fixed order, so a holder is returned only when every one
 * exists. The first missing ID stops the search and is reported by name in a NullPointerException.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ChangeDeviceTopLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing. It must
   * still exist under barrier_desc, or bind fails.
   */
  @NonNull
  public final Barrier barrierDesc;

  @NonNull
  public final RConstraintLayout clSelectDevice;

  @NonNull
  public final RFrameLayout flSelectPhoneIcon;

  @NonNull
  public final ImageView ivSelectPhoneIcon;

  @NonNull
  public final TextView tvPhoneId;

  @NonNull
  public final TextView tvPhoneModel;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final RTextView tvTag;

  /**
   * Public, so a caller can assemble a holder from views it already has. Unlike bind, it performs
   * no checks of its own.
   */
  public ChangeDeviceTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDesc, @NonNull RConstraintLayout clSelectDevice,
      @NonNull RFrameLayout flSelectPhoneIcon, @NonNull ImageView ivSelectPhoneIcon,
      @NonNull TextView tvPhoneId, @NonNull TextView tvPhoneModel, @NonNull TextView tvPhoneTips,
      @NonNull TextView tvPhoneTitle, @NonNull RTextView tvTag) {
    this.rootView = rootView;
    this.barrierDesc = barrierDesc;
    this.clSelectDevice = clSelectDevice;
    this.flSelectPhoneIcon = flSelectPhoneIcon;
    this.ivSelectPhoneIcon = ivSelectPhoneIcon;
    this.tvPhoneId = tvPhoneId;
    this.tvPhoneModel = tvPhoneModel;
    this.tvPhoneTips = tvPhoneTips;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeDeviceTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeDeviceTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so it returns this layout's root. A
    // non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.change_device_top_layout, parent, false);
    // With true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeDeviceTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id left at the failing lookup. If, say, cl_select_device and
    // tv_tag were both absent, only cl_select_device would be reported, since it is tried second.
    missingId: {
      id = R.id.barrier_desc;
      Barrier barrierDesc = rootView.findViewById(id);
      if (barrierDesc == null) {
        break missingId;
      }

      id = R.id.cl_select_device;
      RConstraintLayout clSelectDevice = rootView.findViewById(id);
      if (clSelectDevice == null) {
        break missingId;
      }

      id = R.id.fl_select_phone_icon;
      RFrameLayout flSelectPhoneIcon = rootView.findViewById(id);
      if (flSelectPhoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_phone_icon;
      ImageView ivSelectPhoneIcon = rootView.findViewById(id);
      if (ivSelectPhoneIcon == null) {
        break missingId;
      }

      id = R.id.tv_phone_id;
      TextView tvPhoneId = rootView.findViewById(id);
      if (tvPhoneId == null) {
        break missingId;
      }

      id = R.id.tv_phone_model;
      TextView tvPhoneModel = rootView.findViewById(id);
      if (tvPhoneModel == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      RTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ChangeDeviceTopLayoutBinding((ConstraintLayout) rootView, barrierDesc,
          clSelectDevice, flSelectPhoneIcon, ivSelectPhoneIcon, tvPhoneId, tvPhoneModel, tvPhoneTips,
          tvPhoneTitle, tvTag);
    }
    // Reached only through a break; this turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
