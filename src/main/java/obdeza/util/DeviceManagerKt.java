/*
 * Looks up a Device in a DeviceManager. The int overload turns the id into its decimal string and
 * delegates to the string lookup, whose result may be null.
 */
package obdeza.util;

import com.ld.cloudsdk.Device;
import com.ld.lib_sdk.manager.DeviceManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceManagerKt {
    @Nullable
    public static final Device findDevice(@NotNull DeviceManager deviceManager, int id) {
        return findDeviceById(deviceManager, String.valueOf(id));
    }

    @Nullable
    public static final Device findDeviceById(@NotNull DeviceManager deviceManager, @NotNull String deviceId) {
        return deviceManager.getDevice(deviceId);
    }
}
