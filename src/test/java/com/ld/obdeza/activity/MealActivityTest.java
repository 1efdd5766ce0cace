/*
 * Builds a phone record with device id 501 and card type 2 and renews it through
 * ActivityRouter.openRenew. It then follows each started intent by building its activity: the plan
 * page, then the order page, where Alipay is chosen and paid. The first payment ends on the
 * pending page with the server's order unpaid and the phone's remaining minutes unchanged. After
 * PayRoutes.markPaid, paying again from a pending page built from the same intent must start the
 * result screen with success. By then the phone must have gained 30 days of minutes.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ld.lib_common.bean.PhoneRsp;
import com.ld.pay.PayOrderActivity;
import com.ld.pay.PayTestSupport;
import com.ld.pay.PendingPayOrderActivity;
import com.ld.pay.result.PayResultActivity;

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
 * Renewing a phone, from the renew entry's router call: the plan page shows the renewal plans of
 * the phone's type (the renewal price list, not the buying one), paying opens the order page, and an order that is not paid ends on the pending
 * order page without lengthening the phone's time; once the order is paid, paying again from the
 * pending page reports success and the phone has its 30 more days.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the placeholder layouts stack every view of a page in one column.
@Config(qualifiers = "w400dp-h4000dp")
public class MealActivityTest {
    /**
     * Remaining time is counted in minutes: 24 * 60 = 1440 a day.
     */
    private static final long DAY_MINUTES = 24L * 60;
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
    public void renewOrderStaysUnpaidUntilPaidThenAddsTheDays() throws Exception {
        long before = PayRoutes.remainTime(server, 501);
        // The card type on the record decides which renewal plans the plan page lists.
        PhoneRsp.RecordsBean record = new PhoneRsp.RecordsBean();
        record.deviceId = 501;
        record.cardType = 2;
        record.alias = "Phone A";
        record.note = "";
        ActivityRouter.openRenew(record, "501", 1);

        Intent mealIntent = PayTestSupport.waitForStartedActivity(MealActivity.class);
        MealActivity meal = Robolectric.buildActivity(MealActivity.class, mealIntent).setup().get();
        // header + the two plans of card type 2
        PayTestSupport.waitUntil("the plans", () -> meal.getMBinding().rvPrice.getAdapter().getItemCount() == 3);
        meal.getMBinding().btnBuy.performClick();

        Intent orderIntent = PayTestSupport.waitForStartedActivity(PayOrderActivity.class);
        PayOrderActivity order = Robolectric.buildActivity(PayOrderActivity.class, orderIntent).setup().get();
        Fragment page = order.getSupportFragmentManager().findFragmentById(order.mBinding.payOrderFragmentContainer.getId());
        PayTestSupport.selectPayType(page, 1); // Alipay (the list is WeChat, Alipay)
        page.getView().findViewById(com.ld.pay.R.id.btn_pay).performClick();

        // The unpaid order ends here rather than on the result screen; its extras carry the order
        // id, bill number and amount.
        Intent pending = PayTestSupport.waitForStartedActivity(PendingPayOrderActivity.class);
        String orderId = pending.getStringExtra("orderId");
        assertNotNull(orderId);
        // The bill number is the order id with a B in front, for example "123" becomes "B123".
        assertEquals("B" + orderId, pending.getStringExtra("pending_bill_no"));
        assertEquals("the renewal price of 30 days", "36.9", pending.getStringExtra("amount"));
        // Right after the pay click the server still holds the order with status 0.
        assertEquals(0, PayRoutes.orderStatus(server, orderId));
        assertEquals("an unpaid renewal adds no time", before, PayRoutes.remainTime(server, 501));

        // The payment goes through (the pay service's report); paying from the pending page now succeeds.
        assertTrue(PayRoutes.markPaid(server, orderId));
        // Built from the pending intent captured above, so this page works on the same order id.
        PendingPayOrderActivity pendingPage = Robolectric.buildActivity(PendingPayOrderActivity.class, pending).setup().get();
        Fragment pendingFragment = pendingPage.getSupportFragmentManager().findFragmentById(pendingPage.mBinding.payOrderFragmentContainer.getId());
        PayTestSupport.selectPayType(pendingFragment, 1);
        pendingFragment.getView().findViewById(com.ld.pay.R.id.btn_pay).performClick();
        Intent result = PayTestSupport.waitForStartedActivity(PayResultActivity.class);
        assertTrue(result.getBooleanExtra("success", false));
        // 30 days add 30 * 1440 = 43200 minutes to the time read before the renewal.
        assertEquals(before + 30 * DAY_MINUTES, PayRoutes.remainTime(server, 501));
    }
}
