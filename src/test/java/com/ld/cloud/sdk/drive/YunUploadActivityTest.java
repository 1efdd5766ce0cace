/*
 * Runs a whole upload from the upload screen. Two text files are written to mocked external
 * storage, and the drive's upload entry opens YunUploadActivity. One file is chosen on its files
 * page and the upload button is pressed. The test waits for the started TransmissionActivity to
 * finish. It then checks three places: the object storage holds the exact bytes under the MD5 key,
 * the server recorded the file's name, size and path, and a freshly opened drive lists it on its
 * documents page.
 */
package com.ld.cloud.sdk.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ld.cloud.sdk.base.bean.MineFileRecord;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity;
import com.ld.cloud.sdk.drive.activity.TransmissionActivity;
import com.ld.cloud.sdk.drive.activity.YunUploadActivity;
import com.ld.cloud.sdk.drive.adapter.PhonePageAdapter;
import com.ld.cloud.sdk.drive.adapter.UploadFileAdapter;
import com.ld.cloud.sdk.drive.fragment.CloudDiskFragment;
import com.ld.cloud.sdk.drive.fragment.UploadFileFragment;
import com.ld.cloud.sdk.drive.viewmodel.UploadFileViewModel;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.drive.DriveHost;
import server.AppServer;
import server.ObsStandIn;

/**
 * Upload files: a file chosen on the upload screen's files page is uploaded through
 * WorkManager (UploadFilesWorker, UploadManager, the OBS SDK), lands in the object storage, is
 * recorded by the server and shows in the drive.
 */
@RunWith(RobolectricTestRunner.class)
public class YunUploadActivityTest {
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
    public void uploadsAFileChosenFromStorage() throws Exception {
        server = DriveTestSupport.startServer();
        obs = DriveTestSupport.startObjectStorage();
        DriveTestSupport.signIn();
        DriveTestSupport.freshWorkManager();
        // The storage state is set to mounted before the screens open, so the files page can list
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        assertTrue(root.mkdirs() || root.isDirectory());
        byte[] content = "Minutes of the meeting: the drive takes uploads.\n".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(root, "minutes.txt").toPath(), content);
        // A second file means the listing holds more than one entry, so the row is picked by name.
        Files.write(new File(root, "agenda.txt").toPath(), "Agenda".getBytes(StandardCharsets.UTF_8));

        HomeActivity home = DriveTestSupport.home();
        DriveHost.openCloudDisk(home, null);
        CloudDiskActivity drive = DriveTestSupport.next(home, CloudDiskActivity.class);
        drive.findViewById(R.id.rl_upload).performClick();
        YunUploadActivity upload = DriveTestSupport.next(drive, YunUploadActivity.class);

        ViewPager pages = upload.findViewById(R.id.viewpager);
        UploadFileFragment filesPage = (UploadFileFragment) ((PhonePageAdapter) pages.getAdapter()).fragments.get(0);
        RecyclerView list = filesPage.requireView().findViewById(R.id.rv_files);
        UploadFileAdapter adapter = (UploadFileAdapter) list.getAdapter();
        // The listing fills in after the page opens; indexOf returns -1 until minutes.txt appears.
        DriveTestSupport.waitFor("the storage listing", () -> indexOf(adapter.getData(), "minutes.txt") >= 0);
        UploadFileViewModel model = viewModel(filesPage);
        // The page's quota value must be loaded before the file is chosen and uploaded.
        DriveTestSupport.waitFor("the quota", () -> model.getYunPanLiveData().getValue() != null);

        // The row's position comes from the listing, since the test does not rely on the listing
        // order.
        int minutes = indexOf(adapter.getData(), "minutes.txt");
        list.findViewHolderForAdapterPosition(minutes).itemView.performClick();
        // the chosen 49 bytes are counted in kilobytes
        TextView selected = filesPage.requireView().findViewById(R.id.tv_selected);
        // 49 bytes / 1024 = 0.0479 KB, shown as "0.05KB" with two decimals after the count of
        // chosen files.
        assertEquals(upload.getString(R.string.drive_select_all) + " (1) 0.05KB", selected.getText().toString());
        filesPage.requireView().findViewById(R.id.btn_upload).performClick();

        // peekNextStartedActivity leaves the intent queued, so next below can still take it.
        DriveTestSupport.waitFor("the transfer screen", () ->
                org.robolectric.Shadows.shadowOf(upload).peekNextStartedActivity() != null);
        TransmissionActivity transfer = DriveTestSupport.next(upload, TransmissionActivity.class);
        DriveTestSupport.waitFor("the upload to finish", transfer::isFinishing);

        String md5 = DriveTestSupport.md5(content);
        // Exactly one object may exist, named bucket, then "file/", then the MD5, then the ".txt"
        // extension.
        assertEquals(List.of("xd-drive/file/" + md5 + ".txt"), List.copyOf(obs.names()));
        assertArrayEquals(content, obs.object("xd-drive", "file/" + md5 + ".txt"));

        JsonArray records = DriveTestSupport.ask(server, "api/rest/cph/user/file/mine?fileType=3")
                .getAsJsonArray("records");
        JsonObject record = null;
        // Records are matched by MD5; if several match, the last one is kept.
        for (int i = 0; i < records.size(); i++) {
            if (md5.equals(records.get(i).getAsJsonObject().get("md5").getAsString())) {
                record = records.get(i).getAsJsonObject();
            }
        }
        assertEquals("minutes.txt", record.get("fileName").getAsString());
        assertEquals(content.length, record.get("size").getAsLong());
        // The recorded path must end with the same bucket and key the object storage holds.
        assertTrue(record.get("path").getAsString().endsWith("/xd-drive/file/" + md5 + ".txt"));

        // the drive, opened again, lists it among the documents
        DriveHost.openCloudDisk(home, null);
        CloudDiskActivity again = DriveTestSupport.next(home, CloudDiskActivity.class);
        ViewPager drivePages = again.findViewById(R.id.viewpager);
        // Page 1 of the drive lists the documents.
        CloudDiskFragment documents = (CloudDiskFragment) ((PhonePageAdapter) drivePages.getAdapter()).fragments.get(1);
        DriveTestSupport.waitFor("the new file in the drive", () -> {
            for (MineFileRecord r : documents.getCloudDiskAdapter().getData()) {
                if ("minutes.txt".equals(r.getFileName())) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Returns the first position whose name matches, or -1 when none does.
     */
    private static int indexOf(List<UploadFileInfo> files, String name) {
        for (int i = 0; i < files.size(); i++) {
            if (name.equals(files.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The page's view model (a private lazy property of the page). */
    private static UploadFileViewModel viewModel(UploadFileFragment page) throws Exception {
        // A Kotlin "by lazy" property keeps its Lazy in a field named after the property plus
        // "$delegate"; getValue builds the view model if the page has not yet done so.
        java.lang.reflect.Field field = UploadFileFragment.class.getDeclaredField("viewModel$delegate");
        field.setAccessible(true);
        return (UploadFileViewModel) ((kotlin.Lazy<?>) field.get(page)).getValue();
    }
}
