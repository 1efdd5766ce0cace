/*
 * Two null-safe string checks: getModel trims Build.MODEL, and isValid rejects null and strings of
 * only white space, so "  " is not valid.
 */
package device;

import android.os.Build;
import android.text.TextUtils;

/**
 * Small device and value checks.
 */
public class DeviceUtils {

    /** The device model, "" when the build does not give one. */
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim();
    }

    /** True when the value holds more than white space. */
    public static boolean isValid(String value) {
        return value != null && !TextUtils.isEmpty(value.trim());
    }
}
