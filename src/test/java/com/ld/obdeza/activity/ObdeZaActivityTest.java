/*
 * Opens ObdeZaActivity the way the phones tab does, through start, and checks three things. A
 * kick-out shows a dialog whose confirm closes the screen. A screen opened again on the same phone
 * gets a newly created cached device. A reboot is refused for a phone id of another account but
 * closes the screen for its own phone. Each test starts a test AppServer and signs in first, then
 * stops the server afterwards.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ld.cloudsdk.entity.KickOut;
import com.ld.cloudsdk.Device;
import com.ld.dialog.dialog.NormalAlertDialog;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.lib_sdk.manager.DeviceManager;
import com.ld.obdeza.PhoneTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import server.AppServer;

/** The remote screen of a phone, opened as the cloud phones tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class ObdeZaActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneTestSupport.startServer();
        PhoneTestSupport.signIn("10001", "tk-7f3a9c2e51d84b60");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** HomeFragment.realStartObdeZaActivity's call: the screen opens on that phone. */
    private ObdeZaActivity open(PhoneRsp.RecordsBean record, String ip, String port) {
        return openScreen(record, ip, port).get();
    }

    private ActivityController<ObdeZaActivity> openScreen(PhoneRsp.RecordsBean record, String ip, String port) {
        Application app = RuntimeEnvironment.getApplication();
        // The application context is not an Activity, so start adds FLAG_ACTIVITY_NEW_TASK;
        // Robolectric only records the intent, and the next line reads it back.
        ObdeZaActivity.start(app, record.deviceId, ip, port, record.deviceStatus, record.cardType,
                record.note, record.alias, "10001", "tk-7f3a9c2e51d84b60");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ObdeZaActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs onCreate to onResume, so initView reads the extras. With an ip and a port
        // it creates and caches a device directly.
        return Robolectric.buildActivity(ObdeZaActivity.class, started).setup();
    }

    @Test
    public void opensThePhoneAndAKickOutClosesTheScreen() throws Exception {
        PhoneRsp.RecordsBean record = PhoneTestSupport.record(501, "Phone A", 2, 43200, 1);
        ObdeZaActivity activity = open(record, "127.0.0.1", "7000");

        assertEquals(501, activity.getViewModel().getDeviceId());
        // The 2 passed to record comes back as the card type that initView gave the view model.
        assertEquals(2, activity.getViewModel().getCardType());
        // The stream has not started (the phone is not reachable from here): loading shows.
        assertEquals(View.VISIBLE, activity.getBinding().loadingStatus.getVisibility());
        // The nav bar defaults to visible and the test configuration is not landscape, so
        // refreshNavBar shows the bottom bar.
        assertEquals(View.VISIBLE, activity.getBinding().bottomView.getVisibility());

        // Another client takes the phone: the screen says so and closes on confirm.
        KickOut kickOut = new KickOut();
        kickOut.reason = 1;
        // The notify is called directly as the SDK would call it. On the main thread runOnUiThread
        // runs at once, and the dialog shows as a fragment, which the loop below polls for.
        activity.getDeviceNotifies().onKickOut(1L, kickOut);
        NormalAlertDialog[] dialog = new NormalAlertDialog[1];
        assertTrue(PhoneTestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof NormalAlertDialog) dialog[0] = (NormalAlertDialog) f;
            }
            return dialog[0] != null;
        }));
        // The dialog cannot be cancelled, and the screen stays open until its confirm is clicked.
        assertFalse(activity.isFinishing());
        dialog[0].getDialogBinding().getTvConfirm().performClick();
        assertTrue(PhoneTestSupport.waitFor(activity::isFinishing));
    }

    @Test
    public void theScreenOpenedAgainOnThePhoneGetsADeviceThatReportsToIt() throws Exception {
        // An empty cache makes getDevice return the device this screen created. Otherwise
        // startConnect would reuse a leftover device and ownsCachedDevice would stay false.
        DeviceManager.INSTANCE.clearAll();
        PhoneRsp.RecordsBean record = PhoneTestSupport.record(501, "Phone A", 2, 43200, 1);
        ActivityController<ObdeZaActivity> first = openScreen(record, "127.0.0.1", "7000");
        Device firstDevice = DeviceManager.INSTANCE.getDevice("501");
        assertNotNull(firstDevice);

        // Leaving the screen, then opening the same phone again.
        first.pause().stop().destroy();
        open(record, "127.0.0.1", "7000");
        assertNotNull(DeviceManager.INSTANCE.getDevice("501"));
        // The second screen created its own device with its own notifies, instead of reusing the
        // one the first screen made.
        assertNotSame(firstDevice, DeviceManager.INSTANCE.getDevice("501"));
    }

    @Test
    public void rebootOfAPhoneOfAnotherAccountIsRefusedAndTheScreenStays() throws Exception {
        // With no ip and port, startConnect asks DeviceOperationChain for the device instead of
        // creating one.
        ObdeZaActivity activity = open(PhoneTestSupport.record(501, "Phone A", 2, 43200, 1), null, null);

        activity.getViewModel().restart("999");
        assertTrue(PhoneTestSupport.waitFor(() -> activity.getViewModel().getRestartLivaData().getValue() != null));
        // The restartLivaData observer finishes only on success, so a refused reboot leaves the
        // screen open.
        assertFalse(activity.getViewModel().getRestartLivaData().getValue().isSuccess());
        assertFalse(activity.isFinishing());

        // Its own phone reboots; the stream ends, so the screen closes.
        activity.getViewModel().restart("501");
        assertTrue(PhoneTestSupport.waitFor(activity::isFinishing));
    }
}
