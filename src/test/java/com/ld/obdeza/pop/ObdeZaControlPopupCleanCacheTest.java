package com.ld.obdeza.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ld.obdeza.PhoneTestSupport;
import com.ld.obdeza.R;
import com.ld.obdeza.activity.ObdeZaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.AppServer;

/**
 * Job 2, manage one phone: cleaning its cache. The phones tab's manage popup (ObdeZaManagePopup)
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
        PhoneTestSupport.signIn("10001", "tk-7f3a9c2e51d84b60");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject serverPhone(int deviceId) throws Exception {
        URL url = new URL(server.baseUrl() + "api/rest/cph/device/info?uid=10001&token=tk-7f3a9c2e51d84b60&deviceId=" + deviceId);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void cleanCacheInTheControlPanelCleansThePhonesCacheOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ObdeZaActivity.start(app, 502, null, null, 1, 2, "", "Phone B", "10001", "tk-7f3a9c2e51d84b60");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        ObdeZaActivity activity = Robolectric.buildActivity(ObdeZaActivity.class, started).setup().get();

        activity.getBinding().manageBottom.performClick();
        ObdeZaControlPopup popup = activity.getControlPopup();
        assertNotNull(popup);
        assertTrue(PhoneTestSupport.waitFor(popup::isShowing));
        assertFalse(serverPhone(502).has("cacheCleanedAt"));

        // The panel closes and the clean goes to the server for this phone only.
        popup.getContentView().findViewById(R.id.cl_clear_cache).performClick();
        assertTrue(PhoneTestSupport.waitFor(() -> !popup.isShowing()));
        assertTrue(PhoneTestSupport.waitFor(() -> {
            try {
                return serverPhone(502).has("cacheCleanedAt");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertFalse(serverPhone(501).has("cacheCleanedAt"));
        assertEquals(2, serverPhone(502).get("deviceStatus").getAsInt());
    }

    @Test
    public void phoneUnderMaintenanceKeepsItsCacheAndTheRefusalIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ObdeZaActivity.start(app, 503, null, null, 1, 2, "", "Phone C", "10001", "tk-7f3a9c2e51d84b60");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        ObdeZaActivity activity = Robolectric.buildActivity(ObdeZaActivity.class, started).setup().get();

        activity.getBinding().manageBottom.performClick();
        ObdeZaControlPopup popup = activity.getControlPopup();
        assertNotNull(popup);
        assertTrue(PhoneTestSupport.waitFor(popup::isShowing));
        popup.getContentView().findViewById(R.id.cl_clear_cache).performClick();

        assertTrue(PhoneTestSupport.waitFor(() -> {
            String toast = ShadowToast.getTextOfLatestToast();
            return toast != null && toast.contains("system maintenance");
        }));
        assertFalse(serverPhone(503).has("cacheCleanedAt"));
    }
}
