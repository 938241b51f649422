/*
 * Decodes the two blacklist notification actions carried in pulled MQ messages into
 * BlacklistNotifyMsg objects. getActions declares which actions this parser handles. parse sends
 * the "added" action to the add decoder and any other action to the remove decoder. Each decoder
 * parses the protobuf chat content and resolves the initiator and target user IDs through
 * UserService. On any failure it logs and returns null.
 */
package com.yy.cim._internals.blacklist;

import com.yy.cim.CIM;
import com.yy.cim._internals.mq.MQService;
import com.yy.cim._internals.proto.BuddyOuterClass;
import com.yy.cim._internals.proto.Im;
import com.yy.cim._internals.proto.Pull;
import com.yy.cim.services.UserService;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.Arrays;
import java.util.List;

import junit.framework.Assert;

public class MQBlacklistNtfyMsgParser implements MQService.MsgParser {

    public static final String TAG = "MQBlacklistNtfyMsgParser";

    private BlacklistNotifyMsg parseBlacklistAddMsg(Pull.Msg packed) {
        // The assert runs outside the try, so a wrong action throws AssertionFailedError instead
        // of returning null.
        Assert.assertEquals(Im.Action.kNotifyBlacklistAddedRequest, packed.getAction());
        try {
            BuddyOuterClass.NotifyBlacklistAddedRequest content = BuddyOuterClass.NotifyBlacklistAddedRequest.newBuilder()
                    .mergeFrom(packed.getChatContent())
                    .build();
            // Argument order matters: the initiator comes second, and the service checks it
            // against Me to choose between updating its own list and only notifying.
            return new BlacklistNotifyMsg(
                    true,
                    CIM.getService(UserService.class).acquireUser(content.getInitiateUid()),
                    CIM.getService(UserService.class).acquireUser(content.getAddedUid())
            );
        } catch (Throwable exp) {
            Log.e(
                    TAG, Trace.once("Failed parsing Blacklist AddMsg")
                            .info("action", packed.getAction())
                            .info("seqId", packed.getSeqId())
                            .info("exception", exp.getMessage())
            );
        }
        return null;
    }

    private BlacklistNotifyMsg parseBlacklistRemoveMsg(Pull.Msg packed) {
        Assert.assertEquals(Im.Action.kNotifyBlacklistRemovedRequest, packed.getAction());
        try {
            BuddyOuterClass.NotifyBlacklistRemovedRequest content = BuddyOuterClass.NotifyBlacklistRemovedRequest.newBuilder()
                    .mergeFrom(packed.getChatContent())
                    .build();
            return new BlacklistNotifyMsg(
                    false,
                    CIM.getService(UserService.class).acquireUser(content.getInitiateUid()),
                    CIM.getService(UserService.class).acquireUser(content.getRemovedUid())
            );
        } catch (Throwable exp) {
            Log.e(
                    TAG, Trace.once("Failed parsing Blacklist RemoveMsg")
                            .info("action", packed.getAction())
                            .info("seqId", packed.getSeqId())
                            .info("exception", exp.getMessage())
            );
        }
        return null;
    }

    @Override
    public List<Im.Action> getActions() {
        // Only these two actions are declared, matching the two branches in parse.
        return Arrays.asList(
                Im.Action.kNotifyBlacklistAddedRequest,
                Im.Action.kNotifyBlacklistRemovedRequest
        );
    }

    @Override
    public CIM.Message parse(Pull.Msg packed) {
        // Any action other than "added" goes to the remove decoder, whose assert fails unless the
        // action is the "removed" one.
        return (packed.getAction() == Im.Action.kNotifyBlacklistAddedRequest) ?
                parseBlacklistAddMsg(packed) :
                parseBlacklistRemoveMsg(packed);
    }

    @Override
    public String toString() {
        return "MQSNotificationMsgParser";
    }
}
