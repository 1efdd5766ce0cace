/*
 * Gives typed access to the views of the act_article_details layout, whose root must be a
 * RelativeLayout. Both inflate overloads end in bind, which looks up eighteen child views by id in
 * a fixed order and passes them with the root to the constructor. bind throws a
 * NullPointerException naming the first missing id rather than return a partly filled binding. The
 * binding holds only references to views in the inflated hierarchy and creates none itself.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.ld.help.R;
import com.ld.help.view.EmojeInputPanel;
import com.ruffian.library.widget.RRelativeLayout;

public final class ActArticleDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this same object, so the
   * layout's root element must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView comment;

  @NonNull
  public final WebView content;

  @NonNull
  public final EmojeInputPanel emojiPanel;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final RelativeLayout authorLayout;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final RRelativeLayout collectLayout;

  @NonNull
  public final RRelativeLayout zanLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView title1View;

  @NonNull
  public final Toolbar topBar;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView postingTime;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final JzvdStd videoPlayer;

  @NonNull
  public final TextView zan;

  /**
   * Stores the given views as they are, with no lookup or check; bind calls it only after every
   * one of the eighteen lookups returned a non-null view.
   */
  public ActArticleDetailsBinding(@NonNull RelativeLayout root, @NonNull ImageView btnComment,
      @NonNull TextView collect, @NonNull TextView comment, @NonNull WebView content,
      @NonNull EmojeInputPanel emojiPanel, @NonNull ImageView serviceIcon,
      @NonNull RelativeLayout authorLayout, @NonNull RecyclerView detailList,
      @NonNull RRelativeLayout collectLayout, @NonNull RRelativeLayout zanLayout,
      @NonNull TextView titleView, @NonNull TextView title1View, @NonNull Toolbar topBar,
      @NonNull TextView categoryName, @NonNull TextView postingTime, @NonNull TextView titleText,
      @NonNull JzvdStd videoPlayer, @NonNull TextView zan) {
    this.root = root;
    this.btnComment = btnComment;
    this.collect = collect;
    this.comment = comment;
    this.content = content;
    this.emojiPanel = emojiPanel;
    this.serviceIcon = serviceIcon;
    this.authorLayout = authorLayout;
    this.detailList = detailList;
    this.collectLayout = collectLayout;
    this.zanLayout = zanLayout;
    this.titleView = titleView;
    this.title1View = title1View;
    this.topBar = topBar;
    this.categoryName = categoryName;
    this.postingTime = postingTime;
    this.titleText = titleText;
    this.videoPlayer = videoPlayer;
    this.zan = zan;
  }

  /**
   * Overrides ViewBinding's View return type with RelativeLayout, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root's layout attributes have no parent to build LayoutParams from
   * and the view comes back detached.
   */
  @NonNull
  public static ActArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given even when not attaching so that the root gets LayoutParams suited to it;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.act_article_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent, or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose root is a RelativeLayout containing all eighteen ids;
   * findViewById checks the root and searches all its descendants.
   */
  @NonNull
  public static ActArticleDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // id is set before each lookup, so at the break it still holds the id that was not found.
    // Example: if btn_comment, collect and comment exist but content does not, id equals
    // R.id.content and the message ends with its name, of the form package:id/content. Only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.btn_comment;
      // findViewById's generic result is cast to the declared type here, so a view with this id
      // but of another class throws ClassCastException instead of breaking out.
      ImageView btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = rootView.findViewById(id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.content;
      WebView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.emoji_panel;
      EmojeInputPanel emojiPanel = rootView.findViewById(id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView serviceIcon = rootView.findViewById(id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.ll_author;
      RelativeLayout authorLayout = rootView.findViewById(id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.rcy_detail;
      RecyclerView detailList = rootView.findViewById(id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RRelativeLayout collectLayout = rootView.findViewById(id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.rl_zan;
      RRelativeLayout zanLayout = rootView.findViewById(id);
      if (zanLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1View = rootView.findViewById(id);
      if (title1View == null) {
        break missingId;
      }

      id = R.id.top_bar;
      Toolbar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.tv_posting_time;
      TextView postingTime = rootView.findViewById(id);
      if (postingTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      JzvdStd videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.zan;
      TextView zan = rootView.findViewById(id);
      if (zan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActArticleDetailsBinding((RelativeLayout) rootView, btnComment, collect, comment,
          content, emojiPanel, serviceIcon, authorLayout, detailList, collectLayout, zanLayout,
          titleView, title1View, topBar, categoryName, postingTime, titleText, videoPlayer, zan);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
