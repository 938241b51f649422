// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * An immutable request message with two nested messages (header at field 1, anti-code at field 2)
 * and four UTF-8 string fields (fields 3 to 6). Every change goes through Builder, which edits a
 * private instance through the private setters below, so a message never changes after it has been
 * built.
 */
public final class QrScanReq extends
        com.google.protobuf.GeneratedMessageLite<QrScanReq, QrScanReq.Builder> implements
        QrScanReqOrBuilder {
    /**
     * The strings start as empty, not null. writeTo, getSerializedSize and VISIT call isEmpty() on
     * them without a null check, so every string field must stay non-null for the life of the
     * object.
     */
    private QrScanReq() {
        context_ = "";
        user_ = "";
        qrcodeId_ = "";
        ext_ = "";
    }
    public static final int PRHEADER_FIELD_NUMBER = 1;
    /**
     * Null means unset. hasPrheader tests for null, while getPrheader substitutes ProtoHeader's
     * default instance, so readers never receive null.
     */
    private ProtoHeader prheader_;
    public boolean hasPrheader() {
        return prheader_ != null;
    }
    public ProtoHeader getPrheader() {
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }
    /**
     * Called from Builder after copyOnWrite. Null is rejected so that null keeps its single
     * meaning of unset; use clearPrheader to unset the field.
     */
    private void setPrheader(ProtoHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;
    }
    /**
     * Stores a message built from the builder at this moment, so later edits to that builder do
     * not reach this field.
     */
    private void setPrheader(ProtoHeader.Builder builderForValue) {
        prheader_ = builderForValue.build();
    }
    /**
     * Back to null, so writeTo and getSerializedSize omit field 1 again and hasPrheader returns
     * false.
     */
    private void clearPrheader() {
        prheader_ = null;
    }
    public static final int PRANTICODE_FIELD_NUMBER = 2;
    /**
     * Same rules as prheader_: null means unset, and getPranticode returns ProtoAntiCode's default
     * instance instead of null.
     */
    private ProtoAntiCode pranticode_;
    public boolean hasPranticode() {
        return pranticode_ != null;
    }
    public ProtoAntiCode getPranticode() {
        return pranticode_ == null ? ProtoAntiCode.getDefaultInstance() : pranticode_;
    }
    private void setPranticode(ProtoAntiCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pranticode_ = value;
    }
    private void setPranticode(ProtoAntiCode.Builder builderForValue) {
        pranticode_ = builderForValue.build();
    }
    private void clearPranticode() {
        pranticode_ = null;
    }
    public static final int CONTEXT_FIELD_NUMBER = 3;
    /**
     * Never null. The empty string is both the default and the unset state, so setting "" and
     * clearing the field give the same wire bytes (none).
     */
    private String context_;
    public String getContext() {
        return context_;
    }
    public com.google.protobuf.ByteString getContextBytes() {
        // Encodes to UTF-8 on every call; no byte form is cached.
        return com.google.protobuf.ByteString.copyFromUtf8(context_);
    }
    private void setContext(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        context_ = value;
    }
    private void clearContext() {
        // Takes the value from the default instance, whose constructor set it to the empty string.
        context_ = getDefaultInstance().getContext();
    }
    /**
     * The bytes are checked as valid UTF-8 before decoding, and invalid input is rejected. As a
     * result the field only ever holds text that round-trips to the same bytes.
     */
    private void setContextBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();
    }
    public static final int USER_FIELD_NUMBER = 4;
    /**
     * Same rules as context_: never null, and empty means unset. It is carried at field number 4.
     */
    private String user_;
    public String getUser() {
        return user_;
    }
    public com.google.protobuf.ByteString getUserBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(user_);
    }
    private void setUser(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        user_ = value;
    }
    private void clearUser() {
        user_ = getDefaultInstance().getUser();
    }
    private void setUserBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        user_ = value.toStringUtf8();
    }
    public static final int QRCODE_ID_FIELD_NUMBER = 5;
    /**
     * Same rules as context_, carried at field number 5.
     */
    private String qrcodeId_;
    public String getQrcodeId() {
        return qrcodeId_;
    }
    public com.google.protobuf.ByteString getQrcodeIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(qrcodeId_);
    }
    private void setQrcodeId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        qrcodeId_ = value;
    }
    private void clearQrcodeId() {
        qrcodeId_ = getDefaultInstance().getQrcodeId();
    }
    private void setQrcodeIdBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        qrcodeId_ = value.toStringUtf8();
    }
    public static final int EXT_FIELD_NUMBER = 6;
    /**
     * Same rules as context_, carried at field number 6.
     */
    private String ext_;
    public String getExt() {
        return ext_;
    }
    public com.google.protobuf.ByteString getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }
    private void setExt(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ext_ = value;
    }
    private void clearExt() {
        ext_ = getDefaultInstance().getExt();
    }
    private void setExtBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        ext_ = value.toStringUtf8();
    }

    /**
     * Writes the fields in ascending field-number order and skips any field at its default (a null
     * message or an empty string), so an all-default message serializes to zero bytes. For
     * example, with only user_ = "a" the output is tag 34 (field 4 shifted left 3, plus wire type
     * 2), length 1, then the byte 'a': three bytes in all.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
        if (prheader_ != null) {
            output.writeMessage(1, getPrheader());
        }
        if (pranticode_ != null) {
            output.writeMessage(2, getPranticode());
        }
        if (!context_.isEmpty()) {
            output.writeString(3, getContext());
        }
        if (!user_.isEmpty()) {
            output.writeString(4, getUser());
        }
        if (!qrcodeId_.isEmpty()) {
            output.writeString(5, getQrcodeId());
        }
        if (!ext_.isEmpty()) {
            output.writeString(6, getExt());
        }
    }

    /**
     * The result is cached in memoizedSerializedSize, where -1 means not yet computed. The skip
     * rules here must match writeTo exactly, or the reported size would disagree with the bytes
     * written. For the user_ = "a" example, the size is 1 tag byte + 1 length byte + 1 data byte =
     * 3.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (prheader_ != null) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(1, getPrheader());
        }
        if (pranticode_ != null) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(2, getPranticode());
        }
        if (!context_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(3, getContext());
        }
        if (!user_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(4, getUser());
        }
        if (!qrcodeId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(5, getQrcodeId());
        }
        if (!ext_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(6, getExt());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each overload parses into a new instance taken from DEFAULT_INSTANCE. Malformed input raises
     * InvalidProtocolBufferException, and the InputStream overload can also raise IOException.
     */
    public static QrScanReq parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    public static QrScanReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    public static QrScanReq parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
    }

    /**
     * Starts from the all-default instance.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * After copying the default instance, mergeFrom copies in every non-default field of
     * prototype.
     */
    public static Builder newBuilder(QrScanReq prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps a mutable instance. Getters read it directly, and each mutator calls copyOnWrite first
     * so that a message already returned by build() is not altered by later edits.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                QrScanReq, Builder> implements
            QrScanReqOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public boolean hasPrheader() {
            return instance.hasPrheader();
        }

        public ProtoHeader getPrheader() {
            return instance.getPrheader();
        }
        /**
         * Returns this so calls can be chained. A null value fails in the instance setter with
         * NullPointerException.
         */
        public Builder setPrheader(ProtoHeader value) {
            copyOnWrite();
            instance.setPrheader(value);
            return this;
        }
        public Builder setPrheader(ProtoHeader.Builder builderForValue) {
            copyOnWrite();
            instance.setPrheader(builderForValue);
            return this;
        }
        public Builder clearPrheader() {
            copyOnWrite();
            instance.clearPrheader();
            return this;
        }

        public boolean hasPranticode() {
            return instance.hasPranticode();
        }

        public ProtoAntiCode getPranticode() {
            return instance.getPranticode();
        }
        public Builder setPranticode(ProtoAntiCode value) {
            copyOnWrite();
            instance.setPranticode(value);
            return this;
        }
        public Builder setPranticode(ProtoAntiCode.Builder builderForValue) {
            copyOnWrite();
            instance.setPranticode(builderForValue);
            return this;
        }
        public Builder clearPranticode() {
            copyOnWrite();
            instance.clearPranticode();
            return this;
        }

        public String getContext() {
            return instance.getContext();
        }

        public com.google.protobuf.ByteString getContextBytes() {
            return instance.getContextBytes();
        }
        /**
         * Null throws NullPointerException. An empty string clears the field as far as the wire is
         * concerned.
         */
        public Builder setContext(String value) {
            copyOnWrite();
            instance.setContext(value);
            return this;
        }
        public Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }
        /**
         * Throws if value is not valid UTF-8, leaving the field as it was.
         */
        public Builder setContextBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setContextBytes(value);
            return this;
        }

        public String getUser() {
            return instance.getUser();
        }

        public com.google.protobuf.ByteString getUserBytes() {
            return instance.getUserBytes();
        }
        public Builder setUser(String value) {
            copyOnWrite();
            instance.setUser(value);
            return this;
        }
        public Builder clearUser() {
            copyOnWrite();
            instance.clearUser();
            return this;
        }
        public Builder setUserBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUserBytes(value);
            return this;
        }

        public String getQrcodeId() {
            return instance.getQrcodeId();
        }

        public com.google.protobuf.ByteString getQrcodeIdBytes() {
            return instance.getQrcodeIdBytes();
        }
        public Builder setQrcodeId(String value) {
            copyOnWrite();
            instance.setQrcodeId(value);
            return this;
        }
        public Builder clearQrcodeId() {
            copyOnWrite();
            instance.clearQrcodeId();
            return this;
        }
        public Builder setQrcodeIdBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setQrcodeIdBytes(value);
            return this;
        }

        public String getExt() {
            return instance.getExt();
        }

        public com.google.protobuf.ByteString getExtBytes() {
            return instance.getExtBytes();
        }
        public Builder setExt(String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }
        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }
        public Builder setExtBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }
    }
    /**
     * The single entry point through which the GeneratedMessageLite base class asks for per-type
     * work. Each case handles one MethodToInvoke, and any value without a case ends in
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            // A fresh instance with empty strings and null messages.
            case NEW_MUTABLE_INSTANCE: {
                return new QrScanReq();
            }
            // A non-null result reports the message as initialized; there are no required fields
            // to check.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // There are no repeated or map fields, so there is nothing extra to lock down.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Each visitor call receives whether each side is set, so the same code serves every
            // field-by-field walk the base class runs. With the merge visitor, a non-empty string
            // from other replaces this one: merging user_ "b" over "a" gives "b", and merging ""
            // over "a" keeps "a". Nested messages are merged when both sides are set.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                QrScanReq other = (QrScanReq) arg1;
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                pranticode_ = visitor.visitMessage(pranticode_, other.pranticode_);
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                    !other.context_.isEmpty(), other.context_);
                user_ = visitor.visitString(!user_.isEmpty(), user_,
                    !other.user_.isEmpty(), other.user_);
                qrcodeId_ = visitor.visitString(!qrcodeId_.isEmpty(), qrcodeId_,
                    !other.qrcodeId_.isEmpty(), other.qrcodeId_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                    !other.ext_.isEmpty(), other.ext_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                    .INSTANCE) {
                }
                return this;
            }
            // Reads tags until readTag returns 0 at the end of input. Each tag is the field number
            // shifted left 3 bits plus the wire type, so 10 is field 1 length-delimited and 50 is
            // field 6.
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                    (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                    (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Fields with unknown tags are skipped and discarded. skipField
                                // returns false on an end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // If a header was already read, the new one is merged into it instead
                            // of replacing it, so field 1 split across two occurrences combines.
                            // buildPartial skips the initialization check.
                            case 10: {
                                ProtoHeader.Builder subBuilder = null;
                                if (prheader_ != null) {
                                    subBuilder = prheader_.toBuilder();
                                }
                                prheader_ = input.readMessage(ProtoHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(prheader_);
                                    prheader_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 18 is field 2, length-delimited. It uses the same
                            // merge-if-present handling as the header.
                            case 18: {
                                ProtoAntiCode.Builder subBuilder = null;
                                if (pranticode_ != null) {
                                    subBuilder = pranticode_.toBuilder();
                                }
                                pranticode_ = input.readMessage(ProtoAntiCode.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(pranticode_);
                                    pranticode_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // readStringRequireUtf8 fails on invalid UTF-8. A repeated string
                            // field simply overwrites, so the last occurrence wins; tags 34, 42
                            // and 50 below behave the same for fields 4 to 6.
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                user_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                qrcodeId_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error is wrapped
                    // in RuntimeException. The partly filled message is attached with
                    // setUnfinishedMessage.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Any other I/O error is first turned into an InvalidProtocolBufferException
                    // with the same message, then wrapped in the same way.
                    throw new RuntimeException(
                        new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // Also reached by fall-through when MERGE_FROM_STREAM finishes without error, so that
            // case returns DEFAULT_INSTANCE while the parsed data stays in this object.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class object. Because PARSER is volatile, a parser
                // created by one thread is seen fully built by the others, and it is created at
                // most once.
                if (PARSER == null) {    synchronized (com.yy.platform.loginlite.proto.QrScanReq.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Created and made immutable in the static initializer. It backs clear*, newBuilder, parseFrom
     * and the parser, so its fields must keep their defaults.
     */
    private static final QrScanReq DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new QrScanReq();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static QrScanReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<QrScanReq> PARSER;

    public static com.google.protobuf.Parser<QrScanReq> parser() {
        // getParserForType reaches the GET_PARSER case above, which creates the shared parser
        // lazily.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
