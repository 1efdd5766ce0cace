/*
 * Robolectric test of changing the login password with the old one, through the account-safety
 * screens and the shared AccountServerRule server. It logs in and walks from AccountSafetyActivity
 * through ModifyLoginPwdActivity to ModifyPwdByOldActivity. There it submits a wrong old password,
 * then the right one, and waits for the token to change after the automatic login that follows.
 * Finally it checks that the old password no longer logs in. The test changes the server's account
 * record, so its steps depend on this order.
 */
package com.ld.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.ld.login.AccountServerRule;
import com.ld.login.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.AccountCenter;
import account.UserManager;
import app.navigation.ActivityRouter;

/**
 * Account security: change the login password with the old one. A wrong old password is refused;
 * after the change the app logs in again with the new password, which the server now takes.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void changeLoginPasswordByOldPasswordAndLogInAgainWithTheNewOne() throws Exception {
        AccountServerRule.prepare();
        AccountCenter.loginByPassword("13700137000", "change1234");
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());

        ActivityRouter.navigator.openAccountSafety();
        AccountSafetyActivity safety = AccountServerRule.nextStarted(AccountSafetyActivity.class);
        // The bound phone is shown with its middle four digits masked.
        assertEquals("137****7000", ((TextView) safety.findViewById(R.id.tv_bind_phone_status)).getText().toString());

        safety.findViewById(R.id.rl_modify_login_pwd).performClick();
        ModifyLoginPwdActivity modify = AccountServerRule.nextStarted(ModifyLoginPwdActivity.class);
        modify.findViewById(R.id.tv_use_old_pwd).performClick();
        ModifyPwdByOldActivity byOld = AccountServerRule.nextStarted(ModifyPwdByOldActivity.class);

        ((EditText) byOld.findViewById(R.id.et_old_password)).setText("not-the-password");
        ((EditText) byOld.findViewById(R.id.et_new_password)).setText("fresh5678");
        ((EditText) byOld.findViewById(R.id.et_confirm_new_pwd)).setText("fresh5678");
        byOld.findViewById(R.id.tv_confirm).performClick();
        // A refusal produces no event to wait for, so the wait runs 1.5 seconds of looper time and
        // then checks the screen is still open.
        long until = System.currentTimeMillis() + 1500;
        AccountServerRule.waitFor("answer to the wrong old password", () -> System.currentTimeMillis() > until);
        assertFalse("a wrong old password is refused", byOld.isFinishing());

        ((EditText) byOld.findViewById(R.id.et_old_password)).setText("change1234");
        byOld.findViewById(R.id.tv_confirm).performClick();
        AccountServerRule.waitFor("password changed", byOld::isFinishing);

        // The login with the new password (ModifyLoginPwdActivity, RxBus code 60) renews the token.
        String before = UserManager.getInstance().getToken();
        // The token is captured once the form has closed; the wait ends when the stored token
        // differs from it.
        AccountServerRule.waitFor("logged in again with the new password",
                () -> !before.equals(UserManager.getInstance().getToken()));

        // Logging out and retrying the old password shows the server kept the new one; again only
        // a timed wait works, since a failed login gives nothing to wait on.
        UserManager.getInstance().logout();
        AccountCenter.loginByPassword("13700137000", "change1234");
        long later = System.currentTimeMillis() + 1500;
        AccountServerRule.waitFor("answer to the old password", () -> System.currentTimeMillis() > later);
        assertFalse("the old password no longer logs in", UserManager.getInstance().isLoggedIn());
    }
}
