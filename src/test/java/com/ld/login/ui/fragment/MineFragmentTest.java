/*
 * Opens HomeActivity, moves its pager to the third tab, finds the MineFragment among the support
 * fragments and drives that tab against the account server. openMineTab and logIn hold the steps
 * the later tests repeat; logIn goes through the login screen's password form and waits only until
 * that screen closes. The gateway tests read the online state from HelpRoutes' gateway. They also
 * count the alarms aimed at AlarmReceiver on the account SDK's AlarmManager: three after a login,
 * none after the gateway kicks the user. A saved session comes back online when HomeActivity is
 * built again.
 */
package com.ld.login.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ld.login.AccountServerRule;
import com.ld.login.R;
import com.ld.login.ui.activity.LoginActivity;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import account.UserManager;
import android.app.AlarmManager;
import android.content.Context;
import app.net.channel.NetChannelManager;
import app.ui3.AppEnvUtils;
import com.ld.lib_common.ui.web.WebActivity;
import com.ld.login.ui.activity.ChangeNickNameActivity;
import com.ld.sdk.account.api.AccountMgr;
import com.ld.sdk.account.api.AlarmReceiver;
import org.robolectric.shadows.ShadowToast;
import server.GatewayServer;
import server.HelpRoutes;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab: logged out it leads to the login screen; after a password login it shows the user,
 * whose nickname it renames; its web entries open their pages. A session's gateway connection and
 * renewal alarm: set at login (and at start for a saved session), ended when the gateway puts the
 * user offline.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void mineTabLogsInWithPasswordAndShowsTheUser() throws Exception {
        AccountServerRule.prepare();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Building the activity queues work on the main looper; idling runs it, so the pager and
        // its fragments exist before they are searched.
        ShadowLooper.idleMainLooper();
        ViewPager pager = home.findViewById(com.ld.xdcloudphone.R.id.vp_main_pager);
        // The page change is immediate (smooth false), and the looper is idled again so the third
        // tab's fragment is created with its view.
        pager.setCurrentItem(HomeActivity.TAB_THIRD, false);
        ShadowLooper.idleMainLooper();

        // Fragments are searched by type, not position, because the manager also holds other tabs'
        // fragments. orElse(null) lets the next assertion report a missing tab.
        Fragment mine = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof MineFragment).findFirst().orElse(null);
        assertTrue("the Mine tab shows MineFragment", mine instanceof MineFragment);
        View root = mine.requireView();
        TextView nickname = root.findViewById(R.id.tv_nickname);
        // Logged out, the nickname field shows the login/register prompt instead of a name.
        assertEquals("登录/注册", nickname.getText().toString());

        root.findViewById(R.id.rcl_top).performClick();
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        login.findViewById(R.id.tv_change_login_type).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("demo1234");
        login.findViewById(R.id.ll_check).performClick();
        login.findViewById(R.id.tv_login).performClick();

        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        assertEquals("10001", UserManager.getInstance().getUserId());
        AccountServerRule.waitFor("login screen closes", login::isFinishing);

        // The login happened in another activity, so the fragment is resumed by hand; the fields
        // below are checked only after this call.
        mine.onResume();
        // The badge turns visible once the unread count has arrived, so it serves as the sign that
        // the user's data is loaded; the count expected is 2.
        AccountServerRule.waitFor("unread badge",
                () -> ((TextView) root.findViewById(R.id.tv_message_badge)).getVisibility() == View.VISIBLE);
        assertEquals("Demo", nickname.getText().toString());
        assertEquals("ID: 10001", ((TextView) root.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_message_badge)).getText().toString());
    }

    /**
     * Same steps as the first test, but a missing MineFragment throws AssertionError instead of
     * yielding null.
     */
    private static MineFragment openMineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((ViewPager) home.findViewById(com.ld.xdcloudphone.R.id.vp_main_pager)).setCurrentItem(HomeActivity.TAB_THIRD, false);
        ShadowLooper.idleMainLooper();
        return (MineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().orElseThrow(AssertionError::new);
    }

    /**
     * Waits only for the login screen to close, not for UserManager; callers that need the login
     * state or the gateway wait for it themselves.
     */
    private static void logIn(View mine, String phone, String pwd) throws Exception {
        mine.findViewById(R.id.rcl_top).performClick();
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        login.findViewById(R.id.tv_change_login_type).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.ll_check).performClick();
        login.findViewById(R.id.tv_login).performClick();
        AccountServerRule.waitFor("login screen closes", login::isFinishing);
    }

    /** The renewal alarms of AlarmReceiver that are set (on the account SDK's context). */
    private static long renewalAlarms() {
        // The alarms are looked up on the SDK's own context. Each scheduled alarm is matched by
        // the component class of the intent saved in its PendingIntent, so alarms for other
        // receivers are not counted.
        Context sdk = AccountMgr.getInstance().getContext();
        return shadowOf((AlarmManager) sdk.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .filter(a -> AlarmReceiver.class.getName().equals(
                        shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .count();
    }

    @Test
    public void theBigCustomerEntryOpensItsPage() throws Exception {
        AccountServerRule.prepare();
        openMineTab().requireView().findViewById(R.id.cl_big_customer).performClick();
        WebActivity page = AccountServerRule.nextStarted(WebActivity.class);
        assertEquals("大客户服务", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The page must load exactly the URL that AppEnvUtils gives for the big-customer service,
        // whatever environment is selected.
        assertEquals(AppEnvUtils.INSTANCE.getBigServiceUrl(), shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aTapOnTheNicknameRenamesTheUser() throws Exception {
        AccountServerRule.prepare();
        MineFragment mine = openMineTab();
        // This account's nickname starts as Second, so the rename shows as a change to Tester.
        logIn(mine.requireView(), "13700137000", "change1234");
        mine.onResume();
        TextView nickname = mine.requireView().findViewById(R.id.tv_nickname);
        assertEquals("Second", nickname.getText().toString());

        nickname.performClick();
        ChangeNickNameActivity rename = AccountServerRule.nextStarted(ChangeNickNameActivity.class);
        assertEquals("Second", ((EditText) rename.findViewById(R.id.et_nick_name)).getText().toString());
        ((EditText) rename.findViewById(R.id.et_nick_name)).setText("Tester");
        rename.findViewById(R.id.tv_save).performClick();
        AccountServerRule.waitFor("the new nickname is saved", rename::isFinishing);
        // Saving finishes the rename screen, but only a fresh resume makes the fragment show the
        // new name.
        mine.onResume();
        assertEquals("Tester", nickname.getText().toString());
    }

    @Test
    public void aLoginGoesOnlineAndIsLoggedOutWhenTheGatewayPutsItOffline() throws Exception {
        AccountServerRule.prepare();
        // The channel manager is reset, so a connection left from an earlier test cannot count as
        // this login going online.
        NetChannelManager.getInstance().reset();
        MineFragment mine = openMineTab();
        logIn(mine.requireView(), "13800138000", "demo1234");
        AccountServerRule.waitFor("online at the gateway", () -> HelpRoutes.gateway(AccountServerRule.server) != null
                && HelpRoutes.gateway(AccountServerRule.server).isOnline("10001"));
        // A login must leave three renewal alarms scheduled; after the kick the count must fall to
        // zero.
        assertEquals(3, renewalAlarms());

        GatewayServer gateway = HelpRoutes.gateway(AccountServerRule.server);
        // kick must report success for the online user. The message given is then expected as the
        // toast on the login screen the app opens after logging out.
        assertTrue(gateway.kick("10001", "您的账号已在其他设备登录"));
        AccountServerRule.waitFor("logged out", () -> !UserManager.getInstance().isLoggedIn());
        AccountServerRule.nextStarted(LoginActivity.class);
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, renewalAlarms());
    }

    @Test
    public void aSavedSessionGoesOnlineWhenTheAppStarts() throws Exception {
        AccountServerRule.prepare();
        NetChannelManager.getInstance().reset();
        logIn(openMineTab().requireView(), "13800138000", "demo1234");
        AccountServerRule.waitFor("online at the gateway", () -> HelpRoutes.gateway(AccountServerRule.server) != null
                && HelpRoutes.gateway(AccountServerRule.server).isOnline("10001"));
        // The process ends: the SDK's session in memory and the connection go (type 89 keeps the
        // saved login); the app's stored user stays.
        AccountMgr.getInstance().logoutPage(89);
        // Only the SDK's session ends, so the app's UserManager still counts as logged in while
        // the gateway sees the user offline.
        AccountServerRule.waitFor("offline", () -> !HelpRoutes.gateway(AccountServerRule.server).isOnline("10001"));
        assertTrue(UserManager.getInstance().isLoggedIn());

        // Building HomeActivity again acts as the next app start, and the test expects that alone
        // to bring the saved session back online.
        Robolectric.buildActivity(HomeActivity.class).setup();
        AccountServerRule.waitFor("online again", () -> HelpRoutes.gateway(AccountServerRule.server).isOnline("10001"));
        assertTrue(AccountMgr.getInstance().isLogin());
    }
}
