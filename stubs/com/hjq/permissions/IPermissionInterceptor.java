/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served): the interceptor that runs before
 * the system request. The default request asks the system for the permissions not yet held and
 * reports the outcome to the callback.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        XXPermissions.requestNow(activity, allPermissions, callback);
    }
}
