/*
 * Routes messages from a SlyBridge dispatcher to one GrowSystemComponent. messages() lists the
 * event types to subscribe to, and handlerMessage() checks the runtime type of message.obj and
 * calls the matching annotated method on the component. UnicastEvent appears twice, once for each
 * of its two handlers. The handlers themselves filter by event name and role.
 */
package com.fentezo.hagotv.common.component.ui;

import tv.athena.core.sly.SlyBridge;

public class GrowSystemComponent$$SlyBinder implements SlyBridge.IMessageHandler {
    private SlyBridge messageDispatcher;
    /**
     * Held weakly, so the binder does not keep the component alive; once it is collected, incoming
     * messages are dropped.
     */
    private java.lang.ref.WeakReference<com.fentezo.hagotv.common.component.ui.GrowSystemComponent> target;

    GrowSystemComponent$$SlyBinder(com.fentezo.hagotv.common.component.ui.GrowSystemComponent target, SlyBridge messageDispatcher) {
        this.target = new java.lang.ref.WeakReference(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public java.util.ArrayList<SlyBridge.MessageDef> messages() {
        java.util.ArrayList<SlyBridge.MessageDef> messages = new java.util.ArrayList();
        messages.add(new SlyBridge.MessageDef(tv.athena.auth.api.event.LoginSuccessEvent.class, true, false, 0l));
        messages.add(new SlyBridge.MessageDef(tv.athena.service.api.event.UnicastEvent.class, true, false, 0l));
        messages.add(new SlyBridge.MessageDef(tv.athena.service.api.event.UnicastEvent.class, true, false, 0l));
        messages.add(new SlyBridge.MessageDef(com.fentezo.hagotv.liveroom.api.StateMessage.class, true, false, 0l));
        return messages;
    }

    @Override
    public void handlerMessage(android.os.Message message) {
        com.fentezo.hagotv.common.component.ui.GrowSystemComponent target = (com.fentezo.hagotv.common.component.ui.GrowSystemComponent) this.target.get();
        // A cleared reference means the component is gone, so the message is ignored silently.
        if (target != null) {
            // These are independent ifs rather than else-if, so every UnicastEvent reaches both
            // the anchor and the audience handler, and each handler decides for itself whether the
            // event applies.
            if (message.obj instanceof tv.athena.auth.api.event.LoginSuccessEvent)
                target.loginSuccess((tv.athena.auth.api.event.LoginSuccessEvent) message.obj);
            if (message.obj instanceof tv.athena.service.api.event.UnicastEvent)
                target.onAnchorLoveValueChange((tv.athena.service.api.event.UnicastEvent) message.obj);
            if (message.obj instanceof tv.athena.service.api.event.UnicastEvent)
                target.onAudienceLoveValueChange((tv.athena.service.api.event.UnicastEvent) message.obj);
            if (message.obj instanceof com.fentezo.hagotv.liveroom.api.StateMessage)
                target.onShareSuccess((com.fentezo.hagotv.liveroom.api.StateMessage) message.obj);
        }
    }
}
