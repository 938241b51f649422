/*
 * Asks the server for the highest sequence id the current user has acquired, using the
 * GetMaxAcquiredSeqID call, and reports the result to a Completion. getRequestBytes builds the
 * request from the current user, the app id and this instance's trace log id. onSuccess decodes
 * the reply and turns its code into either a sequence id or a CIM.Error. onError forwards a
 * channel-reported failure the same way, so the Completion is the only place callers see the
 * outcome.
 */
package com.yy.cim._internals.mq;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.cim.CIM;
import com.yy.cim._internals.proto.Im;
import com.yy.cim._internals.proto.User;
import com.yy.cim.channel.Channel;
import com.yy.cim.id.Me;
import com.yy.cim.shared.InvalidMeException;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

public class RPCFetchPersonalSeqId implements Channel.RPC  {
    public static final String TAG = "RPCFetchPersonalSeqId";

    /**
     * onSuccess reports a value for codes 0 and 2004. Any other code, or an error passed to
     * onError, is reported through the failure method.
     */
    public interface Completion {
        void onSucceedFetchingPersonalSeqId(long maxSeqId);
        void onFailedFetchingPersonalSeqId(@Nullable CIM.Error cimError);
    }

    /**
     * Created once per RPC instance. Its logId goes into the request and is returned by getLogId,
     * so local log lines and the server request share one id.
     */
    private final Trace.Flow flow = new Trace.Flow();
    private final Completion mCompletion;

    RPCFetchPersonalSeqId(Completion completion) {
        mCompletion = completion;
    }

    @Override
    public String functionName() {
        return "GetMaxAcquiredSeqID";
    }

    @Override
    public long getLogId() {
        return flow.logId;
    }

    @Override
    public byte[] getRequestBytes() throws InvalidMeException {
        // Without a current user there is no uid to send, so the request is not built and
        // InvalidMeException is thrown instead.
        Me me = CIM.me();
        if (me == null) {
            throw new InvalidMeException("me is null");
        }

        User.GetMaxAcquiredSeqIDRequest req = User
                .GetMaxAcquiredSeqIDRequest.newBuilder()
                .setAppId(CIM.appId())
                .setSelfUid(me.getId())
                .setLogId(flow.logId)
                .build();

        Log.d(TAG, flow.trace().info("req", req));
        return req.toByteArray();
    }

    @Override
    public void onError(@NonNull CIM.Error cimError) {
        Log.e(TAG, flow.trace().info("error", cimError));
        mCompletion.onFailedFetchingPersonalSeqId(cimError);
    }

    @Override
    public CIM.Error onSuccess(@NonNull byte[] message)
            throws InvalidProtocolBufferException {

        User.GetMaxAcquiredSeqIDResponse resp = User
                .GetMaxAcquiredSeqIDResponse.newBuilder()
                .mergeFrom(message)
                .build();

        // Im.Code.forNumber returns null for a code not in the enum, so an unknown code is logged
        // as null here.
        Log.i(TAG, "onSuccess:srvCode=" + Im.Code.forNumber(resp.getCode()) +
                ",srvDesc=" + resp.getMsg() +
                ", seqId=" + resp.getSeqId() +
                ", logId=" + resp.getLogId()
        );

        // Code 0 is success: the server's seqId is passed on unchanged, and null is returned to
        // mean no error.
        if (resp.getCode() == 0) {
            Log.d(TAG, flow.trace().info("seqId", resp.getSeqId()));
            mCompletion.onSucceedFetchingPersonalSeqId(resp.getSeqId());
            return null;
        } else if (resp.getCode() == 2004) {
            // The server has no seqId stored for this user yet
            Log.w(TAG, flow.trace("No seqId reported yet!"));
            // Reported as success with 0 rather than as a failure, so the caller proceeds as if
            // starting from sequence 0.
            mCompletion.onSucceedFetchingPersonalSeqId(0);
            return null;
        } else {
            Log.e(TAG, flow.trace("Unknown CIM failure")
                            .info("seqId", resp.getSeqId())
                            .info("code", resp.getCode())
                            .info("desc", resp.getMsg())
            );
            // The error carries the code, the message and the whole response. It is both given to
            // the completion and returned to the caller of onSuccess.
            CIM.Error cimError = new CIM.Error(resp.getCode(), resp.getMsg(), resp);
            mCompletion.onFailedFetchingPersonalSeqId(cimError);
            return cimError;
        }
    }
}
