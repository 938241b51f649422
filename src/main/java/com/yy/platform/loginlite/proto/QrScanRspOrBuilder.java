// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Read-only view of a scan response, shared by the message and its builder: context, description,
 * app info and ext as text or UTF-8 bytes, plus the error code as a raw number or an enum.
 */
public interface QrScanRspOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    String getContext();

    com.google.protobuf.ByteString getContextBytes();

    int getErrcodeValue();

    Errcode getErrcode();

    String getDescription();

    com.google.protobuf.ByteString getDescriptionBytes();

    String getAppinfo();

    com.google.protobuf.ByteString getAppinfoBytes();

    String getExt();

    com.google.protobuf.ByteString getExtBytes();
}
