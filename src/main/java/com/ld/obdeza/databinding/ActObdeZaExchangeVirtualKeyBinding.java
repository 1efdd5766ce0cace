/*
 * Holds typed references to every view of the act_yun_phone_exchange_virtual_key layout so callers
 * skip manual lookups. The inflate overloads inflate that layout and hand the root to bind. bind
 * looks up each required child by id in a fixed order and throws as soon as one is missing, so a
 * constructed instance always has all its fields set. The cast in bind and the return type of
 * getRoot mean the layout's root must be a RelativeLayout.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.sdk_api.LdCloudSurfaceView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.DragFloatActionButton;

public final class ActObdeZaExchangeVirtualKeyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageButton home;

  @NonNull
  public final LinearLayout loadingStatus;

  /**
   * Both manage fields are DragFloatActionButton views, so the layout must declare that exact view
   * class under these ids or the lookup in bind fails with a cast error.
   */
  @NonNull
  public final DragFloatActionButton manageBottom;

  @NonNull
  public final DragFloatActionButton manageRight;

  @NonNull
  public final ImageButton menu;

  @NonNull
  public final ImageButton rightBack;

  @NonNull
  public final ImageButton rightHome;

  @NonNull
  public final ImageButton rightMenu;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final ImageButton rightYunExit;

  @NonNull
  public final ImageButton rightYunShowFloat;

  @NonNull
  public final ImageButton rightYunSwitch;

  @NonNull
  public final View statusBarRight;

  @NonNull
  public final TextView tip;

  @NonNull
  public final LinearLayout videoContent;

  @NonNull
  public final LdCloudSurfaceView videoView;

  @NonNull
  public final ImageButton yunExit;

  @NonNull
  public final ImageButton yunShowFloat;

  @NonNull
  public final ImageButton yunSwitch;

  /**
   * Only stores the references; bind calls it after every lookup has succeeded, so direct callers
   * must pass views that really belong to the same hierarchy.
   */
  public ActObdeZaExchangeVirtualKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton back, @NonNull LinearLayout bottomView,
      @NonNull RelativeLayout contentRl, @NonNull EditText edit, @NonNull ImageButton home,
      @NonNull LinearLayout loadingStatus, @NonNull DragFloatActionButton manageBottom,
      @NonNull DragFloatActionButton manageRight, @NonNull ImageButton menu,
      @NonNull ImageButton rightBack, @NonNull ImageButton rightHome,
      @NonNull ImageButton rightMenu, @NonNull LinearLayout rightView,
      @NonNull ImageButton rightYunExit, @NonNull ImageButton rightYunShowFloat,
      @NonNull ImageButton rightYunSwitch, @NonNull View statusBarRight, @NonNull TextView tip,
      @NonNull LinearLayout videoContent, @NonNull LdCloudSurfaceView videoView,
      @NonNull ImageButton yunExit, @NonNull ImageButton yunShowFloat,
      @NonNull ImageButton yunSwitch) {
    this.rootView = rootView;
    this.back = back;
    this.bottomView = bottomView;
    this.contentRl = contentRl;
    this.edit = edit;
    this.home = home;
    this.loadingStatus = loadingStatus;
    this.manageBottom = manageBottom;
    this.manageRight = manageRight;
    this.menu = menu;
    this.rightBack = rightBack;
    this.rightHome = rightHome;
    this.rightMenu = rightMenu;
    this.rightView = rightView;
    this.rightYunExit = rightYunExit;
    this.rightYunShowFloat = rightYunShowFloat;
    this.rightYunSwitch = rightYunSwitch;
    this.statusBarRight = statusBarRight;
    this.tip = tip;
    this.videoContent = videoContent;
    this.videoView = videoView;
    this.yunExit = yunExit;
    this.yunShowFloat = yunShowFloat;
    this.yunSwitch = yunSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActObdeZaExchangeVirtualKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout params from the root's XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActObdeZaExchangeVirtualKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added manually below, so the
    // returned root is the inflated layout rather than the parent. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.act_yun_phone_exchange_virtual_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActObdeZaExchangeVirtualKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Holds the field name of the lookup in progress; the labelled block is left early on the
    // first null, and this value then names that view in the exception.
    String missingId;
    missingId: {
      id = R.id.back;
      missingId = "back";
      // findViewById searches rootView and its descendants and returns the first view with this
      // id, cast to the declared type; a view of another class under the id throws
      // ClassCastException here.
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomView;
      missingId = "bottomView";
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content_rl;
      missingId = "contentRl";
      RelativeLayout contentRl = rootView.findViewById(id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.edit;
      missingId = "edit";
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.home;
      missingId = "home";
      ImageButton home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.loadingStatus;
      missingId = "loadingStatus";
      LinearLayout loadingStatus = rootView.findViewById(id);
      if (loadingStatus == null) {
        break missingId;
      }

      id = R.id.manage_bottom;
      missingId = "manageBottom";
      // Example: if the layout lacked manage_bottom, the seven earlier lookups succeed, this one
      // returns null, and bind throws "Missing required view with ID: manageBottom".
      DragFloatActionButton manageBottom = rootView.findViewById(id);
      if (manageBottom == null) {
        break missingId;
      }

      id = R.id.manage_right;
      missingId = "manageRight";
      DragFloatActionButton manageRight = rootView.findViewById(id);
      if (manageRight == null) {
        break missingId;
      }

      id = R.id.menu;
      missingId = "menu";
      ImageButton menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.right_back;
      missingId = "rightBack";
      ImageButton rightBack = rootView.findViewById(id);
      if (rightBack == null) {
        break missingId;
      }

      id = R.id.right_home;
      missingId = "rightHome";
      ImageButton rightHome = rootView.findViewById(id);
      if (rightHome == null) {
        break missingId;
      }

      id = R.id.right_menu;
      missingId = "rightMenu";
      ImageButton rightMenu = rootView.findViewById(id);
      if (rightMenu == null) {
        break missingId;
      }

      id = R.id.rightView;
      missingId = "rightView";
      LinearLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.right_yun_exit;
      missingId = "rightYunExit";
      ImageButton rightYunExit = rootView.findViewById(id);
      if (rightYunExit == null) {
        break missingId;
      }

      id = R.id.right_yun_show_float;
      missingId = "rightYunShowFloat";
      ImageButton rightYunShowFloat = rootView.findViewById(id);
      if (rightYunShowFloat == null) {
        break missingId;
      }

      id = R.id.right_yun_switch;
      missingId = "rightYunSwitch";
      ImageButton rightYunSwitch = rootView.findViewById(id);
      if (rightYunSwitch == null) {
        break missingId;
      }

      id = R.id.status_bar_right;
      missingId = "statusBarRight";
      // Declared as a plain View, so any view class under status_bar_right is accepted.
      View statusBarRight = rootView.findViewById(id);
      if (statusBarRight == null) {
        break missingId;
      }

      id = R.id.tip;
      missingId = "tip";
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.video_content;
      missingId = "videoContent";
      LinearLayout videoContent = rootView.findViewById(id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.videoView;
      missingId = "videoView";
      // LdCloudSurfaceView is matched by exact class, so this lookup is the one most sensitive to
      // layout changes.
      LdCloudSurfaceView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.yun_exit;
      missingId = "yunExit";
      ImageButton yunExit = rootView.findViewById(id);
      if (yunExit == null) {
        break missingId;
      }

      id = R.id.yun_show_float;
      missingId = "yunShowFloat";
      ImageButton yunShowFloat = rootView.findViewById(id);
      if (yunShowFloat == null) {
        break missingId;
      }

      id = R.id.yun_switch;
      missingId = "yunSwitch";
      ImageButton yunSwitch = rootView.findViewById(id);
      if (yunSwitch == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; casting rootView fails if the layout's
      // root is not a RelativeLayout.
      return new ActObdeZaExchangeVirtualKeyBinding((RelativeLayout) rootView, back, bottomView,
          contentRl, edit, home, loadingStatus, manageBottom, manageRight, menu, rightBack,
          rightHome, rightMenu, rightView, rightYunExit, rightYunShowFloat, rightYunSwitch,
          statusBarRight, tip, videoContent, videoView, yunExit, yunShowFloat, yunSwitch);
    }
    // Only the breaks above reach this line, and missingId still holds the name set just before
    // the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
