/*
 * Pulls notification messages for one group through the PullGroupSysMsg call and hands the results
 * to a Completion. Each pull starts after a given sequence id and is capped at a count. The
 * constructor fixes every request parameter. getRequestBytes adds the current user, the app id,
 * the user tags and this instance's trace log id. onSuccess decodes the reply into the messages,
 * an optional max sequence id and the has-more flag, and onError forwards a channel-reported
 * failure.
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
import java.util.Set;

public class RPCPullNotificationMsgs implements Channel.RPC {
    public static final String TAG = "RPCPullNotificationMsgs";

    public interface Completion {
        void onSucceedPullingNotificationMsgs(@NonNull List<Pull.Msg> msgs, @Nullable Long maxSeqId, boolean hasMore);

        void onFailedPullingNotificationMsgs(@Nullable CIM.Error cimError);
    }

    /**
     * Each instance has its own flow. Its logId is both sent in the request and returned by
     * getLogId, so logs and the request can be matched.
     */
    private final Trace.Flow flow = new Trace.Flow();
    /**
     * True for the pull made at login. It sets the delivery-delay statistics flag in the request
     * to false.
     */
    private final boolean mIsLoginPull;
    private final long mGid;
    /**
     * Sent as the exclusive start, so only messages after this sequence id are asked for.
     */
    private final long mSeqId;
    private final int mCount;
    /**
     * Given to protobuf's addAllUserTags, which throws NullPointerException for a null collection
     * or a null element, so this must be a set of non-null strings.
     */
    private final Set<String> mUserTags;
    private final Completion mCompletion;

    RPCPullNotificationMsgs(boolean isLoginPull, long gid, long seqId, int count, Set<String> userTags, Completion completion) {
        mIsLoginPull = isLoginPull;
        mGid = gid;
        mSeqId = seqId;
        mCount = count;
        mUserTags = userTags;
        mCompletion = completion;
    }

    @Override
    public String functionName() {
        return "PullGroupSysMsg";
    }

    @Override
    public long getLogId() {
        return flow.logId;
    }

    @Override
    public byte[] getRequestBytes()
            throws InvalidMeException {
        Me me = CIM.me();
        if (me == null) {
            throw new InvalidMeException("me is null");
        }

        Pull.PullGroupSysMsgRequest request = Pull.PullGroupSysMsgRequest.newBuilder()
                .addAllUserTags(mUserTags)
                .setAppId(CIM.appId())
                .setSelfUid(me.getId())
                .setGroupId(mGid)
                .setLogId(flow.logId)
                .setExclusiveStartSeqId(mSeqId)
                .setLimit(mCount)
                .setStatisDeliveryDelay(!mIsLoginPull)
                .build();

        Log.d(TAG, flow.trace().info("req", request));
        return request.toByteArray();
    }

    @Override
    public void onError(@NonNull CIM.Error cimError) {
        Log.e(TAG, flow.trace(cimError));
        mCompletion.onFailedPullingNotificationMsgs(cimError);
    }

    @Override
    public CIM.Error onSuccess(@NonNull byte[] msgBytes)
            throws InvalidProtocolBufferException {

        Pull.PullGroupSysMsgResponse resp = Pull.PullGroupSysMsgResponse.newBuilder()
                .mergeFrom(msgBytes)
                .build();

        if (resp.getCode() == 0) {
            Log.d(TAG, flow.trace().info("count", resp.getMsgsCount()));
            List<Pull.Msg> msgs = resp.getMsgsList();
            // A max of 0 or below becomes null. For example, 0 becomes null and 57 stays 57, so
            // the completion can tell that no max was given.
            Long max = resp.getMaxSeqId() > 0 ? resp.getMaxSeqId() : null;
            // The list comes straight from the built protobuf message and cannot be modified. Copy
            // it before changing it.
            mCompletion.onSucceedPullingNotificationMsgs(msgs, max, resp.getHasMore());
            return null;

        } else {
            Log.w(TAG, flow.trace("Failed")
                            .info("count", resp.getMsgsCount())
                            .info("code", resp.getCode())
                            .info("desc", resp.getMsg())
            );
            // The same error object is passed to the completion and returned from onSuccess.
            CIM.Error cimError = new CIM.Error(resp.getCode(), resp.getMsg(), resp);
            mCompletion.onFailedPullingNotificationMsgs(cimError);
            return cimError;
        }
    }
}
