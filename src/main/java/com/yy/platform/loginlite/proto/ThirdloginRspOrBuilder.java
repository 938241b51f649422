// Getters of ThirdloginRsp shared by the message and its builder (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

public interface ThirdloginRspOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    int getVersion();

    String getContext();

    com.google.protobuf.ByteString getContextBytes();

    String getRescode();

    com.google.protobuf.ByteString getRescodeBytes();

    String getMessage();

    com.google.protobuf.ByteString getMessageBytes();

    String getData();

    com.google.protobuf.ByteString getDataBytes();
}
