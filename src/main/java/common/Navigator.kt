/*
 * Opens the system's application-details screen for this package, where the user can change its
 * permissions.
 */
package common

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.ld.lib_base.application.BaseApplication

/** System screens the app opens. */
object Navigator {
    /** This app's page in the system settings (to grant a denied permission). */
    @JvmStatic
    fun openAppSettings() {
        val context = BaseApplication.getContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        // Starting an activity from a context that is not an activity requires NEW_TASK; with it,
        // the call works whatever context BaseApplication supplies.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
