/*
 * Stand-in for the support library's Fragment, which arouter-api 1.5.2 checks its route targets
 * against (on Android a Jetifier step points it at androidx). The app's fragments are androidx ones.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
