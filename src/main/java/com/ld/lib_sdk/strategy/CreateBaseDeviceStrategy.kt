/*
 * Creates a cloud device through the client and wires its notifications into the device cache, the
 * per-device operation queue and this strategy's success or failure callbacks. The device returned
 * by createDevice is cached in DeviceManager. onReady releases queued actions and reports the
 * cached device. A kick-out or device error destroys and uncaches the device, clears the chain's
 * in-flight mark and reports failure.
 */
package com.ld.lib_sdk.strategy

import com.ld.cloudsdk.Client
import com.ld.cloudsdk.entity.DeviceParam
import com.ld.lib_sdk.callback.DeviceNotifiesProxy
import com.ld.lib_sdk.chain.DeviceOperationChain
import com.ld.lib_sdk.log.LdCLoudLog
import com.ld.lib_sdk.manager.DeviceManager

open class CreateBaseDeviceStrategy: CreateDeviceStrategy() {

    private val tag: String = "CreateBaseDeviceStrategy"


    override fun createDevice(client: Client, deviceParam: DeviceParam) {
        LdCLoudLog.i(tag, "createDevice:${deviceParam.deviceId}")
        LdCLoudLog.i(tag, "client ${client}, create device address :" + deviceParam.address)
        LdCLoudLog.i(tag, "client ${client}, create device port :" + deviceParam.port)
        // The token value is not written to the log.
        LdCLoudLog.i(tag, "client ${client}, create device token :<hidden>")
        LdCLoudLog.i(tag, "client ${client}, create device uid :" + deviceParam.uid)
        LdCLoudLog.i(tag, "client ${client}, create device DeviceId :" + deviceParam.deviceId)

        // 创建并获取设备引用
        val device = client.createDevice(
            deviceParam, DeviceNotifiesProxy(
                deviceParam.deviceId,
                onReady = {
                    DeviceOperationChain.onReady(deviceParam.deviceId)
                    val device = DeviceManager.INSTANCE.getDevice(deviceParam.deviceId)
                    if (device != null){
                        LdCLoudLog.i(tag, "create device success:${deviceParam.deviceId}")
                        // Success hands over the instance read from DeviceManager at ready time.
                        onSuccess?.invoke(device )
                    }else{
                        // Reached when no device is cached for this id at ready time; failure is
                        // then reported with a null code.
                        LdCLoudLog.e(tag, "create device failed:${deviceParam.deviceId},device is null")
                        onFailure?.invoke(null,"device创建成功，但获取时发生异常")
                    }
                },
                onKickOut = { kickOut ->
                    LdCLoudLog.e(tag, "kickout:${deviceParam.deviceId}")
                    // 清理失败的 device
                    val device = DeviceManager.INSTANCE.getDevice(deviceParam.deviceId)
                    device?.destroy()
                    DeviceManager.INSTANCE.removeDevice(deviceParam.deviceId)
                    DeviceOperationChain.onFailure(deviceParam.deviceId)
                    when(kickOut.reason){
                        // Reasons 0, 1, 3 and 4 are only logged here; every kick-out reason then
                        // reaches the same failure report, with the reason widened to Long.
                        0,1 ,3,4->{
                            LdCLoudLog.e(tag, "kickout retry:${deviceParam.deviceId}")
                        }
                    }
                    onFailure?.invoke(kickOut.reason.toLong(),"设备被踢")
                },
                onDeviceError = { errorCode, errorMsg ->
                    LdCLoudLog.e(tag, "onDeviceError:${deviceParam.deviceId}, errorCode: $errorCode, errorMsg: $errorMsg")
                    // 清理失败的 device
                    val device = DeviceManager.INSTANCE.getDevice(deviceParam.deviceId)
                    device?.destroy()
                    DeviceManager.INSTANCE.removeDevice(deviceParam.deviceId)
                    DeviceOperationChain.onFailure(deviceParam.deviceId)

                    onFailure?.invoke(errorCode,errorMsg)
                }
            ))
        // Caching happens after createDevice returns; the onReady lookup and the chain's flush
        // both read the device from this cache.
        LdCLoudLog.i(tag, "cacheDevice deviceId ${deviceParam.deviceId}, device: $device")
        // 缓存设备
        DeviceManager.INSTANCE.cacheDevice(deviceParam.deviceId, device)
    }
}
