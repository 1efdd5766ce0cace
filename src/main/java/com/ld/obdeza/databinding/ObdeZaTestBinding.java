/*
 * Holds typed references to twenty-eight views of one inflated layout, plus its LinearLayout root.
 * inflate builds that layout and passes the root to bind. bind searches the tree for each id in
 * the same order the fields are declared, and builds the holder only if every view is found. The
 * first absent id stops the search and is reported by resource name in a NullPointerException. The
 * field types mix platform widgets with RImageView, RRelativeLayout and RTextView, and each cast
 * must match the class the layout actually declares at that id.
 */
package com.ld.obdeza.databinding;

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

import com.ld.obdeza.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBuy;

  @NonNull
  public final FrameLayout flInviteFriends;

  @NonNull
  public final FrameLayout flMyCoupon;

  @NonNull
  public final FrameLayout flNetworkTest;

  @NonNull
  public final FrameLayout flOrder;

  @NonNull
  public final FrameLayout flRenewal;

  /**
   * Typed RImageView, unlike the other image fields, so the layout must use that class at ig_head
   * or the cast in bind fails.
   */
  @NonNull
  public final RImageView igHead;

  @NonNull
  public final ImageView igIcBuy;

  @NonNull
  public final ImageView igIcNetwork;

  @NonNull
  public final ImageView igIcOrder;

  @NonNull
  public final ImageView igIcRenewal;

  @NonNull
  public final ImageView igInviteFriends;

  @NonNull
  public final ImageView igMyCoupon;

  @NonNull
  public final RRelativeLayout left;

  @NonNull
  public final LinearLayout lineHead;

  @NonNull
  public final RelativeLayout rlHead;

  /**
   * Bound to the id rr_buy_yun_phone, not to an id matching the field name; renaming either side
   * means updating the lookup in bind.
   */
  @NonNull
  public final RRelativeLayout rrBuyObdeZa;

  @NonNull
  public final RRelativeLayout rrInviteFriends;

  @NonNull
  public final RRelativeLayout rrMyCoupon;

  @NonNull
  public final RRelativeLayout rrNetworkTest;

  @NonNull
  public final RRelativeLayout rrOrderRecord;

  @NonNull
  public final RRelativeLayout rrRenewal;

  @NonNull
  public final TextView tvInviteFriends;

  @NonNull
  public final RTextView tvLoginOut;

  @NonNull
  public final TextView tvMyCoupon;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final RTextView tvSeting;

  @NonNull
  public final RTextView tvUserId;

  /**
   * All arguments are positional, and several share a type: six FrameLayouts, six ImageViews and
   * six RRelativeLayouts. Swapping two arguments of the same type still compiles and silently
   * binds the wrong view to a field.
   */
  public ObdeZaTestBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBuy,
      @NonNull FrameLayout flInviteFriends, @NonNull FrameLayout flMyCoupon,
      @NonNull FrameLayout flNetworkTest, @NonNull FrameLayout flOrder,
      @NonNull FrameLayout flRenewal, @NonNull RImageView igHead, @NonNull ImageView igIcBuy,
      @NonNull ImageView igIcNetwork, @NonNull ImageView igIcOrder, @NonNull ImageView igIcRenewal,
      @NonNull ImageView igInviteFriends, @NonNull ImageView igMyCoupon,
      @NonNull RRelativeLayout left, @NonNull LinearLayout lineHead,
      @NonNull RelativeLayout rlHead, @NonNull RRelativeLayout rrBuyObdeZa,
      @NonNull RRelativeLayout rrInviteFriends, @NonNull RRelativeLayout rrMyCoupon,
      @NonNull RRelativeLayout rrNetworkTest, @NonNull RRelativeLayout rrOrderRecord,
      @NonNull RRelativeLayout rrRenewal, @NonNull TextView tvInviteFriends,
      @NonNull RTextView tvLoginOut, @NonNull TextView tvMyCoupon, @NonNull TextView tvNickName,
      @NonNull RTextView tvSeting, @NonNull RTextView tvUserId) {
    this.rootView = rootView;
    this.flBuy = flBuy;
    this.flInviteFriends = flInviteFriends;
    this.flMyCoupon = flMyCoupon;
    this.flNetworkTest = flNetworkTest;
    this.flOrder = flOrder;
    this.flRenewal = flRenewal;
    this.igHead = igHead;
    this.igIcBuy = igIcBuy;
    this.igIcNetwork = igIcNetwork;
    this.igIcOrder = igIcOrder;
    this.igIcRenewal = igIcRenewal;
    this.igInviteFriends = igInviteFriends;
    this.igMyCoupon = igMyCoupon;
    this.left = left;
    this.lineHead = lineHead;
    this.rlHead = rlHead;
    this.rrBuyObdeZa = rrBuyObdeZa;
    this.rrInviteFriends = rrInviteFriends;
    this.rrMyCoupon = rrMyCoupon;
    this.rrNetworkTest = rrNetworkTest;
    this.rrOrderRecord = rrOrderRecord;
    this.rrRenewal = rrRenewal;
    this.tvInviteFriends = tvInviteFriends;
    this.tvLoginOut = tvLoginOut;
    this.tvMyCoupon = tvMyCoupon;
    this.tvNickName = tvNickName;
    this.tvSeting = tvSeting;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the view is added to it afterwards,
   * and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ObdeZaTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yun_phone_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is returned by inflate as a plain View and is cast to LinearLayout only at the end
    // of bind.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and findViewById searches the root and its descendants. Suppose
   * fl_buy through fl_network_test are present but fl_order is missing. The fifth lookup returns
   * null, id still holds fl_order's id, the message names it, and the remaining twenty-three ids
   * are never searched.
   */
  @NonNull
  public static ObdeZaTestBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_buy;
      // A view present under this id but of a different class throws ClassCastException rather
      // than the missing-view exception. The same applies to each later cast.
      FrameLayout flBuy = (FrameLayout) rootView.findViewById(id);
      if (flBuy == null) {
        break missingId;
      }

      id = R.id.fl_invite_friends;
      FrameLayout flInviteFriends = (FrameLayout) rootView.findViewById(id);
      if (flInviteFriends == null) {
        break missingId;
      }

      id = R.id.fl_my_coupon;
      FrameLayout flMyCoupon = (FrameLayout) rootView.findViewById(id);
      if (flMyCoupon == null) {
        break missingId;
      }

      id = R.id.fl_network_test;
      FrameLayout flNetworkTest = (FrameLayout) rootView.findViewById(id);
      if (flNetworkTest == null) {
        break missingId;
      }

      id = R.id.fl_order;
      FrameLayout flOrder = (FrameLayout) rootView.findViewById(id);
      if (flOrder == null) {
        break missingId;
      }

      id = R.id.fl_renewal;
      FrameLayout flRenewal = (FrameLayout) rootView.findViewById(id);
      if (flRenewal == null) {
        break missingId;
      }

      id = R.id.ig_head;
      // The cast requires the RImageView subclass; a plain ImageView at ig_head would pass the
      // null check's lookup but fail here.
      RImageView igHead = (RImageView) rootView.findViewById(id);
      if (igHead == null) {
        break missingId;
      }

      id = R.id.ig_ic_buy;
      ImageView igIcBuy = (ImageView) rootView.findViewById(id);
      if (igIcBuy == null) {
        break missingId;
      }

      id = R.id.ig_ic_network;
      ImageView igIcNetwork = (ImageView) rootView.findViewById(id);
      if (igIcNetwork == null) {
        break missingId;
      }

      id = R.id.ig_ic_order;
      ImageView igIcOrder = (ImageView) rootView.findViewById(id);
      if (igIcOrder == null) {
        break missingId;
      }

      id = R.id.ig_ic_renewal;
      ImageView igIcRenewal = (ImageView) rootView.findViewById(id);
      if (igIcRenewal == null) {
        break missingId;
      }

      id = R.id.ig_invite_friends;
      ImageView igInviteFriends = (ImageView) rootView.findViewById(id);
      if (igInviteFriends == null) {
        break missingId;
      }

      id = R.id.ig_my_coupon;
      ImageView igMyCoupon = (ImageView) rootView.findViewById(id);
      if (igMyCoupon == null) {
        break missingId;
      }

      id = R.id.left;
      RRelativeLayout left = (RRelativeLayout) rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.line_head;
      LinearLayout lineHead = (LinearLayout) rootView.findViewById(id);
      if (lineHead == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = (RelativeLayout) rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      // The id searched here does not match the field name it is stored in.
      id = R.id.rr_buy_yun_phone;
      RRelativeLayout rrBuyObdeZa = (RRelativeLayout) rootView.findViewById(id);
      if (rrBuyObdeZa == null) {
        break missingId;
      }

      id = R.id.rr_invite_friends;
      RRelativeLayout rrInviteFriends = (RRelativeLayout) rootView.findViewById(id);
      if (rrInviteFriends == null) {
        break missingId;
      }

      id = R.id.rr_my_coupon;
      RRelativeLayout rrMyCoupon = (RRelativeLayout) rootView.findViewById(id);
      if (rrMyCoupon == null) {
        break missingId;
      }

      id = R.id.rr_network_test;
      RRelativeLayout rrNetworkTest = (RRelativeLayout) rootView.findViewById(id);
      if (rrNetworkTest == null) {
        break missingId;
      }

      id = R.id.rr_order_record;
      RRelativeLayout rrOrderRecord = (RRelativeLayout) rootView.findViewById(id);
      if (rrOrderRecord == null) {
        break missingId;
      }

      id = R.id.rr_renewal;
      RRelativeLayout rrRenewal = (RRelativeLayout) rootView.findViewById(id);
      if (rrRenewal == null) {
        break missingId;
      }

      id = R.id.tv_invite_friends;
      TextView tvInviteFriends = (TextView) rootView.findViewById(id);
      if (tvInviteFriends == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      RTextView tvLoginOut = (RTextView) rootView.findViewById(id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      TextView tvMyCoupon = (TextView) rootView.findViewById(id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = (TextView) rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_seting;
      RTextView tvSeting = (RTextView) rootView.findViewById(id);
      if (tvSeting == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      RTextView tvUserId = (RTextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-eight lookups succeed, so a non-LinearLayout
      // root fails late with ClassCastException.
      return new ObdeZaTestBinding((LinearLayout) rootView, flBuy, flInviteFriends, flMyCoupon,
          flNetworkTest, flOrder, flRenewal, igHead, igIcBuy, igIcNetwork, igIcOrder, igIcRenewal,
          igInviteFriends, igMyCoupon, left, lineHead, rlHead, rrBuyObdeZa, rrInviteFriends,
          rrMyCoupon, rrNetworkTest, rrOrderRecord, rrRenewal, tvInviteFriends, tvLoginOut,
          tvMyCoupon, tvNickName, tvSeting, tvUserId);
    }
    // Reached only through a break. getResourceName converts the id kept in id into a readable
    // package:type/name for the message, and itself throws Resources.NotFoundException if the id
    // is unknown to these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor was never called, so no partial holder exists when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
