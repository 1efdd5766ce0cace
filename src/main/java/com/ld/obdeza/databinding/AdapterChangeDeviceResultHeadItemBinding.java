/*
 * Binds the header of a device-change result list from adapter_change_device_result_head_item,
 * whose root is a RelativeLayout. The inflate overloads create the header detached, add it to a
 * parent when asked, then call bind. bind looks up the eleven children by id in constructor order
 * and either builds the binding or throws a NullPointerException with the first missing id's
 * resource name. Field names mostly match their ids in camel case, except toBottomCenter and icon.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class AdapterChangeDeviceResultHeadItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView igNewCardType;

  @NonNull
  public final LinearLayout lineBackCenter;

  @NonNull
  public final RTextView toBottomCenter;

  @NonNull
  public final TextView tvBackHomeRefresh;

  @NonNull
  public final TextView tvChangeDeviceFailedNumber;

  @NonNull
  public final TextView tvChangeMessage;

  @NonNull
  public final TextView tvNewDeviceSetMeal;

  @NonNull
  public final TextView tvSameSetMealChangeOnce;

  /**
   * Plain View, so any view class under view_empty passes; only its presence is enforced.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * An RView from the ruffian widget library; a view of another class under view_head_line fails
   * the cast in bind.
   */
  @NonNull
  public final RView viewHeadLine;

  /**
   * Takes views as given with no checks; bind is the path that ensures each is non-null.
   */
  public AdapterChangeDeviceResultHeadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView igNewCardType, @NonNull LinearLayout lineBackCenter,
      @NonNull RTextView toBottomCenter, @NonNull TextView tvBackHomeRefresh,
      @NonNull TextView tvChangeDeviceFailedNumber, @NonNull TextView tvChangeMessage,
      @NonNull TextView tvNewDeviceSetMeal, @NonNull TextView tvSameSetMealChangeOnce,
      @NonNull View viewEmpty, @NonNull RView viewHeadLine) {
    this.rootView = rootView;
    this.icon = icon;
    this.igNewCardType = igNewCardType;
    this.lineBackCenter = lineBackCenter;
    this.toBottomCenter = toBottomCenter;
    this.tvBackHomeRefresh = tvBackHomeRefresh;
    this.tvChangeDeviceFailedNumber = tvChangeDeviceFailedNumber;
    this.tvChangeMessage = tvChangeMessage;
    this.tvNewDeviceSetMeal = tvNewDeviceSetMeal;
    this.tvSameSetMealChangeOnce = tvSameSetMealChangeOnce;
    this.viewEmpty = viewEmpty;
    this.viewHeadLine = viewHeadLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChangeDeviceResultHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChangeDeviceResultHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the header root rather than the parent,
    // which the root cast in bind needs.
    View root = inflater.inflate(R.layout.adapter_change_device_result_head_item, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The RelativeLayout cast on rootView happens only at the return, so a wrong root type is
   * detected after all eleven lookups pass.
   */
  @NonNull
  public static AdapterChangeDeviceResultHeadItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in constructor order: with both icon and view_head_line missing, the error
      // names icon.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ig_new_card_type;
      ImageView igNewCardType = rootView.findViewById(id);
      if (igNewCardType == null) {
        break missingId;
      }

      id = R.id.line_back_center;
      LinearLayout lineBackCenter = rootView.findViewById(id);
      if (lineBackCenter == null) {
        break missingId;
      }

      id = R.id.to_bottom_center;
      RTextView toBottomCenter = rootView.findViewById(id);
      if (toBottomCenter == null) {
        break missingId;
      }

      id = R.id.tv_back_home_refresh;
      TextView tvBackHomeRefresh = rootView.findViewById(id);
      if (tvBackHomeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_change_device_failed_number;
      TextView tvChangeDeviceFailedNumber = rootView.findViewById(id);
      if (tvChangeDeviceFailedNumber == null) {
        break missingId;
      }

      id = R.id.tv_change_message;
      TextView tvChangeMessage = rootView.findViewById(id);
      if (tvChangeMessage == null) {
        break missingId;
      }

      id = R.id.tv_new_device_set_meal;
      TextView tvNewDeviceSetMeal = rootView.findViewById(id);
      if (tvNewDeviceSetMeal == null) {
        break missingId;
      }

      id = R.id.tv_same_set_meal_change_once;
      TextView tvSameSetMealChangeOnce = rootView.findViewById(id);
      if (tvSameSetMealChangeOnce == null) {
        break missingId;
      }

      // Needs no cast because the target type is plain View.
      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      RView viewHeadLine = rootView.findViewById(id);
      if (viewHeadLine == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, which is what makes each @NonNull field
      // hold.
      return new AdapterChangeDeviceResultHeadItemBinding((RelativeLayout) rootView, icon,
          igNewCardType, lineBackCenter, toBottomCenter, tvBackHomeRefresh,
          tvChangeDeviceFailedNumber, tvChangeMessage, tvNewDeviceSetMeal, tvSameSetMealChangeOnce,
          viewEmpty, viewHeadLine);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // readable package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
