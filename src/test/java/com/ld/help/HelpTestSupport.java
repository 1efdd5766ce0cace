/*
 * Shared helpers for the help-module Robolectric tests: waitFor hands polling to server.Wait,
 * routeFromThisApp rebinds ARouter's static context to the current test application, and
 * nextStarted uses both to poll the application's shadow for the next started intent, check its
 * target class and build that activity. Call routeFromThisApp before anything routes, or screens
 * start from an earlier test's application and nextStarted never sees them.
 */
package com.ld.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.Wait;

/** Waiting for answers of the server stand-in, and the screens the app starts through ARouter. */
public final class HelpTestSupport {
    private HelpTestSupport() {
    }

    /** Runs the main looper until condition holds or the wait (server.Wait) ends. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Wait.until(condition);
    }

    /**
     * ARouter keeps the application it was first started with, which in this JVM may be an
     * earlier test's; it starts screens from that context, so point it at this test's.
     */
    public static void routeFromThisApp() throws ReflectiveOperationException {
        // Reflection on the static field mContext of ARouter's internal launcher class; set takes
        // null as the target because the field is static, and renaming that class or field makes
        // this throw ReflectiveOperationException.
        java.lang.reflect.Field context =
                Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** The next screen the app started: it must be of type; it is set up and returned. */
    public static <T extends Activity> T nextStarted(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the lambda stores it in the
        // one-slot array and the poll that sees it is the value kept.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("a screen was started", started[0]);
        // The target is checked only by fully qualified class name, not by extras or flags.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // setup drives create, start and resume; idling afterwards runs the work those callbacks
        // posted to the main looper.
        T activity = Robolectric.buildActivity(type, started[0]).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
