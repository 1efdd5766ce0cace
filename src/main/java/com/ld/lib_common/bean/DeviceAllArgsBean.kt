/*
 * Mutable holder whose fields all start empty: count at 0 and every value null. Until a check
 * stores its value, that value reads as null.
 */
package com.ld.lib_common.bean

/**
 * The results of a self-diagnosis so far: how many checks have answered ([count], complete at
 * [DeviceAllArgsBeanKt.DEVICE_ALL_ARGS_COUNT]) and the values that decide the verdict; null
 * where a check failed.
 */
class DeviceAllArgsBean {
    var count: Int = 0
    var deviceStatusCode: Int? = null
    var rtt: Int? = null
    var loss: Int? = null
    var memRatio: Int? = null
    var ioRatio: Int? = null
}
