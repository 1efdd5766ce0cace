/*
 * Static empty bodies for the DeviceNotifies callbacks, one per event, so an implementation can
 * forward events it ignores. Each takes the listener instance followed by the device id and the
 * event's payload. None reads its arguments or changes any state, so a status, error or kick-out
 * event forwarded here is dropped without a trace. @Keep stops code shrinking from removing or
 * renaming these methods.
 */
package app.notify;

import androidx.annotation.Keep;

import com.ld.cloudsdk.callback.DeviceNotifies;
import com.ld.cloudsdk.entity.CameraStart;
import com.ld.cloudsdk.entity.CameraStop;
import com.ld.cloudsdk.entity.ClipData;
import com.ld.cloudsdk.entity.IMEStatus;
import com.ld.cloudsdk.entity.KickOut;
import com.ld.cloudsdk.entity.RecordStart;
import com.ld.cloudsdk.entity.RecordStop;
import com.ld.cloudsdk.entity.Size;

public final class DeviceNotifiesDefaults {

    @Keep
    public static void $default$onOrientationChange(DeviceNotifies deviceNotifies, long id, int orientation) {
    }

    @Keep
    public static void $default$onScreenChange(DeviceNotifies deviceNotifies, long id, Size size) {
    }

    @Keep
    public static void $default$onImeStatus(DeviceNotifies deviceNotifies, long id, IMEStatus imeStatus) {
    }

    /**
     * code and message are discarded; an implementation that must track device status has to
     * handle them itself.
     */
    @Keep
    public static void $default$onDeviceStatus(DeviceNotifies deviceNotifies, long id, long code, String message) {
    }

    /**
     * A device error forwarded here is silently lost, so implementations that need error handling
     * must override it.
     */
    @Keep
    public static void $default$onDeviceError(DeviceNotifies deviceNotifies, long id, long code, String message) {
    }

    @Keep
    public static void $default$onDeviceReady(DeviceNotifies deviceNotifies, long id) {
    }

    @Keep
    public static void $default$onCameraStart(DeviceNotifies deviceNotifies, long id, CameraStart cameraStart) {
    }

    @Keep
    public static void $default$onCameraStop(DeviceNotifies deviceNotifies, long id, CameraStop cameraStop) {
    }

    @Keep
    public static void $default$onRecordStart(DeviceNotifies deviceNotifies, long id, RecordStart recordStart) {
    }

    @Keep
    public static void $default$onRecordStop(DeviceNotifies deviceNotifies, long id, RecordStop recordStop) {
    }

    /**
     * Forwarding here ignores the kick-out entirely, leaving any session teardown to the
     * implementation.
     */
    @Keep
    public static void $default$onKickOut(DeviceNotifies deviceNotifies, long id, KickOut kickOut) {
    }

    @Keep
    public static void $default$onServerPushMsg(DeviceNotifies deviceNotifies, long id, String message) {
    }

    @Keep
    public static void $default$onCLipData(DeviceNotifies deviceNotifies, long id, ClipData clipData) {
    }
}
