/*
 * Exercises single-phone actions from the phones tab against the local server. It covers editing a
 * remark through a popup, reboot and reset after a NormalAlertDialog confirmation, and refusing a
 * reboot under maintenance. setUp registers BasePopup's content provider, opens the launcher and
 * waits for three phones. Tests then either set the selected record on HomeFragment's companion
 * and call its action methods directly, or click through the row's menu. Each outcome is checked
 * both on the server's phone record and in the adapter's data.
 */
package com.ld.obdeza.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.obdeza.R;
import com.ld.obdeza.adapter.PhoneViewAdapter;
import com.ld.obdeza.bean.FunctionBean;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Manage one phone: remark and reboot from the phones tab, refused under maintenance. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFragmentManageTest {

    private AppServer server;
    private HomeActivity activity;
    private HomeFragment home;
    /**
     * The adapter is captured once in setUp, and listed re-reads its data on every call, so it
     * sees later reloads.
     */
    private PhoneViewAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = HomeTestSupport.startServer();
        HomeTestSupport.signIn();
        // The manifest's BasePopup start-up provider, which Robolectric does not start on its own:
        // the phone's menu is made with the application context and finds its window through it.
        org.robolectric.Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class,
                "com.github.razerdp.com.ld.xdcloudphone.BasePopupInitializer");
        activity = HomeTestSupport.startLauncher();
        home = HomeTestSupport.homeFragment(activity);
        RecyclerView list = home.requireView().findViewById(R.id.rv_phones);
        adapter = (PhoneViewAdapter) list.getAdapter();
        // The wait goes through realPhones, so the placeholder does not count toward the three.
        HomeTestSupport.waitFor(() -> HomeFragmentListTest.realPhones(adapter).size() == 3, "the phone list");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks a phone up by deviceId rather than by position, because the data may include the
     * placeholder. A phone that is not listed fails with AssertionError.
     */
    private PhoneRsp.RecordsBean listed(int deviceId) {
        for (PhoneRsp.RecordsBean r : HomeFragmentListTest.realPhones(adapter)) {
            if (r.deviceId == deviceId) {
                return r;
            }
        }
        throw new AssertionError("device " + deviceId + " not listed");
    }

    private JsonObject serverPhone(int deviceId) {
        return com.ld.obdeza.PhoneTestSupport.serverPhone(server, deviceId);
    }

    /**
     * The selected record is set first so that modifyPhoneName acts on phone 501 without going
     * through the row menu.
     */
    @Test
    public void remarkEnteredInThePopupIsSavedAndShownInTheList() throws Exception {
        HomeFragment.Companion.setSelectedRecord(listed(501));
        home.modifyPhoneName();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the remark popup", popup);
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.edittext)).setText("Work phone");
        content.findViewById(R.id.btn_right).performClick();

        // The wait passes only once the list's record carries the new note, so the update and the
        // list refresh must both have finished.
        HomeTestSupport.waitFor(() -> "Work phone".equals(listed(501).note), "the list to show the new remark");
        assertEquals("Work phone", serverPhone(501).get("note").getAsString());
    }

    /**
     * The reboot is asked for with a FunctionBean whose title is the restart string, the same text
     * the menu shows; the first argument is left null.
     */
    @Test
    public void rebootConfirmedInTheDialogRebootsThePhone() throws Exception {
        HomeFragment.Companion.setSelectedRecord(listed(501));
        home.manageFunction(new FunctionBean(null, home.getString(R.string.yun_phone_manage_restart)));
        HomeTestSupport.waitFor(() -> confirmDialog() != null, "the reboot confirmation");
        ((com.ld.dialog.dialog.NormalAlertDialog) confirmDialog()).getDialogBinding().getTvConfirm().performClick();

        // The test expects deviceStatus 4 on the server after the reboot, and then the list record
        // marked as restarting.
        HomeTestSupport.waitFor(() -> serverPhone(501).get("deviceStatus").getAsInt() == 4, "the server to reboot the phone");
        HomeTestSupport.waitFor(() -> listed(501).isRestarting(), "the list to mark the phone restarting");
    }

    @Test
    public void resetChosenInThePhonesMenuAndConfirmedResetsThePhone() throws Exception {
        // The phone's manage button opens its menu (ObdeZaManagePopup); reset is its third function.
        RecyclerView list = home.requireView().findViewById(R.id.rv_phones);
        // The position comes from the adapter so it accounts for the placeholder. Scrolling there
        // first attaches the row so its view holder exists.
        int position = adapter.getData().indexOf(listed(502));
        list.scrollToPosition(position);
        HomeTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, "the phone's row");
        // rl_bottom is the row part whose click opens the phone's menu popup.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_bottom).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the phone's menu", popup);
        RecyclerView functions = popup.getContentView().findViewById(R.id.rv_function);
        // The popup's list may not be laid out by the looper alone, and laidOut forces it so that
        // getChildAt(2) returns the third function.
        laidOut(functions);
        // The label is checked before the click, so a reordered menu fails here instead of
        // triggering a different action.
        assertEquals(home.getString(R.string.common_factory_reset),
                ((android.widget.TextView) functions.getChildAt(2).findViewById(R.id.tv_function)).getText().toString());
        functions.getChildAt(2).performClick();

        HomeTestSupport.waitFor(() -> confirmDialog() != null, "the reset confirmation");
        ((com.ld.dialog.dialog.NormalAlertDialog) confirmDialog()).getDialogBinding().getTvConfirm().performClick();

        // The test expects deviceStatus 3 after the reset, and then the list record marked as
        // resetting.
        HomeTestSupport.waitFor(() -> serverPhone(502).get("deviceStatus").getAsInt() == 3, "the server to reset the phone");
        HomeTestSupport.waitFor(() -> listed(502).isResetting(), "the list to mark the phone resetting");
    }

    @Test
    public void phoneUnderMaintenanceIsNotRebooted() throws Exception {
        // Phone 503 is the one under maintenance. The refusal toast appears instead of a
        // confirmation, and its server status stays at 2.
        HomeFragment.Companion.setSelectedRecord(listed(503));
        home.manageFunction(new FunctionBean(null, home.getString(R.string.yun_phone_manage_restart)));
        HomeTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null, "a toast");
        assertEquals(home.getString(R.string.common_tip_system_maintenance), ShadowToast.getTextOfLatestToast());
        assertTrue(confirmDialog() == null);
        assertEquals(2, serverPhone(503).get("deviceStatus").getAsInt());
    }

    /** Lays the popup's list out when the looper has not. */
    private static void laidOut(RecyclerView list) {
        // The looper is idled first in case it lays the list out. Only if no children exist is the
        // list measured at an exact 1080 width and at most 1920 high, then laid out at that size.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
    }

    private DialogFragment confirmDialog() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Requiring getDialog() to be non-null skips a dismissed dialog fragment that is still
            // held by the manager.
            if (f instanceof com.ld.dialog.dialog.NormalAlertDialog && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        // Null means no confirmation is showing, which the maintenance test asserts.
        return null;
    }
}
