/*
 * Tells native code when the app moves between foreground and background, judged by how many of
 * its activities are started. init registers activity lifecycle callbacks on the application; each
 * start adds the activity's class name to a list and each matching stop removes one entry. When
 * the last one stops the process is marked background, and the next start marks it foreground
 * again.
 */
package com.ld.cloudsdk.process;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

public class ProcessPriorityManager {

    public static class Holder {
        public static final ProcessPriorityManager ins = new ProcessPriorityManager();
    }

    public static @NonNull ProcessPriorityManager getInstance() {
        return Holder.ins;
    }

    public Application app;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Newest first; the same class name can appear several times, one entry per started instance.
     */
    public final List<String> acts = new LinkedList<>();

    private ProcessPriorityManager(){}

    public void init (Application app) {
        this.app = app;
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            // Starts false, so the first activity start after init sends no foreground call; only
            // a start that follows a background switch does.
            public boolean isBackground = false;

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                String name = activity.getComponentName().getClassName();
                if (acts.isEmpty() && isBackground == true) {
                    isBackground = false;
                    setProcessPriority(false);
                }

                acts.add(0, name);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                String name = activity.getComponentName().getClassName();
                int index = acts.indexOf(name);
                // Stops for activities started before init have no entry and are ignored, so they
                // cannot empty the list early.
                if (index == -1) return;

                acts.remove(index);

                if (acts.isEmpty() && !isBackground) {
                    isBackground = true;
                    setProcessPriority(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        };
        this.app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void destroy () {
        // Does nothing if init was not called or destroy already ran.
        if (app == null) return;

        app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        app = null;
    }

    private native void setProcessPriority(boolean isBg);
}
