/*
 * Binds dialog_about_comment, whose LinearLayout root holds a plain View with id line and two text
 * views, tv_cancel and tv_content. inflate delegates to bind. bind looks up these three in that
 * order and builds the binding, or throws a NullPointerException naming the first missing id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;

public final class DialogAboutCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as plain View, so a view of any class with id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  public DialogAboutCommentBinding(@NonNull LinearLayout root, @NonNull View line,
      @NonNull TextView cancelText, @NonNull TextView contentText) {
    this.root = root;
    this.line = line;
    this.cancelText = cancelText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAboutCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; a null one fails at addView after inflation.
   */
  @NonNull
  public static DialogAboutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_about_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutCommentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.line;
      // The lookup checks the root's own id before its descendants, so the root itself would match
      // if it carried this id.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogAboutCommentBinding((LinearLayout) rootView, line, cancelText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
