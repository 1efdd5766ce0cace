/*
 * Collects typed references to every widget of the authorize screen, so callers use fields instead
 * of repeated lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * checks each required child by ID in a fixed order and builds the holder only when all of them
 * are present. The included selected-device item is wrapped in its own binding through that
 * class's bind. All fields are final and set once, which ties an instance to one view tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.ClearEditText;
import com.ld.obdeza.R;
import com.ld.obdeza.view.AdderView;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

public final class ActObdeZaAuthorizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdderView adderView;

  @NonNull
  public final RTextView btnShareNow;

  @NonNull
  public final RCheckBox cbUseAgreement;

  @NonNull
  public final ClearEditText etRecipientAccount;

  @NonNull
  public final ImageView ivMenu;

  /**
   * This is a nested binding rather than a view, so the included item's children are reached
   * through it.
   */
  @NonNull
  public final ObdeZaSelectedItemBinding selectedDevice;

  @NonNull
  public final Toolbar topBar;

  @NonNull
  public final TextView tvUseAgreement;

  public ActObdeZaAuthorizeBinding(@NonNull LinearLayout rootView,
      @NonNull AdderView adderView, @NonNull RTextView btnShareNow,
      @NonNull RCheckBox cbUseAgreement, @NonNull ClearEditText etRecipientAccount,
      @NonNull ImageView ivMenu, @NonNull ObdeZaSelectedItemBinding selectedDevice,
      @NonNull Toolbar topBar, @NonNull TextView tvUseAgreement) {
    this.rootView = rootView;
    this.adderView = adderView;
    this.btnShareNow = btnShareNow;
    this.cbUseAgreement = cbUseAgreement;
    this.etRecipientAccount = etRecipientAccount;
    this.ivMenu = ivMenu;
    this.selectedDevice = selectedDevice;
    this.topBar = topBar;
    this.tvUseAgreement = tvUseAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActObdeZaAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActObdeZaAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, while parent still supplies the
    // layout parameters. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.act_yun_phone_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActObdeZaAuthorizeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still naming the view that was absent, so
    // only a full set of views reaches the return.
    missingId: {
      id = R.id.adder_view;
      AdderView adderView = rootView.findViewById(id);
      if (adderView == null) {
        break missingId;
      }

      id = R.id.btn_share_now;
      RTextView btnShareNow = rootView.findViewById(id);
      if (btnShareNow == null) {
        break missingId;
      }

      id = R.id.cb_use_agreement;
      RCheckBox cbUseAgreement = rootView.findViewById(id);
      if (cbUseAgreement == null) {
        break missingId;
      }

      id = R.id.et_recipient_account;
      ClearEditText etRecipientAccount = rootView.findViewById(id);
      if (etRecipientAccount == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.selected_device;
      View selectedDevice = rootView.findViewById(id);
      if (selectedDevice == null) {
        break missingId;
      }
      // Bound only after the null check, so a missing include is reported by its own ID instead of
      // failing inside the nested bind.
      ObdeZaSelectedItemBinding binding_selectedDevice = ObdeZaSelectedItemBinding.bind(selectedDevice);

      id = R.id.top_bar;
      Toolbar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_use_agreement;
      TextView tvUseAgreement = rootView.findViewById(id);
      if (tvUseAgreement == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a root of another type throws ClassCastException
      // here.
      return new ActObdeZaAuthorizeBinding((LinearLayout) rootView, adderView, btnShareNow,
          cbUseAgreement, etRecipientAccount, ivMenu, binding_selectedDevice, topBar, tvUseAgreement
          );
    }
    // Resolves the numeric ID to its resource name for the message. For example, a layout lacking
    // tv_use_agreement passes the seven earlier lookups and then fails with a message naming that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
