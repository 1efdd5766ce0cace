/*
 * Wraps the yun_phone_experience_card_view_item layout, whose root is itself an
 * ExperienceCardView, so both public fields end up holding the same view. Both inflate overloads
 * build the view tree and pass it to bind, which only checks for null and casts the root; it looks
 * up no children by id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ld.obdeza.adapter.ExperienceCardView;

public final class ObdeZaExperienceCardViewItemBinding implements ViewBinding {
  @NonNull
  public final ExperienceCardView rootView;

  @NonNull
  public final ExperienceCardView cardView;

  public ObdeZaExperienceCardViewItemBinding(@NonNull ExperienceCardView rootView,
      @NonNull ExperienceCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ExperienceCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaExperienceCardViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaExperienceCardViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view; if attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.yun_phone_experience_card_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaExperienceCardViewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an ExperienceCardView.
    ExperienceCardView cardView = (ExperienceCardView) rootView;

    return new ObdeZaExperienceCardViewItemBinding((ExperienceCardView) rootView, cardView);
  }
}
