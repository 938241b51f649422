/*
 * Sends the AddBlacklist call that blocks one user for the signed-in account. The channel reads
 * the function name and log id, then asks for the request bytes, which carry the app id, this
 * call's log id, the blocked user's id and the caller's own id. Either result is handed to the
 * stored completion on the main queue, and the reply payload is never read.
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

public class RPCBlockUser implements Channel.RPC {

    public static final String TAG = "RPCBlockUser";
    /**
     * Each call gets its own trace flow, so the log id sent in the request matches the one given
     * by getLogId and written to the debug log.
     */
    private final Trace.Flow flow = new Trace.Flow();
    private Fellow fellow;
    private Me me;
    private CIM.Completion mCompletion;

    RPCBlockUser(Fellow uid, Me me, CIM.Completion completion) {
        this.fellow = uid;
        this.me = me;
        this.mCompletion = completion;
    }

    @Override
    public String functionName() {
        return "AddBlacklist";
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

        BuddyOuterClass.AddBlacklistRequest.Builder builder = BuddyOuterClass.AddBlacklistRequest.newBuilder();
        builder.setAppId(CIM.appId())
                .setLogId(flow.logId)
                .setUid(fellow.getId())
                .setSelfUid(me.getId());

        BuddyOuterClass.AddBlacklistRequest req = builder.build();
        Log.d(TAG, flow.trace().info("req", req));
        return req.toByteArray();
    }

    @Override
    public void onError(@NonNull CIM.Error error) {
        DispatchQueue.main.async(new PostFailure(mCompletion, error));
    }

    @Override
    public CIM.Error onSuccess(@NonNull byte[] finalPayload) {
        DispatchQueue.main.async(new PostSuccess(mCompletion));
        // Always null, so a reply that arrives is never turned into an error here.
        return null;
    }
}
