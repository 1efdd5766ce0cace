/*
 * Gives the bucket, endpoint and path for one upload, plus three credential parts that are used
 * together.
 */
package com.ld.sdk.account.api.result;

/** Upload target and temporary STS credentials for the object storage. */
public class UploadFileConfigBean {
    public String bucketName;
    public String endpoint;
    public String filePath;
    public String fileUrl;
    public String stsAccessKeyId;
    public String stsAccessKeySecret;
    public String stsSecurityToken;
}
