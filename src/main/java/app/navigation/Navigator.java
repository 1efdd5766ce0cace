package app.navigation;

import android.app.Application;
import android.content.Context;

/**
 * Start-up hook of the app's router. ARouter itself and its route tables are set up by
 * BaseApplication.onCreate before the SDK start-up runs, so init only keeps the application as the
 * context that routes started outside an activity use.
 */
public final class Navigator {
    private static volatile Application application;

    private Navigator() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** The application given to init, or null before it. */
    public static Context getContext() {
        return application;
    }
}
