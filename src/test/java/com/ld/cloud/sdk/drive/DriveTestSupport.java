/*
 * Holds the steps the drive tests share. startServer starts the local AppServer on a port fixed
 * for the whole JVM and sets the system properties the app reads for its API and object storage.
 * signIn puts the account of data.json into UserManager. home, next and openAppsOfPhone drive the
 * activities through Robolectric. ask calls the server directly as that same account. Tests call
 * startServer first, then signIn, and freshWorkManager before any work is queued, and only then
 * open screens.
 */
package com.ld.cloud.sdk.drive;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo;
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity;
import com.ld.cloud.sdk.drive.adapter.PhonePageAdapter;
import com.ld.cloud.sdk.drive.fragment.CloudDiskFragment;
import com.ld.sdk.account.entry.info.Session;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.function.BooleanSupplier;

import account.UserManager;
import app.drive.DriveHost;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.AppServer;
import server.Wait;
import server.ObsStandIn;

/** Shared steps of the drive tests: the server stand-in, the signed-in account, waiting. */
final class DriveTestSupport {
    /**
     * Only static helpers; never instantiated.
     */
    private DriveTestSupport() {
    }

    /**
     * One port for the server stand-in in this JVM: the drive module keeps its base URL (and its
     * Retrofit service) once set, as in the app, so every test's fresh server takes the same port.
     */
    private static final int PORT = freePort();
    /**
     * Like PORT, chosen once when the class loads, so every test in the JVM names the same object
     * storage endpoint.
     */
    private static final int OBS_PORT = freePort();

    /** Starts the server stand-in with stubs/server/data*.json and points the app at it. */
    static AppServer startServer() throws Exception {
        // The stub data path is relative to the test's working directory.
        AppServer server = AppServer.start(PORT, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
        // The drive module, too, takes its object storage once per process, from the first test
        // that opens the drive: every test names the same one (started by startObjectStorage).
        System.setProperty("xd.obs.endpoint", "http://127.0.0.1:" + OBS_PORT);
        System.setProperty("xd.obs.ak", "AK-DRIVE-TEST");
        System.setProperty("xd.obs.sk", "SK-DRIVE-TEST");
        System.setProperty("xd.obs.bucket", "xd-drive");
        return server;
    }

    /** Starts the object storage stand-in the app's uploads go to (see startServer). */
    static ObsStandIn startObjectStorage() throws Exception {
        return ObsStandIn.start("AK-DRIVE-TEST", OBS_PORT);
    }

    /**
     * Binding port 0 lets the OS pick an unused port. The socket is closed on leaving the try
     * block so a server can bind the port later. An IOException here becomes an
     * IllegalStateException while the class is initialised.
     */
    private static int freePort() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives this test's application a WorkManager of its own: WorkManager keeps one instance per
     * process, which in this JVM would still belong to an earlier test's application (and its
     * database). It is set up with the app's configuration, told the process it runs work in:
     * after a first test, WorkManager's own check of the process name fails on this host and it
     * would run no work.
     */
    static void freshWorkManager() throws Exception {
        // Both static instances are cleared, because WorkManager.initialize throws an
        // IllegalStateException when an instance already exists.
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The application must implement Configuration.Provider, or this cast throws
        // ClassCastException.
        androidx.work.Configuration appConfiguration =
                ((androidx.work.Configuration.Provider) app).getWorkManagerConfiguration();
        // The builder copies the app's configuration and only adds the default process name.
        androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder(appConfiguration)
                .setDefaultProcessName(android.app.Application.getProcessName())
                .build());
    }

    /** The lower-case hex MD5 of the bytes (the drive's key of a file). */
    static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Each digest byte becomes two lower-case hex digits, so 0x0a is "0a" and -1 is "ff",
        // giving 32 characters for the 16-byte MD5.
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** Signs the account of data.json in, as the login screens do. */
    static void signIn() {
        Session session = new Session();
        // The session id and sign are the uid and token that ask appends. The screens and direct
        // server calls therefore act as the same account.
        session.sessionId = "10001";
        session.sign = "tk-7f3a9c2e51d84b60";
        session.userName = "demo_user";
        UserManager.getInstance().updateUserInfo(session);
    }

    /** The launcher, from which the drive is opened. */
    static HomeActivity home() {
        // setup runs create, start and resume; idling the main looper then runs what those steps
        // posted.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Runs the main looper until the condition holds (network answers come on other threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        Wait.until(what, condition);
    }

    /** The next activity the given one started, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be taken only once. A test that must poll for a start uses peekNextStartedActivity
        // first.
        Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        // The null check comes first, so getComponent is never called on a missing intent.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // The activity is built with the started intent, so its extras reach it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * From the launcher, as the signed-in account, opens the drive for the phone and shows its apps
     * page (the fourth), waiting for its one app; returns that page.
     */
    static CloudDiskFragment openAppsOfPhone(String deviceId) throws InterruptedException {
        signIn();
        HomeActivity home = home();
        // A device info opens the drive for that phone; the other tests pass null.
        DriveHost.openCloudDisk(home, new CloudDiskDeviceInfo(deviceId));
        CloudDiskActivity drive = next(home, CloudDiskActivity.class);
        ViewPager pager = drive.findViewById(R.id.viewpager);
        CloudDiskFragment apps = (CloudDiskFragment) ((PhonePageAdapter) pager.getAdapter()).fragments.get(3);
        // Showing the apps page selects it in the pager before the wait.
        pager.setCurrentItem(3);
        // Exactly one app record ends the wait.
        waitFor("the apps", () -> apps.getCloudDiskAdapter().getData().size() == 1);
        return apps;
    }

    /** Asks the server stand-in (as the signed-in account) and returns the reply's "data". */
    static JsonObject ask(AppServer server, String pathAndQuery) throws Exception {
        // A path that already has a query gets "&": "api/rest/cph/user/file/mine?fileType=0"
        // becomes "...?fileType=0&uid=10001&token=...", and a path without one gets "?".
        String sep = pathAndQuery.contains("?") ? "&" : "?";
        Request request = new Request.Builder()
                .url(server.baseUrl() + pathAndQuery + sep + "uid=10001&token=tk-7f3a9c2e51d84b60")
                .post(RequestBody.create(new byte[0]))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // When "data" is not a JSON object, the whole reply is returned instead.
            return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
        }
    }
}
