// Getters of PwdLoginRsp shared by the message and its builder (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Declares read access to PwdLoginRsp's fields, shared by the message and its builder. Strings
 * come in String and UTF-8 ByteString form. The error code is offered both as a raw number and as
 * Errcode. Two fields are plain ints, and the nested UserData has a has-check.
 */
public interface PwdLoginRspOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    String getContext();

    com.google.protobuf.ByteString getContextBytes();

    int getErrcodeValue();

    Errcode getErrcode();

    String getDescription();

    com.google.protobuf.ByteString getDescriptionBytes();

    String getDynVer();

    com.google.protobuf.ByteString getDynVerBytes();

    String getSessiondata();

    com.google.protobuf.ByteString getSessiondataBytes();

    String getUrl();

    com.google.protobuf.ByteString getUrlBytes();

    boolean hasUserData();

    UserData getUserData();

    int getServerTime();

    int getStrategy();

    String getExt();

    com.google.protobuf.ByteString getExtBytes();
}
