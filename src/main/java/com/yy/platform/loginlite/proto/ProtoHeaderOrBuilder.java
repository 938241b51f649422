// Getters of ProtoHeader shared by the message and its builder (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Declares read access to twelve string fields, shared by ProtoHeader and its builder. Each field
 * comes as a String getter paired with a ByteString getter for its UTF-8 bytes, so callers can
 * take text or raw form. None has a has-method, so through this interface a field's presence
 * cannot be told apart from an empty value.
 */
public interface ProtoHeaderOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    String getInfVer();

    com.google.protobuf.ByteString getInfVerBytes();

    String getAppId();

    com.google.protobuf.ByteString getAppIdBytes();

    String getSys();

    com.google.protobuf.ByteString getSysBytes();

    String getSysVer();

    com.google.protobuf.ByteString getSysVerBytes();

    String getAppVer();

    com.google.protobuf.ByteString getAppVerBytes();

    String getDeviceId();

    com.google.protobuf.ByteString getDeviceIdBytes();

    String getMac();

    com.google.protobuf.ByteString getMacBytes();

    String getImei();

    com.google.protobuf.ByteString getImeiBytes();

    String getSimNum();

    com.google.protobuf.ByteString getSimNumBytes();

    String getRegion();

    com.google.protobuf.ByteString getRegionBytes();

    String getExt();

    com.google.protobuf.ByteString getExtBytes();

    String getClientip();

    com.google.protobuf.ByteString getClientipBytes();
}
