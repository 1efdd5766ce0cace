/*
 * Three calls from the verification dialog: cancel, refresh with a size type, and submit with
 * captcha id and code.
 */
package com.ld.sdk.account.listener;


/** Actions of the man-machine verification dialog. */
public interface VerifyActionListener {
    void cancel(String code);

    void refresh(String code, int sizeType);

    void submit(String captchaId, String code);
}
