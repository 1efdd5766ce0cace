/*
 * Each test gets its own AppServer and xd.api.base. The push alias is deleted first, so an alias
 * left by an earlier test cannot pass the null check. The tests write the login straight into
 * UserManager's fields, then call launch, which builds HomeActivity through resume and idles the
 * main looper once. Afterwards they read the alias and badge back from JPushInterface's test
 * getters. tearDown empties the user id and token so the next test starts logged out.
 */
package com.ld.xdcloudphone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import account.UserManager;
import app.event.RxBus;
import cn.jpush.android.api.JPushInterface;

import com.ld.xdcloudphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import server.AppServer;

/**
 * Push and badges on the launcher: a logged-in user's id becomes the push alias and the launcher
 * badge is cleared when the app comes to the front; the Mine tab shows the unread dot only while
 * another tab is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityPushTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
        JPushInterface.deleteAlias(RuntimeEnvironment.getApplication(), 0);
    }

    @After
    public void tearDown() {
        UserManager.getInstance().userId = "";
        UserManager.getInstance().token = "";
        server.stop();
        System.clearProperty("xd.api.base");
    }

    private static HomeActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void aLoggedInUserIsThePushAliasAndTheBadgeIsClearedOnResume() {
        // The login is written directly into UserManager, with no login request to the server.
        UserManager.getInstance().userId = "10001";
        UserManager.getInstance().token = "tk-7f3a9c2e51d84b60";
        UserManager.getInstance().loggedIn = true;
        // The badge starts at 4; the test expects 0 afterwards, so the launcher must clear it, not
        // merely leave it alone.
        JPushInterface.setBadgeNumber(RuntimeEnvironment.getApplication(), 4);

        launch();
        assertEquals("10001", JPushInterface.getAliasForTest());
        assertEquals(0, JPushInterface.getBadgeNumberForTest());
    }

    @Test
    public void withoutALoginNoAliasIsSetAndTheBadgeStays() {
        UserManager.getInstance().userId = "";
        UserManager.getInstance().token = "";
        // With an empty user id, the launcher must leave the badge at 4 and set no alias.
        JPushInterface.setBadgeNumber(RuntimeEnvironment.getApplication(), 4);

        launch();
        assertNull(JPushInterface.getAliasForTest());
        assertEquals(4, JPushInterface.getBadgeNumberForTest());
    }

    @Test
    public void theUnreadDotShowsOnlyAwayFromTheMineTab() {
        HomeActivity activity = launch();
        View dot = activity.findViewById(R.id.v_main_mine_red_dot);
        // Event 80 carrying 2 shows the dot while the launcher is on its opening tab. Opening Mine
        // hides it, and back on Help the same event carrying 0 keeps it hidden.
        RxBus.getInstance().send(80, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dot.getVisibility());

        activity.findViewById(R.id.ll_main_mine).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dot.getVisibility());

        activity.findViewById(R.id.ll_main_help).performClick();
        RxBus.getInstance().send(80, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dot.getVisibility());
    }
}
