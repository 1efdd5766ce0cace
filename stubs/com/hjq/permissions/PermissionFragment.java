/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served): the library's request fragment.
 * Here launch asks the system at once, as the stand-in's default request does.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.ArrayList;

public final class PermissionFragment {
    private PermissionFragment() {
    }

    public static void launch(Activity activity, ArrayList<String> permissions,
                              IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        XXPermissions.requestNow(activity, permissions, callback);
    }
}
