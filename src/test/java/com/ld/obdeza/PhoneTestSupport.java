package com.ld.obdeza;

import com.ld.lib_common.bean.PhoneRsp;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import account.UserManager;
import server.AppServer;

/** Shared steps of the phone area's tests: the server stand-in, the signed-in account, waiting. */
public final class PhoneTestSupport {
    private PhoneTestSupport() {
    }

    /** Starts the server stand-in with stubs/server/data.json (and data-*.json) and points the app at it. */
    public static AppServer startServer() throws Exception {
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

    /** Runs the main looper until the condition holds or ten seconds pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /**
     * The next screen the app started: a route goes through ARouter's interceptors on a worker
     * thread and starts the screen from the main thread afterwards, so this waits for it.
     */
    public static android.content.Intent nextStartedActivity() throws InterruptedException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent[] started = new android.content.Intent[1];
        waitFor(() -> (started[0] = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Lets queued work and answers in flight arrive (about half a second). */
    public static void settle() throws InterruptedException {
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
        r.deviceStatus = 1;
        return r;
    }
}
