package com.ld.login.ui.activity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import account.UserManager;
import app.login.onekey.OneKeyLoginManager;
import app.navigation.ActivityRouter;

/**
 * QQ/WeChat and one-key login on this machine: WeChat's login opens the login SDK's own screen
 * with the scan dialog, whose ticket the platform refuses here; the carrier's one-key login is not
 * available, which turns it off.
 * Nobody is logged in by either.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void weChatLoginOpensTheScanDialogWhoseTicketIsRefusedHere() throws Exception {
        AccountServerRule.prepare();
        // The app's WeChat app id is not in the source: this test gives one, as a release would.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new android.os.Bundle();
        }
        info.applicationInfo.metaData.putString("WECHATAPPID", "wx-test-app-id");

        ActivityRouter.openLogin();
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        login.findViewById(R.id.ll_check).performClick();
        login.findViewById(R.id.iv_login_wx).performClick();

        AccountServerRule.nextStarted(com.android.accountmanager.LoginActivity.class);
        AccountServerRule.waitFor("the WeChat scan dialog", () -> ShadowDialog.getLatestDialog() instanceof WXLoginDialog);
        WXLoginDialog dialog = (WXLoginDialog) ShadowDialog.getLatestDialog();
        // There is no WeChat open platform here: the sdk_ticket the QR code needs is refused.
        AccountServerRule.waitFor("the ticket refused",
                () -> dialog.scanStatus != null && dialog.scanStatus.getText().toString().contains("不可用"));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void oneKeyLoginIsNotAvailableAndTurnsItselfOff() throws Exception {
        AccountServerRule.prepare();
        ActivityRouter.openLogin();
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        assertTrue(OneKeyLoginManager.oneKeyEnabled);

        OneKeyLoginManager.instance.checkCanOneKeyLogin(login);
        AccountServerRule.waitFor("the environment check", () -> !OneKeyLoginManager.oneKeyEnabled);
        long until = System.currentTimeMillis() + 500;
        AccountServerRule.waitFor("the token answer", () -> System.currentTimeMillis() > until);
        assertFalse(UserManager.getInstance().isLoggedIn());
        OneKeyLoginManager.instance.release();
        assertTrue(OneKeyLoginManager.authHelper == null);
    }
}
