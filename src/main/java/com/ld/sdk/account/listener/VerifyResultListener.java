/*
 * Three outcomes of verification: new challenge data with text, a message to show, or success.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.bean.ManMachineVerifyBean;

/** Results of the man-machine verification. */
public interface VerifyResultListener {
    void refreshResult(String desc, ManMachineVerifyBean.DataBean data);

    void showToast(String desc);

    void verifySuccess();
}
