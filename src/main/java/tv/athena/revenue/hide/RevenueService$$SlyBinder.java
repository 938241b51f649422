/*
 * Connects SlyBridge to one RevenueService. messages() registers interest in service broadcast and
 * unicast events. handlerMessage then checks the type of msg.obj and calls the matching handler on
 * the target.
 */
package tv.athena.revenue.hide;

import android.os.Message;

import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class RevenueService$$SlyBinder implements SlyBridge.IMessageHandler{

    private SlyBridge messageDispatcher;
    private RevenueService target;

    RevenueService$$SlyBinder(RevenueService target, SlyBridge messageDispatcher){
        this.target = target;
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        // A new list is built on each call, holding exactly two entries with the same flag values.
        ArrayList<SlyBridge.MessageEntry> messageList = new ArrayList<>();
        messageList.add(new SlyBridge.MessageEntry(tv.athena.service.api.event.SvcBroadcastEvent.class, true, false, 0));
        messageList.add(new SlyBridge.MessageEntry(tv.athena.service.api.event.UnicastEvent.class, true, false, 0));
        return messageList;
    }

    @Override
    public void handlerMessage(Message msg){
        if(msg.obj instanceof tv.athena.service.api.event.SvcBroadcastEvent){
            target.serviceBroadcast((tv.athena.service.api.event.SvcBroadcastEvent)msg.obj);
        }
        // The two checks are independent rather than else-if, so an object of both types would
        // reach both handlers; objects of any other type are ignored.
        if(msg.obj instanceof tv.athena.service.api.event.UnicastEvent){
            target.serviceUnicast((tv.athena.service.api.event.UnicastEvent)msg.obj);
        }
  	}

}
