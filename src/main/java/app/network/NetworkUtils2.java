/*
 * Static helpers that inspect the active network through ConnectivityManager, TelephonyManager and
 * WifiManager. Each check fetches the active NetworkInfo itself, so nothing is cached and results
 * reflect the moment of the call. getNetworkTypeName and getNetworkTypeLabel classify by calling
 * isNetworkConnected, then isWifi, is2G, is4G and is3G in that order, relying on that order
 * because is3G accepts any connected mobile network. Most methods catch exceptions, print them and
 * fall back to a neutral value such as false, 0, "nonet" or "UNKNOWN".
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 网络状态相关的工具方法
 */
public class NetworkUtils2 {

    /**
     * Public mutable flag shared process-wide, true unless some caller changes it.
     */
    public static boolean enabled = true;

    /**
     * Unlike most helpers this method catches nothing, so exceptions from the system services
     * reach the caller.
     */
    public static boolean isUnicomMobileNetwork(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Wi-Fi or no active network returns false before the SIM is consulted.
        if (networkInfo == null || networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return false;
        }
        // A connection whose extra info names a WAP proxy also returns false.
        if (NetworkUtils2.isWapProxy(context)) {
            return false;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String providerName = telephonyManager.getSimOperator();
        // The operator is compared as text, so getSimOperator must return exactly "46001"; an
        // empty or different string gives false.
        long operator1 = 46001;
        return String.valueOf(operator1).equals(providerName);
    }

    public static String getNetworkTypeName(Context context) {
        try {
            ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager gives "none", whereas a disconnected network gives
            // "nonet".
            if (mConnectivity == null) {
                return "none";
            }

            // 检测网络可用性
            if (!isNetworkConnected(context)) {
                return "nonet";
            }

            // Order matters: is3G is true for every connected mobile network, so it is tried last.
            // Example: an LTE connection fails is2G, passes is4G and yields "4g"; an HSPA
            // connection fails both and reaches is3G for "3g".
            if (isWifi(context)) {
                return "wifi";
            } else if (is2G(context)) {
                return "2g";
            } else if (is4G(context)) {
                return "4g";
            } else if (is3G(context)) {
                return "3g";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when connected but neither Wi-Fi nor mobile, or after a caught exception.
        return "nonet";
    }

    public static String getMacAddress2(Context context) {
        try {
            // Any Throwable, such as a null WifiInfo, is swallowed silently and yields an empty
            // string, as does a missing WifiManager.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                return wifiInfo.getMacAddress();
            }
            return "";
        } catch (Throwable e) {
        }
        return "";
    }

    public static String getNetworkTypeLabel(Context context) {
        try {
            // Same classification chain as getNetworkTypeName, with upper-case labels and
            // "UNKNOWN" for every failure or unmatched case.
            ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivity == null) {
                return "UNKNOWN";
            }

            // 检测网络可用性
            if (!isNetworkConnected(context)) {
                return "UNKNOWN";
            }

            if (isWifi(context)) {
                return "WIFI";
            } else if (is2G(context)) {
                return "3G";
            } else if (is4G(context)) {
                return "4G";
            } else if (is3G(context)) {
                return "3G";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "UNKNOWN";
    }

    /**
     * 网络类型code
     * 0: 未知
     * 1：WIFI
     * 2：GPRS/CDMA/EDGE
     * 3: 其他移动网络
     */
    public static int getNetworkTypeCode(Context context) {
        try {
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Unlike the name and label methods, no isConnected check is made: any active
            // NetworkInfo is classified.
            NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return 1;
                }
                // The subtype test comes before the mobile test, so a GPRS, CDMA or EDGE link
                // returns 2 rather than 3; any other mobile subtype returns 3.
                if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS || networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA ||
                        networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE) {
                    return 2;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return 3;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No active network, an unmatched type, or an exception all give 0.
        return 0;
    }

    /**
     * 检测当前网络是否为2G
     */
    public static boolean is2G(Context context) {
        boolean mobile2G = false;

        // The manager is fetched outside the try, but a null one fails inside it at
        // getActiveNetworkInfo, so the result is false.
        ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo activeNetInfo = mConnectivity.getActiveNetworkInfo();
            // Only a mobile network qualifies, and its subtype must be one of the five listed
            // values.
            if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int networkType = activeNetInfo.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        mobile2G = true;
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return mobile2G;
    }

    public static boolean is4G(Context context) {
        boolean mobile4G = false;

        ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo activeNetInfo = mConnectivity.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int networkType = activeNetInfo.getSubtype();
                // LTE is the only subtype counted; other mobile subtypes leave the result false.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        mobile4G = true;
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return mobile4G;
    }

    /**
     * 检测当前是否连接着移动网络
     */
    public static boolean is3G(Context context) {
        boolean mobile3G = false;

        ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo activeNetInfo = mConnectivity.getActiveNetworkInfo();
            // Any connected mobile network returns true whatever its subtype, so this overlaps
            // is2G and is4G and callers test it after them.
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                switch (activeNetInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        mobile3G = true;
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return mobile3G;
    }

    /**
     * 判断网络是否连上了
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivity != null) {
                NetworkInfo activeNetInfo = mConnectivity.getActiveNetworkInfo();
                // Requires both an active network and isConnected; an active but still connecting
                // network counts as not connected.
                if (activeNetInfo != null && activeNetInfo.isConnected()) {
                    result = true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 判断网络是否是漫游
     */
    public static boolean isRoaming(Context context) {
        boolean isRoaming = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null) {
                    // Roaming is asked of TelephonyManager only when the active network is mobile;
                    // Wi-Fi always reports false.
                    if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (tm != null) {
                            isRoaming = tm.isNetworkRoaming();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return isRoaming;
    }

    /**
     * 判断网络是否走wap代理
     */
    public static boolean isWapProxy(Context context) {
        boolean isWapProxy = false;
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return isWapProxy;
            }
            // Matches only the exact substrings "wap" or "WAP", so mixed case such as "Wap" does
            // not count; a null extra info throws, is caught, and yields false.
            isWapProxy = (info.getExtraInfo().contains("wap") || info.getExtraInfo().contains("WAP"));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return isWapProxy;
    }

    /**
     * 检测当前网络是否Wifi
     */
    public static boolean isWifi(Context context) {
        boolean isWifi = false;

        ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = null;
        try {
            activeNetInfo = mConnectivity.getActiveNetworkInfo();
            // A disconnected or absent network returns false before the type is checked.
            if (activeNetInfo == null || !activeNetInfo.isConnected()) {
                return isWifi;
            }
            isWifi = ConnectivityManager.TYPE_WIFI == activeNetInfo.getType();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return isWifi;
    }
}
