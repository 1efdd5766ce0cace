/*
 * Binds the pay screen layout: a ConstraintLayout root with a back icon, a contact icon, two tab
 * text views each with an indicator image, a tab container, a toolbar frame, a title and a
 * ViewPager2. Either inflate overload creates the tree and delegates to bind, which resolves all
 * ten child views in a fixed order and throws NullPointerException naming the first one it cannot
 * find. The fields are set once in the constructor and never reassigned, so the holder stays valid
 * for the life of the view tree.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaPayActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAndroidIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContactService;

  @NonNull
  public final ImageView ivIosIndicator;

  /**
   * RTextView comes from the ruffian widget library; the view under tab_android must be that type,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RTextView tabAndroid;

  @NonNull
  public final RTextView tabIos;

  @NonNull
  public final RConstraintLayout tabLayout;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvLegacyTitle;

  /**
   * The pager is looked up last, so it is reported missing only when every earlier ID resolved.
   */
  @NonNull
  public final ViewPager2 vpOs;

  public ObdeZaPayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAndroidIndicator, @NonNull ImageView ivBack,
      @NonNull ImageView ivContactService, @NonNull ImageView ivIosIndicator,
      @NonNull RTextView tabAndroid, @NonNull RTextView tabIos,
      @NonNull RConstraintLayout tabLayout, @NonNull FrameLayout toolbar,
      @NonNull TextView tvLegacyTitle, @NonNull ViewPager2 vpOs) {
    this.rootView = rootView;
    this.ivAndroidIndicator = ivAndroidIndicator;
    this.ivBack = ivBack;
    this.ivContactService = ivContactService;
    this.ivIosIndicator = ivIosIndicator;
    this.tabAndroid = tabAndroid;
    this.tabIos = tabIos;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvLegacyTitle = tvLegacyTitle;
    this.vpOs = vpOs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaPayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaPayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the root takes that parent's
    // layout params without being added twice; addView then runs only when the caller asks for
    // attachment.
    View root = inflater.inflate(R.layout.yun_phone_pay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaPayActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so on a break id still holds the ID that failed and
      // the message below can name it.
      id = R.id.iv_android_indicator;
      ImageView ivAndroidIndicator = rootView.findViewById(id);
      if (ivAndroidIndicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_contact_service;
      ImageView ivContactService = rootView.findViewById(id);
      if (ivContactService == null) {
        break missingId;
      }

      id = R.id.iv_ios_indicator;
      ImageView ivIosIndicator = rootView.findViewById(id);
      if (ivIosIndicator == null) {
        break missingId;
      }

      id = R.id.tab_android;
      RTextView tabAndroid = rootView.findViewById(id);
      if (tabAndroid == null) {
        break missingId;
      }

      id = R.id.tab_ios;
      RTextView tabIos = rootView.findViewById(id);
      if (tabIos == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RConstraintLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_legacy_title;
      TextView tvLegacyTitle = rootView.findViewById(id);
      if (tvLegacyTitle == null) {
        break missingId;
      }

      id = R.id.vp_os;
      ViewPager2 vpOs = rootView.findViewById(id);
      if (vpOs == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root itself must be a
      // ConstraintLayout for this cast to succeed.
      return new ObdeZaPayActivityBinding((ConstraintLayout) rootView, ivAndroidIndicator, ivBack,
          ivContactService, ivIosIndicator, tabAndroid, tabIos, tabLayout, toolbar, tvLegacyTitle,
          vpOs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
