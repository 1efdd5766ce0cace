/*
 * Collects the content type and extra headers for an upload, keeping headers in a LinkedHashMap so
 * they come out in the order first set.
 */
package com.ld.sdk.account.imagecompress.oss.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Content type and extra HTTP headers of an uploaded object. */
public class ObjectMetadata {
    private String contentType;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    /**
     * A repeated name replaces the value but keeps its first position.
     */
    public void setHeader(String name, String value) { headers.put(name, value); }
    /**
     * Answers the live map, so changes through it affect this metadata.
     */
    public Map<String, String> getHeaders() { return headers; }
}
