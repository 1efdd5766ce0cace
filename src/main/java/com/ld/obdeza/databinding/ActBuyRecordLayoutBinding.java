/*
 * Binds the act_buy_record_layout layout: a LinearLayout root holding a ProgressFrameLayout, a
 * SmartRefreshLayout, a RecyclerView and a Toolbar. bind resolves these four by id in that order
 * and builds the binding only if each is found. inflate produces the view tree and feeds it to
 * bind.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.progress.progressactivity.ProgressFrameLayout;
import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActBuyRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ProgressFrameLayout progressLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvBuyRecord;

  /**
   * Named topBar but typed as Toolbar. The assignment in bind casts whatever view has the top_bar
   * id, so a view of any other class throws ClassCastException.
   */
  @NonNull
  public final Toolbar topBar;

  public ActBuyRecordLayoutBinding(@NonNull LinearLayout root,
      @NonNull ProgressFrameLayout progressLayout, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvBuyRecord, @NonNull Toolbar topBar) {
    this.root = root;
    this.progressLayout = progressLayout;
    this.refresh = refresh;
    this.rvBuyRecord = rvBuyRecord;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActBuyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBuyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added manually when attachToParent is
    // true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.act_buy_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBuyRecordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is fixed, so a layout missing both refresh and top_bar reports refresh.
    missingId: {
      id = R.id.progress_layout;
      ProgressFrameLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_buy_record;
      RecyclerView rvBuyRecord = rootView.findViewById(id);
      if (rvBuyRecord == null) {
        break missingId;
      }

      id = R.id.top_bar;
      Toolbar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only with all four children present.
      return new ActBuyRecordLayoutBinding((LinearLayout) rootView, progressLayout, refresh,
          rvBuyRecord, topBar);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
