/*
 * Binds the views of the common_setting_permission_popup layout: an RRelativeLayout root holding a
 * LinearLayout named bottom, two buttons, a close image, a content image, a title and a content
 * text. inflate creates the tree, attaches it only on request and passes the root to bind. bind
 * finds each child by id in a fixed order. limout is not looked up but set to the root itself, so
 * limout and rootView always hold the same object.
 */
package com.ld.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class CommonSettingPermissionPopupBinding implements ViewBinding {
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final RTextView btnLeft;

  @NonNull
  public final RTextView btnRight;

  @NonNull
  public final ImageView igClose;

  @NonNull
  public final ImageView imageContent;

  /**
   * Same instance as rootView; bind takes both from the passed root.
   */
  @NonNull
  public final RRelativeLayout limout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public CommonSettingPermissionPopupBinding(@NonNull RRelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull RTextView btnLeft, @NonNull RTextView btnRight,
      @NonNull ImageView igClose, @NonNull ImageView imageContent, @NonNull RRelativeLayout limout,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.igClose = igClose;
    this.imageContent = imageContent;
    this.limout = limout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSettingPermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is detached and the XML root's layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSettingPermissionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so a parent only supplies layout params. addView does the attaching, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.common_setting_permission_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSettingPermissionPopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_left;
      RTextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      RTextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ig_close;
      ImageView igClose = rootView.findViewById(id);
      if (igClose == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = rootView.findViewById(id);
      if (imageContent == null) {
        break missingId;
      }

      // limout reuses the root with no id lookup. A root of another type throws ClassCastException
      // here, before tv_content and tv_title are checked.
      RRelativeLayout limout = (RRelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonSettingPermissionPopupBinding((RRelativeLayout) rootView, bottom, btnLeft,
          btnRight, igClose, imageContent, limout, tvContent, tvTitle);
    }
    // For example, with ig_close absent, bottom and both buttons resolve, id holds R.id.ig_close
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
