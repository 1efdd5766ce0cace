/*
 * Runs the purchase flow for new phones end to end against a local pay server. The test opens the
 * buy entry through the router and builds each started activity from the intent it captured. It
 * then waits for the plan list, clicks buy, opens the order page and sets the count that picks the
 * price tier. A payment that does not settle must leave the phone count unchanged. Only the
 * server-side markPaid adds the phones. The server is started and signed in per test and stopped
 * afterwards.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.lib_common.ui.view.PayCountView;
import com.ld.pay.PayOrderActivity;
import com.ld.pay.PayTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.navigation.ActivityRouter;
import server.AppServer;
import server.PayRoutes;

/**
 * Buying new phones from the buy entry (ActivityRouter.openObdeZaPay): the buy screen lists the
 * plans of the first edition, buying opens the order page, where 3 phones take the "3台及以上"
 * tier's price; paying with a way that does not take the money leaves an unpaid order of the
 * amount the page shows and no new phone; once the pay service reports the order paid (the
 * test's own markPaid), the account has the phones.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the placeholder layouts stack every view of a page in one column.
@Config(qualifiers = "w400dp-h4000dp")
public class ObdeZaPayActivityTest {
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
    public void buyingGivesAnUnpaidOrderAndNoPhoneUntilPaid() throws Exception {
        // This is a baseline, not an absolute value: the final check expects exactly three phones
        // more than this.
        int phonesBefore = PayRoutes.phoneCount(server);
        ActivityRouter.openObdeZaPay();
        Intent intent = PayTestSupport.waitForStartedActivity(ObdeZaPayActivity.class);
        // The router only records the start intent, so the activity is built and set up here from
        // that captured intent.
        ObdeZaPayActivity buy = Robolectric.buildActivity(ObdeZaPayActivity.class, intent).setup().get();
        // the two plans of the first edition's phone type (card type 2)
        PayTestSupport.waitUntil("the plans", () -> {
            RecyclerView plans = buy.findViewById(com.ld.obdeza.R.id.rv_price_list);
            // The null checks cover the time before the layout and the adapter exist; the wait
            // ends when the adapter holds the two plans.
            return plans != null && plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2;
        });
        View buyButton = buy.findViewById(com.ld.obdeza.R.id.btn_buy);
        assertNotNull(buyButton);
        buyButton.performClick();

        Intent orderIntent = PayTestSupport.waitForStartedActivity(PayOrderActivity.class);
        Fragment page = PayTestSupport.openOrderPage(orderIntent);
        ((PayCountView) page.getView().findViewById(com.ld.pay.R.id.pcv)).setCount(3, false);
        // The message spells out the arithmetic: a count of 3 at the tier's unit price of 35.9
        // gives 107.7, which is the text the page must show.
        assertEquals("3 × 35.9", "107.7", ((TextView) page.getView().findViewById(com.ld.pay.R.id.tv_price)).getText().toString());
        // The helper gets the page, the server, the amount 107.7 and the starting phone count, and
        // returns the order id that markPaid needs.
        String orderId = PayTestSupport.payWithAlipayAndExpectUnpaid(page, server, "107.7", phonesBefore);

        // Marking the order paid on the server is what adds the phones: phonesBefore plus the
        // count of 3 chosen on the order page.
        assertTrue(PayRoutes.markPaid(server, orderId));
        assertEquals(phonesBefore + 3, PayRoutes.phoneCount(server));
    }
}
