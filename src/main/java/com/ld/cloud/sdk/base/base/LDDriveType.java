package com.ld.cloud.sdk.base.base;

/**
 * Which product the cloud drive screens are shown for; picks layouts, colours and titles.
 */
public enum LDDriveType {
    /** A cloud phone app with the plain drive look. */
    LD_CLOUD,
    /** This cloud phone app: the drive's own layouts and colours. */
    LD_XD_CLOUD,
    /** A cloud app (the default when no config sets a type). */
    LD_YUN_APP
}
