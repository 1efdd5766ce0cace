/*
 * Bottom dialog that holds an emoji input panel for writing a comment. showCommentInput shows the
 * dialog, sets the panel's hint and passes sent text to the caller's SendListener.
 */
package com.ld.help.view;

import android.app.Activity;
import android.content.Context;

import com.ld.help.R;
import com.ld.lib_base.ui.BottomDialogBase;

public class CommentDialog extends BottomDialogBase {
    public Activity activity;
    public EmojeInputPanel emojiPanel;

    public CommentDialog(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_comment);
        emojiPanel = findViewById(R.id.emoji_panel);
    }

    public void showCommentInput(String hint, SendListener listener) {
        show();
        // listener::send adapts the caller's SendListener to the panel's own send callback.
        emojiPanel.hint(hint).setOnSendListener(listener::send).show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface SendListener {
        void send(String msg);
    }
}
