/*
 * A process-wide singleton reached through getInstance, whose getters return the plugin's
 * resources, asset manager and dex class loader. Nothing in the class assigns these fields, so
 * every caller must be ready for null from each getter.
 */
package com.ld.sdk;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Holds the resources, assets and class loader of a loaded SDK plugin APK. This source loads
 * no plugin, so all three stay null and the SDK screens use the host app's own (ResourceUtils and
 * ChargeActivityImpl fall back to them).
 */
public class PluginManager {
    private static PluginManager instance;

    private Resources resources;
    private AssetManager assetManager;
    private ClassLoader dexClassLoader;

    /**
     * synchronized, so two threads that call it at the same moment still get the same single
     * instance.
     */
    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public Resources getResources() {
        return resources;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public ClassLoader getDexClassLoader() {
        return dexClassLoader;
    }
}
