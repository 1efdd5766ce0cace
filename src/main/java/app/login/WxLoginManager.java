/*
 * Runs WeChat login in one of two ways: it can hand the request to an installed WeChat app, or it
 * can show a QR-code dialog to be scanned from another device. For the QR path, showLoginDialog
 * builds the dialog and calls requestTicket. If the parsed response has a success code, startOAuth
 * signs the parameters and sends the QR image, scan and finish events back into the shared
 * loginDialog. Both paths end either in onAuthCode or in a failure message to LoginSession. The
 * app ID is loaded from config on first use and cached in appId, and one shared instance is kept
 * behind LOCK.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.callback.TicketListener;
import app.response.TicketResponse;
import app.ticket.FeatureFlags;
import app.ticket.TicketManager;
import app.util.ConfigUtil;
import app.util.HashUtil;
import com.ld.sdk.charge.util.ResourceUtils;

import com.android.accountmanager.ui.WXLoginDialog;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class WxLoginManager {
    /**
     * This field is kept so that stopOAuth can stop and detach the current QR session, and
     * startOAuth replaces it on each run.
     */
    public IDiffDevOAuth oauthApi;
    public static WxLoginManager instance;
    public static final Object LOCK = new Object();

    public String appId;
    public WXLoginDialog loginDialog;

    /**
     * Only the creation step runs under LOCK, so at most one instance is built even when callers
     * race.
     */
    public static WxLoginManager getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new WxLoginManager();
            }
        }
        return instance;
    }

    /**
     * Keys are sorted so the joined string is the same for any map order, e.g. {timestamp=5,
     * appid=x} becomes "appid=x&timestamp=5" before hashing.
     */
    private String signParams(Map<String, String> params) {
        Set<String> keySet = params.keySet();
        List<String> paramKeys = new ArrayList<String>(keySet);
        Collections.sort(paramKeys);
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (String key : paramKeys) {
            // The first pair gets no leading '&', so exactly one separator sits between each pair
            // and there is none at either end.
            if (i == 0) {
                stringBuilder.append(key).append("=").append(params.get(key));
            } else {
                stringBuilder.append("&").append(key).append("=").append(params.get(key));
            }
            ++i;
        }
        return HashUtil.signatureHash(stringBuilder.toString());
    }

    /**
     *  扫码登录
     * @param ticket 用于签名的sdk_ticket
     */
    private void startOAuth(String ticket) {
        oauthApi = DiffDevOAuthFactory.getDiffDevOAuth();
        Map<String, String> map = new HashMap<>();
        // The nonce joins the app ID, a random number below 10000 seeded from the clock, and the
        // current time in milliseconds, and is then passed through nonceHash.
        String noncestr = getAppId() + new Random(System.currentTimeMillis()).nextInt(10000) + System.currentTimeMillis();
        noncestr = HashUtil.nonceHash(noncestr);
        String timestamp = System.currentTimeMillis() + "";
        map.put("appid", getAppId());
        map.put("noncestr", noncestr);
        map.put("sdk_ticket", ticket);
        map.put("timestamp", timestamp);
        // The signature covers all four entries, and the same noncestr and timestamp are passed to
        // auth below, so neither value may be regenerated between signing and the call.
        String signature = signParams(map);
        oauthApi.stopAuth();
        oauthApi.auth(getAppId(), "snsapi_userinfo", noncestr, timestamp, signature, new OAuthListener() {
                    @Override
                    public void onAuthFinish(OAuthErrCode errCode, String authCode) {
                        // Code 0 sends the auth code on to LoginSession. Any other code reaches
                        // the user only if the dialog is still showing, so errors that arrive
                        // after it closes are dropped.
                        if (errCode.getCode() == 0) {
                            onAuthCode(authCode);
                            return;
                        }
                        if (loginDialog != null && loginDialog.isShowing()) {
                            loginDialog.showError(errCode.getCode(), "");
                        }
                    }

                    @Override
                    // 二维码已经下载好，需要显示时的回调
                    public void onAuthGotQrcode(String b, byte[] qrcode) {
                        if (loginDialog != null && loginDialog.isShowing()) {
                            loginDialog.showQrcode(qrcode);
                        }
                    }

                    @Override
                    // 用户已扫码，app需要处理或告知用户
                    public void onQrcodeScanned() {
                        if (loginDialog != null && loginDialog.isShowing()) {
                            loginDialog.showScanned();
                        }
                    }
                }
        );
    }

    private void requestTicket() {
        TicketManager.getInstance().fetchTicket(getAppId(), new TicketListener() {
            @Override
            public void onResponse(String response) {
                parseTicketResponse(response);
            }
        });
    }

    private void parseTicketResponse(String response) {
        TicketResponse ticketResponse = TicketResponse.parse(response);
        // Both 200 and 100 count as success, and in that case the message field carries the value
        // signed as sdk_ticket. Any other code shows error -6 along with the server message.
        if (ticketResponse.code == 200
                || ticketResponse.code == 100) {
            startOAuth(ticketResponse.message);
        } else {
            if (loginDialog!=null && loginDialog.isShowing()) {
                loginDialog.showError(-6, ticketResponse.message);
            }
        }
    }

    public boolean loginWithWeChat(Activity activity) {
        String weChatID = getAppId();
        Log.d("LoginTest", "getWeChatID() = " + weChatID);
        // Without an app ID neither login path can work, so the session is failed at once and
        // false is returned.
        if (TextUtils.isEmpty(weChatID)) {
            LoginSession.getInstance().failLogin("WECHATAPPID未配置");
            return false;
        }

        boolean success = false;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, weChatID, true);
        api.registerApp(weChatID);
        // If the app is not installed, nothing is sent and false is returned; the toast only
        // points the user to QR login.
        if (!api.isWXAppInstalled()) {
            if (FeatureFlags.isToastEnabled()) {
                Toast.makeText(activity, "未安装微信，请使用扫码登录", Toast.LENGTH_SHORT).show();
            }
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "ld_sdk_login";
            // This returns whatever sendReq returns, so the outcome of the authorization itself is
            // not known at this point.
            success = api.sendReq(req);
        }
        return success;
    }

    public void dismissDialog() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismissQuietly();
        }
        // The field is cleared after dismissing, so the next showLoginDialog always builds a fresh
        // dialog.
        loginDialog = null;
    }

    public void stopOAuth() {
        if (oauthApi != null) {
            oauthApi.stopAuth();
            oauthApi.removeAllListeners();
            oauthApi.detach();
            oauthApi = null;
        }
    }

    public void onAuthCode(String authCode) {
        LoginSession.getInstance().onLoginSuccess(authCode, "", "");
    }

    public String getAppId() {
        if (appId == null || appId.equals("")) {
            appId = ConfigUtil.getConfigValue(LoginSession.getInstance().getAppContext(), "WECHATAPPID");
        }
        return appId;
    }

    /**
     * Only 0 succeeds. -2 and -4 get their own messages, and every other code, for example -1, is
     * reported as a network timeout.
     */
    public void onAuthResult(int errCode, String authCode) {
        if (errCode == 0) {
            onAuthCode(authCode);
            return;
        }

        String err;
        switch (errCode) {
            case -2:
                err = "授权取消";
                break;
            case -4:
                err = "发送被拒绝";
                break;
            default:
                err = "网络超时";
        }
        LoginSession.getInstance().failLogin(err);
    }

    public void showLoginDialog(Context context) {
        // A dialog that is already showing is reused and only a new request is made, so calling
        // this twice does not stack dialogs.
        if (loginDialog==null || !loginDialog.isShowing()) {
            loginDialog = new WXLoginDialog(context, ResourceUtils.getResourceId(context, "style", "WXScanDialog"));
            loginDialog.setListener(new WXLoginDialog.WxLoginListener() {
                @Override
                public void onAppLoginClick() {
                    if (context instanceof Activity) {
                        loginWithWeChat((Activity) context);
                    }
                }

                @Override
                public void onRefreshClick() {
                    if (loginDialog != null && loginDialog.isShowing()) {
                        loginDialog.showDesc("正在刷新");
                    }
                    // Refresh repeats the whole chain, so a new QR code replaces the old one once
                    // the response arrives.
                    requestTicket();
                }
            });
            loginDialog.initViews(context);
        }
        requestTicket();
    }

}
