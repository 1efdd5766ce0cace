/*
 * Helpers for the buying tests. startServerAndSignIn starts the local AppServer, sets the API base
 * and points ARouter at this test's application. It also reruns the network init, stores a session
 * and fills AccountMgr's ids and key. The other helpers drive the order flow: open
 * PayOrderActivity and find its fragment, pick a pay way, wait for a started activity of a given
 * class, and run an Alipay payment that must end as an unpaid pending order. All waiting goes
 * through Wait.until so replies from other threads are handled.
 */
package com.ld.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ld.lib_common.network.NetworkInitHelper;
import com.ld.sdk.account.api.AccountMgr;
import com.ld.sdk.account.entry.info.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.function.BooleanSupplier;

import account.UserManager;
import server.AppServer;
import server.Wait;
import server.PayRoutes;

/**
 * Set-up shared by the buying tests: the server stand-in with its data files, the app pointed at
 * it (xd.api.base, whose pay/ is the pay server's base), the account of the data file signed in,
 * and the account SDK's game and channel ids and app key as its init would leave them.
 */
public final class PayTestSupport {

    private PayTestSupport() {
    }

    public static AppServer startServerAndSignIn() throws Exception {
        AppServer server = AppServer.start(0, new File("stubs/server/data.json"));
        // This is set before NetworkInitHelper.init below, so the init picks up this server's
        // base.
        System.setProperty("xd.api.base", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the application it was first started with, which in this JVM may be an
        // earlier test's; it starts screens from that context, so point it at this test's.
        java.lang.reflect.Field context =
                Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The target is null because the field is static.
        context.set(null, app);
        // The network set-up of the app's start, again with the stand-in's base.
        NetworkInitHelper.init(app);
        Session session = new Session();
        session.sessionId = "10001";
        session.sign = "tk-7f3a9c2e51d84b60";
        session.userName = "demo_user";
        // Unlike HomeTestSupport.signIn, no signExpireTime is set here.
        UserManager.getInstance().updateUserInfo(session);
        AccountMgr account = AccountMgr.getInstance();
        // These are written straight onto the singleton, so they stay set for later tests in the
        // same JVM.
        account.gameId = "9000";
        account.channel = "14600";
        account.sunChannel = "14601";
        account.mAppKey = "local-app-secret";
        return server;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        Wait.until(what, condition);
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent waitForStartedActivity(Class<? extends Activity> type) throws InterruptedException {
        ShadowApplication shadow = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            Intent next;
            // Started intents are drained in order and those for other activities are discarded,
            // so an earlier unrelated start cannot hide the target. Discarded intents are not seen
            // by later waits.
            while ((next = shadow.getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // The lambda stores the intent before returning true, so the match is here once waitUntil
        // returns.
        return found[0];
    }

    /** Picks the pay way at [position] of the order page's pay way list (the list is WeChat, Alipay). */
    public static void selectPayType(Fragment page, int position) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView payTypes = page.getView().findViewById(com.ld.pay.R.id.rv_pay_type);
        // The rows may load asynchronously, so this waits until the wanted position is bound
        // before clicking it.
        waitUntil("the pay types", () -> payTypes.findViewHolderForAdapterPosition(position) != null);
        payTypes.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Opens the order page of [orderIntent] (PayOrderActivity with its order fragment) and returns
     * the fragment, for the caller to set the count or the pay way.
     */
    public static Fragment openOrderPage(Intent orderIntent) {
        PayOrderActivity order = Robolectric.buildActivity(PayOrderActivity.class, orderIntent).setup().get();
        // The order fragment is found by the id of the container in the activity's binding.
        return order.getSupportFragmentManager().findFragmentById(order.mBinding.payOrderFragmentContainer.getId());
    }

    /**
     * Pays on the order page with Alipay (its stand-in never takes the money) and checks what an
     * unpaid buy leaves: the pending order page opens with the order's id and [amount], the order
     * is unpaid on the server and the account has no more phones than [phonesBefore]. Returns the
     * order id.
     */
    public static String payWithAlipayAndExpectUnpaid(Fragment page, AppServer server,
                                                      String amount, int phonesBefore) throws InterruptedException {
        selectPayType(page, 1); // Alipay
        page.getView().findViewById(R.id.btn_pay).performClick();
        // Paying starts PendingPayOrderActivity, whose intent carries the orderId and amount
        // extras checked below.
        Intent pending = waitForStartedActivity(PendingPayOrderActivity.class);
        String orderId = pending.getStringExtra("orderId");
        assertNotNull(orderId);
        assertEquals(amount, pending.getStringExtra("amount"));
        // The server's order status must be 0 for this order, since the payment never takes the
        // money.
        assertEquals(0, PayRoutes.orderStatus(server, orderId));
        // The phone count must equal phonesBefore, so the unpaid order added no phone.
        assertEquals("an unpaid order gives no phone", phonesBefore, PayRoutes.phoneCount(server));
        return orderId;
    }
}
