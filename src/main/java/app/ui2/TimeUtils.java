/*
 * Converts millisecond spans into whole units of a given length.
 */
package app.ui2;

/**
 * Time helpers of the cloud drive module.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Whole units in a span of milliseconds, rounded down: convert(90_000, 60_000) is 1.
     */
    public static long convert(long millis, int unitMillis) {
        // A zero or negative unit gives 0 rather than dividing by zero.
        if (unitMillis <= 0) {
            return 0;
        }
        return millis / unitMillis;
    }
}
