/*
 * Tests the change-group screen with a paused main looper against a local AppServer loaded from
 * the stubs data. setUp points the app at that server through a system property and puts a session
 * for the account straight into UserManager, so no login request is made. Each test builds the
 * screen with a phone id, waits for the group list, taps the second group and confirms in the
 * SelectDialog. It then checks the phone's group on the server and whether the screen closes.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ld.cloud.sdk.drive.view.SelectDialog;
import com.ld.obdeza.R;
import com.ld.sdk.account.entry.info.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import account.UserManager;
import server.AppServer;
import server.Wait;

/**
 * Groups: the change-group screen (opened with the phone's id as "skip_key_page_id") lists
 * the account's groups and moves the phone to the one picked.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangeGroupActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 leaves the port choice to the server, so the base URL is read back afterwards and
        // the property is set from it.
        server = AppServer.start(0, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
        Session session = new Session();
        session.sessionId = "10001";
        session.sign = "tk-7f3a9c2e51d84b60";
        session.userName = "demo_user";
        // The expiry is a week ahead, 7 × 24 × 3600 × 1000 = 604,800,000 ms from now, so it cannot
        // run out during a test.
        session.signExpireTime = String.valueOf(System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        UserManager.getInstance().updateUserInfo(session);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickedGroupGetsThePhone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeGroupActivity.class)
                .putExtra("skip_key_page_id", "501");
        ActivityController<ChangeGroupActivity> controller = Robolectric.buildActivity(ChangeGroupActivity.class, intent).setup();
        ChangeGroupActivity activity = controller.get();
        RecyclerView groups = activity.findViewById(R.id.rcy_change);
        // Both the adapter count and the child count must reach two, because the tap below goes to
        // a child view and not to an adapter item.
        Wait.until("the two groups", () -> groups.getAdapter().getItemCount() == 2 && groups.getChildCount() == 2);

        // Group 2 is "Games"; phone 501 is in group 1.
        groups.getChildAt(1).performClick();
        SelectDialog[] dialog = new SelectDialog[1];
        Wait.until("the confirmation", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SelectDialog && f.getView() != null) {
                    dialog[0] = (SelectDialog) f;
                    return true;
                }
            }
            return false;
        });
        // The confirm button belongs to the SDK dialog, so its id comes from the SDK's R class.
        dialog[0].getView().findViewById(com.ld.cloud.sdk.drive.R.id.btn_right).performClick();

        Wait.until("the phone to move to group 2", () -> phone(501).get("groupId").getAsInt() == 2);
        // Here the screen must finish after the move, while the unknown-phone test checks that it
        // stays open.
        Wait.until("the screen to close", activity::isFinishing);
    }

    @Test
    public void unknownPhoneIsNotMovedAndTheScreenStays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeGroupActivity.class)
                .putExtra("skip_key_page_id", "999");
        ChangeGroupActivity activity = Robolectric.buildActivity(ChangeGroupActivity.class, intent).setup().get();
        RecyclerView groups = activity.findViewById(R.id.rcy_change);
        Wait.until("the two groups", () -> groups.getChildCount() == 2);
        groups.getChildAt(1).performClick();
        Wait.until("the confirmation", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SelectDialog && f.getView() != null));
        SelectDialog dialog = (SelectDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectDialog).findFirst().get();
        dialog.getView().findViewById(com.ld.cloud.sdk.drive.R.id.btn_right).performClick();
        // With the looper paused, the main looper is drained twenty times, 50 ms apart, about one
        // second in all. This gives a reply time to arrive before the negative checks, since a
        // polling wait cannot be used for a state that should never come.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(!activity.isFinishing());
        // The request for phone 999 must leave phone 501 in group 1.
        assertEquals(1, phone(501).get("groupId").getAsInt());
    }

    private JsonObject phone(int deviceId) {
        return com.ld.obdeza.PhoneTestSupport.serverPhone(server, deviceId);
    }
}
