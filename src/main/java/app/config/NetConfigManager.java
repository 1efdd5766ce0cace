/*
 * Keeps process-wide networking state in static fields: the application context, the NetConfig
 * supplied at startup, and a lazily created manager singleton. The static entry points delegate to
 * the nested Companion, which reads and writes those fields directly. initialize should run before
 * anything reads the config, because fetchNetConfig returns whatever was last stored, or null.
 */
package app.config;

import android.annotation.SuppressLint;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmStatic;

import net.torranor.NetConfig;

public final class NetConfigManager {

    @Nullable
    @SuppressLint({"StaticFieldLeak"})
    public static volatile NetConfigManager instance;
    @Nullable
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext;
    @Nullable
    public static NetConfig netConfig;
    @NotNull
    public static final Companion Companion = new Companion();

    public NetConfigManager() { }

    @JvmStatic
    @NotNull
    public static final NetConfigManager getOrCreateInstance() {
        return Companion.getOrCreateInstance();
    }

    @Nullable
    public static final NetConfig fetchNetConfig() {
        return Companion.getNetConfig();
    }

    @JvmStatic
    public static final void initialize(@NotNull Context context, @NotNull NetConfig netConfig) {
        Companion.initialize(context, netConfig);
    }

    public static final class Companion {


        public Companion() {

        }

        @JvmStatic
        @NotNull
        public final NetConfigManager getOrCreateInstance() {
            // Fast path reads the volatile field without locking; only while it is still null does
            // makeInstance take the lock.
            NetConfigManager existingInstance = NetConfigManager.instance;
            return existingInstance != null ? existingInstance : this.makeInstance();
        }

        @Nullable
        public final Context getAppContext() {
            return NetConfigManager.appContext;
        }

        public final void setAppContext(@Nullable Context context) {
            NetConfigManager.appContext = context;
        }

        @Nullable
        public final NetConfig getNetConfig() {
            return NetConfigManager.netConfig;
        }

        private final synchronized NetConfigManager makeInstance() {
            NetConfigManager manager = NetConfigManager.instance;
            if (manager == null) {
                // Re-reading the field inside the synchronized method means two threads that both
                // saw null still create one manager, and the volatile write publishes it fully
                // built.
                manager = NetConfigManager.instance;
                if (manager == null) {
                    manager = new NetConfigManager();
                    NetConfigManager.instance = manager;
                }
            }

            return manager;
        }

        @JvmStatic
        public final void initialize(@NotNull Context context, @NotNull NetConfig netConfig) {
            // Stores the application context rather than the caller's, so a passed Activity is not
            // held by the static field.
            this.setAppContext(context.getApplicationContext());
            // Calling initialize again replaces both fields; values already read from them
            // elsewhere are not updated.
            NetConfigManager.netConfig = netConfig;
        }

    }
}
