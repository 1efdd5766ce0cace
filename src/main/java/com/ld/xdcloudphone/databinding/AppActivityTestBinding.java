/*
 * Holds typed references to the 22 child views of the app_activity_test layout, whose root is a
 * RelativeLayout. Both inflate overloads build the tree unattached, optionally add it to a parent,
 * and pass the root to bind. bind looks up every child by id in the order listed. It returns a
 * complete binding or throws a NullPointerException naming the first absent id. Because the lookup
 * stops at the first miss, a layout missing several of these views reports only the earliest one.
 */
package com.ld.xdcloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.xdcloudphone.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class AppActivityTestBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final RImageView igHead;

  @NonNull
  public final ImageView igScan;

  @NonNull
  public final LinearLayout loadingStatus;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlInviteFriends;

  @NonNull
  public final RelativeLayout rlMyCoupon;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvCdKey;

  @NonNull
  public final TextView tvDeviceTransfer;

  @NonNull
  public final TextView tvGroupManage;

  @NonNull
  public final TextView tvInviteFriends;

  @NonNull
  public final RTextView tvLoginOut;

  @NonNull
  public final TextView tvMyCoupon;

  @NonNull
  public final TextView tvNetworkTest;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOrderRecord;

  @NonNull
  public final TextView tvPurchaseObdeZa;

  @NonNull
  public final TextView tvRenewal;

  @NonNull
  public final RTextView tvSetting;

  @NonNull
  public final RTextView tvUserId;

  /**
   * Only stores the references. All 22 arguments must be non-null; bind ensures this, and a direct
   * caller must ensure it too.
   */
  public AppActivityTestBinding(@NonNull RelativeLayout rootView, @NonNull EditText edit,
      @NonNull EditText edit2, @NonNull RImageView igHead, @NonNull ImageView igScan,
      @NonNull LinearLayout loadingStatus, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlInviteFriends, @NonNull RelativeLayout rlMyCoupon,
      @NonNull TextView tip, @NonNull TextView tvCdKey, @NonNull TextView tvDeviceTransfer,
      @NonNull TextView tvGroupManage, @NonNull TextView tvInviteFriends,
      @NonNull RTextView tvLoginOut, @NonNull TextView tvMyCoupon, @NonNull TextView tvNetworkTest,
      @NonNull TextView tvNickName, @NonNull TextView tvOrderRecord,
      @NonNull TextView tvPurchaseObdeZa, @NonNull TextView tvRenewal,
      @NonNull RTextView tvSetting, @NonNull RTextView tvUserId) {
    this.rootView = rootView;
    this.edit = edit;
    this.edit2 = edit2;
    this.igHead = igHead;
    this.igScan = igScan;
    this.loadingStatus = loadingStatus;
    this.rlHead = rlHead;
    this.rlInviteFriends = rlInviteFriends;
    this.rlMyCoupon = rlMyCoupon;
    this.tip = tip;
    this.tvCdKey = tvCdKey;
    this.tvDeviceTransfer = tvDeviceTransfer;
    this.tvGroupManage = tvGroupManage;
    this.tvInviteFriends = tvInviteFriends;
    this.tvLoginOut = tvLoginOut;
    this.tvMyCoupon = tvMyCoupon;
    this.tvNetworkTest = tvNetworkTest;
    this.tvNickName = tvNickName;
    this.tvOrderRecord = tvOrderRecord;
    this.tvPurchaseObdeZa = tvPurchaseObdeZa;
    this.tvRenewal = tvRenewal;
    this.tvSetting = tvSetting;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind casts. Attaching here
    // would return the parent instead.
    View root = inflater.inflate(R.layout.app_activity_test, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to that lookup's id, skipping the
    // return below.
    missingId: {
      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = rootView.findViewById(id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.ig_head;
      // The view with this id must be an RImageView; a plain ImageView here throws
      // ClassCastException on the assignment.
      RImageView igHead = rootView.findViewById(id);
      if (igHead == null) {
        break missingId;
      }

      id = R.id.ig_scan;
      ImageView igScan = rootView.findViewById(id);
      if (igScan == null) {
        break missingId;
      }

      // This id is camelCase, unlike the others, so the missing-view message would end in
      // id/loadingStatus.
      id = R.id.loadingStatus;
      LinearLayout loadingStatus = rootView.findViewById(id);
      if (loadingStatus == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_invite_friends;
      RelativeLayout rlInviteFriends = rootView.findViewById(id);
      if (rlInviteFriends == null) {
        break missingId;
      }

      id = R.id.rl_my_coupon;
      RelativeLayout rlMyCoupon = rootView.findViewById(id);
      if (rlMyCoupon == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_cd_key;
      TextView tvCdKey = rootView.findViewById(id);
      if (tvCdKey == null) {
        break missingId;
      }

      id = R.id.tv_device_transfer;
      TextView tvDeviceTransfer = rootView.findViewById(id);
      if (tvDeviceTransfer == null) {
        break missingId;
      }

      id = R.id.tv_group_manage;
      TextView tvGroupManage = rootView.findViewById(id);
      if (tvGroupManage == null) {
        break missingId;
      }

      id = R.id.tv_invite_friends;
      TextView tvInviteFriends = rootView.findViewById(id);
      if (tvInviteFriends == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      // The three RTextView fields (tvLoginOut, tvSetting, tvUserId) require that exact class. The
      // other text fields accept any TextView.
      RTextView tvLoginOut = rootView.findViewById(id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      TextView tvMyCoupon = rootView.findViewById(id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_network_test;
      TextView tvNetworkTest = rootView.findViewById(id);
      if (tvNetworkTest == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_order_record;
      TextView tvOrderRecord = rootView.findViewById(id);
      if (tvOrderRecord == null) {
        break missingId;
      }

      // The field tvPurchaseObdeZa is bound to the id tv_purchase_yun_phone. Search the layout for
      // that id, not for the field name; the error message also uses the id's name.
      id = R.id.tv_purchase_yun_phone;
      TextView tvPurchaseObdeZa = rootView.findViewById(id);
      if (tvPurchaseObdeZa == null) {
        break missingId;
      }

      id = R.id.tv_renewal;
      TextView tvRenewal = rootView.findViewById(id);
      if (tvRenewal == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      RTextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      RTextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new AppActivityTestBinding((RelativeLayout) rootView, edit, edit2, igHead, igScan,
          loadingStatus, rlHead, rlInviteFriends, rlMyCoupon, tip, tvCdKey, tvDeviceTransfer,
          tvGroupManage, tvInviteFriends, tvLoginOut, tvMyCoupon, tvNetworkTest, tvNickName,
          tvOrderRecord, tvPurchaseObdeZa, tvRenewal, tvSetting, tvUserId);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
