/*
 * Logs in by password through AccountCenter, opens the login-password change screen by route,
 * switches to its SMS-code variant and changes the password there. A code other than the one the
 * server recorded for the bound phone under the "pwd" purpose must leave the screen open, and the
 * recorded code must close it. Closing is followed by a fresh login, seen as a token that differs
 * from the one held before.
 */
package com.ld.login.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ld.login.AccountServerRule;
import com.ld.login.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.AccountCenter;
import account.UserManager;
import app.navigation.ActivityRouter;
import server.AccountRoutes;

/**
 * Change of the login password with an SMS code to the bound phone: a wrong code is refused, the
 * sent code sets the new password, with which the app logs in again.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdByCodeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void smsCodeSetsTheNewLoginPassword() throws Exception {
        AccountServerRule.prepare();
        AccountCenter.loginByPassword("13700137000", "change1234");
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());

        // The change screen is only a step: tv_use_ver_code leads on to the code-based screen,
        // which is the one the test drives.
        ActivityRouter.openModifyLoginPwd();
        ModifyLoginPwdActivity modify = AccountServerRule.nextStarted(ModifyLoginPwdActivity.class);
        modify.findViewById(R.id.tv_use_ver_code).performClick();
        ModifyPwdByCodeActivity byCode = AccountServerRule.nextStarted(ModifyPwdByCodeActivity.class);

        byCode.findViewById(R.id.tv_get_code).performClick();
        AccountServerRule.waitFor("SMS code sent",
                () -> AccountRoutes.lastSmsCode(AccountServerRule.server, "13700137000", "pwd") != null);
        String sent = AccountRoutes.lastSmsCode(AccountServerRule.server, "13700137000", "pwd");
        assertNotNull(sent);

        ((EditText) byCode.findViewById(R.id.et_new_password)).setText("bycode5678");
        ((EditText) byCode.findViewById(R.id.et_confirm_new_pwd)).setText("bycode5678");
        ((EditText) byCode.findViewById(R.id.et_verification_code)).setText(sent.equals("111111") ? "222222" : "111111");
        // Both password fields hold the same value, so only the code can be refused. The code
        // itself never matches the sent one: 222222 when 111111 was sent, 111111 otherwise.
        byCode.findViewById(R.id.tv_confirm).performClick();
        // No event marks the refusal, so a fixed 1.5-second wait lets the answer arrive before the
        // screen is checked.
        long until = System.currentTimeMillis() + 1500;
        AccountServerRule.waitFor("answer to the wrong code", () -> System.currentTimeMillis() > until);
        assertFalse("a wrong code is refused", byCode.isFinishing());

        ((EditText) byCode.findViewById(R.id.et_verification_code)).setText(sent);
        byCode.findViewById(R.id.tv_confirm).performClick();
        AccountServerRule.waitFor("password changed", byCode::isFinishing);

        // The token is read once the change screen has finished. The wait below holds until a
        // login has replaced it, so an unchanged token means the app did not log in again with the
        // new password.
        String before = UserManager.getInstance().getToken();
        AccountServerRule.waitFor("logged in again with the new password",
                () -> UserManager.getInstance().isLoggedIn() && !before.equals(UserManager.getInstance().getToken()));
        assertTrue(UserManager.getInstance().isLoggedIn());
    }
}
