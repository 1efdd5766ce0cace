package com.ld.obdeza.bean;

/**
 * Bulk actions that can be applied to a cloud phone.
 */
public enum ObdeZaOperate {
    RESTART, // 重启
    RESET // 重置
}
