/*
 * Carries a request message with six protobuf-lite fields: two nested messages, ProtoHeader and
 * ProtoAntiCode, plus strings for context, user, qrcodeId and ext. Callers get a Builder from
 * newBuilder and fill the header, user and qrcodeId through its setters, each of which copies the
 * shared starting instance before writing. writeTo and getSerializedSize encode and measure the
 * fields in field-number order, and decoding runs through the MERGE_FROM_STREAM case of
 * dynamicMethod. Fields at their default (a null message or an empty string) are left off the
 * wire, and the frozen DEFAULT_INSTANCE seeds builders and the lazy parser.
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

public  final class QrCancelReq extends
        GeneratedMessageLite<QrCancelReq, QrCancelReq.Builder> implements
        QrCancelReqOrBuilder {
    /**
     * Strings start empty so the isEmpty() tests in writeTo, getSerializedSize and VISIT never see
     * null; both nested messages stay null until set or parsed.
     */
    private QrCancelReq() {
        context_ = "";
        user_ = "";
        qrcodeId_ = "";
        ext_ = "";
    }
    /**
     * Null means not set; getPrheader then hands out ProtoHeader's default instance, so
     * hasPrheader is the way to tell absent from empty.
     */
    private ProtoHeader prheader_;
    @Override
    public boolean hasPrheader() {
        return prheader_ != null;
    }
    @Override
    public ProtoHeader getPrheader() {
        return prheader_ == null ? ProtoHeader.getDefaultInstance() : prheader_;
    }
    /**
     * Rejects null so that prheader_ == null keeps meaning never set; in this class it is reached
     * through Builder.setPrheader after copyOnWrite.
     */
    private void setPrheader(ProtoHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        prheader_ = value;

    }

    private ProtoAntiCode pranticode_;
    @Override
    public boolean hasPranticode() {
        return pranticode_ != null;
    }
    @Override
    public ProtoAntiCode getPranticode() {
        return pranticode_ == null ? ProtoAntiCode.getDefaultInstance() : pranticode_;
    }

    private String context_;
    @Override
    public String getContext() {
        return context_;
    }
    @Override
    public ByteString
    getContextBytes() {
        return ByteString.copyFromUtf8(context_);
    }

    private String user_;
    @Override
    public String getUser() {
        return user_;
    }
    @Override
    public ByteString
    getUserBytes() {
        return ByteString.copyFromUtf8(user_);
    }
    /**
     * Null is refused because writeTo and getSerializedSize call isEmpty() on user_; an empty
     * string is accepted and leaves field 4 off the wire.
     */
    private void setUser(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        user_ = value;
    }

    private String qrcodeId_;
    @Override
    public String getQrcodeId() {
        return qrcodeId_;
    }
    @Override
    public ByteString
    getQrcodeIdBytes() {
        return ByteString.copyFromUtf8(qrcodeId_);
    }
    private void setQrcodeId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        qrcodeId_ = value;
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
        // Fields go out in field-number order and are skipped at their defaults; getSerializedSize
        // repeats the same six tests, and the two methods must stay in step.
        if (prheader_ != null) {
            // writeMessage writes the tag, then the header's serialized length, then its bytes, so
            // the header's own getSerializedSize is consulted here.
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

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the first call stores the total in memoizedSerializedSize,
        // and later calls return it without recounting.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (prheader_ != null) {
            // computeMessageSize adds the tag byte and the length varint to the nested size; a
            // 20-byte header costs 1 + 1 + 20 = 22 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, getPrheader());
        }
        if (pranticode_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getPranticode());
        }
        if (!context_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getContext());
        }
        if (!user_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getUser());
        }
        if (!qrcodeId_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getQrcodeId());
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getExt());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each builder starts from the frozen DEFAULT_INSTANCE, so fields not set read as defaults.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Getters forward to the wrapped instance. The three setters call copyOnWrite first, so the
     * shared DEFAULT_INSTANCE a builder starts from is copied rather than modified, and each
     * returns this for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    QrCancelReq, Builder> implements
            QrCancelReqOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasPrheader() {
            return instance.hasPrheader();
        }
        @Override
        public ProtoHeader getPrheader() {
            return instance.getPrheader();
        }
        public Builder setPrheader(ProtoHeader value) {
            copyOnWrite();
            instance.setPrheader(value);
            return this;
        }

        @Override
        public boolean hasPranticode() {
            return instance.hasPranticode();
        }
        @Override
        public ProtoAntiCode getPranticode() {
            return instance.getPranticode();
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
        public String getUser() {
            return instance.getUser();
        }
        @Override
        public ByteString
        getUserBytes() {
            return instance.getUserBytes();
        }
        /**
         * A null value throws NullPointerException from the instance setter after copyOnWrite has
         * already run.
         */
        public Builder setUser(
                String value) {
            copyOnWrite();
            instance.setUser(value);
            return this;
        }

        @Override
        public String getQrcodeId() {
            return instance.getQrcodeId();
        }
        @Override
        public ByteString
        getQrcodeIdBytes() {
            return instance.getQrcodeIdBytes();
        }
        public Builder setQrcodeId(
                String value) {
            copyOnWrite();
            instance.setQrcodeId(value);
            return this;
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
     * This is the protobuf-lite runtime dispatch: the MethodToInvoke value selects creation,
     * merging, parsing, default lookup or parser creation, and arg0/arg1 carry that operation's
     * inputs.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new QrCancelReq();
            }
            case IS_INITIALIZED: {
                // With no required fields there is nothing to verify, so a non-null value, meaning
                // initialized, is returned.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                QrCancelReq other = (QrCancelReq) arg1;
                // The visitor merges message fields recursively. String fields pass whether each
                // side is non-empty, so a merging visitor takes other's value only when it is set.
                prheader_ = visitor.visitMessage(prheader_, other.prheader_);
                pranticode_ = visitor.visitMessage(pranticode_, other.pranticode_);
                context_ = visitor.visitString(!context_.isEmpty(), context_, !other.context_.isEmpty(), other.context_);
                user_ = visitor.visitString(!user_.isEmpty(), user_, !other.user_.isEmpty(), other.user_);
                qrcodeId_ = visitor.visitString(!qrcodeId_.isEmpty(), qrcodeId_, !other.qrcodeId_.isEmpty(), other.qrcodeId_);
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
                        // Tags are (field << 3) | wire type: 10 and 18 are fields 1 and 2 as
                        // length-delimited messages, 26, 34, 42 and 50 are fields 3 to 6 as
                        // strings, and 0 means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and not kept; a false return, which
                                // comes from an end-group tag, stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                ProtoHeader.Builder subBuilder = null;
                                // A repeated header field is merged into the one already read: the
                                // earlier value becomes a builder, the new one is merged over it,
                                // and buildPartial stores the result without an initialization
                                // check.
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
                            case 26: {
                                // Invalid UTF-8 makes readStringRequireUtf8 throw, and the catch
                                // below wraps that error.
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
                    } catch (InvalidProtocolBufferException e) {
                        // Errors escape as a RuntimeException around an
                        // InvalidProtocolBufferException holding this partly parsed message; a
                        // plain IOException is first turned into that type.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Reached by falling through from MERGE_FROM_STREAM when parsing finishes, so that
            // case also returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile field, together with a second check inside the lock, ensures one
                // parser is created and every thread sees it fully built.
                if (PARSER == null) {
                    synchronized (QrCancelReq.class) {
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
     * Created and frozen once in the static initializer; newBuilder, the Builder constructor and
     * the parser all start from it.
     */
    private static final QrCancelReq DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new QrCancelReq();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<QrCancelReq> PARSER;
}
