/*
 * Checks network state in several independent ways: the system's active-network flag, a ping run
 * on a background thread with a callback, a reachability probe, the system proxy properties, and
 * VPN-like interface names. Only pingHost is asynchronous. The other methods block the calling
 * thread, and isConnectedToInternet can take up to three seconds.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class NetworkChecker {
    /**
     * A single thread serves every ping, so concurrent pingHost calls run one after another, and
     * the callback fires on this thread rather than the caller's.
     */
    public static final Executor sBackgroundExecutor = Executors.newSingleThreadExecutor();

    public interface PingCallback {
        void onResult(boolean isReachable);
    }

    public static boolean isAndroidConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting also treats a network that is still being set up as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static void pingHost(final String host, final PingCallback callback) {
        sBackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A null or empty host reports false without starting a process.
                if (host == null || host.isEmpty()) {
                    callback.onResult(false);
                    return;
                }
                Process ipProcess = null;
                try {
                    // host is passed as a single argument so it cannot add options to the command
                    ipProcess = Runtime.getRuntime().exec(
                            new String[]{"/system/bin/ping", "-c", "1", "-W", "5", host});
                    boolean isSuccess = true;
                    // Process.waitFor with a timeout exists only from API 26. Older devices wait
                    // with no limit and depend on ping's own -W 5 reply timeout.
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (ipProcess.waitFor(5, TimeUnit.SECONDS)) {
                            // ping exits with 0 when a reply arrived, so any other exit code
                            // counts as unreachable.
                            if (ipProcess.exitValue() != 0) {
                                isSuccess = false;
                            }
                            callback.onResult(isSuccess);
                        } else {
                            callback.onResult(false);
                        }
                    } else {
                        if (ipProcess.waitFor() != 0) {
                            isSuccess = false;
                        }
                        callback.onResult(isSuccess);
                    }
                } catch (Exception e) {
                    // A failure to start the process, or an interrupt while waiting, also reports
                    // false.
                    callback.onResult(false);
                }
            }
        });
    }

    /** The host probed for internet access: the system property xd.net.probe, else 8.8.8.8. */
    public static boolean isConnectedToInternet() {
        try {
            // isReachable may use ICMP or fall back to a TCP echo-port attempt. Any throwable,
            // including an unknown host, gives false.
            return InetAddress.getByName(System.getProperty("xd.net.probe", "8.8.8.8")).isReachable(3000);
        } catch (Throwable th) {
        }
        return false;
    }

    public static boolean isSystemProxyEnabled() {
        // Checks only JVM system properties. A proxy host with any value, even an empty one,
        // counts as enabled.
        String httpHost = System.getProperty("http.proxyHost");
        String httpsHost = System.getProperty("https.proxyHost");
        if (httpHost != null || httpsHost != null) {
            return true;
        }
        return false;
    }

    public static boolean isVPNConnected() {
        try {
            // Matches interface names that contain tun, ppp or tap anywhere, ignoring case, so
            // "tun0" and "ppp0" both give true. An error while reading one interface is printed,
            // and the scan moves on to the next.
            Enumeration<NetworkInterface> enumInterfaces = NetworkInterface.getNetworkInterfaces();
            if (enumInterfaces != null) {
                while (enumInterfaces.hasMoreElements()) {
                    NetworkInterface theInterface = enumInterfaces.nextElement();
                    if (theInterface != null) {
                        try {
                            String name = theInterface.getName();
                            if (name != null) {
                                String nameLC = name.toLowerCase();
                                if (nameLC.contains("tun")) {
                                    return true;
                                }
                                if (nameLC.contains("ppp")) {
                                    return true;
                                }
                                if (nameLC.contains("tap")) {
                                    return true;
                                }
                            } else {
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return false;
    }
}
