// Getters of ThirdloginReq shared by the message and its builder (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

public interface ThirdloginReqOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    int getVersion();

    String getContext();

    com.google.protobuf.ByteString getContextBytes();

    String getAppid();

    com.google.protobuf.ByteString getAppidBytes();

    String getChannel();

    com.google.protobuf.ByteString getChannelBytes();

    String getToken();

    com.google.protobuf.ByteString getTokenBytes();

    int getTokenType();

    String getOpenid();

    com.google.protobuf.ByteString getOpenidBytes();

    String getAuthUrl();

    com.google.protobuf.ByteString getAuthUrlBytes();

    String getClientIP();

    com.google.protobuf.ByteString getClientIPBytes();

    String getDeviceid();

    com.google.protobuf.ByteString getDeviceidBytes();

    String getClientSys();

    com.google.protobuf.ByteString getClientSysBytes();

    String getExtInfo();

    com.google.protobuf.ByteString getExtInfoBytes();

    String getRegion();

    com.google.protobuf.ByteString getRegionBytes();

    String getBizName();

    com.google.protobuf.ByteString getBizNameBytes();

    String getAntiCode();

    com.google.protobuf.ByteString getAntiCodeBytes();
}
