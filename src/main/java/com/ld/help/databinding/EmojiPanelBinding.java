/*
 * Holds typed references to the views of the emoji_panel layout, so callers can reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order and builds the holder. bind can also be
 * called directly on a view inflated elsewhere. A missing child stops the lookup with an exception
 * naming that id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ld.help.R;

public final class EmojiPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dotContainer;

  /**
   * Refers to the same object as rootView, because bind fills both from the root instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView leftEmojiText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final View emojiView;

  @NonNull
  public final ViewPager emojiPager;

  public EmojiPanelBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dotContainer,
      @NonNull RelativeLayout container, @NonNull TextView errorText,
      @NonNull TextView leftEmojiText, @NonNull TextView sendText, @NonNull View emojiView,
      @NonNull ViewPager emojiPager) {
    this.rootView = rootView;
    this.dotContainer = dotContainer;
    this.container = container;
    this.errorText = errorText;
    this.leftEmojiText = leftEmojiText;
    this.sendText = sendText;
    this.emojiView = emojiView;
    this.emojiPager = emojiPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.emoji_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ll_dot_container;
      LinearLayout dotContainer = rootView.findViewById(id);
      if (dotContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind throws ClassCastException if it is not a
      // RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_error;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_left_emoji;
      TextView leftEmojiText = rootView.findViewById(id);
      if (leftEmojiText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.v_emoji;
      View emojiView = rootView.findViewById(id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.vp_emoji;
      ViewPager emojiPager = rootView.findViewById(id);
      if (emojiPager == null) {
        break missingId;
      }

      return new EmojiPanelBinding(container, dotContainer, container, errorText,
          leftEmojiText, sendText, emojiView, emojiPager);
    }
    // Only reached through a break; id still holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
