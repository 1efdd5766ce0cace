/*
 * Keeps one shared map from device id to Device and controls when cached devices are destroyed.
 * Callers reach it through INSTANCE. getDevice only reads, and cacheDevice overwrites any earlier
 * entry for the same id. Each removal path calls DeviceConnectManager first, then destroys the
 * device, then drops the map entry. clearAll also resets DeviceOperationChain after the map is
 * emptied.
 */
package com.ld.lib_sdk.manager;

import android.text.TextUtils;

import com.ld.cloudsdk.Device;
import com.ld.lib_sdk.chain.DeviceOperationChain;
import com.ld.lib_sdk.log.LdCLoudLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备管理类，负责统一管理设备实例的缓存和生命周期
 * 该类提供线程安全的设备实例管理功能，支持单设备和批量操作
 *
 * @property TAG 日志标签
 * @property deviceCache 设备实例缓存容器，使用ConcurrentHashMap确保线程安全
 */
public final class DeviceManager {
    public static final String TAG = "DeviceManager";
    public static final DeviceManager INSTANCE = new DeviceManager();

    /**
     * Static, so every caller shares this one map. ConcurrentHashMap rejects null keys and values,
     * so a null id or device throws NullPointerException here and in the methods below.
     */
    public static final ConcurrentHashMap<String, Device> deviceCache = new ConcurrentHashMap<>();

    /**
     * 获取指定设备ID的实例
     *
     * @param deviceId 设备唯一标识符
     * @return Device 返回设备实例，如果不存在则返回null
     */
    public Device getDevice(String deviceId) {
        // Returns null for an unknown id; the lookup is logged on every call, hit or miss.
        Device device = deviceCache.get(deviceId);
        LdCLoudLog.INSTANCE.i(TAG, "[DeviceManager]::getDevice: " + deviceId);
        return device;
    }

    /**
     * 缓存设备实例
     *
     * @param deviceId 设备唯一标识符
     * @param device   要缓存的设备实例
     */
    public void cacheDevice(String deviceId, Device device) {
        // put replaces an existing Device for the same id without destroying the old one.
        deviceCache.put(deviceId, device);
        LdCLoudLog.INSTANCE.i(TAG, "[DeviceManager]::cacheDevice: " + deviceId);
    }


    /**
     * 移除指定设备ID的实例
     *
     * @param deviceId 要移除的设备唯一标识符
     */
    public void removeDevice(String deviceId) {
        LdCLoudLog.INSTANCE.i(TAG, "[DeviceManager]::removeDevice id: " + deviceId);
        DeviceConnectManager.INSTANCE.clearPending(deviceId);
        Device removeDevive = deviceCache.get(deviceId);
        if (removeDevive != null) {
            removeDevive.destroy();
        }
        deviceCache.remove(deviceId);
    }

    /**
     * 批量移除多个设备实例
     *
     * @param deviceIds 多个设备ID，以逗号分隔
     */
    public void batchRemoveDevice(String deviceIds) {
        if (deviceIds == null || TextUtils.isEmpty(deviceIds)) {
            return;
        }
        // 负数limit保留末尾的空片段
        String[] ids = deviceIds.split(",", -1);
        // Ids are not trimmed, so "a, b" removes the entries "a" and " b".
        for (String removeId : ids) {
            LdCLoudLog.INSTANCE.i(TAG, "[DeviceManager]::batchRemoveDevice id: " + removeId);
            DeviceConnectManager.INSTANCE.clearPending(removeId);
            Device removeDevive = deviceCache.get(removeId);
            if (removeDevive != null) {
                removeDevive.destroy();
            }
            deviceCache.remove(removeId);
        }
    }


    /**
     * 清空所有缓存的设备实例
     * 同时清理设备连接管理器和操作队列
     */
    public void clearAll() {
        LdCLoudLog.INSTANCE.i(TAG, "[DeviceManager]::clearAll");
        DeviceConnectManager.INSTANCE.clearAll();
        Set<Map.Entry<String, Device>> entries = deviceCache.entrySet();
        for (Map.Entry<String, Device> itemEntry : entries) {
            Device originDevice = itemEntry.getValue();
            originDevice.destroy();
        }
        deviceCache.clear();
        DeviceOperationChain.clearAll();
    }
}
