/*
 * Reads local device facts: the current IP address, CPU architecture and vendor hints, IMEI, an ID
 * string, user agent, and a file probe for a native library. The methods are independent static
 * helpers with no shared state. Most return null, false or "" when the information is missing or
 * unreadable instead of throwing, though `getLocalIp` and `getUniqueId` call system services
 * directly. `md5` hashes strings into lowercase hex. `isMuMu` combines the library probe result
 * with a caller-supplied emulator name.
 */
package app.device.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.ld.lib_base.application.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

public class DeviceInfo3 {

    //获取本地设备IP (wifi或者移动网络)
    public static String getLocalIp(Context context) {
        // The result depends on the active network type. A mobile connection walks the interfaces,
        // Wi-Fi asks `WifiManager`, and any other type or no connection returns null.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();


        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            //判断是否是移动网络还是Wifi
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                //移动网络
                try {
                    // Returns the first non-loopback IPv4 address on any interface, in enumeration
                    // order, not necessarily the cellular one. If none is found, or a
                    // `SocketException` occurs, control falls through to the final null.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface nif = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = nif.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                //判断wifi网络
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    // `WifiInfo` packs the address with its lowest byte as the first octet, which
                    // is why `intToIp` reads it low byte first.
                    int ipAddress = wifiInfo.getIpAddress();
                    return intToIp(ipAddress);
                }
            }
        }
        return null;
    }

    /**
     * 判断是否x86架构
     */
    public static boolean isX86Cpu() {
        // Checks only the primary ABI string, so any value containing "x86", including "x86_64",
        // counts.
        return Build.CPU_ABI.contains("x86");
    }


    // 获取设备的IMEI号
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {

        // From Android Q onward the method returns null without calling `TelephonyManager`.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }

        String mImei = null;
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyMgr == null) {
                return null;
            }
            // Any exception, for example a missing permission, is swallowed and leaves `mImei`
            // null.
            mImei = mTelephonyMgr.getDeviceId();
        } catch (Exception e) {
        }
        return mImei;
    }

    public static String intToIp(int paramInt) {
        return (paramInt & 255) + "." + (0xFF & paramInt >> 8) + "." + (0xFF & paramInt >> 16) + "." + (0xFF & paramInt >> 24);
    }

    /**
     * 判断是否x86架构(命令)
     */
    public static boolean isX86CpuByShell() {

        String cpuAbi = "";
        try {
            Process process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // If the command prints nothing, `readLine` returns null and `contains` throws. The
            // catch then turns that into false, as it does for any exec failure.
            cpuAbi = bufferedReader.readLine();

            return cpuAbi.contains("x86");

        } catch (Exception e) {
            return false;
        }

    }
    public static String getUniqueId(Context context){
        // Plain string concatenation, so a null `ANDROID_ID` shows up as the text "null" before
        // the serial.
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID)+ Build.SERIAL;
    }

    /**
     * 检测libldutils.so是否存在
     * @return true 已安装
     */
    public static boolean isLdUtilsInstalled() {
        // Only this one fixed path is probed.
        File libldutils = new File("/system/lib/libldutils.so");
        return libldutils.exists();
    }

    /**
     * 判断是否为MuMu模拟器环境（需已安装libldutils.so）
     * @return true MuMu环境
     */
    public static boolean isMuMu(boolean ldUtilsInstalled,String emName) {
        // True only when the probe flag is set and the name equals "MuMu" exactly. The empty check
        // also keeps a null name from reaching `equals`.
        if (ldUtilsInstalled && !TextUtils.isEmpty(emName) && emName.equals("MuMu")) {
            return true;
        }
        return false;
    }

    /***
     * 判断Intel cpu或者AMD
     */
    public static boolean isIntelOrAmdCpu() {
        BufferedReader reader = null;
        try {
            // Scans the file line by line and stops at the first line containing either lowercase
            // substring. Matching is case-sensitive, so only lowercase forms count. Read errors
            // yield false, and the reader is closed in every case.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(("/proc/cpuinfo"))), 1000);
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("intel") || line.toString().contains("amd")) {
                    return true;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    public static String getUserAgent() {
        String userAgent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // Uses the application context. If the WebView default fails, or the API level is
                // below 17, the JVM's `http.agent` property is used instead.
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.Companion.getInstance());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        return userAgent;
    }

    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // `getBytes()` uses the platform default charset.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Each byte becomes two lowercase hex digits; for example, 0x0A gives "a", which
                // is padded to "0a". A full digest yields 32 characters. Null or empty input
                // returns "" before hashing.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
