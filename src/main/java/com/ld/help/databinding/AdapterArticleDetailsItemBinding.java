/*
 * Binds adapter_article_details_item, a layout whose root is an RLinearLayout holding a cover
 * image and two text views. The inflate overloads inflate it and delegate to bind. bind finds
 * cover, tv_read_number and tv_title in that order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class AdapterArticleDetailsItemBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout root;

  @NonNull
  public final RImageView cover;

  @NonNull
  public final TextView readNumber;

  @NonNull
  public final TextView titleView;

  /**
   * Keeps the given references without checks; bind calls it only after all three lookups
   * succeeded.
   */
  public AdapterArticleDetailsItemBinding(@NonNull RLinearLayout root, @NonNull RImageView cover,
      @NonNull TextView readNumber, @NonNull TextView titleView) {
    this.root = root;
    this.cover = cover;
    this.readNumber = readNumber;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterArticleDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterArticleDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams to the inflated root. The root joins the parent
    // only if attachToParent is true, which then requires that parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_article_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterArticleDetailsItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.cover;
      RImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_read_number;
      TextView readNumber = rootView.findViewById(id);
      if (readNumber == null) {
        break missingId;
      }

      // The search runs only from this root down, so a tv_title in some other hierarchy is never
      // matched.
      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new AdapterArticleDetailsItemBinding((RLinearLayout) rootView, cover, readNumber,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
