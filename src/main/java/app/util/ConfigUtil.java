/*
 * Reads the host app's manifest meta-data. metaData fetches the bundle on every call, and
 * getString and getConfigValue turn one entry into trimmed text. getDrawable separately loads the
 * app's launcher icon.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * Reads the login SDK's configuration from the host app's manifest meta-data (QQAPPID,
 * WECHATAPPID, the login-button keys, ...). A missing key or an unreadable manifest gives "".
 */
public class ConfigUtil {

    private static Bundle metaData(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Any failure, such as the package not being found, gives a null bundle, which
            // getString maps to "".
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            return null;
        }
    }

    /** The meta-data value of [key] as text (numbers included), "" when missing. */
    public static String getString(Context context, String key) {
        Bundle bundle = metaData(context);
        if (bundle == null || key == null) {
            return "";
        }
        // Bundle.get returns the value in whatever type the manifest value was parsed as, so
        // numeric values reach String.valueOf as numbers: an integer 123 becomes "123".
        Object value = bundle.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    /**
     * Another name for getString.
     */
    public static String getConfigValue(Context context, String key) {
        return getString(context, key);
    }

    /** The host app's launcher icon, null when it cannot be loaded. */
    public static Drawable getDrawable(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            return activity.getPackageManager().getApplicationIcon(activity.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }
}
