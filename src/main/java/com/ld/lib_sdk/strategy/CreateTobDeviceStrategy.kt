package com.ld.lib_sdk.strategy

import android.os.SystemClock
import com.ld.cloudsdk.Client
import com.ld.cloudsdk.callback.QueryDeviceAddressCallback
import com.ld.cloudsdk.entity.DeviceParam
import com.ld.lib_sdk.DeviceConnector
import com.ld.lib_sdk.chain.DeviceOperationChain
import com.ld.lib_sdk.log.LdCLoudLog

class CreateTobDeviceStrategy : CreateBaseDeviceStrategy() {
    private val tag = "CreateTobDeviceStrategy"
    private val queryDeviceAddressTime by lazy {
        SystemClock.elapsedRealtime()
    }

    override fun createDevice(client: Client, deviceParam: DeviceParam) {
        LdCLoudLog.i(tag, "createDevice deviceId:${deviceParam.deviceId}")
        LdCLoudLog.i(tag, "cache  queryDeviceAddressTime:$queryDeviceAddressTime")
        DeviceConnector.queryDeviceAddressCache.put(deviceParam.deviceId.toString(), queryDeviceAddressTime)
        client.queryDeviceAddress(
            deviceParam.deviceId,
            deviceParam.uid,
            deviceParam.token,
            object : QueryDeviceAddressCallback {
                override fun onDeviceAddress(code: Long, msg: String?, ip: String?, port: Int) {
                    val cacheQueryTime = DeviceConnector.queryDeviceAddressCache.get(deviceParam.deviceId)
                    LdCLoudLog.i(
                        tag,
                        "deviceId:${deviceParam.deviceId},cacheQueryTime:$cacheQueryTime,queryDeviceAddressTime:$queryDeviceAddressTime"
                    )
                    // A newer query for this device has replaced this one
                    if (cacheQueryTime != null && cacheQueryTime != queryDeviceAddressTime) {
                        LdCLoudLog.e(tag, "deviceId:${deviceParam.deviceId},cacheQueryTime!=queryDeviceAddressTime")
                        return
                    }
                    DeviceConnector.queryDeviceAddressCache.remove(deviceParam.deviceId)
                    val logStr = "queryDeviceAddress result - deviceId:${deviceParam.deviceId}, code:$code, msg:$msg, ip:$ip, port:$port"
                    if (code != 0L) {
                        LdCLoudLog.e(tag, "Failed: $logStr")
                        onFailure?.invoke(code, msg)
                        DeviceOperationChain.onFailure(deviceParam.deviceId)
                    } else {
                        LdCLoudLog.i(tag, "Success: $logStr")
                        deviceParam.apply {
                            address = ip
                            this.port = port
                        }
                        super@CreateTobDeviceStrategy.createDevice(client, deviceParam)
                    }
                }
            })
    }

}
