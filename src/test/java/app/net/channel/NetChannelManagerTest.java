/*
 * Exercises NetChannelManager without the account SDK. A local gateway issues credentials, and
 * connect builds a GameClient wired to the manager's channel listener. The manager's own listeners
 * record each event in one queue, as a string or a message body. The test reads that queue with
 * timeouts, so both the order of events and their absence are checked. setUp and tearDown reset
 * the singleton around each test.
 */
package app.net.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinonex.net.GameClient;
import com.brinonex.net.NetGatewayInfo;
import com.brinonex.net.service.event.OnlineEvent;
import com.brinonex.net.service.event.OnlineEventListener;
import com.brinonex.net.service.event.PushMsgEvent;
import com.brinonex.net.service.event.PushMsgEventListener;
import com.brinonex.net.message.respone.PushMsgRespone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.GatewayServer;

/**
 * The gateway connection: GameClient logs on to the gateway stand-in with the token and key the
 * service hands out, and NetChannelManager's listeners hear it go online, receive a pushed message
 * and go offline when the gateway puts the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class NetChannelManagerTest {
    private GatewayServer gateway;
    private GameClient client;
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        gateway = GatewayServer.start(0);
        NetChannelManager manager = NetChannelManager.getInstance();
        // Drops whatever an earlier test left on the shared singleton before this test's listeners
        // are added.
        manager.reset();
        manager.addListener(new OnlineEventListener() {
            @Override
            public void onlineEvent(OnlineEvent event) {
                events.add("online");
            }

            @Override
            public void outlineEvent(OnlineEvent event) {
                // Records the offline reason, so the kick's text can be compared.
                events.add("offline:" + event.getOfflineDesc());
            }
        });
        manager.addListener((PushMsgEventListener) event -> events.add(event.getMsgbody()));
    }

    @After
    public void tearDown() {
        if (client != null) {
            client.disconnect();
        }
        NetChannelManager.getInstance().reset();
        gateway.stop();
    }

    private GameClient connect(GatewayServer.Info issued, String token) {
        NetGatewayInfo info = new NetGatewayInfo();
        info.ip = issued.ip;
        info.port = issued.port;
        // The token comes from the argument, not from issued, so a test can log on with a wrong
        // one.
        info.token = token;
        info.rsaPrivateKey = issued.rsaPrivateKey;
        GameClient c = new GameClient();
        // The manager hears this client only through this listener, which is attached before
        // configure.
        c.setConnectionListener(NetChannelManager.getInstance().channelListener);
        c.configure(info);
        return c;
    }

    @Test
    public void logsOnReceivesAPushAndIsPutOffline() throws Exception {
        GatewayServer.Info issued = gateway.issue("10086");
        // A token the service did not issue never comes online; the issued one then does.
        GameClient refused = connect(issued, "not-a-token");
        // No event within two seconds counts as refused.
        assertEquals(null, events.poll(2, TimeUnit.SECONDS));
        assertFalse(gateway.isOnline("10086"));
        // Closed before the real client connects, so only one connection is live.
        refused.disconnect();
        client = connect(issued, issued.token);

        assertEquals("online", events.poll(10, TimeUnit.SECONDS));
        assertTrue(gateway.isOnline("10086"));

        assertTrue(gateway.push("10086", 7, "Your phone is ready"));
        Object pushed = events.poll(10, TimeUnit.SECONDS);
        assertTrue(pushed instanceof PushMsgRespone.ResponseBody);
        // The type and the text sent by push come back unchanged.
        assertEquals(7, ((PushMsgRespone.ResponseBody) pushed).getMsgType());
        assertEquals("Your phone is ready", ((PushMsgRespone.ResponseBody) pushed).getContent());

        assertTrue(gateway.kick("10086", "logged in on another device"));
        // The kick reason reaches the listener as the offline description.
        assertEquals("offline:logged in on another device", events.poll(10, TimeUnit.SECONDS));
        assertFalse(gateway.isOnline("10086"));
    }
}
