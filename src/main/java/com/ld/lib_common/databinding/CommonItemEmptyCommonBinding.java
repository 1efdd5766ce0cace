/*
 * Wraps the common_item_empty_common layout, a RelativeLayout holding an icon and a text view.
 * inflate builds the tree, attaches it only if asked, and passes the root to bind. bind finds both
 * children by id and throws if either is missing.
 */
package com.ld.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.R;

public final class CommonItemEmptyCommonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icEmpty;

  @NonNull
  public final TextView tvContent;

  public CommonItemEmptyCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icEmpty, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.icEmpty = icEmpty;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemEmptyCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemEmptyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below does the attaching, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.common_item_empty_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemEmptyCommonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ic_empty;
      ImageView icEmpty = rootView.findViewById(id);
      if (icEmpty == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new CommonItemEmptyCommonBinding((RelativeLayout) rootView, icEmpty, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
