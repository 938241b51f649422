/*
 * Holds a credit login request as an immutable protobuf-lite message with six string fields and
 * two nested messages, prheader and pranticode. Callers start from newBuilder, and each Builder
 * setter copies on write into a private instance through the message's private setters; only
 * prheader, user and credit can be set that way. The protobuf runtime drives creation, merging and
 * stream parsing through dynamicMethod. writeTo and getSerializedSize emit fields 1 to 8 in number
 * order and skip empty strings and absent messages, so both must keep the same field numbers that
 * MERGE_FROM_STREAM reads.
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

/*
 * CreditLogin 请求消息
 */
public final class CreditLoginReq extends
        GeneratedMessageLite<CreditLoginReq, CreditLoginReq.Builder> implements
        CreditLoginReqOrBuilder {
    /**
     * Shared empty prototype, made immutable in the static block; newBuilder, Builder and the
     * parser all start from it, and it is returned as the default instance.
     */
    private static final CreditLoginReq DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER with double-checked locking; volatile makes a non-null value
     * seen outside the lock refer to a fully built parser.
     */
    private static volatile Parser<CreditLoginReq> PARSER;

    static {
        DEFAULT_INSTANCE = new CreditLoginReq();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Strings start as "" rather than null, and emptiness means "not set": serialization and VISIT
     * treat an empty string as absent, so an explicitly set "" is never written.
     */
    private String context = "";
    private String credit = "";
    private String ext = "";
    /**
     * Message fields use null for "absent"; the getters substitute the default instance and the
     * has methods test for null.
     */
    private ProtoAntiCode pranticode;
    private ProtoHeader prheader;
    private String dynCode = "";
    private String sessiondata = "";
    private String user = "";

    private CreditLoginReq() {
    }

    /**
     * The returned Builder holds a copy of the empty default, so every field starts empty or
     * absent.
     */
    public static CreditLoginReq.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reached only through Builder.setPrheader, which has already called copyOnWrite, so a null
     * argument throws after the builder's instance was copied.
     */
    private void setPrheader(ProtoHeader protoHeader) {
        if (protoHeader == null) {
            throw new NullPointerException();
        }
        this.prheader = protoHeader;
    }

    /**
     * Null is rejected; an empty string is accepted but is then treated as unset when serializing.
     */
    private void setUser(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.user = value;
    }

    private void setCredit(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.credit = value;
    }

    /**
     * The protobuf-lite runtime calls this with an operation code; arg0 and arg1 change meaning
     * per case, such as a visitor and another message, or an input stream and an extension
     * registry.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke,
            Object arg0, Object arg1) {
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CreditLoginReq();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // VISIT combines this message with arg1 field by field, giving the visitor
                // presence flags (non-empty for strings) so it can choose which side's value to
                // keep.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CreditLoginReq creditLoginReq = (CreditLoginReq) arg1;
                this.prheader = visitor.visitMessage(this.prheader,
                        creditLoginReq.prheader);
                this.context = visitor.visitString(!this.context.isEmpty(),
                        this.context, !creditLoginReq.context.isEmpty(),
                        creditLoginReq.context);
                this.sessiondata = visitor.visitString(
                        !this.sessiondata.isEmpty(), this.sessiondata,
                        !creditLoginReq.sessiondata.isEmpty(),
                        creditLoginReq.sessiondata);
                this.dynCode = visitor.visitString(!this.dynCode.isEmpty(),
                        this.dynCode, !creditLoginReq.dynCode.isEmpty(),
                        creditLoginReq.dynCode);
                this.user = visitor.visitString(!this.user.isEmpty(), this.user,
                        !creditLoginReq.user.isEmpty(), creditLoginReq.user);
                this.credit = visitor.visitString(!this.credit.isEmpty(),
                        this.credit, !creditLoginReq.credit.isEmpty(),
                        creditLoginReq.credit);
                this.pranticode = visitor.visitMessage(
                        this.pranticode, creditLoginReq.pranticode);
                this.ext = visitor.visitString(!this.ext.isEmpty(), this.ext,
                        !creditLoginReq.ext.isEmpty(), creditLoginReq.ext);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                // Each tag is the field number shifted left by three, OR'd with the wire type; for
                // example 58 is 7 << 3 | 2, field 7 length-delimited. A tag of 0 means end of
                // input.
                while (!done) {
                    try {
                        int tag = ((CodedInputStream) arg0).readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // When prheader is already set, the old value becomes a builder and
                            // the newly read header is merged onto it, so a repeated field 1
                            // merges rather than replaces.
                            ProtoHeader.Builder protoHeader = null;
                            if (this.prheader != null) {
                                protoHeader = this.prheader.toBuilder();
                            }
                            this.prheader = ((CodedInputStream) arg0)
                                    .readMessage(ProtoHeader.parser(),
                                            (ExtensionRegistryLite) arg1);
                            if (protoHeader != null) {
                                protoHeader.mergeFrom(this.prheader);
                                this.prheader = (ProtoHeader) protoHeader
                                        .buildPartial();
                            }
                        } else if (tag == 18) {
                            // readStringRequireUtf8 rejects invalid UTF-8 with
                            // InvalidProtocolBufferException, which the catch below rethrows
                            // wrapped.
                            this.context = ((CodedInputStream) arg0).readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.sessiondata = ((CodedInputStream) arg0)
                                    .readStringRequireUtf8();
                        } else if (tag == 34) {
                            this.dynCode = ((CodedInputStream) arg0).readStringRequireUtf8();
                        } else if (tag == 42) {
                            this.user = ((CodedInputStream) arg0).readStringRequireUtf8();
                        } else if (tag == 50) {
                            this.credit = ((CodedInputStream) arg0).readStringRequireUtf8();
                        } else if (tag == 58) {
                            // Same merge-on-repeat handling as prheader, applied to field 7.
                            ProtoAntiCode.Builder protoAntiCode = null;
                            if (this.pranticode != null) {
                                protoAntiCode = this.pranticode.toBuilder();
                            }
                            this.pranticode = ((CodedInputStream) arg0)
                                    .readMessage(ProtoAntiCode.parser(),
                                            (ExtensionRegistryLite) arg1);
                            if (protoAntiCode != null) {
                                protoAntiCode.mergeFrom(this.pranticode);
                                this.pranticode = (ProtoAntiCode) protoAntiCode
                                        .buildPartial();
                            }
                        } else if (tag == 66) {
                            this.ext = ((CodedInputStream) arg0).readStringRequireUtf8();
                        } else if (!((CodedInputStream) arg0).skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The checked exception is wrapped in a RuntimeException, carrying this
                        // partly filled message via setUnfinishedMessage.
                        throw new RuntimeException(e
                                .setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException with the
                        // same message before wrapping, so callers see one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage())
                                        .setUnfinishedMessage(this));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The second null check inside the lock stops two threads that both saw null from
                // creating two parsers.
                if (PARSER == null) {
                    synchronized (CreditLoginReq.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getContext() {
        return this.context;
    }

    @Override
    public ByteString getContextBytes() {
        // Encodes the string as UTF-8 into a new ByteString on every call; nothing is cached.
        return ByteString.copyFromUtf8(this.context);
    }

    @Override
    public String getCredit() {
        return this.credit;
    }

    @Override
    public ByteString getCreditBytes() {
        return ByteString.copyFromUtf8(this.credit);
    }

    @Override
    public String getDynCode() {
        return this.dynCode;
    }

    @Override
    public ByteString getDynCodeBytes() {
        return ByteString.copyFromUtf8(this.dynCode);
    }

    @Override
    public String getExt() {
        return this.ext;
    }

    @Override
    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext);
    }

    @Override
    public ProtoAntiCode getPranticode() {
        // Never returns null; callers use hasPranticode to tell an absent field from an empty one.
        return this.pranticode == null ? ProtoAntiCode.getDefaultInstance()
                : this.pranticode;
    }

    @Override
    public ProtoHeader getPrheader() {
        return this.prheader == null ? ProtoHeader.getDefaultInstance()
                : this.prheader;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until first computed. After that the cached value is
        // returned without recomputation, so it relies on fields not changing once it is set.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Each term counts the tag, the length prefix and the payload; for example
        // computeStringSize(2, "ab") is 1 tag byte + 1 length byte + 2 bytes = 4.
        int size = this.prheader != null ? 0
                + CodedOutputStream.computeMessageSize(1, getPrheader()) : 0;
        if (!this.context.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getContext());
        }
        if (!this.sessiondata.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getSessiondata());
        }
        if (!this.dynCode.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getDynCode());
        }
        if (!this.user.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getUser());
        }
        if (!this.credit.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getCredit());
        }
        if (this.pranticode != null) {
            size += CodedOutputStream.computeMessageSize(7, getPranticode());
        }
        if (!this.ext.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getExt());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public String getSessiondata() {
        return this.sessiondata;
    }

    @Override
    public ByteString getSessiondataBytes() {
        return ByteString.copyFromUtf8(this.sessiondata);
    }

    @Override
    public String getUser() {
        return this.user;
    }

    @Override
    public ByteString getUserBytes() {
        return ByteString.copyFromUtf8(this.user);
    }

    @Override
    public boolean hasPranticode() {
        return this.pranticode != null;
    }

    @Override
    public boolean hasPrheader() {
        return this.prheader != null;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in field-number order, with the same skip conditions as
        // getSerializedSize, so the written length matches the memoized size.
        if (this.prheader != null) {
            codedOutputStream.writeMessage(1, getPrheader());
        }
        if (!this.context.isEmpty()) {
            codedOutputStream.writeString(2, getContext());
        }
        if (!this.sessiondata.isEmpty()) {
            codedOutputStream.writeString(3, getSessiondata());
        }
        if (!this.dynCode.isEmpty()) {
            codedOutputStream.writeString(4, getDynCode());
        }
        if (!this.user.isEmpty()) {
            codedOutputStream.writeString(5, getUser());
        }
        if (!this.credit.isEmpty()) {
            codedOutputStream.writeString(6, getCredit());
        }
        if (this.pranticode != null) {
            codedOutputStream.writeMessage(7, getPranticode());
        }
        if (!this.ext.isEmpty()) {
            codedOutputStream.writeString(8, getExt());
        }
    }

    /**
     * Mutates its inherited instance; copyOnWrite before each change keeps a message already built
     * from this builder unaltered.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<CreditLoginReq, Builder> implements
            CreditLoginReqOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Returns this so calls chain; the last value set wins.
         */
        public Builder setPrheader(ProtoHeader protoHeader) {
            copyOnWrite();
            ((CreditLoginReq) this.instance)
                    .setPrheader(protoHeader);
            return this;
        }

        public Builder setUser(String value) {
            copyOnWrite();
            ((CreditLoginReq) this.instance)
                    .setUser(value);
            return this;
        }

        public Builder setCredit(String value) {
            copyOnWrite();
            ((CreditLoginReq) this.instance)
                    .setCredit(value);
            return this;
        }

        /**
         * Getters read the builder's current instance directly and need no copyOnWrite.
         */
        @Override
        public String getContext() {
            return ((CreditLoginReq) this.instance).getContext();
        }

        @Override
        public ByteString getContextBytes() {
            return ((CreditLoginReq) this.instance).getContextBytes();
        }

        @Override
        public String getCredit() {
            return ((CreditLoginReq) this.instance).getCredit();
        }

        @Override
        public ByteString getCreditBytes() {
            return ((CreditLoginReq) this.instance).getCreditBytes();
        }

        @Override
        public String getDynCode() {
            return ((CreditLoginReq) this.instance).getDynCode();
        }

        @Override
        public ByteString getDynCodeBytes() {
            return ((CreditLoginReq) this.instance).getDynCodeBytes();
        }

        @Override
        public String getExt() {
            return ((CreditLoginReq) this.instance).getExt();
        }

        @Override
        public ByteString getExtBytes() {
            return ((CreditLoginReq) this.instance).getExtBytes();
        }

        @Override
        public ProtoAntiCode getPranticode() {
            return ((CreditLoginReq) this.instance).getPranticode();
        }

        @Override
        public ProtoHeader getPrheader() {
            return ((CreditLoginReq) this.instance).getPrheader();
        }

        @Override
        public String getSessiondata() {
            return ((CreditLoginReq) this.instance).getSessiondata();
        }

        @Override
        public ByteString getSessiondataBytes() {
            return ((CreditLoginReq) this.instance).getSessiondataBytes();
        }

        @Override
        public String getUser() {
            return ((CreditLoginReq) this.instance).getUser();
        }

        @Override
        public ByteString getUserBytes() {
            return ((CreditLoginReq) this.instance).getUserBytes();
        }

        @Override
        public boolean hasPranticode() {
            return ((CreditLoginReq) this.instance).hasPranticode();
        }

        @Override
        public boolean hasPrheader() {
            return ((CreditLoginReq) this.instance).hasPrheader();
        }
    }
}
