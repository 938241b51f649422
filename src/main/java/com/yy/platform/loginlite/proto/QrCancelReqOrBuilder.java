// Getters of QrCancelReq shared by the message and its builder (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Declares read access shared by QrCancelReq and its builder. It offers has-checks and getters for
 * the nested ProtoHeader and ProtoAntiCode, and String plus UTF-8 ByteString getters for four
 * string fields.
 */
public interface QrCancelReqOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    boolean hasPrheader();

    ProtoHeader getPrheader();

    boolean hasPranticode();

    ProtoAntiCode getPranticode();

    String getContext();

    com.google.protobuf.ByteString getContextBytes();

    String getUser();

    com.google.protobuf.ByteString getUserBytes();

    String getQrcodeId();

    com.google.protobuf.ByteString getQrcodeIdBytes();

    String getExt();

    com.google.protobuf.ByteString getExtBytes();
}
