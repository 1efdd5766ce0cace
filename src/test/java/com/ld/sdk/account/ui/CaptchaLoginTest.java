/*
 * Drives LoginActivity under Robolectric against the account server that AccountServerRule starts
 * once for the class. The test switches to password login and sends three wrong passwords, then
 * the right one. It follows the captcha round trip by reading the code the server issued through
 * AccountRoutes.lastCaptchaCode and typing it into VerifyDialog's own field, so the answer never
 * depends on the captcha image.
 */
package com.ld.sdk.account.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ld.login.AccountServerRule;
import com.ld.login.R;
import com.ld.login.ui.activity.LoginActivity;
import com.ld.sdk.account.utils.LdUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.UserManager;
import app.navigation.ActivityRouter;
import server.AccountRoutes;

/**
 * Captcha before a sensitive call: after three wrong passwords the platform asks for a captcha;
 * the app shows it (VerifyActivity), a wrong answer gets a new one in the same dialog, the right
 * one lets the login through and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void passwordLoginAfterThreeWrongPasswordsNeedsTheCaptcha() throws Exception {
        AccountServerRule.prepare();
        ActivityRouter.openLogin();
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        // Both clicks come before any text is entered, in the same order as in HomeActivityTest's
        // login.
        login.findViewById(R.id.ll_check).performClick();
        login.findViewById(R.id.tv_change_login_type).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");

        for (int i = 0; i < 3; i++) {
            ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong-" + i);
            login.findViewById(R.id.tv_login).performClick();
            // A wrong password gives no state change to wait for, so each attempt waits a fixed
            // second and then checks that no login happened.
            long until = System.currentTimeMillis() + 1000;
            AccountServerRule.waitFor("answer to a wrong password", () -> System.currentTimeMillis() > until);
            assertFalse(UserManager.getInstance().isLoggedIn());
        }

        // The right password now gets a captcha first.
        ((EditText) login.findViewById(R.id.et_pwd)).setText("demo1234");
        login.findViewById(R.id.tv_login).performClick();
        VerifyActivity verify = AccountServerRule.nextStarted(VerifyActivity.class);
        VerifyDialog dialog = verify.mVerifyDialog;
        assertNotNull("the captcha dialog", dialog);
        String first = AccountRoutes.lastCaptchaCode(AccountServerRule.server);
        assertNotNull(first);

        // Picks any answer other than the issued code: "0000", unless that is the code, in which
        // case "1111".
        String wrong = first.equals("0000") ? "1111" : "0000";
        dialog.mEditText.setText(wrong);
        // The submit button is found by resource name inside the dialog's view; the same view is
        // clicked for both answers.
        View submit = LdUtils.getResViewId(verify, "submit_btn", dialog.mView);
        submit.performClick();
        // A wrong answer makes the server issue a new code, which shows up as lastCaptchaCode
        // changing. The fixed 800 ms wait after that gives the dialog time to show the new captcha
        // before it is checked.
        AccountServerRule.waitFor("a new captcha for the wrong answer",
                () -> !first.equals(AccountRoutes.lastCaptchaCode(AccountServerRule.server)));
        long until = System.currentTimeMillis() + 800;
        AccountServerRule.waitFor("the dialog to show it", () -> System.currentTimeMillis() > until);
        assertFalse("a wrong captcha does not log in", UserManager.getInstance().isLoggedIn());
        assertTrue("the dialog stays for another try", dialog.isShowing());

        // The latest code is the right answer now, not first, because the wrong try replaced
        // first.
        dialog.mEditText.setText(AccountRoutes.lastCaptchaCode(AccountServerRule.server));
        submit.performClick();
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        AccountServerRule.waitFor("the captcha screen closes", verify::isFinishing);
    }
}
