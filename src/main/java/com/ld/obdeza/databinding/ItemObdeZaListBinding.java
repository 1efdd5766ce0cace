/*
 * Wraps the inflated item_yun_phone_list layout in an object that holds direct, non-null
 * references to its thirteen named child views and its root LinearLayout, so callers read them as
 * fields instead of searching the tree. Both inflate overloads build the view hierarchy and pass
 * it to bind. bind looks up every child by id once, casts each to its declared type and passes
 * them all to the constructor. A view missing from the layout makes bind throw an exception naming
 * its id, so a binding returned by bind has every field set. The fields are final, so one binding
 * stays tied to one inflated tree.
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
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding so that generic code holding only the interface can still reach the root
 * view through getRoot.
 */
public final class ItemObdeZaListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView igAuthorizeIcon;

  @NonNull
  public final ImageView igManage;

  @NonNull
  public final ScreenImageView img;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final ImageView manageThree;

  @NonNull
  public final RTextView name;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RRelativeLayout rlPic;

  @NonNull
  public final RTextView rtMangeMenuHint;

  @NonNull
  public final TextView tipTitleTv;

  @NonNull
  public final RTextView tvFutureMaintain;

  @NonNull
  public final ImageView vip;

  /**
   * Stores the views exactly as given and checks none of them; non-null, correctly typed views are
   * ensured only when the binding comes from bind.
   */
  public ItemObdeZaListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView igAuthorizeIcon, @NonNull ImageView igManage, @NonNull ScreenImageView img,
      @NonNull LinearLayout lineBottom, @NonNull ImageView manageThree, @NonNull RTextView name,
      @NonNull TextView remainTime, @NonNull RelativeLayout rlBottom,
      @NonNull RRelativeLayout rlPic, @NonNull RTextView rtMangeMenuHint,
      @NonNull TextView tipTitleTv, @NonNull RTextView tvFutureMaintain, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.igAuthorizeIcon = igAuthorizeIcon;
    this.igManage = igManage;
    this.img = img;
    this.lineBottom = lineBottom;
    this.manageThree = manageThree;
    this.name = name;
    this.remainTime = remainTime;
    this.rlBottom = rlBottom;
    this.rlPic = rlPic;
    this.rtMangeMenuHint = rtMangeMenuHint;
    this.tipTitleTv = tipTitleTv;
    this.tvFutureMaintain = tvFutureMaintain;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which is the view an adapter or parent
    // adds to the screen.
    return rootView;
  }

  @NonNull
  public static ItemObdeZaListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObdeZaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create fitting layout params for the root. attachToRoot is
    // false so that inflate returns the item root rather than the parent, and bind needs the item
    // root.
    View root = inflater.inflate(R.layout.item_yun_phone_list, parent, false);
    // Attaches by hand after inflation. parent must be non-null here, because a null parent with
    // attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObdeZaListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Checks run in this order and stop at the first view not found, so only that one is reported
    // even when several are missing.
    missingId: {
      id = R.id.ig_authorize_icon;
      // findViewById searches the root and all its descendants. A view found under this id but of
      // another class makes the cast throw ClassCastException rather than the missing-view error.
      ImageView igAuthorizeIcon = (ImageView) rootView.findViewById(id);
      if (igAuthorizeIcon == null) {
        break missingId;
      }

      id = R.id.ig_manage;
      ImageView igManage = (ImageView) rootView.findViewById(id);
      if (igManage == null) {
        break missingId;
      }

      id = R.id.img;
      ScreenImageView img = (ScreenImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      LinearLayout lineBottom = (LinearLayout) rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.manage_three;
      ImageView manageThree = (ImageView) rootView.findViewById(id);
      if (manageThree == null) {
        break missingId;
      }

      id = R.id.name;
      RTextView name = (RTextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remain_time;
      TextView remainTime = (TextView) rootView.findViewById(id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RRelativeLayout rlPic = (RRelativeLayout) rootView.findViewById(id);
      if (rlPic == null) {
        break missingId;
      }

      id = R.id.rt_mange_menu_hint;
      RTextView rtMangeMenuHint = (RTextView) rootView.findViewById(id);
      if (rtMangeMenuHint == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      TextView tipTitleTv = (TextView) rootView.findViewById(id);
      if (tipTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_future_maintain;
      RTextView tvFutureMaintain = (RTextView) rootView.findViewById(id);
      if (tvFutureMaintain == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = (ImageView) rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout, so calling bind on any
      // other view throws ClassCastException here.
      return new ItemObdeZaListBinding((LinearLayout) rootView, igAuthorizeIcon, igManage, img,
          lineBottom, manageThree, name, remainTime, rlBottom, rlPic, rtMangeMenuHint, tipTitleTv,
          tvFutureMaintain, vip);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
