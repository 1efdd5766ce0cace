/*
 * Stores account values in one private SharedPreferences file, passing string values through
 * AesUtil on the way in and out unless the Secure variants are used. getPreferences creates the
 * shared static AesUtil on its first call with a non-null context, so every string accessor
 * fetches the preferences before it touches aesUtil. A null context gives null preferences, and
 * only the string methods check for that.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountSpUtils {
    /**
     * Created lazily in getPreferences and shared by all callers, so it stays null until
     * getPreferences has run with a non-null context.
     */
    public static AesUtil aesUtil;
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "sign";

    public static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        if (aesUtil == null) {
            aesUtil = new AesUtil();
        }
        return context.getSharedPreferences("init_dara_pref", Context.MODE_PRIVATE);
    }

    public static void setIntValue(Context context, String key, int value) {
        Logger.d("set key:" + key + ",value:" + value, "sendLog");
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setStringValue(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the encrypted form. If encryption throws, AesUtil hands back the plain value, and
        // that is stored as it is.
        editor.putString(key, aesUtil.getEncString(value));
        editor.apply();
    }

    public static void setSecureStringValue(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Stored exactly as given, with no AesUtil pass. Read it back with getSecureStringValue,
        // because getStringValue would run the stored text through decryption.
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringValue(Context context, String key) {
        if (getPreferences(context) == null) {
            return "";
        }
        String str = getPreferences(context).getString(key, "");
        // A missing or empty entry returns "" without any decryption attempt.
        if (str == null || str.equals("")) return "";
        return aesUtil.getDesString(str);
    }

    public static String getSecureStringValue(Context context, String key) {
        if (getPreferences(context) == null) {
            return "";
        }
        return getPreferences(context).getString(key, "");
    }

    public static int getIntValue(Context context, String key) {
        // A missing key reads as 0, so a stored 0 and an absent key look the same.
        int value = getPreferences(context).getInt(key, 0);
        Logger.d("get key:" + key + ",value:" + value, "sendLog");
        return value;
    }

    public static void setLongValue(Context c, String key, long value) {
        SharedPreferences.Editor editor = getPreferences(c).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLongValue(Context c, String key) {
        return getPreferences(c).getLong(key, 0);
    }

    public static Boolean getBooleanValue(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setBooleanValue(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
