/*
 * Reports the app's channel id as text, read from the key-value store with a fixed default.
 */
package info;

import android.content.Context;

import app.storage.MmkvHelper;

/**
 * App identity used by the SDKs set up at start.
 */
public class AppInfo {
    /** The default channel id, the same as ChannelUtils.DEFAULT_CHANNEL_ID. */
    public static final int DEFAULT_CHANNEL_ID = 17600;

    /**
     * The app's channel id as text: the "channel_id" value that ChannelUtils stores from the APK's
     * channel block, else the default. Falls back to the default when the store is not open yet.
     */
    public static String getChannel(Context context) {
        // Catches Throwable rather than only Exception, so errors raised while the store is being
        // reached also end in the default.
        try {
            // The stored int is turned into text, so both the stored path and the fallback path
            // return the same kind of value.
            return String.valueOf(MmkvHelper.getInstance().getInt("channel_id", DEFAULT_CHANNEL_ID));
        } catch (Throwable e) {
            return String.valueOf(DEFAULT_CHANNEL_ID);
        }
    }
}
