/*
 * Wraps the popup layout `yun_phone_control_landscape_popup` so callers can reach its twelve named
 * child views as typed final fields instead of looking each one up themselves. Callers either
 * inflate the layout through an `inflate` overload or hand an existing view to `bind`, which looks
 * up every child. `bind` then builds the instance through the constructor, and `getRoot` returns
 * the top view for adding to a window or container. After construction the fields never change, so
 * one instance stays tied to one view tree.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ld.obdeza.view.ObdeZaOperateButton;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaControlLandscapePopupBinding implements ViewBinding {
  /**
   * The same object that was passed to `bind`, narrowed to `ConstraintLayout`; `getRoot` returns
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ObdeZaOperateButton btnExit;

  @NonNull
  public final ObdeZaOperateButton btnFloatBall;

  @NonNull
  public final ObdeZaOperateButton btnHome;

  @NonNull
  public final ObdeZaOperateButton btnMenu;

  @NonNull
  public final RFrameLayout rfCopy;

  @NonNull
  public final LinearLayout rlCenterControl;

  @NonNull
  public final RLinearLayout rlTop;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final RTextView tvLoss;

  @NonNull
  public final RTextView tvSignal;

  /**
   * Stores the references as given without checking them; the null checks all happen in `bind`, so
   * any other caller must supply views that really exist.
   */
  public ObdeZaControlLandscapePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ObdeZaOperateButton btnExit, @NonNull ObdeZaOperateButton btnFloatBall,
      @NonNull ObdeZaOperateButton btnHome, @NonNull ObdeZaOperateButton btnMenu,
      @NonNull RFrameLayout rfCopy, @NonNull LinearLayout rlCenterControl,
      @NonNull RLinearLayout rlTop, @NonNull RecyclerView rvQuality, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceName, @NonNull RTextView tvLoss, @NonNull RTextView tvSignal) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnFloatBall = btnFloatBall;
    this.btnHome = btnHome;
    this.btnMenu = btnMenu;
    this.rfCopy = rfCopy;
    this.rlCenterControl = rlCenterControl;
    this.rlTop = rlTop;
    this.rvQuality = rvQuality;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvLoss = tvLoss;
    this.tvSignal = tvSignal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaControlLandscapePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, `LayoutInflater` has no container from which to build layout params, so the
    // `layout_*` attributes on the layout's top element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaControlLandscapePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with `attachToRoot` false makes the call return the inflated view itself rather
    // than `parent`, so `bind` receives the layout's root. `parent` is still passed so the root's
    // layout params are built for that container type.
    View root = inflater.inflate(R.layout.yun_phone_control_landscape_popup, parent, false);
    // Attaching by hand keeps the return value pointing at the inflated root; `attachToParent`
    // true with a null `parent` throws `NullPointerException` at `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaControlLandscapePopupBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Every failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor. The lookups run in field order, and the first missing view stops the search.
    missingId: {
      missingId = "btnExit";
      // `findViewById` searches `rootView` itself and all its descendants and returns the first
      // view with a matching ID, or null.
      ObdeZaOperateButton btnExit = rootView.findViewById(R.id.btn_exit);
      if (btnExit == null) {
        break missingId;
      }

      missingId = "btnFloatBall";
      ObdeZaOperateButton btnFloatBall = rootView.findViewById(R.id.btn_float_ball);
      if (btnFloatBall == null) {
        break missingId;
      }

      missingId = "btnHome";
      ObdeZaOperateButton btnHome = rootView.findViewById(R.id.btn_home);
      if (btnHome == null) {
        break missingId;
      }

      missingId = "btnMenu";
      ObdeZaOperateButton btnMenu = rootView.findViewById(R.id.btn_menu);
      if (btnMenu == null) {
        break missingId;
      }

      missingId = "rfCopy";
      RFrameLayout rfCopy = rootView.findViewById(R.id.rf_copy);
      if (rfCopy == null) {
        break missingId;
      }

      missingId = "rlCenterControl";
      LinearLayout rlCenterControl = rootView.findViewById(R.id.rl_center_control);
      if (rlCenterControl == null) {
        break missingId;
      }

      missingId = "rlTop";
      RLinearLayout rlTop = rootView.findViewById(R.id.rl_top);
      if (rlTop == null) {
        break missingId;
      }

      missingId = "rvQuality";
      RecyclerView rvQuality = rootView.findViewById(R.id.rv_quality);
      if (rvQuality == null) {
        break missingId;
      }

      missingId = "tvDeviceId";
      TextView tvDeviceId = rootView.findViewById(R.id.tv_device_id);
      if (tvDeviceId == null) {
        break missingId;
      }

      missingId = "tvDeviceName";
      TextView tvDeviceName = rootView.findViewById(R.id.tv_device_name);
      if (tvDeviceName == null) {
        break missingId;
      }

      missingId = "tvLoss";
      RTextView tvLoss = rootView.findViewById(R.id.tv_loss);
      if (tvLoss == null) {
        break missingId;
      }

      missingId = "tvSignal";
      RTextView tvSignal = rootView.findViewById(R.id.tv_signal);
      if (tvSignal == null) {
        break missingId;
      }

      // Succeeds only when the bound view is a `ConstraintLayout`; any other root type raises
      // `ClassCastException` here, after all children were found.
      return new ObdeZaControlLandscapePopupBinding((ConstraintLayout) rootView, btnExit,
          btnFloatBall, btnHome, btnMenu, rfCopy, rlCenterControl, rlTop, rvQuality, tvDeviceId,
          tvDeviceName, tvLoss, tvSignal);
    }
    // The message names the field, not the resource ID: if `rf_copy` is absent, the text ends in
    // "rfCopy", and no later lookups are tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
