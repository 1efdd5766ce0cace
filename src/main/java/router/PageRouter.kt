package router

import android.content.Context
import app.navigation.ActivityRouter

/** The group management page (make, rename and delete groups), opened from the filter popup. */
object PageRouter {
    @JvmStatic
    fun open(context: Context) {
        ActivityRouter.openDevicesManage()
    }
}
