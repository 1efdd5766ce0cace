/*
 * Gives typed fields for the views of the common_share_popup layout: a title and three RTextView
 * entries under a ConstraintLayout root. inflate creates the tree, attaches it only when asked and
 * hands the root to bind. bind finds the four children by id in order and throws, naming the first
 * one that is absent.
 */
package com.ld.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.R;
import com.ruffian.library.widget.RTextView;

public final class CommonSharePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView rtQqFriends;

  @NonNull
  public final RTextView rtWechatFriends;

  @NonNull
  public final RTextView rtWechatMoments;

  @NonNull
  public final TextView tvTitle;

  public CommonSharePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView rtQqFriends, @NonNull RTextView rtWechatFriends,
      @NonNull RTextView rtWechatMoments, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rtQqFriends = rtQqFriends;
    this.rtWechatFriends = rtWechatFriends;
    this.rtWechatMoments = rtWechatMoments;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSharePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSharePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. addView attaches afterwards, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.common_share_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSharePopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rt_qq_friends;
      RTextView rtQqFriends = rootView.findViewById(id);
      if (rtQqFriends == null) {
        break missingId;
      }

      id = R.id.rt_wechat_friends;
      RTextView rtWechatFriends = rootView.findViewById(id);
      if (rtWechatFriends == null) {
        break missingId;
      }

      id = R.id.rt_wechat_moments;
      RTextView rtWechatMoments = rootView.findViewById(id);
      if (rtWechatMoments == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; each child has
      // already been checked non-null.
      return new CommonSharePopupBinding((ConstraintLayout) rootView, rtQqFriends,
          rtWechatFriends, rtWechatMoments, tvTitle);
    }
    // For example, with rt_wechat_moments absent, the first two lookups pass and the message names
    // rt_wechat_moments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
