/*
 * Sets itself as the process-wide instance in onCreate, then starts activity tracking, storage and
 * the SDKs in that order. Every companion accessor returns that one instance, so none of them may
 * be read before onCreate runs. The companion also holds mutable app-wide values that screens read
 * and write directly. A lifecycle callback object registered once here keeps topActivity current.
 */
package com.ld.lib_base.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.work.Configuration
import app.storage.MmkvHelper
import com.ld.lib_common.utils.SdkManageUtils

/**
 * The app's Application: holds the app-wide state that the screens share, sets up storage, runs the
 * SDK start-up of SdkManageUtils (the router among it) and configures WorkManager on demand.
 */
open class BaseApplication : Application(), Configuration.Provider {

    val application: Application
        get() = this

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so code run by storage and SDK set-up can already use the accessors.
        app = this
        // Registered before any activity is created, so the first activity is tracked too.
        registerActivityLifecycleCallbacks(TopActivityTracker)
        MmkvHelper.initialize(this)
        SdkManageUtils.initSdk(this, false)
    }

    /**
     * The default WorkManager configuration, handed over when WorkManager asks for it.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    private object TopActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Both creation and resume claim the top spot, so a new activity counts as on top at
            // once, and returning to an older one puts it back.
            topActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            topActivity = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Cleared only if the destroyed activity is still on top, so destroying a background
            // activity keeps the current one.
            if (topActivity === activity) topActivity = null
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        /**
         * Reading any accessor before onCreate throws UninitializedPropertyAccessException.
         */
        private lateinit var app: BaseApplication

        /** Kotlin reads `instance`; Java calls getInstance(). */
        @get:JvmName("instanceOf")
        val instance: BaseApplication
            get() = app

        /**
         * getInstance, getApp, getsInstance, getApplication and getContext all return the one
         * instance set in onCreate.
         */
        @JvmStatic
        fun getInstance(): BaseApplication = app

        @JvmStatic
        fun getApp(): BaseApplication = app

        @JvmStatic
        fun getsInstance(): BaseApplication = app

        fun getApplication(): Application = app

        @JvmStatic
        fun getContext(): Context = app

        @JvmStatic
        val appContext: Context
            get() = app.applicationContext

        @JvmStatic
        val applicationInstance: Application
            get() = app

        /** The activity in front, for popups that need a window. */
        @JvmStatic
        var topActivity: Activity? = null

        @JvmStatic
        var model: String? = null

        @JvmStatic
        var isEmulator: Boolean = false

        @JvmStatic
        var isCheckUpdate: Boolean = false

        @JvmField
        var XD_QQ_GROUP: String? = null

        @JvmField
        var qqGroupNo: String? = null

        @JvmField
        var honorChannelPass: Int = 0

        @JvmField
        var skip_safety_verify: Boolean = false

        @JvmField
        var totalPhoneNumber: Int = 0

        @JvmField
        var allGroupPhoneNumber: Int = 0

        @JvmField
        var curQuality: Int = 0

        @JvmField
        var curScale: Float = 0f

        @JvmField
        var exchange_virtual_key_uid: String? = null
    }
}
