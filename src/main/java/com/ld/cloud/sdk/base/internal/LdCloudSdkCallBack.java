package com.ld.cloud.sdk.base.internal;

import app.callback.CloudDiskListener;

/**
 * The host app's hooks for the cloud drive, as set in LDConfig (toast, web page, file open, ...).
 */
public interface LdCloudSdkCallBack extends CloudDiskListener {
}
