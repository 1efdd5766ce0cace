/*
 * Checks the XAPK clean-up run by the launcher through WorkManager. Three files are written in the
 * folder that XapkPaths names: an XAPK 40 days old, an XAPK of today and a non-XAPK file 40 days
 * old. Starting HomeActivity queues the unique work "xapk-manager". The test polls until that work
 * is finished and requires it to have succeeded. Then only the old XAPK may be gone.
 */
package com.ld.cloud.sdk.drive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.drive.util.XapkPaths;
import server.AppServer;

/**
 * XAPK clean-up: the launcher starts XApkManagerWorker through WorkManager, and the worker
 * deletes the XAPK packages (packed for app uploads) that are older than it keeps them, and only
 * those.
 */
@RunWith(RobolectricTestRunner.class)
public class XApkManagerWorkerTest {
    /**
     * 86,400,000 ms, used to backdate the files' modification times.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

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
        DriveTestSupport.signIn();
        DriveTestSupport.freshWorkManager();
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(XapkPaths.getXapkDir(app));
        assertTrue(dir.mkdirs() || dir.isDirectory());
        long now = System.currentTimeMillis();
        // Kept at least a day whatever the free space: 40 days is past every keeping time.
        File old = write(new File(dir, "com.example.old_1.0.xapk"), now - 40 * DAY);
        File fresh = write(new File(dir, "com.example.new_2.0.xapk"), now);
        // Same age as the old package but not an .xapk name, so it shows the deletion looks at the
        // name as well as the age.
        File manifest = write(new File(dir, "manifest.json"), now - 40 * DAY);

        // Starting the launcher is what queues the clean-up work; no other step asks for it.
        DriveTestSupport.home();

        WorkManager workManager = WorkManager.getInstance(app);
        // get blocks on the WorkInfo future; its checked exceptions are wrapped, because a
        // BooleanSupplier cannot throw them.
        DriveTestSupport.waitFor("the clean-up work to finish", () -> {
            try {
                List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("xapk-manager").get();
                return !infos.isEmpty() && infos.get(0).getState().isFinished();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // A finished state also covers FAILED and CANCELLED, so success is checked separately.
        assertTrue(workManager.getWorkInfosForUniqueWork("xapk-manager").get().get(0).getState()
                == WorkInfo.State.SUCCEEDED);
        assertFalse("the old package is deleted", old.exists());
        assertTrue("a package of today is kept", fresh.exists());
        assertTrue("what is not an XAPK is left alone", manifest.exists());
    }

    private static File write(File file, long modified) throws Exception {
        // The four bytes are the ZIP local header signature "PK\3\4".
        Files.write(file.toPath(), new byte[]{'P', 'K', 3, 4});
        // The age test depends on the backdated time, so a failed setLastModified fails the test
        // at once.
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
