/*
 * Answers two independent questions: isPad reads the screen size class of the system
 * configuration, and isFoldable asks the package manager for the hinge-angle sensor feature.
 */
package device;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ld.lib_base.application.BaseApplication;

/**
 * Kind of device the app runs on: a pad (large or bigger screen layout) or a foldable (a hinge
 * angle sensor is reported).
 */
public final class DeviceTypeUtils {
    private static final String FEATURE_HINGE_ANGLE = "android.hardware.sensor.hinge_angle";

    private DeviceTypeUtils() {
    }

    public static boolean isPad() {
        // Resources.getSystem() gives the system's configuration, not one overridden for this app;
        // the mask keeps only the size bits.
        int size = Resources.getSystem().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Size classes are ordered SMALL < NORMAL < LARGE < XLARGE, so both LARGE and XLARGE count
        // as a pad, and UNDEFINED does not.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isFoldable() {
        PackageManager pm = BaseApplication.Companion.getInstance().getPackageManager();
        return pm.hasSystemFeature(FEATURE_HINGE_ANGLE);
    }
}
