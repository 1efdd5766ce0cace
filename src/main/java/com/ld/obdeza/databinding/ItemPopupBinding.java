/*
 * Binds the item_popup layout, rooted at a ShadowLayout, to two FrameLayouts and ten RTextView
 * entries. inflate creates the tree without attaching it, optionally adds it to the parent, and
 * passes the root to bind. bind looks up each child by id in turn and throws a
 * NullPointerException naming the first one absent, so only a binding with all twelve views set is
 * ever returned.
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

public final class ItemPopupBinding implements ViewBinding {
  /**
   * ShadowLayout from the lihang library; bind casts the passed root to it, so binding any other
   * root type throws ClassCastException once all children are found.
   */
  @NonNull
  public final ShadowLayout rootView;

  /**
   * flRefresh and tvRefresh are separate views under separate ids, as are flScan and tvScan; each
   * of the four must be present.
   */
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

  public ItemPopupBinding(@NonNull ShadowLayout rootView, @NonNull FrameLayout flRefresh,
      @NonNull FrameLayout flScan, @NonNull RTextView tvBatch, @NonNull RTextView tvBuy,
      @NonNull RTextView tvOperate, @NonNull RTextView tvRefresh, @NonNull RTextView tvRenew,
      @NonNull RTextView tvReplaceDevice, @NonNull RTextView tvScan, @NonNull RTextView tvShareDevice,
      @NonNull RTextView tvStyle, @NonNull RTextView tvTransfer) {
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

  /**
   * Convenience overload with no parent and no attaching, so the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because an inflater asked to attach returns the parent rather than
    // the popup root that bind needs.
    View root = inflater.inflate(R.layout.item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in constructor argument order; a layout missing fl_refresh fails here before
      // any RTextView is checked.
      id = R.id.fl_refresh;
      FrameLayout flRefresh = rootView.findViewById(id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.fl_scan;
      FrameLayout flScan = rootView.findViewById(id);
      if (flScan == null) {
        break missingId;
      }

      id = R.id.tv_batch;
      RTextView tvBatch = rootView.findViewById(id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      RTextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      RTextView tvOperate = rootView.findViewById(id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      RTextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      RTextView tvRenew = rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_replace_device;
      RTextView tvReplaceDevice = rootView.findViewById(id);
      if (tvReplaceDevice == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      RTextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_share_device;
      RTextView tvShareDevice = rootView.findViewById(id);
      if (tvShareDevice == null) {
        break missingId;
      }

      id = R.id.tv_style;
      RTextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      RTextView tvTransfer = rootView.findViewById(id);
      if (tvTransfer == null) {
        break missingId;
      }

      // All ten RTextViews share one type, so the argument order here must follow the field order
      // exactly or entries would be silently crossed.
      return new ItemPopupBinding((ShadowLayout) rootView, flRefresh, flScan, tvBatch, tvBuy,
          tvOperate, tvRefresh, tvRenew, tvReplaceDevice, tvScan, tvShareDevice, tvStyle,
          tvTransfer);
    }
    // If tv_style were absent, the lookups would stop there with id equal to R.id.tv_style, and
    // tv_transfer would not be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
