/*
 * Tests the configuration change flow against a local pay server. change walks the whole UI path:
 * it opens the page through ActivityRouter, waits for the two edition tabs and switches tab if
 * asked. It then finds and taps the row with the wanted card type, presses change, confirms in the
 * dialog found by its tag and returns the ChangeDeviceResultBean handed to the result page. Each
 * test checks both that bean and the phone's cardType as stored on the server; phone builds the
 * starting record from a few fields.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ld.lib_common.bean.ChangeDeviceResultBean;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.obdeza.R;
import com.ld.pay.PayTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import app.navigation.ActivityRouter;
import server.AppServer;

/**
 * Changing a phone's configuration from the phone's change entry (ActivityRouter.openChangeDevice):
 * the change page lists the configurations of the phone's edition, the confirmation dialog sends
 * the change and the result page opens. A change to a configuration of the same worth is made; an
 * upgrade (a configuration worth more) is not, and the result page lists the phone as failed.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the placeholder layouts stack every view of a page in one column.
@Config(qualifiers = "w400dp-h4000dp")
public class ChangeDeviceActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = PayTestSupport.startServerAndSignIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void changeToAConfigurationOfTheSameWorthIsMade() throws Exception {
        // Phone 503 on card type 3 keeps its edition (-1) and moves to card type 4. Code 0 with no
        // failed phones is the success shape, and the server must now store 4.
        ChangeDeviceResultBean result = change(phone(503, 3, "Phone C"), -1, 4);
        assertEquals(0, result.getCode());
        assertTrue(result.getFailedPhoneList() == null || result.getFailedPhoneList().isEmpty());
        assertEquals(4, serverPhone(503).get("cardType").getAsInt());
    }

    @Test
    public void anUpgradeIsNotMadeAndTheResultPageListsThePhone() throws Exception {
        // Phone 501 on card type 2 switches to the second tab and asks for card type 3. The result
        // must name 501 as failed while the server keeps 2.
        ChangeDeviceResultBean result = change(phone(501, 2, "Phone A"), 1, 3);
        assertEquals(1, result.getFailedPhoneList().size());
        assertEquals(501, result.getFailedPhoneList().get(0).deviceId);
        assertEquals(2, serverPhone(501).get("cardType").getAsInt());

        // The result page is built by hand from the same bean under the same extra key, because
        // change only reads the recorded start and never runs that page.
        Intent shown = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChangeDeviceResultActivity.class)
                .putExtra("skip_key_data", result);
        ChangeDeviceResultActivity page = Robolectric.buildActivity(ChangeDeviceResultActivity.class, shown).setup().get();
        View failed = page.findViewById(R.id.tv_change_device_failed_number);
        assertEquals(View.VISIBLE, failed.getVisibility());
    }

    /** Opens the change page for [record], picks edition tab [edition] (-1: keep) and configuration [cardType], confirms. */
    private ChangeDeviceResultBean change(PhoneRsp.RecordsBean record, int edition, int cardType) throws Exception {
        ActivityRouter.openChangeDevice(1, record);
        Intent intent = PayTestSupport.waitForStartedActivity(ChangeDeviceActivity.class);
        ChangeDeviceActivity activity = Robolectric.buildActivity(ChangeDeviceActivity.class, intent).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.rv_edition_tab);
        RecyclerView configs = activity.findViewById(R.id.rv_device);
        // Tab positions are used only once both edition tabs are loaded.
        PayTestSupport.waitUntil("the editions", () -> tabs.getAdapter().getItemCount() == 2);
        if (edition >= 0) {
            // The tab also needs a bound view holder, since the click goes to its item view.
            PayTestSupport.waitUntil("the edition tab", () -> tabs.findViewHolderForAdapterPosition(edition) != null);
            tabs.findViewHolderForAdapterPosition(edition).itemView.performClick();
        }
        int[] row = {-1};
        // Scans the loaded configurations for a bound row with the wanted card type and keeps its
        // position in a one-element array for use outside the lambda. This is polled because the
        // list may still be loading after a tab switch.
        PayTestSupport.waitUntil("configuration " + cardType, () -> {
            com.ld.obdeza.adapter.ChangeDeviceAdapter adapter = (com.ld.obdeza.adapter.ChangeDeviceAdapter) configs.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).cardType == cardType && configs.findViewHolderForAdapterPosition(i) != null) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        configs.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        // The change button is pressed only after a configuration row is selected, and the change
        // goes out through the confirmation dialog below.
        activity.findViewById(R.id.btn_immediately_change).performClick();

        Fragment[] dialog = new Fragment[1];
        PayTestSupport.waitUntil("the confirmation", () -> {
            // The dialog is found by its fragment tag, and it must have a view before the button
            // inside it can be clicked.
            dialog[0] = activity.getSupportFragmentManager().findFragmentByTag("ChangeDeviceConfDialog");
            return dialog[0] != null && dialog[0].getView() != null;
        });
        dialog[0].getView().findViewById(R.id.btn_confirm).performClick();

        Intent resultIntent = PayTestSupport.waitForStartedActivity(ChangeDeviceResultActivity.class);
        // The result page gets the outcome as a parcelable under this key, and a missing extra
        // fails the test here.
        ChangeDeviceResultBean result = resultIntent.getParcelableExtra("skip_key_data");
        assertNotNull(result);
        return result;
    }

    /**
     * Only the fields the change page is given are set, and note gets an empty string rather than
     * staying null.
     */
    private static PhoneRsp.RecordsBean phone(int deviceId, int cardType, String alias) {
        PhoneRsp.RecordsBean record = new PhoneRsp.RecordsBean();
        record.deviceId = deviceId;
        record.cardType = cardType;
        record.alias = alias;
        record.note = "";
        return record;
    }

    private JsonObject serverPhone(int deviceId) {
        return com.ld.obdeza.PhoneTestSupport.serverPhone(server, deviceId);
    }
}
