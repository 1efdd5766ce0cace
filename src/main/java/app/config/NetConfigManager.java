package app.config;

import android.annotation.SuppressLint;
import android.content.Context;

import dl.d;
import dl.e_2;

import mj.l;

import net.torranor.NetConfig;

public final class NetConfigManager {

    @e_2
    @SuppressLint({"StaticFieldLeak"})
    public static volatile NetConfigManager instance;
    @e_2
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext;
    @e_2
    public static NetConfig netConfig;
    @d
    public static final Companion Companion = new Companion();

    public NetConfigManager() { }

    @l
    @d
    public static final NetConfigManager getOrCreateInstance() {
        return Companion.getOrCreateInstance();
    }

    @e_2
    public static final NetConfig fetchNetConfig() {
        return Companion.getNetConfig();
    }

    @l
    public static final void initialize(@d Context context, @d NetConfig netConfig) {
        Companion.initialize(context, netConfig);
    }

    public static final class Companion {


        public Companion() {

        }

        @l
        @d
        public final NetConfigManager getOrCreateInstance() {
            NetConfigManager existingInstance = NetConfigManager.instance;
            return existingInstance != null ? existingInstance : this.makeInstance();
        }

        @e_2
        public final Context getAppContext() {
            return NetConfigManager.appContext;
        }

        public final void setAppContext(@e_2 Context context) {
            NetConfigManager.appContext = context;
        }

        @e_2
        public final NetConfig getNetConfig() {
            return NetConfigManager.netConfig;
        }

        /**
         * Synchronized on the Companion object; the inner re-read makes sure only one instance is
         * ever stored.
         */
        private final synchronized NetConfigManager makeInstance() {
            NetConfigManager manager = NetConfigManager.instance;
            if (manager == null) {
                manager = NetConfigManager.instance;
                if (manager == null) {
                    manager = new NetConfigManager();
                    NetConfigManager.instance = manager;
                }
            }

            return manager;
        }

        @l
        public final void initialize(@d Context context, @d NetConfig netConfig) {
            // Only the application context is kept, so the static field never holds an Activity.
            this.setAppContext(context.getApplicationContext());
            // Later calls replace the config, but clients that were already built keep their old
            // interceptors.
            NetConfigManager.netConfig = netConfig;
        }

    }
}
