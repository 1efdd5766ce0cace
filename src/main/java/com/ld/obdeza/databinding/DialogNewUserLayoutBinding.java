/*
 * Wraps the new-user dialog layout under a FrameLayout root. inflate loads the layout and passes
 * its root to bind. bind looks up seventeen child views in a fixed order and throws with the
 * resource name of the first absent id. If all are found, it builds an object whose final fields
 * keep each view. The views include a RollingTextView, tvDiscount, and four RTextViews: tvHour,
 * tvMinute, tvSeconds and tvMillis.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class DialogNewUserLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivBg3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final ImageView ivSmallTitle;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTopLeft;

  @NonNull
  public final ImageView ivUse;

  @NonNull
  public final LinearLayout llCountdown;

  /**
   * Typed as RollingTextView rather than TextView. The element with id tv_discount must be that
   * class, or the cast in bind throws.
   */
  @NonNull
  public final RollingTextView tvDiscount;

  @NonNull
  public final TextView tvDiscountLabel;

  /**
   * tvHour, tvMillis, tvMinute and tvSeconds are RTextViews, and bind casts each one, so all four
   * ids must name RTextView elements.
   */
  @NonNull
  public final RTextView tvHour;

  @NonNull
  public final RTextView tvMillis;

  @NonNull
  public final RTextView tvMinute;

  @NonNull
  public final RTextView tvSeconds;

  /**
   * Parameters follow the same order as the lookups in bind. bind passes them positionally, and
   * many share the ImageView or RTextView type. A reordering would therefore still compile but
   * assign the wrong views.
   */
  public DialogNewUserLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBg1, @NonNull ImageView ivBg2,
      @NonNull ImageView ivBg3, @NonNull ImageView ivClose, @NonNull ImageView ivEffect,
      @NonNull ImageView ivSmallTitle, @NonNull ImageView ivTitle, @NonNull ImageView ivTopLeft,
      @NonNull ImageView ivUse, @NonNull LinearLayout llCountdown,
      @NonNull RollingTextView tvDiscount, @NonNull TextView tvDiscountLabel,
      @NonNull RTextView tvHour, @NonNull RTextView tvMillis, @NonNull RTextView tvMinute,
      @NonNull RTextView tvSeconds) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivBg3 = ivBg3;
    this.ivClose = ivClose;
    this.ivEffect = ivEffect;
    this.ivSmallTitle = ivSmallTitle;
    this.ivTitle = ivTitle;
    this.ivTopLeft = ivTopLeft;
    this.ivUse = ivUse;
    this.llCountdown = llCountdown;
    this.tvDiscount = tvDiscount;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvHour = tvHour;
    this.tvMillis = tvMillis;
    this.tvMinute = tvMinute;
    this.tvSeconds = tvSeconds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent variant leaves the root unattached and without layout params from a container,
    // so the caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the FrameLayout root instead of
    // parent. Attaching, if requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_new_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_content;
      // Each lookup searches the whole tree under rootView, so a view nested deep inside
      // cl_content is found the same way as a direct child.
      ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_bg1;
      ImageView ivBg1 = (ImageView) rootView.findViewById(id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.iv_bg2;
      ImageView ivBg2 = (ImageView) rootView.findViewById(id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.iv_bg3;
      ImageView ivBg3 = (ImageView) rootView.findViewById(id);
      if (ivBg3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      ImageView ivEffect = (ImageView) rootView.findViewById(id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.iv_small_title;
      ImageView ivSmallTitle = (ImageView) rootView.findViewById(id);
      if (ivSmallTitle == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      ImageView ivTopLeft = (ImageView) rootView.findViewById(id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_use;
      ImageView ivUse = (ImageView) rootView.findViewById(id);
      if (ivUse == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayout llCountdown = (LinearLayout) rootView.findViewById(id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      RollingTextView tvDiscount = (RollingTextView) rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_label;
      TextView tvDiscountLabel = (TextView) rootView.findViewById(id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      RTextView tvHour = (RTextView) rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_millis;
      RTextView tvMillis = (RTextView) rootView.findViewById(id);
      if (tvMillis == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      RTextView tvMinute = (RTextView) rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      RTextView tvSeconds = (RTextView) rootView.findViewById(id);
      if (tvSeconds == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. A layout whose top element is another type fails here with
      // ClassCastException, even after every child was found.
      return new DialogNewUserLayoutBinding((FrameLayout) rootView, clContent, ivBg1, ivBg2, ivBg3,
          ivClose, ivEffect, ivSmallTitle, ivTitle, ivTopLeft, ivUse, llCountdown, tvDiscount,
          tvDiscountLabel, tvHour, tvMillis, tvMinute, tvSeconds);
    }
    // id still holds the failed lookup. For example, if only tv_millis is missing, the fourteen
    // lookups before it succeed and tv_minute and tv_seconds are never checked. The message then
    // reads "Missing required view with ID: package:id/tv_millis".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, which is unchecked, so callers of bind or inflate need not
    // declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
