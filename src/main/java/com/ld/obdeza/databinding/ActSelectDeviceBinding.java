/*
 * Binds the act_select_device layout: a LinearLayout root holding a Toolbar, a SmartRefreshLayout,
 * a RecyclerView, an RCheckBox and three text views. The inflate overloads load the layout and
 * call bind. bind looks up seven children in a fixed order and builds the object only if all
 * exist; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActSelectDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCheckBox checkBox;

  @NonNull
  public final RecyclerView rcyAdd;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RTextView sure;

  /**
   * An androidx Toolbar found by R.id.top_bar, while ActScanCodeBinding binds the same id as a
   * TopBarLayout. The view type depends only on the layout being bound.
   */
  @NonNull
  public final Toolbar topBar;

  @NonNull
  public final TextView tvDefaultNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views with no runtime null checks. bind is what verifies that each one exists
   * before calling here.
   */
  public ActSelectDeviceBinding(@NonNull LinearLayout rootView, @NonNull RCheckBox checkBox,
      @NonNull RecyclerView rcyAdd, @NonNull SmartRefreshLayout refresh, @NonNull RTextView sure,
      @NonNull Toolbar topBar, @NonNull TextView tvDefaultNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.rcyAdd = rcyAdd;
    this.refresh = refresh;
    this.sure = sure;
    this.topBar = topBar;
    this.tvDefaultNum = tvDefaultNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectDeviceBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // id is set before every lookup, so a break leaves it at the first missing view. With
    // check_box and tv_title both absent, the message names check_box.
    missingId: {
      id = R.id.check_box;
      RCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.rcy_add;
      RecyclerView rcyAdd = rootView.findViewById(id);
      if (rcyAdd == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.sure;
      RTextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.top_bar;
      Toolbar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_default_num;
      TextView tvDefaultNum = rootView.findViewById(id);
      if (tvDefaultNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActSelectDeviceBinding((LinearLayout) rootView, checkBox, rcyAdd, refresh, sure,
          topBar, tvDefaultNum, tvTitle);
    }
    // getResourceName gives the full resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
