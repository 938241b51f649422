/*
 * Sends the current user's tag set to the server through the SetUserTags call and reports success
 * or failure to a Completion. The completion is optional: a no-op one is used when none is given.
 * getRequestBytes builds the request from the tags, the current user, the app id and this
 * instance's trace log id. onSuccess maps code 0 to success and any other code to a CIM.Error.
 * onError forwards a channel-reported failure.
 */
package com.yy.cim._internals.mq;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.cim.CIM;
import com.yy.cim._internals.proto.User;
import com.yy.cim.channel.Channel;
import com.yy.cim.id.Me;
import com.yy.cim.shared.InvalidMeException;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.Set;

public class RPCSetUserTags implements Channel.RPC {
    public static final String TAG = "RPCSetUserTags";

    public interface Completion {
        void onSucceedReportingTags();
        void onFailedReportingTags(@Nullable CIM.Error cimError);
    }

    /**
     * Each instance has its own flow. Its logId is sent in the request and returned by getLogId.
     */
    private final Trace.Flow traceFlow = new Trace.Flow();

    /**
     * Passed to protobuf's addAllUserTags, which throws NullPointerException for a null set or a
     * null element.
     */
    private final Set<String> mUserTags;
    private final Completion mCompletion;

    /**
     * completion may be null. Swapping in the no-op completion lets onError and onSuccess call
     * mCompletion without a null check.
     */
    RPCSetUserTags(
            Set<String> userTags,
            Completion completion) {

        mUserTags = userTags;
        // A missing completion is replaced by one that ignores the result
        mCompletion = (completion != null ? completion : new Completion() {
            @Override
            public void onSucceedReportingTags() {
            }
            @Override
            public void onFailedReportingTags(@Nullable CIM.Error cimError) {
            }
        });
    }

    @Override
    public String functionName() {
        return "SetUserTags";
    }

    @Override
    public long getLogId() {
        return traceFlow.logId;
    }

    @Override
    public byte[] getRequestBytes()
            throws InvalidMeException {

        // The uid comes from the current user. With none, InvalidMeException is thrown and no
        // request is built.
        Me me = CIM.me();
        if (me == null) {
            throw new InvalidMeException("me is null");
        }

        User.SetUserTagsRequest request = User.SetUserTagsRequest.newBuilder()
                .addAllUserTags(mUserTags)
                .setAppId(CIM.appId())
                .setSelfUid(me.getId())
                .setLogId(traceFlow.logId)
                .build();

        Log.d(TAG, traceFlow.trace().info("req", request));
        return request.toByteArray();
    }

    @Override
    public void onError(@NonNull CIM.Error cimError) {
        Log.e(TAG, traceFlow.trace(cimError));
        mCompletion.onFailedReportingTags(cimError);
    }

    @Override
    public CIM.Error onSuccess(@NonNull byte[] message)
            throws InvalidProtocolBufferException {

        User.SetUserTagsResponse resp = User.SetUserTagsResponse.newBuilder()
                .mergeFrom(message)
                .build();

        // Only code 0 counts as success. null is returned as no error.
        if (resp.getCode() == 0) {
            Log.d(TAG, traceFlow.trace("Success"));
            mCompletion.onSucceedReportingTags();
            return null;
        } else {
            Log.w(TAG, traceFlow.trace("Failed")
                            .info("code", resp.getCode())
                            .info("desc", resp.getMsg())
            );
            // A non-zero code becomes an error holding the code, the message and the response. It
            // is both reported and returned.
            CIM.Error cimError = new CIM.Error(resp.getCode(), resp.getMsg(), resp);
            mCompletion.onFailedReportingTags(cimError);
            return cimError;
        }
    }
}
