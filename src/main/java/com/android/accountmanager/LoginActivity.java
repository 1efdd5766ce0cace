/*
 * Hosts one login request: it reads the request from the launching intent, hands it to the shared
 * LoginSession, and then starts a LoginLauncher. The launcher is started only once the activity is
 * resumed, by posting startFlowTask to the window's decor view. The fields resumed, pendingStart
 * and flowStarted together ensure one launcher per request, even across pauses and new intents.
 * The activity finishes when the session reports its end, turns the back key into a failed login,
 * and forwards QQ login results to the Tencent SDK.
 */
package com.android.accountmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import util.ResourceUtil;

import com.android.accountmanager.entity.LoginInfo;
import com.google.gson.Gson;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import app.login.LoginIntents;
import app.login.LoginLauncher;
import app.login.LoginSession;
import app.login.QQLoginManager;
import app.login.WxLoginManager;

import thirdinfo.ThirdLoginInfo;

import thirdcallback.LoginResultCallback;

public class LoginActivity extends Activity implements LoginSession.SessionListener {

    /**
     * True only between onResume and onPause; scheduleStart posts nothing while it is false.
     */
    public boolean resumed;
    /**
     * Set by requestStart and cleared only just before startLoginFlow runs, so a pause that
     * removes the posted task keeps the start pending for the next onResume.
     */
    public boolean pendingStart;
    /**
     * Reset by each requestStart; once true, later startLoginFlow calls for the same request
     * return without creating another launcher.
     */
    public boolean flowStarted;
    public LoginLauncher loginFlow;
    public final Runnable startFlowTask = new Runnable() {
        @Override
        public void run() {
            // A queued run whose start was already consumed, for example by the synchronous path
            // in scheduleStart, does nothing.
            if (!pendingStart) {
                return;
            }
            pendingStart = false;
            startLoginFlow();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The listener is registered before the request is parsed so that session end events for
        // this request reach this activity.
        LoginSession.getInstance().setSessionListener(this);
        handleLoginRequest(getIntent());
        // In onCreate, resumed is still false, so this only marks the start as pending and
        // onResume posts it.
        requestStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Picks up a start left pending by onCreate, onNewIntent or an earlier pause.
        scheduleStart();
    }

    @Override
    public void onPause() {
        resumed = false;
        View decorView = getWindow() == null ? null : getWindow().getDecorView();
        if (decorView != null) {
            // Removing the queued task keeps the flow from starting while paused; pendingStart
            // stays true, so the next onResume posts it again.
            decorView.removeCallbacks(startFlowTask);
        }
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("QQ_WX_LOGIN", "LoginActivity onNewIntent");
        // Makes getIntent return the newest request instead of the one that created the activity.
        setIntent(intent);
        handleLoginRequest(intent);
        // Resets flowStarted, so the new request replaces the old launcher in startLoginFlow.
        requestStart();
    }

    @Override
    public void onSessionEnd() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Only the QQ login request code is handed to the SDK with QQLoginManager's listener;
        // every code still reaches super.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, responseCode, intent,
                    QQLoginManager.getInstance().loginListener);
        }
        super.onActivityResult(requestCode, responseCode, intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here; it reports a cancelled
        // login to the session instead.
        LoginSession.getInstance().failLogin("取消登录");
    }

    @Override
    public void onDestroy() {
        WxLoginManager.getInstance().stopOAuth();
        QQLoginManager.getInstance().dismissDialog();
        WxLoginManager.getInstance().dismissDialog();
        // Detaching before super.onDestroy means a later session end no longer calls finish on
        // this destroyed activity.
        LoginSession.getInstance().removeSessionListener(this);
        if (loginFlow != null) {
            loginFlow.stopLoading();
            loginFlow = null;
        }
        super.onDestroy();
    }

    /**
     * With no parsable request it only logs, so the session keeps whatever state it had. Intents
     * carrying login extras get a callback that reports back to the caller; others are prepared
     * with no callback.
     */
    private void handleLoginRequest(Intent intent) {
        LoginInfo requestInfo = LoginIntents.parseLoginInfo(intent);
        if (requestInfo == null) {
            Log.w("QQ_WX_LOGIN", "LoginActivity missing login request extras");
            return;
        }
        Log.d("QQ_WX_LOGIN", "LoginActivity request type=" + requestInfo.login_type
                + ", activityManaged=" + LoginIntents.hasLoginExtras(intent));
        requestInfo.isStartActivity = false;
        if (LoginIntents.hasLoginExtras(intent)) {
            LoginSession.getInstance().prepareSession(this, requestInfo, new LoginResultCallback() {
                @Override
                public void loginSuccess(ThirdLoginInfo loginResult) {
                    // On success the result is serialized to JSON and broadcast to the session's
                    // callback package; isLogin is the inverse of the bind flag, so a bind session
                    // sends isLogin=false.
                    Gson gson = new Gson();
                    String loginJson = gson.toJson(loginResult);
                    Intent intent = new Intent();
                    intent.setAction("ld_qq_wx_empower");
                    intent.putExtra("resultData", loginJson);
                    intent.putExtra("isLogin", !LoginSession.getInstance().isBind());
                    intent.setPackage(LoginSession.getInstance().getCallbackPackage());
                    sendBroadcast(intent);
                }

                @Override
                public void loginFail(String errorMessage) {
                    // Failure goes back as an activity result: resultCode is RESULT_OK, and the
                    // failure is signalled by code=-1 with the message in desc.
                    Intent result = new Intent();
                    result.putExtra("code", -1);
                    result.putExtra("desc", errorMessage);
                    result.putExtra("isNewVersion", true);
                    setResult(RESULT_OK, result);
                }
            }, true);
            return;
        }
        LoginSession.getInstance().prepareSession(this, requestInfo, null, false);
    }

    /**
     * Marks a new start as needed; if the activity is already resumed the start is posted now,
     * otherwise onResume posts it.
     */
    private void requestStart() {
        pendingStart = true;
        flowStarted = false;
        if (resumed) {
            scheduleStart();
        }
    }

    private void scheduleStart() {
        if (!pendingStart || !resumed) {
            return;
        }
        // Without a decor view there is nowhere to post, so the flow starts synchronously and the
        // pending flag is consumed first.
        View decorView = getWindow() == null ? null : getWindow().getDecorView();
        if (decorView == null) {
            pendingStart = false;
            startLoginFlow();
            return;
        }
        // Removing before posting keeps at most one startFlowTask queued however many times this
        // runs.
        decorView.removeCallbacks(startFlowTask);
        decorView.post(startFlowTask);
    }

    private void startLoginFlow() {
        if (isFinishing()) {
            return;
        }
        // isDestroyed only exists from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) {
            return;
        }
        String loginType = LoginSession.getInstance().getLoginType();
        Log.d("QQ_WX_LOGIN", "startLoginFlow loginType=" + loginType);
        // A null or blank login type fails the session each time, because this check comes before
        // the flowStarted guard.
        if (loginType == null || loginType.trim().isEmpty()) {
            int requestInvalidRes = ResourceUtil.getIdentifier(this, "string", "ld_login_request_invalid");
            LoginSession.getInstance().failLogin(getString(requestInvalidRes));
            return;
        }
        if (flowStarted) {
            return;
        }
        flowStarted = true;
        // Any previous launcher's loading is stopped before it is replaced by the new one.
        if (loginFlow != null) {
            loginFlow.stopLoading();
        }
        loginFlow = new LoginLauncher(this);
    }
}
