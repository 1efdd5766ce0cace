/*
 * A process-wide singleton with two independent pieces of state: a lazily created Client shared by
 * every device, and a concurrent set of device ids with a connect in flight. DeviceConnector calls
 * markPending before connecting and clearPending on every outcome. clearAll empties the set
 * without touching the client.
 */
package com.ld.lib_sdk.manager

import com.ld.cloudsdk.Client
import com.ld.cloudsdk.ClientAPI
import com.ld.cloudsdk.entity.ClientParam
import com.ld.lib_sdk.LDCloudSDK
import com.ld.lib_sdk.log.LdCLoudLog
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the native client that all devices are created on, and the ids of devices whose connect
 * is under way, so a second connect of the same device waits for the first one's result.
 */
object DeviceConnectManager {
    private const val TAG = "DeviceConnectManager"

    /**
     * Used as a set; the stored value is always true.
     */
    private val pending = ConcurrentHashMap<String, Boolean>()

    @Volatile
    private var client: Client? = null

    /**
     * The shared client, created on first use with LDCloudSDK's app key and client type.
     */
    @Synchronized
    fun getClient(): Client {
        client?.let { return it }
        val param = ClientParam().apply {
            appKey = LDCloudSDK.getInstance().appkey
            clientType = LDCloudSDK.getInstance().clientType
        }
        LdCLoudLog.i(TAG, "create client, clientType:${param.clientType}")
        return ClientAPI.createCLient(param).also { client = it }
    }

    /**
     * Marks a connect of deviceId as started; false when one is already under way.
     */
    fun markPending(deviceId: String): Boolean {
        // putIfAbsent is atomic, so when two calls race for the same id exactly one gets true.
        val first = pending.putIfAbsent(deviceId, true) == null
        LdCLoudLog.i(TAG, "markPending:$deviceId, first:$first")
        return first
    }

    fun isPending(deviceId: String): Boolean = pending.containsKey(deviceId)

    fun clearPending(deviceId: String) {
        LdCLoudLog.i(TAG, "clearPending:$deviceId")
        pending.remove(deviceId)
    }

    fun clearAll() {
        LdCLoudLog.i(TAG, "clearAll")
        pending.clear()
    }
}
