/*
 * Holds direct typed references to the views of the act_change_device layout, so callers don't
 * have to look them up again. Either inflate overload inflates the layout and hands its root to
 * bind. bind finds each required id under that root, wraps the layout_select_device subtree in a
 * ChangeDeviceTopLayoutBinding, and then builds the holder. Every field is final and set once by
 * the constructor; a lookup that returns null stops construction with a NullPointerException
 * naming that id.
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
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActChangeDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView btnImmediatelyChange;

  @NonNull
  public final RConstraintLayout clQuestion;

  @NonNull
  public final RFrameLayout flEditionTab;

  /**
   * This is a nested binding, not a view: bind builds it from the layout_select_device subtree.
   */
  @NonNull
  public final ChangeDeviceTopLayoutBinding layoutSelectDevice;

  @NonNull
  public final RLinearLayout llChange;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvEditionTab;

  @NonNull
  public final Toolbar topBar;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvRuleLabel;

  @NonNull
  public final RTextView tvTag;

  /**
   * Stores the given references as they are, with no checks; bind is the path that finds each one
   * under a single root.
   */
  public ActChangeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView btnImmediatelyChange, @NonNull RConstraintLayout clQuestion,
      @NonNull RFrameLayout flEditionTab, @NonNull ChangeDeviceTopLayoutBinding layoutSelectDevice,
      @NonNull RLinearLayout llChange, @NonNull RecyclerView rvDevice,
      @NonNull RecyclerView rvEditionTab, @NonNull Toolbar topBar, @NonNull TextView tvQuestion,
      @NonNull TextView tvRuleLabel, @NonNull RTextView tvTag) {
    this.rootView = rootView;
    this.btnImmediatelyChange = btnImmediatelyChange;
    this.clQuestion = clQuestion;
    this.flEditionTab = flEditionTab;
    this.layoutSelectDevice = layoutSelectDevice;
    this.llChange = llChange;
    this.rvDevice = rvDevice;
    this.rvEditionTab = rvEditionTab;
    this.topBar = topBar;
    this.tvQuestion = tvQuestion;
    this.tvRuleLabel = tvRuleLabel;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at this point, so a given parent only supplies layout params for
    // the root; attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.act_change_device, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeDeviceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // findViewById searches the root and all its descendants, so these ids may sit at any depth
    // below the root.
    missingId: {
      id = R.id.btn_immediately_change;
      RTextView btnImmediatelyChange = rootView.findViewById(id);
      if (btnImmediatelyChange == null) {
        break missingId;
      }

      id = R.id.cl_question;
      RConstraintLayout clQuestion = rootView.findViewById(id);
      if (clQuestion == null) {
        break missingId;
      }

      id = R.id.fl_edition_tab;
      RFrameLayout flEditionTab = rootView.findViewById(id);
      if (flEditionTab == null) {
        break missingId;
      }

      id = R.id.layout_select_device;
      View layoutSelectDevice = rootView.findViewById(id);
      if (layoutSelectDevice == null) {
        break missingId;
      }
      // The nested bind runs right after its own null check, so it is never given null; any
      // exception it throws leaves this method before ll_change is searched.
      ChangeDeviceTopLayoutBinding binding_layoutSelectDevice = ChangeDeviceTopLayoutBinding.bind(layoutSelectDevice);

      id = R.id.ll_change;
      RLinearLayout llChange = rootView.findViewById(id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = rootView.findViewById(id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.rv_edition_tab;
      RecyclerView rvEditionTab = rootView.findViewById(id);
      if (rvEditionTab == null) {
        break missingId;
      }

      id = R.id.top_bar;
      Toolbar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_rule_label;
      TextView tvRuleLabel = rootView.findViewById(id);
      if (tvRuleLabel == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      RTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new ActChangeDeviceBinding((LinearLayout) rootView, btnImmediatelyChange,
          clQuestion, flEditionTab, binding_layoutSelectDevice, llChange, rvDevice, rvEditionTab,
          topBar, tvQuestion, tvRuleLabel, tvTag);
    }
    // Only a break reaches this line, so id still holds the first id whose lookup failed. For
    // example, if tv_question and tv_tag are both absent, tv_question is reported because it is
    // searched first. getResourceName gives the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
