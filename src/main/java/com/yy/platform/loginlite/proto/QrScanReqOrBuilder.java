// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Read-only accessors shared by QrScanReq and its Builder, so fields can be read from either
 * without building.
 */
public interface QrScanReqOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * Tells an unset header apart from one holding default values, because getPrheader returns a
     * default instance, never null.
     */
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
