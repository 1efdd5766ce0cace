package com.ld.cloud.sdk.base.bean;

public enum UploadFileStatus {
    /**
     * Ordinals are parcelled, so keep this order stable.
     */
    UPLOADING,//正在上传
    UPLOAD_SUCCESS,//上传成功
    UPLOAD_FAILED //上传失败

}
