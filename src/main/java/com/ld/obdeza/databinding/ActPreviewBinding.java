/*
 * Gives typed, final access to 29 child views of the act_preview layout and to its root. inflate
 * loads the layout and hands the root to bind, and bind also accepts a root inflated elsewhere.
 * bind checks the required ids one by one in a fixed order and stops at the first absent view,
 * which it reports in a NullPointerException. Only when every view is found does it build the
 * object. The root is stored twice, as rootView and as rootLayout, and both fields point to one
 * view.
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
import com.ld.obdeza.view.ScreenImageView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills this field and rootLayout with the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RTextView authorizeManage;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final RTextView changeName;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final RTextView deviceName;

  @NonNull
  public final ImageView igAuthorize;

  /**
   * Found with the same findViewById call as the plain views, so the layout must declare img on a
   * ScreenImageView or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScreenImageView img;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final RTextView intoDevice;

  @NonNull
  public final LinearLayout lineCopy;

  @NonNull
  public final LinearLayout llDeviceIntroduceContainer;

  @NonNull
  public final LinearLayout llPreviewContainer;

  /**
   * An RTextView in this layout, while ActNewObdeZaBinding and ActSelectDeviceBinding bind
   * R.id.refresh as a SmartRefreshLayout. The id is shared, but its type is fixed per layout.
   */
  @NonNull
  public final RTextView refresh;

  @NonNull
  public final RFrameLayout refreshGroup;

  @NonNull
  public final RTextView renew;

  @NonNull
  public final RTextView replaceDevice;

  @NonNull
  public final RTextView reset;

  @NonNull
  public final RTextView restart;

  @NonNull
  public final RLinearLayout rlAuthorize;

  @NonNull
  public final RelativeLayout rlPreContainer;

  /**
   * A text view whose id is root. It is separate from getRoot, which returns rootView.
   */
  @NonNull
  public final RTextView root;

  @NonNull
  public final RTextView screenshot;

  @NonNull
  public final TextView time;

  /**
   * Bound from id tip_subtitle_tv, and tipTitle from tip_title_tv. The field names drop the _tv
   * suffix.
   */
  @NonNull
  public final TextView tipSubtitle;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView tvAuthorize;

  @NonNull
  public final RTextView upload;

  /**
   * Same object as rootView, so state set through either field is seen through the other.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Takes the views in field order. Many parameters share the RTextView type, so swapping two of
   * them would still compile; the call in bind must keep this exact order.
   */
  public ActPreviewBinding(@NonNull RelativeLayout rootView, @NonNull RTextView authorizeManage,
      @NonNull ImageView back, @NonNull RelativeLayout bar, @NonNull RTextView changeName,
      @NonNull ImageView copyIv, @NonNull TextView deviceId, @NonNull RTextView deviceName,
      @NonNull ImageView igAuthorize, @NonNull ScreenImageView img, @NonNull ImageView imgRefresh,
      @NonNull RTextView intoDevice, @NonNull LinearLayout lineCopy,
      @NonNull LinearLayout llDeviceIntroduceContainer, @NonNull LinearLayout llPreviewContainer,
      @NonNull RTextView refresh, @NonNull RFrameLayout refreshGroup, @NonNull RTextView renew,
      @NonNull RTextView replaceDevice, @NonNull RTextView reset, @NonNull RTextView restart,
      @NonNull RLinearLayout rlAuthorize, @NonNull RelativeLayout rlPreContainer,
      @NonNull RTextView root, @NonNull RTextView screenshot, @NonNull TextView time,
      @NonNull TextView tipSubtitle, @NonNull TextView tipTitle, @NonNull TextView tvAuthorize,
      @NonNull RTextView upload, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.authorizeManage = authorizeManage;
    this.back = back;
    this.bar = bar;
    this.changeName = changeName;
    this.copyIv = copyIv;
    this.deviceId = deviceId;
    this.deviceName = deviceName;
    this.igAuthorize = igAuthorize;
    this.img = img;
    this.imgRefresh = imgRefresh;
    this.intoDevice = intoDevice;
    this.lineCopy = lineCopy;
    this.llDeviceIntroduceContainer = llDeviceIntroduceContainer;
    this.llPreviewContainer = llPreviewContainer;
    this.refresh = refresh;
    this.refreshGroup = refreshGroup;
    this.renew = renew;
    this.replaceDevice = replaceDevice;
    this.reset = reset;
    this.restart = restart;
    this.rlAuthorize = rlAuthorize;
    this.rlPreContainer = rlPreContainer;
    this.root = root;
    this.screenshot = screenshot;
    this.time = time;
    this.tipSubtitle = tipSubtitle;
    this.tipTitle = tipTitle;
    this.tvAuthorize = tvAuthorize;
    this.upload = upload;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams, so the sizes on the root element of
    // act_preview are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only shapes LayoutParams and adding is done
    // below. attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPreviewBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view. If
    // both back and upload are absent, the message names back.
    missingId: {
      id = R.id.authorize_manage;
      RTextView authorizeManage = rootView.findViewById(id);
      if (authorizeManage == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bar;
      RelativeLayout bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.change_name;
      RTextView changeName = rootView.findViewById(id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.copy_iv;
      ImageView copyIv = rootView.findViewById(id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.device_id;
      TextView deviceId = rootView.findViewById(id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.device_name;
      RTextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.ig_authorize;
      ImageView igAuthorize = rootView.findViewById(id);
      if (igAuthorize == null) {
        break missingId;
      }

      id = R.id.img;
      ScreenImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_refresh;
      ImageView imgRefresh = rootView.findViewById(id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.into_device;
      RTextView intoDevice = rootView.findViewById(id);
      if (intoDevice == null) {
        break missingId;
      }

      id = R.id.line_copy;
      LinearLayout lineCopy = rootView.findViewById(id);
      if (lineCopy == null) {
        break missingId;
      }

      id = R.id.ll_device_introduce_container;
      LinearLayout llDeviceIntroduceContainer = rootView.findViewById(id);
      if (llDeviceIntroduceContainer == null) {
        break missingId;
      }

      id = R.id.ll_preview_container;
      LinearLayout llPreviewContainer = rootView.findViewById(id);
      if (llPreviewContainer == null) {
        break missingId;
      }

      id = R.id.refresh;
      RTextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_group;
      RFrameLayout refreshGroup = rootView.findViewById(id);
      if (refreshGroup == null) {
        break missingId;
      }

      id = R.id.renew;
      RTextView renew = rootView.findViewById(id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.replace_device;
      RTextView replaceDevice = rootView.findViewById(id);
      if (replaceDevice == null) {
        break missingId;
      }

      id = R.id.reset;
      RTextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.restart;
      RTextView restart = rootView.findViewById(id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.rl_authorize;
      RLinearLayout rlAuthorize = rootView.findViewById(id);
      if (rlAuthorize == null) {
        break missingId;
      }

      id = R.id.rl_pre_container;
      RelativeLayout rlPreContainer = rootView.findViewById(id);
      if (rlPreContainer == null) {
        break missingId;
      }

      // findViewById checks rootView itself before its descendants, so this must match a
      // descendant RTextView. A root carrying the id root would be returned here and fail the
      // cast.
      id = R.id.root;
      RTextView root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.screenshot;
      RTextView screenshot = rootView.findViewById(id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tip_subtitle_tv;
      TextView tipSubtitle = rootView.findViewById(id);
      if (tipSubtitle == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      TextView tipTitle = rootView.findViewById(id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tv_authorize;
      TextView tvAuthorize = rootView.findViewById(id);
      if (tvAuthorize == null) {
        break missingId;
      }

      id = R.id.upload;
      RTextView upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      // Needs no lookup, since this is the root itself, cast once. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The argument order follows the constructor. rootView is cast again as the first argument
      // and rootLayout comes last, so both fields receive the same view.
      return new ActPreviewBinding((RelativeLayout) rootView, authorizeManage, back, bar,
          changeName, copyIv, deviceId, deviceName, igAuthorize, img, imgRefresh, intoDevice,
          lineCopy, llDeviceIntroduceContainer, llPreviewContainer, refresh, refreshGroup, renew,
          replaceDevice, reset, restart, rlAuthorize, rlPreContainer, root, screenshot, time,
          tipSubtitle, tipTitle, tvAuthorize, upload, rootLayout);
    }
    // getResourceName gives the id's full package:type/entry name, which is then added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
