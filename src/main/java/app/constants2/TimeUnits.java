/*
 * Millisecond counts for common time spans.
 */
package app.constants2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间单位常量类。
 */
public final class TimeUnits {
    public static final int MILLISECOND = 1;
    public static final int SECOND = MILLISECOND * 1000;
    public static final int MINUTE = SECOND * 60;
    public static final int HOUR = MINUTE * 60;
    /**
     * DAY is 86,400,000 ms, so 25 * DAY exceeds Integer.MAX_VALUE in int arithmetic; longer spans
     * need long math.
     */
    public static final int DAY = HOUR * 24;

    /**
     * Memberless and source-retained, so it marks intent only and checks no value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeUnitDef {
    }
}
