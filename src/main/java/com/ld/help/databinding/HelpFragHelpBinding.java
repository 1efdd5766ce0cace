/*
 * Gathers the views of the help_frag_help screen under a FrameLayout root: an app bar with
 * collapsing toolbar, banner containers and lists, a search entry, tabs with a ViewPager2 and a
 * fragment container. inflate creates the layout and forwards its root to bind. bind looks up
 * twelve child views by id in a fixed order, binds the search_input view as a nested
 * HelpArticleSearchWidgetBinding, and builds the holder. Lookup stops at the first absent view and
 * throws an exception naming it.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ld.help.R;

public final class HelpFragHelpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under id app_bar; the field name differs from the id.
   */
  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final CollapsingToolbarLayout collapseToolBar;

  @NonNull
  public final FrameLayout bannersContainer;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final RecyclerView rvIndicator;

  /**
   * Nested holder for the search widget; its children come from
   * HelpArticleSearchWidgetBinding.bind.
   */
  @NonNull
  public final HelpArticleSearchWidgetBinding searchInput;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A ViewPager2, a different class from the ViewPager held by the emoji panel holder.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public HelpFragHelpBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout topAppBar, @NonNull CollapsingToolbarLayout collapseToolBar,
      @NonNull FrameLayout bannersContainer, @NonNull FrameLayout flFragmentContainer,
      @NonNull ImageView ivFloat, @NonNull ImageView ivSearch,
      @NonNull LinearLayout tabsLayout, @NonNull RecyclerView bannerList,
      @NonNull RecyclerView rvIndicator, @NonNull HelpArticleSearchWidgetBinding searchInput,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.collapseToolBar = collapseToolBar;
    this.bannersContainer = bannersContainer;
    this.flFragmentContainer = flFragmentContainer;
    this.ivFloat = ivFloat;
    this.ivSearch = ivSearch;
    this.tabsLayout = tabsLayout;
    this.bannerList = bannerList;
    this.rvIndicator = rvIndicator;
    this.searchInput = searchInput;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching happens only in addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.help_frag_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, and the first one returning null decides which id appears in
      // the exception.
      id = R.id.app_bar;
      AppBarLayout topAppBar = rootView.findViewById(id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.collapse_tool_bar;
      CollapsingToolbarLayout collapseToolBar = rootView.findViewById(id);
      if (collapseToolBar == null) {
        break missingId;
      }

      id = R.id.fl_banners;
      FrameLayout bannersContainer = rootView.findViewById(id);
      if (bannersContainer == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = rootView.findViewById(id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_float;
      ImageView ivFloat = rootView.findViewById(id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // The id ll_tabs is stored as tabsLayout, separate from the TabLayout found later under
      // tab_layout.
      id = R.id.ll_tabs;
      LinearLayout tabsLayout = rootView.findViewById(id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView bannerList = rootView.findViewById(id);
      if (bannerList == null) {
        break missingId;
      }

      id = R.id.rv_indicator;
      RecyclerView rvIndicator = rootView.findViewById(id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.search_input;
      View searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }
      // The nested binding runs before tab_layout and view_pager are checked. So a missing child
      // inside the search widget throws first and names that child's id, even if later outer views
      // are also missing.
      HelpArticleSearchWidgetBinding binding_searchInput = HelpArticleSearchWidgetBinding.bind(searchInput);

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up; it must be a FrameLayout or this throws
      // ClassCastException.
      return new HelpFragHelpBinding((FrameLayout) rootView, topAppBar, collapseToolBar,
          bannersContainer, flFragmentContainer, ivFloat, ivSearch, tabsLayout, bannerList,
          rvIndicator, binding_searchInput, tabLayout, viewPager);
    }
    // Only reached through break; getResourceName turns the numeric id back into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
