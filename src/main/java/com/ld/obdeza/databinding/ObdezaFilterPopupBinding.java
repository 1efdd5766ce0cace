/*
 * Binds the filter popup's layout to typed fields. inflate creates the layout and hands it to
 * bind, which looks up each required child by id. The binding is built only when all twelve views
 * are found. A missing view stops the lookup at the first absent id and throws with that id's
 * resource name. The root must be the layout's LinearLayout, since bind casts it.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

/**
 * View binding of obdeza_filter_popup (the phone list's search and group filter): a LinearLayout
 * root holding the search bar, the owner/authorised switch, the search history and the group list.
 */
public final class ObdezaFilterPopupBinding implements ViewBinding {
  /**
   * The layout's root, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClearHistory;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final LinearLayout flHistory;

  @NonNull
  public final FrameLayout flHistoryTitle;

  @NonNull
  public final LinearLayout llAnimGroup;

  @NonNull
  public final RadioButton rbDeviceAuthorized;

  @NonNull
  public final RadioButton rbDeviceOwner;

  @NonNull
  public final RadioGroup rgDeviceType;

  @NonNull
  public final RecyclerView rvGroup;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private ObdezaFilterPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClearHistory, @NonNull TextView btnOpen, @NonNull TextView btnSearch, @NonNull ConstraintLayout clTop, @NonNull EditText etKeyword, @NonNull LinearLayout flHistory, @NonNull FrameLayout flHistoryTitle, @NonNull LinearLayout llAnimGroup, @NonNull RadioButton rbDeviceAuthorized, @NonNull RadioButton rbDeviceOwner, @NonNull RadioGroup rgDeviceType, @NonNull RecyclerView rvGroup) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.btnOpen = btnOpen;
    this.btnSearch = btnSearch;
    this.clTop = clTop;
    this.etKeyword = etKeyword;
    this.flHistory = flHistory;
    this.flHistoryTitle = flHistoryTitle;
    this.llAnimGroup = llAnimGroup;
    this.rbDeviceAuthorized = rbDeviceAuthorized;
    this.rbDeviceOwner = rbDeviceOwner;
    this.rgDeviceType = rgDeviceType;
    this.rvGroup = rvGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdezaFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdezaFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, because inflating with attachment returns the
    // parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.obdeza_filter_popup, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdezaFilterPopupBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the missing view.
    int id;
    // Any failed lookup breaks out of this labelled block, past the constructor, to the error
    // below.
    missingId: {
      id = R.id.btn_clear_history;
      // findChildViewById searches the root's children for the id; null means the layout lacks
      // that view.
      ImageView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btn_open;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.fl_history;
      LinearLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.fl_history_title;
      FrameLayout flHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (flHistoryTitle == null) {
        break missingId;
      }

      id = R.id.ll_anim_group;
      LinearLayout llAnimGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAnimGroup == null) {
        break missingId;
      }

      id = R.id.rb_device_authorized;
      RadioButton rbDeviceAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceAuthorized == null) {
        break missingId;
      }

      id = R.id.rb_device_owner;
      RadioButton rbDeviceOwner = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceOwner == null) {
        break missingId;
      }

      id = R.id.rg_device_type;
      RadioGroup rgDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rgDeviceType == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the cast requires the root to be a
      // LinearLayout.
      return new ObdezaFilterPopupBinding((LinearLayout) rootView, btnClearHistory, btnOpen, btnSearch, clTop, etKeyword, flHistory, flHistoryTitle, llAnimGroup, rbDeviceAuthorized, rbDeviceOwner, rgDeviceType, rvGroup);
    }
    // getResourceName gives package, type and entry, for example com.ld.obdeza:id/rv_group when
    // the group list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time reports a layout that does not match these fields at once, rather than
    // as a later null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
