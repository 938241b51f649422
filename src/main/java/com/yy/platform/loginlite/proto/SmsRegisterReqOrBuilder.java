// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Read-only accessor view of the SMS registration request, shared by the message and its builder.
 * Each string field has a String getter and a ByteString getter for its UTF-8 bytes.
 */
public interface SmsRegisterReqOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * Only the two message-typed fields, header and anticode, have has* methods. For string
     * fields, an unset value and an empty string look the same.
     */
    boolean hasPrheader();

    ProtoHeader getPrheader();

    String getContext();

    com.google.protobuf.ByteString getContextBytes();

    String getSessiondata();

    com.google.protobuf.ByteString getSessiondataBytes();

    String getDynCode();

    com.google.protobuf.ByteString getDynCodeBytes();

    String getUser();

    com.google.protobuf.ByteString getUserBytes();

    String getSmscode();

    com.google.protobuf.ByteString getSmscodeBytes();

    String getPwd();

    com.google.protobuf.ByteString getPwdBytes();

    boolean hasAnticode();

    ProtoAntiCode getAnticode();

    String getExt();

    com.google.protobuf.ByteString getExtBytes();
}
