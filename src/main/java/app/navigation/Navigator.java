package app.navigation;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/** Start-up of the app's router (ARouter), run by SdkManageUtils.initSdk. */
public final class Navigator {
    private static final String ROUTE_ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$app";
    /** arouter-api's own table: its interceptor service (/arouter/service/interceptor). */
    private static final String AROUTER_API_ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi";

    private Navigator() {
    }

    public static void init(Application app) {
        ARouter.init(app);
        registerRouteTables();
    }

    /**
     * ARouter finds its generated route tables by scanning the APK's dex files; where there are none
     * (the JVM host) the tables that the build generated are registered directly.
     */
    private static void registerRouteTables() {
        registerRouteTable(ROUTE_ROOT);
        if (registerRouteTable(AROUTER_API_ROOT)) {
            // ARouter looked its interceptor service up at init, before the tables were here, and
            // found none (screens then fail to open): look it up again.
            try {
                java.lang.reflect.Method afterInit =
                        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
                afterInit.setAccessible(true);
                afterInit.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean registerRouteTable(String rootClass) {
        IRouteRoot root;
        try {
            root = (IRouteRoot) Class.forName(rootClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return false;
        }
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        root.loadInto(groups);
        for (Class<? extends IRouteGroup> group : groups.values()) {
            try {
                ARouter.getInstance().addRouteGroup(group.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }
}
