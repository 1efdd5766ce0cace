/*
 * Enumerates permission kinds; it currently has a single storage entry.
 */
package com.ld.cloud.sdk.base.bean;

public enum LDPermission {
    /**
     * 权限类别
     */
    STORAGE_PERMISSION


}
