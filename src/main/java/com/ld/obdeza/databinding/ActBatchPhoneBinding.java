/*
 * Holds typed references to the root and ten child views of the act_batch_phone layout. Either
 * inflate overload creates the view tree and sends it through bind. bind resolves the children by
 * id one after another and constructs the binding only if none is missing, throwing otherwise.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ActBatchPhoneBinding implements ViewBinding {
  /**
   * Top-level LinearLayout. bind casts the incoming root view to this type without a prior check.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RFrameLayout flSelectDevices;

  @NonNull
  public final LinearLayout liSelectType;

  @NonNull
  public final LinearLayout lineRemainTime;

  /**
   * The view under the top_bar id is taken as a TopBarLayout here; a view of any other class with
   * that id makes bind throw ClassCastException.
   */
  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final RTextView tvOperation;

  @NonNull
  public final TextView tvRemainTime;

  public ActBatchPhoneBinding(@NonNull LinearLayout root, @NonNull RFrameLayout flSelectDevices,
      @NonNull LinearLayout liSelectType, @NonNull LinearLayout lineRemainTime,
      @NonNull TopBarLayout topBar, @NonNull TextView tvAndroidVersion, @NonNull TextView tvDesc,
      @NonNull TextView tvDeviceId, @NonNull TextView tvDeviceName, @NonNull RTextView tvOperation,
      @NonNull TextView tvRemainTime) {
    this.root = root;
    this.flSelectDevices = flSelectDevices;
    this.liSelectType = liSelectType;
    this.lineRemainTime = lineRemainTime;
    this.topBar = topBar;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvDesc = tvDesc;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvOperation = tvOperation;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActBatchPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBatchPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is added by hand when attachToParent
    // is true, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_batch_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBatchPhoneBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    // A null result jumps straight to the error path below. Checks follow the field order,
    // starting with fl_select_devices, so the error names the earliest missing view.
    missingId: {
      id = R.id.fl_select_devices;
      RFrameLayout flSelectDevices = rootView.findViewById(id);
      if (flSelectDevices == null) {
        break missingId;
      }

      id = R.id.li_select_type;
      LinearLayout liSelectType = rootView.findViewById(id);
      if (liSelectType == null) {
        break missingId;
      }

      id = R.id.line_remain_time;
      LinearLayout lineRemainTime = rootView.findViewById(id);
      if (lineRemainTime == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_android_version;
      TextView tvAndroidVersion = rootView.findViewById(id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      RTextView tvOperation = rootView.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new ActBatchPhoneBinding((LinearLayout) rootView, flSelectDevices, liSelectType,
          lineRemainTime, topBar, tvAndroidVersion, tvDesc, tvDeviceId, tvDeviceName, tvOperation,
          tvRemainTime);
    }
    // Resolves the id to its full resource name for the message, for example one ending in
    // id/tv_remain_time when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
