/*
 * Starts a fresh stub server on a free port for each test and points the app at it through the
 * xd.api.base property. It then opens the home screen and switches to the help tab. With no login
 * done, it taps the floating button and expects the log-in-again toast.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ld.help.ui.fragment.HelpFragment;
import com.ld.xdcloudphone.R;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.AppServer;

/**
 * Customer service from the help tab's floating button (UnicornUtil.openService): without an
 * account session the chat does not open and the user is told to log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so later tests do not reach a stopped server.
        System.clearProperty("xd.api.base");
    }

    @Test
    public void theHelpTabsServiceButtonAsksForALoginWithoutASession() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent gives the activity the same start the app gets from the home screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        activity.findViewById(R.id.ll_main_help).performClick();
        // Lets the tab switch finish so the help fragment is attached.
        ShadowLooper.idleMainLooper();
        HelpFragment help = null;
        // Searches the attached fragments for the help page; the last match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HelpFragment) {
                help = (HelpFragment) f;
            }
        }
        assertTrue(help != null);

        help.requireView().findViewById(com.ld.help.R.id.iv_float).performClick();
        // Runs the click's posted work before the latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("登录信息已失效， 请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
