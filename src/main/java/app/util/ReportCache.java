/*
 * Wraps one private SharedPreferences file for reading and writing values by key. Every method
 * reaches the file through getPreferences, and every write uses commit, so it is on disk before
 * the call returns. The string methods tolerate a null context by returning an empty string or
 * doing nothing; the int, boolean and long methods use the preferences without that check, so they
 * need a non-null context. Missing keys read as an empty string, 0, false or 0L.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ReportCache {
    public static final String reportCacheName = "report_cache";

    public static SharedPreferences getPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; a null context gives null instead of throwing.
        return context == null ? null : context.getSharedPreferences("device_report_preferences", 0);
    }

    /**
     * Behaves the same as putString.
     */
    public static void putStringSafe(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
        } else {
            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * Identical to getString; both call getPreferences twice, which opens the same named file each
     * time.
     */
    public static String getCachedString(Context context, String key) {
        if (getPreferences(context) == null) {
            return "";
        }else {
            return getPreferences(context).getString(key, "");
        }
    }

    public static String getString(Context context, String key) {
        if (getPreferences(context) == null) {
            return "";
        }else {
            return getPreferences(context).getString(key, "");
        }
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
        } else {
            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * Reading a key that was stored with another type, such as a string, throws
     * ClassCastException.
     */
    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int val) {
        android.content.SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static Boolean getBoolean(Context context, String key) {
        // Never returns null, because a missing key falls back to false.
        return getPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, Boolean val) {
        android.content.SharedPreferences.Editor editor = getPreferences(context).edit();
        // A null val is unboxed here and throws NullPointerException.
        editor.putBoolean(key, val);
        editor.commit();
    }

    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long val) {
        android.content.SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(key, val);
        editor.commit();
    }
}
