// Getters of CreditLoginRsp shared by the message and its builder (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Read view shared by the credit-login answer and its builder.
 */
public interface CreditLoginRspOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    String getContext();

    com.google.protobuf.ByteString getContextBytes();

    String getDescription();

    com.google.protobuf.ByteString getDescriptionBytes();

    String getDynVer();

    com.google.protobuf.ByteString getDynVerBytes();

    /**
     * getErrcode maps the number to SUCCESS, NEXT_VER or VCODE_ERR; getErrcodeValue keeps the raw
     * number even when Errcode has no name for it.
     */
    Errcode getErrcode();

    int getErrcodeValue();

    String getExt();

    com.google.protobuf.ByteString getExtBytes();

    int getServerTime();

    String getSessiondata();

    com.google.protobuf.ByteString getSessiondataBytes();

    String getUrl();

    com.google.protobuf.ByteString getUrlBytes();

    UserData getUserData();

    /**
     * Tells whether user data came back at all.
     */
    boolean hasUserData();
}
