/*
 * Robolectric test of the hot-questions page, opened through ActivityRouter against a local
 * AppServer whose URL sits in xd.api.base for the test's span. It waits for the list to hold all
 * four questions and lays the list out. It then checks the third row's text and the last row's
 * divider. Finally it clicks the third row and inspects the intent that starts, without building
 * the article page.
 */
package com.ld.help.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.help.HelpTestSupport;
import com.ld.help.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.navigation.ActivityRouter;
import server.AppServer;

/**
 * The questions page (/module_help/hot_qs): it lists the articles of every category, and a
 * question opens its article with the category's name in the title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HotQuestionsActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
        // The page is routed through ARouter, which must start screens from this test's
        // application for nextStarted to find them.
        HelpTestSupport.routeFromThisApp();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xd.api.base");
    }

    @Test
    public void listsTheQuestionsAndOneOpensItsArticle() throws Exception {
        ActivityRouter.openHotQuestions();
        HotQuestionsActivity page = HelpTestSupport.nextStarted(HotQuestionsActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_hot_qs);
        // The wait ends only once the adapter reaches exactly four, the number of questions the
        // server data yields across its categories.
        HelpTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View third = list.getChildAt(2);
        assertEquals("How do I renew a phone?", ((TextView) third.findViewById(R.id.tv_qs)).getText().toString());
        // Index 3 is the last of the four rows, and its divider line is expected hidden; the
        // earlier rows' dividers are not checked.
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.view_line).getVisibility());

        third.performClick();
        // The intent is only read, never built into an activity, so the test checks what the row
        // sends: article id 201 and its category's name.
        Intent[] started = new Intent[1];
        HelpTestSupport.waitFor(() ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(ArticleDetailsActivity.class.getName(), started[0].getComponent().getClassName());
        // 0 is the fallback of getIntExtra, so a missing id fails the comparison with 201.
        assertEquals(201, started[0].getIntExtra(ArticleDetailsActivity.KEY_ARTICLE_ID, 0));
        assertEquals("Payment", started[0].getStringExtra(ArticleDetailsActivity.KEY_ARTICLE_ITEM_NAME));
    }
}
