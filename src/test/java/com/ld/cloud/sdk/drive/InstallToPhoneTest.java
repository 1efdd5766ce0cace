package com.ld.cloud.sdk.drive;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo;
import com.ld.cloud.sdk.base.bean.MineFileRecord;
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity;
import com.ld.cloud.sdk.drive.adapter.PhonePageAdapter;
import com.ld.cloud.sdk.drive.fragment.CloudDiskFragment;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.drive.DriveHost;
import server.AppServer;

/** Job "install an uploaded app on a phone": a tap on an app of the drive opened for a phone. */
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
        DriveTestSupport.signIn();
        HomeActivity home = DriveTestSupport.home();
        DriveHost.openCloudDisk(home, new CloudDiskDeviceInfo("501"));
        CloudDiskActivity drive = DriveTestSupport.next(home, CloudDiskActivity.class);
        ViewPager pager = drive.findViewById(R.id.viewpager);
        CloudDiskFragment apps = (CloudDiskFragment) ((PhonePageAdapter) pager.getAdapter()).fragments.get(3);
        pager.setCurrentItem(3);
        DriveTestSupport.waitFor("the apps", () -> apps.getCloudDiskAdapter().getData().size() == 1);

        apps.getCloudDiskAdapter().getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();

        MineFileRecord notes = apps.getCloudDiskAdapter().getData().get(0);
        DriveTestSupport.waitFor("the install answer", () -> notes.getBtState() == 3);
        assertEquals("Notes" + drive.getString(R.string.drive_install_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneNotOfTheAccountIsRefused() throws Exception {
        server = DriveTestSupport.startServer();
        DriveTestSupport.signIn();
        HomeActivity home = DriveTestSupport.home();
        DriveHost.openCloudDisk(home, new CloudDiskDeviceInfo("999"));
        CloudDiskActivity drive = DriveTestSupport.next(home, CloudDiskActivity.class);
        ViewPager pager = drive.findViewById(R.id.viewpager);
        CloudDiskFragment apps = (CloudDiskFragment) ((PhonePageAdapter) pager.getAdapter()).fragments.get(3);
        pager.setCurrentItem(3);
        DriveTestSupport.waitFor("the apps", () -> apps.getCloudDiskAdapter().getData().size() == 1);

        apps.getCloudDiskAdapter().getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();

        MineFileRecord notes = apps.getCloudDiskAdapter().getData().get(0);
        DriveTestSupport.waitFor("the refusal", () -> notes.getBtState() == 4);
    }
}
