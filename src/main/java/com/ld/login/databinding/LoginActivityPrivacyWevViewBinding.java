/*
 * Binds a layout that shows a web page, together with a progress bar, a toolbar and a title text,
 * under a LinearLayout root. inflate builds the tree from the layout resource and passes it to
 * bind. bind checks the four ids in turn and packs the views into a holder with final fields, or
 * throws an exception naming the first id it could not find.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ld.login.R;

public final class LoginActivityPrivacyWevViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  public LoginActivityPrivacyWevViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityPrivacyWevViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityPrivacyWevViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only provides layout parameters. addView
    // below then attaches it, and that requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_activity_privacy_wev_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityPrivacyWevViewBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Example: if the progress view is absent, the very first lookup returns null and id stays at
    // R.id.progress. The toolbar, title and web view are not looked up at all.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Another root type fails here with
      // ClassCastException.
      return new LoginActivityPrivacyWevViewBinding((LinearLayout) rootView, progress, toolbar,
          tvTitle, webView);
    }
    // getResourceName converts the id to its package:type/entry name, so the message identifies
    // the exact view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
