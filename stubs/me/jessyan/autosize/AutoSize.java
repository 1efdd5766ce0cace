// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSize (library not served): the density
// conversion to a design width is not done here; the screen keeps the system density.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    private AutoSize() {
    }

    /** Would scale the activity's density so that sizeInDp spans the screen; nothing is scaled. */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
    }
}
