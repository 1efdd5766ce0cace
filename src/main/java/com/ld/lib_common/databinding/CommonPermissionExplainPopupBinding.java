/*
 * Exposes the views of the common_permission_explain_popup layout, whose FrameLayout root contains
 * an RLinearLayout, a title and a description. inflate creates the tree, attaches it only on
 * request, and hands the root to bind. bind finds the three children by id in order and either
 * returns a fully populated binding or throws, naming the first missing id.
 */
package com.ld.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.R;
import com.ruffian.library.widget.RLinearLayout;

public final class CommonPermissionExplainPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RLinearLayout lineContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public CommonPermissionExplainPopupBinding(@NonNull FrameLayout rootView,
      @NonNull RLinearLayout lineContent, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineContent = lineContent;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPermissionExplainPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the XML root's layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPermissionExplainPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so a parent can supply layout params without being
    // changed. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.common_permission_explain_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPermissionExplainPopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line_content;
      RLinearLayout lineContent = rootView.findViewById(id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; another type throws ClassCastException.
      return new CommonPermissionExplainPopupBinding((FrameLayout) rootView, lineContent,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
