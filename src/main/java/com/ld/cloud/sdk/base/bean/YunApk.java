/*
 * Holds one application record from the cloud listing: id, package, path, name, status codes,
 * creation time, md5, icon, file type and size. Each field is read and written through plain
 * getters and setters. isApk is the only logic and decides from the path text alone whether the
 * entry is an APK.
 */
package com.ld.cloud.sdk.base.bean;

import android.text.TextUtils;

/**
 * 应用汇总
 */

public class YunApk {
    public int id;
    public String packageName;
    public String path;
    public String appName;
    public int status;
    /**
     * Kept as text; nothing here parses it as a time.
     */
    public String ctime;
    public int btState;
    public String md5;
    public String icon;
    public int fileType;
    public long size;


    /**
     * Returns false for a null or empty path. Otherwise it is a case-sensitive substring test, so
     * /data/game.apk and /data/game.apk.tmp are both true while /data/GAME.APK is false.
     */
    public boolean isApk() {
        if (!TextUtils.isEmpty(path)) {

            return path.contains(".apk");
        }
        return false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getBtState() {
        return btState;
    }

    public void setBtState(int btState) {
        this.btState = btState;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
