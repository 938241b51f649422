/*
 * Stores a sequence id on the server as the current user's max acquired id, using the
 * SetMaxAcquiredSeqID call, and reports to a Completion whether that worked. getRequestBytes
 * builds the request from the current user, the app id, this instance's trace log id and the id
 * given to the constructor. onSuccess treats code 0 as success and any other code as a CIM.Error.
 * onError forwards a channel-reported failure.
 */
package com.yy.cim._internals.mq;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.cim.CIM;
import com.yy.cim._internals.proto.User;
import com.yy.cim.channel.Channel;
import com.yy.cim.shared.InvalidMeException;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

public class RPCReportPersonalSeqId implements Channel.RPC {
    public static final String TAG = "RPCReportPersonalSeqId";

    public interface Completion {
        void onSucceedReportPersonalSeqId();
        void onFailedReportPersonalSeqId(@Nullable CIM.Error cimError);
    }

    /**
     * Each instance has its own flow, whose logId is sent in the request and returned by getLogId.
     */
    private final Trace.Flow flow = new Trace.Flow();
    /**
     * The sequence id to store. It is sent as given, without any check on its value.
     */
    private final long mReportSeqId;
    private final Completion mCompletion;

    RPCReportPersonalSeqId(long reportSeqId, Completion completion) {
        mCompletion = completion;
        mReportSeqId = reportSeqId;
    }

    @Override
    public String functionName() {
        return "SetMaxAcquiredSeqID";
    }

    @Override
    public long getLogId() {
        return flow.logId;
    }

    @Override
    public byte[] getRequestBytes()
            throws InvalidMeException {

        // The request needs the current user's uid, so it is refused with InvalidMeException when
        // there is none.
        if (CIM.me() == null) {
            throw new InvalidMeException("me is null");
        }

        User.SetMaxAcquiredSeqIDRequest req = User
                .SetMaxAcquiredSeqIDRequest.newBuilder()
                .setAppId(CIM.appId())
                .setSelfUid(CIM.me().getId())
                .setLogId(flow.logId)
                .setSeqId(mReportSeqId)
                .build();

        Log.d(TAG, flow.trace().info("req", req));
        return req.toByteArray();
    }

    @Override
    public void onError(@NonNull CIM.Error cimError) {
        Log.e(TAG, flow.trace(cimError));
        mCompletion.onFailedReportPersonalSeqId(cimError);
    }

    @Override
    public CIM.Error onSuccess(@NonNull byte[] message)
            throws InvalidProtocolBufferException {

        User.SetMaxAcquiredSeqIDResponse resp = User
                .SetMaxAcquiredSeqIDResponse.newBuilder()
                .mergeFrom(message)
                .build();

        // Code 0 means the id was stored, and null is returned as no error.
        if (resp.getCode() == 0) {
            Log.d(TAG, flow.trace("Succeed"));
            mCompletion.onSucceedReportPersonalSeqId();
            return null;
        } else {
            Log.w(TAG, flow.trace().info("code", resp.getCode()).info("desc", resp.getMsg()));
            // A non-zero code becomes an error holding the code, the message and the response. It
            // is given to the completion and returned.
            CIM.Error cimError = new CIM.Error(resp.getCode(), resp.getMsg(), resp);
            mCompletion.onFailedReportPersonalSeqId(cimError);
            return cimError;
        }
    }
}
