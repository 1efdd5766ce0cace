package com.ld.cloud.sdk.base.bean;

/**
 * Ordinals are parcelled in UploadFileInfo; add new constants only at the end.
 */
public enum UploadFileType {
    APK,//apk文件
    PICTURE,//图片文件
    FILE //普通文件
}
