/*
 * Drives the group screens end to end against a local AppServer. Each test starts the server,
 * signs in, opens the launcher and waits until the phones tab shows its three phones. It then
 * reaches the group management page through the tab's filter popup. Robolectric records started
 * activities instead of showing them, so each next screen is built from the intent the previous
 * one recorded. Results are checked in the rendered RecyclerView rows and also through a direct
 * POST to the server's group list, so the UI and the server must agree. The looper is paused, so
 * every asynchronous reply is awaited with HomeTestSupport.waitFor.
 */
package com.ld.obdeza.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ld.cloud.sdk.drive.view.SelectDialog;
import com.ld.obdeza.R;
import com.ld.obdeza.activity.BathPhoneActivity;
import com.ld.obdeza.activity.NewYunGroupActivity;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * Groups: from the phones tab's filter, the group management page makes a group, and the
 * group's own page deletes it; the server's groups follow.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFragmentGroupTest {

    /**
     * A fresh server is started for each test and stopped in tearDown. groupList also reads its
     * baseUrl to query the server directly.
     */
    private AppServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // This must run before signIn and startLauncher, because startServer sets the xd.api.base
        // system property to this server's URL.
        server = HomeTestSupport.startServer();
        HomeTestSupport.signIn();
        home = HomeTestSupport.startLauncher();
        HomeFragment fragment = HomeTestSupport.homeFragment(home);
        // Setup blocks until the list has loaded, so every test starts from the same state. The
        // group title carries the count 3, one for each phone in the data file.
        HomeTestSupport.waitFor(() -> HomeTestSupport.texts(fragment.requireView()).contains("全部设备(3)"), "the phone list");
    }

    @After
    public void tearDown() {
        // Each test starts its own server on a free port, so stopping this one releases its port.
        server.stop();
    }

    /**
     * Round trip: create "Travel" in the new-group popup and check it in the list and on the
     * server. Then open its page, delete it through the edit menu and the confirmation, and check
     * the management list drops it after a resume.
     */
    @Test
    public void groupMadeOnTheManagementPageIsDeletedOnItsOwnPage() throws Exception {
        ActivityController<NewYunGroupActivity> groups = openGroupManagement();
        RecyclerView list = groups.get().findViewById(R.id.rcy_group);
        // The data file starts with two groups, so 2 is the baseline. Waiting first avoids
        // counting rows before the list request answers.
        HomeTestSupport.waitFor(() -> rowTexts(list).size() == 2, "the two groups");

        groups.get().findViewById(R.id.iv_new_group).performClick();
        // latestPopup returns the most recent PopupWindow the app showed, which here is the name
        // popup opened by the click just above.
        View popup = latestPopup();
        ((EditText) popup.findViewById(R.id.edittext)).setText("Travel");
        // btn_right submits the name, and the create request completes asynchronously.
        popup.findViewById(R.id.btn_right).performClick();

        HomeTestSupport.waitFor(() -> rowTexts(list).contains("Travel"), "the new group in the list");
        // This checks the server as well as the list, so a row shown without a successful create
        // fails here.
        assertTrue(serverGroups().contains("Travel"));

        // The new group's page: its name, and the edit menu's delete, confirmed.
        list.getChildAt(rowTexts(list).indexOf("Travel")).performClick();
        // The row click only records an intent, and building BathPhoneActivity from it gives the
        // page the same extras the app passed.
        Intent open = Shadows.shadowOf(groups.get()).getNextStartedActivity();
        assertEquals(BathPhoneActivity.class.getName(), open.getComponent().getClassName());
        BathPhoneActivity page = Robolectric.buildActivity(BathPhoneActivity.class, open).setup().get();
        assertEquals("Travel", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.findViewById(R.id.iv_edit_group).performClick();
        // ll_del in the edit popup does not delete at once; confirm then finds the SelectDialog
        // and presses its confirm button.
        latestPopup().findViewById(R.id.ll_del).performClick();
        confirm(page);

        // Waiting for the page to finish makes the server check below run only after the delete
        // request has gone through.
        HomeTestSupport.waitFor(page::isFinishing, "the deleted group's page to close");
        assertFalse(serverGroups().contains("Travel"));
        // Back on the management page, the list is read again.
        groups.pause().resume();
        // Both the count of two and the missing name are required, which shows the reload ran
        // after the delete.
        HomeTestSupport.waitFor(() -> rowTexts(list).size() == 2 && !rowTexts(list).contains("Travel"), "the list without the group");
    }

    /**
     * "Games" already exists in the data file, so the server refuses the name. The test expects
     * the refusal text as the latest toast, and nothing is added on either side.
     */
    @Test
    public void groupWithATakenNameIsRefusedAndNotAdded() throws Exception {
        ActivityController<NewYunGroupActivity> groups = openGroupManagement();
        RecyclerView list = groups.get().findViewById(R.id.rcy_group);
        HomeTestSupport.waitFor(() -> rowTexts(list).size() == 2, "the two groups");

        groups.get().findViewById(R.id.iv_new_group).performClick();
        View popup = latestPopup();
        ((EditText) popup.findViewById(R.id.edittext)).setText("Games");
        popup.findViewById(R.id.btn_right).performClick();

        HomeTestSupport.waitFor(() -> "group name already used".equals(ShadowToast.getTextOfLatestToast()), "the server's refusal");
        // The list and the server both stay at the baseline of two groups.
        assertEquals(2, rowTexts(list).size());
        assertEquals(2, serverGroupCount());
    }

    /**
     * "Games" starts with phone 503. The first press of add switches the list to phones outside
     * the group (501, 502), and a second press moves the checked phones in.
     */
    @Test
    public void phonesPickedOnAGroupsPageMoveIntoTheGroup() throws Exception {
        ActivityController<NewYunGroupActivity> groups = openGroupManagement();
        RecyclerView list = groups.get().findViewById(R.id.rcy_group);
        HomeTestSupport.waitFor(() -> rowTexts(list).size() == 2, "the two groups");
        list.getChildAt(rowTexts(list).indexOf("Games")).performClick();
        Intent open = Shadows.shadowOf(groups.get()).getNextStartedActivity();
        BathPhoneActivity page = Robolectric.buildActivity(BathPhoneActivity.class, open).setup().get();
        RecyclerView phones = page.findViewById(R.id.rcy_bath);
        // Comparing with List.of(503) also checks the order and that no other phone is listed.
        HomeTestSupport.waitFor(() -> deviceIds(phones).equals(List.of(503)), "the group's phone");

        // Add lists the phones outside the group; the first is checked, add again moves it in.
        page.findViewById(R.id.iv_add_device).performClick();
        HomeTestSupport.waitFor(() -> deviceIds(phones).equals(List.of(501, 502)), "the phones outside the group");
        // Clicking the first row checks phone 501, the only one to move.
        phones.getChildAt(0).performClick();
        page.findViewById(R.id.iv_add_device).performClick();

        HomeTestSupport.waitFor(() -> deviceIds(phones).equals(List.of(501, 503)), "the group's phones with the added one");
        // Phone 501 now carries Games's groupId, 2, while 502 was left unchecked and keeps groupId
        // 1.
        assertEquals(2, com.ld.obdeza.PhoneTestSupport.serverPhone(server, 501).get("groupId").getAsInt());
        assertEquals(1, com.ld.obdeza.PhoneTestSupport.serverPhone(server, 502).get("groupId").getAsInt());
    }

    /** The device ids the list's rows show ("ID 501"), in order. */
    private static List<Integer> deviceIds(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String id = ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
            // Row text is "ID " followed by the number, and any other shape makes parseInt throw
            // and fail the test. Only attached children are read, so rows scrolled off screen are
            // not counted.
            out.add(Integer.parseInt(id.substring("ID ".length())));
        }
        return out;
    }

    /** The phones tab's filter popup, then its group management button. */
    private ActivityController<NewYunGroupActivity> openGroupManagement() throws Exception {
        HomeFragment fragment = HomeTestSupport.homeFragment(home);
        // ll_group opens the filter popup, and btn_open inside it starts the management page.
        fragment.requireView().findViewById(R.id.ll_group).performClick();
        latestPopup().findViewById(R.id.btn_open).performClick();
        // getNextStartedActivity consumes the intent, so each started activity is seen only once.
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull("the group management page", open);
        assertEquals(NewYunGroupActivity.class.getName(), open.getComponent().getClassName());
        // setup() takes the page through create, start and resume, so its first group request is
        // already sent when this returns.
        return Robolectric.buildActivity(NewYunGroupActivity.class, open).setup();
    }

    private static View latestPopup() {
        // This reads the application's shadow, so it finds popups from any activity. It returns
        // the latest popup created, not necessarily one still showing.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", popup);
        return popup.getContentView();
    }

    private static void confirm(FragmentActivity activity) throws Exception {
        // A one-element array lets the lambda hand back the dialog it found, because captured
        // locals must be effectively final.
        SelectDialog[] dialog = new SelectDialog[1];
        HomeTestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A non-null view means the dialog has built its layout, so the button lookup
                // below has something to search.
                if (f instanceof SelectDialog && f.getView() != null) {
                    dialog[0] = (SelectDialog) f;
                    return true;
                }
            }
            return false;
        }, "the confirmation");
        // btn_right comes from the drive SDK's R rather than the app's, because SelectDialog's
        // layout belongs to that library.
        dialog[0].getView().findViewById(com.ld.cloud.sdk.drive.R.id.btn_right).performClick();
    }

    /** The group names the list shows, in order. */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Like deviceIds, this reads only attached rows, in display order.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    private List<String> serverGroups() {
        List<String> out = new ArrayList<>();
        // Keeps the server's order, and fails with an exception if an entry lacks groupName.
        for (JsonElement e : groupList()) {
            out.add(e.getAsJsonObject().get("groupName").getAsString());
        }
        return out;
    }

    private int serverGroupCount() {
        return groupList().size();
    }

    private JsonArray groupList() {
        try {
            // Queries the group list directly with the same uid and sign that signIn stores, sent
            // as a POST.
            java.net.URL url = new java.net.URL(server.baseUrl() + "api/rest/cph/device/group/list?uid=10001&token=tk-7f3a9c2e51d84b60");
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            try (java.io.InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                // The reply must be a JSON object whose data field is the array of groups; any
                // other shape throws and fails the test.
                return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data");
            }
        } catch (java.io.IOException e) {
            // IO failures are wrapped in AssertionError so callers and lambdas need no checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
