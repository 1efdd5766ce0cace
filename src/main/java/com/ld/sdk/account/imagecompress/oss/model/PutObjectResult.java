/*
 * Immutable answer of a finished upload, with HTTP status, ETag and request id all set by the
 * constructor.
 */
package com.ld.sdk.account.imagecompress.oss.model;

/** Answer of a successful upload. */
public class PutObjectResult {
    private final int statusCode;
    private final String eTag;
    private final String requestId;

    public PutObjectResult(int statusCode, String eTag, String requestId) {
        this.statusCode = statusCode;
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public int getStatusCode() { return statusCode; }
    public String getETag() { return eTag; }
    public String getRequestId() { return requestId; }
}
