/*
 * Turns pulled message-queue envelopes that carry batch or group notify actions into
 * NotificationMessage objects. getActions declares the two actions this parser accepts, and parse
 * dispatches on the envelope's action to one of two builders. Each builder decodes the envelope's
 * chat content as a protobuf request and resolves the sender through UserService. Timestamp and
 * sequence id come from the envelope itself. On any decoding or building failure a builder logs
 * and returns null. Only the batch path carries operating-system push content; group notifications
 * always get none.
 */
package com.yy.cim._internals.notif;

import com.yy.cim.CIM;
import com.yy.cim._internals.mq.MQService;
import com.yy.cim._internals.proto.Im;
import com.yy.cim._internals.proto.Notify;
import com.yy.cim._internals.proto.Pull;
import com.yy.cim.id.Group;
import com.yy.cim.id.Me;
import com.yy.cim.id.User;
import com.yy.cim.services.UserService;
import com.yy.cim.services.chat.PushContent;
import com.yy.cim.services.notification.NotificationMessage;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.Arrays;
import java.util.List;

import junit.framework.Assert;

public class MQSNotificationMsgParser implements MQService.MsgParser {


    public static final String TAG = "MQSNoteParser";

    @Override
    public List<Im.Action> getActions() {
        return Arrays.asList(Im.Action.kBatchNotify,Im.Action.kGroupNotify);
    }

    @Override
    public CIM.Message parse(Pull.Msg msg) {

        // Any action other than kBatchNotify goes to the group builder. The assertion throws for
        // anything outside the two actions, and because it sits outside the builders' try blocks
        // it propagates rather than becoming a null result.
        if (msg.getAction() == Im.Action.kBatchNotify) {
            return makeBatchNotification(msg);
        } else {
            Assert.assertEquals(Im.Action.kGroupNotify, msg.getAction());
            return makeGroupNotification(msg);
        }
    }

    @Override
    public String toString() {
        return "MQSNotificationMsgParser";
    }

    // PRIVATE

    private NotificationMessage makeBatchNotification(Pull.Msg msg) {

        Assert.assertEquals(msg.getAction(), Im.Action.kBatchNotify);
        try {
            // The envelope's chat content is itself a serialized BatchNotifyRequest. The inner
            // request supplies sender, uuid and payload, while send time and sequence id below are
            // read from the outer envelope.
            Notify.BatchNotifyRequest content = (Notify.BatchNotifyRequest.newBuilder().mergeFrom(msg.getChatContent())).build();

            User from = CIM.getService(UserService.class).acquireUser(content.getFromUid());
            // A batch notification is addressed to the current user, whereas the group path
            // addresses a Group built from the request's group id.
            Me to = CIM.me();
            String senderUuid = content.getUuid();

            long sendTime = msg.getTimestamp();
            long seqId = msg.getSeqId();
            byte[] chatContent = content.getChatContent().toByteArray();
            // hasOsPushMsg is checked because an unset protobuf field returns a default message,
            // not null. Passing null instead makes parsePushContent yield no push content.
            PushContent pushContent = parsePushContent(content.hasOsPushMsg() ? content.getOsPushMsg() : null);

            NotificationMessage message = new NotificationMessage(
                    from, to, senderUuid, sendTime, seqId, chatContent, pushContent
            );

            Log.d(TAG, Trace.once().info("note", message));

            return message;
        } catch (Throwable e) {
            Log.e(TAG, Trace.once("Failed parsing notification")
                    .info("action", msg.getAction())
                    .info("seqId", msg.getSeqId())
                    .info("exception", e.getMessage()));
            return null;
        }
    }


    private NotificationMessage makeGroupNotification(Pull.Msg msg) {

        Assert.assertEquals(msg.getAction(), Im.Action.kGroupNotify);
        try {
            Notify.GroupNotifyRequest content = (Notify.GroupNotifyRequest.newBuilder().mergeFrom(msg.getChatContent())).build();

            User from = CIM.getService(UserService.class).acquireUser(content.getFromUid());
            Group to = new Group(content.getGroupId());
            String senderUuid = content.getUuid();

            long sendTime = msg.getTimestamp();
            long seqId = msg.getSeqId();
            byte[] chatContent = content.getChatContent().toByteArray();

            NotificationMessage message = new NotificationMessage(from, to, senderUuid, sendTime, seqId, chatContent, null);

            Log.d(TAG, Trace.once().info("note", message));

            return message;
        } catch (Throwable e) {
            Log.e(TAG, Trace.once("Failed parsing notification")
                    .info("action", msg.getAction())
                    .info("seqId", msg.getSeqId())
                    .info("exception", e.getMessage()));
            return null;
        }
    }

    /**
     * Maps null to null; otherwise copies the title, text, payload bytes and icon into a
     * PushContent.
     */
    private PushContent parsePushContent(Im.OsPushMsg msg) {

        if (msg == null) {
            return null;
        } else {
            return PushContent.makePushContent(msg.getTitle(),
                    msg.getChatContent(),
                    msg.getPayload().toByteArray(),
                    msg.getIcon());
        }
    }
}
