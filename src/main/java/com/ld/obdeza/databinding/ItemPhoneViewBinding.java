/*
 * Gives typed access to the twenty-three child views of the item_phone_view layout, from a
 * constraint Barrier and a ShadowCardView to plain ImageViews, DeviceIconSquareView and
 * ScreenImageView widgets and ruffian R-widgets. inflate creates the view tree from the layout and
 * passes its root to bind. bind checks the children one by one in declaration order and either
 * returns a fully filled binding or throws a NullPointerException naming the first id it could not
 * find. Callers then read the public final fields; nothing in the class reassigns them after
 * construction.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.lib_common.ui.view.ShadowCardView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.ScreenImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class ItemPhoneViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper placed from the views it references and draws nothing
   * itself, yet bind still requires it to be present under barrier_bottom.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ShadowCardView cvCenterContent;

  @NonNull
  public final FrameLayout flBuy;

  @NonNull
  public final ScreenImageView img;

  @NonNull
  public final ImageView ivAuthStatus;

  @NonNull
  public final ImageView ivBuySmall;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivExpand;

  /**
   * ivIcon and ivSmallIcon share the DeviceIconSquareView type but are found under separate ids,
   * iv_icon and iv_small_icon, so each must exist in the layout.
   */
  @NonNull
  public final DeviceIconSquareView ivIcon;

  @NonNull
  public final ImageView ivManageSimple;

  @NonNull
  public final DeviceIconSquareView ivSmallIcon;

  @NonNull
  public final LinearLayout llBottomSimple;

  /**
   * Typed as ConstraintLayout; the view under ll_info_expand must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llInfoExpand;

  @NonNull
  public final ImageView manage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remainTime;

  /**
   * Typed as the library's RConstraintLayout, so the view under rl_bottom must be of that class
   * for bind to succeed.
   */
  @NonNull
  public final RConstraintLayout rlBottom;

  @NonNull
  public final TextView tipSubtitleTv;

  @NonNull
  public final TextView tipTitleTv;

  @NonNull
  public final RTextView tvFutureMaintain;

  @NonNull
  public final TextView tvNameExpand;

  @NonNull
  public final RTextView tvRemainTimeSimple;

  /**
   * RView from the ruffian library, found under v_border; it is the last lookup in bind.
   */
  @NonNull
  public final RView vBorder;

  /**
   * Takes the views in the same order bind finds them and the fields are declared; several
   * arguments share a type, so a swapped pair of ImageViews or TextViews would compile and
   * silently cross the fields.
   */
  public ItemPhoneViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBottom,
      @NonNull ShadowCardView cvCenterContent, @NonNull FrameLayout flBuy, @NonNull ScreenImageView img,
      @NonNull ImageView ivAuthStatus, @NonNull ImageView ivBuySmall, @NonNull ImageView ivCenter,
      @NonNull ImageView ivExpand, @NonNull DeviceIconSquareView ivIcon,
      @NonNull ImageView ivManageSimple, @NonNull DeviceIconSquareView ivSmallIcon,
      @NonNull LinearLayout llBottomSimple, @NonNull ConstraintLayout llInfoExpand,
      @NonNull ImageView manage, @NonNull TextView name, @NonNull TextView remainTime,
      @NonNull RConstraintLayout rlBottom, @NonNull TextView tipSubtitleTv,
      @NonNull TextView tipTitleTv, @NonNull RTextView tvFutureMaintain,
      @NonNull TextView tvNameExpand, @NonNull RTextView tvRemainTimeSimple,
      @NonNull RView vBorder) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.cvCenterContent = cvCenterContent;
    this.flBuy = flBuy;
    this.img = img;
    this.ivAuthStatus = ivAuthStatus;
    this.ivBuySmall = ivBuySmall;
    this.ivCenter = ivCenter;
    this.ivExpand = ivExpand;
    this.ivIcon = ivIcon;
    this.ivManageSimple = ivManageSimple;
    this.ivSmallIcon = ivSmallIcon;
    this.llBottomSimple = llBottomSimple;
    this.llInfoExpand = llInfoExpand;
    this.manage = manage;
    this.name = name;
    this.remainTime = remainTime;
    this.rlBottom = rlBottom;
    this.tipSubtitleTv = tipSubtitleTv;
    this.tipTitleTv = tipTitleTv;
    this.tvFutureMaintain = tvFutureMaintain;
    this.tvNameExpand = tvNameExpand;
    this.tvRemainTimeSimple = tvRemainTimeSimple;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same contract as the other inflate overload, with an optional parent for layout params and
   * attaching.
   */
  @NonNull
  public static ItemPhoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root is the item itself; attaching, when asked for,
    // happens next.
    View root = inflater.inflate(R.layout.item_phone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: lookups after a missing view are skipped, so only the first absent id is reported
   * even if several are missing.
   */
  @NonNull
  public static ItemPhoneViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step sets id before findViewById so the throw after the block always names the lookup
      // that just failed.
      id = R.id.barrier_bottom;
      Barrier barrierBottom = rootView.findViewById(id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.cv_center_content;
      ShadowCardView cvCenterContent = rootView.findViewById(id);
      if (cvCenterContent == null) {
        break missingId;
      }

      id = R.id.fl_buy;
      FrameLayout flBuy = rootView.findViewById(id);
      if (flBuy == null) {
        break missingId;
      }

      id = R.id.img;
      ScreenImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_auth_status;
      ImageView ivAuthStatus = rootView.findViewById(id);
      if (ivAuthStatus == null) {
        break missingId;
      }

      id = R.id.iv_buy_small;
      ImageView ivBuySmall = rootView.findViewById(id);
      if (ivBuySmall == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = rootView.findViewById(id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      DeviceIconSquareView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_manage_simple;
      ImageView ivManageSimple = rootView.findViewById(id);
      if (ivManageSimple == null) {
        break missingId;
      }

      id = R.id.iv_small_icon;
      DeviceIconSquareView ivSmallIcon = rootView.findViewById(id);
      if (ivSmallIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_simple;
      LinearLayout llBottomSimple = rootView.findViewById(id);
      if (llBottomSimple == null) {
        break missingId;
      }

      id = R.id.ll_info_expand;
      ConstraintLayout llInfoExpand = rootView.findViewById(id);
      if (llInfoExpand == null) {
        break missingId;
      }

      id = R.id.manage;
      ImageView manage = rootView.findViewById(id);
      if (manage == null) {
        break missingId;
      }

      // Same id as the name field in ItemPhonePushBinding, but findViewById searches only the
      // subtree of rootView, so the match comes from this layout.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remain_time;
      TextView remainTime = rootView.findViewById(id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RConstraintLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tip_subtitle_tv;
      TextView tipSubtitleTv = rootView.findViewById(id);
      if (tipSubtitleTv == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      TextView tipTitleTv = rootView.findViewById(id);
      if (tipTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_future_maintain;
      RTextView tvFutureMaintain = rootView.findViewById(id);
      if (tvFutureMaintain == null) {
        break missingId;
      }

      id = R.id.tv_name_expand;
      TextView tvNameExpand = rootView.findViewById(id);
      if (tvNameExpand == null) {
        break missingId;
      }

      id = R.id.tv_remain_time_simple;
      RTextView tvRemainTimeSimple = rootView.findViewById(id);
      if (tvRemainTimeSimple == null) {
        break missingId;
      }

      id = R.id.v_border;
      RView vBorder = rootView.findViewById(id);
      if (vBorder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-three children are found, so a
      // wrong root type surfaces as ClassCastException rather than the NullPointerException path.
      return new ItemPhoneViewBinding((ConstraintLayout) rootView, barrierBottom, cvCenterContent,
          flBuy, img, ivAuthStatus, ivBuySmall, ivCenter, ivExpand, ivIcon, ivManageSimple,
          ivSmallIcon, llBottomSimple, llInfoExpand, manage, name, remainTime, rlBottom,
          tipSubtitleTv, tipTitleTv, tvFutureMaintain, tvNameExpand, tvRemainTimeSimple, vBorder);
    }
    // With v_border absent, id still equals R.id.v_border and the message ends with that entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
