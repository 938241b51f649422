// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

public interface SmsRegisterRspOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    String getContext();

    com.google.protobuf.ByteString getContextBytes();

    int getErrcodeValue();

    ClientRegisterErr getErrcode();

    String getDescription();

    com.google.protobuf.ByteString getDescriptionBytes();

    String getDynVer();

    com.google.protobuf.ByteString getDynVerBytes();

    String getSessiondata();

    com.google.protobuf.ByteString getSessiondataBytes();

    boolean hasUserData();

    UserData getUserData();

    int getServerTime();

    String getExt();

    com.google.protobuf.ByteString getExtBytes();
}
