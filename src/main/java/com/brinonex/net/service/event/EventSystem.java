/*
 * Owns one EventDispatcher, made from the config at construction; getDispatcher always hands out
 * that same object.
 */
package com.brinonex.net.service.event;

import app.config5.GameClientConfig;

/**
 * Event system of one client config; processors dispatch their events through its dispatcher.
 */
public class EventSystem {

	public EventDispatcher dispatcher;

	public EventSystem(GameClientConfig config) {
		this.dispatcher = new EventDispatcher(config);
	}

	public EventDispatcher getDispatcher() {
		return dispatcher;
	}
}
