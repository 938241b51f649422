/*
 * Routes UpdateUserInfoEvent messages from SlyBridge to UpdateNickNameActivity.onSaveEvent. The
 * activity is held only through a WeakReference, so this binder does not keep a closed activity
 * reachable.
 */
package com.fentezo.hagotv.personalcenter.activity;

import android.os.Message;

import com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class UpdateNickNameActivity$$SlyBinder implements SlyBridge.IMessageHandler {

    private WeakReference<UpdateNickNameActivity> target;
    private SlyBridge messageDispatcher;

    UpdateNickNameActivity$$SlyBinder(UpdateNickNameActivity updateNickNameActivity, SlyBridge messageDispatcher) {
        target = new WeakReference<>(updateNickNameActivity);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageInfo> messages() {
        ArrayList<SlyBridge.MessageInfo> messages = new ArrayList<>();
        // Declares the single message type this handler accepts; the boolean and long arguments
        // are passed to MessageInfo as they stand.
        messages.add(new SlyBridge.MessageInfo(UpdateUserInfoEvent.class, true, false, 0L));
        return messages;
    }

    @Override
    public void handlerMessage(Message message) {
        // When the activity has already been collected, the message is dropped. Messages whose obj
        // is not an UpdateUserInfoEvent are ignored too.
        UpdateNickNameActivity updateNickNameActivity = target.get();
        if (updateNickNameActivity == null) {
            return;
        }
        if (message.obj instanceof UpdateUserInfoEvent) {
            updateNickNameActivity.onSaveEvent((UpdateUserInfoEvent) message.obj);
        }
    }
}
