/*
 * Holds every field of an account as public state. Gson writes it into, and reads it back from,
 * the user database's data column. The copy constructor duplicates it field by field, and
 * getSession looks one up by user name. A new field must also be added to the copy constructor, or
 * copies silently lose it.
 */
package com.ld.sdk.account.entry.info;

import android.content.Context;

import com.ld.sdk.account.db.UserDataBase;

import java.io.Serializable;
import java.util.List;

/**
 * A logged-in (or saved) account of the account SDK: ids, sign, profile and the flags of the last
 * login answer. Kept in the SDK's user database and serialised with Gson, so field names are the
 * stored keys.
 */
public class Session implements Serializable {
    /**
     * Also saved in the database's uid column, which is all that survives of it, together with
     * userName, when the encrypted data cannot be read.
     */
    public String sessionId;          // uid
    public String sign;               // request sign (the app's token)
    /**
     * Kept as text, so callers parse it before comparing it with the clock.
     */
    public String signExpireTime;     // epoch millis as text
    public String userName;
    public String nickName;
    public String realName;
    public String cardId;
    public String avatarUrl;
    public String mobile;
    public String password;
    public String newPassword;
    public String loginInfo;          // token for auto login
    public int loginWay;
    public int autoLogin;
    public String timestamp;
    public String createTime;
    public String deviceId;
    public String sid;
    public String ldbit;
    public String vipLevel;
    public boolean hasPhone;
    public boolean isAdult;
    public boolean isRegister;
    public boolean firstlogin;
    public boolean isLogin;
    public boolean isRestoredLogin;
    public boolean isSharedAccount;
    public boolean isShowNotice;
    public boolean isForceVerifyCardId;
    /** 0 none, 1 QQ, 2 WeChat, 3 both. */
    public int isbindwxqq;
    public int ldYunVerify;
    public int gametimes;
    public int popupsType;
    public int authstatus;
    public int hideBindPhone;
    public int unsetPassword;
    public int mustBindPhone;
    public int requiredFaceAuth;
    public long length;
    /**
     * Gson fills these lists on load; a key absent from the stored JSON leaves them null rather
     * than empty.
     */
    public List<AccountMsgInfo> notice;
    public List<Object> thirdAccountList;
    public String thirdAccountAccessToken;
    public String thirdAccountOpenId;
    public String thirdAccountUnionId;
    public String thirdPlatformRefreshToken;
    /**
     * Boxed, so null can mean no error while 0 remains a real value.
     */
    public Integer errorType;         // popupsType of a failed login
    public String errorTitle;
    public String errorMessage;

    /**
     * Gson uses this no-argument constructor, so every field starts at its default when its key is
     * missing from the stored JSON.
     */
    public Session() {
    }

    /**
     * Copies field by field, but the notice and thirdAccountList lists are shared with other
     * rather than duplicated, so changing one copy's list changes both. A null source leaves every
     * field at its default.
     */
    public Session(Session other) {
        if (other == null) {
            return;
        }
        sessionId = other.sessionId;
        sign = other.sign;
        signExpireTime = other.signExpireTime;
        userName = other.userName;
        nickName = other.nickName;
        realName = other.realName;
        cardId = other.cardId;
        avatarUrl = other.avatarUrl;
        mobile = other.mobile;
        password = other.password;
        newPassword = other.newPassword;
        loginInfo = other.loginInfo;
        loginWay = other.loginWay;
        autoLogin = other.autoLogin;
        timestamp = other.timestamp;
        createTime = other.createTime;
        deviceId = other.deviceId;
        sid = other.sid;
        ldbit = other.ldbit;
        vipLevel = other.vipLevel;
        hasPhone = other.hasPhone;
        isAdult = other.isAdult;
        isRegister = other.isRegister;
        firstlogin = other.firstlogin;
        isLogin = other.isLogin;
        isRestoredLogin = other.isRestoredLogin;
        isSharedAccount = other.isSharedAccount;
        isShowNotice = other.isShowNotice;
        isForceVerifyCardId = other.isForceVerifyCardId;
        isbindwxqq = other.isbindwxqq;
        ldYunVerify = other.ldYunVerify;
        gametimes = other.gametimes;
        popupsType = other.popupsType;
        authstatus = other.authstatus;
        hideBindPhone = other.hideBindPhone;
        unsetPassword = other.unsetPassword;
        mustBindPhone = other.mustBindPhone;
        requiredFaceAuth = other.requiredFaceAuth;
        length = other.length;
        notice = other.notice;
        thirdAccountList = other.thirdAccountList;
        thirdAccountAccessToken = other.thirdAccountAccessToken;
        thirdAccountOpenId = other.thirdAccountOpenId;
        thirdAccountUnionId = other.thirdAccountUnionId;
        thirdPlatformRefreshToken = other.thirdPlatformRefreshToken;
        errorType = other.errorType;
        errorTitle = other.errorTitle;
        errorMessage = other.errorMessage;
    }

    /** The saved session of [userName], or a new empty one. */
    public static Session getSession(Context context, String userName) {
        // A null name and a missing row both give a fresh empty Session, so the result is never
        // null and callers cannot tell the two cases apart by it.
        Session session = UserDataBase.getInstance(context).getSessionByUserName(userName);
        return session == null ? new Session() : session;
    }
}
