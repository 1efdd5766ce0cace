/*
 * Tests cleaning a phone's cache from the remote screen's control panel, opened by
 * PhoneTestSupport.openControlPanel, against a local server started in setUp. The first test
 * checks that the panel closes and that only phone 502 gains cacheCleanedAt, with its status
 * unchanged. The second checks that phone 503, under maintenance, shows a refusal toast and gains
 * no cacheCleanedAt.
 */
package com.ld.obdeza.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ld.obdeza.PhoneTestSupport;
import com.ld.obdeza.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * Manage one phone: cleaning its cache. The phones tab's manage popup (ObdeZaManagePopup)
 * offers renew, reboot, reset, change and authorize, not the cache; the app cleans a phone's cache
 * from the remote screen's control panel (BatchPhoneViewModel.batchClearCache), so the test goes
 * through that panel as the remote screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdeZaControlPopupCleanCacheTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneTestSupport.startServer();
        // The session uses the same uid and sign that the server's data file expects.
        PhoneTestSupport.signIn("10001", "tk-7f3a9c2e51d84b60");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject serverPhone(int deviceId) {
        return PhoneTestSupport.serverPhone(server, deviceId);
    }

    @Test
    public void cleanCacheInTheControlPanelCleansThePhonesCacheOnTheServer() throws Exception {
        ObdeZaControlPopup popup = PhoneTestSupport.openControlPanel(502, "Phone B").getControlPopup();
        // The field is absent before the click, so its presence later can only come from this
        // clean request.
        assertFalse(serverPhone(502).has("cacheCleanedAt"));

        // The panel closes and the clean goes to the server for this phone only.
        popup.getContentView().findViewById(R.id.cl_clear_cache).performClick();
        // PhoneTestSupport.waitFor returns a boolean instead of throwing, so its result is
        // asserted.
        assertTrue(PhoneTestSupport.waitFor(() -> !popup.isShowing()));
        assertTrue(PhoneTestSupport.waitFor(() -> {
            try {
                return serverPhone(502).has("cacheCleanedAt");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // Phone 501 lacking the field shows that the clean reached only the chosen phone.
        assertFalse(serverPhone(501).has("cacheCleanedAt"));
        // Status 2 is unchanged by the clean.
        assertEquals(2, serverPhone(502).get("deviceStatus").getAsInt());
    }

    @Test
    public void phoneUnderMaintenanceKeepsItsCacheAndTheRefusalIsShown() throws Exception {
        ObdeZaControlPopup popup = PhoneTestSupport.openControlPanel(503, "Phone C").getControlPopup();
        popup.getContentView().findViewById(R.id.cl_clear_cache).performClick();

        assertTrue(PhoneTestSupport.waitFor(() -> {
            String toast = ShadowToast.getTextOfLatestToast();
            // The match is a substring, so the toast may carry more text around the maintenance
            // refusal.
            return toast != null && toast.contains("system maintenance");
        }));
        assertFalse(serverPhone(503).has("cacheCleanedAt"));
    }
}
