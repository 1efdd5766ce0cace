/*
 * Wraps the Future of a submitted OSS request so callers can cancel it or ask whether it has
 * finished.
 */
package com.ld.sdk.account.imagecompress.oss.internal;

import java.util.concurrent.Future;

/** Handle of a running OSS request. */
public class OSSAsyncTask {
    private final Future<?> future;
    /**
     * Volatile so a cancel made on one thread is seen by another reading isCanceled.
     */
    private volatile boolean canceled;

    public OSSAsyncTask(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        canceled = true;
        // The flag is set first, then Future.cancel(true) interrupts the work if it is running.
        future.cancel(true);
    }

    public boolean isCanceled() {
        // Reflects only calls to cancel on this handle, not a Future cancelled elsewhere.
        return canceled;
    }

    public boolean isCompleted() {
        // Also true after cancel, since Future.isDone answers true for cancelled futures.
        return future.isDone();
    }
}
