/*
 * Binds the frag_article_search_result layout: a back button, an empty-state layout with its
 * guideline, an article list and an embedded search widget. The inflate overloads create the
 * layout and pass its root to bind, which checks each required child in order. For the search
 * widget, bind delegates to HelpArticleSearchWidgetBinding, so that widget's own children are
 * exposed as a nested holder. The first missing view ends binding with an exception.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;

public final class FragArticleSearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline emptyGuideline;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView articlesList;

  /**
   * Nested holder wrapping the view with id search_input; its own root and children are reached
   * through it.
   */
  @NonNull
  public final HelpArticleSearchWidgetBinding searchInput;

  public FragArticleSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline emptyGuideline, @NonNull ImageView backButton,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView articlesList,
      @NonNull HelpArticleSearchWidgetBinding searchInput) {
    this.rootView = rootView;
    this.emptyGuideline = emptyGuideline;
    this.backButton = backButton;
    this.emptyLayout = emptyLayout;
    this.articlesList = articlesList;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragArticleSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragArticleSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but leaves attaching to addView below; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_article_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragArticleSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.gl_empty;
      Guideline emptyGuideline = rootView.findViewById(id);
      if (emptyGuideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_articles;
      RecyclerView articlesList = rootView.findViewById(id);
      if (articlesList == null) {
        break missingId;
      }

      id = R.id.search_input;
      View searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }
      // Binding the nested widget can itself throw if one of its children is missing; the message
      // then names that child's id, not search_input.
      HelpArticleSearchWidgetBinding binding_searchInput = HelpArticleSearchWidgetBinding.bind(searchInput);

      // Casts the root, so a root that is not a ConstraintLayout fails with ClassCastException.
      return new FragArticleSearchResultBinding((ConstraintLayout) rootView, emptyGuideline,
          backButton, emptyLayout, articlesList, binding_searchInput);
    }
    // Reached only via break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
