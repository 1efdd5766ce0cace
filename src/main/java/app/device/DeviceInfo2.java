/*
 * Implements the Device service by reading the serial number, device token and device UUID from
 * DeviceProperties, one value per method.
 */
package app.device;

import app.properties.DeviceProperties;

import com.volcengine.onekit.service.Device;

public class DeviceInfo2 implements Device {

    public String a() {
        return DeviceProperties.getSerialNumber();
    }

    public String b() {
        return DeviceProperties.getDeviceToken();
    }

    public String c() {
        return DeviceProperties.getDeviceUuid();
    }
}
