/*
 * Gathers device, app and emulator descriptors for the analytics SDK, mostly through reflection on
 * platform or companion-SDK classes and through stored SharedPreferences values. Identifier
 * methods first check the collection switches on LdAnalyticsSdkMgr and
 * shouldSkipSensitiveDeviceIdCollection, and return empty values when those forbid collection.
 * Several results are memoised, either in static fields (game id, SDK version, MAC, library
 * presence) or in the "ldsdk_device_pref_file" preferences (IMEIs, Android ID), so later calls
 * skip the lookup. getDeviceId chains these sources in order: emulator machine id, stored IMEI,
 * stored OAID, then Android ID. Failures are caught and turned into empty, null or default values,
 * except IllegalArgumentException in the two property accessors.
 */
package com.ld.analytics.sdk.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.ld.analytics.sdk.LdAnalyticsSdkMgr;
import com.ld.analytics.sdk.LdApiManager;
import com.sensorsdata.analytics.android.sdk.SALog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceUtils {

    public static final String SDK_VERSION = "1";
    /**
     * Cache for getGameId; empty counts as unresolved, so a failed lookup is retried on the next
     * call.
     */
    public static String mGameId = "";
    /**
     * Cache for getLdSdkVersion, treated the same way: empty means look again.
     */
    public static String mLdSdkVersion = "";
    /**
     * Cache for getMac; because empty counts as unresolved, an empty result is recomputed on every
     * call.
     */
    public static String mAndroidMac = "";//MAC地址

    public static String getGameId() {
        if (mGameId == null || mGameId.isEmpty()) {
            try {
                Class<?> clazz = Class.forName("com.ld.sdk.account.AccountApiImpl");
                // getInstance is static, so the class object passed as receiver is ignored by the
                // reflective invoke.
                Object object = clazz.getMethod("getInstance").invoke(clazz);
                Method method = clazz.getMethod("getGameId");
                method.setAccessible(true);
                // Any failure, including the account class being absent, is swallowed and leaves
                // the cache unchanged.
                mGameId = (String) method.invoke(object);
            } catch (Exception ignored) {
            }
        }

        return mGameId;
    }

    public static String getLdSdkVersion() {
        if (mLdSdkVersion == null || mLdSdkVersion.isEmpty()) {
            try {
                Class<?> clazz = Class.forName("com.ld.sdk.account.api.ApiConfig");
                // Reads the static field with a null receiver; a value that is not a String fails
                // the cast, which is swallowed and leaves the cache empty.
                mLdSdkVersion = (String) clazz.getDeclaredField("VERSION_CODE").get(null);
            } catch (Exception ignored) {
            }
        }

        return mLdSdkVersion;
    }

    public static String getMac(Context context) {
        // Returns "" without touching the cache when MAC collection is off or the sensitive-id
        // guard applies.
        if (!LdAnalyticsSdkMgr.getInstance().isMacCollectionEnabled() || shouldSkipSensitiveDeviceIdCollection()) {
            return "";
        }

        if (mAndroidMac != null && !mAndroidMac.isEmpty()) {
            return mAndroidMac;
        } else {
            String strMac = null;

            try {
                Enumeration localEnumeration = NetworkInterface.getNetworkInterfaces();
                while (localEnumeration.hasMoreElements()) {
                    NetworkInterface localNetworkInterface = (NetworkInterface) localEnumeration.nextElement();
                    // Only the interface named wlan0 is used; it is skipped if it reports no
                    // hardware address.
                    if ("wlan0".equals(localNetworkInterface.getName())) {
                        byte[] arrayOfByte = localNetworkInterface.getHardwareAddress();
                        if (arrayOfByte == null || arrayOfByte.length == 0) {
                            continue;
                        }
                        StringBuilder localStringBuilder = new StringBuilder();
                        byte[] i = arrayOfByte;
                        int j = arrayOfByte.length;

                        for (int m = 0; m < j; ++m) {
                            byte b = i[m];
                            // Each byte becomes two upper-case hex digits plus a colon; Formatter
                            // treats negative bytes as unsigned, so bytes
                            // 0x02,0x00,0x00,0x00,0x00,0xFF give "02:00:00:00:00:FF:" before the
                            // trailing colon is removed below.
                            localStringBuilder.append(String.format("%02X:", Byte.valueOf(b)));
                        }

                        if (localStringBuilder.length() > 0) {
                            localStringBuilder.deleteCharAt(localStringBuilder.length() - 1);
                        }

                        strMac = localStringBuilder.toString();
                        // A value containing 02:00:00:00:00 switches to the factory-address
                        // lookup, which may return "".
                        if (strMac.contains("02:00:00:00:00")) {
                            strMac = getMacFromHardware(context);
                        }

                        mAndroidMac = strMac;
                        return strMac;
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }

            // Reached when no usable wlan0 address was found or enumeration threw; the IP-based
            // result may be null.
            mAndroidMac = getLocalMacAddressFromIp();
            return mAndroidMac;
        }
    }

    /**
     * 根据IP地址获取MAC地址
     */
    public static String getLocalMacAddressFromIp() {
        String strMacAddr = null;
        try {
            //获取本地IP对象
            InetAddress ip = getLocalInetAddress();
            // Finds the interface that owns the chosen local address and reads its hardware
            // address.
            byte[] b = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < b.length; i++) {
                if (i != 0) buffer.append(':');
                // Masking with 0xFF maps a negative byte into 0-255 before hex conversion, e.g.
                // byte -1 becomes "ff".
                String str = Integer.toHexString(b[i] & 0xFF);
                // 0 + str concatenates the text "0", padding single-digit values: 0x0A gives "a",
                // then "0a", and the later upper-casing makes it "0A".
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            //字符转换为大写
            strMacAddr = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }
        // Stays null when any step throws, including when no local address or interface was found.
        return strMacAddr;
    }

    /**
     * 获取本机第一个非回环的IPv4地址
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();//得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // Accepts the first non-loopback address whose text has no colon, which
                    // excludes IPv6 forms; rejected candidates reset ip to null so the outer check
                    // stops only on a match.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }

                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        // null when no interface qualifies or enumeration fails.
        return ip;
    }

    public static String getMacFromHardware(Context context) {
        // Only attempted from API 29; lower levels return "".
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                // The method is found by name on WifiManager and invoked reflectively; any failure
                // is logged and gives "".
                Method getFactoryMacAddressesMethod = WifiManager.class.getDeclaredMethod("getFactoryMacAddresses");
                WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                List<String> macList = (List<String>) getFactoryMacAddressesMethod.invoke(manager);
                if (!macList.isEmpty()) {
                    // The first listed address is taken as the result.
                    return macList.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static boolean checkPermission(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String permission = Manifest.permission.READ_PHONE_STATE;
        boolean permissionGranted =
                packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // From API 29 the result is false whatever the grant, so callers that gate IMEI reads on
        // it skip them there.
        if (Build.VERSION.SDK_INT >= 29) {
            return false;
        } else {
            return permissionGranted;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Map<String, String> getImeiAndMeid(Context context) {
        if (!LdAnalyticsSdkMgr.getInstance().isImeiCollectionEnabled() || shouldSkipSensitiveDeviceIdCollection()) {
            return Collections.emptyMap();
        }

        if (!checkPermission(context)) {
            return Collections.emptyMap();
        }
        // getImei yields entries only when both stored values are non-empty, so this returns the
        // pair saved by an earlier read.
        Map<String, String> imeiAndMeid_map = getImei(context);
        String imei1_tyd = imeiAndMeid_map.get("imei1");
        String imei2_tyd = imeiAndMeid_map.get("imei2");
        if (!TextUtils.isEmpty(imei1_tyd) || !TextUtils.isEmpty(imei2_tyd)) {
            return imeiAndMeid_map;
        }
        Map<String, String> map = new HashMap<String, String>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Looks up getImei(int) reflectively and queries slots 0 and 1; the SIM operator name
            // is added under "name".
            Method method = tm.getClass().getMethod("getImei", int.class);
            map.put("name", tm.getSimOperatorName());
            String imei1 = (String) method.invoke(tm, 0);
            String imei2 = (String) method.invoke(tm, 1);
            map.put("imei1", imei1);
            map.put("imei2", imei2);
            // The saved values are what getImei returns on later calls; apply writes
            // asynchronously.
            SharedPreferences.Editor editor = context.getSharedPreferences("ldsdk_device_pref_file", Context.MODE_PRIVATE).edit();
            editor.putString("AndroidImei1", imei1);
            editor.putString("AndroidImei2", imei2);
            editor.apply();
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // If the reflective call fails the map may be empty or hold only some of its keys.
        return map;
    }

    public static String getDeviceId(Context context) {
        try {
            // The emulator machine id is tried first; null, "" and "0" all count as missing in the
            // checks that follow.
            String deviceId = getMnqMacId(context);
            if (LdAnalyticsSdkMgr.getInstance().isImeiCollectionEnabled()
                    && !shouldSkipSensitiveDeviceIdCollection()
                    && checkPermission(context)
                    && (deviceId == null || deviceId.equals("") || deviceId.equals("0"))) {
                // Only stored IMEIs are consulted here, never a fresh TelephonyManager read; imei1
                // is preferred over imei2.
                Map<String, String> imeiAndMeid_map = getImei(context);
                String imei1 = imeiAndMeid_map.get("imei1");
                String imei2 = imeiAndMeid_map.get("imei2");
                if (!TextUtils.isEmpty(imei1)) {
                    deviceId = imei1;
                } else if (!TextUtils.isEmpty(imei2)) {
                    deviceId = imei2;
                }
            }

            if (deviceId == null || deviceId.equals("") || deviceId.equals("0")) {
                SharedPreferences preferences = context.getSharedPreferences("ldsdk_sputil_pref_file", Context.MODE_PRIVATE);
                // Falls back to an OAID stored under "oaid" in a separate preferences file.
                deviceId = preferences.getString("oaid", "");//设备OAID
            }

            if (deviceId.equals("") || deviceId.equals("0")) {
                // The Android ID is the last source and may itself be null.
                deviceId = DeviceUtils.getAndroidId(context);
            }

            return deviceId;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Any exception along the chain gives "".
        return "";
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode as text; "0" when the package cannot be found.
            return String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "0";
    }

    public static String getOsVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMnqVersion(Context context) {
        // Tries "phone.version" then "ro.product.cversion"; a blank or whitespace-only value
        // counts as missing.
        String mnq_version = getProperty(context, "phone.version");
        if ((mnq_version == null) || mnq_version.trim().equals("")) {
            mnq_version = getProperty(context, "ro.product.cversion");
        }
        return mnq_version;
    }

    public static String getMnqOpenId(Context context) {
        // Same two-key fallback, using the openid properties.
        String mnq_openid = getProperty(context, "phone.openid");
        if ((mnq_openid == null) || mnq_openid.trim().equals("")) {
            mnq_openid = getProperty(context, "ro.product.copenid");
        }
        return mnq_openid;
    }

    public static String getMnqMacId(Context context) {
        // Gated only on the MAC switch, not on the sensitive-id guard, unlike getMac.
        if (!LdAnalyticsSdkMgr.getInstance().isMacCollectionEnabled()) {
            return "";
        }

        // Tries "phone.mechineid" then "ro.product.cmidp", treating blank values as missing.
        String mnq_macid = getProperty(context, "phone.mechineid");
        if ((mnq_macid == null) || mnq_macid.trim().equals("")) {
            mnq_macid = getProperty(context, "ro.product.cmidp");
        }
        return mnq_macid;
    }

    public static String getMnqMultiIndex(Context context) {
        return getProperty(context, "phone.index");
    }

    public static String getMnqMultiNum(Context context) {
        return getProperty(context, "phone.multi_count");
    }

    public static String getProperty(Context context, String key) {
        String value = "";
        String classname = "android.os.SystemProperties";
        try {
            // SystemProperties is loaded through the context's class loader and its static
            // get(String) is invoked reflectively.
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass(classname);
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = new Class[1];
            paramTypes[0] = String.class;

            Method get = SystemProperties.getMethod("get", paramTypes);

            Object[] params = new Object[1];
            params[0] = new String(key);
            value = (String) get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            // IllegalArgumentException reaches the caller; every other failure gives "".
            throw iAE;
        } catch (Exception e) {
            value = "";
        }
        return value;
    }

    public static void setSystemProperties(String prop, String value) throws IllegalArgumentException {
        String classname;
        // API 34 and above use the android.app class, lower levels the android.util one; either is
        // called through a static sendNotifyCommon(String, String).
        if (Build.VERSION.SDK_INT >= 34) {
            classname = "android.app.LdUtils";
        } else {
            classname = "android.util.LdUtils";
        }
        try {
            Class SystemProperties = Class.forName(classname);

            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = String.class;

            Method send = SystemProperties.getMethod("sendNotifyCommon", paramTypes);

            //Parameters
            Object[] params = new Object[2];
            params[0] = new String(prop);
            params[1] = new String(value);
            send.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            // IllegalArgumentException is rethrown; other failures, such as the class being
            // absent, are only logged.
            throw iAE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 0: 未检查, 1: 存在, 2: 不存在
    public static int isExists = 0;

    public static boolean isFileExists() {
        if (isExists == 0) {
            File F = new File("/system/lib/libldutils.so");
            isExists = F.exists() ? 1 : 2;
        }
        return isExists == 1;
    }

    public static String exec(String command) {
        String value = null;
        InputStreamReader in = null;
        BufferedReader reader = null;
        try {
            // Runtime.exec(String) splits the command on whitespace and runs it directly, not
            // through a shell.
            Process process = Runtime.getRuntime().exec(command);
            in = new InputStreamReader(process.getInputStream());
            reader = new BufferedReader(in);
            StringBuilder builder = new StringBuilder();
            String result = null;
            while ((result = reader.readLine()) != null) {
                // Lines are joined without separators, so output "a\nb" becomes "ab".
                builder.append(result);
            }
            value = builder.toString();
        } catch (Throwable e) {
            SALog.i("SA.Exec", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                    SALog.i("SA.Exec", e.getMessage());
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    SALog.i("SA.Exec", e.getMessage());
                }
            }
        }
        // null when the process cannot start or reading fails.
        return value;
    }

    public static String getProp(String name, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> system = Class.forName("android.os.SystemProperties");
            Method get = system.getDeclaredMethod("get", String.class);
            value = (String) get.invoke(system, name);
            // An empty result is replaced by defaultValue, and so is any failure.
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } catch (Throwable e) {
            SALog.i("SA.SystemProperties", e.getMessage());
            value = defaultValue;
        }
        return value;
    }

    public static String getAndroidId(Context context) {
        try {
            // Cached under "AndroidId"; an empty cache triggers a read from the settings provider,
            // whose result is then stored.
            String androidId = context.getSharedPreferences("ldsdk_device_pref_file", Context.MODE_PRIVATE).getString("AndroidId", "");
            if (androidId.equals("")) {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String current_android_id = context.getSharedPreferences("ldsdk_device_pref_file", Context.MODE_PRIVATE).getString("AndroidId", "");
                SharedPreferences.Editor editor = context.getSharedPreferences("ldsdk_device_pref_file", Context.MODE_PRIVATE).edit();
                editor.putString("AndroidId", androidId);
                editor.apply();
            }
            // May be null when the setting has no value.
            return androidId;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getManufacturer() {
        try {
            if (Build.MANUFACTURER != null) {
                // Trimmed and upper-cased; "UNKNOWN" when null or when reading throws.
                return Build.MANUFACTURER.trim().toUpperCase();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }

        return "UNKNOWN";
    }

    public static String getModel() {
        // "UNKNOWN" for null or empty models, otherwise the trimmed model string.
        return TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL.trim();
    }

    public static String getBrand() {
        try {
            if (Build.BRAND != null) {
                return Build.BRAND.trim().toUpperCase();
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }

        return "UNKNOWN";
    }

    public static String getOS() {
        return Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE;
    }

    public static String getHarmonyOSVersion() {
        if (isHarmonyOs()) {
            // Tries the property reflectively first, then runs getprop; non-Harmony devices get
            // null.
            String harmonyOsVersion = DeviceUtils.getProp("hw_sc.build.platform.version", "");
            if (TextUtils.isEmpty(harmonyOsVersion)) {
                harmonyOsVersion = DeviceUtils.exec("getprop hw_sc.build.platform.version");
            }
            return harmonyOsVersion;
        }
        return null;
    }

    public static boolean isHarmonyOs() {
        try {
            // Calls the static getOsBrand reflectively; any failure, including the class being
            // absent, means false.
            Class clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            Object invoke = method.invoke(clz);
            if (invoke == null) {
                return false;
            }
            return "harmony".equalsIgnoreCase(invoke.toString());
        } catch (Throwable e) {
            SALog.i("SA.HasHarmonyOS", e.getMessage());
        }
        return false;
    }

    public static int[] getDeviceSize(Context context) {
        int[] screenSize = new int[2];
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            Display display = wm.getDefaultDisplay();

            int rotation = display.getRotation();
            int dw;
            int dh;
            // API 17+ uses the real display size, API 13-16 getSize, older levels the deprecated
            // width and height.
            if (Build.VERSION.SDK_INT >= 17) {
                Point realSize = new Point();
                display.getRealSize(realSize);
                dw = realSize.x;
                dh = realSize.y;
            } else if (Build.VERSION.SDK_INT >= 13) {
                Point screenSize1 = new Point();
                display.getSize(screenSize1);
                dw = screenSize1.x;
                dh = screenSize1.y;
            } else {
                dw = display.getWidth();
                dh = display.getHeight();
            }

            // Converted to natural orientation, so index 0 is the width as the device is held
            // upright.
            screenSize[0] = getNaturalWidth(rotation, dw, dh);
            screenSize[1] = getNaturalHeight(rotation, dw, dh);
        } catch (Exception ex) {
            // The fallback DisplayMetrics follow the current orientation; with no resources both
            // entries stay 0.
            if (context.getResources() != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                screenSize[0] = dm.widthPixels;
                screenSize[1] = dm.heightPixels;
            }
        }
        return screenSize;
    }

    public static int getNaturalHeight(int rotation, int width, int height) {
        // Rotations 1 and 3 (90 and 270 degrees) swap axes: rotation 1 with width 1920 and height
        // 1080 gives a natural height of 1920.
        return rotation != 0 && rotation != 2 ? width : height;
    }

    public static int getNaturalWidth(int rotation, int width, int height) {
        // Mirror of getNaturalHeight: the same rotation 1 input gives a natural width of 1080.
        return rotation != 0 && rotation != 2 ? height : width;
    }

    public static Map<String, String> getImei(Context context) {
        if (!LdAnalyticsSdkMgr.getInstance().isImeiCollectionEnabled() || shouldSkipSensitiveDeviceIdCollection()) {
            return Collections.emptyMap();
        }

        String imei1 = "";
        String imei2 = "";
        try {
            SharedPreferences preferences = context.getSharedPreferences("ldsdk_device_pref_file", Context.MODE_PRIVATE);
            imei1 = preferences.getString("AndroidImei1", "");
            imei2 = preferences.getString("AndroidImei2", "");
            // Returns empty unless both stored IMEIs are non-empty, so a state with only one saved
            // value yields no map.
            if (TextUtils.isEmpty(imei1) || TextUtils.isEmpty(imei2)) {
                return Collections.emptyMap();
            }

            Map<String, String> imeiAndMeid_map = new HashMap<String, String>();

            imeiAndMeid_map.put("imei1", imei1);
            imeiAndMeid_map.put("imei2", imei2);

            return imeiAndMeid_map;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return Collections.emptyMap();
    }

    public static boolean shouldSkipSensitiveDeviceIdCollection() {
        try {
            // Skips collection only when the app id's string form is "3"; if reading the id
            // throws, nothing is skipped.
            return "3".equals(String.valueOf(LdApiManager.getInstance().getAppId()));
        } catch (Throwable ignored) {
        }

        return false;
    }
}
