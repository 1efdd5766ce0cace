/*
 * Robolectric test that ActivityRouter.openWeb reaches WebActivity through ARouter and hands over
 * both the title and the URL. No server is needed: the title view and the shadow WebView's last
 * loaded URL are compared with the arguments passed.
 */
package com.ld.lib_common.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.navigation.ActivityRouter;

import com.ld.help.HelpTestSupport;
import com.ld.lib_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /module_web/web: ActivityRouter.openWeb opens the web screen, which shows the given title and
 * loads the given page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void openWebShowsTheTitleAndLoadsThePage() throws Exception {
        // Without this call, ARouter would start the screen from an earlier test's application and
        // nextStarted would wait in vain.
        HelpTestSupport.routeFromThisApp();
        ActivityRouter.openWeb("User agreement", "https://www.vendor.example/agreement.html");
        WebActivity activity = HelpTestSupport.nextStarted(WebActivity.class);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("User agreement", title.getText().toString());
        assertEquals("https://www.vendor.example/agreement.html",
                shadowOf(activity.getWebView()).getLastLoadedUrl());
    }
}
