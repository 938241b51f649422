/*
 * Routes SlyBridge messages to a GameService: it declares a single GameDataMessage entry and
 * forwards each GameDataMessage payload to onDownloadSuccessEvent. The service is held weakly, so
 * once it has been collected, incoming messages are ignored instead of keeping it alive.
 */
package com.fentezo.hagotv.game.service;

import android.os.Message;

import com.fentezo.hagotv.game.api.GameDataMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class GameService$$SlyBinder implements SlyBridge.IMessageHandler {

    private WeakReference<GameService>target;
    private SlyBridge messageDispatcher;

    GameService$$SlyBinder(GameService target, SlyBridge bridge){
        this.target = new WeakReference<>(target);
        this.messageDispatcher = bridge;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry>ms = new ArrayList<>();
        ms.add(new SlyBridge.MessageEntry(GameDataMessage.class, true, false, 0L));
        return ms;
    }

    @Override
    public void handlerMessage(Message msg){
        GameService target = this.target.get();
        if(target == null){
            return;
        }
        // Other payload types are dropped silently.
        if(msg.obj instanceof GameDataMessage){
            target.onDownloadSuccessEvent((GameDataMessage) msg.obj);
        }
    }


}
