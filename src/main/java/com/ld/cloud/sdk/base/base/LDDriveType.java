package com.ld.cloud.sdk.base.base;

/**
 * Which product the cloud drive screens are shown for; picks layouts, colours and titles.
 */
public enum LDDriveType {
    /** LD cloud phone. */
    LD_CLOUD,
    /** XD cloud phone. */
    LD_XD_CLOUD,
    /** LD cloud app (the default when no config sets a type). */
    LD_YUN_APP
}
