/*
 * Binds a layout holding a RecyclerView and a toolbar under a LinearLayout root. inflate builds
 * the layout and hands its root to bind. bind looks up both views by id, in that order, and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ObdeZaTransferHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyHistory;

  @NonNull
  public final Toolbar toolbar;

  public ObdeZaTransferHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyHistory, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rcyHistory = rcyHistory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaTransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root rather than the parent.
    // Attaching happens only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.yun_phone_transfer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaTransferHistoryBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rcy_history;
      RecyclerView rcyHistory = (RecyclerView) rootView.findViewById(id);
      if (rcyHistory == null) {
        break missingId;
      }

      // The settings binding also looks up this toolbar id, but each bind searches only the tree
      // it is given, so the ids do not clash.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another class throws
      // ClassCastException.
      return new ObdeZaTransferHistoryBinding((LinearLayout) rootView, rcyHistory, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
