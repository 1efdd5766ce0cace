/*
 * Checks how the phones tab renders the account's phones from the local server: their order,
 * remarks, running and maintenance states, and the header texts. It also checks how the list style
 * picked in the style dialog adds or removes a trailing buy placeholder. Each test starts the
 * server, signs in and then opens the launcher itself. realPhones filters out placeholder entries
 * and is shared with HomeFragmentManageTest. The picked style persists in MMKV, so tearDown writes
 * it back.
 */
package com.ld.obdeza.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.storage.MmkvHelper;
import server.AppServer;

/** List my phones: the launcher's phones tab lists the account's phones from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFragmentListTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeTestSupport.startServer();
        HomeTestSupport.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
        // the picked list style is stored, and the store outlives this test
        MmkvHelper.getInstance().putInt("ld_sudoku", 1);
    }

    /**
     * Phones come in data-file order: 501 first, the second with the remark "backup", and the
     * third under maintenance.
     */
    @Test
    public void phonesTabListsTheAccountsPhonesWithNameStateAndRemainingTime() throws Exception {
        HomeActivity activity = HomeTestSupport.startLauncher();
        HomeFragment home = HomeTestSupport.homeFragment(activity);
        RecyclerView list = home.requireView().findViewById(R.id.rv_phones);
        PhoneViewAdapter adapter = (PhoneViewAdapter) list.getAdapter();

        // Waiting on realPhones ignores the placeholder, so the count is three whatever style was
        // stored before.
        HomeTestSupport.waitFor(() -> realPhones(adapter).size() == 3, "the three phones of the account");

        List<PhoneRsp.RecordsBean> phones = realPhones(adapter);
        assertEquals(501, phones.get(0).deviceId);
        assertEquals("backup", phones.get(1).note);
        // Phone C is under system maintenance: listed, but not running.
        assertTrue(phones.get(2).isSysMaintaining());
        assertFalse(phones.get(2).isRunning());
        assertTrue(phones.get(0).isRunning());

        // The group title counts all devices; the header shows the first phone's name and time.
        List<String> texts = HomeTestSupport.texts(home.requireView());
        assertTrue(texts.toString(), texts.contains("全部设备(3)"));
        // The list also shows a text for the first phone's remaining time, and it must be among
        // the visible texts.
        assertTrue(texts.toString(), texts.contains("30天"));
        // Phone A has no remark: the header names it by its name.
        assertEquals("Phone A", home.getBinding().nameText.getText().toString());
    }

    /**
     * With three phones, the 2- and 3-column styles append one placeholder at index 3, making four
     * items, and one column removes it. Going from 2 straight to 3 must not add a second
     * placeholder.
     */
    @Test
    public void theBuyPlaceholderShowsOnceAtTheEndInGridStylesAndNotInOneColumn() throws Exception {
        HomeActivity activity = HomeTestSupport.startLauncher();
        HomeFragment home = HomeTestSupport.homeFragment(activity);
        RecyclerView list = home.requireView().findViewById(R.id.rv_phones);
        PhoneViewAdapter adapter = (PhoneViewAdapter) list.getAdapter();
        HomeTestSupport.waitFor(() -> realPhones(adapter).size() == 3, "the three phones of the account");

        pickStyle(home, 2);
        assertEquals(4, adapter.getData().size());
        assertTrue(adapter.getData().get(3).isGuide);
        pickStyle(home, 1);
        assertEquals(3, adapter.getData().size());
        assertEquals(3, realPhones(adapter).size());
        pickStyle(home, 2);
        pickStyle(home, 3);
        assertEquals(4, adapter.getData().size());
        assertTrue(adapter.getData().get(3).isGuide);
    }

    /** Picks a list style (1 to 4 columns) in the style dialog of the phones tab. */
    private static void pickStyle(HomeFragment home, int columns) {
        // The click shows the style dialog, and idling the paused looper commits the
        // DialogFragment so findFragmentByTag can find it.
        home.getBinding().columnSwitchLayout.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("list_style");
        RecyclerView styles = dialog.requireView().findViewById(R.id.rv_preview);
        // Style rows are zero-based, so columns 1 is position 0. A position not yet bound returns
        // null and throws here.
        styles.findViewHolderForAdapterPosition(columns - 1).itemView.performClick();
        // Idling again applies the adapter change from the pick before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * This is package-private so HomeFragmentManageTest can reuse it. It keeps the adapter's order
     * and skips every entry whose isGuide is set.
     */
    static List<PhoneRsp.RecordsBean> realPhones(PhoneViewAdapter adapter) {
        List<PhoneRsp.RecordsBean> out = new ArrayList<>();
        for (PhoneRsp.RecordsBean r : adapter.getData()) {
            if (!r.isGuide) {
                out.add(r);
            }
        }
        return out;
    }
}
