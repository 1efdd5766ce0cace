/*
 * Drives lending phones through both the launcher's phones tab and the router. phonesTab logs in
 * by password and builds HomeActivity from the package's launch intent. lendingManagement selects
 * a record on HomeFragment's companion and runs the menu function named by the lending string.
 * Which screen starts depends on the record: the lend page for an ordinary phone, a web history
 * page for a lent or borrowed one. The friend's borrowed list is read from the server with a
 * direct POST, before and after the borrower gives the phone back through
 * HomeViewModel.cancelAuthorize.
 */
package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.lib_common.ui.web.WebActivity;
import com.ld.login.AccountServerRule;
import com.ld.obdeza.PhoneTestSupport;
import com.ld.obdeza.R;
import com.ld.obdeza.bean.FunctionBean;
import com.ld.obdeza.fragment.HomeFragment;
import com.ld.obdeza.viewmodel.HomeViewModel;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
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

import account.AccountCenter;
import account.UserManager;
import app.device.util.DeviceAuthCheck;
import app.navigation.ActivityRouter;
import appconfig.AppConfig;
import server.AppServer;

/**
 * Lending a phone: the phone menu's lending management opens the lend page, the friend gets the
 * phone for the hours chosen, and the borrower can give it back (HomeViewModel.cancelAuthorize);
 * for a lent or a borrowed phone it opens the lending history page.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdeZaAuthorizeActivityTest {
    /**
     * Assigned in setUp; borrowed builds its request URL from this server's baseUrl.
     */
    private AppServer server;

    /** The account SDK logs in against the server stand-in, which is up before the application. */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Before
    public void setUp() throws Exception {
        // Called again per test to get the server handle, then prepare runs before any login in
        // the test.
        server = AccountServerRule.start();
        AccountServerRule.prepare();
    }

    /** The launcher's phones tab, after a password login of the account (a phone with a number). */
    private HomeFragment phonesTab() throws Exception {
        AccountCenter.loginByPassword("13800138000", "demo1234");
        // The password login completes asynchronously, so this polls until the user manager
        // reports logged in.
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent builds HomeActivity as the launcher would, and its phones tab is found
        // among its fragments.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no phones tab");
    }

    /** The screen the phone menu's lending management (授权管理) of phone opens. */
    private Intent lendingManagement(HomeFragment phones, PhoneRsp.RecordsBean phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The empty loop drains intents started during setup, so the intent read after the menu
        // call is the one that call started.
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // screens the start opened
        }
        // manageFunction works on the record held by the companion, so it must be set before the
        // call.
        HomeFragment.Companion.setSelectedRecord(phone);
        // The function is chosen by its title, looked up from the same string resource the menu
        // uses.
        phones.manageFunction(new FunctionBean(null, phones.getString(R.string.common_auth_authorize_manage)));
        return PhoneTestSupport.nextStartedActivity();
    }

    private ObdeZaAuthorizeActivity openLendPage(int deviceId, long remainMinutes) throws Exception {
        PhoneTestSupport.signIn("10001", "tk-7f3a9c2e51d84b60");
        Application app = RuntimeEnvironment.getApplication();
        // remainMinutes becomes the phone's remaining time; for example 240 minutes gives 4 hours
        // to lend.
        ActivityRouter.openAuthorizeManage(PhoneTestSupport.record(deviceId, "Phone", 2, remainMinutes, 1));
        Intent started = PhoneTestSupport.nextStartedActivity();
        assertNotNull(started);
        assertEquals(ObdeZaAuthorizeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ObdeZaAuthorizeActivity.class, started).setup().get();
    }

    /** The friend's borrowed phones, as their phone list asks for them. */
    private JsonObject borrowed(String uid, String token) throws Exception {
        // Posts to the borrow-list route with uid and token in the query and returns the
        // response's data object.
        URL url = new URL(server.baseUrl() + "api/rest/cph/device/lend/borrow-list?uid=" + uid + "&token=" + token);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void lendsAPhoneFromItsMenuForSomeHoursAndTheBorrowerGivesItBack() throws Exception {
        HomeFragment phones = phonesTab();
        // An unchecked cast of the phone list's adapter, read only for its data.
        com.chad.library.adapter.base.BaseQuickAdapter<PhoneRsp.RecordsBean, ?> list =
                (com.chad.library.adapter.base.BaseQuickAdapter<PhoneRsp.RecordsBean, ?>)
                        ((androidx.recyclerview.widget.RecyclerView) phones.requireView().findViewById(R.id.rv_phones)).getAdapter();
        PhoneRsp.RecordsBean[] listed = new PhoneRsp.RecordsBean[1];
        // The phone list loads asynchronously; the wait ends once a row for device 501 is present.
        assertTrue(PhoneTestSupport.waitFor(() -> {
            for (PhoneRsp.RecordsBean r : list.getData()) {
                if (r.deviceId == 501) listed[0] = r;
            }
            return listed[0] != null;
        }));
        Intent started = lendingManagement(phones, listed[0]);
        assertNotNull(started);
        assertEquals(ObdeZaAuthorizeActivity.class.getName(), started.getComponent().getClassName());
        ObdeZaAuthorizeActivity activity = Robolectric.buildActivity(ObdeZaAuthorizeActivity.class, started).setup().get();
        activity.getBinding().etRecipientAccount.setText("friend_user");
        activity.getBinding().adderView.setValue(5);
        // The agreement must be checked; the last test shows that nothing is lent without it.
        activity.getBinding().cbUseAgreement.setChecked(true);
        activity.getBinding().btnShareNow.performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent[] result = new Intent[1];
        // The assignment inside the lambda keeps the first intent started after the share click.
        assertTrue(PhoneTestSupport.waitFor(() -> (result[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(ShareResultActivity.class.getName(), result[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());

        JsonObject page = borrowed("10002", "tk-friend-0002");
        // The friend's account must show exactly one borrowed phone, read straight from the
        // server.
        assertEquals(1, page.getAsJsonArray("records").size());
        JsonObject phone = page.getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(501, phone.get("deviceId").getAsInt());
        assertEquals(-999, phone.get("groupId").getAsInt());
        // The lent time is in minutes: 5 hours is 300, so anything above 240 and up to 300 is
        // accepted.
        assertTrue(phone.get("lendRemainTime").getAsLong() > 4 * 60 && phone.get("lendRemainTime").getAsLong() <= 5 * 60);

        // The borrower gives it back from their phone list.
        PhoneTestSupport.signIn("10002", "tk-friend-0002");
        HomeViewModel home = new HomeViewModel();
        home.cancelAuthorize(501, false);
        assertTrue(PhoneTestSupport.waitFor(() -> home.getCancelAuthorizeLiveData().getValue() != null));
        assertTrue(home.getCancelAuthorizeLiveData().getValue().isSuccess());
        // After giving the phone back, the friend's borrowed list is empty again.
        assertEquals(0, borrowed("10002", "tk-friend-0002").getAsJsonArray("records").size());
    }

    @Test
    public void aLentOrABorrowedPhonesLendingManagementOpensItsHistoryPage() throws Exception {
        HomeFragment phones = phonesTab();
        // The lent status alone makes lending management open the lend history URL.
        PhoneRsp.RecordsBean lent = PhoneTestSupport.record(501, "Phone", 2, 43200, DeviceAuthCheck.USE_STATUS_LEND);
        Intent web = lendingManagement(phones, lent);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfig.LEND_HISTORY_URL, web.getStringExtra(WebActivity.KEY_URL));

        PhoneRsp.RecordsBean borrowed = PhoneTestSupport.record(601, "Phone", 2, 43200, 1);
        // The borrowed group id makes lending management open the borrow history URL, though the
        // status is the ordinary one.
        borrowed.groupId = DeviceAuthCheck.AUTHORIZED_GROUP_ID;
        web = lendingManagement(phones, borrowed);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfig.BORROW_HISTORY_URL, web.getStringExtra(WebActivity.KEY_URL));
    }

    @Test
    public void withoutTheAgreementOrForMoreHoursThanLeftNothingIsLent() throws Exception {
        // 240 minutes left gives the phone 4 hours to lend.
        ObdeZaAuthorizeActivity activity = openLendPage(502, 240);
        activity.getBinding().etRecipientAccount.setText("friend_user");
        // The click happens with the agreement unchecked, so nothing may reach the server.
        activity.getBinding().btnShareNow.performClick();
        // Lets pending work run, so a request sent by the click would already show in the friend's
        // list.
        PhoneTestSupport.settle();
        assertEquals(0, borrowed("10002", "tk-friend-0002").getAsJsonArray("records").size());

        // The adder stops at the hours the phone has left.
        activity.getBinding().adderView.setValue(10);
        // Asking for 10 hours leaves the adder at 4, the 240 minutes divided by 60.
        assertEquals(4, activity.getBinding().adderView.getValue());
        assertFalse(activity.isFinishing());
        // No screen was started by any step of this test.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
