/*
 * Four level helpers all funnel into log. log reads the logger from the LDCloudSDK singleton on
 * every call, so setting or clearing the logger takes effect from the next line.
 */
package com.ld.lib_sdk.log

import android.util.Log
import com.ld.lib_sdk.LDCloudSDK
import com.ld.lib_sdk.bean.LdCloudLogLevel

/**
 * Log of the cloud SDK wrapper: each line goes to the LdCloudLogger set on LDCloudSDK, or to
 * logcat while none is set.
 */
object LdCLoudLog {

    @JvmStatic
    fun d(tag: String, message: String) = log(LdCloudLogLevel.DEBUG, tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = log(LdCloudLogLevel.INFO, tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = log(LdCloudLogLevel.WARN, tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = log(LdCloudLogLevel.ERROR, tag, message)

    private fun log(level: LdCloudLogLevel, tag: String, message: String) {
        val logger = LDCloudSDK.getInstance().ldCloudLogger
        if (logger != null) {
            logger.onLog(level, tag, message)
        } else {
            // Uses the level's Log priority; for example, WARN prints at Log.WARN.
            Log.println(level.priority, tag, message)
        }
    }
}
