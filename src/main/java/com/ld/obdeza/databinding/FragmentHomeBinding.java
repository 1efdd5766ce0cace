/*
 * Holds direct references to the views of the R.layout.fragment_home layout, so callers read
 * fields instead of calling findViewById each time. An instance comes either from inflate, which
 * creates the view tree and passes it to bind, or from bind called on a tree that already exists.
 * bind looks up each required child by id and wraps the two nested sub-trees in their own binding
 * classes. It builds the object only when every lookup succeeds, and otherwise throws with the
 * first absent id. All fields are final and set once by the constructor, so an instance keeps
 * pointing at the tree it was bound to.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.lib_common.ui.view.PhoneLabelView;
import com.ld.progress.progressactivity.ProgressRelativeLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the view it receives to ConstraintLayout, which is also why
   * getRoot can return that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBuy;

  @NonNull
  public final ImageView btnExitSearch;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * This is a nested binding, not a view: it is built over the child found under group_empty, and
   * that child's own views are reached through its fields.
   */
  @NonNull
  public final FragmentHomeEmptyBinding emptyGroup;

  @NonNull
  public final ImageView columnSwitchIcon;

  @NonNull
  public final DeviceIconSquareView icon;

  @NonNull
  public final ImageView manageIcon;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final LinearLayout columnSwitchLayout;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final MotionLayout effectLayout;

  @NonNull
  public final ProgressRelativeLayout progressLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView phoneList;

  @NonNull
  public final RecyclerView simplePhoneList;

  /**
   * Another nested binding, built over the child found under search_empty rather than holding that
   * view directly.
   */
  @NonNull
  public final FragHomeSearchEmptyBinding searchEmpty;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView columnSwitchText;

  @NonNull
  public final RTextView futureMaintainText;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PhoneLabelView phoneLabel;

  @NonNull
  public final TextView remainTimeText;

  @NonNull
  public final View bottomShadow;

  /**
   * Only stores its arguments; it does no lookups or null checks of its own, so code that calls it
   * directly instead of through bind must supply views that belong to the same tree.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBuy,
      @NonNull ImageView btnExitSearch, @NonNull ImageView btnRefresh,
      @NonNull ConstraintLayout bottomLayout, @NonNull FragmentHomeEmptyBinding emptyGroup,
      @NonNull ImageView columnSwitchIcon, @NonNull DeviceIconSquareView icon,
      @NonNull ImageView manageIcon, @NonNull ImageView toggleIcon,
      @NonNull LinearLayout columnSwitchLayout, @NonNull LinearLayout groupLayout,
      @NonNull MotionLayout effectLayout, @NonNull ProgressRelativeLayout progressLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView phoneList,
      @NonNull RecyclerView simplePhoneList, @NonNull FragHomeSearchEmptyBinding searchEmpty,
      @NonNull Space bottomSpace, @NonNull TextView columnSwitchText,
      @NonNull RTextView futureMaintainText, @NonNull TextView groupTitle,
      @NonNull TextView nameText, @NonNull PhoneLabelView phoneLabel,
      @NonNull TextView remainTimeText, @NonNull View bottomShadow) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnExitSearch = btnExitSearch;
    this.btnRefresh = btnRefresh;
    this.bottomLayout = bottomLayout;
    this.emptyGroup = emptyGroup;
    this.columnSwitchIcon = columnSwitchIcon;
    this.icon = icon;
    this.manageIcon = manageIcon;
    this.toggleIcon = toggleIcon;
    this.columnSwitchLayout = columnSwitchLayout;
    this.groupLayout = groupLayout;
    this.effectLayout = effectLayout;
    this.progressLayout = progressLayout;
    this.refreshLayout = refreshLayout;
    this.phoneList = phoneList;
    this.simplePhoneList = simplePhoneList;
    this.searchEmpty = searchEmpty;
    this.bottomSpace = bottomSpace;
    this.columnSwitchText = columnSwitchText;
    this.futureMaintainText = futureMaintainText;
    this.groupTitle = groupTitle;
    this.nameText = nameText;
    this.phoneLabel = phoneLabel;
    this.remainTimeText = remainTimeText;
    this.bottomShadow = bottomShadow;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
   * allows, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout_ attributes, and the
    // caller has to attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than the parent;
    // passing parent still lets layout parameters be created for that parent's type.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent fails at addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens after any attach, so when a required view is missing, the new root is
    // already inside parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found. The checks run in a fixed order, so if both btn_buy and btn_refresh are absent, the
    // message names btn_buy.
    missingId: {
      id = R.id.btn_buy;
      ImageView btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_exit_search;
      ImageView btnExitSearch = rootView.findViewById(id);
      if (btnExitSearch == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageView btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.group_empty;
      // group_empty is fetched as a plain View because it is not stored directly; only the binding
      // made from it is kept.
      View emptyGroup = rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }
      // FragmentHomeEmptyBinding.bind checks that view's children and casts it to
      // ConstraintLayout, so it can throw and name bg_empty or btn_buy_bottom instead of an id
      // listed in this method.
      FragmentHomeEmptyBinding binding_emptyGroup = FragmentHomeEmptyBinding.bind(emptyGroup);

      id = R.id.iv_column_switch;
      ImageView columnSwitchIcon = rootView.findViewById(id);
      if (columnSwitchIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      DeviceIconSquareView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_manage;
      ImageView manageIcon = rootView.findViewById(id);
      if (manageIcon == null) {
        break missingId;
      }

      id = R.id.iv_toggle;
      ImageView toggleIcon = rootView.findViewById(id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.ll_column_switch;
      LinearLayout columnSwitchLayout = rootView.findViewById(id);
      if (columnSwitchLayout == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout groupLayout = rootView.findViewById(id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.ml_effect;
      MotionLayout effectLayout = rootView.findViewById(id);
      if (effectLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressRelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_phones;
      RecyclerView phoneList = rootView.findViewById(id);
      if (phoneList == null) {
        break missingId;
      }

      id = R.id.rv_phones_simple;
      RecyclerView simplePhoneList = rootView.findViewById(id);
      if (simplePhoneList == null) {
        break missingId;
      }

      id = R.id.search_empty;
      View searchEmpty = rootView.findViewById(id);
      if (searchEmpty == null) {
        break missingId;
      }
      // As with group_empty, only the binding returned for this view is passed to the constructor,
      // not the view itself.
      FragHomeSearchEmptyBinding binding_searchEmpty = FragHomeSearchEmptyBinding.bind(searchEmpty);

      id = R.id.space_bottom;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.tv_column_switch;
      TextView columnSwitchText = rootView.findViewById(id);
      if (columnSwitchText == null) {
        break missingId;
      }

      id = R.id.tv_future_maintain;
      RTextView futureMaintainText = rootView.findViewById(id);
      if (futureMaintainText == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      PhoneLabelView phoneLabel = rootView.findViewById(id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView remainTimeText = rootView.findViewById(id);
      if (remainTimeText == null) {
        break missingId;
      }

      id = R.id.v_bottom_shadow;
      View bottomShadow = rootView.findViewById(id);
      if (bottomShadow == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // raises ClassCastException even when every child exists.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnBuy, btnExitSearch, btnRefresh,
          bottomLayout, binding_emptyGroup, columnSwitchIcon, icon, manageIcon, toggleIcon,
          columnSwitchLayout, groupLayout, effectLayout, progressLayout, refreshLayout,
          phoneList, simplePhoneList, binding_searchEmpty, bottomSpace, columnSwitchText,
          futureMaintainText, groupTitle, nameText, phoneLabel, remainTimeText, bottomShadow);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message, and it throws Resources.NotFoundException itself if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
