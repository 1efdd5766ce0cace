/*
 * Callback pair for the end of an OSS request, typed by request and result; onFailure takes the
 * client-side and service errors as separate parameters.
 */
package com.ld.sdk.account.imagecompress.oss.callback;

import com.ld.sdk.account.imagecompress.oss.ClientException;
import com.ld.sdk.account.imagecompress.oss.ServiceException;

public interface OSSCompletedCallback<T1, T2> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
