package com.ld.cloud.sdk.drive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ld.cloud.sdk.drive.worker.XApkManagerWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.drive.util.XapkPaths;
import server.AppServer;

/** The XAPK clean-up that the launcher starts: old packages go, recent ones and other files stay. */
@RunWith(RobolectricTestRunner.class)
public class XApkManagerWorkerTest {
    private AppServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void launcherRemovesOldXapkPackages() throws Exception {
        server = DriveTestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(XapkPaths.getXapkDir(context));
        dir.mkdirs();
        File old = new File(dir, "old-game.xapk");
        File recent = new File(dir, "new-game.xapk");
        File other = new File(dir, "notes.txt");
        for (File f : new File[]{old, recent, other}) {
            Files.write(f.toPath(), new byte[]{1, 2, 3});
        }
        long day = 24L * 60 * 60 * 1000;
        old.setLastModified(System.currentTimeMillis() - 40 * day);
        other.setLastModified(System.currentTimeMillis() - 40 * day);

        DriveTestSupport.home();

        DriveTestSupport.waitFor("the old package to go", () -> !old.exists());
        assertTrue(recent.exists());
        assertTrue(other.exists());
        assertFalse(XApkManagerWorker.isXApkFile(other));
    }
}
