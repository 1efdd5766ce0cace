package com.ld.lib_common.bean;

/**
 * 枚举类标识对话框的类型
 */
public enum SelectDialogType {
    /**
     * Changes the cloud phone's hardware mode.
     */
    CHANGE_DEVICE_TYPE,// 修改云手机的硬件模式
    /**
     * Moves from a higher configuration to a lower one.
     */
    HIGH_TO_LOW_TYPE;// 高配降低低配
}
