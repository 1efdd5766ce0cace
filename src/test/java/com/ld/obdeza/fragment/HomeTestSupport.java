/*
 * Shared setup for the phones-tab tests. It starts the local AppServer and publishes its URL,
 * stores a signed-in session, launches the app's launcher activity with the looper idled, and
 * finds HomeFragment among the activity's fragments. waitFor hands off to Wait.until. texts
 * collects the visible, non-empty texts of a view tree for assertions.
 */
package com.ld.obdeza.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ld.sdk.account.entry.info.Session;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.UserManager;
import server.AppServer;
import server.Wait;

/** Starts the server stand-in, signs its account in and opens the launcher on the phones tab. */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    static AppServer startServer() throws Exception {
        // Port 0 lets the server choose a free port. The system property is set after the start
        // because the base URL is only known then.
        AppServer server = AppServer.start(0, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
        return server;
    }

    /** Signs in the account of the server's data (as a login answer would). */
    static void signIn() {
        Session session = new Session();
        session.sessionId = "10001";
        session.sign = "tk-7f3a9c2e51d84b60";
        session.userName = "demo_user";
        // The expiry is a week ahead (7 × 24 × 3600 × 1000 = 604,800,000 ms), so the session stays
        // unexpired for the whole run.
        session.signExpireTime = String.valueOf(System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        UserManager.getInstance().updateUserInfo(session);
    }

    static HomeActivity startLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // Starting from the package's launch intent makes the test enter the app the way its
        // launcher entry would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // The tests run with a paused looper, so work posted during the launch runs only when the
        // looper is idled here.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static HomeFragment homeFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        // Fails the test if the launcher has no HomeFragment among its top-level fragments; nested
        // fragments are not searched.
        throw new AssertionError("the phones tab has no HomeFragment");
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        Wait.until(what, condition);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden texts
        // never match.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. The order is depth-first, following each group's child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
