/*
 * Puts file uploads on ObsClientHelper's shared executor and forwards error logging and client
 * closing to the same helper, so callers never reach it directly. uploadWithListener returns at
 * once, and the task does its work on the pool.
 */
package com.ld.cloud.sdk.drive.service;

import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import app.upload2.ApkUploadTask;
import app.upload2.UploadListener;
import upload.ObsClientHelper;

/**
 * Entry point of the object-storage uploads: runs upload tasks on the shared pool of
 * ObsClientHelper with its OBS settings (taken from LDApi's Obs on first use), and gives the
 * tasks the helper's error logging and client closing.
 */
public final class UploadFactory {
    /**
     * volatile, together with the double check below, makes the one instance visible to every
     * thread; the lock is taken only while instance is still null.
     */
    private static volatile UploadFactory instance;

    private UploadFactory() {
    }

    public static UploadFactory getInstance() {
        if (instance == null) {
            synchronized (UploadFactory.class) {
                if (instance == null) {
                    instance = new UploadFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Queues the upload of the file (and its icon, when it has one) on the pool; the listener
     * gets the progress and, with the filled-in URLs or an error, the completion.
     */
    public void uploadWithListener(UploadFileInfo info, UploadListener<UploadFileInfo> listener) {
        ObsClientHelper helper = ObsClientHelper.getInstance();
        // Each call builds a new task with the helper's current config.
        ObsClientHelper.executor.execute(new ApkUploadTask(helper.config, info, listener));
    }

    public void logObsException(ObsException e) {
        ObsClientHelper.getInstance().logError(e);
    }

    public void closeClient(ObsClient client) {
        ObsClientHelper.getInstance().closeClient(client);
    }
}
