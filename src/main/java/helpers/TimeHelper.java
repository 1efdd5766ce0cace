/*
 * Formats the current moment as text in PATTERN.
 */
package helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps stored as text.
 */
public final class TimeHelper {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeHelper() {
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    public static String currentTime() {
        // Each call makes a new formatter, since a SimpleDateFormat holds state and is not safe to
        // share between threads.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }
}
