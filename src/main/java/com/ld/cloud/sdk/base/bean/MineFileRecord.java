/*
 * Mutable row model with a getter and setter for every field. Values that describe the stored file
 * sit beside state the screen keeps for the row: fileType may be rewritten by the list screen,
 * btState tracks the row's button and isCheck its checked mark. Nothing is validated here, so any
 * value passed to a setter is kept as given.
 */
package com.ld.cloud.sdk.base.bean;

/**
 * One file of the user's cloud drive as listed by file/mine. fileType: 1 app, 2 picture, 3 file
 * (the list screen refines 3 into 1, 4, 2 or 5 by extension); btState is the row's install/push
 * button state; status 2 marks a file that is no longer available.
 */
public class MineFileRecord {
    private String id;
    private String appName;
    private String fileName;
    private String packageName;
    private String version;
    private String md5;
    private String icon;
    private String path;
    /**
     * Boxed, like status below, so an absent value stays null; unboxing getSize() or getStatus()
     * into a primitive then throws NullPointerException.
     */
    private Long size;
    private Integer status;
    /**
     * Kept as the string received; no date parsing happens here.
     */
    private String ctime;
    /**
     * Primitive, so an unset fileType or btState reads as 0, which matches none of the listed type
     * values.
     */
    private int fileType;
    private int btState;
    private boolean isCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getBtState() {
        return btState;
    }

    public void setBtState(int btState) {
        this.btState = btState;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }
}
