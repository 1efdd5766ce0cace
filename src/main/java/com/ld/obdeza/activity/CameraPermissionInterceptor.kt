/*
 * Shows the camera permission explanation popup, then continues with the permission library's
 * default request flow, when used as its permission interceptor.
 */
package com.ld.obdeza.activity

import android.app.Activity
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.ld.lib_common.bean.PopPermission
import app.manager.PermissionPopupManager

class CameraPermissionInterceptor : IPermissionInterceptor {

    override fun launchPermissionRequest(activity: Activity, allPermissions: MutableList<String>, callback: OnPermissionCallback?) {
        // The explanation is triggered first and super then launches the request, so this
        // interceptor only adds the popup.
        PermissionPopupManager.getInstance().showPermissionExplain(PopPermission.CAMERA)
        super.launchPermissionRequest(activity, allPermissions, callback)
    }
}
