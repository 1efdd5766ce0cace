/*
 * Copies text to the system clipboard, or pushes clipboard text to a cloud `Device`. The three
 * copy methods share one body and differ only in feedback: a fixed toast string, a caller-supplied
 * message, or none. `sendClipboardToDevice` reads the clipboard later on the main thread and
 * forwards the first item's text.
 */
package app.device.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ld.cloudsdk.Device;
import com.ld.lib_common.R;

import util.ToastUtil;

public class ClipboardUtils {
    public static void copyToClipboard(Context context, String content) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is always "data". Any exception here, such as a null context, is only
            // printed, so the caller gets no signal that the copy failed and no toast is shown.
            ClipData mClipData = ClipData.newPlainText("data", content);
            if (mClipData != null) {
                cm.setPrimaryClip(mClipData);
                ToastUtil.show(context.getString(R.string.common_toast_copy_succeed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyToClipboardWithMessage(Context context, String content, String message) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("data", content);
            if (mClipData != null) {
                cm.setPrimaryClip(mClipData);
                ToastUtil.show(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyToClipboardSilently(Context context, String content) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("data", content);
            if (mClipData != null) {
                cm.setPrimaryClip(mClipData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendClipboardToDevice(Context context, Device device) {
        // Posted to the main looper with a 1000 ms delay, so callers on any thread are fine. The
        // clipboard is read when the task runs, not when it is scheduled.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm.hasPrimaryClip()) {
                ClipData cd = cm.getPrimaryClip();
                if (cd != null && cd.getItemCount() > 0) {
                    // Only the first item is used. Items with no text, such as URIs, give null and
                    // are skipped.
                    ClipData.Item item = cd.getItemAt(0);
                    CharSequence text = item.getText();
                    // A null device makes the task a silent no-op.
                    if (text != null && device != null) {
                        device.clipData(text.toString());
                    }
                }
            }
        }, 1000);
    }
}
