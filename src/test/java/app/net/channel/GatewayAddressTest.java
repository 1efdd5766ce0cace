package app.net.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinonex.net.message.respone.PushMsgRespone;
import com.brinonex.net.service.event.OnlineEvent;
import com.brinonex.net.service.event.OnlineEventListener;
import com.brinonex.net.service.event.PushMsgEventListener;
import com.ld.help.HelpTestSupport;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.AccountMgr;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import account.AccountCenter;
import server.AppServer;
import server.GatewayServer;
import server.HelpRoutes;

/**
 * The gateway connection as the app starts it: once logged in, the account SDK's keep-alive asks
 * the service for the gateway's address, token and key (selectGameNetGateway), and
 * NetChannelManager connects there, comes online and receives what the gateway pushes.
 * <p>
 * The account SDK initialises once per test JVM, against the server of that moment: run on its
 * own (or first), this test's server is the one it talks to.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayAddressTest {
    private static AppServer server;
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    /** Before the application starts, so that its start initialises the account SDK against it. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0, new File("stubs/server/data.json"));
        System.setProperty("xd.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("xd.api.base");
    }

    @After
    public void tearDown() {
        NetChannelManager.getInstance().reset();
    }

    @Test
    public void afterLoginTheAppConnectsToTheGatewayTheServiceNames() throws Exception {
        AccountCenter.initSdk(org.robolectric.RuntimeEnvironment.getApplication(), () -> kotlin.Unit.INSTANCE);
        HelpTestSupport.waitFor(() -> AccountMgr.getInstance().isInit());
        assertTrue("the account SDK initialised", AccountMgr.getInstance().isInit());
        AccountCenter.loginByPassword("13800138000", "demo1234");
        HelpTestSupport.waitFor(() -> AccountMgr.getInstance().isLogin());
        assertTrue("logged in", AccountMgr.getInstance().isLogin());

        AccountApiImpl.getInstance().startKeepAlive(
                (PushMsgEventListener) event -> events.add(event.getMsgbody()),
                new OnlineEventListener() {
                    @Override
                    public void onlineEvent(OnlineEvent event) {
                        events.add("online");
                    }

                    @Override
                    public void outlineEvent(OnlineEvent event) {
                        events.add("offline");
                    }
                });
        HelpTestSupport.waitFor(() -> events.contains("online"));
        assertEquals("online", events.poll());
        GatewayServer gateway = HelpRoutes.gateway(server);
        assertTrue("the service started its gateway", gateway != null);
        assertTrue(gateway.isOnline(AccountMgr.getInstance().getUserId()));

        assertTrue(gateway.push(AccountMgr.getInstance().getUserId(), 7, "Your phone is ready"));
        HelpTestSupport.waitFor(() -> !events.isEmpty());
        Object pushed = events.poll();
        assertTrue(pushed instanceof PushMsgRespone.ResponseBody);
        assertEquals("Your phone is ready", ((PushMsgRespone.ResponseBody) pushed).getContent());
    }
}
