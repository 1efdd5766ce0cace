/*
 * Binds the item_transfer_history layout, which is an RRelativeLayout root holding three
 * TextViews: desc, node and time. inflate creates the tree and hands it to bind. bind finds each
 * TextView by id and throws a NullPointerException naming the first one absent; otherwise it
 * stores all three, along with the cast root, in the final fields.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ItemTransferHistoryBinding implements ViewBinding {
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView node;

  @NonNull
  public final TextView time;

  public ItemTransferHistoryBinding(@NonNull RRelativeLayout rootView, @NonNull TextView desc,
      @NonNull TextView node, @NonNull TextView time) {
    this.rootView = rootView;
    this.desc = desc;
    this.node = node;
    this.time = time;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, which bind requires, while
    // the parent still provides layout params.
    View root = inflater.inflate(R.layout.item_transfer_history, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in the order desc, node, time; if desc and time are both absent, only desc is
    // named in the error.
    missingId: {
      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.node;
      TextView node = (TextView) rootView.findViewById(id);
      if (node == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root must be an RRelativeLayout, or this cast throws ClassCastException.
      return new ItemTransferHistoryBinding((RRelativeLayout) rootView, desc, node, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
