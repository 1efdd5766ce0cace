/*
 * Binds dialog_comment, whose LinearLayout root must contain an EmojeInputPanel with id
 * emoji_panel. inflate inflates the layout and delegates to bind.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;
import com.ld.help.view.EmojeInputPanel;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EmojeInputPanel emojiPanel;

  public DialogCommentBinding(@NonNull LinearLayout root, @NonNull EmojeInputPanel emojiPanel) {
    this.root = root;
    this.emojiPanel = emojiPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is inflated detached and the addView
    // step is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    int id;
    // If emoji_panel is not found, the break skips the return. The error path below then reports
    // R.id.emoji_panel by name, because id was set just before the lookup.
    missingId: {
      id = R.id.emoji_panel;
      EmojeInputPanel emojiPanel = rootView.findViewById(id);
      if (emojiPanel == null) {
        break missingId;
      }

      return new DialogCommentBinding((LinearLayout) rootView, emojiPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
