/*
 * Checks that an expired sign is renewed through auto login in two ways: through the whole app, by
 * opening the Mine tab of HomeActivity and waiting for its unread badge, and through a bare
 * OkHttpClient with InvalidTokenInterceptor in front of a stub that replies without any network.
 * Each test calls prepare, logs in by password, keeps the token, then has the server expire the
 * sign. Each test then asserts that the token changed. The account server starts once and is
 * shared by both tests.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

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
        String oldToken = UserManager.getInstance().getToken();
        // From here the server no longer takes the sign of the current token, so the next signed
        // request gets code -3.
        AccountRoutes.expireSign(AccountServerRule.server);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // setup() runs the activity to resumed, and idling the main looper runs the work it posted
        // before the tab is switched.
        ShadowLooper.idleMainLooper();
        ((ViewPager) home.findViewById(com.ld.xdcloudphone.R.id.vp_main_pager)).setCurrentItem(HomeActivity.TAB_THIRD, false);
        // The second idle lets the pager attach the fragment of the third tab, so the lookup below
        // can find it.
        ShadowLooper.idleMainLooper();
        // The fragment is found by its type, because the pager gives it no tag the test could use.
        Fragment mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().orElse(null);
        assertTrue(mine instanceof MineFragment);
        TextView badge = mine.requireView().findViewById(R.id.tv_message_badge);
        // The badge shows only after the request that was refused has been renewed and answered,
        // so the test polls rather than asserting at once.
        AccountServerRule.waitFor("unread count after the renewal", () -> badge.getVisibility() == View.VISIBLE);

        assertEquals("2", badge.getText().toString());
        assertTrue(UserManager.getInstance().isLoggedIn());
        // A changed token shows that a new login ran, not a retry of the same request with the old
        // sign.
        assertNotEquals(oldToken, UserManager.getInstance().getToken());
    }

    @Test
    public void anExpiredSignInAShortReplyOfUnknownLengthIsRenewedToo() throws Exception {
        AccountServerRule.prepare();
        AccountCenter.loginByPassword("13800138000", "demo1234");
        AccountServerRule.waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        String oldToken = UserManager.getInstance().getToken();
        AccountRoutes.expireSign(AccountServerRule.server);
        // A chunked reply, as a server sends one without a Content-Length.
        List<Request> sent = new ArrayList<>();
        // InvalidTokenInterceptor is added first, so it sees what the stub answers; the stub never
        // calls proceed, so nothing reaches 127.0.0.1.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new InvalidTokenInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    // Only the first call gets -3 and every later call gets code 0, so sent.size()
                    // counts the attempts.
                    String json = sent.size() == 1 ? "{\"code\":-3,\"msg\":\"sign expired\"}" : "{\"code\":0}";
                    // A length of -1 with no media type makes the body's length unknown, so the
                    // interceptor has to read the reply without a Content-Length.
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(new Buffer().writeUtf8(json), null, -1L)).build();
                }).build();

        // Called off the main thread, as the app's requests are: the renewal answers on the main looper.
        String[] body = new String[1];
        client.newCall(new Request.Builder().url("http://127.0.0.1/phones").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure stores the exception text, so waitFor still ends and the assertion
                // below shows the error.
                body[0] = e.toString();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body[0] = response.body().string();
            }
        });
        AccountServerRule.waitFor("the reply", () -> body[0] != null);
        assertEquals("{\"code\":0}", body[0]);
        // Exactly two requests: the first, refused call and one retry.
        assertEquals(2, sent.size());
        assertNotEquals(oldToken, sent.get(1).header("X-Token"));
        // The retry carries the renewed token from UserManager in its X-Token header.
        assertEquals(UserManager.getInstance().getToken(), sent.get(1).header("X-Token"));
    }
}
