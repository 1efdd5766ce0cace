/*
 * Groups the public IP, access port and device id of one device so they travel together. The port
 * is kept as text, exactly as given to the constructor.
 */
package com.ld.lib_base.bean;

/** A device whose preview (screenshot) is ready to be fetched: its address and id. */
public class PreviewImageDeviceBean {
    public String publicIp;
    public String accessPort;
    public String deviceId;

    public PreviewImageDeviceBean(String publicIp, String accessPort, String deviceId) {
        this.publicIp = publicIp;
        this.accessPort = accessPort;
        this.deviceId = deviceId;
    }
}
