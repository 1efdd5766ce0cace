/*
 * Drives the settings screen against a local account server. Each test signs in through
 * AccountCenter, waits until UserManager reports a session, opens settings through ActivityRouter
 * and takes the started AppSettingActivity from AccountServerRule. Logging out is checked in three
 * places: the local user, the next screen and the server's session. Deletion is checked by asking
 * the server whether the account still exists, both before and after the agreement box is ticked.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.ld.login.AccountServerRule;
import com.ld.login.ui.activity.LoginActivity;
import com.ld.obdeza.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.AccountCenter;
import account.UserManager;
import app.navigation.ActivityRouter;
import server.AccountRoutes;

/** The settings screen: log out, and delete the account (only once the agreement is ticked). */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {

    /**
     * The server is started once for the whole class, and each test calls prepare before signing
     * in.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        AccountServerRule.prepare();
        AccountCenter.loginByPassword("13800138000", "demo1234");
        // waitFor polls until the condition holds, so the settings screen is opened only after the
        // sign-in has landed.
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());

        ActivityRouter.openAppSetting();
        AppSettingActivity setting = AccountServerRule.nextStarted(AppSettingActivity.class);
        setting.findViewById(R.id.tv_logout).performClick();
        // The local session is checked right after the click, with no wait, while the server side
        // is only polled afterwards.
        assertFalse(UserManager.getInstance().isLoggedIn());
        AccountServerRule.nextStarted(LoginActivity.class);
        // The server's session uid is compared with the signed-in account's uid, and any other
        // value counts as the session ended.
        AccountServerRule.waitFor("the server session ends",
                () -> !AccountRoutes.sessionUid(AccountServerRule.server).equals("10001"));
    }

    @Test
    public void accountIsDeletedOnlyAfterTheAgreementIsTicked() throws Exception {
        AccountServerRule.prepare();
        AccountCenter.loginByPassword("13700137000", "change1234");
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());

        ActivityRouter.openAppSetting();
        AppSettingActivity setting = AccountServerRule.nextStarted(AppSettingActivity.class);
        setting.findViewById(R.id.tv_delete_account).performClick();
        AccountServerRule.waitFor("the popup", () -> setting.getDeletePopup() != null && setting.getDeletePopup().isShowing());
        android.view.View popup = setting.getDeletePopup().getContentView();

        popup.findViewById(R.id.btn_right).performClick();
        // A fixed one-second pause is used because a refused click leaves nothing to poll for; it
        // gives any delete request time to reach the server before the account is checked.
        long until = System.currentTimeMillis() + 1000;
        AccountServerRule.waitFor("a moment", () -> System.currentTimeMillis() > until);
        assertTrue("not deleted without the agreement", AccountRoutes.accountExists(AccountServerRule.server, "10002"));

        ((CheckBox) popup.findViewById(R.id.cb_check)).setChecked(true);
        // The same button is pressed again, now with the box ticked, and the server must drop this
        // sign-in's account, after which the app logs out and returns to login.
        popup.findViewById(R.id.btn_right).performClick();
        AccountServerRule.waitFor("deleted", () -> !AccountRoutes.accountExists(AccountServerRule.server, "10002"));
        AccountServerRule.waitFor("logged out", () -> !UserManager.getInstance().isLoggedIn());
        AccountServerRule.nextStarted(LoginActivity.class);
    }
}
