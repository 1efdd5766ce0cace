package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ld.obdeza.PhoneTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Confirming a QR login of another client, as the scanner hands the code over (extra "url"):
 * without a signed-in account session the confirmation is refused and the page stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeLoginActivityTest {

    @Test
    public void confirmingWithoutASessionIsRefusedAndCanBeRetried() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCodeLoginActivity.class)
                .putExtra("url", "qr-7731");
        ScanCodeLoginActivity activity = Robolectric.buildActivity(ScanCodeLoginActivity.class, intent).setup().get();
        assertEquals("qr-7731", activity.getViewModel().getUrl());

        activity.getBinding().login.performClick();
        assertTrue(PhoneTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败:1001"));
        // The label is back, so the user can try again; the page stays open.
        assertEquals("授权登录", activity.getBinding().login.getText().toString());
        assertFalse(activity.getViewModel().isAuthSuccess());
        assertFalse(activity.isFinishing());

        // Cancel refuses the login and closes the page.
        activity.getBinding().cancel.performClick();
        assertTrue(activity.isFinishing());
    }
}
