/*
 * Wraps the ld_wechat_h5_dialog_layout layout: a FrameLayout root with two Buttons and a TextView,
 * each held in a public final field. The inflate overloads inflate the layout and then delegate to
 * bind. bind does every lookup and either returns a complete binding or throws, so no instance
 * ever has a null field. Callers attach listeners or text to the fields and use getRoot as the
 * view to display.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;

/**
 * -- Table of view IDs to field names --
 * field:LdWechatH5DialogLayoutBinding.cancelPayButton, cancel_pay_btn
 * field:LdWechatH5DialogLayoutBinding.completePayButton, complete_pay_btn
 * field:LdWechatH5DialogLayoutBinding.descContent, desc_content
 */
public final class LdWechatH5DialogLayoutBinding implements ViewBinding {
  /**
   * Same object the layout was inflated into; getRoot hands it out unchanged.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button cancelPayButton;

  @NonNull
  public final Button completePayButton;

  @NonNull
  public final TextView descContent;

  public LdWechatH5DialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelPayButton, @NonNull Button completePayButton,
      @NonNull TextView descContent) {
    this.rootView = rootView;
    this.cancelPayButton = cancelPayButton;
    this.completePayButton = completePayButton;
    this.descContent = descContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdWechatH5DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached, so
    // the caller must add getRoot somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdWechatH5DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.ld_wechat_h5_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdWechatH5DialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run cancel_pay_btn, complete_pay_btn, desc_content in that order, which decides the
    // id reported when several are missing.
    missingId: {
      id = R.id.cancel_pay_btn;
      Button cancelPayButton = rootView.findViewById(id);
      if (cancelPayButton == null) {
        break missingId;
      }

      id = R.id.complete_pay_btn;
      Button completePayButton = rootView.findViewById(id);
      if (completePayButton == null) {
        break missingId;
      }

      id = R.id.desc_content;
      TextView descContent = rootView.findViewById(id);
      if (descContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LdWechatH5DialogLayoutBinding((FrameLayout) rootView, cancelPayButton,
          completePayButton, descContent);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
