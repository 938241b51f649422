// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Read-only view of the SMS login request that a message and its builder both offer, so code can
 * read fields from either one; each string field comes both as a Java String and as its UTF-8
 * bytes, and the two nested messages have has-methods that report presence.
 */
public interface SmsLoginReqOrBuilder extends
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

    String getSmscode();

    com.google.protobuf.ByteString getSmscodeBytes();

    String getOtp();

    com.google.protobuf.ByteString getOtpBytes();

    boolean hasAnticode();

    ProtoAntiCode getAnticode();

    String getExt();

    com.google.protobuf.ByteString getExtBytes();
}
