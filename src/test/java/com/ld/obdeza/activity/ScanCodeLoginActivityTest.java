/*
 * Tests the confirmation page that a scanned QR code opens for another client's login. The code
 * reaches the page through the "url" extra and is held by the view model. Confirming asks the
 * account server, which answers with a success toast and a closed page, or with a failure toast
 * and a restored button. Both tests share one account server started for the class. Because of
 * that, the second test ends by logging out so the first always starts without a session.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ld.login.AccountServerRule;
import com.ld.obdeza.PhoneTestSupport;
import com.ld.sdk.account.api.AccountMgr;

import account.AccountCenter;
import server.AccountRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Confirming a QR login of another client, as the scanner hands the code over (extra "url"):
 * without a signed-in account session the confirmation is refused and the page stays; signed in,
 * a code the server issued to a waiting client is confirmed once, and a used code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeLoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, so server state and the login session carry from one
        // test to the next.
        AccountServerRule.start();
    }

    @Test
    public void confirmingWithoutASessionIsRefusedAndCanBeRetried() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCodeLoginActivity.class)
                .putExtra("url", "qr-7731");
        ScanCodeLoginActivity activity = Robolectric.buildActivity(ScanCodeLoginActivity.class, intent).setup().get();
        // The view model keeps the code exactly as the intent's "url" extra delivered it.
        assertEquals("qr-7731", activity.getViewModel().getUrl());

        activity.getBinding().login.performClick();
        // The toast appears only after the server answers, so the test waits for any toast before
        // reading its text.
        assertTrue(PhoneTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        // Only the prefix with error code 1001 is checked; the text after it is not fixed by this
        // test.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败:1001"));
        // The label is back, so the user can try again; the page stays open.
        assertEquals("授权登录", activity.getBinding().login.getText().toString());
        assertFalse(activity.getViewModel().isAuthSuccess());
        assertFalse(activity.isFinishing());

        // Cancel refuses the login and closes the page.
        activity.getBinding().cancel.performClick();
        // Cancel closes the page at once, with no wait for the server.
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the page as the scanner would, with the code in "url"; the second test calls it twice
     * with one code to show the code is accepted once.
     */
    private static ScanCodeLoginActivity scanned(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCodeLoginActivity.class).putExtra("url", code);
        return Robolectric.buildActivity(ScanCodeLoginActivity.class, intent).setup().get();
    }

    @Test
    public void aSignedInUserConfirmsAWaitingClientOnce() throws Exception {
        AccountServerRule.prepare();
        AccountCenter.loginByPassword("13800138000", "demo1234");
        // The login is asynchronous; the QR code is requested only once the session exists.
        AccountServerRule.waitFor("login", () -> AccountMgr.getInstance().isLogin());
        // The code is issued by the server itself for a waiting client, so its state can be read
        // back after the confirmation.
        String code = AccountRoutes.issueLoginQrCode(AccountServerRule.server);

        ScanCodeLoginActivity activity = scanned(code);
        activity.getBinding().login.performClick();
        AccountServerRule.waitFor("the confirmation", activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("confirmed", AccountRoutes.loginQrCodeState(AccountServerRule.server, code));

        // A second page with the same, already confirmed code.
        ScanCodeLoginActivity again = scanned(code);
        again.getBinding().login.performClick();
        AccountServerRule.waitFor("the refusal", () -> "授权登录".equals(again.getBinding().login.getText().toString()));
        // Reusing the code fails with the same error 1001, followed by the server's reason text.
        assertEquals("登录失败:1001二维码已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // The other test starts without a session.
        AccountMgr.getInstance().logoutPage(2);
    }
}
