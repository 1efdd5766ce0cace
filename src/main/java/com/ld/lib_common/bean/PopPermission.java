package com.ld.lib_common.bean;

/** The permissions the app explains in a popup before asking the system (PermissionPopupManager). */
public enum PopPermission {
    CAMERA,
    RECORD_AUDIO,
    READ_PHONE_STATE,
    READ_EXTERNAL_STORAGE,
    INSTALLED_APPS
}
