/*
 * Binds article_search_popup, whose root is a ShadowCardView holding a keyword input, a history
 * FlowLayout and its title, a delete icon, a content layout, a search layout and two text views.
 * inflate inflates the layout and passes the root to bind. bind looks up these eight children in a
 * fixed order and then builds the binding. If any is absent, no binding is built and a
 * NullPointerException names the first missing id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;
import com.ld.lib_common.ui.view.ClearEditText;
import com.ld.lib_common.ui.view.ShadowCardView;
import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class ArticleSearchPopupBinding implements ViewBinding {
  @NonNull
  public final ShadowCardView root;

  @NonNull
  public final ClearEditText keywordInput;

  @NonNull
  public final FlowLayout historyLayout;

  @NonNull
  public final FrameLayout historyTitleLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RLinearLayout searchLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView searchText;

  /**
   * Takes the root and eight views as already resolved references and stores them unchanged;
   * nothing here checks that they come from the same hierarchy.
   */
  public ArticleSearchPopupBinding(@NonNull ShadowCardView root,
      @NonNull ClearEditText keywordInput, @NonNull FlowLayout historyLayout,
      @NonNull FrameLayout historyTitleLayout, @NonNull ImageView deleteIcon,
      @NonNull LinearLayout contentLayout, @NonNull RLinearLayout searchLayout,
      @NonNull TextView emptyText, @NonNull TextView searchText) {
    this.root = root;
    this.keywordInput = keywordInput;
    this.historyLayout = historyLayout;
    this.historyTitleLayout = historyTitleLayout;
    this.deleteIcon = deleteIcon;
    this.contentLayout = contentLayout;
    this.searchLayout = searchLayout;
    this.emptyText = emptyText;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ShadowCardView getRoot() {
    return root;
  }

  @NonNull
  public static ArticleSearchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleSearchPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view itself is returned rather than the parent, and
    // the parent only sets its LayoutParams. Attaching, if requested, is done next with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.article_search_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleSearchPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // Lookups follow the order of the fields. For example, if et_keyword and fl_history exist but
    // fl_history_title and tv_empty do not, id equals R.id.fl_history_title at the break, and
    // tv_empty is never searched.
    missingId: {
      id = R.id.et_keyword;
      ClearEditText keywordInput = rootView.findViewById(id);
      if (keywordInput == null) {
        break missingId;
      }

      id = R.id.fl_history;
      // The result must be the imported FlowLayout class; a view with this id of another type
      // makes this assignment throw ClassCastException.
      FlowLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.fl_history_title;
      FrameLayout historyTitleLayout = rootView.findViewById(id);
      if (historyTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_search;
      RLinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      return new ArticleSearchPopupBinding((ShadowCardView) rootView, keywordInput, historyLayout,
          historyTitleLayout, deleteIcon, contentLayout, searchLayout, emptyText, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
