/*
 * Plain enum; each constant names one permission and carries no data.
 */
package com.ld.lib_common.bean

/** The permissions the app explains in a popup before asking for them. */
enum class PopPermission {
    CAMERA,
    INSTALLED_APPS,
    READ_EXTERNAL_STORAGE,
    READ_PHONE_STATE,
    RECORD_AUDIO
}
