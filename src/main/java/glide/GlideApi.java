/*
 * Static entry points that forward each call with the same arguments to the Glide class imported
 * from d3. The with overloads cast the returned request manager to AppRequestManager, so callers
 * get the app's own manager type without casting themselves.
 */
package glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import d3.Glide;
import d3.GlideBuilder;

public final class GlideApi {

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * The nullable result is passed through unchanged, so callers must handle a missing cache
     * directory.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * VisibleForTesting marks these forwarding calls as meant for tests, and SuppressLint stops
     * lint from flagging the calls to Glide's test-only methods here.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    @Deprecated
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.y();
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearMemory() {
        Glide.d();
    }


    /**
     * The cast succeeds only when Glide.with returns an AppRequestManager; any other manager type
     * throws ClassCastException here, and the same holds for every with overload.
     */
    @NonNull
    public static AppRequestManager with(@NonNull Activity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static AppRequestManager with(@NonNull Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager with(@NonNull FragmentActivity fragmentActivity) {
        return (AppRequestManager) Glide.with(fragmentActivity);
    }

    @NonNull
    public static AppRequestManager with(@NonNull Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    @NonNull
    public static AppRequestManager with(@NonNull View view) {
        return (AppRequestManager) Glide.with(view);
    }

    /**
     * The fully qualified name tells the androidx Fragment overload apart from the platform
     * Fragment one, which is the type imported at the top.
     */
    @NonNull
    public static AppRequestManager with(@NonNull androidx.fragment.app.Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }


}
