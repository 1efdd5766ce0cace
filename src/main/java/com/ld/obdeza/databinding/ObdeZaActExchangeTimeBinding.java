/*
 * Collects sixteen child views of one layout into final, non-null fields, with the LinearLayout
 * root returned by getRoot. The inflate overloads inflate R.layout.yun_phone_act_exchange_time and
 * always route the root through bind. bind resolves each id in turn and builds the instance only
 * after every lookup succeeds. If any lookup fails, bind throws with the name of the first absent
 * id. A caller therefore never receives a partly filled binding. The class holds no state beyond
 * these references and adds no listeners, adapters or text.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaActExchangeTimeBinding implements ViewBinding {
  /**
   * The exact view passed to bind; all other fields were found inside its subtree.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RTextView btnExchangeConfirm;

  @NonNull
  public final ConstraintLayout exchangeBottomContainer;

  @NonNull
  public final AppCompatTextView exchangeTimeTitle;

  @NonNull
  public final RFrameLayout flDeviceItem;

  @NonNull
  public final ImageView igSelectDesc;

  @NonNull
  public final LinearLayout liSelectSingleDevice;

  @NonNull
  public final RecyclerView rvExchangeTimeSetMeal;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvExchangeTime;

  @NonNull
  public final TextView tvExchangeTimeHead;

  @NonNull
  public final RTextView tvRemainTime;

  @NonNull
  public final TextView tvSingleOrMultiple;

  @NonNull
  public final TextView tvTotalExchangeTime;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Parameters follow the field order. Swapping two TextView arguments would still compile, so any
   * caller other than bind must keep that order.
   */
  public ObdeZaActExchangeTimeBinding(@NonNull LinearLayout root,
      @NonNull RTextView btnExchangeConfirm, @NonNull ConstraintLayout exchangeBottomContainer,
      @NonNull AppCompatTextView exchangeTimeTitle, @NonNull RFrameLayout flDeviceItem,
      @NonNull ImageView igSelectDesc, @NonNull LinearLayout liSelectSingleDevice,
      @NonNull RecyclerView rvExchangeTimeSetMeal, @NonNull TopBarLayout topBar,
      @NonNull TextView tvAndroidVersion, @NonNull TextView tvDeviceId,
      @NonNull TextView tvExchangeTime, @NonNull TextView tvExchangeTimeHead,
      @NonNull RTextView tvRemainTime, @NonNull TextView tvSingleOrMultiple,
      @NonNull TextView tvTotalExchangeTime, @NonNull TextView tvTypeName) {
    this.root = root;
    this.btnExchangeConfirm = btnExchangeConfirm;
    this.exchangeBottomContainer = exchangeBottomContainer;
    this.exchangeTimeTitle = exchangeTimeTitle;
    this.flDeviceItem = flDeviceItem;
    this.igSelectDesc = igSelectDesc;
    this.liSelectSingleDevice = liSelectSingleDevice;
    this.rvExchangeTimeSetMeal = rvExchangeTimeSetMeal;
    this.topBar = topBar;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvDeviceId = tvDeviceId;
    this.tvExchangeTime = tvExchangeTime;
    this.tvExchangeTimeHead = tvExchangeTimeHead;
    this.tvRemainTime = tvRemainTime;
    this.tvSingleOrMultiple = tvSingleOrMultiple;
    this.tvTotalExchangeTime = tvTotalExchangeTime;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ObdeZaActExchangeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root is neither given parent
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaActExchangeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root itself, so bind sees the
    // LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.yun_phone_act_exchange_time, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException before any
      // view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaActExchangeTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run alphabetically by id. If several ids are absent, the message names the
      // earliest one here: with both btn_exchange_confirm and tv_type_name missing, it reports
      // btn_exchange_confirm.
      id = R.id.btn_exchange_confirm;
      RTextView btnExchangeConfirm = rootView.findViewById(id);
      if (btnExchangeConfirm == null) {
        break missingId;
      }

      id = R.id.exchange_bottom_container;
      // findViewById infers its return type from the assignment. A view of another class under
      // this id fails here with ClassCastException rather than being reported as missing.
      ConstraintLayout exchangeBottomContainer = rootView.findViewById(id);
      if (exchangeBottomContainer == null) {
        break missingId;
      }

      id = R.id.exchange_time_title;
      AppCompatTextView exchangeTimeTitle = rootView.findViewById(id);
      if (exchangeTimeTitle == null) {
        break missingId;
      }

      id = R.id.fl_device_item;
      RFrameLayout flDeviceItem = rootView.findViewById(id);
      if (flDeviceItem == null) {
        break missingId;
      }

      id = R.id.ig_select_desc;
      ImageView igSelectDesc = rootView.findViewById(id);
      if (igSelectDesc == null) {
        break missingId;
      }

      id = R.id.li_select_single_device;
      LinearLayout liSelectSingleDevice = rootView.findViewById(id);
      if (liSelectSingleDevice == null) {
        break missingId;
      }

      id = R.id.rv_exchange_time_set_meal;
      // Only found here; bind sets no adapter or layout manager on it.
      RecyclerView rvExchangeTimeSetMeal = rootView.findViewById(id);
      if (rvExchangeTimeSetMeal == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so these text views may sit at any
      // depth. If an id repeats, the first match in traversal is used.
      id = R.id.tv_android_version;
      TextView tvAndroidVersion = rootView.findViewById(id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_exchange_time;
      TextView tvExchangeTime = rootView.findViewById(id);
      if (tvExchangeTime == null) {
        break missingId;
      }

      id = R.id.tv_exchange_time_head;
      TextView tvExchangeTimeHead = rootView.findViewById(id);
      if (tvExchangeTimeHead == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      RTextView tvRemainTime = rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_single_or_multiple;
      TextView tvSingleOrMultiple = rootView.findViewById(id);
      if (tvSingleOrMultiple == null) {
        break missingId;
      }

      id = R.id.tv_total_exchange_time;
      TextView tvTotalExchangeTime = rootView.findViewById(id);
      if (tvTotalExchangeTime == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException at this point.
      return new ObdeZaActExchangeTimeBinding((LinearLayout) rootView, btnExchangeConfirm,
          exchangeBottomContainer, exchangeTimeTitle, flDeviceItem, igSelectDesc,
          liSelectSingleDevice, rvExchangeTimeSetMeal, topBar, tvAndroidVersion, tvDeviceId,
          tvExchangeTime, tvExchangeTimeHead, tvRemainTime, tvSingleOrMultiple,
          tvTotalExchangeTime, tvTypeName);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
