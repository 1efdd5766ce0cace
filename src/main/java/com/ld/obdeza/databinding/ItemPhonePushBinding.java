/*
 * Wraps the item_phone_push layout so callers get typed references to its twelve child views plus
 * the ConstraintLayout root. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each child by id in a fixed order
 * and stops at the first one it cannot find, turning that miss into a NullPointerException that
 * names the resource. As a result a binding returned by inflate or bind always has every field
 * set, and callers read the public final fields directly afterwards.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ItemPhonePushBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the passed view to
   * ConstraintLayout, so binding a root of another type throws ClassCastException, but only after
   * every child lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final FrameLayout flRightContainer;

  @NonNull
  public final TextView installStatus;

  @NonNull
  public final TextView ipTimeTv;

  @NonNull
  public final LinearLayout llCenterContainer;

  @NonNull
  public final TextView name;

  /**
   * Typed as the library's RTextView rather than a plain TextView; findViewById infers that type
   * at the assignment in bind, so a view of another class under the push id fails there with
   * ClassCastException.
   */
  @NonNull
  public final RTextView push;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final ImageView type;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores the views exactly as given and checks none of them; bind is the path that guarantees
   * each one was found in the layout.
   */
  public ItemPhonePushBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbButton,
      @NonNull TextView deviceId, @NonNull FrameLayout flRightContainer,
      @NonNull TextView installStatus, @NonNull TextView ipTimeTv,
      @NonNull LinearLayout llCenterContainer, @NonNull TextView name, @NonNull RTextView push,
      @NonNull TextView time, @NonNull LinearLayout timeLl, @NonNull ImageView type,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbButton = cbButton;
    this.deviceId = deviceId;
    this.flRightContainer = flRightContainer;
    this.installStatus = installStatus;
    this.ipTimeTv = ipTimeTv;
    this.llCenterContainer = llCenterContainer;
    this.name = name;
    this.push = push;
    this.time = time;
    this.timeLl = timeLl;
    this.type = type;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static ItemPhonePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhonePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the view afterwards, because an inflater asked to attach
    // returns the parent rather than the item root, and bind needs the item root.
    View root = inflater.inflate(R.layout.item_phone_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhonePushBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still naming the view that was missing,
    // skipping the return; reaching the end of the block means all twelve views were found.
    missingId: {
      id = R.id.cb_button;
      CheckBox cbButton = rootView.findViewById(id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.device_id;
      TextView deviceId = rootView.findViewById(id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.fl_right_container;
      FrameLayout flRightContainer = rootView.findViewById(id);
      if (flRightContainer == null) {
        break missingId;
      }

      id = R.id.install_status;
      TextView installStatus = rootView.findViewById(id);
      if (installStatus == null) {
        break missingId;
      }

      id = R.id.ip_time_tv;
      TextView ipTimeTv = rootView.findViewById(id);
      if (ipTimeTv == null) {
        break missingId;
      }

      id = R.id.ll_center_container;
      LinearLayout llCenterContainer = rootView.findViewById(id);
      if (llCenterContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.push;
      RTextView push = rootView.findViewById(id);
      if (push == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLl = rootView.findViewById(id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast of the root runs last, so a missing child is reported before a wrong root type
      // would be.
      return new ItemPhonePushBinding((ConstraintLayout) rootView, cbButton, deviceId,
          flRightContainer, installStatus, ipTimeTv, llCenterContainer, name, push, time, timeLl,
          type, viewLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for a layout
    // lacking cb_button, id is still R.id.cb_button and the message ends with id/cb_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
