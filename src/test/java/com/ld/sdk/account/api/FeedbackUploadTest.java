/*
 * Tests the feedback picture upload in Robolectric against two local servers, both started in
 * setUp with port 0 and stopped in tearDown. The app is pointed at them through two system
 * properties, so the properties must be set before any upload. Each test gives ImageUploadManager
 * a user id, writes pictures into the app's cache directory with picture, and calls upload, which
 * blocks until the callback runs. It then checks the callback's status, message and addresses
 * against what the storage server holds.
 */
package com.ld.sdk.account.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ld.help.HelpTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.AppServer;
import server.ObsStandIn;

/**
 * Feedback pictures go up through the account SDK (AccountMgr.onFeedbackImageUpload →
 * ImageUploadManager): credentials from the policy server, then one PUT a picture to the object
 * storage, whose addresses come back; a user the policy server does not know gets nothing stored.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackUploadTest {
    private AppServer server;
    private ObsStandIn storage;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0, new File("stubs/server/data.json"));
        storage = ObsStandIn.start("STS.feedback-demo", 0);
        // The policy path is appended to baseUrl with no slash between them, so baseUrl must end
        // with one.
        System.setProperty("xd.oss.sts", server.baseUrl() + "aliyun/oss/policy");
        System.setProperty("xd.oss.endpoint", storage.endpoint());
    }

    @After
    public void tearDown() {
        // System properties are process-wide; clearing them keeps later tests in the same JVM from
        // reaching servers that are already stopped.
        System.clearProperty("xd.oss.sts");
        System.clearProperty("xd.oss.endpoint");
        storage.stop();
        server.stop();
    }

    /**
     * Writes size bytes, each the first character of name ('f' for first.jpg, 's' for second.png),
     * so the two pictures differ and a swapped upload fails the byte comparison; the absolute path
     * is what upload passes on.
     */
    private static String picture(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) name.charAt(0));
        Files.write(file.toPath(), bytes);
        return file.getAbsolutePath();
    }

    /**
     * Filled in by the upload callback; status -1 means the callback has not run yet, since the
     * tests only see 1 or 0.
     */
    private static final class Result {
        int status = -1;
        String message;
        List<String> urls;
    }

    private static Result upload(List<String> paths) throws Exception {
        Result result = new Result();
        AccountMgr.getInstance().onFeedbackImageUpload(paths, null, (status, message, urls) -> {
            result.status = status;
            result.message = message;
            result.urls = urls;
        });
        // The callback may come on another thread, so this polls until status leaves -1 rather
        // than reading the result straight away.
        HelpTestSupport.waitFor(() -> result.status != -1);
        return result;
    }

    @Test
    public void picturesGoUpAndTheirAddressesComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the account SDK does once a user has logged in.
        ImageUploadManager.getInstance().init(app, "10001");
        String first = picture("first.jpg", 2048);
        String second = picture("second.png", 4096);

        Result result = upload(new ArrayList<>(Arrays.asList(first, second)));

        // Status 1 means success; the message is only shown in the failure report.
        assertEquals(result.message, 1, result.status);
        assertEquals(2, result.urls.size());
        for (int i = 0; i < 2; i++) {
            String url = result.urls.get(i);
            // Each address must lie under the feedback folder of the storage host and contain
            // _10001., which is the user id given to init followed by the extension's dot.
            assertTrue(url, url.startsWith("https://files.example/appimg/feedback/") && url.contains("_10001."));
            // Removing the host leaves the object key, e.g. appimg/feedback/<name>_10001.jpg,
            // which is then read back from example-bucket.
            String key = url.substring("https://files.example/".length());
            byte[] stored = storage.object("example-bucket", key);
            // Addresses come back in the order the paths were sent: index 0 is compared with
            // first, index 1 with second.
            byte[] sent = Files.readAllBytes(new File(i == 0 ? first : second).toPath());
            assertArrayEquals("the stored picture is the one sent", sent, stored);
        }
    }

    @Test
    public void aUserThePolicyServerDoesNotKnowStoresNothing() throws Exception {
        // The policy server refuses user 99999 with a 403. This reaches the callback as status 0,
        // with the code in the message and null urls, and no object is ever written.
        ImageUploadManager.getInstance().init(RuntimeEnvironment.getApplication(), "99999");
        Result result = upload(new ArrayList<>(Arrays.asList(picture("third.jpg", 1024))));

        assertEquals(0, result.status);
        assertTrue(result.message, result.message.contains("403"));
        assertNull(result.urls);
        assertTrue(storage.names().isEmpty());
    }
}
