/*
 * Stores and reads typed values in one named SharedPreferences file, opened in private mode
 * through the application context when there is one. Each read falls back to the caller's default
 * when the given context is null; the string-set read returns null instead. Each write or removal
 * does nothing when the context is null. Writes differ in timing. clearKey, clearPreference and
 * the boolean, float, int and long setters commit synchronously. removePre and the string and
 * string-set setters use apply and return before the disk write finishes.
 */
package com.ld.sdk.common.tools.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;

public class Preference {
    /**
     * Log tag for the warning written when a call arrives with a null context.
     */
    public static final String TAG = "Preference";

    /**
     * Key names offered to callers. None of them is read inside this class, so each takes effect
     * only when passed as a key to the methods below.
     */
    public static final String MSG_TAG = "msgSet";
    public static final String COUPON_TAG = "couponSet";
    public static final String GIFT_TAG = "giftSet";
    public static final String MY_GIFT_TAG = "myGiftSet";
    public static final String DIALOG_MSG_TAG = "dialogMsgSet";
    public static final String DIALOG_COUPON_TAG = "dialogCouponSet";
    public static final String DIALOG_ERERYDAY_MSG_TAG = "dialogEveryDayMsgSet";
    public static final String LOGIN_TIME = "need_alarm_login_time";

    public static final String PHONE_STATE_PERMISSION = "phone_state_permission";

    public static final String USER_IS_LOGIN_RECORD = "user_is_login_record";

    public static final String INVISIBLE_USERINFO = "Invisible_UserInfo";
    public static final String DATA_REPORT_STRATEGY = "data_report_strategy";
    /**
     * File name of the SharedPreferences store. It is public and not final, so reassigning it
     * makes later calls open a different file, while data in the old file stays where it is.
     */
    public String name;

    public Preference(String name) {
        this.name = name;
    }

    /**
     * Returns null only for a null input. Otherwise it prefers the application context and falls
     * back to the given one if getApplicationContext returns null.
     */
    private Context getSafeContext(Context context) {
        if (context == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }

    /**
     * Central null check. Every public method calls this first and turns a null result into its
     * default or a no-op. The warning names this file so a dropped call can be traced.
     */
    private SharedPreferences getSharedPreferences(Context context) {
        Context safeContext = getSafeContext(context);
        if (safeContext == null) {
            Log.w(TAG, "getSharedPreferences skipped because context is null for " + this.name);
            return null;
        }
        // MODE_PRIVATE limits access to the file to this app.
        return safeContext.getSharedPreferences(this.name, Context.MODE_PRIVATE);
    }

    /**
     * Removes one key with commit, blocking until the write finishes; removePre does the same
     * removal through apply.
     */
    public void clearKey(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(key);
        edit.commit();
    }

    public void clearPreference(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // clear wipes every key in this file, not only the ones named by the constants above.
        edit.clear();
        edit.commit();
    }

    /**
     * Returns defValue for a missing key or a null context. As with the other typed getters, a key
     * stored under a different type makes SharedPreferences throw ClassCastException.
     */
    public boolean getPrefBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return defValue;
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    public float getPrefFloat(Context context, String key, float defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return defValue;
        }
        return sharedPreferences.getFloat(key, defValue);
    }

    public int getPrefInt(Context context, String key, int defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return defValue;
        }
        return sharedPreferences.getInt(key, defValue);
    }

    public long getPrefLong(Context context, String key, long defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return defValue;
        }
        return sharedPreferences.getLong(key, defValue);
    }

    public String getPrefString(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return defValue;
        }
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * Returns null both for a missing key and for a null context, so callers cannot tell the two
     * apart. The set returned by getStringSet must not be modified in place.
     */
    public Set getPrefStringSet(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return null;
        }
        return sharedPreferences.getStringSet(key, null);
    }

    /**
     * Returns false for a null context, even if the key exists in the file.
     */
    public boolean hasKey(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences != null && sharedPreferences.contains(key);
    }

    public void removePre(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        // apply queues the write and returns at once, unlike the commit in clearKey.
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * The only method wrapped in a catch of Throwable. Any failure is printed and swallowed, while
     * the other setters let exceptions reach the caller.
     */
    public void setPrefBoolean(Context context, String key, boolean value) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(context);
            if (sharedPreferences == null) {
                return;
            }
            sharedPreferences.edit().putBoolean(key, value).commit();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void setPrefFloat(Context context, String key, float value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putFloat(key, value).commit();
    }

    public void setPrefInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public void setPrefLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putLong(key, value).commit();
    }

    public void setPrefString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        // Uses apply rather than commit, so a read straight after this call sees the new value in
        // memory, though it may not be on disk yet. A null value removes the key.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void setPrefStringSet(Context context, String key, Set value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        // Also written asynchronously through apply; a null set removes the key.
        sharedPreferences.edit().putStringSet(key, value).apply();
    }
}
