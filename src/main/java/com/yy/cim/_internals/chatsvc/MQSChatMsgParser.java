/*
 * Turns pulled P2P chat packets into ChatMessage objects for the message-queue service. parse
 * decodes the chat request from the packet, decodes the body with the shared codecs using the
 * message type, then fills in sender, receiver, push content, UUID, timestamp, sequence id, the
 * Archived state and the extension. Any failure, including an unknown message type, is logged and
 * returns null.
 */
package com.yy.cim._internals.chatsvc;

import com.yy.cim.CIM;
import com.yy.cim._internals.mq.MQService;
import com.yy.cim._internals.proto.Chat;
import com.yy.cim._internals.proto.Im;
import com.yy.cim._internals.proto.Pull;
import com.yy.cim.id.Group;
import com.yy.cim.id.Identifiable;
import com.yy.cim.services.UserService;
import com.yy.cim.services.chat.ChatMessage;
import com.yy.cim.services.chat.ChatMessageStates;
import com.yy.cim.services.chat.PushContent;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.Collections;
import java.util.List;

public class MQSChatMsgParser implements MQService.MsgParser {

    private static final String TAG = "MQSChatMsgParser";

    /**
     * A request without an OS push message yields null push content.
     */
    private PushContent parsePushContent(Im.OsPushMsg osPushMsg) {
        if (osPushMsg == null) {
            return null;
        }

        return PushContent.makePushContent(osPushMsg.getTitle(), osPushMsg.getChatContent(),
                osPushMsg.getPayload().toByteArray(), osPushMsg.getIcon());
    }

    @Override
    public List<Im.Action> getActions() {
        // Only kP2PChat is claimed, so the service should hand this parser only that action.
        return Collections.singletonList(Im.Action.kP2PChat);
    }

    @Override
    public CIM.Message parse(Pull.Msg pkt) {
        try {
            Chat.ChatRequest request = Chat.ChatRequest.newBuilder()
                    .mergeFrom(pkt.getChatContent())
                    .build();
            // Null means sharedCodecs had no match for the message type or could not decode the
            // body.
            ChatMessage message = ChatMessage.sharedCodecs.decode(request.getMsgType(),
                    request.getContent().toByteArray());
            if (message == null) {
                Log.e(TAG, Trace.once("Failed").info("msg", pkt));
                return null;
            }

            UserService userService = CIM.getService(UserService.class);
            Identifiable receiver;
            // Any action other than kP2PChat treats the receiver id as a group id instead of a
            // user id.
            if (pkt.getAction() == Im.Action.kP2PChat) {
                receiver = userService.acquireUser(request.getReceiverId());
            } else {
                receiver = new Group(request.getReceiverId());
            }
            String extension = request.getExtension();
            // The request gives an empty string when no extension is set; this is stored as null
            // so callers test for null only.
            if (extension.equals("")) {
                extension = null;
            }
            message.setSender(userService.acquireUser(request.getSenderId()));
            message.setReceiver(receiver);
            message.setPushContent(parsePushContent(request.hasOsPushMsg() ? request.getOsPushMsg() : null));
            message.setUuid(request.getUuid());
            // Timestamp and sequence id come from the outer packet, not from the chat request.
            message.setTimestamp(pkt.getTimestamp());
            message.setSequenceId(pkt.getSeqId());
            // Incoming messages are already stored by the server, so they start in the Archived
            // state.
            message.setState(new ChatMessageStates.Archived());
            message.setExtension(extension);

            Log.d(TAG, Trace.once("Parsed").info("message", message));
            return message;
        } catch (Throwable ex) {
            Log.e(TAG, Trace.once().info("msg", pkt).info("exception", ex));
            return null;
        }
    }

    @Override
    public String toString() {
        return TAG;
    }
}
