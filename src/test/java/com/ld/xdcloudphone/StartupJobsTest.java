/*
 * Checks two start-up effects, using one AppServer shared by the class. The server and xd.api.base
 * are set in @BeforeClass, before Robolectric creates the application for the test. The test first
 * idles the main looper so the analytics set-up can run. It then builds HomeActivity, polls with
 * Wait.until until all three GlobalConfigManager values are non-null, and compares them with the
 * server data.
 */
package com.ld.xdcloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ld.analytics.sdk.LdAnalyticsSdkMgr;
import com.ld.lib_base.bean.CardConfBean;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.List;

import analytics.LdAnalytics;
import app.globalconfig.GlobalConfigManager;
import server.AppServer;
import server.Wait;

/**
 * The start-up and background jobs: the application start runs the SDK start-up (analytics among
 * it), and the launcher fetches the global configuration (client config, editions, card configs)
 * from the server stand-in into GlobalConfigManager.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the application starts: the REST client is set up from this base at start-up.
        server = AppServer.start(0, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("xd.api.base");
        server.stop();
    }

    @Test
    public void startRunsAnalyticsAndLauncherLoadsGlobalConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The analytics SDK set-up is posted to the main thread and waits up to about a second
        // for the OAID check.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(LdAnalytics.getInstance().isInitialized());
        assertTrue(LdAnalyticsSdkMgr.getInstance().isLoaded);
        assertNotNull(LdAnalyticsSdkMgr.getInstance().getContext());

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // The result of Wait.until is ignored; if the 30 s run out, the assertions below fail
        // instead.
        Wait.until(() -> GlobalConfigManager.getClientConfig() != null
                && GlobalConfigManager.getEditionTypes() != null
                && GlobalConfigManager.getCardConfigs() != null);

        assertNotNull("client config fetched", GlobalConfigManager.getClientConfig());
        // Reading through Number makes the check hold whether the map gives 30 as an Integer or a
        // Double; a delta of 0 requires exactly 30.
        assertEquals(30.0, ((Number) GlobalConfigManager.getClientConfig().get("heartbeatSeconds")).doubleValue(), 0);
        assertEquals(2, GlobalConfigManager.getEditionTypes().size());
        // get(1) is the second edition in the order the server returned them.
        assertEquals("Gaming", GlobalConfigManager.getEditionTypes().get(1).getEditionName());
        List<CardConfBean> cards = GlobalConfigManager.getCardConfigs();
        assertEquals(2, cards.size());
        // Looks up a card by the value 3 among the two fetched configs.
        assertEquals("GVIP", GlobalConfigManager.findCardConfig(3).getCardName());
    }
}
