/*
 * Bridges SlyBridge message delivery to a GameDialogFragment without keeping the fragment alive.
 * The binder holds the fragment only through a weak reference. messages() declares the six message
 * classes the binder accepts, each with the same flag values. handlerMessage() tests the delivered
 * message object against each class and calls the fragment handler paired with it. The tests are
 * not chained with else, so an object that is an instance of several listed classes reaches every
 * matching handler.
 */
package com.fentezo.hagotv.game;

import android.os.Message;

import com.fentezo.hagotv.game.api.GameDataMessage;
import com.fentezo.hagotv.game.api.GameFlagMessage;
import com.fentezo.hagotv.game.api.GameSeqMessage;
import com.fentezo.hagotv.game.api.GameVersionEvent;
import com.fentezo.hagotv.game.api.StartGameStatusEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.SvcBroadcastEvent;

public class GameDialogFragment$$SlyBinder implements SlyBridge.IMessageHandler {
    /**
     * Weak so that a registered binder does not keep a dismissed fragment from being collected.
     */
    private WeakReference<GameDialogFragment> target;
    private SlyBridge messageDispatcher;

    GameDialogFragment$$SlyBinder(GameDialogFragment target, SlyBridge messageDispatcher) {
        this.target = new WeakReference<>(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        // Order here is registration order only; dispatch in handlerMessage does not depend on it.
        ArrayList<SlyBridge.MessageEntry> clazz = new ArrayList<>();
        clazz.add(new SlyBridge.MessageEntry(GameFlagMessage.class, true, false, 0L));
        clazz.add(new SlyBridge.MessageEntry(StartGameStatusEvent.class, true, false, 0L));
        clazz.add(new SlyBridge.MessageEntry(SvcBroadcastEvent.class, true, false, 0L));
        clazz.add(new SlyBridge.MessageEntry(GameDataMessage.class, true, false, 0L));
        clazz.add(new SlyBridge.MessageEntry(GameVersionEvent.class, true, false, 0L));
        clazz.add(new SlyBridge.MessageEntry(GameSeqMessage.class, true, false, 0L));
        return clazz;
    }

    @Override
    public void handlerMessage(Message message) {
        // Once the fragment has been collected, messages are silently dropped.
        GameDialogFragment target = this.target.get();
        if (target == null) return;

        if (message.obj instanceof GameFlagMessage) {
            target.onExitEvent((GameFlagMessage) message.obj);
        }

        if (message.obj instanceof StartGameStatusEvent) {
            target.onStartGameStatusEvent((StartGameStatusEvent) message.obj);
        }

        if (message.obj instanceof SvcBroadcastEvent) {
            target.onActivityBroadcastEvent((SvcBroadcastEvent) message.obj);
        }

        if (message.obj instanceof GameDataMessage) {
            target.onDownLoadSuccessEvent((GameDataMessage) message.obj);
        }

        if (message.obj instanceof GameVersionEvent) {
            target.onUpdateVersionInfoEvent((GameVersionEvent) message.obj);
        }

        if (message.obj instanceof GameSeqMessage) {
            target.onDownLoadPercentEvent((GameSeqMessage) message.obj);
        }

    }

}
