/*
 * Holds one app or file entry: name, path, checksum, icon, package name, size and status codes,
 * with getter/setter pairs that only read and write the public fields. isApk is the one method
 * with logic, and it decides from the path text alone.
 */
package com.ld.lib_common.bean;

import android.text.TextUtils;

public class YunApk {

    public String appName;
    public String path;
    public String md5;
    public String icon;
    public String packageName;
    public int btState;
    public int status;
    public String ctime;
    public long size;
    /**
     * fileType, status and btState are raw int codes; this class attaches no meaning to them.
     */
    public int fileType;
    public int id;

    public YunApk() {

    }



    /**
     * Returns false for a null or empty path before contains is reached. Otherwise it is a
     * case-sensitive substring test anywhere in the path: "/a/b.apk" and "/a/b.apk.bak" both give
     * true, while "/a/B.APK" gives false.
     */
    public boolean isApk() {
        if (!TextUtils.isEmpty(path)) {
            return path.contains(".apk");
        } else {
            return false;
        }
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getBtState() {
        return btState;
    }

    public void setBtState(int btState) {
        this.btState = btState;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
