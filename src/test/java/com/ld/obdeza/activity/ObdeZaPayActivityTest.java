package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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
 * plans of the first edition, buying opens the order page, two phones are ordered, and paying with
 * a way that does not take the money leaves an unpaid order and no new phone; once the pay service
 * reports the order paid (the test's own markPaid), the account has both phones.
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
        int phonesBefore = PayRoutes.phoneCount(server);
        ActivityRouter.openObdeZaPay();
        Intent intent = PayTestSupport.waitForStartedActivity(ObdeZaPayActivity.class);
        ObdeZaPayActivity buy = Robolectric.buildActivity(ObdeZaPayActivity.class, intent).setup().get();
        // the two plans of the first edition's phone type (card type 2)
        PayTestSupport.waitUntil("the plans", () -> {
            RecyclerView plans = buy.findViewById(com.ld.obdeza.R.id.rv_price_list);
            return plans != null && plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2;
        });
        View buyButton = buy.findViewById(com.ld.obdeza.R.id.btn_buy);
        assertNotNull(buyButton);
        buyButton.performClick();

        Intent orderIntent = PayTestSupport.waitForStartedActivity(PayOrderActivity.class);
        Fragment page = PayTestSupport.openOrderPage(orderIntent);
        // two phones of the plan: the order's amount and the phones it gives count both
        ((PayCountView) page.getView().findViewById(com.ld.pay.R.id.pcv)).setCount(2, false);
        String orderId = PayTestSupport.payWithAlipayAndExpectUnpaid(page, server, "79.8", phonesBefore);

        assertTrue(PayRoutes.markPaid(server, orderId));
        assertEquals(phonesBefore + 2, PayRoutes.phoneCount(server));
    }
}
