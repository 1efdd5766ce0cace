/*
 * Five constants with no data: the default order, then ascending and descending by time, and by
 * name.
 */
package com.ld.lib_common.bean;

/** The sort choices of a cloud-phone list; DeviceOrderByUtils turns each into the server's order parameter. */
public enum DeviceOrderBy {
    ORDER_BY_DEFAULT,
    ORDER_BY_DEVICE_TIME_ASC,
    ORDER_BY_DEVICE_TIME_DESC,
    ORDER_BY_DEVICE_NAME_ASC,
    ORDER_BY_DEVICE_NAME_DESC
}
