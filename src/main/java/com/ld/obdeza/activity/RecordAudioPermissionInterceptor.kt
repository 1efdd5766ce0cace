/*
 * Shows the record-audio permission explanation popup, then continues with the permission
 * library's default request flow, when used as its permission interceptor.
 */
package com.ld.obdeza.activity

import android.app.Activity
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.ld.lib_common.bean.PopPermission
import app.manager.PermissionPopupManager

class RecordAudioPermissionInterceptor : IPermissionInterceptor {

    override fun launchPermissionRequest(activity: Activity, allPermissions: MutableList<String>, callback: OnPermissionCallback?) {
        // The explanation is triggered first and super then launches the request, so this
        // interceptor only adds the popup.
        PermissionPopupManager.getInstance().showPermissionExplain(PopPermission.RECORD_AUDIO)
        super.launchPermissionRequest(activity, allPermissions, callback)
    }
}
