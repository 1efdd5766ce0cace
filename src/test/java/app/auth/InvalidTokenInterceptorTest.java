/*
 * Drives the real home screen against the stub account server. It logs in, makes the server reject
 * the current sign, then opens the mine tab and waits for the unread badge. The badge filling, the
 * session surviving and the token changing together show that the renewal happened.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ld.login.AccountServerRule;
import com.ld.login.R;
import com.ld.login.ui.fragment.MineFragment;
import com.ld.xdcloudphone.ui.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import account.AccountCenter;
import account.UserManager;
import server.AccountRoutes;

/**
 * Stay logged in: when the server no longer takes the sign (code -3), the app renews it with the
 * stored login token (auto login) and the request goes through; the user stays logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class InvalidTokenInterceptorTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountServerRule.start();
    }

    @Test
    public void anExpiredSignIsRenewedAndTheMineTabStillLoads() throws Exception {
        AccountServerRule.prepare();
        AccountCenter.loginByPassword("13800138000", "demo1234");
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        // Kept so the last assert can show the renewal replaced it.
        String oldToken = UserManager.getInstance().getToken();
        AccountRoutes.expireSign(AccountServerRule.server);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work the activity posted while starting, so the pager and its fragments exist.
        ShadowLooper.idleMainLooper();
        ((ViewPager) home.findViewById(com.ld.xdcloudphone.R.id.vp_main_pager)).setCurrentItem(HomeActivity.TAB_THIRD, false);
        // The tab switch passes false to skip the page animation; idling again lets the mine
        // fragment attach.
        ShadowLooper.idleMainLooper();
        Fragment mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().orElse(null);
        assertTrue(mine instanceof MineFragment);
        TextView badge = mine.requireView().findViewById(R.id.tv_message_badge);
        AccountServerRule.waitFor("unread count after the renewal", () -> badge.getVisibility() == View.VISIBLE);

        // The unread count the stub server reports.
        assertEquals("2", badge.getText().toString());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertNotEquals(oldToken, UserManager.getInstance().getToken());
    }
}
