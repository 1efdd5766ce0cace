/*
 * Logs errors under one tag and shows messages to the user. Each message goes to the host callback
 * when one is set, else to a short Toast, and is always displayed on the main thread. report logs
 * and then shows, and showToast is another name for showMessage.
 */
package app.ui2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ld.cloud.sdk.base.internal.LdCloudSdkCallBack;
import com.ld.cloud.sdk.base.net.LDApi;

import logging.Logger2;
import sdkcore.SdkContext;

/**
 * Messages and error reports of the cloud drive module. Messages go to the host app's
 * LdCloudSdkCallBack.showToast when one is configured, else to a plain Toast; either way on the
 * main thread.
 */
public final class ErrorLogUtils {
    public static final String TAG = "LDDriveError";

    private ErrorLogUtils() {
    }

    /** Writes an error line to the log. */
    public static void logError(String msg) {
        // String.valueOf turns a null message into the text null, so logging never fails on null
        // input.
        Logger2.error(TAG, String.valueOf(msg));
    }

    /** Logs an error and shows it to the user. */
    public static void report(String msg) {
        logError(msg);
        showMessage(msg);
    }

    public static void showToast(String msg) {
        showMessage(msg);
    }

    /** Shows a message to the user; empty messages are ignored. */
    public static void showMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The callback is looked up when the runnable runs rather than when it is built, so a
        // callback set in between is still used.
        Runnable show = () -> {
            LdCloudSdkCallBack callBack = LDApi.getInstance().getLdCloudSdkCallBack();
            if (callBack != null) {
                callBack.showToast(msg);
                return;
            }
            Context context = SdkContext.getAppContext();
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        };
        // On the main thread the message shows at once; from any other thread it is posted to the
        // main Looper's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
