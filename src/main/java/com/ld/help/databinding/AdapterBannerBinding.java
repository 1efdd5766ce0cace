/*
 * Binds adapter_banner, whose RConstraintLayout root must contain an ImageView with id iv_cover.
 * inflate delegates to bind, which returns the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class AdapterBannerBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout root;

  @NonNull
  public final ImageView coverImage;

  public AdapterBannerBinding(@NonNull RConstraintLayout root, @NonNull ImageView coverImage) {
    this.root = root;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the error path while id still
    // holds the id that was searched for. Since only iv_cover is checked, that is the only name
    // this message can report.
    missingId: {
      id = R.id.iv_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not an RConstraintLayout.
      return new AdapterBannerBinding((RConstraintLayout) rootView, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
