/*
 * Two independent checks of the login screen's third-party paths. The WeChat test adds an app id
 * to the package meta-data and taps the WeChat icon. It then takes the login SDK's own
 * LoginActivity, waits for its WXLoginDialog to show the refusal text, presses the dialog's
 * app-login button and expects the not-installed toast. The one-key test resets
 * OneKeyLoginManager, enables it, opens the login screen and waits for the manager to switch
 * itself off. It then releases the manager again, so later tests start without an auth helper.
 */
package com.ld.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.android.accountmanager.ui.WXLoginDialog;
import com.ld.login.AccountServerRule;
import com.ld.login.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import app.login.onekey.OneKeyLoginManager;
import app.navigation.ActivityRouter;
import util.ResourceUtil;

/**
 * QQ/WeChat and one-key login on this machine: WeChat's login opens the login SDK's own screen
 * with the scan dialog (whose ticket the platform refuses here); asking for the WeChat app finds
 * it absent and says so; the carrier's one-key login, asked for when the login screen opens, is
 * not available, which turns it off and leaves the screen as it is.
 * Nobody is logged in by either.
 */
// WeChat's open SDK is compiled without the stack map frames Java 17 verifies; instrumented by
// Robolectric, its classes are rewritten with the frames computed.
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void weChatLoginWithoutTheWeChatAppSaysSo() throws Exception {
        AccountServerRule.prepare();
        // The app's WeChat app id is not in the source: this test gives one, as a release would.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The package's meta-data bundle is null when the manifest declares none, so one is
        // created before the id is put in.
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new android.os.Bundle();
        }
        // Set before the login screen opens, so the id is already present when the WeChat icon is
        // tapped.
        info.applicationInfo.metaData.putString("WECHATAPPID", "wx-test-app-id");

        ActivityRouter.openLogin();
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        login.findViewById(R.id.ll_check).performClick();
        login.findViewById(R.id.iv_login_wx).performClick();

        com.android.accountmanager.LoginActivity sdkScreen =
                AccountServerRule.nextStarted(com.android.accountmanager.LoginActivity.class);
        // The dialog appears after the SDK screen starts, so the latest dialog is polled until it
        // is a WXLoginDialog.
        AccountServerRule.waitFor("the WeChat scan dialog", () -> ShadowDialog.getLatestDialog() instanceof WXLoginDialog);
        WXLoginDialog dialog = (WXLoginDialog) ShadowDialog.getLatestDialog();
        // The platform refuses the sdk_ticket the QR code needs.
        AccountServerRule.waitFor("the ticket refused",
                () -> dialog.scanStatus != null && dialog.scanStatus.getText().toString().contains("不可用"));

        // The button is looked up by resource name within the dialog's window, not the SDK
        // screen's layout, because the button lives in the dialog.
        ResourceUtil.findView(sdkScreen, "app_login_btn", dialog.getWindow().getDecorView()).performClick();
        assertEquals("未安装微信，请使用扫码登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void oneKeyLoginIsNotAvailableAndTurnsItselfOff() throws Exception {
        AccountServerRule.prepare();
        // Released first, so an auth helper left by an earlier test cannot satisfy the check made
        // after the login screen opens.
        OneKeyLoginManager.instance.release();
        OneKeyLoginManager.setOneKeyEnabled(true);
        ActivityRouter.openLogin();
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        assertTrue("the login screen asked for the one-key login", OneKeyLoginManager.authHelper != null);

        // The environment check turns oneKeyEnabled false. The extra half second after it lets a
        // token answer, if any, arrive before login state and screen are checked.
        AccountServerRule.waitFor("the environment check", () -> !OneKeyLoginManager.oneKeyEnabled);
        long until = System.currentTimeMillis() + 500;
        AccountServerRule.waitFor("the token answer", () -> System.currentTimeMillis() > until);
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse("the login screen stays", login.isFinishing());
        // Release clears authHelper, as the next assertion shows, leaving the manager empty for
        // other tests.
        OneKeyLoginManager.instance.release();
        assertTrue(OneKeyLoginManager.authHelper == null);
    }
}
