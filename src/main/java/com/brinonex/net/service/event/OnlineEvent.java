/*
 * Carries a connection status change to listeners: the shown processors set 1 once the server
 * confirms the session and 0, with the server's description, when it reports going offline.
 */
package com.brinonex.net.service.event;

import java.util.EventObject;

public class OnlineEvent extends EventObject {

	public Integer onlineStatus;
	public String offlineDesc;
	public OnlineEvent(Object source) {
		super(source);
	}
	public String getOfflineDesc() {
		return offlineDesc;
	}
	public Integer getOnlineStatus() {
		return onlineStatus;
	}
	public void setOfflineDesc(String offlineDesc) {
		this.offlineDesc = offlineDesc;
	}
	public void setOnlineStatus(Integer onlineStatus) {
		this.onlineStatus = onlineStatus;
	}
}
