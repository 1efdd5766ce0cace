/*
 * Opens the exchange screen through the router and waits until it shows the account's hour
 * balance. It picks phone PHONE by driving the picker activity and feeding the picker's result
 * back through ShadowActivity.receiveResult, then picks an hour package by matching getHour in the
 * package adapter. After the confirm click, the tests compare the server's remaining time for the
 * phone, counted in minutes, and the account's hour balance. So 24 hours adds 24 * 60 = 1440
 * minutes. The refused case depends on the seeded balance being under 72 and expects the server's
 * message as a toast.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.obdeza.R;
import com.ld.obdeza.adapter.ExchangeSetMealAdapter;
import com.ld.obdeza.adapter.ExchangeTimeDeviceAdapter;
import com.ld.pay.PayTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.navigation.ActivityRouter;
import server.AppServer;
import server.PayRoutes;

/**
 * Exchanging hours onto a phone (ActivityRouter.openExchangeTime): the screen shows the account's
 * exchangeable hours; a phone picked in the picker and a package of hours confirmed move the hours
 * from the balance onto the phone and open the result screen. A package larger than the balance is
 * refused: the server's answer shows, and neither the phone nor the balance changes.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the placeholder layouts stack every view of a page in one column.
@Config(qualifiers = "w400dp-h4000dp")
public class ExchangeTimeActivityTest {
    /**
     * Device id of the phone both tests move hours onto; pickPhone finds its row and checks that
     * the screen shows this id.
     */
    private static final int PHONE = 501;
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
    public void exchangedHoursGoOntoThePhone() throws Exception {
        long timeBefore = PayRoutes.remainTime(server, PHONE);
        int balance = PayRoutes.hourBalance(server);
        ExchangeTimeActivity screen = openScreen(balance);
        pickPhone(screen);
        pickHours(screen, 24);
        screen.findViewById(R.id.btn_exchange_confirm).performClick();

        // Only the intent is needed: the result screen is not built, just checked to carry its
        // result extra.
        Intent result = PayTestSupport.waitForStartedActivity(ExchangeTimeResultActivity.class);
        assertNotNull(result.getParcelableExtra("key_exchange_time_result"));
        // For example, 100 minutes before must become 1540 minutes after.
        assertEquals(timeBefore + 24 * 60, PayRoutes.remainTime(server, PHONE));
        assertEquals(balance - 24, PayRoutes.hourBalance(server));
        // A successful exchange finishes the exchange screen once the result screen is started.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreHoursThanTheBalanceAreRefused() throws Exception {
        long timeBefore = PayRoutes.remainTime(server, PHONE);
        int balance = PayRoutes.hourBalance(server);
        // A precondition on the seeded data: with 72 hours or more the refusal path would not run.
        assertTrue("the data file's balance is below the 72-hour package", balance < 72);
        ExchangeTimeActivity screen = openScreen(balance);
        pickPhone(screen);
        pickHours(screen, 72);
        // Clearing earlier toasts lets the wait below see only one raised by this click.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_exchange_confirm).performClick();

        PayTestSupport.waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("not enough hours", ShadowToast.getTextOfLatestToast());
        assertEquals(timeBefore, PayRoutes.remainTime(server, PHONE));
        assertEquals(balance, PayRoutes.hourBalance(server));
        assertFalse(screen.isFinishing());
    }

    /** Opens the screen through the router and waits for the balance it shows. */
    private static ExchangeTimeActivity openScreen(int balance) throws InterruptedException {
        // The router only issues an intent; the test builds the activity from that intent so it
        // gets the same extras.
        ActivityRouter.openExchangeTime();
        Intent intent = PayTestSupport.waitForStartedActivity(ExchangeTimeActivity.class);
        ExchangeTimeActivity screen = Robolectric.buildActivity(ExchangeTimeActivity.class, intent).setup().get();
        TextView remain = screen.findViewById(R.id.tv_remain_time);
        // The balance loads asynchronously and is shown as the number followed by the screen's
        // hour suffix.
        PayTestSupport.waitUntil("the balance", () -> (balance + "小时").contentEquals(remain.getText()));
        return screen;
    }

    /** Picks PHONE in the picker the screen opens and hands the picker's answer back to the screen. */
    private static void pickPhone(ExchangeTimeActivity screen) throws InterruptedException {
        screen.findViewById(R.id.li_select_single_device).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // The click asks for the picker; its intent is checked and then used to build the picker
        // with the same extras.
        Intent pickerIntent = shadow.getNextStartedActivity();
        assertEquals(SelectExchangeTimeDeviceActivity.class.getName(), pickerIntent.getComponent().getClassName());
        SelectExchangeTimeDeviceActivity picker =
                Robolectric.buildActivity(SelectExchangeTimeDeviceActivity.class, pickerIntent).setup().get();
        RecyclerView devices = picker.findViewById(R.id.rv_device);
        PayTestSupport.waitUntil("the phones", () -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        ExchangeTimeDeviceAdapter adapter = (ExchangeTimeDeviceAdapter) devices.getAdapter();
        // position stays -1 if PHONE is not among the listed phones, and the assertion below then
        // fails.
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).deviceId == PHONE) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        int row = position;
        // A row has a view holder only once it is bound, so the click waits for it.
        PayTestSupport.waitUntil("the phone's row", () -> devices.findViewHolderForAdapterPosition(row) != null);
        devices.findViewHolderForAdapterPosition(row).itemView.performClick();
        picker.findViewById(R.id.sure).performClick();
        // Confirming in the picker sets its result and finishes it; the result code is checked
        // before being passed on.
        assertTrue(picker.isFinishing());
        ShadowActivity pickerShadow = Shadows.shadowOf(picker);
        assertEquals(Activity.RESULT_OK, pickerShadow.getResultCode());
        // The two activities were built separately, so the picker's result is handed to the screen
        // by hand, as onActivityResult would receive it.
        shadow.receiveResult(pickerIntent, pickerShadow.getResultCode(), pickerShadow.getResultIntent());
        // The screen shows the picked phone as "ID: " followed by its id, for example "ID: 501".
        PayTestSupport.waitUntil("the picked phone", () ->
                ("ID: " + PHONE).contentEquals(((TextView) screen.findViewById(R.id.tv_device_id)).getText()));
    }

    /**
     * Selects the package cell whose getHour equals hours, once its view is bound. The screen's
     * total must then show the same number with the hour suffix.
     */
    private static void pickHours(ExchangeTimeActivity screen, int hours) throws InterruptedException {
        RecyclerView packages = screen.findViewById(R.id.rv_exchange_time_set_meal);
        ExchangeSetMealAdapter adapter = (ExchangeSetMealAdapter) packages.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getHour() == hours) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        int row = position;
        PayTestSupport.waitUntil("the package's cell", () -> packages.findViewHolderForAdapterPosition(row) != null);
        packages.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertEquals(hours + "小时", ((TextView) screen.findViewById(R.id.tv_total_exchange_time)).getText().toString());
    }
}
