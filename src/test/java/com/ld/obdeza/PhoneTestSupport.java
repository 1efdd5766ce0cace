/*
 * Static helpers the phone-area tests call in a set order: startServer first, which also redirects
 * the app's API base and ARouter's context, then signIn, then the screen helpers. waitFor and
 * settle advance the main looper so answers posted to it get run. nextStartedActivity and
 * openControlPanel take intents from the started-activity queue of the application's shadow, so
 * anything else that takes from that queue changes what they see. serverPhone reads a phone back
 * over HTTP, so tests can compare the server's state with what the screens did.
 */
package com.ld.obdeza;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.obdeza.activity.ObdeZaActivity;
import com.ld.obdeza.pop.ObdeZaControlPopup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import account.UserManager;
import server.AppServer;
import server.Wait;

/** Shared steps of the phone area's tests: the server stand-in, the signed-in account, waiting. */
public final class PhoneTestSupport {
    private PhoneTestSupport() {
    }

    /** Starts the server stand-in with stubs/server/data.json (and data-*.json) and points the app at it. */
    public static AppServer startServer() throws Exception {
        // Port 0 is passed and the returned baseUrl is what the app is pointed at, so callers must
        // use this server's URL rather than a fixed one.
        AppServer server = AppServer.start(0, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
        pointRouterAtThisApplication();
        return server;
    }

    /**
     * ARouter keeps the application it was first started with, which in this JVM may be an
     * earlier test's; it starts screens from that context, so point it at this test's.
     */
    private static void pointRouterAtThisApplication() {
        try {
            // The field is static on ARouter's internal _ARouter class, so set is given null as
            // the instance. A missing field ends the test as an AssertionError.
            java.lang.reflect.Field context =
                    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in as the account uid/token, as a login does. */
    public static void signIn(String uid, String token) {
        UserManager.getInstance().userId = uid;
        UserManager.getInstance().token = token;
    }

    /** Runs the main looper until the condition holds (server.Wait); returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return Wait.until(condition);
    }

    /**
     * The next screen the app started: a route goes through ARouter's interceptors on a worker
     * thread and starts the screen from the main thread afterwards, so this waits for it.
     */
    public static android.content.Intent nextStartedActivity() throws InterruptedException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda keep the intent it took. getNextStartedActivity
        // removes the intent from the queue, so a second call sees the next one.
        android.content.Intent[] started = new android.content.Intent[1];
        waitFor(() -> (started[0] = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Lets queued work and answers in flight arrive (about half a second). */
    public static void settle() throws InterruptedException {
        // 25 rounds of idling plus a 20 ms sleep: about 500 ms in which answers from other threads
        // can post to the main looper and be run.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** A phone of the list as the cloud phones tab holds it. */
    public static PhoneRsp.RecordsBean record(int deviceId, String alias, int cardType, long remainMinutes, int useStatus) {
        PhoneRsp.RecordsBean r = new PhoneRsp.RecordsBean();
        r.deviceId = deviceId;
        r.alias = alias;
        r.note = "";
        r.cardType = cardType;
        r.remainTime = remainMinutes;
        r.useStatus = useStatus;
        // Device status is always 1 and the note always empty; only the arguments vary from record
        // to record.
        r.deviceStatus = 1;
        return r;
    }

    /** The phone as the server holds it now (api/rest/cph/device/info, as account 10001). */
    public static JsonObject serverPhone(AppServer server, int deviceId) {
        try {
            // The query always uses account 10001 and its token, so the phone asked for must
            // belong to that account; only the data member of the JSON reply is returned.
            java.net.URL url = new java.net.URL(server.baseUrl() + "api/rest/cph/device/info?uid=10001&token=tk-7f3a9c2e51d84b60&deviceId=" + deviceId);
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            try (java.io.InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens account 10001's phone on the remote screen and its control panel (the floating button). */
    public static ObdeZaActivity openControlPanel(int deviceId, String alias) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // start only queues the intent. Building the activity from that queued intent runs its
        // lifecycle through setup, and the floating button is then clicked to open the panel.
        ObdeZaActivity.start(app, deviceId, null, null, 1, 2, "", alias, "10001", "tk-7f3a9c2e51d84b60");
        ObdeZaActivity activity = Robolectric.buildActivity(ObdeZaActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        activity.getBinding().manageBottom.performClick();
        ObdeZaControlPopup popup = activity.getControlPopup();
        // A popup that is missing, or that never shows within waitFor, fails the test here.
        if (popup == null || !waitFor(popup::isShowing)) {
            throw new AssertionError("the control panel did not open");
        }
        return activity;
    }
}
