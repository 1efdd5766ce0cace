/*
 * Declares the callbacks for events of a remote device. Each callback takes the long handle of the
 * device it concerns. The events are readiness, being kicked out, error and status codes with
 * optional messages, record and camera start and stop, clipboard data, input-method status, screen
 * size and orientation changes, and raw server push messages.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.entity.CameraStart;
import com.ld.cloudsdk.entity.CameraStop;
import com.ld.cloudsdk.entity.ClipData;
import com.ld.cloudsdk.entity.IMEStatus;
import com.ld.cloudsdk.entity.KickOut;
import com.ld.cloudsdk.entity.RecordStart;
import com.ld.cloudsdk.entity.RecordStop;
import com.ld.cloudsdk.entity.Size;

public interface DeviceNotifies {
    @Keep
    void onServerPushMsg(long deviceHandle, @NonNull String msg);

    @Keep
    void onDeviceReady(long deviceHandle);

    @Keep
    void onKickOut(long deviceHandle, @NonNull KickOut kickOut);

    @Keep
    void onDeviceError(long deviceHandle, long code, @Nullable String msg);

    @Keep
    void onDeviceStatus(long deviceHandle, long status, @Nullable String msg);

    @Keep
    void onRecordStart(long deviceHandle, @NonNull RecordStart recordStart);

    @Keep
    void onRecordStop(long deviceHandle, @NonNull RecordStop recordStop);

    @Keep
    void onCameraStart(long deviceHandle, @NonNull CameraStart cameraStart);

    @Keep
    void onCameraStop(long deviceHandle, @NonNull CameraStop cameraStop);

    @Keep
    void onCLipData(long deviceHandle, @NonNull ClipData clipData);

    @Keep
    void onImeStatus(long deviceHandle, @NonNull IMEStatus imeStatus);

    @Keep
    void onScreenChange(long deviceHandle, @NonNull Size size);

    @Keep
    void onOrientationChange(long deviceHandle, int orientation);
}
