/*
 * Binds the fragment_home_empty layout. inflate creates the tree and hands it to bind, and bind
 * requires bg_empty and then btn_buy_bottom before wrapping them with the root.
 * FragmentHomeBinding.bind calls bind here on the view it finds under group_empty, so a failure
 * here surfaces through that call.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentHomeEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgEmpty;

  @NonNull
  public final RTextView btnBuyBottom;

  public FragmentHomeEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgEmpty,
      @NonNull RTextView btnBuyBottom) {
    this.rootView = rootView;
    this.bgEmpty = bgEmpty;
    this.btnBuyBottom = btnBuyBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the new root, not parent, is returned; attaching happens next,
    // and only when the flag is set.
    View root = inflater.inflate(R.layout.fragment_home_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in order, so when both children are missing the message names bg_empty.
    missingId: {
      id = R.id.bg_empty;
      ImageView bgEmpty = rootView.findViewById(id);
      if (bgEmpty == null) {
        break missingId;
      }

      id = R.id.btn_buy_bottom;
      RTextView btnBuyBottom = rootView.findViewById(id);
      if (btnBuyBottom == null) {
        break missingId;
      }

      // The given view itself must be a ConstraintLayout; any other type throws ClassCastException
      // after both lookups pass.
      return new FragmentHomeEmptyBinding((ConstraintLayout) rootView, bgEmpty, btnBuyBottom);
    }
    // getResourceName turns the int id held at the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
