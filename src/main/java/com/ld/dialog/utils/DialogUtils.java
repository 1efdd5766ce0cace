/*
 * Shows at most one dialog at a time over the given activity: a centred white text on a
 * translucent grey box. Every public method passes through show, which first dismisses any dialog
 * already up, so a loading note is replaced by the note that follows it. Error, warning and done
 * notes are always cancelable with the screen dimmed behind; only the loading call lets the caller
 * choose both.
 */
package com.ld.dialog.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.TextView;

/** One dialog per screen for the loading state and short error, warning and done notes. */
public class DialogUtils {
    private final Activity activity;
    private Dialog dialog;

    public DialogUtils(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String content, boolean isCancel, boolean isShowBg) {
        // A null or empty text falls back to an ellipsis, so the loading dialog is never blank.
        show(content == null || content.isEmpty() ? "…" : content, isCancel, isShowBg);
    }

    public void showError(String content) {
        show(content, true, true);
    }

    public void showWarn(String content) {
        show(content, true, true);
    }

    public void showFinish(String content) {
        show(content, true, true);
    }

    private void show(String content, boolean cancelable, boolean dimBehind) {
        // A finishing or destroyed activity gets no dialog, and the call returns without any
        // effect.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dismiss();
        TextView text = new TextView(activity);
        text.setText(content);
        text.setGravity(Gravity.CENTER);
        // 16 dp turned into pixels; the cast truncates, so a density of 1.5 gives 24 px and a
        // density of 1.33 gives 21 px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xCC333333);
        dialog = new Dialog(activity);
        dialog.setContentView(text);
        dialog.setCancelable(cancelable);
        if (dialog.getWindow() != null) {
            // A transparent window background, so only the text view's own grey box shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            if (!dimBehind) {
                dialog.getWindow().setDimAmount(0f);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // This is cleared even when the dialog was already hidden, for example cancelled by a tap,
        // so later calls never reach the old dialog.
        dialog = null;
    }
}
