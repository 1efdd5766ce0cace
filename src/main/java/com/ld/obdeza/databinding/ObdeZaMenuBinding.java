/*
 * Holds typed references to the twelve child views of the yun_phone_menu layout under a
 * ShadowLayout root: two FrameLayouts and ten RTextViews. Both inflate overloads create the tree
 * and call bind, which resolves each id in a fixed order and stops at the first one not found. An
 * instance is built only when all twelve are present, so every field is non-null once bind
 * returns.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;

public final class ObdeZaMenuBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final RTextView tvBatch;

  @NonNull
  public final RTextView tvBuy;

  @NonNull
  public final RTextView tvOperate;

  @NonNull
  public final RTextView tvRefresh;

  @NonNull
  public final RTextView tvRenew;

  @NonNull
  public final RTextView tvReplaceDevice;

  @NonNull
  public final RTextView tvScan;

  @NonNull
  public final RTextView tvShareDevice;

  @NonNull
  public final RTextView tvStyle;

  @NonNull
  public final RTextView tvTransfer;

  /**
   * Assigns the thirteen references as given; it checks neither for null nor that they belong to
   * one tree, which bind guarantees only when it is the caller.
   */
  public ObdeZaMenuBinding(@NonNull ShadowLayout rootView, @NonNull FrameLayout flRefresh,
      @NonNull FrameLayout flScan, @NonNull RTextView tvBatch, @NonNull RTextView tvBuy,
      @NonNull RTextView tvOperate, @NonNull RTextView tvRefresh, @NonNull RTextView tvRenew,
      @NonNull RTextView tvReplaceDevice, @NonNull RTextView tvScan,
      @NonNull RTextView tvShareDevice, @NonNull RTextView tvStyle,
      @NonNull RTextView tvTransfer) {
    this.rootView = rootView;
    this.flRefresh = flRefresh;
    this.flScan = flScan;
    this.tvBatch = tvBatch;
    this.tvBuy = tvBuy;
    this.tvOperate = tvOperate;
    this.tvRefresh = tvRefresh;
    this.tvRenew = tvRenew;
    this.tvReplaceDevice = tvReplaceDevice;
    this.tvScan = tvScan;
    this.tvShareDevice = tvShareDevice;
    this.tvStyle = tvStyle;
    this.tvTransfer = tvTransfer;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only; attaching is done manually below when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.yun_phone_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the break path reports the exact id that failed. For
    // example, a menu tree missing only tv_scan reports tv_scan, after the eight lookups before it
    // have succeeded.
    missingId: {
      id = R.id.fl_refresh;
      // findViewById also checks the root itself as well as its descendants, so each id is
      // expected somewhere in the tree rooted at rootView.
      FrameLayout flRefresh = (FrameLayout) rootView.findViewById(id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.fl_scan;
      FrameLayout flScan = (FrameLayout) rootView.findViewById(id);
      if (flScan == null) {
        break missingId;
      }

      id = R.id.tv_batch;
      RTextView tvBatch = (RTextView) rootView.findViewById(id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      RTextView tvBuy = (RTextView) rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      RTextView tvOperate = (RTextView) rootView.findViewById(id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      RTextView tvRefresh = (RTextView) rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      RTextView tvRenew = (RTextView) rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_replace_device;
      RTextView tvReplaceDevice = (RTextView) rootView.findViewById(id);
      if (tvReplaceDevice == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      RTextView tvScan = (RTextView) rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_share_device;
      RTextView tvShareDevice = (RTextView) rootView.findViewById(id);
      if (tvShareDevice == null) {
        break missingId;
      }

      id = R.id.tv_style;
      RTextView tvStyle = (RTextView) rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      RTextView tvTransfer = (RTextView) rootView.findViewById(id);
      if (tvTransfer == null) {
        break missingId;
      }

      // The ShadowLayout cast comes after all child lookups, so a wrong root type surfaces as
      // ClassCastException only once every id has resolved.
      return new ObdeZaMenuBinding((ShadowLayout) rootView, flRefresh, flScan, tvBatch, tvBuy,
          tvOperate, tvRefresh, tvRenew, tvReplaceDevice, tvScan, tvShareDevice, tvStyle,
          tvTransfer);
    }
    // Reached only by a break from the block above; the resource name turns the int id into
    // readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
