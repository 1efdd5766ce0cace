/*
 * Static limits: ten parallel, twenty queued, two retries; only retries is final.
 */
package app.upload2;

public class UploadLimits {
    public static int maxParallel = 10;
    public static int maxQueued = 20;
    public static final int retryCount = 2;
}
