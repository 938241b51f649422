// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Holds four proto3 fields, context, an error code, description and ext, and reads and writes them
 * in protobuf wire format. Messages are immutable: their setters are private, and only the nested
 * Builder changes its own instance, after copyOnWrite. The lite runtime drives construction,
 * merging, stream parsing and parser lookup through dynamicMethod, while writeTo and
 * getSerializedSize apply the same skip-the-default rule to each field. DEFAULT_INSTANCE is built
 * once and frozen; it is the empty message, the seed of every builder and the template for
 * parsing.
 */
public final class QrCancelRsp extends
        com.google.protobuf.GeneratedMessageLite<QrCancelRsp, QrCancelRsp.Builder> implements
        QrCancelRspOrBuilder {
    /**
     * Starts every string field as an empty string, not null, because writeTo, getSerializedSize
     * and VISIT call isEmpty on them.
     */
    private QrCancelRsp() {
        context_ = "";
        description_ = "";
        ext_ = "";
    }
    /**
     * Field 1 on the wire, so MERGE_FROM_STREAM matches it as tag 10, which is (1 << 3) | 2 for a
     * length-delimited string.
     */
    public static final int CONTEXT_FIELD_NUMBER = 1;
    private String context_;
    public String getContext() {
        return context_;
    }
    /**
     * Encodes the string to UTF-8 afresh on every call; the bytes are not cached.
     */
    public com.google.protobuf.ByteString getContextBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(context_);
    }
    /**
     * Private, so a message can only be changed through its Builder. Rejecting null keeps the
     * non-null invariant that the isEmpty checks depend on.
     */
    private void setContext(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        context_ = value;
    }
    /**
     * Resets to the default instance's value, which its constructor set empty, so writeTo then
     * leaves the field out.
     */
    private void clearContext() {
        context_ = getDefaultInstance().getContext();
    }
    /**
     * Validates the bytes as UTF-8 before decoding them. A malformed sequence is rejected with an
     * exception rather than stored.
     */
    private void setContextBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();
    }
    /**
     * Field 2 is a varint, so its tag is (2 << 3) | 0 = 16.
     */
    public static final int ERRCODE_FIELD_NUMBER = 2;
    /**
     * Holds the raw enum number rather than an Errcode, so a number with no matching constant
     * survives parsing and re-serialization.
     */
    private int errcode_;
    public int getErrcodeValue() {
        return errcode_;
    }
    /**
     * Maps the raw number through Errcode.forNumber. A number with no constant yields null there
     * and is reported as UNRECOGNIZED, while getErrcodeValue still returns the number unchanged.
     */
    public Errcode getErrcode() {
        Errcode result = Errcode.forNumber(errcode_);
        return result == null ? Errcode.UNRECOGNIZED : result;
    }
    /**
     * Takes any int without checking it against Errcode.
     */
    private void setErrcodeValue(int value) {
        errcode_ = value;
    }
    private void setErrcode(Errcode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        errcode_ = value.getNumber();
    }
    /**
     * Zero is the proto3 default, so a cleared code is omitted by writeTo and costs nothing in
     * getSerializedSize.
     */
    private void clearErrcode() {
        errcode_ = 0;
    }
    /**
     * Field 3, tag (3 << 3) | 2 = 26.
     */
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private String description_;
    public String getDescription() {
        return description_;
    }
    public com.google.protobuf.ByteString getDescriptionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(description_);
    }
    private void setDescription(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        description_ = value;
    }
    private void clearDescription() {
        description_ = getDefaultInstance().getDescription();
    }
    private void setDescriptionBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        description_ = value.toStringUtf8();
    }
    /**
     * Field 4, tag (4 << 3) | 2 = 34.
     */
    public static final int EXT_FIELD_NUMBER = 4;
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
     * Writes the fields in ascending field-number order and skips any field at its default, an
     * empty string or zero, so the empty message encodes to no bytes. These conditions must stay
     * identical to those in getSerializedSize, or the precomputed size will not match the bytes
     * written.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
        if (!context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        if (errcode_ != 0) {
            output.writeEnum(2, errcode_);
        }
        if (!description_.isEmpty()) {
            output.writeString(3, getDescription());
        }
        if (!ext_.isEmpty()) {
            output.writeString(4, getExt());
        }
    }

    /**
     * Caches its result in memoizedSerializedSize, where -1 means not yet computed. The cache
     * holds because a built message's fields cannot change. For example, a context of "ab" alone
     * costs one tag byte, one length byte and two data bytes, for a size of 4.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!context_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(1, getContext());
        }
        if (errcode_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                .computeEnumSize(2, errcode_);
        }
        if (!description_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(3, getDescription());
        }
        if (!ext_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(4, getExt());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands the input to the lite runtime with DEFAULT_INSTANCE as the
     * type template. Malformed data surfaces as InvalidProtocolBufferException.
     */
    public static QrCancelRsp parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    public static QrCancelRsp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    public static QrCancelRsp parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies each non-default field of prototype into a fresh builder, following the merge rules
     * in the VISIT case.
     */
    public static Builder newBuilder(QrCancelRsp prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Keeps one mutable QrCancelRsp in instance and forwards every getter and setter to it, which
     * is how the message's private setters are reached.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                QrCancelRsp, Builder> implements
            QrCancelRspOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Getters read the current instance directly, with no copy.
         */
        public String getContext() {
            return instance.getContext();
        }

        public com.google.protobuf.ByteString getContextBytes() {
            return instance.getContextBytes();
        }
        /**
         * copyOnWrite must run before the change; without it, a message already returned by build
         * would be altered by later builder calls.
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
        public Builder setContextBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setContextBytes(value);
            return this;
        }

        public int getErrcodeValue() {
            return instance.getErrcodeValue();
        }

        public Errcode getErrcode() {
            return instance.getErrcode();
        }
        /**
         * Unlike setErrcode, this takes a raw number, so it can store a code that getErrcode will
         * report as UNRECOGNIZED.
         */
        public Builder setErrcodeValue(int value) {
            copyOnWrite();
            instance.setErrcodeValue(value);
            return this;
        }
        public Builder setErrcode(Errcode value) {
            copyOnWrite();
            instance.setErrcode(value);
            return this;
        }
        public Builder clearErrcode() {
            copyOnWrite();
            instance.clearErrcode();
            return this;
        }

        public String getDescription() {
            return instance.getDescription();
        }

        public com.google.protobuf.ByteString getDescriptionBytes() {
            return instance.getDescriptionBytes();
        }
        public Builder setDescription(String value) {
            copyOnWrite();
            instance.setDescription(value);
            return this;
        }
        public Builder clearDescription() {
            copyOnWrite();
            instance.clearDescription();
            return this;
        }
        public Builder setDescriptionBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDescriptionBytes(value);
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
     * Single entry point through which the lite runtime creates, merges, parses and finds the
     * parser for this type. Any MethodToInvoke without a case here ends in
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new QrCancelRsp();
            }
            // A non-null result reports the message as initialized; no field is required, so there
            // is nothing to check.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // No field holds a mutable collection, so there is nothing to freeze.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Combines this message with other one field at a time, passing each side's value with
            // a flag for whether it differs from its default. With the merge visitor, a
            // non-default field of other replaces this one's: context "" merged with "x" gives
            // "x", while "a" merged with "" stays "a".
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                QrCancelRsp other = (QrCancelRsp) arg1;
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                    !other.context_.isEmpty(), other.context_);
                errcode_ = visitor.visitInt(errcode_ != 0, errcode_, other.errcode_ != 0, other.errcode_);
                description_ = visitor.visitString(!description_.isEmpty(), description_,
                    !other.description_.isEmpty(), other.description_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                    !other.ext_.isEmpty(), other.ext_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                    .INSTANCE) {
                }
                return this;
            }
            // Reads tag by tag until readTag returns 0 at the end of input. Each case value is the
            // field number shifted left three bits plus the wire type.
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
                            // Unknown tags are read past and dropped. skipField returns false on
                            // an end-group tag, which also ends this message.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // readStringRequireUtf8 fails on malformed UTF-8, so parsed
                                // strings meet the same rule as setContextBytes.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 16: {
                                // The raw number is stored even when Errcode has no constant for
                                // it.
                                int rawValue = input.readEnum();

                                errcode_ = rawValue;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                description_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so a parse error leaves
                    // wrapped in RuntimeException. setUnfinishedMessage attaches the partly filled
                    // message to it.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Other I/O failures are first turned into InvalidProtocolBufferException,
                    // keeping their message, so both kinds of failure carry the same exception
                    // type inside the wrapper.
                    throw new RuntimeException(
                        new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // A completed stream merge has no return of its own, so it falls through into this
            // case and also returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Creates the parser lazily with double-checked locking. Because PARSER is
                // volatile, a thread that skips the lock still sees a fully built parser.
                if (PARSER == null) {    synchronized (com.yy.platform.loginlite.proto.QrCancelRsp.class) {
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
     * The empty message, with every field at its default. Every builder and parse starts from it,
     * so it must never be changed.
     */
    private static final QrCancelRsp DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new QrCancelRsp();
        // Frozen in the static initializer, before any other code can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static QrCancelRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<QrCancelRsp> PARSER;

    public static com.google.protobuf.Parser<QrCancelRsp> parser() {
        // getParserForType leads to the GET_PARSER case above, so this returns the same lazily
        // created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
