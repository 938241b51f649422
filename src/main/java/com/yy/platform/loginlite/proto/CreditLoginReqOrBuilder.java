// Getters of CreditLoginReq shared by the message and its builder (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Read view shared by the credit-login request and its builder.
 */
public interface CreditLoginReqOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * String getters read as empty when the field is unset; each Bytes getter returns the same
     * text as UTF-8.
     */
    String getContext();

    com.google.protobuf.ByteString getContextBytes();

    String getCredit();

    com.google.protobuf.ByteString getCreditBytes();

    String getDynCode();

    com.google.protobuf.ByteString getDynCodeBytes();

    String getExt();

    com.google.protobuf.ByteString getExtBytes();

    ProtoAntiCode getPranticode();

    ProtoHeader getPrheader();

    String getSessiondata();

    com.google.protobuf.ByteString getSessiondataBytes();

    String getUser();

    com.google.protobuf.ByteString getUserBytes();

    /**
     * These two has-checks tell whether the anticode and header sub-messages were set.
     */
    boolean hasPranticode();

    boolean hasPrheader();
}
