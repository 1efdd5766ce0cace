/*
 * Robolectric test of the help tab inside HomeActivity, with the app's requests sent to a local
 * AppServer through xd.api.base. After a click on the help tab it checks the pager's page and
 * finds the HelpFragment among the activity's fragments. It waits for the server's three
 * categories to appear as tabs, then searches the nested child fragments for a HelpListFragment
 * whose list has loaded and checks the first row. Nothing here starts a screen through ARouter, so
 * routeFromThisApp is not needed.
 */
package com.ld.help.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ld.help.HelpTestSupport;
import com.ld.xdcloudphone.R;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import server.AppServer;

/**
 * The launcher's first tab: the help centre shows one tab per article category the server lists,
 * and the first category's articles, loaded from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0, new File("stubs/server/data.json"));
        // The property is set before HomeActivity is built, so the fragments' first requests
        // already go to this server.
        System.setProperty("xd.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("xd.api.base");
    }

    @Test
    public void helpTabShowsCategoriesAndTheFirstCategorysArticles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        LinearLayout helpTab = activity.findViewById(R.id.ll_main_help);
        helpTab.performClick();
        // Idling runs the page switch the click posted before the pager is read.
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.vp_main_pager);
        // TAB_FIRST is expected after the help-tab click, so the help centre sits on the pager's
        // first page.
        assertEquals(HomeActivity.TAB_FIRST, pager.getCurrentItem());

        Fragment help = null;
        // Keeps the last HelpFragment found; the assertion below only needs one.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HelpFragment) {
                help = f;
            }
        }
        assertTrue("the help tab is the HelpFragment of /module_help/help", help != null);
        TabLayout tabs = help.requireView().findViewById(com.ld.help.R.id.tab_layout);
        // Tabs are added only after the category answer arrives, so the count is polled until it
        // reaches three.
        HelpTestSupport.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Getting started", tabs.getTabAt(0).getText().toString());
        assertEquals("Payment", tabs.getTabAt(1).getText().toString());
        assertEquals("Videos", tabs.getTabAt(2).getText().toString());

        // A one-slot array lets the lambda hand back the fragment it found; the search looks one
        // level down, in each top-level fragment's child manager.
        Fragment[] list = new Fragment[1];
        HelpTestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof HelpListFragment && c.getView() != null) {
                        RecyclerView rv = c.requireView().findViewById(com.ld.help.R.id.rv_list);
                        // A list counts as loaded only when its adapter holds at least one item,
                        // so lists whose articles have not arrived are skipped.
                        if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                            list[0] = c;
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        assertTrue("the first category's list loaded", list[0] != null);
        RecyclerView rv = list[0].requireView().findViewById(com.ld.help.R.id.rv_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // measure(0, 0) passes UNSPECIFIED specs, since 0 encodes that mode with size 0; the
        // layout that follows gives the list room for its children.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        TextView title = rv.getChildAt(0).findViewById(com.ld.help.R.id.tv_title);
        assertEquals("How do I open a cloud phone?", title.getText().toString());
    }
}
