// Getters of ProtoAntiCode shared by the message and its builder (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

public interface ProtoAntiCodeOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    String getBizName();

    com.google.protobuf.ByteString getBizNameBytes();

    String getAntiCode();

    com.google.protobuf.ByteString getAntiCodeBytes();
}
