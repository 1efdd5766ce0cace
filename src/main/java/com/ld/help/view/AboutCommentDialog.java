/*
 * Bottom dialog with a cancel button and one action button. The action label reads delete for the
 * user's own comment and report otherwise. Either click closes the dialog, and the action runs
 * callBack before closing. The listeners go through the static helpers, passing this dialog, and
 * the constructor also stretches the window to full width at the bottom of the screen.
 */
package com.ld.help.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ld.help.R;
import com.ld.help.databinding.DialogAboutCommentBinding;

import org.jetbrains.annotations.NotNull;

public final class AboutCommentDialog extends Dialog {
    @NotNull()
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callBack;
    
    public AboutCommentDialog(@NotNull()
    Context context, boolean isMyComment, @NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callBack) {
        super(context, R.style.HelpDialogTheme);
        this.callBack = callBack;
        DialogAboutCommentBinding binding = DialogAboutCommentBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.cancelText.setOnClickListener(view -> onCloseClick(this, view));
        binding.contentText.setText(isMyComment ? "删除" : "举报");
        binding.contentText.setOnClickListener(view -> onActionClick(this, view));
        // Full-width dialog anchored to the bottom of the screen
        Window window = getWindow();
        // The attributes are read once, and width, height and gravity are changed on that same
        // object before it is written back. Every step is skipped when the dialog has no window.
        WindowManager.LayoutParams params = window == null ? null : window.getAttributes();
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
        }
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setAttributes(params);
        }
    }
    
    public static final void onCloseClick(AboutCommentDialog dialog, View view) {
        dialog.cancel();
    }
    
    public static final void onActionClick(AboutCommentDialog dialog, View view) {
        // callBack runs before cancel, so it runs while the dialog is still showing; cancel then
        // also notifies any cancel listener.
        dialog.callBack.invoke();
        dialog.cancel();
    }
    
    @NotNull()
    public final kotlin.jvm.functions.Function0<kotlin.Unit> getCallBack() {
        return callBack;
    }
}
