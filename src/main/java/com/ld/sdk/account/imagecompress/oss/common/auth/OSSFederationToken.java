/*
 * Holds an access key id, its secret and a security token as public final fields fixed at
 * construction; OSSStsTokenCredentialProvider wraps one.
 */
package com.ld.sdk.account.imagecompress.oss.common.auth;

/** Temporary STS credentials. */
public class OSSFederationToken {
    public final String accessKeyId;
    public final String accessKeySecret;
    public final String securityToken;

    public OSSFederationToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }
}
