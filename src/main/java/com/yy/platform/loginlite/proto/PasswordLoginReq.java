// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Password-login request in protobuf-lite 3.0 form: an immutable message whose private setters are
 * reached only through Builder, plus serialization, size, merge and parse logic that must all
 * agree on the same eight field numbers.
 */
public final class PasswordLoginReq extends
        com.google.protobuf.GeneratedMessageLite<PasswordLoginReq, PasswordLoginReq.Builder> implements
        PasswordLoginReqOrBuilder {
    /**
     * Every string field starts as "" so getters never return null and the isEmpty checks in
     * writeTo never meet null; the two sub-message fields stay null, which means unset.
     */
    private PasswordLoginReq() {
        context_ = "";
        sessiondata_ = "";
        dynCode_ = "";
        user_ = "";
        pwd_ = "";
        ext_ = "";
    }
    /**
     * Field numbers here must match the tags in stream parsing: tag = number * 8 + wire type 2, so
     * field 1 reads as tag 10 and field 8 as tag 66.
     */
    public static final int PRHEADER_FIELD_NUMBER = 1;
    private ProtoHeader prheader_;
    /**
     * Presence is tracked by null, unlike the string fields, which have no has-check.
     */
    public boolean hasPrheader() {
        return prheader_ != null;
    }
    /**
     * Never returns null: an unset header reads as the shared default instance.
     */
    public ProtoHeader getPrheader() {
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }
    /**
     * Private: callers change fields only through Builder, which copies first; a null value throws
     * NullPointerException.
     */
    private void setPrheader(ProtoHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;
    }
    /**
     * Builds the given builder at once, so later changes to that builder do not reach this
     * message.
     */
    private void setPrheader(ProtoHeader.Builder builderForValue) {
        prheader_ = builderForValue.build();
    }
    /**
     * Back to null, so hasPrheader turns false and writeTo leaves field 1 out.
     */
    private void clearPrheader() {
        prheader_ = null;
    }
    public static final int CONTEXT_FIELD_NUMBER = 2;
    private String context_;
    public String getContext() {
        return context_;
    }
    public com.google.protobuf.ByteString getContextBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(context_);
    }
    private void setContext(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        context_ = value;
    }
    private void clearContext() {
        // Resets to the default instance's value, the same string the constructor sets.
        context_ = getDefaultInstance().getContext();
    }
    private void setContextBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Throws IllegalArgumentException when the bytes are not valid UTF-8, so the field always
        // holds decodable text.
        checkByteStringIsUtf8(value);
        context_ = value.toStringUtf8();
    }
    /**
     * Sessiondata, dynCode, user, pwd and ext below follow the same pattern as context: null
     * setters throw, clear restores the default, and byte setters check UTF-8.
     */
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
    public static final int USER_FIELD_NUMBER = 5;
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
    public static final int PWD_FIELD_NUMBER = 6;
    private String pwd_;
    public String getPwd() {
        return pwd_;
    }
    public com.google.protobuf.ByteString getPwdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(pwd_);
    }
    private void setPwd(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pwd_ = value;
    }
    private void clearPwd() {
        pwd_ = getDefaultInstance().getPwd();
    }
    private void setPwdBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        pwd_ = value.toStringUtf8();
    }
    /**
     * Anticode, field 7, is a sub-message like the header: null means unset and its getter falls
     * back to the default instance.
     */
    public static final int ANTICODE_FIELD_NUMBER = 7;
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
    /**
     * Field 8 is the last; adding a field means touching writeTo, getSerializedSize, the visit
     * branch and stream parsing together.
     */
    public static final int EXT_FIELD_NUMBER = 8;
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
     * Writes fields in field-number order and skips any at its default, so a string set to "" is
     * not sent and reads back the same as never set.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
        // Sub-messages are written whenever set, even when every field inside is empty, so an
        // empty header still costs a tag and a zero length.
        if (prheader_ != null) {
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
        if (!user_.isEmpty()) {
            output.writeString(5, getUser());
        }
        if (!pwd_.isEmpty()) {
            output.writeString(6, getPwd());
        }
        if (anticode_ != null) {
            output.writeMessage(7, getAnticode());
        }
        if (!ext_.isEmpty()) {
            output.writeString(8, getExt());
        }
    }

    /**
     * Must use the same conditions as writeTo or the declared length will not match the bytes
     * written. For user "ab" alone: one tag byte (42), one length byte and two text bytes make 4.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not yet computed; once stored, the cached size is returned without
        // looking at the fields again.
        if (size != -1) return size;

        size = 0;
        if (prheader_ != null) {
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
        if (!user_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(5, getUser());
        }
        if (!pwd_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(6, getPwd());
        }
        if (anticode_ != null) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(7, getAnticode());
        }
        if (!ext_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(8, getExt());
        }
        // Caching assumes the fields no longer change after this call.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * The parse entry points throw InvalidProtocolBufferException on malformed input; fields
     * absent from the data keep their defaults.
     */
    public static PasswordLoginReq parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    public static PasswordLoginReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    /**
     * Reads the stream to its end as one message.
     */
    public static PasswordLoginReq parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
    }

    /**
     * Starts from the empty default instance.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merging goes through the visit branch, so empty strings in the prototype do not overwrite
     * the builder's values.
     */
    public static Builder newBuilder(PasswordLoginReq prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Each mutator calls copyOnWrite first, so a message returned by an earlier build() keeps its
     * values while the builder changes its own copy.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                PasswordLoginReq, Builder> implements
            PasswordLoginReqOrBuilder {
        /**
         * The runtime gives the builder a fresh mutable instance taken from the default one, never
         * the shared default itself.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Getters read the builder's current instance, so they see changes made before build().
         */
        public boolean hasPrheader() {
            return instance.hasPrheader();
        }

        public ProtoHeader getPrheader() {
            return instance.getPrheader();
        }
        /**
         * Passing null throws NullPointerException from the message's setter after the copy is
         * made.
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
        /**
         * Clear methods also copy first, so clearing never affects earlier built messages.
         */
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

        public String getPwd() {
            return instance.getPwd();
        }

        public com.google.protobuf.ByteString getPwdBytes() {
            return instance.getPwdBytes();
        }
        /**
         * Stores the text as given; this class changes nothing about the value before it is
         * serialized.
         */
        public Builder setPwd(String value) {
            copyOnWrite();
            instance.setPwd(value);
            return this;
        }
        public Builder clearPwd() {
            copyOnWrite();
            instance.clearPwd();
            return this;
        }
        public Builder setPwdBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPwdBytes(value);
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
        /**
         * Clearing the anticode sets it back to null, so hasAnticode turns false and writeTo
         * leaves field 7 out.
         */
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
     * Single entry point the protobuf-lite runtime calls for creation, merging, parsing and
     * defaults; the MethodToInvoke value picks the branch.
     */
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            // Hands out an empty message for builders and parsing to fill.
            case NEW_MUTABLE_INSTANCE: {
                return new PasswordLoginReq();
            }
            // A non-null answer means initialized; with no required fields this message always is.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Nothing to freeze: the message has no repeated or map fields whose lists would need
            // locking.
            case MAKE_IMMUTABLE: {
                return null;
            }
            // A builder over a fresh copy, which toBuilder then fills from this message.
            case NEW_BUILDER: {
                return new Builder();
            }
            // Shared by merging and by the runtime's comparison and hashing; the visitor decides
            // per field. When merging, a non-empty string in other replaces this one: user "a"
            // merged with "" stays "a", merged with "b" becomes "b".
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                PasswordLoginReq other = (PasswordLoginReq) arg1;
                // Sub-messages are merged field by field rather than replaced when both sides have
                // one.
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                    !other.context_.isEmpty(), other.context_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_,
                    !other.sessiondata_.isEmpty(), other.sessiondata_);
                dynCode_ = visitor.visitString(!dynCode_.isEmpty(), dynCode_,
                    !other.dynCode_.isEmpty(), other.dynCode_);
                user_ = visitor.visitString(!user_.isEmpty(), user_,
                    !other.user_.isEmpty(), other.user_);
                pwd_ = visitor.visitString(!pwd_.isEmpty(), pwd_,
                    !other.pwd_.isEmpty(), other.pwd_);
                anticode_ = visitor.visitMessage(anticode_, other.anticode_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                    !other.ext_.isEmpty(), other.ext_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                    .INSTANCE) {
                }
                return this;
            }
            // Reads tags until end of input or an end-group tag; unknown fields are skipped, so
            // data carrying extra field numbers still parses.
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
                            // Tag 0 means the input ended cleanly.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // skipField returns false on an end-group tag, which ends this
                                // message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 as a length-delimited value (1 * 8 + 2). A header
                            // seen twice is merged into the first, not swapped for it.
                            case 10: {
                                ProtoHeader.Builder subBuilder = null;
                                if (prheader_ != null) {
                                    subBuilder = prheader_.toBuilder();
                                }
                                // The header is parsed with its own parser and the same extension
                                // registry.
                                prheader_ = input.readMessage(ProtoHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(prheader_);
                                    prheader_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                // Rejects invalid UTF-8; a repeated string field keeps its last
                                // value.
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

                                user_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                pwd_ = s;
                                break;
                            }
                            // Tag 58 is field 7; repeats merge the same way as the header.
                            case 58: {
                                ProtoAntiCode.Builder subBuilder = null;
                                if (anticode_ != null) {
                                    subBuilder = anticode_.toBuilder();
                                }
                                anticode_ = input.readMessage(ProtoAntiCode.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(anticode_);
                                    // buildPartial skips the initialization check, which this
                                    // message's fields cannot fail anyway.
                                    anticode_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Wrapped in RuntimeException because dynamicMethod declares no checked
                    // exceptions; setUnfinishedMessage attaches what was read so far.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Plain I/O failures are turned into InvalidProtocolBufferException first, so
                    // callers see one exception type.
                    throw new RuntimeException(
                        new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // Also reached by fall-through when stream merging ends without a return, so that path
            // answers with the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking creates the parser once, even when several threads ask at the
            // same time.
            case GET_PARSER: {
                if (PARSER == null) {    synchronized (com.yy.platform.loginlite.proto.PasswordLoginReq.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Any method kind not handled above is refused.
        throw new UnsupportedOperationException();
    }


    /**
     * The shared default is built once when the class loads; newBuilder and the clear methods
     * start from it.
     */
    private static final PasswordLoginReq DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new PasswordLoginReq();
        // makeImmutable marks the default as finished, so builders copy it before any change.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static PasswordLoginReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile so the double-checked read sees a fully built parser.
     */
    private static volatile com.google.protobuf.Parser<PasswordLoginReq> PARSER;

    /**
     * Returns the lazily created parser through the runtime's GET_PARSER branch above.
     */
    public static com.google.protobuf.Parser<PasswordLoginReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
