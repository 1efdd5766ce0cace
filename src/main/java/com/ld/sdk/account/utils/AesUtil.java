package com.ld.sdk.account.utils;

public class AesUtil {

    public static final String key = "AES_KEY_16_BYTES";

    /**
     * 解密数据
     */
    public String getDesString(String content) {

        try {
            String pwd = AES.Decrypt(content, key);
            return pwd;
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
            String pwd = AES.Encrypt(content, key);
            return pwd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

}
