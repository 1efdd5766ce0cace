/*
 * Each level carries its android.util.Log priority, which is used when lines fall back to logcat.
 */
package com.ld.lib_sdk.bean

import android.util.Log

/** Level of a line that the cloud SDK logs through LdCloudLogger. */
enum class LdCloudLogLevel(val priority: Int) {
    DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR)
}
