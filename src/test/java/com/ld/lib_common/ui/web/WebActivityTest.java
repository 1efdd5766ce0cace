package com.ld.lib_common.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.navigation.ActivityRouter;

import com.ld.lib_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * /module_web/web: ActivityRouter.openWeb opens the web screen, which shows the given title and
 * loads the given page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void openWebShowsTheTitleAndLoadsThePage() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the application it was first started with, which in this JVM may be an
        // earlier test's; it starts screens from that context, so point it at this test's.
        try {
            java.lang.reflect.Field context =
                    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ActivityRouter.openWeb("User agreement", "https://www.vendor.example/agreement.html");
        Intent started = null;
        long end = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertNotNull("openWeb starts an activity", started);
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("User agreement", title.getText().toString());
        assertEquals("https://www.vendor.example/agreement.html",
                shadowOf(activity.getWebView()).getLastLoadedUrl());
    }
}
