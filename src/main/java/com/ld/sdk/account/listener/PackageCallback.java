/*
 * Delivers the inner ReceivedlistBean entries of PackageResultInfo, not the whole result.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.api.result.PackageResultInfo;

import java.util.List;

/** Answers the gift packages the user has received. */
public interface PackageCallback {
    void callback(List<PackageResultInfo.DataBean.ReceivedlistBean> receivedlist);
}
