/*
 * Changes the trade password through its screen against the shared account server. The test signs
 * in, opens the screen through the router and waits for its title. It requests an SMS code and
 * reads the code the server recorded for the account's phone and the "rest4" purpose. It submits
 * first with a code that cannot match and checks the stored password is unchanged, then with the
 * sent code and checks the new one is saved.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import com.ld.login.AccountServerRule;
import com.ld.obdeza.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.AccountCenter;
import account.UserManager;
import app.navigation.ActivityRouter;
import server.AccountRoutes;

/**
 * The trade password: an SMS code to the account's phone; a wrong code leaves the old password,
 * the sent code sets the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityPwdActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; prepare() in the test is called before signing in.
        AccountServerRule.start();
    }

    @Test
    public void tradePasswordChangesWithTheSmsCode() throws Exception {
        AccountServerRule.prepare();
        AccountCenter.loginByPassword("13800138000", "demo1234");
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());

        ActivityRouter.openSecurityPwd(null);
        // The router only records the start; nextStarted builds the SecurityPwdActivity from that
        // intent.
        SecurityPwdActivity screen = AccountServerRule.nextStarted(SecurityPwdActivity.class);
        TextView title = screen.findViewById(R.id.tv_title);
        // The title is filled in after the screen starts, so its text is awaited before it is
        // compared.
        AccountServerRule.waitFor("the title", () -> title.getText().length() > 0);
        assertEquals("修改安全密码", title.getText().toString());

        screen.findViewById(R.id.tv_get_verification).performClick();
        AccountServerRule.waitFor("SMS code sent",
                () -> AccountRoutes.lastSmsCode(AccountServerRule.server, "13800138000", "rest4") != null);
        String sent = AccountRoutes.lastSmsCode(AccountServerRule.server, "13800138000", "rest4");
        assertNotNull(sent);

        ((EditText) screen.findViewById(R.id.et_security_password)).setText("246810");
        ((EditText) screen.findViewById(R.id.et_verify_security_password)).setText("246810");
        ((EditText) screen.findViewById(R.id.et_code)).setText(sent.equals("111111") ? "222222" : "111111");
        // The code typed above never equals the sent one: 222222 if the server sent 111111,
        // otherwise 111111. So this first confirmation is always wrong.
        screen.findViewById(R.id.to_determine).performClick();
        // Nothing signals a rejected code, so the test waits a fixed 1500 ms of wall-clock time
        // and then checks that nothing changed.
        long until = System.currentTimeMillis() + 1500;
        AccountServerRule.waitFor("answer to the wrong code", () -> System.currentTimeMillis() > until);
        assertFalse(screen.isFinishing());
        // The stored password is still 135790, the one the server started with.
        assertEquals("135790", AccountRoutes.pwd2nd(AccountServerRule.server));

        ((EditText) screen.findViewById(R.id.et_code)).setText(sent);
        screen.findViewById(R.id.to_determine).performClick();
        // With the right code the screen finishes, and only then does the server hold 246810.
        AccountServerRule.waitFor("saved", screen::isFinishing);
        assertEquals("246810", AccountRoutes.pwd2nd(AccountServerRule.server));
    }
}
