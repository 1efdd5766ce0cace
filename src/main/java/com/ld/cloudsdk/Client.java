/*
 * Wraps a native client: the constructor gets a handle from the library, and that handle is passed
 * into each Device made here and into the device-address query.
 */
package com.ld.cloudsdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ld.cloudsdk.callback.DeviceNotifies;
import com.ld.cloudsdk.callback.QueryDeviceAddressCallback;
import com.ld.cloudsdk.entity.ClientParam;
import com.ld.cloudsdk.entity.DeviceParam;

public class Client {
    public final long handle;

    public Client(ClientParam clientParam) {
        // The one-element array is an out-parameter that nativeAdd writes the handle into; Java
        // zero-fills it, so handle stays 0 if nothing is written.
        long[] handleBuffer = new long[1];
        nativeAdd(clientParam, handleBuffer);
        this.handle = handleBuffer[0];
    }

    public Device createDevice(@NonNull DeviceParam deviceParam, DeviceNotifies notifies) throws Exception {
        // verify() runs first, so any exception it throws propagates before a native device is
        // created.
        deviceParam.verify();
        return new Device(handle, deviceParam, notifies);
    }

    public long queryDeviceAddress(@NonNull String deviceId, @NonNull String uid, @NonNull String token, QueryDeviceAddressCallback callback) {
        // TextUtils.isEmpty is true for null or zero length; the first empty argument is logged
        // and returns 2 without reaching native code.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.error("queryDeviceAddress", "deviceId was empty!");
            return 2L;
        }
        if (TextUtils.isEmpty(uid)) {
            Logger.error("queryDeviceAddress", "uid was empty!");
            return 2L;
        }
        if (TextUtils.isEmpty(token)) {
            Logger.error("queryDeviceAddress", "token was empty!");
            return 2L;
        }
        return nativeQueryDeviceAddress(handle, deviceId, uid, token, callback);
    }

    public static native int nativeAdd(@NonNull ClientParam clientParam, @NonNull long[] handle);

    public static native int nativeQueryDeviceAddress(
            long clientHandle,
            @NonNull String deviceId,
            @NonNull String uid,
            @NonNull String token,
            QueryDeviceAddressCallback callback);
}
