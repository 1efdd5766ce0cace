/*
 * Keeps one TCP game client alive on a dedicated handler thread, reconnecting with gateway info
 * fetched from the account manager. start() builds the thread and handler, requests gateway info
 * through startKeepAlive, and schedules a repeating heartbeat that requests it again whenever the
 * client is missing or disconnected. The gateway callback stores the info and posts connectClient,
 * which creates or configures the client on the handler thread. Client callbacks close it on
 * disconnect or close, and pass online and push events to registered listeners. reset() cancels
 * pending work, quits the thread and clears listeners and state.
 */
package app.net.channel;

import android.os.Handler;
import android.os.HandlerThread;

import com.brinonex.net.ConnectionListener;
import com.brinonex.net.GameClient;
import com.brinonex.net.NetGatewayInfo;
import com.brinonex.net.service.event.OnlineEvent;
import com.brinonex.net.service.event.OnlineEventListener;
import com.brinonex.net.service.event.PushMsgEvent;
import com.brinonex.net.service.event.PushMsgEventListener;
import com.ld.sdk.account.api.AccountMgr;
import com.ld.sdk.account.api.result.NetGatewayListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NetChannelManager {

	public static NetChannelManager instance = null;
	public GameClient tcpClient;
	public int retryCount;
	public boolean keepAliveStarted;
	public boolean heartbeatStarted;

	public static synchronized NetChannelManager getInstance() {
		if (instance == null)
			instance = new NetChannelManager();
		return instance;
	}

	private int incrementRetryCount() {
		retryCount++;
		return retryCount;
	}

	public NetGatewayInfo gatewayInfo = null;
	public Handler handler;
	public HandlerThread handlerThread;
	public int heartbeatInterval = 0;
	/**
	 * Disconnect and close are posted so teardown runs on the channel thread, and are dropped once
	 * reset() has nulled the handler. Disconnect also clears gatewayInfo, so connectClient does
	 * nothing until a new keep-alive callback supplies info.
	 */
	public ConnectionListener channelListener = new ConnectionListener() {
		@Override
		public void onDisconnected() {
			if(handler == null) {
				return;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					closeClient();
					gatewayInfo = null;
				}
			});
		}

		@Override
		public void onOnline(OnlineEvent event) {
			notifyListenerEvent(event);
		}

		@Override
		public void onClosed() {
			if(handler == null) {
				return;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					closeClient();
				}
			});
		}

		@Override
		public void onPushMsg(PushMsgEvent event) {
			dispatchPushMsg(event);
		}
	};

	private boolean closeClient() {
		if (tcpClient != null) {
			tcpClient.disconnect();
			tcpClient = null;
		}
		return true;
	}

	/**
	 * The flag stops overlapping requests and is cleared by whichever comes first, the callback or
	 * the 10-second timeout. With no handler, no timeout is posted and the flag stays set until
	 * the callback arrives.
	 */
	private void startKeepAlive() {
		if(keepAliveStarted) {
			return;
		}
		keepAliveStarted = true;
		if(handler != null){
			// Allow a new attempt if no callback has arrived within 10 seconds
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					keepAliveStarted = false;
				}
			},10000);
		}
		AccountMgr.getInstance().startKeepAlive(new NetGatewayListener() {
			@Override
			public void callback(NetGatewayInfo gatewayInfo) {
				keepAliveStarted = false;
				if(gatewayInfo == null) {
					return;
				}
				if(handler == null) {
					return;
				}
				// Stored before posting so the posted connectClient reads it; a null result keeps
				// the previous info.
				NetChannelManager.this.gatewayInfo = gatewayInfo;
				handler.post(new Runnable() {
					@Override
					public void run() {
						connectClient();
					}
				});
			}
		});
	}

	private boolean isClientConnected() {
		if (tcpClient != null) {
			return tcpClient.isConnected();
		} else {
			return false;
		}
	}

	/**
	 * The client is created once and given channelListener; configure runs only while it is not
	 * connected.
	 */
	private void connectClient() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(gatewayInfo == null) {
					return;
				}
				if (tcpClient == null) {
					tcpClient = new GameClient();
					tcpClient.setConnectionListener(channelListener);
				}
				if (!tcpClient.isConnected()) {
					tcpClient.configure(gatewayInfo);
				}
			}
		});
	}

	public void reset() {
		if(handler != null) {
			// A null token removes every pending runnable, including the heartbeat loop and the
			// keep-alive timeout, so neither fires after reset.
			handler.removeCallbacksAndMessages(null);
		}
		closeClient();
		pushListeners.clear();
		onlineListeners.clear();
		if(handlerThread != null) {
			handlerThread.quit();
		}
		handlerThread = null;
		handler = null;
		gatewayInfo = null;
		heartbeatInterval = 0;
		heartbeatStarted = false;
		keepAliveStarted = false;
	}

	public void start() {
		if(isClientConnected()) {
			return;
		}
		// Rebuilt when the thread is missing, no longer alive (for example after quit), or the
		// handler was cleared.
		if(handlerThread == null || !handlerThread.isAlive() || handler == null) {
			handlerThread = new HandlerThread("TcpChannel");
			handlerThread.start();
			handler = new Handler(handlerThread.getLooper());
		}
		startKeepAlive();
		if(heartbeatStarted) {
			return;
		}
		heartbeatStarted = true;
		// Check the connection again every 30 to 60 seconds
		heartbeatInterval = (new Random().nextInt(30000) + 30000);
		final Handler heartbeatHandler = handler;
		heartbeatHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (tcpClient == null || !tcpClient.isConnected() ) {
					if (tcpClient != null) {
						tcpClient.disconnect();
					}
					startKeepAlive();
				}
				// Reposts itself each tick; only reset's callback removal stops the loop.
				heartbeatHandler.postDelayed(this, heartbeatInterval);
			}
		}, heartbeatInterval);
	}

	public List<OnlineEventListener> onlineListeners = new ArrayList<OnlineEventListener>();
	public List<PushMsgEventListener> pushListeners = new ArrayList<PushMsgEventListener>();

	/**
	 * An object implementing both interfaces is added only to the push list, other types are
	 * ignored, and adding twice delivers events twice.
	 */
	public void addListener(Object listener) {
		if (listener instanceof PushMsgEventListener) {
			pushListeners.add((PushMsgEventListener) listener);
		} else if (listener instanceof OnlineEventListener) {
			onlineListeners.add((OnlineEventListener) listener);
		}
	}

	public void notifyListenerEvent(OnlineEvent event) {
		for (OnlineEventListener listener : onlineListeners) {
			// Status 1 goes to onlineEvent; any other value goes to outlineEvent.
			if ((event.getOnlineStatus().intValue() == 1)) {
				listener.onlineEvent(event);
			} else {
				listener.outlineEvent(event);
			}
		}
	}

	public void dispatchPushMsg(PushMsgEvent event) {
		for (PushMsgEventListener listener : pushListeners) {
			listener.pushmsgEvent(event);
		}
	}

	/**
	 * Does nothing when no client exists.
	 */
	public void sendCommand(int sendId) {
		if (tcpClient != null) {
			tcpClient.setSequence(sendId);
		}
	}
}
