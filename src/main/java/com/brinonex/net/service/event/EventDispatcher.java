/*
 * Routes an event by its runtime class to the listener of the config's GameClient, looking the
 * client and listener up on every call, so a listener set or replaced later is used from the next
 * event on.
 */
package com.brinonex.net.service.event;

import com.brinonex.net.ConnectionListener;
import com.brinonex.net.GameClient;

import app.config5.GameClientConfig;

import java.util.EventObject;

/**
 * Hands events to the ConnectionListener of the config's client: online state changes to
 * onOnline, pushes to onPushMsg. Events are dropped when there is no client or listener.
 */
public class EventDispatcher {

	public GameClientConfig config;

	public EventDispatcher(GameClientConfig config) {
		this.config = config;
	}

	public void dispatch(EventObject event) {
		// A null event or config is dropped the same way.
		if (event == null || config == null) {
			return;
		}
		GameClient gameClient = config.getNetClient();
		if (gameClient == null) {
			return;
		}
		ConnectionListener listener = gameClient.getConnectionListener();
		if (listener == null) {
			return;
		}
		// Events of any other class are ignored without error.
		if (event instanceof OnlineEvent) {
			listener.onOnline((OnlineEvent) event);
		} else if (event instanceof PushMsgEvent) {
			listener.onPushMsg((PushMsgEvent) event);
		}
	}
}
