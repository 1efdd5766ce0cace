/*
 * Logs in by password with the account that needs a second verification and follows it onto the
 * safety-verify screen. The login screen finishes, but UserManager stays logged out and the server
 * holds no trusted-device key for user 10004. The verify screen requests a code under the
 * "secondVerify" purpose. A different code keeps the session waiting; the recorded code logs user
 * 10004 in, closes the screen and leaves exactly one trusted-device key on the server.
 */
package com.ld.login.ui.activity;

import static org.junit.Assert.assertEquals;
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

import account.UserManager;
import app.navigation.ActivityRouter;
import server.AccountRoutes;

/**
 * Safety verification: a password login of an account whose session asks for a second
 * verification (data-account.json's safe_user, from a device it has not trusted) is held back and
 * the safety-verify screen opens; a wrong SMS code keeps the user out, the code sent to the
 * account's phone completes the login and the device becomes trusted.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyVerifyActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void aLoginThatNeedsVerificationIsCompletedByTheSmsCode() throws Exception {
        AccountServerRule.prepare();
        ActivityRouter.openLogin();
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        // The agreement is ticked first, then tv_change_login_type switches to the password form
        // that et_pwd belongs to.
        login.findViewById(R.id.ll_check).performClick();
        login.findViewById(R.id.tv_change_login_type).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13500135000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("safe1234");
        login.findViewById(R.id.tv_login).performClick();

        // The verify screen is taken right after the click with no wait, so by then the login
        // screen must already be finishing.
        SafetyVerifyActivity verify = AccountServerRule.nextStarted(SafetyVerifyActivity.class);
        assertTrue(login.isFinishing());
        assertFalse("the session waits for the verification", UserManager.getInstance().isLoggedIn());
        // Checked before verifying, so the single key counted at the end can only come from this
        // test's accepted code.
        assertTrue(AccountRoutes.trustDeviceKeys(AccountServerRule.server, "10004").isEmpty());

        verify.findViewById(R.id.tv_got).performClick();
        AccountServerRule.waitFor("SMS code sent",
                () -> AccountRoutes.lastSmsCode(AccountServerRule.server, "13500135000", "secondVerify") != null);
        String sent = AccountRoutes.lastSmsCode(AccountServerRule.server, "13500135000", "secondVerify");
        assertNotNull(sent);

        ((EditText) verify.findViewById(R.id.verification)).setText(sent.equals("111111") ? "222222" : "111111");
        // The code typed never matches the sent one: 222222 if 111111 was sent, 111111 otherwise.
        verify.findViewById(R.id.btn_confirm).performClick();
        // Nothing signals the refusal, so a fixed 1.5-second wait lets the answer arrive before
        // the asserts.
        long until = System.currentTimeMillis() + 1500;
        AccountServerRule.waitFor("answer to the wrong code", () -> System.currentTimeMillis() > until);
        assertFalse("a wrong code does not log in", UserManager.getInstance().isLoggedIn());
        assertFalse(verify.isFinishing());

        ((EditText) verify.findViewById(R.id.verification)).setText(sent);
        verify.findViewById(R.id.btn_confirm).performClick();
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        assertEquals("10004", UserManager.getInstance().getUserId());
        AccountServerRule.waitFor("verify screen closes", verify::isFinishing);
        assertEquals(1, AccountRoutes.trustDeviceKeys(AccountServerRule.server, "10004").size());
    }
}
