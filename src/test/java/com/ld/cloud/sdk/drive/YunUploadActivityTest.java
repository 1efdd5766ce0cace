package com.ld.cloud.sdk.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity;
import com.ld.cloud.sdk.drive.activity.TransmissionActivity;
import com.ld.cloud.sdk.drive.activity.YunUploadActivity;
import com.ld.cloud.sdk.drive.adapter.PhonePageAdapter;
import com.ld.cloud.sdk.drive.adapter.UploadFileAdapter;
import com.ld.cloud.sdk.drive.fragment.UploadFileFragment;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.drive.DriveHost;
import server.AppServer;
import server.ObsStandIn;

/**
 * Job "upload files": the drive's upload button, a file of the phone's storage chosen on the files
 * page, the transfer screen queues it, UploadFilesWorker uploads it with the OBS SDK to the object
 * storage stand-in and the drive records it.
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
    public void uploadsAChosenFileToTheDrive() throws Exception {
        server = DriveTestSupport.startServer();
        obs = DriveTestSupport.startObjectStorage();
        DriveTestSupport.signIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        byte[] content = "minutes of the planning meeting".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(root, "plan.txt").toPath(), content);

        HomeActivity home = DriveTestSupport.home();
        DriveHost.openCloudDisk(home, null);
        CloudDiskActivity drive = DriveTestSupport.next(home, CloudDiskActivity.class);
        drive.findViewById(R.id.rl_upload).performClick();
        YunUploadActivity upload = DriveTestSupport.next(drive, YunUploadActivity.class);

        UploadFileFragment files = (UploadFileFragment) ((PhonePageAdapter) upload.getViewPager().getAdapter()).fragments.get(0);
        RecyclerView list = files.requireView().findViewById(R.id.rv_files);
        UploadFileAdapter adapter = (UploadFileAdapter) list.getAdapter();
        DriveTestSupport.waitFor("the phone's files", () -> position(adapter, "plan.txt") >= 0);
        Thread.sleep(300); // lets the quota answer arrive
        DriveTestSupport.waitFor("idle", () -> true);

        list.findViewHolderForAdapterPosition(position(adapter, "plan.txt")).itemView.performClick();
        files.requireView().findViewById(R.id.btn_upload).performClick();
        DriveTestSupport.waitFor("the transfer screen", upload::isFinishing);
        DriveTestSupport.next(upload, TransmissionActivity.class);

        DriveTestSupport.waitFor("the upload record", () -> record("plan.txt") != null);
        JsonObject record = record("plan.txt");
        assertEquals(3, record.get("fileType").getAsInt());
        assertEquals(content.length, record.get("size").getAsLong());
        String path = record.get("path").getAsString();
        assertTrue(path, path.startsWith(obs.endpoint() + "/xd-drive/file/") && path.endsWith(".txt"));
        String key = path.substring((obs.endpoint() + "/xd-drive/").length());
        assertArrayEquals(content, obs.object("xd-drive", key));
    }

    private static int position(UploadFileAdapter adapter, String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            UploadFileInfo info = adapter.getData().get(i);
            if (name.equals(info.getFileName())) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject record(String fileName) {
        try {
            JsonArray records = DriveTestSupport.ask(server, "api/rest/cph/user/file/mine?fileType=0").getAsJsonArray("records");
            for (int i = 0; i < records.size(); i++) {
                JsonObject r = records.get(i).getAsJsonObject();
                if (r.has("fileName") && fileName.equals(r.get("fileName").getAsString())) {
                    return r;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
