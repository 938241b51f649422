/*
 * Sends channel protocol requests through IgameService and handles their replies.
 * requestCommonInfo asks for common channel attributes and, when the reply is an Attributes with
 * result 0 and a non-empty system notice, posts that notice as a RoomTextMessage through
 * SlyRegistry. requestChannelModel sends a Login-typed request with a channel id and password
 * through sendChannelRequest, which hands it to editChannelPassword. For both requests a failure
 * is only logged.
 */
package com.fentezo.hagotv.common.channel.helper;

import android.text.TextUtils;

import com.dorvarex.hamo.livingroom.event.RoomTextMessage;
import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.model.IgameService;
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;

public class ChannelModelHelper {

    public static void requestCommonInfo() {
        IgameService.getCommonInfo(new ProtocolService.CallBack() {
            @Override
            public MessageNano get() {
                // The service asks the callback for the request body, here an empty Attributes
                // message.
                return newRequest();
            }

            @Override
            public void onMessageSuccess(MessageResponse response) {
                if (response != null) {
                    // A result of 0 counts as success; the cast assumes the reply message is a
                    // Channel.Attributes.
                    if (response.getMessage() != null && ((Channel.Attributes) response.getMessage()).result == 0) {
                        Map<String, String> callBackData = ((Channel.Attributes) response.getMessage()).data;
                        if (callBackData != null) {
                            String noticeMessage = callBackData.get(IgameService.SYSTEM_NOTICE);
                            // Null or empty notices are skipped, so no blank room message is
                            // posted.
                            if (!TextUtils.isEmpty(noticeMessage)) {
                                SlyRegistry.sendMessage(new RoomTextMessage(noticeMessage));
                            }
                        }
                    }

                }
            }

            @Override
            public void onMessageFail(ServiceFailResult failResult, Exception exception) {
                KLog.log("ChannelModelHepler", "requestCommonInfo fail %s", exception);
            }

            public Channel.Attributes newRequest() {
                return new Channel.Attributes();
            }
        });
    }

    public static void requestChannelModel(long channelId, String password) {
        sendChannelRequest(channelId, password, new ProtocolService.CallBack() {
            @NotNull
            @Override
            public MessageNano get() {
                // The request body is an empty Login message built by newRequest.
                return newRequest();
            }

            @Override
            public void onMessageSuccess(MessageResponse response) {
                KLog.log("ChannelModelHepler", "onMessageSuccess ");
            }

            @Override
            public void onMessageFail(ServiceFailResult failResult, Exception exception) {
                // Reads the code from failResult, so this handler expects failResult to be
                // non-null.
                KLog.log("ChannelModelHepler", "onMessageFail errorCode = " + failResult.getCode());
            }

            @NotNull
            public Channel.Login newRequest() {
                return new Channel.Login();
            }
        });
    }

    /**
     * Passes its arguments through to editChannelPassword unchanged.
     */
    public static void sendChannelRequest(long channelId, String password, ProtocolService.CallBack<Channel.Login> callBack) {
        IgameService.editChannelPassword(channelId, password, callBack);
    }
}
