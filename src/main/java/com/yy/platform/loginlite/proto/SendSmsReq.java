// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Holds one SMS-sending request made of a header message, seven text fields and an anti-code
 * message, stored in protobuf-lite 3.0 form. Callers build it through Builder, which copies a
 * private instance before each write and then uses the private setters, so a built message is not
 * changed later. writeTo and getSerializedSize encode only fields that are set: text that is not
 * empty and messages that are not null. Parsing, merging, copying and the parser are all reached
 * through dynamicMethod, which the GeneratedMessageLite base calls with a MethodToInvoke value.
 */
public final class SendSmsReq extends
        com.google.protobuf.GeneratedMessageLite<SendSmsReq, SendSmsReq.Builder> implements
        SendSmsReqOrBuilder {
    /**
     * Every text field starts as "" and never becomes null, because writeTo, getSerializedSize and
     * VISIT call isEmpty() on them directly.
     */
    private SendSmsReq() {
        context_ = "";
        sessiondata_ = "";
        dynCode_ = "";
        phone_ = "";
        smsType_ = "";
        codeLength_ = "";
        ext_ = "";
    }
    /**
     * These numbers are the wire field numbers passed to writeTo, getSerializedSize and the tag
     * cases in MERGE_FROM_STREAM, so changing one breaks compatibility with peers.
     */
    public static final int PRHEADER_FIELD_NUMBER = 1;
    /**
     * A null value means the header is absent. hasPrheader, writeTo and getSerializedSize all test
     * for null rather than for a default value.
     */
    private ProtoHeader prheader_;
    public boolean hasPrheader() {
        return prheader_ != null;
    }
    public ProtoHeader getPrheader() {
        // Never returns null. An absent header reads as ProtoHeader's shared default, so callers
        // must use hasPrheader to tell absent from empty.
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }
    /**
     * The setters are private. Only Builder calls them, and only after copyOnWrite, so parsed or
     * built instances are not changed by them.
     */
    private void setPrheader(ProtoHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;
    }
    private void setPrheader(ProtoHeader.Builder builderForValue) {
        // The header is built once, when this is called, so later changes to builderForValue do
        // not reach this message.
        prheader_ = builderForValue.build();
    }
    private void clearPrheader() {
        prheader_ = null;
    }
    public static final int CONTEXT_FIELD_NUMBER = 2;
    private String context_;
    public String getContext() {
        return context_;
    }
    public com.google.protobuf.ByteString getContextBytes() {
        // A new UTF-8 ByteString is encoded on every call. Callers that need the bytes often
        // should keep the result.
        return com.google.protobuf.ByteString.copyFromUtf8(context_);
    }
    private void setContext(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        context_ = value;
    }
    private void clearContext() {
        // Resets to the default instance's value, "", which writeTo then treats as not set, so the
        // field is dropped from the encoding.
        context_ = getDefaultInstance().getContext();
    }
    private void setContextBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 before decoding, so the text fields only hold
        // what readStringRequireUtf8 would also accept when parsing.
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();
    }
    public static final int SESSIONDATA_FIELD_NUMBER = 3;
    private String sessiondata_;
    public String getSessiondata() {
        return sessiondata_;
    }
    public com.google.protobuf.ByteString getSessiondataBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sessiondata_);
    }
    private void setSessiondata(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sessiondata_ = value;
    }
    private void clearSessiondata() {
        sessiondata_ = getDefaultInstance().getSessiondata();
    }
    private void setSessiondataBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        sessiondata_ = value.toStringUtf8();
    }
    public static final int DYN_CODE_FIELD_NUMBER = 4;
    private String dynCode_;
    public String getDynCode() {
        return dynCode_;
    }
    public com.google.protobuf.ByteString getDynCodeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(dynCode_);
    }
    private void setDynCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        dynCode_ = value;
    }
    private void clearDynCode() {
        dynCode_ = getDefaultInstance().getDynCode();
    }
    private void setDynCodeBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        dynCode_ = value.toStringUtf8();
    }
    public static final int PHONE_FIELD_NUMBER = 5;
    private String phone_;
    public String getPhone() {
        return phone_;
    }
    public com.google.protobuf.ByteString getPhoneBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(phone_);
    }
    private void setPhone(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        phone_ = value;
    }
    private void clearPhone() {
        phone_ = getDefaultInstance().getPhone();
    }
    private void setPhoneBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        phone_ = value.toStringUtf8();
    }
    public static final int SMS_TYPE_FIELD_NUMBER = 6;
    private String smsType_;
    public String getSmsType() {
        return smsType_;
    }
    public com.google.protobuf.ByteString getSmsTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(smsType_);
    }
    private void setSmsType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        smsType_ = value;
    }
    private void clearSmsType() {
        smsType_ = getDefaultInstance().getSmsType();
    }
    private void setSmsTypeBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        smsType_ = value.toStringUtf8();
    }
    public static final int CODE_LENGTH_FIELD_NUMBER = 7;
    private String codeLength_;
    public String getCodeLength() {
        return codeLength_;
    }
    public com.google.protobuf.ByteString getCodeLengthBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(codeLength_);
    }
    private void setCodeLength(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        codeLength_ = value;
    }
    private void clearCodeLength() {
        codeLength_ = getDefaultInstance().getCodeLength();
    }
    private void setCodeLengthBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        codeLength_ = value.toStringUtf8();
    }
    public static final int ANTICODE_FIELD_NUMBER = 8;
    /**
     * Follows the same null-means-absent rule as prheader_. getAnticode substitutes
     * ProtoAntiCode's default when it is null.
     */
    private ProtoAntiCode anticode_;
    public boolean hasAnticode() {
        return anticode_ != null;
    }
    public ProtoAntiCode getAnticode() {
        return anticode_ == null ? ProtoAntiCode.getDefaultInstance() : anticode_;
    }
    private void setAnticode(ProtoAntiCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        anticode_ = value;
    }
    private void setAnticode(ProtoAntiCode.Builder builderForValue) {
        anticode_ = builderForValue.build();
    }
    private void clearAnticode() {
        anticode_ = null;
    }
    public static final int EXT_FIELD_NUMBER = 9;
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
     * Writes fields in ascending field-number order and skips unset ones. A message with every
     * field at its default therefore encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
        if (prheader_ != null) {
            // Sub-messages are written length-delimited under their field number. For field 1 the
            // tag byte is (1 << 3) | 2 = 10, matching the parse case.
            output.writeMessage(1, getPrheader());
        }
        if (!context_.isEmpty()) {
            output.writeString(2, getContext());
        }
        if (!sessiondata_.isEmpty()) {
            output.writeString(3, getSessiondata());
        }
        if (!dynCode_.isEmpty()) {
            output.writeString(4, getDynCode());
        }
        if (!phone_.isEmpty()) {
            output.writeString(5, getPhone());
        }
        if (!smsType_.isEmpty()) {
            output.writeString(6, getSmsType());
        }
        if (!codeLength_.isEmpty()) {
            output.writeString(7, getCodeLength());
        }
        if (anticode_ != null) {
            output.writeMessage(8, getAnticode());
        }
        if (!ext_.isEmpty()) {
            output.writeString(9, getExt());
        }
    }

    /**
     * The result is cached in memoizedSerializedSize, which the base class keeps at -1 until it is
     * first computed.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Returns the cached size at once. This relies on the instance not changing after the size
        // is first read, which Builder's copy-on-write arranges.
        if (size != -1) return size;

        // Each term follows the same skip rules as writeTo, so the computed size matches the bytes
        // writeTo actually emits.
        size = 0;
        if (prheader_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested header's own
            // serialized size.
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(1, getPrheader());
        }
        if (!context_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(2, getContext());
        }
        if (!sessiondata_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(3, getSessiondata());
        }
        if (!dynCode_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(4, getDynCode());
        }
        if (!phone_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(5, getPhone());
        }
        if (!smsType_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(6, getSmsType());
        }
        if (!codeLength_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(7, getCodeLength());
        }
        if (anticode_ != null) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(8, getAnticode());
        }
        if (!ext_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(9, getExt());
        }
        // Caches the total so the size is worked out only once per instance.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * All three overloads parse into a fresh copy of DEFAULT_INSTANCE through the base class,
     * which in turn runs the MERGE_FROM_STREAM case below.
     */
    public static SendSmsReq parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    public static SendSmsReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    public static SendSmsReq parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
    }

    /**
     * A builder starts from the empty default, so each text field is "" and each message is null.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SendSmsReq prototype) {
        // Starts from the default, then merges prototype in. Under merge rules a non-empty string
        // or non-null message in prototype wins, so the result is a copy of prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps a private SendSmsReq called instance. Reads go straight to it, and writes copy it
     * first so that messages already built from this builder stay as they were.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                SendSmsReq, Builder> implements
            SendSmsReqOrBuilder {
        private Builder() {
            // The base class takes the default instance as its prototype for creating instance and
            // for copyOnWrite.
            super(DEFAULT_INSTANCE);
        }

        public boolean hasPrheader() {
            return instance.hasPrheader();
        }

        public ProtoHeader getPrheader() {
            return instance.getPrheader();
        }
        public Builder setPrheader(ProtoHeader value) {
            // copyOnWrite must run before the private setter, or a message already returned by
            // build() would share instance and change with it.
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

        public String getContext() {
            return instance.getContext();
        }

        public com.google.protobuf.ByteString getContextBytes() {
            return instance.getContextBytes();
        }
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

        public String getSessiondata() {
            return instance.getSessiondata();
        }

        public com.google.protobuf.ByteString getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }
        public Builder setSessiondata(String value) {
            copyOnWrite();
            instance.setSessiondata(value);
            return this;
        }
        public Builder clearSessiondata() {
            copyOnWrite();
            instance.clearSessiondata();
            return this;
        }
        public Builder setSessiondataBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSessiondataBytes(value);
            return this;
        }

        public String getDynCode() {
            return instance.getDynCode();
        }

        public com.google.protobuf.ByteString getDynCodeBytes() {
            return instance.getDynCodeBytes();
        }
        public Builder setDynCode(String value) {
            copyOnWrite();
            instance.setDynCode(value);
            return this;
        }
        public Builder clearDynCode() {
            copyOnWrite();
            instance.clearDynCode();
            return this;
        }
        public Builder setDynCodeBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDynCodeBytes(value);
            return this;
        }

        public String getPhone() {
            return instance.getPhone();
        }

        public com.google.protobuf.ByteString getPhoneBytes() {
            return instance.getPhoneBytes();
        }
        public Builder setPhone(String value) {
            copyOnWrite();
            instance.setPhone(value);
            return this;
        }
        public Builder clearPhone() {
            copyOnWrite();
            instance.clearPhone();
            return this;
        }
        public Builder setPhoneBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPhoneBytes(value);
            return this;
        }

        public String getSmsType() {
            return instance.getSmsType();
        }

        public com.google.protobuf.ByteString getSmsTypeBytes() {
            return instance.getSmsTypeBytes();
        }
        public Builder setSmsType(String value) {
            copyOnWrite();
            instance.setSmsType(value);
            return this;
        }
        public Builder clearSmsType() {
            copyOnWrite();
            instance.clearSmsType();
            return this;
        }
        public Builder setSmsTypeBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSmsTypeBytes(value);
            return this;
        }

        public String getCodeLength() {
            return instance.getCodeLength();
        }

        public com.google.protobuf.ByteString getCodeLengthBytes() {
            return instance.getCodeLengthBytes();
        }
        public Builder setCodeLength(String value) {
            copyOnWrite();
            instance.setCodeLength(value);
            return this;
        }
        public Builder clearCodeLength() {
            copyOnWrite();
            instance.clearCodeLength();
            return this;
        }
        public Builder setCodeLengthBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCodeLengthBytes(value);
            return this;
        }

        public boolean hasAnticode() {
            return instance.hasAnticode();
        }

        public ProtoAntiCode getAnticode() {
            return instance.getAnticode();
        }
        public Builder setAnticode(ProtoAntiCode value) {
            copyOnWrite();
            instance.setAnticode(value);
            return this;
        }
        public Builder setAnticode(ProtoAntiCode.Builder builderForValue) {
            copyOnWrite();
            instance.setAnticode(builderForValue);
            return this;
        }
        public Builder clearAnticode() {
            copyOnWrite();
            instance.clearAnticode();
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
     * Single entry point the lite runtime uses for object creation, merging, parsing and defaults.
     * Each case is keyed by the MethodToInvoke value, and arg0 and arg1 differ per case.
     */
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Gives the runtime a new mutable instance whose text fields are "" and message
                // fields null, per the private constructor.
                return new SendSmsReq();
            }
            case IS_INITIALIZED: {
                // Returns a non-null value without checking any field.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // No field holds a mutable collection, so there is nothing to freeze and null is
                // returned.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // arg0 is the visitor and arg1 the other message. Each field is combined by the
                // visitor, and the result is stored back into this instance.
                Visitor visitor = (Visitor) arg0;
                SendSmsReq other = (SendSmsReq) arg1;
                // visitMessage takes the two sub-messages, where null means absent. A merging
                // visitor keeps ours if other's is null and otherwise combines them.
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                // A text field counts as present only when it is non-empty. So merging an empty
                // string from other leaves ours as it is, and "" can never overwrite a value.
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                    !other.context_.isEmpty(), other.context_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
                    !other.sessiondata_.isEmpty(), other.sessiondata_);
                dynCode_ = visitor.visitString(!dynCode_.isEmpty(), dynCode_,
                    !other.dynCode_.isEmpty(), other.dynCode_);
                phone_ = visitor.visitString(!phone_.isEmpty(), phone_,
                    !other.phone_.isEmpty(), other.phone_);
                smsType_ = visitor.visitString(!smsType_.isEmpty(), smsType_,
                    !other.smsType_.isEmpty(), other.smsType_);
                codeLength_ = visitor.visitString(!codeLength_.isEmpty(), codeLength_,
                    !other.codeLength_.isEmpty(), other.codeLength_);
                anticode_ = visitor.visitMessage(anticode_, other.anticode_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                    !other.ext_.isEmpty(), other.ext_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                    .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                // arg0 is the input stream and arg1 the extension registry, which is passed on to
                // nested readMessage calls.
                com.google.protobuf.CodedInputStream input =
                    (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                    (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input, which ends the loop through
                        // case 0.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped, so newer peers may add fields.
                                // skipField returns false on an end-group tag, which also stops
                                // the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // 10 = (1 << 3) | 2, field 1 with wire type 2 (length-delimited). Each
                            // case below uses the same formula, e.g. field 2 gives 18 and field 9
                            // gives 74.
                            case 10: {
                                ProtoHeader.Builder subBuilder = null;
                                if (prheader_ != null) {
                                    // If a header was already read, the new one is merged into it
                                    // rather than replacing it. So two occurrences of field 1
                                    // combine their fields.
                                    subBuilder = prheader_.toBuilder();
                                }
                                prheader_ = input.readMessage(ProtoHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(prheader_);
                                    prheader_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                // Input that is not valid UTF-8 throws
                                // InvalidProtocolBufferException, which the catch below wraps. A
                                // repeated text field simply replaces the earlier value.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                sessiondata_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                dynCode_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                phone_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                smsType_ = s;
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                codeLength_ = s;
                                break;
                            }
                            // 66 = (8 << 3) | 2, the anti-code field. It uses the same
                            // merge-with-existing rule as the header in case 10.
                            case 66: {
                                ProtoAntiCode.Builder subBuilder = null;
                                if (anticode_ != null) {
                                    subBuilder = anticode_.toBuilder();
                                }
                                anticode_ = input.readMessage(ProtoAntiCode.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(anticode_);
                                    anticode_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Errors are wrapped in a RuntimeException because dynamicMethod cannot throw
                    // checked exceptions. The partly parsed message is attached to the original
                    // error.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Plain IOExceptions are first turned into an InvalidProtocolBufferException
                    // that carries the same message and the partial message, then wrapped the same
                    // way.
                    throw new RuntimeException(
                        new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // Also reached when MERGE_FROM_STREAM finishes its loop and falls through, so that
            // case ends by returning the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class. PARSER is volatile, so a thread that sees
                // it non-null also sees a fully built parser, and only one parser is created.
                if (PARSER == null) {    synchronized (com.yy.platform.loginlite.proto.SendSmsReq.class) {
                        if (PARSER == null) {
                            // The parser creates new instances from DEFAULT_INSTANCE and fills
                            // them through MERGE_FROM_STREAM.
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke value that has no case above.
        throw new UnsupportedOperationException();
    }


    private static final SendSmsReq DEFAULT_INSTANCE;
    static {
        // Created in the static initializer so it exists before newBuilder, parseFrom or
        // getDefaultInstance can run.
        DEFAULT_INSTANCE = new SendSmsReq();
        // Freezing the shared default matters because clear methods and getPrheader/getAnticode
        // hand out its values, and every builder starts from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static SendSmsReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SendSmsReq> PARSER;

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case, so the parser is created
     * lazily on first use.
     */
    public static com.google.protobuf.Parser<SendSmsReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
