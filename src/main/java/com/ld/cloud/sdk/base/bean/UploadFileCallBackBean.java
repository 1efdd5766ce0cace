/*
 * Progress report: the three-argument constructor sets status, percent and path, while
 * errorMessage and mUploadFileInfo stay null until written through their public fields. The
 * getters only read.
 */
package com.ld.cloud.sdk.base.bean;

/**
 * One upload progress report: status, percent done, the path of the file (tags), and when it
 * ended the file and any error message. Sent as JSON in the worker's progress data.
 */
public class UploadFileCallBackBean {
    public UploadFileStatus mUploadFileStatus;
    /**
     * Percent done; the code here keeps any int and does not limit it to 0 to 100.
     */
    public int currentProgress;
    /** Local path of the file being uploaded. */
    public String tags;
    public String errorMessage;
    public UploadFileInfo mUploadFileInfo;

    /**
     * Leaves the status null and the progress 0.
     */
    public UploadFileCallBackBean() {
    }

    public UploadFileCallBackBean(UploadFileStatus status, int currentProgress, String tags) {
        this.mUploadFileStatus = status;
        this.currentProgress = currentProgress;
        this.tags = tags;
    }

    public UploadFileStatus getUploadFileStatus() {
        return mUploadFileStatus;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public String getTags() {
        return tags;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public UploadFileInfo getUploadFileInfo() {
        return mUploadFileInfo;
    }
}
