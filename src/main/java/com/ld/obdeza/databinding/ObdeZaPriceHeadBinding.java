/*
 * Exposes the views of one inflated layout with a ConstraintLayout root whose 21 required children
 * (layouts, text views, a DeviceIconSquareView and two plain views) sit in final fields. inflate
 * builds the tree from R.layout.yun_phone_price_head and hands its root to bind. bind looks up
 * every child by id in a fixed order and either returns a complete binding or throws, naming the
 * first id it could not find. No state is shared beyond the views held in the fields.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.DeviceIconSquareView;
import com.ld.obdeza.R;

public final class ObdeZaPriceHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clServices;

  @NonNull
  public final DeviceIconSquareView ivIcon;

  @NonNull
  public final LinearLayout llCpu;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final LinearLayout llDisk;

  @NonNull
  public final LinearLayout llLoginService;

  @NonNull
  public final LinearLayout llRam;

  @NonNull
  public final ConstraintLayout llSpecs;

  @NonNull
  public final LinearLayout llStableService;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView tvCpu;

  @NonNull
  public final TextView tvDisk;

  @NonNull
  public final TextView tvMealTitle;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvRam;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View vModelBorder;

  @NonNull
  public final View vSpecsBorder;

  /**
   * Stores the given views as they are, with no lookup or check; bind is the usual caller and
   * passes them already found and typed, in parameter order.
   */
  public ObdeZaPriceHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clServices,
      @NonNull DeviceIconSquareView ivIcon, @NonNull LinearLayout llCpu,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llDeviceInfo,
      @NonNull LinearLayout llDisk, @NonNull LinearLayout llLoginService,
      @NonNull LinearLayout llRam, @NonNull ConstraintLayout llSpecs,
      @NonNull LinearLayout llStableService, @NonNull LinearLayout llVersion,
      @NonNull TextView tvCpu, @NonNull TextView tvDisk, @NonNull TextView tvMealTitle,
      @NonNull TextView tvModel, @NonNull TextView tvRam, @NonNull TextView tvSlogan,
      @NonNull TextView tvVersion, @NonNull View vModelBorder, @NonNull View vSpecsBorder) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clServices = clServices;
    this.ivIcon = ivIcon;
    this.llCpu = llCpu;
    this.llCustomerService = llCustomerService;
    this.llDeviceInfo = llDeviceInfo;
    this.llDisk = llDisk;
    this.llLoginService = llLoginService;
    this.llRam = llRam;
    this.llSpecs = llSpecs;
    this.llStableService = llStableService;
    this.llVersion = llVersion;
    this.tvCpu = tvCpu;
    this.tvDisk = tvDisk;
    this.tvMealTitle = tvMealTitle;
    this.tvModel = tvModel;
    this.tvRam = tvRam;
    this.tvSlogan = tvSlogan;
    this.tvVersion = tvVersion;
    this.vModelBorder = vModelBorder;
    this.vSpecsBorder = vSpecsBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaPriceHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes have no parent to be resolved against,
    // and false keeps the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaPriceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not parent, letting bind
    // search from it; parent still supplies layout params.
    View root = inflater.inflate(R.layout.yun_phone_price_head, parent, false);
    if (attachToParent) {
      // The root is added by hand only when asked; a true flag with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaPriceHeadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of whichever
    // lookup failed.
    int id;
    // Each lookup either falls through to the next or breaks out of this block, and the return
    // inside is reached only when all 21 children exist. For example, if ll_ram were absent,
    // lookups stop there, id keeps R.id.ll_ram, and the exception names that view; later ids are
    // never searched.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.cl_services;
      ConstraintLayout clServices = rootView.findViewById(id);
      if (clServices == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // findViewById casts its result to the declared type, so a view under iv_icon that is not a
      // DeviceIconSquareView fails with a ClassCastException rather than a break.
      DeviceIconSquareView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_cpu;
      LinearLayout llCpu = rootView.findViewById(id);
      if (llCpu == null) {
        break missingId;
      }

      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = rootView.findViewById(id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_device_info;
      LinearLayout llDeviceInfo = rootView.findViewById(id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.ll_disk;
      LinearLayout llDisk = rootView.findViewById(id);
      if (llDisk == null) {
        break missingId;
      }

      id = R.id.ll_login_service;
      LinearLayout llLoginService = rootView.findViewById(id);
      if (llLoginService == null) {
        break missingId;
      }

      id = R.id.ll_ram;
      LinearLayout llRam = rootView.findViewById(id);
      if (llRam == null) {
        break missingId;
      }

      id = R.id.ll_specs;
      // ll_specs is read as a ConstraintLayout, not a LinearLayout like the other ll_ fields; the
      // view in the layout must match that type.
      ConstraintLayout llSpecs = rootView.findViewById(id);
      if (llSpecs == null) {
        break missingId;
      }

      id = R.id.ll_stable_service;
      LinearLayout llStableService = rootView.findViewById(id);
      if (llStableService == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_cpu;
      TextView tvCpu = rootView.findViewById(id);
      if (tvCpu == null) {
        break missingId;
      }

      id = R.id.tv_disk;
      TextView tvDisk = rootView.findViewById(id);
      if (tvDisk == null) {
        break missingId;
      }

      id = R.id.tv_meal_title;
      TextView tvMealTitle = rootView.findViewById(id);
      if (tvMealTitle == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_ram;
      TextView tvRam = rootView.findViewById(id);
      if (tvRam == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = rootView.findViewById(id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_model_border;
      View vModelBorder = rootView.findViewById(id);
      if (vModelBorder == null) {
        break missingId;
      }

      id = R.id.v_specs_border;
      View vSpecsBorder = rootView.findViewById(id);
      if (vSpecsBorder == null) {
        break missingId;
      }

      // The unchecked cast means bind expects the passed view itself to be a ConstraintLayout; any
      // other root type throws ClassCastException after all the lookups succeed.
      return new ObdeZaPriceHeadBinding((ConstraintLayout) rootView, clBg, clServices, ivIcon,
          llCpu, llCustomerService, llDeviceInfo, llDisk, llLoginService, llRam, llSpecs,
          llStableService, llVersion, tvCpu, tvDisk, tvMealTitle, tvModel, tvRam, tvSlogan,
          tvVersion, vModelBorder, vSpecsBorder);
    }
    // Turns the numeric id into its resource name so the message says which view is absent rather
    // than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field, matching the
    // NonNull marks on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
