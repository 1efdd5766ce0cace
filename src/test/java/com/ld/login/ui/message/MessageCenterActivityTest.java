/*
 * Starts an AppServer with port 0 from stubs/server/data.json for each test. It points the app's
 * API base at that server through the xd.api.base property and signs in with the uid and token
 * stored in that data. The test opens the message centre by route and waits until the resumed
 * MessageListFragment lists three messages. It then lays the list out at 1080 by 1920 so its rows
 * exist, checks the first two titles and the unread mark, taps the second row and polls the
 * server's data until message 2 is read.
 */
package com.ld.login.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import account.UserManager;
import app.navigation.ActivityRouter;

import com.ld.help.HelpTestSupport;
import com.ld.login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.AppServer;
import server.ServerState;

/**
 * The message centre of /module_login/message_center: its "All" tab lists the user's messages from
 * the server stand-in, newest first; tapping an unread message marks it read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, stopped in tearDown together with clearing the property,
        // so state written by a tap stays within one test.
        server = AppServer.start(0, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
        UserManager.getInstance().userId = ServerState.account(server, "uid");
        UserManager.getInstance().token = ServerState.account(server, "token");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xd.api.base");
    }

    private static RecyclerView list(MessageCenterActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a resumed fragment with a view counts as the shown tab. Others are skipped, and
            // null is returned until that one is ready, which the wait relies on.
            if (f instanceof MessageListFragment && f.getView() != null && f.isResumed()) {
                return f.requireView().findViewById(R.id.rv_messages);
            }
        }
        return null;
    }

    @Test
    public void listsMessagesAndATapMarksItRead() throws Exception {
        HelpTestSupport.routeFromThisApp();
        ActivityRouter.openMessageCenter();
        MessageCenterActivity activity = HelpTestSupport.nextStarted(MessageCenterActivity.class);
        HelpTestSupport.waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 3);
        RecyclerView rv = list(activity);
        assertNotNull(rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        // A RecyclerView creates its child views only once measured and laid out; without this,
        // getChildAt would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View first = rv.getChildAt(0);
        assertEquals("Maintenance", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        View second = rv.getChildAt(1);
        assertEquals("Your phone expires soon", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_new_message).getVisibility());

        second.performClick();
        HelpTestSupport.waitFor(() -> isRead(2));
        assertTrue("the tap marked message 2 read on the server", isRead(2));
    }

    private boolean isRead(int id) {
        com.google.gson.JsonObject m = ServerState.find(server, "messages", "messageId", id);
        // A message that is missing counts as unread rather than failing, so the wait keeps
        // polling.
        return m != null && m.get("read").getAsBoolean();
    }
}
