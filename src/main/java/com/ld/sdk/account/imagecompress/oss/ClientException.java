/*
 * Checked failure that OSSClient passes to onFailure as the client-side error, with an optional
 * cause.
 */
package com.ld.sdk.account.imagecompress.oss;

/** A client-side failure of an OSS request (network, file, credentials). */
public class ClientException extends Exception {
    public ClientException(String message) { super(message); }
    public ClientException(String message, Throwable cause) { super(message, cause); }
}
