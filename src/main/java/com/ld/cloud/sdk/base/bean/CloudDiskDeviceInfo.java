package com.ld.cloud.sdk.base.bean;

import java.io.Serializable;

/**
 * The cloud phone a cloud drive screen works for (install or push targets).
 */
public class CloudDiskDeviceInfo implements Serializable {
    public String deviceId;

    public CloudDiskDeviceInfo() {
    }

    public CloudDiskDeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
