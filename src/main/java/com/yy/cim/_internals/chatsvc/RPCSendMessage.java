/*
 * Builds and handles the RPC that sends one chat message. The receiver's type picks a one-to-one
 * or a group function name. getRequestBytes packs sender, receiver, uuid, extension, optional push
 * content and the codec-encoded body into a ChatRequest, and the reply's code decides which
 * Completion callback fires. One Trace.Flow is created per instance, so the log id returned by
 * getLogId is the same one stamped into the request and written in every trace line of this send.
 */
package com.yy.cim._internals.chatsvc;

import android.support.annotation.NonNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.cim.CIM;
import com.yy.cim._internals.proto.Chat;
import com.yy.cim._internals.proto.Im;
import com.yy.cim.channel.Channel;
import com.yy.cim.id.Group;
import com.yy.cim.id.User;
import com.yy.cim.services.chat.ChatMessage;
import com.yy.cim.shared.InvalidEncodeException;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import junit.framework.Assert;

public class RPCSendMessage implements Channel.RPC{
    public static final String TAG = "SendMsg";

    private final ChatMessage mMessage;
    private final Completion mCompletion;
    private final Trace.Flow flow = new Trace.Flow();

    /**
     * 消息发送结果回调
     */
    public interface Completion {
        void onMessageSendingSucceed();
        void onMessageSendingFailed(@NonNull CIM.Error error);
    }

    RPCSendMessage(ChatMessage message, Completion completion) {
        this.mMessage = message;
        this.mCompletion = completion;
    }

    /**
     * 根据接收者类型选择单聊或群聊接口
     */
    @Override
    public String functionName() {

        if (mMessage.getReceiver() instanceof User) {

            return "P2PChat";
        }
        else if (mMessage.getReceiver() instanceof Group) {

            return "GroupChat";
        }
        else {

            // Assert.fail throws, so a receiver that is neither a User nor a Group ends the call
            // here rather than reaching the null return.
            Assert.fail("不支持的消息Receiver类型: " + mMessage.getReceiver());
            return null;
        }
    }

    @Override
    public long getLogId() {

        return flow.logId;
    }

    @Override
    public byte[] getRequestBytes() throws InvalidEncodeException {

        Im.OsPushMsg pushExtend = null;

        // Push content is optional; when it is absent the request carries no OsPushMsg at all.
        if (mMessage.getPushContent() != null) {

            pushExtend = Im.OsPushMsg.newBuilder()
                    .setTitle(mMessage.getPushContent().getTitle())
                    .setChatContent(mMessage.getPushContent().getContent())
                    .setPayload(ByteString.copyFrom(mMessage.getPushContent().getPayload()))
                    .setIcon(mMessage.getPushContent().getAvatar())
                    .build();
        }

        Chat.ChatRequest.Builder builder = Chat.ChatRequest.newBuilder();

        if (pushExtend != null) {

            builder.setOsPushMsg(pushExtend);
        }

        // Generated protobuf setters reject null, so a missing extension is sent as an empty
        // string.
        String ext = mMessage.getExtension() == null? "" : mMessage.getExtension();

        builder
                .setAppId(CIM.appId())
                .setSenderId(mMessage.getSender().getId())
                .setReceiverId(mMessage.getReceiver().getId())
                .setUuid(mMessage.getUuid())
                .setExtension(ext)
                .setLogId(flow.logId)   // log id
        ;

        // 消息体
        byte[] msgBytes = ChatMessage.sharedCodecs.encode(mMessage);
        Integer msgType = ChatMessage.sharedCodecs.getDataType(mMessage);

        // A null body or an unknown data type from the shared codecs aborts the send before the
        // body is set, and the caller gets InvalidEncodeException instead of request bytes.
        if (msgBytes == null || msgType == null) {

            throw new InvalidEncodeException("message encode exception");
        }

        builder
                .setMsgType(msgType)    //编码后的消息body类型
                .setContent(ByteString.copyFrom(msgBytes))   //编码后的消息body
        ;
        
        Chat.ChatRequest request = builder.build();
        Log.d(TAG, flow.trace().info("req", request));

        return request.toByteArray();
    }

    @Override
    public void onError(@NonNull CIM.Error error) {
        Log.e(TAG, flow.trace(error));
        // Transport errors go straight to the completion; no retry happens here.
        mCompletion.onMessageSendingFailed(error);
    }

    @Override
    public CIM.Error onSuccess(@NonNull byte[] data) throws InvalidProtocolBufferException {

        Chat.ChatResponse response = Chat.ChatResponse.newBuilder().mergeFrom(data).build();

        // Code 0 is the only success. Any other code becomes a CIM.Error that both goes to the
        // completion and is returned to the caller.
        if (response.getCode() == 0) {

            Log.d(TAG, flow.trace("Succeed"));
            mCompletion.onMessageSendingSucceed();
            return null;
        }
        else {

            Log.w(TAG, flow.trace("Failed")
                    .info("uuid", mMessage.getUuid())
                    .info("code", response.getCode())
                    .info("desc", response.getMsg()));

            CIM.Error error = new CIM.Error(response.getCode(), response.getMsg(), response);
            mCompletion.onMessageSendingFailed(error);
            return error;
        }
    }
}
