/*
 * A captcha server answer: a status code and message around DataBean, which carries the captcha
 * payload, its id, tip text, type and pixel size.
 */
package com.ld.sdk.account.bean;

import java.io.Serializable;

/** A man-machine verification (captcha) challenge. */
public class ManMachineVerifyBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String captchaData;
        public String captchaId;
        public String captchaTips;
        public int captchaType;
        public int height;
        public int width;
    }
}
