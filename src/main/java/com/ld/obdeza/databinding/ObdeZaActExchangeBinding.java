/*
 * Gives typed access to the views of one inflated layout so callers avoid repeated id lookups.
 * Either inflate overload inflates R.layout.yun_phone_act_exchange and passes its root to bind.
 * bind can also be called directly on a view inflated elsewhere. It looks up five child ids and
 * builds the instance. Every field is final and non-null after construction, and getRoot returns
 * the same RRelativeLayout that bind received.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.ClearEditText;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaActExchangeBinding implements ViewBinding {
  @NonNull
  public final RRelativeLayout root;

  @NonNull
  public final RTextView btnExchange;

  @NonNull
  public final ClearEditText edExchange;

  @NonNull
  public final ImageView igPicture;

  @NonNull
  public final LinearLayout lineExchange;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views as given without checking them; bind is the path that ensures none is null.
   */
  public ObdeZaActExchangeBinding(@NonNull RRelativeLayout root, @NonNull RTextView btnExchange,
      @NonNull ClearEditText edExchange, @NonNull ImageView igPicture,
      @NonNull LinearLayout lineExchange, @NonNull Toolbar toolbar) {
    this.root = root;
    this.btnExchange = btnExchange;
    this.edExchange = edExchange;
    this.igPicture = igPicture;
    this.lineExchange = lineExchange;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ObdeZaActExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes get no layout params from a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaActExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params, while inflate returns
    // the inflated root instead of the parent, which bind needs.
    View root = inflater.inflate(R.layout.yun_phone_act_exchange, parent, false);
    if (attachToParent) {
      // The parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaActExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_exchange;
      RTextView btnExchange = rootView.findViewById(id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.ed_exchange;
      ClearEditText edExchange = rootView.findViewById(id);
      if (edExchange == null) {
        break missingId;
      }

      id = R.id.ig_picture;
      ImageView igPicture = rootView.findViewById(id);
      if (igPicture == null) {
        break missingId;
      }

      id = R.id.line_exchange;
      LinearLayout lineExchange = rootView.findViewById(id);
      if (lineExchange == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an RRelativeLayout, even when all
      // five children were found.
      return new ObdeZaActExchangeBinding((RRelativeLayout) rootView, btnExchange, edExchange,
          igPicture, lineExchange, toolbar);
    }
    // Converts the numeric id into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
