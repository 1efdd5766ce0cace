/*
 * Robolectric tests of binding and changing an account's phone, driven through the account-safety
 * screens against the shared AccountServerRule server. Verification codes are never guessed: the
 * test reads the last code the server issued for a phone and purpose through
 * AccountRoutes.lastSmsCode. Results are checked through AccountRoutes.phoneOf and the SDK
 * session. Refusals are checked after a fixed 1.5 second wait, since nothing arrives to wait on.
 * Both tests change accounts that persist in the shared server.
 */
package com.ld.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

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
 * Bind a phone to an account that has none (a phone of another account is refused), and change
 * the bound phone: the old phone's code first, then the new phone's.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void accountWithoutPhoneBindsAFreePhone() throws Exception {
        AccountServerRule.prepare();
        AccountCenter.loginByPassword("nophone_user", "bind1234");
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());

        ActivityRouter.navigator.openAccountSafety();
        AccountSafetyActivity safety = AccountServerRule.nextStarted(AccountSafetyActivity.class);
        // For this account the bind row opens BindPhoneActivity; for an account that already has a
        // phone it opens ChangeBindOneActivity, as the second test shows.
        safety.findViewById(R.id.rl_bind_phone).performClick();
        BindPhoneActivity bind = AccountServerRule.nextStarted(BindPhoneActivity.class);

        // The phone of another account gets no code.
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800138000");
        bind.findViewById(R.id.tv_got).performClick();
        long until = System.currentTimeMillis() + 1500;
        AccountServerRule.waitFor("answer for a taken phone", () -> System.currentTimeMillis() > until);
        // 13800138000 is the phone of the account the second test logs in with, so no bindphone
        // code may be recorded for it; null from lastSmsCode is the proof.
        assertNull(AccountRoutes.lastSmsCode(AccountServerRule.server, "13800138000", "bindphone"));

        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900139000");
        bind.findViewById(R.id.tv_got).performClick();
        // The code is read from the server's record of the last code for this phone and the
        // bindphone purpose, then typed into the form.
        AccountServerRule.waitFor("SMS code sent",
                () -> AccountRoutes.lastSmsCode(AccountServerRule.server, "13900139000", "bindphone") != null);
        ((EditText) bind.findViewById(R.id.et_code)).setText(
                AccountRoutes.lastSmsCode(AccountServerRule.server, "13900139000", "bindphone"));
        bind.findViewById(R.id.tv_submit).performClick();
        AccountServerRule.waitFor("bound", bind::isFinishing);
        // 10003 is the account id nophone_user has on the server; both the server record and the
        // SDK's current session must show the new phone.
        assertEquals("13900139000", AccountRoutes.phoneOf(AccountServerRule.server, "10003"));
        assertEquals("13900139000", com.ld.sdk.account.AccountApiImpl.getInstance().getCurSession().mobile);
    }

    @Test
    public void boundPhoneChangesAfterTheOldPhonesCode() throws Exception {
        AccountServerRule.prepare();
        AccountCenter.loginByPassword("13800138000", "demo1234");
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());

        ActivityRouter.navigator.openAccountSafety();
        AccountSafetyActivity safety = AccountServerRule.nextStarted(AccountSafetyActivity.class);
        safety.findViewById(R.id.rl_bind_phone).performClick();
        ChangeBindOneActivity one = AccountServerRule.nextStarted(ChangeBindOneActivity.class);
        one.findViewById(R.id.tv_got).performClick();
        AccountServerRule.waitFor("code to the old phone",
                () -> AccountRoutes.lastSmsCode(AccountServerRule.server, "13800138000", "modifyphone") != null);
        String oldCode = AccountRoutes.lastSmsCode(AccountServerRule.server, "13800138000", "modifyphone");
        ((EditText) one.findViewById(R.id.verification)).setText(oldCode.equals("111111") ? "222222" : "111111");
        one.findViewById(R.id.btn_next).performClick();
        long until = System.currentTimeMillis() + 1500;
        AccountServerRule.waitFor("answer to the wrong code", () -> System.currentTimeMillis() > until);
        assertFalse("a wrong code of the old phone is refused", one.isFinishing());

        ((EditText) one.findViewById(R.id.verification)).setText(oldCode);
        one.findViewById(R.id.btn_next).performClick();
        // The right code opens the second step; the new phone's code is then looked up under
        // bindphone, not modifyphone.
        ChangeBindTwoActivity two = AccountServerRule.nextStarted(ChangeBindTwoActivity.class);
        ((EditText) two.findViewById(R.id.et_phone)).setText("13600136000");
        two.findViewById(R.id.tv_got).performClick();
        AccountServerRule.waitFor("code to the new phone",
                () -> AccountRoutes.lastSmsCode(AccountServerRule.server, "13600136000", "bindphone") != null);
        String newCode = AccountRoutes.lastSmsCode(AccountServerRule.server, "13600136000", "bindphone");
        assertNotNull(newCode);
        ((EditText) two.findViewById(R.id.et_code)).setText(newCode);
        two.findViewById(R.id.tv_submit).performClick();
        AccountServerRule.waitFor("changed", two::isFinishing);
        // 10001 is the account of 13800138000, which now has the new phone bound.
        assertEquals("13600136000", AccountRoutes.phoneOf(AccountServerRule.server, "10001"));
    }
}
