/*
 * Sends the RemoveBlacklist call that unblocks one user for the signed-in account. The channel
 * reads the function name and log id, then asks for the request bytes, which carry the app id,
 * this call's log id, the unblocked user's id and the caller's own id. Either result is handed to
 * the stored completion on the main queue, and the reply payload is never read.
 */
package com.yy.cim._internals.blacklist;

import android.support.annotation.NonNull;

import com.yy.cim.CIM;
import com.yy.cim._internals.PostFailure;
import com.yy.cim._internals.PostSuccess;
import com.yy.cim._internals.proto.BuddyOuterClass;
import com.yy.cim.channel.Channel;
import com.yy.cim.id.Fellow;
import com.yy.cim.id.Me;
import com.yy.cim.shared.DispatchQueue;
import com.yy.cim.shared.InvalidMeException;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

public class RPCUnblockUser implements Channel.RPC {

    private static final String TAG = "RPCUnblockUser";
    private final Trace.Flow flow = new Trace.Flow();
    private final Fellow fellow;
    private final Me me;
    private final CIM.Completion completion;

    RPCUnblockUser(Fellow fellow, Me me, CIM.Completion completion) {
        this.fellow = fellow;
        this.me = me;
        this.completion = completion;
    }

    @Override
    public String functionName() {
        return "RemoveBlacklist";
    }

    @Override
    public long getLogId() {
        return flow.logId;
    }

    @Override
    public byte[] getRequestBytes() throws InvalidMeException {
        // Without a signed-in account no request is built, and the exception goes to the channel
        // instead of bytes.
        if (me == null) {
            throw new InvalidMeException("me is null");
        }

        BuddyOuterClass.RemoveBlacklistRequest.Builder builder = BuddyOuterClass.RemoveBlacklistRequest.newBuilder();
        builder.setAppId(CIM.appId())
                .setLogId(flow.logId)
                .setUid(fellow.getId())
                .setSelfUid(me.getId());

        BuddyOuterClass.RemoveBlacklistRequest req = builder.build();
        Log.d(TAG, flow.trace().info("req", req));
        return req.toByteArray();
    }

    @Override
    public void onError(@NonNull CIM.Error error) {
        DispatchQueue.main.async(new PostFailure(completion, error));
    }

    @Override
    public CIM.Error onSuccess(@NonNull byte[] finalPayload) {
        DispatchQueue.main.async(new PostSuccess(completion));
        // Always null, so a reply that arrives is never turned into an error here.
        return null;
    }
}
