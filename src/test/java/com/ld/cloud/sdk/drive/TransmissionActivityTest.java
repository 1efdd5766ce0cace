/*
 * Runs a real upload of a 4 MiB file through the transfer screen and checks what that screen shows
 * along the way. The file is written in the app's files directory and listed with FileLister, as
 * the upload screen would. TransmissionActivity is started with that list. The test checks the
 * row's name and size, waits for a progress strictly between 0 and 100, then waits for the
 * activity to finish itself. Finally the object storage must hold one object under the bucket,
 * keyed by the content's MD5.
 */
package com.ld.cloud.sdk.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity;
import com.ld.cloud.sdk.drive.activity.TransmissionActivity;
import com.ld.cloud.sdk.drive.adapter.TransmitFileAdapter;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.drive.DriveHost;
import app.drive.util.FileLister;
import server.AppServer;
import server.ObsStandIn;

/**
 * Watch transfers: the transfer screen lists the upload handed to it (as the upload screen
 * hands the chosen files), shows its progress while the object storage takes it in, drops the row
 * when it is done and closes when nothing is left to upload.
 */
@RunWith(RobolectricTestRunner.class)
public class TransmissionActivityTest {
    private AppServer server;
    private ObsStandIn obs;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        if (obs != null) {
            obs.stop();
        }
    }

    @Test
    public void showsTheUploadWithItsProgressUntilItIsDone() throws Exception {
        server = DriveTestSupport.startServer();
        obs = DriveTestSupport.startObjectStorage();
        // The object storage's intake is limited to 1024 * 1024, so the 4 MiB upload cannot end
        // before a mid-way progress is seen.
        obs.limitRate(1024 * 1024);
        DriveTestSupport.signIn();
        // Gives this test's application its own WorkManager, so work queued by this test runs here
        // and not under an earlier test's application.
        DriveTestSupport.freshWorkManager();
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "exports");
        // mkdirs returns false when the folder already exists, so isDirectory accepts that case.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        byte[] content = new byte[4 * 1024 * 1024];
        // The fixed seed 7 gives the same content, and so the same MD5 key, on every run.
        new Random(7).nextBytes(content);
        Files.write(new File(dir, "backup.zip").toPath(), content);
        // the folder's listing as the upload screen shows it; the chosen file is handed on
        List<UploadFileInfo> files = new ArrayList<>();
        // Folders in the listing are skipped; only the file is handed on.
        for (UploadFileInfo info : new FileLister().listUploadFiles(dir)) {
            if (!info.isDirectory()) {
                files.add(info);
            }
        }

        HomeActivity home = DriveTestSupport.home();
        DriveHost.openCloudDisk(home, null);
        CloudDiskActivity drive = DriveTestSupport.next(home, CloudDiskActivity.class);
        TransmissionActivity.Companion.start(drive, new ArrayList<>(files));
        TransmissionActivity transfer = DriveTestSupport.next(drive, TransmissionActivity.class);

        RecyclerView list = transfer.findViewById(R.id.rv_transmission);
        TransmitFileAdapter adapter = (TransmitFileAdapter) list.getAdapter();
        assertEquals(1, adapter.getData().size());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull("the upload's row", row);
        assertEquals("backup.zip", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        // 4 * 1024 * 1024 = 4194304 bytes, divided by 1048576, shows as "4.00MB" with two
        // decimals.
        assertEquals("4.00MB", ((TextView) row.itemView.findViewById(R.id.size)).getText().toString());

        // A one-element array lets the lambda record the progress it saw.
        int[] seen = {0};
        DriveTestSupport.waitFor("the upload's progress", () -> {
            if (!adapter.getData().isEmpty()) {
                int progress = adapter.getData().get(0).getDownLoadingProgress();
                // 0 before the start and 100 at the end do not show progress, so only values
                // strictly between them count.
                if (progress > 0 && progress < 100) {
                    seen[0] = progress;
                }
            }
            return seen[0] > 0;
        });
        // The screen finishes itself once nothing is left to upload, which is also when the row is
        // gone.
        DriveTestSupport.waitFor("the upload to finish", transfer::isFinishing);
        assertTrue(adapter.getData().isEmpty());
        assertEquals(1, obs.names().size());
        // The key is "file/" plus the content's MD5 plus the file's ".zip" extension, in bucket
        // "xd-drive".
        assertEquals(content.length, obs.object("xd-drive", "file/" + DriveTestSupport.md5(content) + ".zip").length);
    }
}
