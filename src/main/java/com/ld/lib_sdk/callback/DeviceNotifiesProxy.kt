/*
 * Adapts the cloud SDK's DeviceNotifies interface to three lambdas for one device id. Ready,
 * kick-out and device-error notifications are logged and then forwarded. Status, recording,
 * camera, clipboard, IME, screen-size and orientation notifications are only logged. The
 * deviceHandle argument is ignored throughout, and every log line names the device by the id given
 * at construction.
 */
package com.ld.lib_sdk.callback

import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.IMEStatus
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop
import com.ld.cloudsdk.entity.Size
import com.ld.lib_sdk.log.LdCLoudLog

/**
 * The device notifications of one device while it is being created: ready, kicked out and error
 * go to the given handlers, the rest are only logged.
 */
class DeviceNotifiesProxy(
    private val deviceId: String,
    private val onReady: () -> Unit,
    private val onKickOut: (KickOut) -> Unit,
    private val onDeviceError: (Long, String?) -> Unit
) : DeviceNotifies {
    /**
     * A constant tag shared by every instance; the device id goes into each message instead.
     */
    private val tag = "DeviceNotifiesProxy"

    override fun onServerPushMsg(deviceHandle: Long, msg: String) {
        LdCLoudLog.i(tag, "onServerPushMsg:$deviceId, msg:$msg")
    }

    override fun onDeviceReady(deviceHandle: Long) {
        LdCLoudLog.i(tag, "onDeviceReady:$deviceId")
        // Logged before the handler runs, so the line appears even when the handler throws.
        onReady()
    }

    override fun onKickOut(deviceHandle: Long, kickOut: KickOut) {
        LdCLoudLog.i(tag, "onKickOut:$deviceId, reason:${kickOut.reason}")
        // The KickOut object is passed on unchanged; only its reason is logged.
        onKickOut.invoke(kickOut)
    }

    override fun onDeviceError(deviceHandle: Long, code: Long, msg: String?) {
        LdCLoudLog.e(tag, "onDeviceError:$deviceId, code:$code, msg:$msg")
        // The code and message pass through as given, and msg may be null.
        onDeviceError.invoke(code, msg)
    }

    override fun onDeviceStatus(deviceHandle: Long, status: Long, msg: String?) {
        // Status changes are not forwarded, so the handlers learn nothing from them.
        LdCLoudLog.i(tag, "onDeviceStatus:$deviceId, status:$status, msg:$msg")
    }

    override fun onRecordStart(deviceHandle: Long, recordStart: RecordStart) {
        LdCLoudLog.i(tag, "onRecordStart:$deviceId")
    }

    override fun onRecordStop(deviceHandle: Long, recordStop: RecordStop) {
        LdCLoudLog.i(tag, "onRecordStop:$deviceId")
    }

    override fun onCameraStart(deviceHandle: Long, cameraStart: CameraStart) {
        LdCLoudLog.i(tag, "onCameraStart:$deviceId")
    }

    override fun onCameraStop(deviceHandle: Long, cameraStop: CameraStop) {
        LdCLoudLog.i(tag, "onCameraStop:$deviceId")
    }

    override fun onCLipData(deviceHandle: Long, clipData: ClipData) {
        LdCLoudLog.i(tag, "onCLipData:$deviceId")
    }

    override fun onImeStatus(deviceHandle: Long, imeStatus: IMEStatus) {
        LdCLoudLog.i(tag, "onImeStatus:$deviceId")
    }

    override fun onScreenChange(deviceHandle: Long, size: Size) {
        LdCLoudLog.i(tag, "onScreenChange:$deviceId, $size")
    }

    override fun onOrientationChange(deviceHandle: Long, orientation: Int) {
        LdCLoudLog.i(tag, "onOrientationChange:$deviceId, orientation:$orientation")
    }
}
