/*
 * Binds the act_ld_look_photo layout. inflate inflates it and passes the root to bind. bind
 * requires a RelativeLayout root that holds the ld_vp_look_photo pager and the tv_indicator text
 * view, and builds the binding from them.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;
import com.ld.lib_common.ui.view.LdViewPagerFixed;

public final class ActLdLookPhotoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LdViewPagerFixed viewPager;

  @NonNull
  public final TextView indicator;

  public ActLdLookPhotoBinding(@NonNull RelativeLayout root, @NonNull LdViewPagerFixed viewPager,
      @NonNull TextView indicator) {
    this.root = root;
    this.viewPager = viewPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActLdLookPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLdLookPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so when attaching is asked for it happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.act_ld_look_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLdLookPhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // id is set before each lookup. If the pager is found but tv_indicator is not, id still equals
    // R.id.tv_indicator at the break, and that name is reported.
    missingId: {
      id = R.id.ld_vp_look_photo;
      LdViewPagerFixed viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ActLdLookPhotoBinding((RelativeLayout) rootView, viewPager, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
