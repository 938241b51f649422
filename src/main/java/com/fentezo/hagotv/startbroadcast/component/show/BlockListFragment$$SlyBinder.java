/*
 * Delivers BlockMessage events from the SlyBridge message bus to a BlockListFragment's
 * onAdminChangeEvent. messages() declares BlockMessage as the one type this binder takes.
 * handlerMessage unpacks Message.obj and checks its type before calling the fragment. The fragment
 * is held only through a WeakReference, so the binder does not keep a closed dialog in memory.
 */
package com.fentezo.hagotv.startbroadcast.component.show;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.fentezo.hagotv.liveroom.usercard.BlockMessage;

import tv.athena.core.sly.SlyBridge;

public class BlockListFragment$$SlyBinder implements SlyBridge.IMessageHandler {

    private SlyBridge messageDispatcher = null;

    private WeakReference<BlockListFragment> target = null;

    BlockListFragment$$SlyBinder(BlockListFragment aBlockListFragment, SlyBridge bridge) {
        target = new WeakReference<>(aBlockListFragment);
        this.messageDispatcher = bridge;
    }

    @Override
    public ArrayList<SlyBridge.MessageInfo> messages() {
        ArrayList<SlyBridge.MessageInfo> annInfos = new ArrayList<>();
        annInfos.add(new SlyBridge.MessageInfo(BlockMessage.class, true, false, 0L));
        return annInfos;
    }

    @Override
    public void handlerMessage(Message aMessage) {
        BlockListFragment aBlockListFragment = target.get();

        // Once the fragment has been garbage-collected the message is dropped, because there is
        // nothing left to update.
        if (aBlockListFragment == null) {
            return;
        }
        Object message = aMessage.obj;
        if (message instanceof BlockMessage) {
            aBlockListFragment.onAdminChangeEvent((BlockMessage) message);
        }
    }
}
