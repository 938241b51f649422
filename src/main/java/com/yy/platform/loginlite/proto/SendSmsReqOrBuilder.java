// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Read-only view shared by the SendSmsReq message and its builder. hasPrheader and hasAnticode
 * tell whether a nested message is actually set. Each string field has two getters: one returns a
 * String and one returns its UTF-8 ByteString.
 */
public interface SendSmsReqOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    boolean hasPrheader();

    ProtoHeader getPrheader();

    String getContext();

    com.google.protobuf.ByteString getContextBytes();

    String getSessiondata();

    com.google.protobuf.ByteString getSessiondataBytes();

    String getDynCode();

    com.google.protobuf.ByteString getDynCodeBytes();

    String getPhone();

    com.google.protobuf.ByteString getPhoneBytes();

    String getSmsType();

    com.google.protobuf.ByteString getSmsTypeBytes();

    String getCodeLength();

    com.google.protobuf.ByteString getCodeLengthBytes();

    boolean hasAnticode();

    ProtoAntiCode getAnticode();

    String getExt();

    com.google.protobuf.ByteString getExtBytes();
}
