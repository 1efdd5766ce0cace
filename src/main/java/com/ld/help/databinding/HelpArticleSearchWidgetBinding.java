/*
 * Exposes the search widget layout as typed fields: a rounded RLinearLayout root holding a clear
 * icon, a keyword text and a search text. Other holders call bind on the search_input view they
 * find. So this layout may be bound on its own through inflate, or as a nested part of a larger
 * screen.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;
import com.ruffian.library.widget.RLinearLayout;

public final class HelpArticleSearchWidgetBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView keywordText;

  @NonNull
  public final TextView searchText;

  public HelpArticleSearchWidgetBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView clearIcon, @NonNull TextView keywordText, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.keywordText = keywordText;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpArticleSearchWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpArticleSearchWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so addView below is the only attach step; it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.help_article_search_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpArticleSearchWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_clear;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView keywordText = rootView.findViewById(id);
      if (keywordText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      // The root is cast to RLinearLayout; any other root type fails here with ClassCastException,
      // including a search_input view passed in by an enclosing holder.
      return new HelpArticleSearchWidgetBinding((RLinearLayout) rootView, clearIcon, keywordText,
          searchText);
    }
    // id holds the last id assigned before the break, so the message names the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
