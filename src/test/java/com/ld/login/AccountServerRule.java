/*
 * Shared helper for the login-module tests, holding one AppServer in a static field for the whole
 * JVM. start creates the server on the first call and re-publishes its URL in xd.api.base on every
 * call. prepare then waits for the account SDK, rebinds ARouter's static context to the current
 * Robolectric application and logs out any user an earlier test left behind. waitFor and
 * nextStarted give labelled polling and screen capture, used after prepare.
 */
package com.ld.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.AppServer;
import server.Wait;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper of the account tests: the server stand-in (started before the application, so the
 * account SDK initialises against it), waiting for answers that arrive on other threads, and the
 * screens the app starts through ARouter.
 */
public final class AccountServerRule {
    /**
     * Public so tests can query the server's records through AccountRoutes; it is never stopped
     * here, so its accounts and codes carry over between tests and classes.
     */
    public static AppServer server;

    private AccountServerRule() {
    }

    /** Starts the server stand-in once and points the app at it (xd.api.base). */
    public static synchronized AppServer start() throws Exception {
        // Together with synchronized, the null check gives one server per JVM however many classes
        // call start.
        if (server == null) {
            server = AppServer.start(0, new File("stubs/server/data.json"));
        }
        // The property is set on every call, not only the first, so a value another test class
        // cleared is restored before this class runs.
        System.setProperty("xd.api.base", server.baseUrl());
        return server;
    }

    /**
     * Readies a test: the account SDK has initialised, nobody is logged in, and ARouter starts
     * screens from this test's application (ARouter keeps the application of its first init,
     * while Robolectric makes a new one per test).
     */
    public static void prepare() throws Exception {
        waitFor("account SDK init", () -> com.ld.sdk.account.api.AccountMgr.getInstance().isInit());
        java.lang.reflect.Field context =
                Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Logging out here means each test starts logged out whatever the previous one left.
        if (account.UserManager.getInstance().isLoggedIn()) {
            account.UserManager.getInstance().logout();
        }
    }

    /** Runs the main looper until [condition] holds (answers come back on OkHttp's threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        Wait.until(what, condition);
    }

    /** The next screen the app started (ARouter starts screens from the application), set up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextStarted(Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below takes
        // that same one; the assertion message then names the class actually started.
        waitFor("a screen to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertTrue("started " + intent.getComponent().getClassName(),
                type.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
