/*
 * Gives typed access to the views of the fragment_mine layout. inflate builds the view tree from
 * the layout, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * required child by id in a fixed order, and only when all 25 are found does it build the binding
 * with the ScrollView root. If any lookup returns null, bind stops and throws a
 * NullPointerException naming the missing view's resource. The binding holds view references only
 * and keeps no other state.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Each public field is a final reference set once by the constructor; after bind succeeds, none of
 * them is null.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's top view, returned unchanged by getRoot; bind casts the view it receives to
   * ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView bgBigCustomer;

  @NonNull
  public final ImageView bgService;

  @NonNull
  public final ConstraintLayout clBigCustomer;

  @NonNull
  public final ConstraintLayout clService;

  @NonNull
  public final FrameLayout flMessageCenter;

  @NonNull
  public final RLinearLayout groupActivationCode;

  @NonNull
  public final RLinearLayout groupAuthorize;

  @NonNull
  public final RLinearLayout groupChangeDevice;

  @NonNull
  public final RLinearLayout groupNetworkTest;

  @NonNull
  public final RLinearLayout groupTransfer;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final ImageView ivInviteFriendsBanner;

  @NonNull
  public final ImageView ivMessageCenter;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Declared as plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View ivTopBg;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llPurchase;

  @NonNull
  public final LinearLayout llRenewal;

  @NonNull
  public final LinearLayout llServiceEntry;

  @NonNull
  public final LinearLayout llTopActions;

  @NonNull
  public final RConstraintLayout rclTop;

  @NonNull
  public final RTextView tvCopyId;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMessageBadge;

  @NonNull
  public final TextView tvNickname;

  public FragmentMineBinding(@NonNull ScrollView rootView, @NonNull ImageView bgBigCustomer,
      @NonNull ImageView bgService, @NonNull ConstraintLayout clBigCustomer,
      @NonNull ConstraintLayout clService, @NonNull FrameLayout flMessageCenter,
      @NonNull RLinearLayout groupActivationCode, @NonNull RLinearLayout groupAuthorize,
      @NonNull RLinearLayout groupChangeDevice, @NonNull RLinearLayout groupNetworkTest,
      @NonNull RLinearLayout groupTransfer, @NonNull RImageView ivAvatar,
      @NonNull ImageView ivInviteFriendsBanner, @NonNull ImageView ivMessageCenter,
      @NonNull ImageView ivSetting, @NonNull View ivTopBg, @NonNull LinearLayout llOrder,
      @NonNull LinearLayout llPurchase, @NonNull LinearLayout llRenewal,
      @NonNull LinearLayout llServiceEntry, @NonNull LinearLayout llTopActions,
      @NonNull RConstraintLayout rclTop, @NonNull RTextView tvCopyId, @NonNull TextView tvId,
      @NonNull TextView tvMessageBadge, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.bgBigCustomer = bgBigCustomer;
    this.bgService = bgService;
    this.clBigCustomer = clBigCustomer;
    this.clService = clService;
    this.flMessageCenter = flMessageCenter;
    this.groupActivationCode = groupActivationCode;
    this.groupAuthorize = groupAuthorize;
    this.groupChangeDevice = groupChangeDevice;
    this.groupNetworkTest = groupNetworkTest;
    this.groupTransfer = groupTransfer;
    this.ivAvatar = ivAvatar;
    this.ivInviteFriendsBanner = ivInviteFriendsBanner;
    this.ivMessageCenter = ivMessageCenter;
    this.ivSetting = ivSetting;
    this.ivTopBg = ivTopBg;
    this.llOrder = llOrder;
    this.llPurchase = llPurchase;
    this.llRenewal = llRenewal;
    this.llServiceEntry = llServiceEntry;
    this.llTopActions = llTopActions;
    this.rclTop = rclTop;
    this.tvCopyId = tvCopyId;
    this.tvId = tvId;
    this.tvMessageBadge = tvMessageBadge;
    this.tvNickname = tvNickname;
  }

  /**
   * Satisfies ViewBinding by exposing the root as its concrete ScrollView type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the first view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below; the block ends
    // with a return, so execution only reaches that path through a break.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first one in this
      // sequence is reported.
      id = R.id.bg_big_customer;
      // findViewById searches rootView itself and all its descendants. Because it is generic, the
      // assignment to a typed local needs no explicit cast, but a view of the wrong class under
      // this id fails with ClassCastException.
      ImageView bgBigCustomer = rootView.findViewById(id);
      if (bgBigCustomer == null) {
        break missingId;
      }

      id = R.id.bg_service;
      ImageView bgService = rootView.findViewById(id);
      if (bgService == null) {
        break missingId;
      }

      id = R.id.cl_big_customer;
      ConstraintLayout clBigCustomer = rootView.findViewById(id);
      if (clBigCustomer == null) {
        break missingId;
      }

      id = R.id.cl_service;
      ConstraintLayout clService = rootView.findViewById(id);
      if (clService == null) {
        break missingId;
      }

      id = R.id.fl_message_center;
      FrameLayout flMessageCenter = rootView.findViewById(id);
      if (flMessageCenter == null) {
        break missingId;
      }

      id = R.id.group_activation_code;
      RLinearLayout groupActivationCode = rootView.findViewById(id);
      if (groupActivationCode == null) {
        break missingId;
      }

      id = R.id.group_authorize;
      RLinearLayout groupAuthorize = rootView.findViewById(id);
      if (groupAuthorize == null) {
        break missingId;
      }

      id = R.id.group_change_device;
      RLinearLayout groupChangeDevice = rootView.findViewById(id);
      if (groupChangeDevice == null) {
        break missingId;
      }

      id = R.id.group_network_test;
      RLinearLayout groupNetworkTest = rootView.findViewById(id);
      if (groupNetworkTest == null) {
        break missingId;
      }

      id = R.id.group_transfer;
      RLinearLayout groupTransfer = rootView.findViewById(id);
      if (groupTransfer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_invite_friends_banner;
      ImageView ivInviteFriendsBanner = rootView.findViewById(id);
      if (ivInviteFriendsBanner == null) {
        break missingId;
      }

      id = R.id.iv_message_center;
      ImageView ivMessageCenter = rootView.findViewById(id);
      if (ivMessageCenter == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      View ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = rootView.findViewById(id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_purchase;
      LinearLayout llPurchase = rootView.findViewById(id);
      if (llPurchase == null) {
        break missingId;
      }

      id = R.id.ll_renewal;
      LinearLayout llRenewal = rootView.findViewById(id);
      if (llRenewal == null) {
        break missingId;
      }

      id = R.id.ll_service_entry;
      LinearLayout llServiceEntry = rootView.findViewById(id);
      if (llServiceEntry == null) {
        break missingId;
      }

      id = R.id.ll_top_actions;
      LinearLayout llTopActions = rootView.findViewById(id);
      if (llTopActions == null) {
        break missingId;
      }

      id = R.id.rcl_top;
      RConstraintLayout rclTop = rootView.findViewById(id);
      if (rclTop == null) {
        break missingId;
      }

      id = R.id.tv_copy_id;
      RTextView tvCopyId = rootView.findViewById(id);
      if (tvCopyId == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_message_badge;
      TextView tvMessageBadge = rootView.findViewById(id);
      if (tvMessageBadge == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all 25 children exist.
      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ScrollView, which
      // is checked only after all children have been found.
      return new FragmentMineBinding((ScrollView) rootView, bgBigCustomer, bgService, clBigCustomer,
          clService, flMessageCenter, groupActivationCode, groupAuthorize, groupChangeDevice,
          groupNetworkTest, groupTransfer, ivAvatar, ivInviteFriendsBanner, ivMessageCenter,
          ivSetting, ivTopBg, llOrder, llPurchase, llRenewal, llServiceEntry, llTopActions, rclTop,
          tvCopyId, tvId, tvMessageBadge, tvNickname);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
