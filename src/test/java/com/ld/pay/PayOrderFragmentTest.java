package com.ld.pay;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ld.lib_common.ui.view.PayCountView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.pay.model.PayApi;
import paycallback.PayCallbackImpl;
import payment.PayLauncher;
import server.AppServer;
import server.PayRoutes;

/**
 * Buying new phones on the order page: two phones of a plan, paid with Alipay, whose stand-in
 * never takes the money. The order is made on the server but stays unpaid, the page moves to the
 * pending order page, and the account gets no phone.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the placeholder layouts stack every view of a page in one column.
@Config(qualifiers = "w400dp-h4000dp")
public class PayOrderFragmentTest {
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
    public void unpaidBuyOrderGivesNoPhone() throws Exception {
        int phonesBefore = PayRoutes.phoneCount(server);
        FragmentActivity buyScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putInt(PayApi.KEY_MEAL_TYPE, 2);
        extras.putFloat(PayApi.KEY_MEAL_PRICE, 39.9f);
        extras.putString(PayApi.KEY_MEAL_NAME, "Standard 30 days");
        extras.putInt(PayApi.KEY_MEAL_NUM, 1);
        extras.putInt(PayApi.KEY_PAY_PRICE_ID, 11);
        PayLauncher.instance().startPay(buyScreen, "Standard 30 days", "", "", extras, 1, new PayCallbackImpl(buyScreen));

        Intent orderIntent = PayTestSupport.waitForStartedActivity(PayOrderActivity.class);
        Fragment page = PayTestSupport.openOrderPage(orderIntent);
        PayCountView count = page.getView().findViewById(R.id.pcv);
        count.setCount(2, false);
        PayTestSupport.payWithAlipayAndExpectUnpaid(page, server, "79.8", phonesBefore);
    }
}
