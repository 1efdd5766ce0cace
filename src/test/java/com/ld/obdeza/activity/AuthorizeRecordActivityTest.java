/*
 * Checks the lending-records screen against a local AppServer. Each test creates a lending
 * directly through the server's HTTP API, opens the screen through ActivityRouter, waits for the
 * AuthorizePhoneListFragment to list it, then acts on the first row. Results are read back from
 * the server rather than the UI: lendEnd fetches the lending records and parses one device's end
 * time, so added hours are checked as an exact shift of that timestamp. A fresh server is started
 * and signed in before each test and stopped after it.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ld.lib_common.bean.AuthorizeRecord;
import com.ld.obdeza.PhoneTestSupport;
import com.ld.obdeza.R;
import com.ld.obdeza.dialog.DeviceAddTimeDialog;
import com.ld.obdeza.fragment.AuthorizePhoneListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;

import app.navigation.ActivityRouter;
import server.AppServer;

/**
 * The lending records (Mine tab's and the lend page's entry): the phones the account lent, with
 * the borrower, and more hours added to a lending, never past the phone's own time.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeRecordActivityTest {
    /**
     * This query string names the owner to the server, and it matches the account given to signIn
     * in setUp, so the direct server calls and the app act as one account.
     */
    private static final String OWNER = "uid=10001&token=tk-7f3a9c2e51d84b60";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneTestSupport.startServer();
        PhoneTestSupport.signIn("10001", "tk-7f3a9c2e51d84b60");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends a POST with no body, carrying all parameters in the query string, and parses the reply
     * as a JSON object. getInputStream throws on an HTTP error status, so every result checked
     * here, including the refusal with code 400, is read from the JSON body.
     */
    private JsonObject post(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** The end of the running lending of deviceId, as the server has it (ms). */
    private long lendEnd(int deviceId) throws Exception {
        // The first record with this device id wins. The end time is parsed in the JVM's default
        // zone, and only differences between two parses are compared.
        JsonArray records = post("api/rest/cph/device/lend/lend-records?" + OWNER).getAsJsonArray("data");
        for (int i = 0; i < records.size(); i++) {
            JsonObject r = records.get(i).getAsJsonObject();
            if (r.get("deviceId").getAsInt() == deviceId) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.get("endTime").getAsString()).getTime();
            }
        }
        // A missing lending fails the test here instead of yielding a made-up time.
        throw new AssertionError("no lending of " + deviceId);
    }

    private AuthorizePhoneListFragment openLendPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric a start is only recorded, so the intent is fetched from the test
        // support and the activity is built from it by hand.
        ActivityRouter.openAuthorizeRecord(null);
        Intent started = PhoneTestSupport.nextStartedActivity();
        assertNotNull(started);
        assertEquals(AuthorizeRecordActivity.class.getName(), started.getComponent().getClassName());
        AuthorizeRecordActivity activity = Robolectric.buildActivity(AuthorizeRecordActivity.class, started).setup().get();
        // The one-element array lets the polling lambda hand the fragment back, because a lambda
        // can capture only effectively final locals.
        AuthorizePhoneListFragment[] page = new AuthorizePhoneListFragment[1];
        assertTrue(PhoneTestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only a resumed page is taken, so the rows and clicks below act on the fragment
                // that is on screen.
                if (f instanceof AuthorizePhoneListFragment && f.isResumed()) page[0] = (AuthorizePhoneListFragment) f;
            }
            return page[0] != null;
        }));
        return page[0];
    }

    /** Taps a button of the first row. */
    private void tapFirstRow(AuthorizePhoneListFragment page, int button) {
        RecyclerView list = page.getBinding().rvAuthorizePhoneList;
        // Measuring and laying out the list at a fixed 1080 by 2000 size makes the RecyclerView
        // create its rows; without a layout pass findViewByPosition would find no row to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.getLayoutManager().findViewByPosition(0).findViewById(button).performClick();
    }

    /** Taps a row's "add time", enters the hours and confirms. */
    private void addTime(AuthorizePhoneListFragment page, String hours, String expectedInField) throws Exception {
        tapFirstRow(page, R.id.btn_add_time);
        DeviceAddTimeDialog[] dialog = new DeviceAddTimeDialog[1];
        assertTrue(PhoneTestSupport.waitFor(() -> {
            for (Fragment f : page.requireActivity().getSupportFragmentManager().getFragments()) {
                // The dialog counts only once its view exists, because the hours field is looked
                // up inside that view.
                if (f instanceof DeviceAddTimeDialog && f.getView() != null) dialog[0] = (DeviceAddTimeDialog) f;
            }
            return dialog[0] != null;
        }));
        EditText field = dialog[0].requireView().findViewById(R.id.et_hours);
        field.setText(hours);
        // The field may rewrite what was typed, so the text it shows afterwards is checked: in the
        // capping test 20 is typed and 8 remains.
        assertEquals(expectedInField, field.getText().toString());
        dialog[0].getDialogBinding().getTvConfirm().performClick();
    }

    @Test
    public void theLentPhoneIsListedWithItsBorrowerAndGetsTheHoursAdded() throws Exception {
        // Phone 501 is lent for 5 hours through the server API, so the page has exactly one record
        // to show.
        assertTrue(post("api/rest/cph/device/lend?" + OWNER + "&deviceIds=501&borrower=friend_user&hours=5").get("code").getAsInt() == 0);
        // This baseline end time is the value the add-time result is measured against.
        long endBefore = lendEnd(501);

        AuthorizePhoneListFragment page = openLendPage();
        assertTrue(PhoneTestSupport.waitFor(() -> page.getViewModel().getAuthPhoneLiAdapter().getData().size() == 1));
        AuthorizeRecord row = page.getViewModel().getAuthPhoneLiAdapter().getData().get(0);
        assertEquals(Integer.valueOf(501), row.deviceId);
        assertEquals("friend_user", row.userName);

        addTime(page, "2", "2");
        assertTrue(PhoneTestSupport.waitFor(() -> {
            try {
                // Two added hours must move the end by exactly 2 × 3,600,000 = 7,200,000 ms.
                return lendEnd(501) == endBefore + 2 * 3_600_000L;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void hoursPastThePhonesOwnTimeAreCappedToWhatIsLeft() throws Exception {
        // Phone B has 48 hours left; lent for 40, at most 8 more can be added.
        assertTrue(post("api/rest/cph/device/lend?" + OWNER + "&deviceIds=502&borrower=friend_user&hours=40").get("code").getAsInt() == 0);
        long endBefore = lendEnd(502);

        AuthorizePhoneListFragment page = openLendPage();
        assertTrue(PhoneTestSupport.waitFor(() -> page.getViewModel().getAuthPhoneLiAdapter().getData().size() == 1));
        // The dialog turns 20 into the 8 hours left, so the end must move by 8 × 3,600,000 =
        // 28,800,000 ms.
        addTime(page, "20", "8");
        assertTrue(PhoneTestSupport.waitFor(() -> {
            try {
                return lendEnd(502) == endBefore + 8 * 3_600_000L;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // The server refuses anything past the phone's time as well.
        assertEquals(400, post("api/rest/cph/device/lend/add-time?" + OWNER + "&deviceIds=502&hours=1").get("code").getAsInt());
    }

    @Test
    public void theLenderTakesThePhoneBackWithTheLendersWarning() throws Exception {
        assertTrue(post("api/rest/cph/device/lend?" + OWNER + "&deviceIds=501&borrower=friend_user&hours=5").get("code").getAsInt() == 0);
        AuthorizePhoneListFragment page = openLendPage();
        assertTrue(PhoneTestSupport.waitFor(() -> page.getViewModel().getAuthPhoneLiAdapter().getData().size() == 1));

        // The row's cancel button must open a dialog whose text equals the lender's warning string
        // resource, and only then is the dialog confirmed.
        tapFirstRow(page, R.id.btn_cancel_authorize);
        com.ld.dialog.dialog.NormalAlertDialog[] dialog = new com.ld.dialog.dialog.NormalAlertDialog[1];
        assertTrue(PhoneTestSupport.waitFor(() -> {
            for (Fragment f : page.requireActivity().getSupportFragmentManager().getFragments()) {
                if (f instanceof com.ld.dialog.dialog.NormalAlertDialog && f.getView() != null) {
                    dialog[0] = (com.ld.dialog.dialog.NormalAlertDialog) f;
                }
            }
            return dialog[0] != null;
        }));
        assertEquals(page.getString(R.string.common_auth_lend_device_cancel_hint),
                dialog[0].getDialogBinding().getTvContent().getText().toString());
        dialog[0].getDialogBinding().getTvConfirm().performClick();

        // Taking the phone back must remove the lending from the server's records, so the polled
        // list has to become empty.
        assertTrue(PhoneTestSupport.waitFor(() -> {
            try {
                return post("api/rest/cph/device/lend/lend-records?" + OWNER).getAsJsonArray("data").size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }
}
