/*
 * Checks the cloud drive screen opened from the launcher for the signed-in account. It reads the
 * quota texts and the per-type file pages that the drive fills from the local AppServer's answers.
 * The test signs in, opens the drive through DriveHost and takes the started CloudDiskActivity. It
 * waits for the network answers to arrive, then compares the texts and the names listed on three
 * of the four pages.
 */
package com.ld.cloud.sdk.drive;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ld.cloud.sdk.base.bean.MineFileRecord;
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity;
import com.ld.cloud.sdk.drive.adapter.PhonePageAdapter;
import com.ld.cloud.sdk.drive.fragment.CloudDiskFragment;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.drive.DriveHost;
import server.AppServer;

/** See my drive: quota used and free, and the files by type, from the server. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskActivityTest {
    private AppServer server;

    @After
    public void stop() {
        // The null check covers a test that failed before startServer returned, so no server was
        // assigned.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void showsQuotaAndFilesByType() throws Exception {
        server = DriveTestSupport.startServer();
        DriveTestSupport.signIn();
        HomeActivity home = DriveTestSupport.home();

        DriveHost.openCloudDisk(home, null);
        CloudDiskActivity drive = DriveTestSupport.next(home, CloudDiskActivity.class);

        TextView used = drive.findViewById(R.id.tv_user_size);
        TextView total = drive.findViewById(R.id.tv_size);
        TextView ratio = drive.findViewById(R.id.tv_ratio);
        // The wait treats any text starting with "0G" as not yet loaded; the loaded value "0.05G/"
        // starts with "0." and so ends the wait.
        DriveTestSupport.waitFor("the quota", () -> !used.getText().toString().startsWith("0G"));
        // 50 MB + 2 MB + 1 MB of 10 GB
        assertEquals("0.05G/", used.getText().toString());
        assertEquals("10G", total.getText().toString());
        // 53 MB of 10 GB is 53 / 10240 = 0.5176 %, shown rounded to two places. The used text
        // above is 53 / 1024 = 0.0518 G, shown as 0.05.
        assertEquals("0.52%", ratio.getText().toString());
        assertEquals(View.VISIBLE, drive.findViewById(R.id.progress).getVisibility());

        ViewPager pager = drive.findViewById(R.id.viewpager);
        PhonePageAdapter pages = (PhonePageAdapter) pager.getAdapter();
        // The pages are all files (0), documents (1), pictures (2) and apps (3); only 0, 2 and 3
        // are checked here.
        assertEquals(4, pages.getCount());
        CloudDiskFragment all = (CloudDiskFragment) pages.fragments.get(0);
        CloudDiskFragment pictures = (CloudDiskFragment) pages.fragments.get(2);
        CloudDiskFragment apps = (CloudDiskFragment) pages.fragments.get(3);
        // Both the full list and the pictures page must be loaded before names are compared, since
        // each page gets its own answer.
        DriveTestSupport.waitFor("the files", () -> all.getCloudDiskAdapter().getData().size() == 3
                && pictures.getCloudDiskAdapter().getData().size() == 1);
        assertEquals(List.of("report.pdf", "holiday.jpg", "notes.apk"), names(all));
        assertEquals(List.of("holiday.jpg"), names(pictures));
        assertEquals(List.of("notes.apk"), names(apps));
    }

    /**
     * Collects the names in adapter order, so the asserts check the listing order as well as its
     * content.
     */
    private static List<String> names(CloudDiskFragment page) {
        List<String> out = new ArrayList<>();
        for (MineFileRecord record : page.getCloudDiskAdapter().getData()) {
            out.add(record.getFileName());
        }
        return out;
    }
}
