/*
 * Message-bus adapter for PushServiceImpl. messages() declares the three event types it accepts.
 * handlerMessage forwards each logout, background-state or login-success object to the matching
 * PushServiceImpl method by checking the message object's type. The target is held weakly, so once
 * the service has been collected, incoming messages are dropped.
 */
package com.yy.mobile.push;

import android.os.Message;

import com.fentezo.hagotv.framework.api.BackgroundMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.auth.api.event.LoginSuccessEvent;
import tv.athena.auth.api.event.LogoutEvent;
import tv.athena.core.sly.SlyBridge;

public class PushServiceImpl$$SlyBinder implements SlyBridge.IMessageHandler {
	/**
	 * A weak reference, so this binder does not keep the service alive.
	 */
	private WeakReference<PushServiceImpl> target;
	private SlyBridge messageDispatcher;
	
	@Override
	public ArrayList<SlyBridge.MessageEntry> messages() {
		ArrayList<SlyBridge.MessageEntry> messages = new ArrayList<>();
		messages.add(new SlyBridge.MessageEntry(LogoutEvent.class, true, false, 0L));
		messages.add(new SlyBridge.MessageEntry(BackgroundMessage.class, true, false, 0L));
		messages.add(new SlyBridge.MessageEntry(LoginSuccessEvent.class, true, false, 0L));
		return messages;
	}
	
	@Override
	public void handlerMessage(Message msg) {
		PushServiceImpl my = target.get();
		// Returns quietly when the service has already been garbage collected.
		if (my == null)  return;
		// Each type is checked on its own, and an object of any other type is ignored.
		if (msg.obj instanceof LogoutEvent)
			my.logout((LogoutEvent)msg.obj);
		if (msg.obj instanceof BackgroundMessage)
			my.onAppForeBackStateEvent((BackgroundMessage)msg.obj);
		if (msg.obj instanceof LoginSuccessEvent)
			my.loginSuccess((LoginSuccessEvent)msg.obj);
	}
	
	PushServiceImpl$$SlyBinder(PushServiceImpl t, SlyBridge m) {
		super();
		this.target = new WeakReference<>(t);
		this.messageDispatcher = m;
	}
}
