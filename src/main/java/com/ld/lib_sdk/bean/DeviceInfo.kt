package com.ld.lib_sdk.bean

/**
 * A device to run an operation on (DeviceOperationChain): its id and, when known, the address and
 * port to connect to it; without them the address is queried first.
 */
data class DeviceInfo(
    val deviceId: String,
    val ip: String?,
    val port: Int?
)
