/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served): the callback of the permission
 * settings page.
 */
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
