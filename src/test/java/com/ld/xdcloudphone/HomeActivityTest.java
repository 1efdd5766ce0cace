/*
 * Starts HomeActivity from the manifest's launch intent under Robolectric, with
 * AccountServerRule's server running for the whole class. The first test checks the three tab
 * labels, that the pager opens on TAB_SECOND, and that a tab click moves the pager. The second
 * test logs in from the Mine tab without leaving the launcher, then waits until HomeFragment's
 * list holds the account's phones. Fragments are found in the activity with fragment. Both tests
 * run the main looper by hand, because the app's requests answer on other threads.
 */
package com.ld.xdcloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.lib_common.bean.PhoneRsp;
import com.ld.login.AccountServerRule;
import com.ld.login.ui.activity.LoginActivity;
import com.ld.login.ui.fragment.MineFragment;
import com.ld.obdeza.adapter.PhoneViewAdapter;
import com.ld.obdeza.fragment.HomeFragment;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The README's start: the server stand-in is up before the application. */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void launcherShowsThreeTabsAndATabClickChangesThePage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checking the launch intent's class first proves the manifest's launcher entry is
        // HomeActivity, so the rest of the test exercises the real entry screen.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        // setup takes the activity through create, start and resume and makes it visible;
        // idleMainLooper then runs whatever those steps posted.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();

        LinearLayout help = activity.findViewById(R.id.ll_main_help);
        LinearLayout phones = activity.findViewById(R.id.ll_main_cloudphone);
        LinearLayout mine = activity.findViewById(R.id.ll_main_mine);
        // Each tab is a LinearLayout whose first child is its label TextView.
        assertEquals("Help", ((TextView) help.getChildAt(0)).getText().toString());
        assertEquals("Cloud phones", ((TextView) phones.getChildAt(0)).getText().toString());
        assertEquals("Mine", ((TextView) mine.getChildAt(0)).getText().toString());

        ViewPager pager = activity.findViewById(R.id.vp_main_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(HomeActivity.TAB_SECOND, pager.getCurrentItem());

        // Clicking a tab must both turn the pager and move the selected state: mine becomes
        // selected and phones loses it.
        mine.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.TAB_THIRD, pager.getCurrentItem());
        assertTrue(mine.isSelected());
        assertFalse(phones.isSelected());
    }

    @Test
    public void loggedOutTheLauncherStaysOnItsTabsAndAMineTabLoginListsThePhones() throws Exception {
        AccountServerRule.prepare();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // The start's requests answer on other threads.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertFalse("the launcher closed", activity.isFinishing());
        // peekNextStartedActivity is null only if nothing was started, so a logged-out launch must
        // neither finish nor open another screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        ViewPager pager = activity.findViewById(R.id.vp_main_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(HomeActivity.TAB_SECOND, pager.getCurrentItem());
        HomeFragment home = (HomeFragment) fragment(activity, HomeFragment.class);
        // The phones tab's logged-out state: the buy prompt instead of a list.
        View empty = home.requireView().findViewById(com.ld.obdeza.R.id.group_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Log in from the Mine tab; the phones tab then lists the account's phones.
        ((LinearLayout) activity.findViewById(R.id.ll_main_mine)).performClick();
        ShadowLooper.idleMainLooper();
        // The Mine tab click followed by an idle lets the pager add MineFragment, so fragment can
        // find it; rcl_top inside it is what opens LoginActivity.
        View mine = fragment(activity, MineFragment.class).requireView();
        mine.findViewById(com.ld.login.R.id.rcl_top).performClick();
        LoginActivity login = AccountServerRule.nextStarted(LoginActivity.class);
        login.findViewById(com.ld.login.R.id.tv_change_login_type).performClick();
        ((EditText) login.findViewById(com.ld.login.R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(com.ld.login.R.id.et_pwd)).setText("demo1234");
        login.findViewById(com.ld.login.R.id.ll_check).performClick();
        login.findViewById(com.ld.login.R.id.tv_login).performClick();
        // LoginActivity finishing is the sign that the login went through.
        AccountServerRule.waitFor("login", login::isFinishing);

        ((LinearLayout) activity.findViewById(R.id.ll_main_cloudphone)).performClick();
        RecyclerView list = home.requireView().findViewById(com.ld.obdeza.R.id.rv_phones);
        PhoneViewAdapter adapter = (PhoneViewAdapter) list.getAdapter();
        // The adapter may also hold entries with isGuide set; only the others count as phones, and
        // the wait ends at exactly three.
        AccountServerRule.waitFor("the account's phones", () -> {
            int phones = 0;
            for (PhoneRsp.RecordsBean r : adapter.getData()) {
                if (!r.isGuide) phones++;
            }
            return phones == 3;
        });
        // Once the phones are listed, the empty group that was visible before login is gone.
        assertEquals(View.GONE, empty.getVisibility());
        assertFalse(activity.isFinishing());
    }

    /**
     * Returns the first fragment of the given type that the activity's FragmentManager holds. A
     * page the pager has not added yet is not found, and the test then fails with an
     * AssertionError naming the type.
     */
    private static Fragment fragment(HomeActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
