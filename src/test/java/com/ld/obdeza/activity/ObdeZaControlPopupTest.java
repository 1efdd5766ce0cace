/*
 * Drives the remote screen's control panel against a local app server and a signed-in account,
 * both set up fresh for each test. The test checks the panel's device id, clicks reboot, and
 * checks three things before confirming: the panel has closed, a confirmation dialog exists, and
 * the server's deviceStatus for the phone has not changed. It then confirms and expects the screen
 * to finish and the server status to change. serverPhone reads the phone's record back from the
 * server, so each check sees server state rather than UI state.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ld.dialog.dialog.NormalAlertDialog;
import com.ld.obdeza.PhoneTestSupport;
import com.ld.obdeza.R;
import com.ld.obdeza.pop.ObdeZaControlPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/** The remote screen's control panel: reboot of the phone on screen, after its confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ObdeZaControlPopupTest {
    /**
     * Started in setUp and stopped in tearDown, so every test talks to its own server instance.
     */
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

    private JsonObject serverPhone(int deviceId) {
        return PhoneTestSupport.serverPhone(server, deviceId);
    }

    /**
     * Returns the first NormalAlertDialog among the activity's fragments, or null while none has
     * been added; waitFor polls on that null.
     */
    private NormalAlertDialog dialogOf(ObdeZaActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NormalAlertDialog) return (NormalAlertDialog) f;
        }
        return null;
    }

    @Test
    public void rebootConfirmedInTheControlPanelRebootsThePhoneAndClosesTheScreen() throws Exception {
        // The floating button opens the control panel of this phone.
        ObdeZaActivity activity = PhoneTestSupport.openControlPanel(501, "Phone A");
        ObdeZaControlPopup popup = activity.getControlPopup();
        // The panel shows the id of the phone it was opened for, 501 here.
        assertEquals("501", ((android.widget.TextView) popup.getContentView().findViewById(R.id.tv_device_id)).getText().toString());

        // Reboot closes the panel and asks first; nothing happens before the confirmation.
        popup.getContentView().findViewById(R.id.btn_home).performClick();
        // Clicking reboot first dismisses the popup and then shows the dialog, so both are awaited
        // separately.
        assertTrue(PhoneTestSupport.waitFor(() -> !popup.isShowing()));
        assertTrue(PhoneTestSupport.waitFor(() -> dialogOf(activity) != null));
        // The server still reports 2 while the dialog waits, which shows the click alone sent no
        // reboot.
        assertEquals(2, serverPhone(501).get("deviceStatus").getAsInt());
        assertFalse(activity.isFinishing());

        dialogOf(activity).getDialogBinding().getTvConfirm().performClick();
        // Confirming finishes the activity, and only after that does the server status read 4.
        assertTrue(PhoneTestSupport.waitFor(activity::isFinishing));
        assertEquals(4, serverPhone(501).get("deviceStatus").getAsInt());
    }
}
