/*
 * Resolves ids along a fallback chain: stable id, then machine id, then device id, then android
 * id, then a random hex string. On a phone without the phone-state permission, all of them
 * therefore end up as the android id. The static caches live for the whole process and are never
 * cleared, so the first stored value wins. getStableId, getMnqVersion and getVersionCode use the
 * AccountMgr context and return "" when it is missing. The remaining methods are plain reads of
 * Build, telephony, Wi-Fi and display values that return "" instead of throwing.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ld.sdk.account.utils.FileUtil;
import com.ld.sdk.account.utils.Utils;
import com.ld.sdk.common.tools.pref.UserPreference;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Device identifiers and properties the account SDK sends with its requests. Values that are
 * costly or must stay stable (android id, stable id, machine id) are resolved once and cached;
 * the android id and the stable id are also kept in the device preferences so they survive a
 * restart. On the maker's emulator the ids come from its system properties (ro.product.* / phone.*).
 */
public class DeviceInfo2 {
    /**
     * A cached value counts as unset when it is null, empty or "0" (see isEmpty), except
     * machineId, which is recomputed only while it is null.
     */
    private static String androidId;
    private static String stableId;
    private static String machineId;
    private static String imei;

    private static Context context() {
        return AccountMgr.getInstance().getContext();
    }

    /**
     * Treats "0" like an empty value, so an id property that reads "0" falls through to the next
     * source in each chain.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty() || s.equals("0");
    }

    public static String getAndroidId(Context context) {
        if (!isEmpty(androidId)) {
            return androidId;
        }
        try {
            // The preference is read before the system value, so an id stored on an earlier run
            // wins over the current system one.
            androidId = UserPreference.getDevicePreference().getPrefString(context, "AndroidId", "");
            if (isEmpty(androidId)) {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            if (isEmpty(androidId)) {
                // Last resort: a UUID with its four dashes removed, which leaves 32 hex characters
                // (36 - 4).
                androidId = UUID.randomUUID().toString().replace("-", "");
            }
            // The value is written back each time it is resolved here, which is what keeps a
            // generated UUID the same across restarts.
            UserPreference.getDevicePreference().setPrefString(context, "AndroidId", androidId);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields "" for this call; a later call runs the chain again unless a
            // non-empty value was already cached.
            return "";
        }
        return androidId;
    }

    /** A device id that never changes for this install: machine id, else android id, kept in the preferences. */
    public static String getStableId() {
        if (!isEmpty(stableId)) {
            return stableId;
        }
        Context context = context();
        // Nothing is cached on a null context, so a call made before AccountMgr has a context can
        // still succeed later.
        if (context == null) {
            return "";
        }
        stableId = UserPreference.getDevicePreference().getPrefString(context, "StableId", "");
        if (isEmpty(stableId)) {
            // This branch runs only on the first run: the chain is taken once and its result is
            // pinned in the preferences, so a later change of the machine id does not change the
            // stable id.
            stableId = getMachineId(context);
            if (isEmpty(stableId)) {
                stableId = getAndroidId(context);
            }
            UserPreference.getDevicePreference().setPrefString(context, "StableId", stableId);
        }
        return stableId;
    }

    /** Emulator machine id (ro.product.cmid / phone.mechineid), else the device id. */
    public static String getMachineId(Context context) {
        // Tested against null rather than isEmpty, and getDeviceId never returns null, so the
        // first call's Context and result fix the value for the process, even when it is "".
        if (machineId == null) {
            machineId = Utils.getProperty(context, "ro.product.cmid");
            if (isEmpty(machineId)) {
                machineId = Utils.getProperty(context, "phone.mechineid");
            }
            if (isEmpty(machineId)) {
                machineId = getDeviceId(context);
            }
        }
        return machineId;
    }

    /** The telephony id when the permission is granted, else the android id. */
    public static String getDeviceId(Context context) {
        if (!isEmpty(imei)) {
            return imei;
        }
        try {
            // The IMEI is read only below API 29 and with READ_PHONE_STATE granted; otherwise imei
            // stays unset and the android id is used.
            if (Build.VERSION.SDK_INT < 29 && context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm == null ? null : tm.getDeviceId();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (isEmpty(imei)) {
            imei = getAndroidId(context);
        }
        return imei == null ? "" : imei;
    }

    /** The device part of the request device id: device id, manufacturer, model and machine id. */
    public static String getDeviceInfo(Context context) {
        // Comma-joined; for example, without the permission on a phone it reads
        // "abc,Maker,ModelX,abc", because both the first and the last part are the android id.
        return getDeviceId(context) + "," + getManufacturer() + "," + getModel() + "," + getMachineId(context);
    }

    /** The stable id and the device description, for requests that identify the install. */
    public static String getUuidInfo(Context context) {
        // Same shape as getDeviceInfo; only the first part differs, and it stays fixed once
        // stored.
        return getStableId() + "," + getManufacturer() + "," + getModel() + "," + getMachineId(context);
    }

    public static String getCmid(Context context) {
        return FileUtil.getCmid(context);
    }

    /** The emulator's machine id only (empty on a phone). */
    public static String getDeviceCmid(Context context) {
        // Read fresh on every call with no fallback, unlike getMachineId, so it is "" whenever the
        // property is absent.
        String cmid = Utils.getProperty(context, "ro.product.cmid");
        return cmid == null ? "" : cmid;
    }

    public static String getMnqOpenId(Context context) {
        return FileUtil.getMnqOpenId(context);
    }

    public static String getMnqVersion() {
        Context context = context();
        return context == null ? "" : FileUtil.getMnqVersion(context);
    }

    /** The emulator instance index (phone.index); "" on a phone. */
    public static String getPhoneIndex(Context context) {
        String index = Utils.getProperty(context, "phone.index");
        return index == null ? "" : index;
    }

    /** 1 on the maker's emulator, 0 elsewhere. */
    public static int getEmulatorFlag(Context context) {
        // The context argument is unused; the answer comes from Utils.isLdPlayer alone.
        return Utils.isLdPlayer() ? 1 : 0;
    }

    /** Whether the emulator's system helper library is present. */
    public static boolean hasLdUtilsLib() {
        // Checks both the 32-bit and the 64-bit system library folders.
        return new File("/system/lib/libldutils.so").exists() || new File("/system/lib64/libldutils.so").exists();
    }

    public static String getOaid(Context context) {
        try {
            // Reads the "oaid" key of the "SpUtil" preferences; it is "" when the key is absent or
            // the read throws.
            return context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE).getString("oaid", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getGameMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Throwable e) {
            return "";
        }
    }

    public static Map<String, String> getSimInfo(Context context) {
        Map<String, String> map = new HashMap<>();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Both keys are always present, holding "" when the telephony service is missing or
            // the read fails.
            map.put("simCountry", tm == null ? "" : tm.getSimCountryIso());
            map.put("operator", tm == null ? "" : tm.getSimOperator());
        } catch (Throwable e) {
            map.put("simCountry", "");
            map.put("operator", "");
        }
        return map;
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width before height in pixels, for example "1080*1920"; the order follows the display's
        // current orientation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** The host app's version code. */
    public static String getVersionCode() {
        try {
            Context context = context();
            // Throws when the AccountMgr context is null or the package lookup fails, and both
            // cases end in "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getGameId2() {
        return AccountMgr.getInstance().getGameId();
    }
}
