/*
 * Holds the reply that GetossTokenMessage decodes: a protobuf-lite message with seven scalar
 * fields, namely a log id, a result code, a message text, three strings named ak, sk and token,
 * and an expiration number. Messages are built through the nested Builder, whose setters call
 * copyOnWrite and then forward to this class's private setters, or they are filled by the parse
 * methods, which reach the MERGE_FROM_STREAM branch of dynamicMethod. writeTo and
 * getSerializedSize walk the same fields in field-number order and skip any field that holds 0 or
 * an empty string, so the two must change together. One immutable DEFAULT_INSTANCE is the starting
 * point for builders and parsers, and the clear methods for string fields read their values from
 * it.
 */
package com.yy.cim.services.upload.YYaliOSS;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;

public  final class GetOssTokenResponse extends
        GeneratedMessageLite<GetOssTokenResponse, GetOssTokenResponse.Builder> implements
        GetOssTokenResponseOrBuilder {
    /**
     * Starts every string field at the empty string so the isEmpty checks in writeTo,
     * getSerializedSize and the VISIT branch never meet null; the code and expiration fields keep
     * Java's zero default.
     */
    private GetOssTokenResponse() {
        mLogId_ = 0L;
        mMsg_ = "";
        mAk_ = "";
        mSk_ = "";
        mToken_ = "";
    }
    /**
     * Field number 1 uses the varint wire type, which gives the tag byte 8 (1 << 3 | 0) that
     * MERGE_FROM_STREAM matches.
     */
    public static final int LOG_ID_FIELD_NUMBER = 1;
    private long mLogId_;
    /**
     * <pre>
     * 日志ID
     * </pre>
     */
    @Override
    public long getLogId() {
        return mLogId_;
    }
    /**
     * <pre>
     * 日志ID
     * </pre>
     */
    private void setLogId(long value) {

        mLogId_ = value;
    }
    /**
     * <pre>
     * 日志ID
     * </pre>
     */
    private void clearLogId() {

        // Zero is the default, so after this the log id is left out of the serialized output.
        mLogId_ = 0L;
    }

    /**
     * Field 2, varint, tag 16 (2 << 3 | 0).
     */
    public static final int CODE_FIELD_NUMBER = 2;
    private int mCode_;
    /**
     * <pre>
     * 索引错误码,0-表示成功,非0-表示错误码
     * </pre>
     */
    @Override
    public int getCode() {
        return mCode_;
    }
    /**
     * <pre>
     * 索引错误码,0-表示成功,非0-表示错误码
     * </pre>
     */
    private void setCode(int value) {

        mCode_ = value;
    }
    /**
     * <pre>
     * 索引错误码,0-表示成功,非0-表示错误码
     * </pre>
     */
    private void clearCode() {

        mCode_ = 0;
    }

    /**
     * Field 3 is length-delimited, so its tag is 26 (3 << 3 | 2).
     */
    public static final int MSG_FIELD_NUMBER = 3;
    private String mMsg_;
    /**
     * <pre>
     * 索引错误描述
     * </pre>
     */
    @Override
    public String getMsg() {
        return mMsg_;
    }
    /**
     * <pre>
     * 索引错误描述
     * </pre>
     */
    private void setMsg(
            String value) {
        // Null is refused; setting the empty string is how the field is unset.
        if (value == null) {
            throw new NullPointerException();
        }

        mMsg_ = value;
    }
    /**
     * <pre>
     * 索引错误描述
     * </pre>
     */
    private void clearMsg() {

        // The default instance's constructor set this to the empty string, so the field again
        // counts as unset and is not written.
        mMsg_ = getDefaultInstance().getMsg();
    }
    /**
     * <pre>
     * 索引错误描述
     * </pre>
     */
    @Override
    public ByteString
    getMsgBytes() {
        // Encodes a new ByteString from the stored String on every call; nothing is cached.
        return ByteString.copyFromUtf8(mMsg_);
    }
    /**
     * <pre>
     * 索引错误描述
     * </pre>
     */
    private void setMsgBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are refused before anything is stored, which matches the
        // readStringRequireUtf8 check used while parsing.
        checkByteStringIsUtf8(value);

        mMsg_ = value.toStringUtf8();
    }

    /**
     * Field 4, tag 34 (4 << 3 | 2); it follows the same null, empty-string and UTF-8 rules as the
     * message text.
     */
    public static final int AK_FIELD_NUMBER = 4;
    private String mAk_;
    @Override
    public String getAk() {
        return mAk_;
    }
    private void setAk(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        mAk_ = value;
    }
    private void clearAk() {

        mAk_ = getDefaultInstance().getAk();
    }
    @Override
    public ByteString
    getAkBytes() {
        return ByteString.copyFromUtf8(mAk_);
    }
    private void setAkBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        mAk_ = value.toStringUtf8();
    }

    /**
     * Field 5, tag 42 (5 << 3 | 2), with the same string rules.
     */
    public static final int SK_FIELD_NUMBER = 5;
    private String mSk_;
    @Override
    public String getSk() {
        return mSk_;
    }
    private void setSk(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        mSk_ = value;
    }
    private void clearSk() {

        mSk_ = getDefaultInstance().getSk();
    }
    @Override
    public ByteString
    getSkBytes() {
        return ByteString.copyFromUtf8(mSk_);
    }
    private void setSkBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        mSk_ = value.toStringUtf8();
    }

    /**
     * Field 6, tag 50 (6 << 3 | 2), with the same string rules.
     */
    public static final int TOKEN_FIELD_NUMBER = 6;
    private String mToken_;
    @Override
    public String getToken() {
        return mToken_;
    }
    private void setToken(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        mToken_ = value;
    }
    private void clearToken() {

        mToken_ = getDefaultInstance().getToken();
    }
    @Override
    public ByteString
    getTokenBytes() {
        return ByteString.copyFromUtf8(mToken_);
    }
    private void setTokenBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        mToken_ = value.toStringUtf8();
    }

    /**
     * Field 7 is a varint long, tag 56 (7 << 3 | 0).
     */
    public static final int EXPIRATION_FIELD_NUMBER = 7;
    private long mExpiration_;
    @Override
    public long getExpiration() {
        return mExpiration_;
    }
    private void setExpiration(long value) {

        mExpiration_ = value;
    }
    private void clearExpiration() {

        // Zero is treated as absent by writeTo and getSerializedSize.
        mExpiration_ = 0L;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each field is written only when it differs from its default, in ascending field-number
        // order; a message whose only non-default field is a code of 5 writes just the two bytes
        // 16 and 5.
        if (mLogId_ != 0L) {
            // writeInt64 emits a varint, so a negative log id takes ten bytes.
            output.writeInt64(1, mLogId_);
        }
        if (mCode_ != 0) {
            output.writeInt32(2, mCode_);
        }
        if (!mMsg_.isEmpty()) {
            output.writeString(3, getMsg());
        }
        if (!mAk_.isEmpty()) {
            output.writeString(4, getAk());
        }
        if (!mSk_.isEmpty()) {
            output.writeString(5, getSk());
        }
        if (!mToken_.isEmpty()) {
            output.writeString(6, getToken());
        }
        if (mExpiration_ != 0L) {
            output.writeInt64(7, mExpiration_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call stores a result; later calls return
        // the stored number without walking the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Must count exactly the fields writeTo writes, under the same conditions, or the reported
        // size would not match the bytes produced.
        if (mLogId_ != 0L) {
            size += CodedOutputStream.computeInt64Size(1, mLogId_);
        }
        if (mCode_ != 0) {
            // A negative code still takes ten bytes, because int32 negatives are sign-extended to
            // 64 bits on the wire.
            size += CodedOutputStream.computeInt32Size(2, mCode_);
        }
        if (!mMsg_.isEmpty()) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes; a message
            // text of "ok" adds 1 + 1 + 2 = 4 bytes.
            size += CodedOutputStream.computeStringSize(3, getMsg());
        }
        if (!mAk_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getAk());
        }
        if (!mSk_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getSk());
        }
        if (!mToken_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getToken());
        }
        if (mExpiration_ != 0L) {
            size += CodedOutputStream.computeInt64Size(7, mExpiration_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the base class as the prototype; the
     * bytes then go through MERGE_FROM_STREAM in dynamicMethod, and malformed input comes back as
     * InvalidProtocolBufferException.
     */
    public static GetOssTokenResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetOssTokenResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetOssTokenResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetOssTokenResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetOssTokenResponse parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetOssTokenResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then only that many bytes, so several messages can follow
     * one another on one stream.
     */
    public static GetOssTokenResponse parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetOssTokenResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetOssTokenResponse parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetOssTokenResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts as a copy of the all-default message.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetOssTokenResponse prototype) {
        // Merges prototype into a default builder; any field that is 0 or empty in prototype keeps
        // the builder's default.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for making messages: getters read the wrapped instance directly, and every
     * setter and clear method calls copyOnWrite before changing it so that a message already
     * returned by build() stays unchanged.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GetOssTokenResponse, Builder> implements
            GetOssTokenResponseOrBuilder {
        private Builder() {
            // The wrapped instance begins as the default message.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 日志ID
         * </pre>
         */
        @Override
        public long getLogId() {
            // Reads straight from the wrapped instance without making a copy.
            return instance.getLogId();
        }
        /**
         * <pre>
         * 日志ID
         * </pre>
         */
        public Builder setLogId(long value) {
            // Changes only the builder's own copy and returns this so calls can be chained.
            copyOnWrite();
            instance.setLogId(value);
            return this;
        }
        /**
         * <pre>
         * 日志ID
         * </pre>
         */
        public Builder clearLogId() {
            copyOnWrite();
            instance.clearLogId();
            return this;
        }

        /**
         * <pre>
         * 索引错误码,0-表示成功,非0-表示错误码
         * </pre>
         */
        @Override
        public int getCode() {
            return instance.getCode();
        }
        /**
         * <pre>
         * 索引错误码,0-表示成功,非0-表示错误码
         * </pre>
         */
        public Builder setCode(int value) {
            copyOnWrite();
            instance.setCode(value);
            return this;
        }
        /**
         * <pre>
         * 索引错误码,0-表示成功,非0-表示错误码
         * </pre>
         */
        public Builder clearCode() {
            copyOnWrite();
            instance.clearCode();
            return this;
        }

        /**
         * <pre>
         * 索引错误描述
         * </pre>
         */
        @Override
        public String getMsg() {
            return instance.getMsg();
        }
        /**
         * <pre>
         * 索引错误描述
         * </pre>
         */
        @Override
        public ByteString
        getMsgBytes() {
            return instance.getMsgBytes();
        }
        /**
         * <pre>
         * 索引错误描述
         * </pre>
         */
        public Builder setMsg(
                String value) {
            copyOnWrite();
            instance.setMsg(value);
            return this;
        }
        /**
         * <pre>
         * 索引错误描述
         * </pre>
         */
        public Builder clearMsg() {
            copyOnWrite();
            instance.clearMsg();
            return this;
        }
        /**
         * <pre>
         * 索引错误描述
         * </pre>
         */
        public Builder setMsgBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMsgBytes(value);
            return this;
        }

        @Override
        public String getAk() {
            return instance.getAk();
        }
        @Override
        public ByteString
        getAkBytes() {
            return instance.getAkBytes();
        }
        public Builder setAk(
                String value) {
            copyOnWrite();
            instance.setAk(value);
            return this;
        }
        public Builder clearAk() {
            copyOnWrite();
            instance.clearAk();
            return this;
        }
        public Builder setAkBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAkBytes(value);
            return this;
        }

        @Override
        public String getSk() {
            return instance.getSk();
        }
        @Override
        public ByteString
        getSkBytes() {
            return instance.getSkBytes();
        }
        public Builder setSk(
                String value) {
            copyOnWrite();
            instance.setSk(value);
            return this;
        }
        public Builder clearSk() {
            copyOnWrite();
            instance.clearSk();
            return this;
        }
        public Builder setSkBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSkBytes(value);
            return this;
        }

        @Override
        public String getToken() {
            return instance.getToken();
        }
        @Override
        public ByteString
        getTokenBytes() {
            return instance.getTokenBytes();
        }
        public Builder setToken(
                String value) {
            copyOnWrite();
            instance.setToken(value);
            return this;
        }
        public Builder clearToken() {
            copyOnWrite();
            instance.clearToken();
            return this;
        }
        public Builder setTokenBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTokenBytes(value);
            return this;
        }

        @Override
        public long getExpiration() {
            return instance.getExpiration();
        }
        public Builder setExpiration(long value) {
            copyOnWrite();
            instance.setExpiration(value);
            return this;
        }
        public Builder clearExpiration() {
            copyOnWrite();
            instance.clearExpiration();
            return this;
        }
    }

    /**
     * Single entry point through which the protobuf-lite base class asks for type-specific work:
     * new instances and builders, merging, stream parsing, and the default instance or parser.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            // Returns a new all-default instance for the base class to fill.
            case NEW_MUTABLE_INSTANCE: {
                return new GetOssTokenResponse();
            }
            case IS_INITIALIZED: {
                // Any non-null result answers the initialization query; the message has no
                // required fields to check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing, since every field is a primitive or an immutable String.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // The visitor picks each field's result from the pair this and other; a field
                // counts as present when it holds a non-zero number or a non-empty string, because
                // these scalars keep no separate has-flag.
                Visitor visitor = (Visitor) arg0;
                GetOssTokenResponse other = (GetOssTokenResponse) arg1;
                mLogId_ = visitor.visitLong(mLogId_ != 0L, mLogId_,
                        other.mLogId_ != 0L, other.mLogId_);
                mCode_ = visitor.visitInt(mCode_ != 0, mCode_,
                        other.mCode_ != 0, other.mCode_);
                mMsg_ = visitor.visitString(!mMsg_.isEmpty(), mMsg_,
                        !other.mMsg_.isEmpty(), other.mMsg_);
                mAk_ = visitor.visitString(!mAk_.isEmpty(), mAk_,
                        !other.mAk_.isEmpty(), other.mAk_);
                mSk_ = visitor.visitString(!mSk_.isEmpty(), mSk_,
                        !other.mSk_.isEmpty(), other.mSk_);
                mToken_ = visitor.visitString(!mToken_.isEmpty(), mToken_,
                        !other.mToken_.isEmpty(), other.mToken_);
                mExpiration_ = visitor.visitLong(mExpiration_ != 0L, mExpiration_,
                        other.mExpiration_ != 0L, other.mExpiration_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads tags until the input ends, storing each known field as it arrives; a field
                // that appears twice keeps its last value.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of the input, which stops the loop.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // unknown field: stop if it cannot be skipped
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 with the varint wire type; each case below follows
                            // the same field << 3 | wire type rule.
                            case 8: {
                                mLogId_ = input.readInt64();
                                break;
                            }
                            case 16: {

                                mCode_ = input.readInt32();
                                break;
                            }
                            case 26: {
                                // Invalid UTF-8 raises InvalidProtocolBufferException, which is
                                // handled below.
                                String s = input.readStringRequireUtf8();

                                mMsg_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                mAk_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                mSk_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                mToken_ = s;
                                break;
                            }
                            case 56: {

                                mExpiration_ = input.readInt64();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the error, carrying the
                        // partly filled message, leaves wrapped in a RuntimeException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become InvalidProtocolBufferException first, so
                        // callers see one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // After its read loop MERGE_FROM_STREAM falls through to here and returns
            // DEFAULT_INSTANCE; the parsed values stay in this instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation: because PARSER is volatile, the unlocked first check
                // sees a fully built parser, and the lock makes sure only one is created.
                if (PARSER == null) {
                    synchronized (GetOssTokenResponse.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<GetOssTokenResponse>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Any MethodToInvoke value not handled above is refused.
        throw new UnsupportedOperationException();
    }

    private static final GetOssTokenResponse DEFAULT_INSTANCE;
    static {
        // Created once when the class loads and then made immutable; builders, parsers and the
        // clear methods all start from it.
        DEFAULT_INSTANCE = new GetOssTokenResponse();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetOssTokenResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetOssTokenResponse> PARSER;

    public static Parser<GetOssTokenResponse> parser() {
        // Goes through GET_PARSER, so the parser is created on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
