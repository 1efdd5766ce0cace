/*
 * Byte counts for size units, each 1024 times the one before.
 */
package app.constants2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 容量単位常量类。
 */
public final class SizeUnits {

    public static final int BYTE = 1;
    public static final int KILOBYTE = BYTE * 1024;
    public static final int MEGABYTE = KILOBYTE * 1024;
    /**
     * GIGABYTE is 2^30 = 1,073,741,824, which still fits an int; one more step of 1024 would
     * overflow it.
     */
    public static final int GIGABYTE = MEGABYTE * 1024;


    /**
     * Memberless, source-retained marker; it constrains nothing and leaves no trace in class
     * files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SizeUnitDef {
    }
}
