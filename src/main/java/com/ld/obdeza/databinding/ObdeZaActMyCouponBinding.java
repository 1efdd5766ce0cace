/*
 * Binds a LinearLayout root with a MagicIndicator, a Toolbar and a ViewPager from one layout.
 * inflate builds R.layout.yun_phone_act_my_coupon and passes its root to bind. bind resolves the
 * three ids in order and builds the binding only when all are present. It does not connect the
 * indicator to the pager or give the pager an adapter.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ld.obdeza.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ObdeZaActMyCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MagicIndicator myCouponTab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the three children and the root unchanged; no view is configured here.
   */
  public ObdeZaActMyCouponBinding(@NonNull LinearLayout root,
      @NonNull MagicIndicator myCouponTab, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.root = root;
    this.myCouponTab = myCouponTab;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ObdeZaActMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaActMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params here; attaching happens next so the
    // root itself reaches bind.
    View root = inflater.inflate(R.layout.yun_phone_act_my_coupon, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaActMyCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.my_coupon_tab;
      // Checked first, so its id is the one reported when it and any later view are absent.
      MagicIndicator myCouponTab = rootView.findViewById(id);
      if (myCouponTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The id looked up is R.id.viewpager; renaming it in the layout means changing this line,
      // not the field.
      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ObdeZaActMyCouponBinding((LinearLayout) rootView, myCouponTab, toolbar,
          viewPager);
    }
    // Names the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
