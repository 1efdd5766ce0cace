package com.ld.sdk.common.tools.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;

/**
 * Wraps one named SharedPreferences file; every accessor tolerates a null Context by returning the
 * caller's default (or null) instead of throwing.
 */
public class Preference {
    public static final String TAG = "Preference";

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
    public String name;

    public Preference(String str) {
        this.name = str;
    }

    /**
     * Prefers the application context so the returned SharedPreferences does not keep an Activity
     * alive; falls back to the given context when getApplicationContext() yields null.
     */
    private Context getSafeContext(Context context) {
        if (context == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }

    /**
     * Returns null only when the context is null; callers must check before use.
     */
    private SharedPreferences getSharedPreferences(Context context) {
        Context safeContext = getSafeContext(context);
        if (safeContext == null) {
            Log.w(TAG, "getSharedPreferences skipped because context is null for " + this.name);
            return null;
        }
        // The file name is the one given to the constructor, so two Preference objects with the
        // same name share one file.
        return safeContext.getSharedPreferences(this.name, Context.MODE_PRIVATE);
    }

    /**
     * Writes synchronously with commit(), unlike removePre, which does the same removal with
     * apply().
     */
    public void clearKey(Context context, String str) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(str);
        edit.commit();
    }

    /**
     * Removes every key in this file, not just the SDK constants declared above.
     */
    public void clearPreference(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        edit.commit();
    }

    public boolean getPrefBoolean(Context context, String str, boolean z) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return z;
        }
        return sharedPreferences.getBoolean(str, z);
    }

    public float getPrefFloat(Context context, String str, float f) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return f;
        }
        return sharedPreferences.getFloat(str, f);
    }

    public int getPrefInt(Context context, String str, int i) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return i;
        }
        return sharedPreferences.getInt(str, i);
    }

    public long getPrefLong(Context context, String str, long j) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return j;
        }
        return sharedPreferences.getLong(str, j);
    }

    public String getPrefString(Context context, String str, String str2) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return str2;
        }
        return sharedPreferences.getString(str, str2);
    }

    /**
     * Returns null both when the context is null and when the key is absent, so callers cannot
     * tell the two apart.
     */
    public Set getPrefStringSet(Context context, String str) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return null;
        }
        // The set returned by getStringSet must not be modified in place; copy it before changing
        // and write it back with setPrefStringSet.
        return sharedPreferences.getStringSet(str, null);
    }

    /**
     * False when the context is null, even if the key exists on disk.
     */
    public boolean hasKey(Context context, String str) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences != null && sharedPreferences.contains(str);
    }

    /**
     * Uses apply(), so the removal is queued and may not yet be on disk when this returns.
     */
    public void removePre(Context context, String str) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().remove(str).apply();
    }

    public void setPrefBoolean(Context context, String str, boolean z) {
        // Only this setter catches Throwable; the other setters let exceptions from the editor
        // propagate.
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(context);
            if (sharedPreferences == null) {
                return;
            }
            sharedPreferences.edit().putBoolean(str, z).commit();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void setPrefFloat(Context context, String str, float f) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putFloat(str, f).commit();
    }

    public void setPrefInt(Context context, String str, int i) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putInt(str, i).commit();
    }

    public void setPrefLong(Context context, String str, long j) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putLong(str, j).commit();
    }

    /**
     * String and string-set setters use apply() while the numeric and boolean setters use
     * commit(); a read right after still sees the new value in memory.
     */
    public void setPrefString(Context context, String str, String str2) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putString(str, str2).apply();
    }

    public void setPrefStringSet(Context context, String str, Set set) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().putStringSet(str, set).apply();
    }
}
