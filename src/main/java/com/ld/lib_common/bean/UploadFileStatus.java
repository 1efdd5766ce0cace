/*
 * Stages of one file upload: in progress, succeeded or failed.
 */
package com.ld.lib_common.bean;

public enum UploadFileStatus {
    UPLOADING, UPLOAD_SUCCESS, UPLOAD_FAILED;
}
