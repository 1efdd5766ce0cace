/*
 * Lets the OSS client get signing credentials from any source; getFederationToken may fail with a
 * ClientException.
 */
package com.ld.sdk.account.imagecompress.oss.common.auth;

import com.ld.sdk.account.imagecompress.oss.ClientException;

/** Supplies the credentials an OSS request is signed with. */
public interface OSSCredentialProvider {
    OSSFederationToken getFederationToken() throws ClientException;
}
