/*
 * Fetches the signed-in account's blacklist with a GetBlacklist call and returns it as a list of
 * Fellow objects. The request holds only the app id, this call's log id and the caller's own id. A
 * successful reply is decoded on the work queue, each returned uid is resolved through
 * UserService, and the list goes to the completion on the main queue. Failures from the channel,
 * and failures while decoding, reach the same completion through PostFailure.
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
import com.yy.cim.id.User;
import com.yy.cim.services.UserService;
import com.yy.cim.shared.DispatchQueue;
import com.yy.cim.shared.InvalidMeException;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.ArrayList;
import java.util.List;

public class RPCGetBlackList implements Channel.RPC {

    public static final String TAG = "RPCGetBlackList";
    private final Trace.Flow flow = new Trace.Flow();
    private final Me me;
    private final CIM.ArgCompletion<List<Fellow>> completion;

    RPCGetBlackList(Me me, CIM.ArgCompletion<List<Fellow>> completion) {
        this.me = me;
        this.completion = completion;
    }

    @Override
    public String functionName() {
        return "GetBlacklist";
    }

    @Override
    public long getLogId() {
        return flow.logId;
    }

    @Override
    public byte[] getRequestBytes() throws InvalidMeException {
        // Without a signed-in account no request is built; the exception goes to the channel
        // instead of bytes.
        if (me == null) {
            throw new InvalidMeException("me is null");
        }

        BuddyOuterClass.GetBlacklistRequest.Builder builder = BuddyOuterClass.GetBlacklistRequest.newBuilder();
        builder.setAppId(CIM.appId())
                .setLogId(flow.logId)
                .setSelfUid(me.getId());

        BuddyOuterClass.GetBlacklistRequest req = builder.build();
        Log.d(TAG, flow.trace().info("req", req));
        return req.toByteArray();
    }

    @Override
    public void onError(@NonNull CIM.Error error) {
        DispatchQueue.main.async(new PostFailure(completion, error));
    }

    @Override
    public CIM.Error onSuccess(@NonNull final byte[] finalPayload) {
        // Decoding and user lookup run on the work queue, and only the final callback goes back to
        // the main queue.
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                try {
                    BuddyOuterClass.GetBlacklistResponse resp = BuddyOuterClass.GetBlacklistResponse
                            .newBuilder()
                            .mergeFrom(finalPayload)
                            .build();
                    List<Fellow> fellows = new ArrayList<>();

                    // An empty uid list yields an empty list, still reported as success.
                    for (long uid : resp.getUidsList()) {
                        User user = CIM.getService(UserService.class).acquireUser(uid);
                        // A uid whose resolved user is not a Fellow, or is null, is skipped, so
                        // the list can be shorter than the uid list.
                        if (user instanceof Fellow) {
                            fellows.add((Fellow) user);
                        }
                    }

                    DispatchQueue.main.async(new PostSuccess(completion, fellows));
                } catch (Throwable ex) {
                    Log.e(TAG, flow.trace("Exception")
                            .info("uid", me.getId())
                            .info("exception", ex));
                    CIM.Error error =
                            new CIM.Error(2000, "Protocol exceptions", ex);
                    DispatchQueue.main.async(new PostFailure(completion, error));
                }
            }
        });

        // Null is returned at once, before decoding has run, so a decoding failure only reaches
        // the completion and never this return value.
        return null;
    }
}
