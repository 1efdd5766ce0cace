/*
 * Gathers device identifiers and build details, caching each resolved identifier in a static field
 * so that later calls skip the lookups. Identifiers resolve through fallback chains. getDeviceId
 * tries getMachineId, then the telephony device id, then an "oaid" value in the SpUtil preferences
 * file, then getAndroidId. getMachineId falls back to getImei, which itself ends at getAndroidId.
 * getAndroidId stores a random UUID when no system value exists, which gives the chains a final
 * fallback. Telephony lookups run only when isPhoneStatePermitted returns true.
 */
package app.device.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.AccountMgr;
import com.ld.sdk.account.utils.Utils;
import com.ld.sdk.common.tools.pref.UserPreference;

import deviceid.DeviceIdHelper;

import java.util.UUID;

public class DeviceInfo2 {
    /**
     * The cached ids fill lazily: imei is re-resolved while null, empty or "0"; deviceId and
     * androidId while null or empty; machineId and openId only while null, so an empty result for
     * those two sticks.
     */
    public static String imei;
    public static int cachedInt = -1;
    public static String openId;
    public static String machineId;
    public static String deviceId;
    public static String androidId;
    public static String cachedPhoneId;

    public static int cachedSdkInt;

    public DeviceInfo2() {
    }

    public static boolean isPhoneStatePermitted(Context context) {
        if (Build.VERSION.SDK_INT < 29) {
            // Reads a stored flag only below API 29. From 29 on, this returns false, so the
            // telephony getDeviceId branches are skipped.
            return UserPreference.getDevicePreference().getPrefBoolean(context, "phone_state_permission", false);
        }
        return false;
    }

    public static String getAndroidId(Context context) {
        try {
            // Lookup order is the cached field, then the persisted "AndroidId" preference, then
            // the system setting. Whatever results, including a generated UUID, is written back,
            // so the value stays the same across launches.
            if (androidId == null || androidId.equals("")) {
                androidId = UserPreference.getDevicePreference().getPrefString(context, "AndroidId", "");
                if (androidId.equals("")) {
                    androidId = Settings.System.getString(context.getContentResolver(), "android_id");
                }

                if (androidId == null || androidId.equals("") || androidId.equals("0")) {
                    // A missing or "0" system value is replaced by a random UUID with its dashes
                    // removed, leaving 32 hex characters.
                    androidId = UUID.randomUUID().toString().replace("-", "");
                }

                UserPreference.getDevicePreference().setPrefString(context, "AndroidId", androidId);
            }

            return androidId;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is printed, and the empty string is returned.
            return "";
        }
    }

    public static String getGameId() {
        return AccountMgr.getInstance().getGameId();
    }

    public static String getManufacturer() {
        try {
            return Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDeviceId() {
        if (deviceId == null || deviceId.equals("")) {
            try {
                // The context comes from AccountMgr, not from a parameter. An exception anywhere
                // below is printed, and the method returns whatever deviceId holds at that point,
                // which may be null.
                Context context = AccountMgr.getInstance().getContext();
                deviceId = getMachineId(context);
                if (isPhoneStatePermitted(context) && (deviceId == null || deviceId.equals("") || deviceId.equals("0"))) {
                    deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                }

                if (deviceId == null || deviceId.equals("") || deviceId.equals("0")) {
                    // Reads the "oaid" key from the same "SpUtil" preferences file that
                    // SpUtil.getPrefs opens.
                    deviceId = context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE).getString("oaid", "");
                }

                if (deviceId == null || deviceId.equals("") || deviceId.equals("0")) {
                    deviceId = getAndroidId(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return deviceId;
    }

    public static String getMachineId(Context context) {
        if (machineId == null) {
            try {
                // Two property keys are tried through Utils.getProperty; an empty or failed lookup
                // falls back to getImei.
                machineId = Utils.getProperty(context, "ro.product.cmid");
                if (machineId == null || machineId.equals("")) {
                    machineId = Utils.getProperty(context, "phone.mechineid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (machineId == null || machineId.equals("")) {
                machineId = getImei(context);
            }
        }

        return machineId;
    }

    public static String getOpenId(Context context) {
        if (openId == null) {
            try {
                openId = Utils.getProperty(context, "ro.product.copenid");
                if (openId == null || openId.equals("")) {
                    openId = Utils.getProperty(context, "phone.openid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (openId == null || openId.equals("")) {
                // "100" is used when neither property yields a value, and it is cached like a real
                // one.
                openId = "100";
            }
        }

        return openId;
    }

    public static String getOsVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getImei(Context context) {
        if (imei == null || imei.equals("") || imei.equals("0")) {
            try {
                // Lookup order is the primary id, then the secondary id (each only if
                // DeviceIdHelper reports it readable), then the telephony id when permitted, then
                // the Android id. Each step runs only while the value is still null, empty or "0".
                if (DeviceIdHelper.canReadPrimaryId(context)) {
                    imei = DeviceIdHelper.getPrimaryId(context);
                }

                if ((imei == null || imei.equals("") || imei.equals("0")) && DeviceIdHelper.canReadSecondaryId(context)) {
                    imei = DeviceIdHelper.getSecondaryId(context);
                }

                if (isPhoneStatePermitted(context) && (imei == null || imei.equals("") || imei.equals("0"))) {
                    imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                }

                if (imei == null || imei.equals("") || imei.equals("0")) {
                    imei = getAndroidId(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception, the Android id replaces whatever was found.
                imei = getAndroidId(context);
            }
        }

        // The return value is never null: a null cache becomes an empty string.
        String result = imei;
        if (result == null) {
            result = "";
        }

        return result;
    }

    public static String getModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDeviceIdOrNew() {
        AccountApiImpl accountApi = AccountApiImpl.getInstance();
        // When the account API holds a comma-separated new device id with at least four fields,
        // the fourth field (index 3) is returned. For example, "a,b,c,d" gives "d", while "a,b,c"
        // falls back to getDeviceId.
        if (accountApi != null && !TextUtils.isEmpty(accountApi.getNewDeviceId())) {
            String[] deviceIdArr = accountApi.getNewDeviceId().split(",");
            return deviceIdArr.length > 3 ? deviceIdArr[3] : getDeviceId();
        } else {
            return getDeviceId();
        }
    }

    public static String getOsRelease() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDeviceSummary(Context context) {
        // Joins imei, manufacturer, model and machine id with commas. getMachineId can itself
        // return the imei, so the first and last fields may match.
        return getImei(context) + "," + getManufacturer() + "," + getModel() + "," + getMachineId(context);
    }

    public static String getSdkVersion() {
        try {
            return Build.VERSION.SDK;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
