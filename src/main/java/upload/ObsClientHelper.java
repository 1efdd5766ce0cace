/*
 * Keeps one process-wide OBS helper with its settings and a thread pool. The first getInstance
 * call fixes the settings, taking them from HwConfigFactory when none are given, and the
 * constructor then builds the pool. logError writes the details of an ObsException to LogUtils,
 * and closeClient shuts an ObsClient while swallowing any failure.
 */
package upload;

import com.ld.cloud.sdk.drive.service.HwConfigFactory;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.ui2.LogUtils;

import app.upload2.ObsSettings;
import app.upload2.ThreadFactoryBuilder;

/**
 * OBS 功能助手
 *
 */
public class ObsClientHelper {
    public static ObsClientHelper instance;
    public static final Object instanceLock = new Object();
    /**
     * Static, yet reassigned by every constructor call, so the pool built for the newest instance
     * replaces the earlier reference.
     */
    public static ExecutorService executor;
    /**
     * As an instance field initialiser, this runs before the constructor body, so the factory is
     * ready when the pool is created.
     */
    public final ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("ld-pool-%d").build();
    public ObsSettings config;

    public static ObsClientHelper getInstance() {
        return getInstance(null);
    }

    /**
     * settings 为null时，使用默认配置
     */
    public static ObsClientHelper getInstance(ObsSettings settings) {
        // The second null check inside the lock means getInstance constructs at most once.
        // Settings passed on any later call are ignored because the instance already exists.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ObsClientHelper(settings);
                }
            }
        }
        return instance;
    }

    public ObsClientHelper(ObsSettings settings) {
        if (settings == null) {
            config = new ObsSettings();
            // Each value is read once from the HwConfigFactory singleton at construction; later
            // changes there do not reach this config.
            config.accessKey = HwConfigFactory.Companion.getInstance().getHwAk();
            config.secretKey = HwConfigFactory.Companion.getInstance().getHwSk();
            config.endpoint = HwConfigFactory.Companion.getInstance().getHwEndPoint();
            config.bucketName = HwConfigFactory.Companion.getInstance().getHwBucketName();
        } else {
            config = settings;
        }
        // The pool has 10 core threads and 20 at most, and extra threads end as soon as they go
        // idle (0 ms keep-alive). The queue is capped at Integer.MAX_VALUE. AbortPolicy throws
        // RejectedExecutionException for a task that arrives when the queue is full.
        executor = new ThreadPoolExecutor(
                10,
                20,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(Integer.MAX_VALUE),
                threadFactory,
                new ThreadPoolExecutor.AbortPolicy()
        );
    }


    /**
     * This method only logs; the exception is neither rethrown nor wrapped.
     */
    public void logError(ObsException e) {

        // Request failed. Print the HTTP status code.
        LogUtils.log("Response Code: " + e.getResponseCode());

        // Request failed. Print an error description.
        LogUtils.log("Error Message: " + e.getErrorMessage());

        // Request failed. Print the OBS error code.
        LogUtils.log("Error Code:    " + e.getErrorCode());

        // Request failed. Print the ID of the request.
        LogUtils.log("Request ID:    " + e.getErrorRequestId());

        // Request failed. Print the ID of the requested resource.
        LogUtils.log("Host ID:       " + e.getErrorHostId());
    }


    /**
     * A null client is ignored. IOException is caught before Exception because the reverse order
     * would not compile. Both are printed and swallowed, so callers never see a failed close.
     */
    public void closeClient(ObsClient client) {
        if (client != null) {
            try {
                client.close();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
