/*
 * Runs actions against a device that may not be connected yet. When DeviceManager already holds
 * the device, execute runs the action at once. Otherwise it queues the action under the device id
 * and starts at most one DeviceConnector per id. onReady then drains that queue against the cached
 * device, while onFailure only drops the in-flight mark so that a later execute can connect again.
 * Two concurrent maps hold this per-id state, and clear or clearAll reset both of them.
 */
package com.ld.lib_sdk.chain

import android.util.Log
import com.ld.lib_sdk.DeviceConnector
import com.ld.lib_sdk.bean.DeviceInfo
import com.ld.lib_sdk.log.LdCLoudLog
import com.ld.lib_sdk.manager.DeviceManager
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.JvmStatic

object DeviceOperationChain {
    private const val TAG = "DeviceOperationChain"
    /**
     * The size check happens before adding: with 11 actions already queued, the 12th call empties
     * the queue and leaves only itself in it.
     */
    private const val QUEUE_LIMIT = 10

    private val pending = ConcurrentHashMap<String, Queue<DeviceAction>>()
    /**
     * An entry exists only while a connect for that id is pending; its presence, not its value,
     * blocks a second connect.
     */
    private val inFlight = ConcurrentHashMap<String, Boolean>()

    @JvmStatic
    fun execute(deviceInfo: DeviceInfo, action: DeviceAction) {
        DeviceManager.INSTANCE.getDevice(deviceInfo.deviceId)?.let { device ->
            LdCLoudLog.i(TAG, "get cache device:${deviceInfo.deviceId}")
            action.run(device)  // 同步执行
            return
        }

        // putIfAbsent keeps one queue per id when two callers race; the caller that loses adopts
        // the queue already stored.
        val queue = (pending[deviceInfo.deviceId] ?: run {
            val created: Queue<DeviceAction> = ConcurrentLinkedQueue()
            val existing = pending.putIfAbsent(deviceInfo.deviceId, created)
            LdCLoudLog.i(TAG, "put if absent :${deviceInfo.deviceId}")
            if (existing != null) {
                LdCLoudLog.i(TAG, "put  absent existing :${deviceInfo.deviceId}")
                existing
            } else {
                created
            }
        }).apply {
            LdCLoudLog.w(TAG, "queue size:" + this.size)
            if (size > QUEUE_LIMIT) {
                clear()
                LdCLoudLog.w(TAG, "queue is full:${deviceInfo.deviceId}")
            }
            add(action)
        }

        // Only the caller that inserts the mark starts a connect; later calls just queue until
        // onReady or onFailure removes the mark.
        if (inFlight.putIfAbsent(deviceInfo.deviceId, true) == null) {
            LdCLoudLog.i(TAG, "DeviceConnector created - deviceId: ${deviceInfo.deviceId}, " +
                "DeviceOperationChain - deviceId: ${deviceInfo.deviceId}, ip: ${deviceInfo.ip}, port: ${deviceInfo.port}")
            DeviceConnector()
                .setDeviceId(deviceInfo.deviceId)
                .apply {
                    deviceInfo.ip?.let { setIp(it) }
                    deviceInfo.port?.let { setPort(it.toInt()) }
                }
                .connect()
        }
    }

    /**
     * 设备就绪后调用，执行排队中的操作
     */
    fun onReady(deviceId: String) {
        LdCLoudLog.i(TAG, "onReady:$deviceId")
        inFlight.remove(deviceId)
        flush(deviceId)
    }

    fun onFailure(deviceId: String) {
        LdCLoudLog.e(TAG, "onFailure:$deviceId")
        // The queue is kept, so its actions run after the next successful connect started by
        // execute.
        inFlight.remove(deviceId)
    }

    private fun flush(deviceId: String) {
        LdCLoudLog.i(TAG, "flush:$deviceId")
        // Without a cached device nothing runs, and the queue stays in place.
        val device = DeviceManager.INSTANCE.getDevice(deviceId) ?: run {
            LdCLoudLog.i(TAG, "device is null:$deviceId")
            return
        }
        val q = pending[deviceId] ?: run {
            LdCLoudLog.i(TAG, "queue is null:$deviceId")
            return
        }
        Log.i(TAG, "queue size:${q.size},deviceId:$deviceId")
        var action: DeviceAction?
        while (q.poll().also { action = it } != null) {
            // A throwing action does not stop the remaining actions from running.
            try {
                LdCLoudLog.i(TAG, "flush run:$deviceId")
                action?.run(device)
            } catch (t: Throwable) {
            }
        }
        if (q.isEmpty()) {
            LdCLoudLog.i(TAG, "flush remove queue:$deviceId")
            // The two-argument remove drops the map entry only if it still maps to this same queue
            // instance.
            pending.remove(deviceId, q)
        }
    }

    @JvmStatic
    fun clear(deviceId: String) {
        LdCLoudLog.i(TAG, "clear:$deviceId")
        pending.remove(deviceId)
        inFlight.remove(deviceId)
    }

    @JvmStatic
    fun clearAll() {
        LdCLoudLog.i(TAG, "clear all")
        pending.clear()
        inFlight.clear()
    }
}
