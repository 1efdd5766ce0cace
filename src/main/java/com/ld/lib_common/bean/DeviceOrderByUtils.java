/*
 * Maps a DeviceOrderBy value to a sort code string: the digit picks name (1) or time (2), and a
 * leading minus marks descending.
 */
package com.ld.lib_common.bean;

/**
 * 云机排序参数转换
 */
public final class DeviceOrderByUtils {
    public static final DeviceOrderByUtils INSTANCE = new DeviceOrderByUtils();

    /**
     * null, ORDER_BY_DEFAULT and any unlisted value all give null; for example,
     * ORDER_BY_DEVICE_TIME_DESC gives "-2".
     */
    public static String getDeviceOrderBy(DeviceOrderBy orderBy) {
        if (orderBy == null) {
            return null;
        }
        if (orderBy == DeviceOrderBy.ORDER_BY_DEFAULT) {
            return null;
        }
        if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
            return "2";
        }
        if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC) {
            return "-2";
        }
        if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_NAME_ASC) {
            return "1";
        }
        return orderBy == DeviceOrderBy.ORDER_BY_DEVICE_NAME_DESC ? "-1" : null;
    }
}
