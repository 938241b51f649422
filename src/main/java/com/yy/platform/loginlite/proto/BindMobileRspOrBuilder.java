// Getters of BindMobileRsp shared by the message and its builder (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Read view shared by the bind-mobile answer and its builder.
 */
public interface BindMobileRspOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    String getContext();

    com.google.protobuf.ByteString getContextBytes();

    /**
     * getErrcodeValue keeps the raw number; getErrcode maps it to ClientRegisterErr, which names
     * only 0, so other numbers have no named constant.
     */
    int getErrcodeValue();

    ClientRegisterErr getErrcode();

    String getDescription();

    com.google.protobuf.ByteString getDescriptionBytes();

    String getDynVer();

    com.google.protobuf.ByteString getDynVerBytes();

    String getSessiondata();

    com.google.protobuf.ByteString getSessiondataBytes();

    int getServerTime();

    String getExt();

    com.google.protobuf.ByteString getExtBytes();
}
