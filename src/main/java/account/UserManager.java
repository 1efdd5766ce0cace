/*
 * Holds the signed-in user's id, token and name, read from MMKV and decrypted with CryptoUtils
 * when the holder-class singleton is first used. updateUserInfo copies a login Session into these
 * fields and pushes id and token to LDCloudSDK. It also triggers AdReporter's daily report, stores
 * the values, updates the JPush alias and posts an account event on RxBus. restoreSession repeats
 * the SDK, reporting, storage and alias steps for the loaded state. logout clears the alias, the
 * analytics id and the stored id, token and expiry.
 */
package account;

import android.text.TextUtils;

import cn.jiguang.sdk.push.JPushHelper;

import com.ld.lib_base.application.BaseApplication;
import com.ld.lib_sdk.LDCloudSDK;
import com.ld.sdk.account.entry.info.Session;

import analytics.LdAnalytics;

import util.CryptoUtils;
import app.event.RxBus;
import app.storage.MmkvHelper;

import logging.Logger2;

public class UserManager {
    public String userId = ""; // 用户ID
    public String token = ""; // 用户token
    public String userName;
    /**
     * This starts true, so right after construction isLoggedIn depends only on whether an id and
     * token were restored. logout sets it false.
     */
    public boolean loggedIn = true;
    public Session session;

    public UserManager() {
        // Each stored value is decrypted only when non-empty. A missing or cleared entry leaves
        // the field at its default: "" for id and token, null for userName.
        String tempUserId = MmkvHelper.getInstance().getString("key_user_id");
        if (tempUserId != null && !tempUserId.isEmpty()) {
            userId = CryptoUtils.decrypt(tempUserId);// 解密
        }

        String tempToken = MmkvHelper.getInstance().getString("key_user_token");
        if (tempToken != null && !tempToken.isEmpty()) {
            token = CryptoUtils.decrypt(tempToken);// 解密
        }
        String tempName = MmkvHelper.getInstance().getString("key_user_name");
        if (tempName != null && !tempName.isEmpty()) {
            userName = CryptoUtils.decrypt(tempName);// 解密
        }

    }

    /**
     * The JVM initialises this holder on first access. getInstance therefore builds the manager,
     * and reads storage, once and lazily without explicit locking.
     */
    public static final class InstanceHolder {
        public static final UserManager INSTANCE = new UserManager();
    }

    public static UserManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 更新极光推送的alias，用于目标推送
     */
    private void updateJPushAlias() {
        JPushHelper.updateAliasAndTags(BaseApplication.Companion.getContext(), getUserId());
    }

    public void logout() {
        JPushHelper.clearAliasAndTags(BaseApplication.Companion.getContext());
        // The in-memory id and token are left as they are. Clearing this flag alone makes
        // isLoggedIn return false.
        loggedIn = false;

        // 重置用户ID
        LdAnalytics.getInstance().setUserId("");
        // 清空本地存储
        MmkvHelper.getInstance().putEncodedString("key_user_id", "");
        MmkvHelper.getInstance().putEncodedString("key_user_token", "");
        MmkvHelper.getInstance().putEncodedString("key_sign_expire_time", "");
    }

    /**
     * 获取用户id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 获取用户name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 获取用户token
     */
    public String getToken() {
        return token;
    }

    /**
     * 获取用户登录状态
     */
    public boolean isLoggedIn() {
        // For example, a restored id "u1" with token "" gives false. After logout the result is
        // false even when both are set.
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token) && loggedIn;
    }

    /**
     * 设置token
     */
    public void setToken(String token) {
        // The field is set first because LDCloudSDK receives the value through getToken.
        this.token = token;
        LDCloudSDK.getInstance().setToken(getToken());
        MmkvHelper.getInstance().putEncodedString("key_user_token", CryptoUtils.encrypt(token));
    }

    /**
     * 设置用户信息
     */
    public void updateUserInfo(Session session) {
        String id = session.sessionId;
        String tok = session.sign;
        String name = session.userName;
        String expireTime = session.signExpireTime;

        Logger2.i("UserFactory", "updateUserInfo: userName=" + name + ", signExpireTime=" + expireTime);

        // userId 不一致，或一致但未处于登录状态时发出通知
        boolean sendMessage = userId == null || !userId.equals(id) || !loggedIn;

        // The value is 3 whenever the previous id differs, including the "" of a fresh install. It
        // stays 0 when the same id returns after logout or the previous id is null.
        int accountChangeValue = 0;
        if (userId != null && !userId.equals(id)) {
            accountChangeValue = 3;
        }

        // The fields are updated before ensureDailyEventSent and setUid, since both read
        // getUserId.
        loggedIn = true;
        userId = id;
        setToken(tok);
        userName = name;
        //用户登录后上报数据
        AdReporter.ensureDailyEventSent(getUserId());
        LDCloudSDK.getInstance()
                .setUid(getUserId());
        // 保存到本地
        MmkvHelper.getInstance().putEncodedString("key_user_id", CryptoUtils.encrypt(id));
        MmkvHelper.getInstance().putEncodedString("key_sign_expire_time", TextUtils.isEmpty(expireTime) ? "" : expireTime);
        MmkvHelper.getInstance().putEncodedString("key_user_name", CryptoUtils.encrypt(userName));

        updateJPushAlias();

        // 发送登录状态通知
        if (sendMessage) {
            // This is posted last, after storage and the alias are updated, with the 3 or 0
            // computed above.
            RxBus.getInstance().send(11, accountChangeValue);
        }
    }

    /**
     * 恢复用户登录状态
     */
    public void restoreSession() {
        // The flag is reset to true without checking that an id or token was restored. isLoggedIn
        // still requires both.
        loggedIn = true;
        //用户登录后上报数据
        AdReporter.ensureDailyEventSent(getUserId());
        LDCloudSDK.getInstance()
                .setUid(getUserId())
                .setToken(getToken());
        // 恢复用户信息到本地
        MmkvHelper.getInstance().putEncodedString("key_user_id", getUserId());
        MmkvHelper.getInstance().putEncodedString("key_user_token", getToken());
        updateJPushAlias();
    }
}
