/*
 * Drives the login screen through an SMS-code login against the account server that
 * AccountServerRule starts once per class. The test types a phone number, ticks ll_check, asks for
 * a code and reads the code the server recorded for that phone under the "login" purpose. It then
 * submits a different code and afterwards the recorded one, checking UserManager's login state
 * after each.
 */
package com.ld.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.ld.login.AccountServerRule;
import com.ld.login.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.UserManager;
import app.navigation.ActivityRouter;
import server.AccountRoutes;

/** Login with an SMS code: a wrong code is refused, the code the server sent logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void smsCodeLoginRefusesAWrongCodeAndAcceptsTheSentOne() throws Exception {
        AccountServerRule.prepare();
        ActivityRouter.openLogin();
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        String phone = "13800138000";
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.ll_check).performClick();

        login.findViewById(R.id.tv_get_verification).performClick();
        // The code request is answered asynchronously, so the test polls the server's record
        // instead of reading it right after the click.
        AccountServerRule.waitFor("SMS code sent",
                () -> AccountRoutes.lastSmsCode(AccountServerRule.server, phone, "login") != null);
        String sent = AccountRoutes.lastSmsCode(AccountServerRule.server, phone, "login");
        assertNotNull(sent);
        assertFalse("the button counts down", login.findViewById(R.id.tv_get_verification).isEnabled());

        // Picks a six-digit code that can never equal the sent one: if the server sent 111111 the
        // wrong code is 222222, otherwise it is 111111.
        String wrong = sent.equals("111111") ? "222222" : "111111";
        ((EditText) login.findViewById(R.id.et_verification)).setText(wrong);
        login.findViewById(R.id.tv_login).performClick();
        // A refusal changes nothing the test can wait on, so a time-only condition gives the
        // answer 1.5 seconds to arrive before the test checks that nobody is logged in.
        long until = System.currentTimeMillis() + 1500;
        AccountServerRule.waitFor("answer to the wrong code", () -> System.currentTimeMillis() > until);
        assertFalse("a wrong code does not log in", UserManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.et_verification)).setText(sent);
        login.findViewById(R.id.tv_login).performClick();
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        assertEquals("10001", UserManager.getInstance().getUserId());
        assertNotEquals("", UserManager.getInstance().getToken());
        AccountServerRule.waitFor("login screen closes", login::isFinishing);
    }
}
