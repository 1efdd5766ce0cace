/*
 * Implements the drive module's callbacks. Logging and toasts go to the app's own helpers, and web
 * pages open in whatever app handles the URL. A tapped file with a chosen phone becomes an install
 * request run on a background coroutine. Every outcome of that send, including a missing phone or
 * a thrown error, goes back through LDApi.notifyPush keyed by the file path, so the drive list can
 * update the matching row. The other callbacks do nothing.
 */
package app.drive

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo
import com.ld.cloud.sdk.base.bean.LDPermission
import com.ld.cloud.sdk.base.bean.MineFileRecord
import com.ld.cloud.sdk.base.internal.LdCloudSdkCallBack
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.obdeza.base.BaseHomeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2
import util.ToastUtil

/**
 * What the app does for the cloud drive module: sending a drive file to a phone goes to the
 * service's install request (cph/install), whose answer the drive list shows through
 * LDApi.notifyPush (code 0 installed/pushed, otherwise failed with the service's message).
 */
class DriveCallback : LdCloudSdkCallBack {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later sends still run;
     * Dispatchers.IO keeps the network call off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun log(tag: String, msg: String) {
        Logger2.i(tag, msg)
    }

    override fun onFileBackup(deviceId: String, url: String, list: MutableList<MineFileRecord>?, cloudDiskDeviceInfo: CloudDiskDeviceInfo) {
    }

    override fun onPermissionRequest(ldPermission: LDPermission) {
    }

    override fun onPermissionResult(ldPermission: LDPermission) {
    }

    override fun openFile(activity: Activity?, cloudDiskDeviceInfo: CloudDiskDeviceInfo?, mineFileRecord: MineFileRecord) {
        // A record with no path can be neither sent nor reported, so nothing is notified.
        val path = mineFileRecord.path ?: return
        val deviceId = cloudDiskDeviceInfo?.deviceId
        if (deviceId.isNullOrEmpty()) {
            // Without a phone there is nothing to send the file to.
            LDApi.getInstance().notifyPush(NO_PHONE, path, "no phone chosen")
            return
        }
        val item = JsonObject().apply {
            addProperty("deviceId", deviceId)
            addProperty("path", path)
            addProperty("packageName", mineFileRecord.packageName ?: "")
            addProperty("fileType", mineFileRecord.fileType)
        }
        // The request takes an array of items; here it holds this single file.
        val body = JsonArray().apply { add(item) }
        scope.launch {
            try {
                val reply = BaseHomeModel().cloudApi().installAppsInGroup(body)
                // Success is reported as 0 whatever code the reply carried; otherwise the reply's
                // own code and message pass through, with a null message sent as empty.
                LDApi.getInstance().notifyPush(if (reply.isSuccess) 0 else reply.code, path, reply.msg ?: "")
            } catch (e: Exception) {
                Logger2.w(TAG, "install failed: $e")
                // Network or parse errors still end the send in the list, with NO_ANSWER and the
                // exception message.
                LDApi.getInstance().notifyPush(NO_ANSWER, path, e.message ?: "")
            }
        }
    }

    override fun openWebPage(activity: Activity, title: String, url: String) {
        // ACTION_VIEW hands the URL to whatever app handles it; the title is not used.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The phone's own screen is the one that opened the drive: closing the drive returns to it. */
    override fun showDeviceInfo(activity: Activity, cloudDiskDeviceInfo: CloudDiskDeviceInfo?) {
    }

    override fun showToast(msg: String) {
        ToastUtil.showToast(msg)
    }

    override fun onFinish() {
    }

    companion object {
        private const val TAG = "DriveCallback"

        /** notifyPush code of a send that could not be made (not -2, which means timed out). */
        const val NO_PHONE = -4
        /**
         * Code sent when the install request threw before any answer came.
         */
        const val NO_ANSWER = -5
    }
}
