/*
 * Gives typed access to the frag_authorize_phone_list layout: a LinearLayout root containing a
 * search field inside an RLinearLayout, and a SmartRefreshLayout around a RecyclerView. inflate
 * hands the new root to bind. bind requires all four children and throws naming the first absent
 * one. Otherwise it returns a holder whose getRoot is the LinearLayout.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.lib_common.ui.view.ClearEditText;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragAuthorizePhoneListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RLinearLayout llSearch;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvAuthorizePhoneList;

  /**
   * Stores the four child references and the root unchecked; bind performs the existence checks.
   */
  public FragAuthorizePhoneListBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull RLinearLayout llSearch,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvAuthorizePhoneList) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.refresh = refresh;
    this.rvAuthorizePhoneList = rvAuthorizePhoneList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuthorizePhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuthorizePhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the returned view is the LinearLayout root rather than parent.
    // Attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_authorize_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAuthorizePhoneListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order et_search, ll_search, refresh, rv_authorize_phone_list, and stop at
    // the first null. If refresh is missing, for instance, id is left at refresh and the
    // RecyclerView is never searched for.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      RLinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_authorize_phone_list;
      RecyclerView rvAuthorizePhoneList = rootView.findViewById(id);
      if (rvAuthorizePhoneList == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragAuthorizePhoneListBinding((LinearLayout) rootView, etSearch, llSearch, refresh,
          rvAuthorizePhoneList);
    }
    // The resource name of the failing ID goes into the message, e.g. ending in "id/refresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
