/*
 * Robolectric tests of the about-us screen, reached through ActivityRouter and backed by the
 * shared AccountServerRule server. One test checks the version label and that the update check
 * ends in the expected toast text. The other follows the user-agreement link into
 * PrivacyWebViewActivity and compares its loaded URL with AgreementConfig.getAgreement().
 */
package com.ld.login.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ld.login.AccountServerRule;
import com.ld.login.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.navigation.ActivityRouter;
import common.AgreementConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * About us: the version shown, "check for update" against the server's version (104: up to date),
 * and the agreements in the in-app page.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per class, before its tests build their activities.
        AccountServerRule.start();
    }

    @Test
    public void showsTheVersionAndChecksForAnUpdate() throws Exception {
        // Each test starts logged out, with ARouter bound to its own application.
        AccountServerRule.prepare();
        ActivityRouter.openAboutUs();
        AboutUsActivity about = AccountServerRule.nextStarted(AboutUsActivity.class);
        assertEquals("当前版本：V2.4.0", ((TextView) about.findViewById(R.id.tv_current_version)).getText().toString());

        about.findViewById(R.id.rv_check_update).performClick();
        // The latest toast text is the only sign of the update answer; the wait fails if it never
        // matches.
        AccountServerRule.waitFor("the update check answers", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theUserAgreementOpensInTheAppsPage() throws Exception {
        AccountServerRule.prepare();
        ActivityRouter.openAboutUs();
        AboutUsActivity about = AccountServerRule.nextStarted(AboutUsActivity.class);
        about.findViewById(R.id.tv_user_agreement).performClick();
        PrivacyWebViewActivity page = AccountServerRule.nextStarted(PrivacyWebViewActivity.class);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        // The expected URL comes from AgreementConfig rather than a literal, so the test follows
        // whatever address the config returns.
        assertEquals(AgreementConfig.getAgreement(), shadowOf(web).getLastLoadedUrl());
    }
}
