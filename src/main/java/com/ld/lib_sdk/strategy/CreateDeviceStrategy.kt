/*
 * Base of the device-creation strategies. Callers set the two nullable callbacks before calling
 * createDevice, and subclasses report the result through them.
 */
package com.ld.lib_sdk.strategy

import com.ld.cloudsdk.Client
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.entity.DeviceParam

/**
 * How a device is created on a client. The result is reported once: onSuccess with the cached
 * device, or onFailure with the error code (null when there is none) and a message.
 */
abstract class CreateDeviceStrategy {
    var onSuccess: ((Device) -> Unit)? = null
    var onFailure: ((Long?, String?) -> Unit)? = null

    abstract fun createDevice(client: Client, deviceParam: DeviceParam)
}
