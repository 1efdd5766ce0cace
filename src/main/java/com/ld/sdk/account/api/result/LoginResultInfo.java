/*
 * Holds one login answer: the outcome fields at the top, and the account record in data, including
 * the sign, its expiry and the third-party tokens.
 */
package com.ld.sdk.account.api.result;

import com.ld.sdk.account.entry.info.AccountMsgInfo;

import java.util.List;

/** Answer of a login: code (200 = success), message, popup hints and the account data. */
public class LoginResultInfo {
    public int code;
    public String message;
    public String msgTitle;
    /**
     * popupsType and msgTitle sit beside code and message, so the outcome and its popup text come
     * in the same answer.
     */
    public int popupsType;
    /** Set by the client, not the server: the login only renewed the sign. */
    public boolean isRefreshToken;
    public DataBean data;

    public static class DataBean {
        public String uid;
        public String username;
        public String nickname;
        public String realname;
        public String cardID;
        public String phone;
        public String portraiturl;
        /**
         * The sign, its expiry and the timestamps arrive as strings, not as numbers or dates.
         */
        public String sign;
        public String signExpireTime;
        public String token;
        public String timestamp;
        public String createTime;
        /**
         * Flags such as isadult, isbindphone and mustBindPhone are ints, not booleans.
         */
        public int isadult;
        public int isbindphone;
        public int isbindwxqq;
        public int isreg;
        public int firstlogin;
        public int gametimes;
        public int ldYunVerify;
        public int ldbit;
        public int viplevel;
        public int unsetPassword;
        public int mustBindPhone;
        public int requiredFaceAuth;
        /**
         * Messages arrive as AccountMsgInfo items, while thirdAccountList stays untyped as
         * List<Object>.
         */
        public List<AccountMsgInfo> msglist;
        public List<Object> thirdAccountList;
        public String thirdAccountAccessToken;
        public String thirdAccountOpenId;
        public String thirdAccountUnionId;
        public String thirdPlatformRefreshToken;
    }
}
