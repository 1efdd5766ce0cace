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

/** The Mine tab: logged out it leads to the login screen; after a password login it shows the user. */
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
        ShadowLooper.idleMainLooper();
        ViewPager pager = home.findViewById(com.ld.xdcloudphone.R.id.vp_main_pager);
        pager.setCurrentItem(HomeActivity.TAB_THIRD, false);
        ShadowLooper.idleMainLooper();

        Fragment mine = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof MineFragment).findFirst().orElse(null);
        assertTrue("the Mine tab shows MineFragment", mine instanceof MineFragment);
        View root = mine.requireView();
        TextView nickname = root.findViewById(R.id.tv_nickname);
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

        mine.onResume();
        AccountServerRule.waitFor("unread badge",
                () -> ((TextView) root.findViewById(R.id.tv_message_badge)).getVisibility() == View.VISIBLE);
        assertEquals("Demo", nickname.getText().toString());
        assertEquals("ID: 10001", ((TextView) root.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_message_badge)).getText().toString());
    }
}
