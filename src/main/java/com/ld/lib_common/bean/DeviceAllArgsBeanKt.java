/*
 * Holds one shared int constant, DEVICE_ALL_ARGS_COUNT, equal to 7.
 */
package com.ld.lib_common.bean;

/**
 * 设备操作或动作参数的公共常量
 */
public final class DeviceAllArgsBeanKt {
    public static final int DEVICE_ALL_ARGS_COUNT = 7;
}
