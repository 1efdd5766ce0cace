package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ld.obdeza.PhoneTestSupport;
import com.ld.obdeza.viewmodel.HomeViewModel;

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

import app.navigation.ActivityRouter;
import server.AppServer;

/**
 * Lending a phone: the phone's lending management opens the lend page, the friend gets the phone
 * for the hours chosen, and the borrower can give it back (HomeViewModel.cancelAuthorize).
 */
@RunWith(RobolectricTestRunner.class)
public class ObdeZaAuthorizeActivityTest {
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

    private ObdeZaAuthorizeActivity openLendPage(int deviceId, long remainMinutes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityRouter.openAuthorizeManage(PhoneTestSupport.record(deviceId, "Phone", 2, remainMinutes, 1));
        Intent started = PhoneTestSupport.nextStartedActivity();
        assertNotNull(started);
        assertEquals(ObdeZaAuthorizeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ObdeZaAuthorizeActivity.class, started).setup().get();
    }

    /** The friend's borrowed phones, as their phone list asks for them. */
    private JsonObject borrowed(String uid, String token) throws Exception {
        URL url = new URL(server.baseUrl() + "api/rest/cph/device/lend/borrow-list?uid=" + uid + "&token=" + token);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void lendsAPhoneForSomeHoursAndTheBorrowerGivesItBack() throws Exception {
        ObdeZaAuthorizeActivity activity = openLendPage(501, 43200);
        activity.getBinding().etRecipientAccount.setText("friend_user");
        activity.getBinding().adderView.setValue(5);
        activity.getBinding().cbUseAgreement.setChecked(true);
        activity.getBinding().btnShareNow.performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent[] result = new Intent[1];
        assertTrue(PhoneTestSupport.waitFor(() -> (result[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(ShareResultActivity.class.getName(), result[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());

        JsonObject page = borrowed("10002", "tk-friend-0002");
        assertEquals(1, page.getAsJsonArray("records").size());
        JsonObject phone = page.getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(501, phone.get("deviceId").getAsInt());
        assertEquals(-999, phone.get("groupId").getAsInt());
        assertTrue(phone.get("lendRemainTime").getAsLong() > 4 * 60 && phone.get("lendRemainTime").getAsLong() <= 5 * 60);

        // The borrower gives it back from their phone list.
        PhoneTestSupport.signIn("10002", "tk-friend-0002");
        HomeViewModel home = new HomeViewModel();
        home.cancelAuthorize(501, false);
        assertTrue(PhoneTestSupport.waitFor(() -> home.getCancelAuthorizeLiveData().getValue() != null));
        assertTrue(home.getCancelAuthorizeLiveData().getValue().isSuccess());
        assertEquals(0, borrowed("10002", "tk-friend-0002").getAsJsonArray("records").size());
    }

    @Test
    public void withoutTheAgreementOrForMoreHoursThanLeftNothingIsLent() throws Exception {
        ObdeZaAuthorizeActivity activity = openLendPage(502, 240);
        activity.getBinding().etRecipientAccount.setText("friend_user");
        activity.getBinding().btnShareNow.performClick();
        PhoneTestSupport.settle();
        assertEquals(0, borrowed("10002", "tk-friend-0002").getAsJsonArray("records").size());

        // The adder stops at the hours the phone has left.
        activity.getBinding().adderView.setValue(10);
        assertEquals(4, activity.getBinding().adderView.getValue());
        assertFalse(activity.isFinishing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
