/*
 * Every show method funnels into showText, which drops empty text and shows the toast on the main
 * thread with the application context.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.ld.lib_base.application.BaseApplication;

/** Short toasts from any thread. */
public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread, the same call is posted to the main looper, where it re-enters
            // showText and takes the branch above.
            MAIN.post(() -> showText(text));
        }
    }

    public static void show(String text) {
        showText(text);
    }

    public static void showToast(String text) {
        showText(text);
    }

    public static void showMessage(String text) {
        showText(text);
    }

    public static void showToast(@StringRes int res) {
        // The string is resolved on the caller's thread before any posting; an unknown id throws
        // there.
        showText(BaseApplication.getContext().getString(res));
    }

    public static void showById(@StringRes int res) {
        showToast(res);
    }

    public static void showRes(@StringRes int res) {
        showToast(res);
    }
}
