/*
 * Pulls the current user's personal messages through the PullMsg call and hands them to a
 * Completion. Each pull starts after a sequence id and is limited to a count. getRequestBytes
 * combines the constructor's values with the current user, the app id and this instance's trace
 * log id. onSuccess turns a code-0 reply into the message list, an optional max sequence id and
 * the has-more flag, and turns any other code into a CIM.Error. onError forwards a
 * channel-reported failure to the same Completion.
 */
package com.yy.cim._internals.mq;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.cim.CIM;
import com.yy.cim._internals.proto.Pull;
import com.yy.cim.channel.Channel;
import com.yy.cim.id.Me;
import com.yy.cim.shared.InvalidMeException;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.List;

public class RPCPullPersonalMsgs implements Channel.RPC {
    public static final String TAG = "RPCPullPersonalMsgs";

    public interface Completion {
        void onSucceedPullingPersonalMsgs(@NonNull List<Pull.Msg> msgs, @Nullable Long maxSeqId, boolean hasMore);
        void onFailedPullingPersonalMsgs(@Nullable CIM.Error cimError);
    }

    private final Trace.Flow flow = new Trace.Flow();
    /**
     * True for the pull made at login. It makes the request send false for the delivery-delay
     * statistics flag.
     */
    private final boolean mIsLoginPull;
    private final int mCount;
    private final Completion mCompletion;
    /**
     * Sent as the exclusive start, so the server is asked only for messages after it.
     */
    private final long mStartSeqId;

    RPCPullPersonalMsgs(boolean isLoginPull, long startSeqId, int count, Completion completion) {
        mIsLoginPull = isLoginPull;
        mCount = count;
        mCompletion = completion;
        mStartSeqId = startSeqId;
    }

    @Override
    public String functionName() {
        return "PullMsg";
    }

    @Override
    public long getLogId() {
        return flow.logId;
    }

    @Override
    public byte[] getRequestBytes() throws InvalidMeException {
        // A current user is needed for the uid. Without one, InvalidMeException is thrown and no
        // request is built.
        Me me = CIM.me();
        if (me == null) {
            throw new InvalidMeException("me is null");
        }

        Pull.PullMsgRequest req = Pull.PullMsgRequest.newBuilder()
                .setAppId(CIM.appId())
                .setSelfUid(me.getId())
                .setLogId(flow.logId)
                .setExclusiveStartSeqId(mStartSeqId)
                .setLimit(mCount)
                .setStatisDeliveryDelay(!mIsLoginPull)
                .build();

        Log.d(TAG, flow.trace().info("req", req));
        return req.toByteArray();
    }

    @Override
    public void onError(@NonNull CIM.Error cimError) {
        Log.e(TAG, flow.trace(cimError));
        mCompletion.onFailedPullingPersonalMsgs(cimError);
    }

    @Override
    public CIM.Error onSuccess(@NonNull byte[] msgBytes)
            throws InvalidProtocolBufferException {

        Pull.PullMsgResponse resp = Pull.PullMsgResponse.newBuilder()
                .mergeFrom(msgBytes)
                .build();

        // Only code 0 counts as success. Every other code goes to the failure branch below.
        if (resp.getCode() == 0) {
            Log.d(TAG, flow.trace()
                            .info("size", resp.getMsgsCount())
                            .info("hasMore", resp.getHasMore())
                            .info("maxSeqId", resp.getMaxSeqId())
            );
            // The long is boxed so null can stand for no max. Only exactly 0 becomes null. For
            // example, 0 becomes null and 120 stays 120.
            Long maxSeqId = resp.getMaxSeqId();
            maxSeqId = (maxSeqId == 0 ? null : maxSeqId);
            mCompletion.onSucceedPullingPersonalMsgs(resp.getMsgsList(), maxSeqId, resp.getHasMore());
            return null;

        } else {
            Log.w(TAG, flow.trace()
                            .info("size", resp.getMsgsCount())
                            .info("code", resp.getCode())
                            .info("desc", resp.getMsg())
            );
            // The error wraps the code, the message and the response. It goes to the completion
            // and is also returned.
            CIM.Error cimError = new CIM.Error(resp.getCode(), resp.getMsg(), resp);
            mCompletion.onFailedPullingPersonalMsgs(cimError);
            return cimError;
        }
    }
}
