package com.ld.login.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import account.UserManager;
import app.navigation.ActivityRouter;

import com.ld.login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView list(MessageCenterActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment && f.getView() != null && f.isResumed()) {
                return f.requireView().findViewById(R.id.rv_messages);
            }
        }
        return null;
    }

    @Test
    public void listsMessagesAndATapMarksItRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the application it was first started with, which in this JVM may be an
        // earlier test's; it starts screens from that context, so point it at this test's.
        try {
            java.lang.reflect.Field context =
                    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ActivityRouter.openMessageCenter();
        Intent started = null;
        long end = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertNotNull("openMessageCenter starts an activity", started);
        assertEquals(MessageCenterActivity.class.getName(), started.getComponent().getClassName());

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, started).setup().get();
        waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 3);
        RecyclerView rv = list(activity);
        assertNotNull(rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View first = rv.getChildAt(0);
        assertEquals("Maintenance", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        View second = rv.getChildAt(1);
        assertEquals("Your phone expires soon", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_new_message).getVisibility());

        second.performClick();
        waitFor(() -> isRead(2));
        assertTrue("the tap marked message 2 read on the server", isRead(2));
    }

    private boolean isRead(int id) {
        com.google.gson.JsonObject m = ServerState.find(server, "messages", "messageId", id);
        return m != null && m.get("read").getAsBoolean();
    }
}
