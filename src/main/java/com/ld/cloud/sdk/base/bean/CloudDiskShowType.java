/*
 * Two-value mode; enums serialize by constant name, which fits a Serializable fragment argument.
 */
package com.ld.cloud.sdk.base.bean;

/**
 * How the cloud drive file list is shown: browsing (a tap pushes or installs the file on the phone)
 * or choosing files to delete. Passed to CloudDiskFragment as a Serializable argument.
 */
public enum CloudDiskShowType {
    SHOW_CLOUD_DISK,
    DELETE_CLOUD_DISK
}
