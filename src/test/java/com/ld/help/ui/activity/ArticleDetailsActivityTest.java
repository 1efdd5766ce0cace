/*
 * Robolectric tests of the article page against a local AppServer loaded from
 * stubs/server/data.json. One test follows the real path from HomeActivity's help tab through the
 * first list row to ArticleDetailsActivity, then checks the shown fields and the server-side read
 * count. The other launches the page directly with an id the data lacks. setUp publishes the
 * server URL in the xd.api.base system property before any activity is built, so the app's
 * requests reach it; tearDown stops the server and clears the property so the next test starts
 * fresh.
 */
package com.ld.help.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.help.HelpTestSupport;
import com.ld.help.R;
import com.ld.help.ui.fragment.HelpListFragment;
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
import server.ServerState;

/**
 * The article page (/module_help/article_details): a tap on an article of the help tab's list
 * opens it with the article the server has; an article the server does not have leaves the page
 * empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
        HelpTestSupport.routeFromThisApp();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xd.api.base");
    }

    /**
     * Searches the child fragments of every top-level fragment for a HelpListFragment whose view
     * exists and whose rv_list adapter holds at least one item. It returns null until such a list
     * has loaded, which lets it double as the wait condition.
     */
    private static RecyclerView firstList(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HelpListFragment && c.getView() != null) {
                    RecyclerView rv = c.requireView().findViewById(R.id.rv_list);
                    if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                        return rv;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void aTapOnAnArticleOfTheHelpListOpensIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        home.findViewById(com.ld.xdcloudphone.R.id.ll_main_help).performClick();
        HelpTestSupport.waitFor(() -> firstList(home) != null);
        RecyclerView rv = firstList(home);
        assertNotNull("the first category's articles are listed", rv);
        // A RecyclerView lays out no children until it is measured and laid out, so an exact 1080
        // by 1920 pass is forced here; without it getChildAt(0) returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();

        // The row click starts the page through ARouter, so the page is taken from the
        // application's started intents rather than from home.
        ArticleDetailsActivity page = HelpTestSupport.nextStarted(ArticleDetailsActivity.class);
        TextView title = page.findViewById(R.id.tv_title);
        // The title starts empty and is filled when the detail answer arrives, so a non-empty
        // title marks the load as finished.
        HelpTestSupport.waitFor(() -> title.getText().length() > 0);
        assertEquals("How do I open a cloud phone?", title.getText().toString());
        assertEquals("Getting started", ((TextView) page.findViewById(R.id.tv_category_name)).getText().toString());
        assertEquals("2026-11-02 10:00:00", ((TextView) page.findViewById(R.id.tv_posting_time)).getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.zan)).getText().toString());
        assertEquals("no video: the player stays hidden", View.GONE, page.findViewById(R.id.videoplayer).getVisibility());
        // The message says viewing counted one read, so 13 is the data's starting readNum for
        // article 101 plus one; changing that record means changing this number.
        assertEquals("reading it counted one read", 13,
                ServerState.find(server, "articles", "id", 101).get("readNum").getAsInt());
    }

    @Test
    public void anArticleTheServerDoesNotHaveLeavesThePageEmpty() throws Exception {
        // Id 999 is missing from the server's articles, while the category name travels in the
        // intent, so only the bar title has something to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class)
                .putExtra(ArticleDetailsActivity.KEY_ARTICLE_ID, 999)
                .putExtra(ArticleDetailsActivity.KEY_ARTICLE_ITEM_NAME, "Payment");
        ArticleDetailsActivity page = Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup().get();
        // The answer comes back on another thread; give it time to arrive.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The bar title comes from the intent extra; the article title and like count stay empty
        // because no article came back.
        assertEquals("Payment", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.zan)).getText().toString());
    }
}
