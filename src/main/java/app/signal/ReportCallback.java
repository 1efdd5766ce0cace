/*
 * Callback receiving a result code, an optional message and a network code.
 */
package app.signal;

import androidx.annotation.Nullable;

public interface ReportCallback {
    void onReport(int code, @Nullable String message, int networkCode);
}
