/*
 * Checks before each outgoing request whether the stored sign expiry is near, and if so posts an
 * automatic login to the main thread while the request itself proceeds unchanged. A quick unlocked
 * check first filters out logged-out users and fresh tokens. The static lock, the cooldown
 * timestamp and a second expiry check then make concurrent requests trigger at most one login per
 * five-minute window.
 */
package app.auth;

import account.AccountCenter;
import account.UserManager;

import android.text.TextUtils;

import logging.Logger2;
import app.storage.MmkvHelper;

import com.blankj.utilcode.util.ThreadUtils;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AutoLoginInterceptor implements Interceptor {

    public static final String TAG = "TK.AutoLoginInterceptor";

    // token 过期检查冷却时间（5分钟）
    public static final long cooldownMs = 5 * 60 * 1000L;
    // 刷新 token 锁（避免并发刷新）
    public static final Object lock = new Object();

    // 上次触发自动登录的时间
    public static volatile long lastAutoLoginTime = 0L;
    // token 剩余有效期阈值（2小时）
    public static final long refreshThreshold = 2 * 60 * 60 * 1000L;

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        // Runs on the calling thread before proceeding, but it only schedules the login, so this
        // request still goes out with the current token.
        refreshTokenIfNeeded();
        return chain.proceed(chain.request());
    }

    private void refreshTokenIfNeeded() {
        if (!UserManager.getInstance().isLoggedIn()) {
            Logger2.w(TAG, "autoLoginIfNeed user not available, ignore token expire check");
            return;
        }
        if (!isTokenExpiring()) {
            Logger2.w(TAG, "autoLoginIfNeed token not expiring, ignore token expire check1");
            return;
        }

        // The lock is static, so requests through every instance of this interceptor wait on the
        // same monitor here.
        synchronized (lock) {
            long now = System.currentTimeMillis();
            if (isInCooldown(now)) {
                Logger2.w(TAG, "autoLoginIfNeed auto login in cooldown, ignore token expire check");
                return;
            }

            // 双重检查，防止等待期间token已被刷新
            if (!isTokenExpiring()) {
                Logger2.w(TAG, "autoLoginIfNeed token not expiring, ignore token expire check2");
                return;
            }

            Logger2.i(TAG, "autoLoginIfNeed token 即将过期，自动登录");
            // The timestamp is set before the login runs, so even a login that fails blocks
            // further attempts for the whole cooldown.
            lastAutoLoginTime = now;
            // 投递到主线程执行自动登录，不阻塞当前请求
            ThreadUtils.getMainHandler().post(AccountCenter::autoLoginIfNeeded);
        }
    }

    private boolean isInCooldown(long now) {
        // Zero means no login has been triggered yet. Example: last trigger at T and now T+4 min
        // gives 240000 < 300000, so this is still cooling down.
        return lastAutoLoginTime > 0 && (now - lastAutoLoginTime < cooldownMs);
    }

    private boolean isTokenExpiring() {
        String signExpireTime = MmkvHelper.getInstance().getString("key_sign_expire_time");
        // A missing value means no refresh, and so does an unparseable one below.
        if (TextUtils.isEmpty(signExpireTime)) {
            Logger2.w(TAG, "isTokenExpiring signExpireTime empty");
            return false;
        }
        try {
            long expireTime = Long.parseLong(signExpireTime);
            // The expiry is read as epoch milliseconds, and an expiry already in the past gives a
            // negative remainder that also counts. Example: 90 minutes left is 5400000, which is
            // at most 7200000, so a refresh is due.
            long remainTime = expireTime - System.currentTimeMillis();
            boolean isNeedRefreshToken = remainTime <= refreshThreshold;
            Logger2.i(TAG, "isTokenExpiring signExpireTime:" + signExpireTime + ", remainTime:" + remainTime
                    + ", shouldRefresh:" + isNeedRefreshToken);
            return isNeedRefreshToken;
        } catch (NumberFormatException e) {
            Logger2.w(TAG, "isTokenExpiring parse signExpireTime failed: " + signExpireTime);
            return false;
        }
    }
}
