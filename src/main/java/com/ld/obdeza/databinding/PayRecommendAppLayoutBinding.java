/*
 * Binds a LinearLayout section holding a label and a RecyclerView, so callers can set the label
 * text and attach an adapter through the fields. Inflation and binding follow one path: inflate
 * the layout detached, add it to parent when asked, then let bind resolve the list and the label
 * by ID and cast the root.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class PayRecommendAppLayoutBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView apps;

  @NonNull
  public final TextView recommendLabel;

  public PayRecommendAppLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView apps, @NonNull TextView recommendLabel) {
    this.rootView = rootView;
    this.apps = apps;
    this.recommendLabel = recommendLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayRecommendAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayRecommendAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater; when it is true and parent
    // is null, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.pay_recommend_app_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRecommendAppLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_apps;
      RecyclerView apps = rootView.findViewById(id);
      if (apps == null) {
        break missingId;
      }

      id = R.id.tv_recommend_label;
      TextView recommendLabel = rootView.findViewById(id);
      if (recommendLabel == null) {
        break missingId;
      }

      return new PayRecommendAppLayoutBinding((LinearLayout) rootView, apps, recommendLabel);
    }
    // id holds the ID of the lookup that failed, either the list's or the label's, because each
    // assignment comes before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
