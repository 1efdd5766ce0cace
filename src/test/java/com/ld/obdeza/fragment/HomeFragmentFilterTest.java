/*
 * Tests the group and search filter of the home screen's phone list against a local server. The
 * looper is paused, so queued UI work runs only when the helpers or the test idle it. setUp waits
 * until the list holds three phones and the "all devices" heading shows 3. Each test opens the
 * filter popup through the group bar and reads the popup back as the latest popup window. It then
 * waits until ids(), the listed device ids in display order, and the header text match the chosen
 * filter.
 */
package com.ld.obdeza.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.lib_common.bean.PhoneRsp;
import com.ld.obdeza.R;
import com.ld.obdeza.adapter.PhoneViewAdapter;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** List my phones: the filter popup narrows the list to a group, or to a search. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFragmentFilterTest {

    private AppServer server;
    /**
     * The home fragment of the launcher activity; all filter clicks start from its views.
     */
    private HomeFragment home;
    /**
     * The adapter of the phone list, read by ids() after every filter change.
     */
    private PhoneViewAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = HomeTestSupport.startServer();
        HomeTestSupport.signIn();
        HomeActivity activity = HomeTestSupport.startLauncher();
        home = HomeTestSupport.homeFragment(activity);
        RecyclerView list = home.requireView().findViewById(R.id.rv_phones);
        adapter = (PhoneViewAdapter) list.getAdapter();
        // Three phones are listed before any filter is applied.
        HomeTestSupport.waitFor(() -> ids().size() == 3, "the phone list");
        // The groups are read with the list (their names fill the filter).
        HomeTestSupport.waitFor(() -> HomeTestSupport.texts(home.requireView()).contains("全部设备(3)"), "the groups");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void groupPickedInTheFilterListsOnlyItsPhones() throws Exception {
        home.requireView().findViewById(R.id.ll_group).performClick();
        RecyclerView groups = filterPopup().findViewById(R.id.rv_group);
        // A popup window is not laid out here, so its list has no children until laidOut forces a
        // pass.
        laidOut(groups);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            names.add(((TextView) groups.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(List.of("全部设备", "Work", "Games"), names);

        // Child order matches the names read just above, so the index of "Games" is its row.
        groups.getChildAt(names.indexOf("Games")).performClick();

        // Picking Games leaves only phone 503, and the header shows the group with its count.
        HomeTestSupport.waitFor(() -> ids().equals(List.of(503)), "only the phone of group Games");
        assertTrue(HomeTestSupport.texts(home.requireView()).contains("Games(1)"));
    }

    @Test
    public void searchOfMyPhonesListsTheOnesWhoseRemarkMatches() throws Exception {
        home.requireView().findViewById(R.id.ll_group).performClick();
        View popup = filterPopup();
        ((EditText) popup.findViewById(R.id.et_keyword)).setText("BACK");
        popup.findViewById(R.id.btn_search).performClick();

        // The keyword BACK finds the phone whose remark is "backup", so the match ignores case.
        HomeTestSupport.waitFor(() -> ids().equals(List.of(502)), "the phone whose remark is \"backup\"");
        assertTrue(HomeTestSupport.texts(home.requireView()).contains("搜索结果(1)"));
    }

    @Test
    public void searchOfAuthorisedPhonesLeavesOutTheAccountsOwn() throws Exception {
        home.requireView().findViewById(R.id.ll_group).performClick();
        View popup = filterPopup();
        ((EditText) popup.findViewById(R.id.et_keyword)).setText("Phone");
        // Choosing the authorised tab searches again, among phones lent to this account only.
        popup.findViewById(R.id.rb_device_authorized).performClick();

        // An empty result still shows its header, with a count of 0.
        HomeTestSupport.waitFor(() -> HomeTestSupport.texts(home.requireView()).contains("搜索结果(0)"), "an empty search result");
        assertTrue(ids().isEmpty());
    }

    private View filterPopup() {
        // The popup is found as the latest popup window shown in the application, since the test
        // has no direct reference to it.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the filter popup", popup);
        return popup.getContentView();
    }

    /** Lays the popup's list out when the looper has not (a popup window has no traversal here). */
    private static void laidOut(RecyclerView list) {
        // Runs pending main-looper work first; the manual measure and layout happen only if the
        // list is still empty after that.
        ShadowLooper.idleMainLooper();
        if (list.getChildCount() == 0) {
            int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
            // AT_MOST 1920 lets the list take its content height at most, so every group row can
            // get a child view.
            int height = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST);
            list.measure(width, height);
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
    }

    private List<Integer> ids() {
        // Reads the listed device ids in display order, so the checks compare ordered lists.
        List<Integer> out = new ArrayList<>();
        for (PhoneRsp.RecordsBean r : HomeFragmentListTest.realPhones(adapter)) {
            out.add(r.deviceId);
        }
        return out;
    }
}
