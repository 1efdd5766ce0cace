package com.ld.lib_common.bean;

/**
 * 设备消息 args 对应的 type 类型值
 */
public final class DeviceArgBeanKt {
    //设备自检参数
    public static final int DIAGNOSIS_DEVICE_ARGS = 1;
    //设备自检状态参数
    public static final int DIAGNOSIS_DEVICE_STATUS = 2;
}
