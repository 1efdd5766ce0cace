/*
 * Handles the auto-login alarm broadcast by comparing the current time with a stored login
 * timestamp. If two days or more have passed and the current session is logged in, it logs in
 * again with the session's credentials. Otherwise, if still logged in, it re-arms the 10, 30 and
 * 60 minute alarms so the check repeats.
 */
package com.ld.sdk.account.api;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.account.utils.AlarmHelper;
import com.ld.sdk.common.tools.pref.UserPreference;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Checking the action for null first avoids an exception on broadcasts with no action. Any
        // action other than ACTION_ALARM is ignored.
        if (intent.getAction() != null && intent.getAction().equals(AlarmHelper.ACTION_ALARM)) {
            //触发了闹钟，去登录;
            final long loginTime = UserPreference.getUserPreference().getPrefLong(context, AlarmHelper.LOGIN_TIME, 0);
            Log.d("AccountMgr", "AlarmReceiver");
            //距记录的时间已满两天，就去执行自动登录
            if (System.currentTimeMillis() - loginTime >= AlarmManager.INTERVAL_DAY * 2) {
                Session session = AccountMgr.getInstance().getCurSession();
                if (session.isLogin) {
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.uid = session.sessionId;
                    loginInfo.auth = session.loginInfo;
                    // The session id and auth become the uid and auth of an "auto" refresh-token
                    // login. The callback result is ignored.
                    loginInfo.loginmode = "auto";
                    loginInfo.isRefreshToken = true;
                    AccountMgr.getInstance().login(loginInfo, new LoginListener() {
                        @Override
                        public void callback(int code, String msg, Session session) {
                        }
                    });
                }
            } else {
                // This branch re-arms the alarms while logged in. The login branch above schedules
                // none here.
                if (AccountMgr.getInstance().isLogin()) {
                    AlarmHelper.setTwoDaysAlarm(context);
                }
            }
        }
    }
}
