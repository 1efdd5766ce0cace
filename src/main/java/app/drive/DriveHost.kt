/*
 * A process-wide object that installs the drive module's LDConfig once and then opens its screen.
 * configure builds the config only while LDApi has none. It wires in a DriveCallback, the REST
 * base from HostConfig and an object storage account read from system properties. Every later call
 * only refreshes uid and token. openCloudDisk always runs configure first, so the drive screen
 * starts with the current account.
 */
package app.drive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import account.UserManager
import app.host.HostConfig
import com.ld.cloud.sdk.base.LDConfig
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.obs.Obs
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity

/**
 * The app's side of the cloud drive module: gives the module its settings (the app's REST base,
 * the drive look of this app (LD_XD_CLOUD), the signed-in account) and opens the drive screen.
 */
object DriveHost {

    /**
     * Sets the drive module up on first use; every call copies the current account (uid, token)
     * into it, as the drive's requests carry them.
     */
    @JvmStatic
    @Synchronized
    fun configure(context: Context) {
        // Together with @Synchronized, this null check builds the config only once, even when
        // several threads call at the same time.
        if (LDApi.config == null) {
            LDApi.setConfig(
                LDConfig.Builder()
                    .setBaseUrl(HostConfig.getBaseUrl())
                    .setLdDriveType(LDDriveType.LD_XD_CLOUD)
                    .setLdCloudSdkCallback(DriveCallback())
                    .setObs(objectStorage())
                    .setNotificationIcon(context.applicationInfo.icon)
                    .build()
            )
        }
        val user = UserManager.getInstance()
        // A null uid or token becomes an empty string; since both are set on every call, after
        // sign-out the module gets empty values instead of the previous user's.
        LDApi.getInstance().setUid(user.userId ?: "")
        LDApi.getInstance().setToken(user.token ?: "")
    }

    /**
     * The object storage account of the uploads, from the system properties xd.obs.endpoint,
     * xd.obs.ak, xd.obs.sk and xd.obs.bucket (this host's way of pointing the app at a stand-in,
     * as xd.api.base does for the REST service); null when no endpoint is set, and uploads then
     * fail. The service's credential exchange (com.ld.obdeza.obs.ObsCredentialManager) is not
     * joined: it needs the service's RSA private key to answer.
     */
    private fun objectStorage(): Obs? {
        val endpoint = System.getProperty("xd.obs.endpoint")
        // A blank or missing endpoint means no Obs is built; the other three properties default to
        // empty strings.
        if (endpoint.isNullOrBlank()) {
            return null
        }
        return Obs(
            System.getProperty("xd.obs.ak", ""),
            System.getProperty("xd.obs.sk", ""),
            endpoint,
            System.getProperty("xd.obs.bucket", "")
        )
    }

    /**
     * Opens the drive screen; with a phone (deviceInfo) a tap on a file sends it to that phone.
     */
    @JvmStatic
    fun openCloudDisk(activity: Activity, deviceInfo: CloudDiskDeviceInfo?) {
        // configure only reads the app icon id from this context.
        configure(activity.applicationContext)
        val intent = Intent(activity, CloudDiskActivity::class.java)
        if (deviceInfo != null) {
            // The cast picks the Parcelable overload of putExtra; without a phone no extra is set.
            intent.putExtra("skip_disk_device_info", deviceInfo as Parcelable)
        }
        activity.startActivity(intent)
    }
}
