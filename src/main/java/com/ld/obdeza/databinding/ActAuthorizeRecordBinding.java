/*
 * Gives typed access to the views of the act_authorize_record layout. inflate builds the view tree
 * and passes its root to bind, which looks up each required child by id. bind builds the binding
 * only when every lookup succeeds; otherwise it throws with the name of the first missing id. All
 * fields are final and set once through the constructor.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActAuthorizeRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MagicIndicator authorizeTab;

  @NonNull
  public final RCheckBox cbToggleSelect;

  @NonNull
  public final ImageView ivCancelMulti;

  @NonNull
  public final RLinearLayout llBottom;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView tvAddTime;

  @NonNull
  public final RTextView tvCancelAuthorize;

  @NonNull
  public final TextView tvDefaultNum;

  @NonNull
  public final RTextView tvMultiSelect;

  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stores the references as given without checking them. bind is the path that null-checks each
   * child before calling this constructor.
   */
  public ActAuthorizeRecordBinding(@NonNull ConstraintLayout root,
      @NonNull MagicIndicator authorizeTab, @NonNull RCheckBox cbToggleSelect,
      @NonNull ImageView ivCancelMulti, @NonNull RLinearLayout llBottom, @NonNull Toolbar toolbar,
      @NonNull RTextView tvAddTime, @NonNull RTextView tvCancelAuthorize,
      @NonNull TextView tvDefaultNum, @NonNull RTextView tvMultiSelect,
      @NonNull View vBottomShadow, @NonNull ViewPager viewpager) {
    this.root = root;
    this.authorizeTab = authorizeTab;
    this.cbToggleSelect = cbToggleSelect;
    this.ivCancelMulti = ivCancelMulti;
    this.llBottom = llBottom;
    this.toolbar = toolbar;
    this.tvAddTime = tvAddTime;
    this.tvCancelAuthorize = tvCancelAuthorize;
    this.tvDefaultNum = tvDefaultNum;
    this.tvMultiSelect = tvMultiSelect;
    this.vBottomShadow = vBottomShadow;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActAuthorizeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_ attributes have no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAuthorizeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; adding happens
    // below, and only when asked. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_authorize_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAuthorizeRecordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the return and reaching the
    // throw. Lookups run in a fixed order, so only the first missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.authorize_tab;
      // findViewById searches rootView itself and its descendants. The result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException.
      MagicIndicator authorizeTab = rootView.findViewById(id);
      if (authorizeTab == null) {
        break missingId;
      }

      id = R.id.cb_toggle_select;
      RCheckBox cbToggleSelect = rootView.findViewById(id);
      if (cbToggleSelect == null) {
        break missingId;
      }

      id = R.id.iv_cancel_multi;
      ImageView ivCancelMulti = rootView.findViewById(id);
      if (ivCancelMulti == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RLinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      RTextView tvAddTime = rootView.findViewById(id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel_authorize;
      RTextView tvCancelAuthorize = rootView.findViewById(id);
      if (tvCancelAuthorize == null) {
        break missingId;
      }

      id = R.id.tv_default_num;
      TextView tvDefaultNum = rootView.findViewById(id);
      if (tvDefaultNum == null) {
        break missingId;
      }

      id = R.id.tv_multi_select;
      RTextView tvMultiSelect = rootView.findViewById(id);
      if (tvMultiSelect == null) {
        break missingId;
      }

      id = R.id.v_bottom_shadow;
      View vBottomShadow = rootView.findViewById(id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eleven child views were found.
      return new ActAuthorizeRecordBinding((ConstraintLayout) rootView, authorizeTab,
          cbToggleSelect, ivCancelMulti, llBottom, toolbar, tvAddTime, tvCancelAuthorize,
          tvDefaultNum, tvMultiSelect, vBottomShadow, viewpager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
