/*
 * A mutable holder filled by the caller; verify checks it field by field before use, and only
 * transportType has a default.
 */
package com.ld.cloudsdk.entity;

import android.text.TextUtils;

/**
 * What Client.createDevice needs to connect to one cloud phone: its id, the user's uid and token,
 * and the access address and port (for a ToB device these come from Client.queryDeviceAddress).
 */
public class DeviceParam {
    public String deviceId;
    public String uid;
    public String token;
    public String address;
    /**
     * verify accepts only 1 to 65535.
     */
    public int port;
    /** A TransportType value. */
    public int transportType = TransportType.Default.value;

    /**
     * Throws when a field needed for the connection is missing, so no native device is created
     * from an incomplete parameter set.
     */
    public void verify() throws Exception {
        // TextUtils.isEmpty treats null and "" alike; the checks run in field order, so only the
        // first missing field is reported.
        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId was empty!");
        }
        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException("uid was empty!");
        }
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("token was empty!");
        }
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("address was empty!");
        }
        // For example, 0 and 70000 both throw, while 1 and 65535 pass.
        if (port <= 0 || port > 65535) {
            throw new IllegalArgumentException("port was invalid: " + port);
        }
    }
}
