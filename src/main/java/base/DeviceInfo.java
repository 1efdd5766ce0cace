/*
 * Supplies the Android ID and platform name sent with analytics events, caching the ID for the
 * life of the process.
 */
package base;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * Device identity reported with analytics events.
 */
public class DeviceInfo {
    public static final String PLATFORM_ANDROID = "android";

    private static String deviceId;

    /**
     * The Android ID, read once and kept for the process; "" when it cannot be read.
     */
    public static synchronized String getDeviceId() {
        // An empty cached value is read again, so a failed read is retried on the next call.
        // synchronized stops concurrent first calls from reading twice.
        if (deviceId == null || deviceId.isEmpty()) {
            try {
                deviceId = DeviceUtils.getAndroidID();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (deviceId == null) {
                deviceId = "";
            }
        }
        return deviceId;
    }

    public static String getPlatform() {
        return PLATFORM_ANDROID;
    }
}
