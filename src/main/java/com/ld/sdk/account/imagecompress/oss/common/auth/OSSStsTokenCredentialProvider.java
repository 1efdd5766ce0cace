/*
 * Wraps credentials given once at construction in a single OSSFederationToken and answers that
 * same instance on every call.
 */
package com.ld.sdk.account.imagecompress.oss.common.auth;

/** Fixed STS credentials handed over by the caller. */
public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {
    private final OSSFederationToken token;

    public OSSStsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        token = new OSSFederationToken(accessKeyId, accessKeySecret, securityToken);
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return token;
    }
}
