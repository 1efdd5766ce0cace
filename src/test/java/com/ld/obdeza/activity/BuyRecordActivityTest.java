/*
 * Tests the order list against a local pay server started and signed in by PayTestSupport. The
 * list test opens the screen through ActivityRouter and builds the started activity from its
 * intent. It then waits until three orders are bound, checks which rows offer a cancel button,
 * taps it and confirms the change through the order status stored on the server. The second test
 * skips the UI and calls PayOrderCancelHelper directly, reading its callback through atomic
 * references.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.pay.PayOrderCancelHelper;
import com.ld.pay.PayTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.navigation.ActivityRouter;
import kotlin.Unit;
import server.AppServer;
import server.PayRoutes;

/**
 * My orders: the list shows the account's orders newest first, only the unpaid one can be
 * cancelled, and cancelling it from its row cancels it on the server; a paid order is refused.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the placeholder layouts stack every view of a page in one column.
@Config(qualifiers = "w400dp-h4000dp")
public class BuyRecordActivityTest {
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
    public void listsOrdersAndCancelsTheUnpaidOne() throws Exception {
        ActivityRouter.openBuyRecord();
        Intent intent = PayTestSupport.waitForStartedActivity(BuyRecordActivity.class);
        BuyRecordActivity activity = Robolectric.buildActivity(BuyRecordActivity.class, intent).setup().get();
        RecyclerView list = activity.getMBinding().rvBuyRecord;
        // Both conditions matter, because the adapter can already hold three items before the
        // RecyclerView has bound a view holder whose buttons can be read.
        PayTestSupport.waitUntil("the orders", () -> list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(0) != null);

        // newest first: the unpaid 90004, then the paid 90003 and 90001
        View unpaidCancel = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ld.obdeza.R.id.btn_cancel_order);
        View paidCancel = list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.ld.obdeza.R.id.btn_cancel_order);
        assertEquals(View.VISIBLE, unpaidCancel.getVisibility());
        assertEquals(View.GONE, paidCancel.getVisibility());

        unpaidCancel.performClick();
        // The order's stored status on the server is polled until it reads 3, and only then is the
        // reloaded list checked.
        PayTestSupport.waitUntil("the cancel", () -> PayRoutes.orderStatus(server, "90004") == 3);
        // After the reload the first row's cancel button is gone, so the order at the top no
        // longer counts as unpaid.
        PayTestSupport.waitUntil("the reloaded list", () -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ld.obdeza.R.id.btn_cancel_order).getVisibility() == View.GONE);
    }

    @Test
    public void aPaidOrderCannotBeCancelled() throws Exception {
        // The references carry the callback's values back to the test thread, and a null in ok
        // means no answer has come yet.
        AtomicReference<Boolean> ok = new AtomicReference<>();
        AtomicReference<String> message = new AtomicReference<>();
        PayOrderCancelHelper.INSTANCE.cancel("90001", (success, msg) -> {
            ok.set(success);
            message.set(msg);
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        PayTestSupport.waitUntil("the answer", () -> ok.get() != null);
        assertFalse(ok.get());
        assertNotNull(message.get());
        // The stored status still reads 1, so the refused cancel left the paid order unchanged on
        // the server.
        assertEquals(1, PayRoutes.orderStatus(server, "90001"));
    }
}
