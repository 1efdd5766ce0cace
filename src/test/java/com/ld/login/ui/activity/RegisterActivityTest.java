/*
 * Registers a new phone number starting from the login screen. The register screen takes the phone
 * and the agreement tick, and tv_next sends a code and starts the password screen. That screen
 * takes the code the server recorded for the phone, plus a password, and submits both. Success is
 * the account logged in with the phone as its user name, followed by the register result screen.
 */
package com.ld.login.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ld.login.AccountServerRule;
import com.ld.login.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.UserManager;
import app.navigation.ActivityRouter;
import server.AccountRoutes;

import static org.robolectric.Shadows.shadowOf;

/** Register from the login screen: phone, SMS code and password create the account and log it in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void registerWithSmsCodeAndPasswordLogsTheNewAccountIn() throws Exception {
        AccountServerRule.prepare();
        ActivityRouter.openLogin();
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        login.findViewById(R.id.tv_register_new_user).performClick();
        RegisterActivity register = AccountServerRule.nextStarted(RegisterActivity.class);

        String phone = "13900139000";
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        register.findViewById(R.id.ll_check).performClick();
        register.findViewById(R.id.tv_next).performClick();
        // The password screen starts only after the code request returns, so the test waits until
        // Robolectric has a started activity queued. Peeking leaves the intent in the queue for
        // nextStarted to take.
        AccountServerRule.waitFor("code sent and the password screen started",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RegisterSettingPwdActivity setPwd = AccountServerRule.nextStarted(RegisterSettingPwdActivity.class);

        // No wait is needed here: the wait above already held until the screen that follows the
        // code request had started.
        String code = AccountRoutes.lastSmsCode(AccountServerRule.server, phone, "login");
        ((EditText) setPwd.findViewById(R.id.et_code)).setText(code);
        ((EditText) setPwd.findViewById(R.id.et_pwd)).setText("secret88");
        setPwd.findViewById(R.id.ll_check).performClick();
        setPwd.findViewById(R.id.tv_submit).performClick();

        AccountServerRule.waitFor("new account logged in",
                () -> UserManager.getInstance().isLoggedIn() && phone.equals(UserManager.getInstance().getUserName()));
        // The result screen is taken only after a second peek-wait, since it starts after the
        // login completes.
        AccountServerRule.waitFor("register result screen",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AccountServerRule.nextStarted(RegisterResultActivity.class);
        assertEquals(phone, UserManager.getInstance().getUserName());
    }
}
