/*
 * Wraps AES.Encrypt and AES.Decrypt with one fixed class-level key. If either call throws, the
 * method prints the stack trace and returns its input unchanged, so callers never see an
 * exception.
 */
package com.ld.sdk.account.utils;

public class AesUtil {

    public static final String key = "AES_KEY_16_BYTES";

    /**
     * 解密数据
     */
    public String getDesString(String content) {

        try {
            return AES.Decrypt(content, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /***
     * 加密数据
     */

    public String getEncString(String content) {
        try {
            return AES.Encrypt(content, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

}
