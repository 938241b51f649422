/*
 * Holds the decoded reply to a password login as ten protobuf-lite fields: six strings, an errcode
 * enum kept as its raw number, a nested UserData, and two unsigned 32-bit values for serverTime
 * and strategy. Parsing enters through the MERGE_FROM_STREAM case of dynamicMethod, which fills
 * the fields tag by tag. writeTo and getSerializedSize walk the same fields in field-number order
 * and skip any field still at its default. The frozen DEFAULT_INSTANCE seeds new builders and the
 * lazily created parser, and the Builder shown here forwards its getters to its wrapped instance.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public  final class PwdLoginRsp extends
        GeneratedMessageLite<PwdLoginRsp, PwdLoginRsp.Builder> implements
        PwdLoginRspOrBuilder {
    /**
     * Strings start as empty rather than null so that writeTo, getSerializedSize and VISIT can
     * call isEmpty() without null checks; the numeric fields keep Java's 0 and userData_ stays
     * null.
     */
    private PwdLoginRsp() {
        context_ = "";
        description_ = "";
        dynVer_ = "";
        sessiondata_ = "";
        url_ = "";
        ext_ = "";
    }
    private String context_;
    @Override
    public String getContext() {
        return context_;
    }
    @Override
    public ByteString
    getContextBytes() {
        // Encodes the string to UTF-8 on every call, producing a fresh ByteString each time rather
        // than caching one.
        return ByteString.copyFromUtf8(context_);
    }

    /**
     * Kept as the raw wire number, not the enum, so a code this build has no constant for survives
     * a parse and is written back unchanged.
     */
    private int errcode_;
    @Override
    public int getErrcodeValue() {
        return errcode_;
    }
    @Override
    public Errcode getErrcode() {
        // forNumber returns null for numbers without a constant; those are reported as
        // UNRECOGNIZED, while getErrcodeValue still exposes the raw number.
        Errcode result = Errcode.forNumber(errcode_);
        return result == null ? Errcode.UNRECOGNIZED : result;
    }

    private String description_;
    @Override
    public String getDescription() {
        return description_;
    }
    @Override
    public ByteString
    getDescriptionBytes() {
        return ByteString.copyFromUtf8(description_);
    }

    private String dynVer_;
    @Override
    public String getDynVer() {
        return dynVer_;
    }
    @Override
    public ByteString
    getDynVerBytes() {
        return ByteString.copyFromUtf8(dynVer_);
    }

    private String sessiondata_;
    @Override
    public String getSessiondata() {
        return sessiondata_;
    }
    @Override
    public ByteString
    getSessiondataBytes() {
        return ByteString.copyFromUtf8(sessiondata_);
    }

    private String url_;
    @Override
    public String getUrl() {
        return url_;
    }
    @Override
    public ByteString
    getUrlBytes() {
        return ByteString.copyFromUtf8(url_);
    }

    /**
     * Null means absent; hasUserData tells that apart from a present but empty message, which
     * getUserData cannot do because it returns the default instance in place of null.
     */
    private UserData userData_;
    @Override
    public boolean hasUserData() {
        return userData_ != null;
    }
    @Override
    public UserData getUserData() {
        return userData_ == null ? UserData.getDefaultInstance() : userData_;
    }

    /**
     * Sent on the wire as uint32 but stored in a signed int, so a wire value of 3000000000 reads
     * back here as -1294967296; writeUInt32 sends the same 32 bits out again.
     */
    private int serverTime_;
    @Override
    public int getServerTime() {
        return serverTime_;
    }

    private int strategy_;
    @Override
    public int getStrategy() {
        return strategy_;
    }

    private String ext_;
    @Override
    public String getExt() {
        return ext_;
    }
    @Override
    public ByteString
    getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A field equal to its default is omitted, so an empty string, a zero number or a null
        // userData_ produces no bytes; getSerializedSize tests exactly the same conditions and
        // must stay in step with these, or the computed length will not match what is written.
        if (!context_.isEmpty()) {
            output.writeString(1, getContext());
        }
        // errcode is left off when it equals the number of SUCCESS.
        if (errcode_ != Errcode.SUCCESS.getNumber()) {
            output.writeEnum(2, errcode_);
        }
        if (!description_.isEmpty()) {
            output.writeString(3, getDescription());
        }
        if (!dynVer_.isEmpty()) {
            output.writeString(4, getDynVer());
        }
        if (!sessiondata_.isEmpty()) {
            output.writeString(5, getSessiondata());
        }
        if (!url_.isEmpty()) {
            output.writeString(6, getUrl());
        }
        if (userData_ != null) {
            output.writeMessage(7, getUserData());
        }
        if (serverTime_ != 0) {
            output.writeUInt32(8, serverTime_);
        }
        if (strategy_ != 0) {
            output.writeUInt32(9, strategy_);
        }
        if (!ext_.isEmpty()) {
            output.writeString(10, getExt());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; the first computation stores the total in
        // memoizedSerializedSize and later calls return it directly.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!context_.isEmpty()) {
            // computeStringSize counts the tag byte, the length varint and the UTF-8 bytes; a
            // 5-character ASCII context costs 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeStringSize(1, getContext());
        }
        if (errcode_ != Errcode.SUCCESS.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, errcode_);
        }
        if (!description_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getDescription());
        }
        if (!dynVer_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getDynVer());
        }
        if (!sessiondata_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getSessiondata());
        }
        if (!url_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getUrl());
        }
        if (userData_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getUserData());
        }
        if (serverTime_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(8, serverTime_);
        }
        if (strategy_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(9, strategy_);
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(10, getExt());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Starts from the frozen DEFAULT_INSTANCE, so a new builder begins with every field at its
     * default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Wraps a PwdLoginRsp in the inherited instance field. The accessors here only forward to it,
     * and no setters are declared, so a response gets its values by parsing or by the inherited
     * merge methods.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PwdLoginRsp, Builder> implements
            PwdLoginRspOrBuilder {
        /**
         * The superclass keeps DEFAULT_INSTANCE as the starting instance and copies it before any
         * mutation, so the shared default stays unchanged.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public String getContext() {
            return instance.getContext();
        }
        @Override
        public ByteString
        getContextBytes() {
            return instance.getContextBytes();
        }

        @Override
        public int getErrcodeValue() {
            return instance.getErrcodeValue();
        }
        @Override
        public Errcode getErrcode() {
            return instance.getErrcode();
        }

        @Override
        public String getDescription() {
            return instance.getDescription();
        }
        @Override
        public ByteString
        getDescriptionBytes() {
            return instance.getDescriptionBytes();
        }

        @Override
        public String getDynVer() {
            return instance.getDynVer();
        }
        @Override
        public ByteString
        getDynVerBytes() {
            return instance.getDynVerBytes();
        }

        @Override
        public String getSessiondata() {
            return instance.getSessiondata();
        }
        @Override
        public ByteString
        getSessiondataBytes() {
            return instance.getSessiondataBytes();
        }

        @Override
        public String getUrl() {
            return instance.getUrl();
        }
        @Override
        public ByteString
        getUrlBytes() {
            return instance.getUrlBytes();
        }

        @Override
        public boolean hasUserData() {
            return instance.hasUserData();
        }
        @Override
        public UserData getUserData() {
            return instance.getUserData();
        }

        @Override
        public int getServerTime() {
            return instance.getServerTime();
        }

        @Override
        public int getStrategy() {
            return instance.getStrategy();
        }

        @Override
        public String getExt() {
            return instance.getExt();
        }
        @Override
        public ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
    }
    /**
     * This is the single entry point the protobuf-lite runtime calls for creation, merging,
     * parsing, default lookup and parser creation; the MethodToInvoke value picks the case, and
     * arg0/arg1 carry that case's inputs.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PwdLoginRsp();
            }
            case IS_INITIALIZED: {
                // A non-null result means initialized; with no required fields there is nothing to
                // check, so the default instance is returned for every message.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no repeated or map fields, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Each visit call gets, for both sides, whether the value differs from its
                // default, plus the value itself; a merging visitor, for instance, takes other's
                // value when it is non-default and keeps this one otherwise.
                Visitor visitor = (Visitor) arg0;
                PwdLoginRsp other = (PwdLoginRsp) arg1;
                context_ = visitor.visitString(!context_.isEmpty(), context_, !other.context_.isEmpty(), other.context_);
                errcode_ = visitor.visitInt(errcode_ != 0, errcode_, other.errcode_ != 0, other.errcode_);
                description_ = visitor.visitString(!description_.isEmpty(), description_, !other.description_.isEmpty(), other.description_);
                dynVer_ = visitor.visitString(!dynVer_.isEmpty(), dynVer_, !other.dynVer_.isEmpty(), other.dynVer_);
                sessiondata_ = visitor.visitString(!sessiondata_.isEmpty(), sessiondata_, !other.sessiondata_.isEmpty(), other.sessiondata_);
                url_ = visitor.visitString(!url_.isEmpty(), url_, !other.url_.isEmpty(), other.url_);
                // Message fields pass both references, so a merge combines the two sub-messages
                // field by field instead of choosing one.
                userData_ = visitor.visitMessage(userData_, other.userData_);
                serverTime_ = visitor.visitInt(serverTime_ != 0, serverTime_, other.serverTime_ != 0, other.serverTime_);
                strategy_ = visitor.visitInt(strategy_ != 0, strategy_, other.strategy_ != 0, other.strategy_);
                ext_ = visitor.visitString(!ext_.isEmpty(), ext_, !other.ext_.isEmpty(), other.ext_);
                MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag packs field number and wire type as (number << 3) | type: 10 is
                        // field 1 length-delimited, 16 is field 2 varint, 58 is field 7
                        // length-delimited and 64 is field 8 varint; 0 marks the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped and not stored, so fields this class
                                // lacks are dropped on re-serialization; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // malformed UTF-8, which the catch below wraps together with the
                                // partial message.
                                String s = input.readStringRequireUtf8();

                                context_ = s;
                                break;
                            }
                            case 16: {
                                int rawValue = input.readEnum();

                                // Any number is stored, including ones Errcode lacks; getErrcode
                                // maps those to UNRECOGNIZED.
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

                                dynVer_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                sessiondata_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                url_ = s;
                                break;
                            }
                            case 58: {
                                UserData.Builder subBuilder = null;
                                // If field 7 occurs twice, the second copy is merged into the
                                // first rather than replacing it. For example, if the first
                                // userData sets fields A and B and the second sets only B, the
                                // result keeps A and takes B from the second.
                                if (userData_ != null) {
                                    subBuilder = userData_.toBuilder();
                                }
                                userData_ = input.readMessage(UserData.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(userData_);
                                    userData_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 64: {
                                serverTime_ = input.readUInt32();
                                break;
                            }
                            case 72: {
                                strategy_ = input.readUInt32();
                                break;
                            }
                            case 82: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A parse error leaves the loop as a RuntimeException wrapping an
                        // InvalidProtocolBufferException that carries this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are converted to the same wrapped form, so callers
                        // handle one exception shape.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return, so once its loop ends it falls through to here and
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // This uses double-checked locking. The volatile PARSER lets the unsynchronized
                // first read see a fully built parser, and the lock ensures only one thread
                // creates it.
                if (PARSER == null) {
                    synchronized (PwdLoginRsp.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Built once and frozen by makeImmutable in the static block; newBuilder, Builder() and the
     * parser all start from it.
     */
    private static final PwdLoginRsp DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new PwdLoginRsp();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<PwdLoginRsp> PARSER;
}
