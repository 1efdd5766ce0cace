/*
 * Lets request code hand back an untyped result from any thread, while subclasses receive it typed
 * on the main thread.
 */
package com.ld.sdk.charge.http;

import android.os.Handler;
import android.os.Looper;

/** Answer of a pay request: onResult (any thread) hands the result, or null on failure, to onResponse on the main thread. */
public abstract class ApiCallback<T> {
    /**
     * One main-looper Handler shared by all callbacks.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onResponse(T response);

    @SuppressWarnings("unchecked")
    public void onResult(final Object result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // onResponse receives null when the request failed.
                T typed;
                try {
                    typed = (T) result;
                } catch (ClassCastException e) {
                    typed = null;
                }
                onResponse(typed);
            }
        });
    }
}
