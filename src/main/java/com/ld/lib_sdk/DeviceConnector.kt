/*
 * Builder-style setters collect the device id and the optional address, port and transport type.
 * connect rejects an empty id and a concurrent connect through DeviceConnectManager's pending set,
 * then builds a DeviceParam from the LDCloudSDK singleton. It picks the creation strategy by
 * whether the address is usable. Both strategy callbacks clear the pending mark, and a thrown
 * exception clears it too and reports the failure to DeviceOperationChain directly.
 */
package com.ld.lib_sdk

import com.google.gson.JsonObject
import com.ld.cloudsdk.entity.DeviceParam
import com.ld.cloudsdk.entity.TransportType
import com.ld.lib_sdk.chain.DeviceOperationChain
import com.ld.lib_sdk.log.LdCLoudLog
import com.ld.lib_sdk.manager.DeviceConnectManager
import com.ld.lib_sdk.strategy.CreateBaseDeviceStrategy
import com.ld.lib_sdk.strategy.CreateDeviceStrategy
import com.ld.lib_sdk.strategy.CreateTobDeviceStrategy
import java.util.concurrent.ConcurrentHashMap

/**
 * Connects one cloud phone: creates its device on the shared client with the user's uid and
 * token from LDCloudSDK, and caches it in DeviceManager. With an address and port given the device
 * is created at once; without them its address is queried first (CreateTobDeviceStrategy).
 * The result reaches DeviceOperationChain, which then runs the operations queued for the device.
 */
class DeviceConnector {
    companion object {
        private const val TAG = "DeviceConnector"

        /**
         * Time of the latest address query per device id; a query answer whose time is no longer
         * the cached one belongs to a replaced query and is dropped.
         */
        @JvmField
        val queryDeviceAddressCache = ConcurrentHashMap<String, Long>()
    }

    /**
     * Empty until setDeviceId is called; connect refuses an empty id.
     */
    private var deviceId: String = ""
    private var ip: String? = null
    /**
     * Zero or below counts as no port, which sends connect down the address-query path.
     */
    private var port: Int = 0
    private var transportType: TransportType? = null

    fun setDeviceId(deviceId: String): DeviceConnector {
        this.deviceId = deviceId
        return this
    }

    fun setIp(ip: String?): DeviceConnector {
        this.ip = ip
        return this
    }

    fun setPort(port: Int): DeviceConnector {
        this.port = port
        return this
    }

    /**
     * Without a call, LDCloudSDK's default transport type is used.
     */
    fun setTransportType(transportType: TransportType): DeviceConnector {
        this.transportType = transportType
        return this
    }

    fun connect() {
        // Copied into a local so the callbacks and log lines below use this connect's id, even if
        // setDeviceId is called again afterwards.
        val id = deviceId
        if (id.isEmpty()) {
            LdCLoudLog.e(TAG, "connect: deviceId was empty")
            return
        }
        // One connect per device at a time; the running one reports to the chain.
        if (!DeviceConnectManager.markPending(id)) {
            LdCLoudLog.w(TAG, "connect: $id is connecting")
            return
        }
        val sdk = LDCloudSDK.getInstance()
        val deviceParam = DeviceParam().apply {
            deviceId = id
            uid = sdk.uid
            // Built per device, since the JSON form embeds the device id.
            token = userToken(sdk, id)
            address = ip
            port = this@DeviceConnector.port
            transportType = (this@DeviceConnector.transportType ?: sdk.defaultTransferType).value
        }
        val strategy: CreateDeviceStrategy =
            if (ip.isNullOrEmpty() || port <= 0) CreateTobDeviceStrategy() else CreateBaseDeviceStrategy()
        // Both callbacks only log and clear the pending mark, so a later connect of the same id
        // can start.
        strategy.onSuccess = {
            LdCLoudLog.i(TAG, "connect success:$id")
            DeviceConnectManager.clearPending(id)
        }
        strategy.onFailure = { code, msg ->
            LdCLoudLog.e(TAG, "connect failed:$id, code:$code, msg:$msg")
            DeviceConnectManager.clearPending(id)
        }
        LdCLoudLog.i(TAG, "connect:$id, ip:$ip, port:$port, strategy:${strategy.javaClass.simpleName}")
        try {
            strategy.createDevice(DeviceConnectManager.getClient(), deviceParam)
        } catch (e: Exception) {
            // DeviceParam.verify throws for a missing uid, token or address.
            LdCLoudLog.e(TAG, "connect error:$id, ${e.message}")
            // Cleared here as well, since a throw may skip the strategy's callbacks. The chain
            // learns of the failure directly.
            DeviceConnectManager.clearPending(id)
            DeviceOperationChain.onFailure(id)
        }
    }

    /**
     * The token as the device expects it: raw, or, when LDCloudSDK says tokens are JSON, the uid,
     * token and device id in one JSON object (as DeviceController.updateToken sends it).
     */
    private fun userToken(sdk: LDCloudSDK, deviceId: String): String? {
        val token = sdk.token
        // A null isJsonToken counts as false, so the raw token is sent.
        if (sdk.isJsonToken != true) {
            return token
        }
        val json = JsonObject()
        json.addProperty("uid", sdk.uid)
        json.addProperty("token", token)
        json.addProperty("deviceId", deviceId)
        // Gson writes the properties in the order they were added: uid, then token, then deviceId.
        return json.toString()
    }
}
