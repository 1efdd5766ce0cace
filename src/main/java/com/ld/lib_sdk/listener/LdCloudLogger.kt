/*
 * Implementations receive every LdCLoudLog line with its level and tag, in place of logcat.
 */
package com.ld.lib_sdk.listener

import com.ld.lib_sdk.bean.LdCloudLogLevel

/** Receives the cloud SDK's log lines (SdkManageUtils hands them to Logger2). */
interface LdCloudLogger {
    fun onLog(level: LdCloudLogLevel, tag: String, message: String)
}
