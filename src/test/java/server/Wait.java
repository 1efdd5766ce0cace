/*
 * Each round runs the main looper's queued tasks, so results posted back from other threads are
 * delivered, then tests the condition, then sleeps 20 ms.
 */
package server;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** The tests' one wait: the app's requests answer on other threads, its screens on the main looper. */
public final class Wait {
    private Wait() {
    }

    /** Runs the main looper until the condition holds or 30 s pass; returns the condition. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // The deadline is checked after the condition, so there is always at least one check, and
        // a condition that turns true in the last round still counts.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** As {@link #until(BooleanSupplier)}; fails with what it waited for when the time runs out. */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        if (!until(condition)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }
}
