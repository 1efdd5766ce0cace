/*
 * Keeps one int in a private SharedPreferences file, written with apply and read back with a
 * fallback that the caller supplies.
 */
package app.pay.support;

import android.content.Context;

/** Remembers the pay way the user paid with last, so the pay page can offer it first next time. */
public final class PayPrefs {
    private static final String PREFS = "pay_prefs";
    private static final String KEY_DEFAULT_WAY = "default_pay_way";

    private PayPrefs() {
    }

    public static void setDefaultWay(Context context, int payType) {
        // apply writes to disk in the background; a getDefaultWay later in the same process
        // already sees the new value from memory.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_DEFAULT_WAY, payType).apply();
    }

    /** The way saved last, or fallback when none is. */
    public static int getDefaultWay(Context context, int fallback) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_DEFAULT_WAY, fallback);
    }
}
