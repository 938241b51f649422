/*
 * Routes dispatcher messages to a MyWalletChargeFragment. messages() lists the two event types it
 * subscribes to, and handlerMessage forwards each matching msg.obj to the fragment's handler for
 * that type. The fragment is held only weakly.
 */
package com.fentezo.hagotv.personalcenter.fragment;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.revenue.api.event.PackageWalletUpdateEvent;
import tv.athena.revenue.api.event.PayConsumeConfirmEvent;

public class MyWalletChargeFragment$$SlyBinder implements SlyBridge.IMessageHandler {

    /**
     * Weak so that a binder still held by the dispatcher does not keep a destroyed fragment
     * reachable; handlerMessage checks for a cleared reference.
     */
    private WeakReference<MyWalletChargeFragment> target;
    private SlyBridge messageDispatcher;

    MyWalletChargeFragment$$SlyBinder(MyWalletChargeFragment target, SlyBridge messageDispatcher) {
        this.target = new WeakReference<>(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> messages = new ArrayList<>();
        messages.add(new SlyBridge.MessageEntry(PackageWalletUpdateEvent.class, true, false, 0L));
        messages.add(new SlyBridge.MessageEntry(PayConsumeConfirmEvent.class, true, false, 0L));

        return messages;
    }

    @Override
    public void handlerMessage(Message msg) {
        // Once the fragment has been collected, incoming messages are dropped without effect.
        MyWalletChargeFragment target = this.target.get();
        if (target == null) {
            return;
        }

        // handle all subscriber's message


        if (msg.obj instanceof PackageWalletUpdateEvent) {
            target.onPackageWalletUpdateEvent((PackageWalletUpdateEvent) msg.obj);
        }


        if (msg.obj instanceof PayConsumeConfirmEvent) {
            target.onPayConsumeConfirmEvent((PayConsumeConfirmEvent) msg.obj);
        }


    }
}
