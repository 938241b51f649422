// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

public interface UserDataOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    long getUid();

    String getCredit();

    com.google.protobuf.ByteString getCreditBytes();

    long getUno();
}
