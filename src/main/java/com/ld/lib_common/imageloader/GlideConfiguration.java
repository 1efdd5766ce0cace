/*
 * Configures the app's Glide instance. At build time it picks the default bitmap decode format
 * from the device's current low-memory state and sets a fixed-size in-memory resource cache. It
 * also passes ImageModel, InputStream and a StreamFactory.Factory to registry.d.
 */
package com.ld.lib_common.imageloader;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;

import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.Registry;

import com.bumptech.glide.annotation.GlideModule;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import loader.StreamFactory;

import model.ImageModel;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When no ActivityManager is available, neither the decode format nor the cache size is
        // set, and Glide keeps its own defaults.
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // The memory state is read only once, when Glide is built, so later memory pressure
            // does not change the chosen format.
            activityManager.getMemoryInfo(memoryInfo);
            builder.setDefaultRequestOptions(new RequestOptions()
                    .format(memoryInfo.lowMemory ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
            );
            // The cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes.
            builder.setMemoryCache(new LruResourceCache(50 * 1024 * 1024));
        }
    }

    @Override
    public void registerComponents(Context context, Glide components, Registry registry) {
        registry.d(ImageModel.class, InputStream.class, new StreamFactory.Factory());
    }
}
