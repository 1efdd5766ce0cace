/*
 * Kinds of uploaded file: an APK package, a picture or any other file.
 */
package com.ld.lib_common.bean;

public enum UploadFileType {
    APK, PICTURE,FILE;
}
