/*
 * Stand-in for the support library's ActivityOptionsCompat, which arouter-api 1.5.2 was compiled
 * against (on Android a Jetifier step points it at androidx). Called members only.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}
