/*
 * Checks installing an uploaded app on a phone: the drive is opened for a device id, and the only
 * row on the apps page is tapped. The app's answer shows as the record's btState, which each test
 * waits for: 3 where the phone belongs to the account, 4 where it does not.
 */
package com.ld.cloud.sdk.drive;

import static org.junit.Assert.assertEquals;

import com.ld.cloud.sdk.base.bean.MineFileRecord;
import com.ld.cloud.sdk.drive.fragment.CloudDiskFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Install an uploaded app on a phone: a tap on an app of the drive opened for a phone. */
@RunWith(RobolectricTestRunner.class)
public class InstallToPhoneTest {
    private AppServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void tapOnAnAppInstallsItOnThePhone() throws Exception {
        server = DriveTestSupport.startServer();
        // Device 501 is the account's phone in this test; the other test uses 999.
        CloudDiskFragment apps = DriveTestSupport.openAppsOfPhone("501");

        apps.getCloudDiskAdapter().getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();

        MineFileRecord notes = apps.getCloudDiskAdapter().getData().get(0);
        DriveTestSupport.waitFor("the install answer", () -> notes.getBtState() == 3);
        // The toast joins the app's name with the success text and no space between them.
        assertEquals("Notes" + apps.getString(R.string.drive_install_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneNotOfTheAccountIsRefused() throws Exception {
        server = DriveTestSupport.startServer();
        CloudDiskFragment apps = DriveTestSupport.openAppsOfPhone("999");

        apps.getCloudDiskAdapter().getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();

        MineFileRecord notes = apps.getCloudDiskAdapter().getData().get(0);
        // The refused install is seen only through btState 4; no toast text is checked.
        DriveTestSupport.waitFor("the refusal", () -> notes.getBtState() == 4);
    }
}
