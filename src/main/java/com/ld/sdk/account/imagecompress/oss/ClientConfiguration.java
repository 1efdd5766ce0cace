/*
 * Mutable settings read once by OSSClient's constructor, so later changes do not affect a client
 * already built; times are in milliseconds.
 */
package com.ld.sdk.account.imagecompress.oss;

/** Connection settings of the OSS client (part of the vendored Aliyun OSS client). */
public class ClientConfiguration {
    private int connectionTimeout = 15000;
    private int socketTimeout = 15000;
    /**
     * Sets the worker pool size; OSSClient uses at least one thread, even for zero or less.
     */
    private int maxConcurrentRequest = 5;
    /**
     * Counts retries after the first try, so 2 means up to three attempts.
     */
    private int maxErrorRetry = 2;
    private boolean httpDnsEnable;

    public int getConnectionTimeout() { return connectionTimeout; }
    public void setConnectionTimeout(int ms) { connectionTimeout = ms; }
    public int getSocketTimeout() { return socketTimeout; }
    public void setSocketTimeout(int ms) { socketTimeout = ms; }
    public int getMaxConcurrentRequest() { return maxConcurrentRequest; }
    public void setMaxConcurrentRequest(int n) { maxConcurrentRequest = n; }
    public int getMaxErrorRetry() { return maxErrorRetry; }
    public void setMaxErrorRetry(int n) { maxErrorRetry = n; }
    public boolean isHttpDnsEnable() { return httpDnsEnable; }
    public void setHttpDnsEnable(boolean enable) { httpDnsEnable = enable; }
}
