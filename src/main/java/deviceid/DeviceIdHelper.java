/*
 * Offers a permission check and a read for each of two IMEI slots. The getters read slot 0 and
 * slot 1 through TelephonyManager, and callers are expected to ask the matching canRead method
 * first. Both checks run the same test, since the version and permission rules do not differ by
 * slot.
 */
package deviceid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The phone's hardware ids (IMEI of the first and second slot). Android 10 and later keep them from
 * apps, and earlier versions only with the phone-state permission.
 */
public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    private static boolean canRead(Context context) {
        // Both conditions must hold: the device runs below Android 10 (API 29), and
        // READ_PHONE_STATE is granted at run time.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canReadPrimaryId(Context context) {
        return canRead(context);
    }

    public static boolean canReadSecondaryId(Context context) {
        return canRead(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPrimaryId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the telephony service is absent. The SuppressLint only silences lint, so the
        // permission must still be checked before calling.
        return tm == null ? null : tm.getImei(0);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSecondaryId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getImei(1);
    }
}
