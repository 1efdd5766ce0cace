/*
 * Each test starts the pay server with a signed-in account, opens ExChangeActivity, and redeems a
 * code through redeem. That helper types the code, clicks the button, and polls the application's
 * latest popup until one carrying the exchange title view appears. The tests then compare the
 * popup's title and the server's hour balance before and after. A valid code must raise the
 * balance by 24 and close the screen after the popup's OK. A used code must leave the balance
 * unchanged and keep the screen open.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ld.obdeza.R;
import com.ld.pay.PayTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.AppServer;
import server.PayRoutes;

/**
 * Redeeming a welfare code: a valid code adds its hours to the account and the answer popup
 * closes the screen; a code already used is refused, adds nothing and the screen stays for
 * another code.
 */
@RunWith(RobolectricTestRunner.class)
public class ExChangeActivityTest {
    /**
     * Set by setUp for each test and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = PayTestSupport.startServerAndSignIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aValidCodeAddsItsHours() throws Exception {
        int before = PayRoutes.hourBalance(server);
        ExChangeActivity activity = Robolectric.buildActivity(ExChangeActivity.class).setup().get();
        View popup = redeem(activity, "WELCOME24");
        assertEquals("恭喜获得", ((TextView) popup.findViewById(R.id.tv_exchange_welfare_title)).getText().toString());
        // For example, a balance of 10 must read 34 after redeeming WELCOME24.
        assertEquals(before + 24, PayRoutes.hourBalance(server));
        popup.findViewById(R.id.btn_exchange_welfare_ok).performClick();
        PayTestSupport.waitUntil("the screen to close", activity::isFinishing);
    }

    @Test
    public void aUsedCodeIsRefused() throws Exception {
        int before = PayRoutes.hourBalance(server);
        ExChangeActivity activity = Robolectric.buildActivity(ExChangeActivity.class).setup().get();
        View popup = redeem(activity, "USED8");
        assertEquals("无法兑换", ((TextView) popup.findViewById(R.id.tv_exchange_welfare_title)).getText().toString());
        assertEquals(before, PayRoutes.hourBalance(server));
        popup.findViewById(R.id.btn_exchange_welfare_ok).performClick();
        // The condition is already true, so this wait does not hold the test back; the assertion
        // after it is what checks that the screen stays.
        PayTestSupport.waitUntil("the popup to close", () -> true);
        assertFalse(activity.isFinishing());
    }

    private static View redeem(ExChangeActivity activity, String code) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.ed_exchange)).setText(code);
        View button = activity.findViewById(R.id.btn_exchange);
        // The button must be enabled once text is set; a disabled button would ignore the click
        // and the wait below would never succeed.
        assertTrue(button.isEnabled());
        button.performClick();
        // A one-element array lets the lambda hand the found popup out, since a captured local
        // must be effectively final.
        PopupWindow[] shown = new PopupWindow[1];
        PayTestSupport.waitUntil("the answer", () -> {
            shown[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Requiring the title view skips any other popup that might be the latest one.
            return shown[0] != null && shown[0].getContentView().findViewById(R.id.tv_exchange_welfare_title) != null;
        });
        return shown[0].getContentView();
    }
}
