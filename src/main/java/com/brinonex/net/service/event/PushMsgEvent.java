/*
 * Wraps the body of a server push message so PushMsgProcesser can hand it to event listeners, with
 * the channel manager as the event source.
 */
package com.brinonex.net.service.event;

import com.brinonex.net.message.respone.PushMsgRespone.ResponseBody;

import java.util.EventObject;

public class PushMsgEvent extends EventObject {

	public ResponseBody msgbody;
	public PushMsgEvent(Object source, ResponseBody msgbody) {
		super(source);
		this.msgbody = msgbody;
	}
	public ResponseBody getMsgbody() {
		return msgbody;
	}
	public void setMsgbody(ResponseBody msgbody) {
		this.msgbody = msgbody;
	}
}
