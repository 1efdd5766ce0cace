/*
 * Tests the device picker that the router opens for renewal with type 3. open() routes to the
 * picker and builds it from the captured intent. It then waits until the pager has one page per
 * edition the account owns phones of, two here. The tests select phones on a page through the
 * select-all switch and confirm. renewalOf unpacks the MealDeviceInfoBean that the renewal start
 * carries. An empty selection must start nothing and leave the picker open.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ld.lib_common.bean.MealDeviceInfoBean;
import com.ld.obdeza.PhoneTestSupport;
import com.ld.obdeza.adapter.PayVipTypeAdapter;
import com.ld.obdeza.adapter.SelectDevicePagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.navigation.ActivityRouter;
import appconfig.IntentKeys;
import selector.DeviceSelectPage;
import server.AppServer;

/**
 * Renewing from the device picker a message link opens (/module_yun_phone/select, type 3): one
 * tab per edition the account owns phones of; the phones picked on an edition's page go on to the
 * renewal page (MealActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectChangeDeviceActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneTestSupport.startServer();
        // Each test gets a fresh server and a signed-in session before the network config is
        // reinitialised below.
        PhoneTestSupport.signIn("10001", "tk-7f3a9c2e51d84b60");
        // The REST client of the edition list takes its base from the network config the app
        // sets up at start, before this test's server ran: set it up again against the server.
        com.ld.lib_common.network.NetworkInitHelper.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Any page count other than two fails here and prints the view-model lists that the pages were
     * built from.
     */
    private SelectChangeDeviceActivity open() throws Exception {
        ActivityRouter.openSelect(3, null, false);
        Intent started = PhoneTestSupport.nextStartedActivity();
        assertNotNull(started);
        assertEquals(SelectChangeDeviceActivity.class.getName(), started.getComponent().getClassName());
        SelectChangeDeviceActivity activity = Robolectric.buildActivity(SelectChangeDeviceActivity.class, started).setup().get();
        // The pages appear only after both the edition list and the phone list arrive, so the
        // count is polled.
        boolean tabs = PhoneTestSupport.waitFor(() ->
                activity.getBinding().viewPager.getAdapter() != null
                        && activity.getBinding().viewPager.getAdapter().getItemCount() == 2);
        // Read only for the failure message, which prints the edition list, the phone list and the
        // page count.
        androidx.lifecycle.ViewModelProvider vms = new androidx.lifecycle.ViewModelProvider(activity);
        assertTrue("one tab per owned edition; editions "
                        + vms.get(com.ld.lib_common.vip.VipViewModel.class).getVipList().getValue()
                        + ", phones " + vms.get(com.ld.obdeza.viewmodel.ObdeZaViewModel.class).getPhoneList().getValue()
                        + ", pages " + (activity.getBinding().viewPager.getAdapter() == null ? null
                        : activity.getBinding().viewPager.getAdapter().getItemCount()),
                tabs);
        return activity;
    }

    private static DeviceSelectPage page(SelectChangeDeviceActivity activity, int position) {
        // Goes through the adapter to reach the fragment at a pager position and read its
        // selection directly.
        return (DeviceSelectPage) ((SelectDevicePagerAdapter) activity.getBinding().viewPager.getAdapter()).getFragment(position);
    }

    private static MealDeviceInfoBean renewalOf(Intent started) {
        assertNotNull(started);
        assertEquals(MealActivity.class.getName(), started.getComponent().getClassName());
        // Fails unless the next start is MealActivity, then returns the device info carried under
        // SKIP_MEAL_DEVICE_INFO_KEY.
        return started.getParcelableExtra(IntentKeys.SKIP_MEAL_DEVICE_INFO_KEY);
    }

    @Test
    public void thePhonesOfEachEditionGoOnToRenewal() throws Exception {
        SelectChangeDeviceActivity activity = open();
        // The tab adapter lists the editions in the same order as the pages: Standard at 0, Gaming
        // at 1.
        PayVipTypeAdapter tabs = (PayVipTypeAdapter) activity.getBinding().rvTab.getAdapter();
        assertEquals("Standard", tabs.getData().get(0).getEditionName());
        assertEquals("Gaming", tabs.getData().get(1).getEditionName());

        // The Standard page holds the two VIP phones: select all and confirm.
        assertTrue(PhoneTestSupport.waitFor(() -> activity.getBinding().llBottom.getVisibility() == android.view.View.VISIBLE));
        // defaultIp is the select-all switch of the current page, page 0 here.
        activity.getBinding().defaultIp.performClick();
        assertEquals(2, page(activity, 0).getSelectedDevices().size());
        activity.getBinding().sure.performClick();
        // The two selected phones give deviceId 501, the first of them. Their ids joined with
        // commas give "501,502", and size counts 2.
        MealDeviceInfoBean standard = renewalOf(PhoneTestSupport.nextStartedActivity());
        assertEquals(501, standard.deviceId);
        assertEquals("501,502", standard.deviceIdList);
        assertEquals(2, standard.size);
        // Confirming hands off to renewal and closes the picker, so the second half builds a new
        // one.
        assertTrue(activity.isFinishing());

        // Opened again, the Gaming page holds its one phone.
        SelectChangeDeviceActivity again = open();
        // Switches to the Gaming page without animation, so the page change takes effect at once.
        again.getBinding().viewPager.setCurrentItem(1, false);
        // The page may still be loading after the switch. Each poll unchecks and clicks select-all
        // again until page 1 reports its one phone selected.
        assertTrue(PhoneTestSupport.waitFor(() -> {
            // Unchecking first makes every click a check, so a repeated poll never toggles the
            // selection off.
            again.getBinding().defaultIp.setChecked(false);
            again.getBinding().defaultIp.performClick();
            return page(again, 1).getSelectedDevices().size() == 1;
        }));
        again.getBinding().sure.performClick();
        MealDeviceInfoBean gaming = renewalOf(PhoneTestSupport.nextStartedActivity());
        assertEquals(503, gaming.deviceId);
        // The renewal carries the card type of the picked phone, 3 for the Gaming phone.
        assertEquals(3, gaming.cardType);
        assertEquals(1, gaming.size);
    }

    @Test
    public void confirmingWithNothingSelectedStaysOnThePicker() throws Exception {
        SelectChangeDeviceActivity activity = open();
        assertTrue(PhoneTestSupport.waitFor(() -> activity.getBinding().llBottom.getVisibility() == android.view.View.VISIBLE));
        activity.getBinding().sure.performClick();
        // Runs pending work, so a start or finish caused by the click would show up.
        PhoneTestSupport.settle();
        assertTrue(!activity.isFinishing());
        // Nothing was started: the application's queue of started activities is empty.
        assertEquals(null, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
