/*
 * Binds the ld_activity_charge layout's RelativeLayout root and seven child views to typed fields.
 * inflate builds the view tree and hands its root to bind. bind resolves each child by id in a
 * fixed order. It either constructs the binding from all of them or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

public final class LdActivityChargeBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so the layout's root element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backView;

  /**
   * Two fields differ from their ids: backgroundLayout is bg_layout and closeButton is
   * close_charge; the other fields match their id names.
   */
  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final FrameLayout centerView;

  @NonNull
  public final LinearLayout chargeTopLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView titleView;

  /**
   * backView and closeButton are both ImageView, and backgroundLayout and centerView are both
   * FrameLayout, so swapping arguments of either pair would compile yet bind the wrong views.
   */
  public LdActivityChargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backView,
      @NonNull FrameLayout backgroundLayout, @NonNull FrameLayout centerView,
      @NonNull LinearLayout chargeTopLayout, @NonNull ImageView closeButton,
      @NonNull LinearLayout dialogLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backView = backView;
    this.backgroundLayout = backgroundLayout;
    this.centerView = centerView;
    this.chargeTopLayout = chargeTopLayout;
    this.closeButton = closeButton;
    this.dialogLayout = dialogLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view rather than the parent is returned; the parent
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.ld_activity_charge, parent, false);
    // Attaching calls addView on parent directly, so a true attachToParent needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdActivityChargeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // If close_charge is missing, the four lookups before it succeed, id is left at
    // R.id.close_charge, and dialog_layout and titleView are never checked.
    missingId: {
      id = R.id.backView;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bg_layout;
      FrameLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.centerView;
      FrameLayout centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.charge_top_layout;
      LinearLayout chargeTopLayout = rootView.findViewById(id);
      if (chargeTopLayout == null) {
        break missingId;
      }

      id = R.id.close_charge;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      LinearLayout dialogLayout = rootView.findViewById(id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new LdActivityChargeBinding((RelativeLayout) rootView, backView, backgroundLayout,
          centerView, chargeTopLayout, closeButton, dialogLayout, titleView);
    }
    // The resource name of the first missing id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
