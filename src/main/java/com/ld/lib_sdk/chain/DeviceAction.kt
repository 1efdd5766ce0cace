/*
 * A fun interface, so a lambda can supply the operation to run against a Device.
 */
package com.ld.lib_sdk.chain

import com.ld.cloudsdk.Device

/**
 * An operation on a connected device, run by DeviceOperationChain once the device is cached.
 */
fun interface DeviceAction {
    fun run(device: Device)
}
