/*
 * Holds a credit login response as an immutable protobuf-lite message: string fields, a raw
 * errcode int exposed as an Errcode enum, an unsigned serverTime, and a nested UserData message.
 * It has no public setters; it is filled by the protobuf runtime through dynamicMethod, either by
 * parsing a stream or by VISIT-merging another response. writeTo and getSerializedSize emit fields
 * 1 to 9 in number order and skip empty strings, an absent userData, a zero serverTime and an
 * errcode equal to SUCCESS, so they must stay in step with the tags read in MERGE_FROM_STREAM.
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
 * CreditLogin 响应消息
 */
public final class CreditLoginRsp extends
        GeneratedMessageLite<CreditLoginRsp, CreditLoginRsp.Builder> implements
        CreditLoginRspOrBuilder {
    /**
     * Immutable empty prototype; builders, the parser and GET_DEFAULT_INSTANCE all use it.
     */
    private static final CreditLoginRsp DEFAULT_INSTANCE;
    /**
     * Built lazily in GET_PARSER under double-checked locking; volatile makes the published parser
     * visible fully constructed.
     */
    private static volatile Parser<CreditLoginRsp> PARSER;

    static {
        DEFAULT_INSTANCE = new CreditLoginRsp();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Empty strings stand for "not set" and are never serialized.
     */
    private String context = "";
    /**
     * Raw enum number as read from the wire, kept even when no Errcode constant matches it.
     */
    private int errcode;
    private String description = "";
    private String dynVer = "";
    private String sessiondata = "";
    private String url = "";
    /**
     * Null means absent; getUserData then returns UserData's default instance.
     */
    private UserData userData;
    /**
     * Holds a uint32 in a Java int, so wire values above 2147483647 read back as negative from
     * getServerTime.
     */
    private int serverTime;
    private String ext = "";

    private CreditLoginRsp() {
    }

    public static CreditLoginRsp.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Runtime dispatch for the protobuf-lite operations; arg0 and arg1 change meaning per case.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke,
            Object arg0, Object arg1) {
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CreditLoginRsp();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // VISIT merges arg1 into this message field by field; each presence flag is
                // non-empty for strings and non-zero for ints, and non-null for userData.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CreditLoginRsp creditLoginRsp = (CreditLoginRsp) arg1;
                this.context = visitor.visitString(!this.context.isEmpty(),
                        this.context, !creditLoginRsp.context.isEmpty(),
                        creditLoginRsp.context);
                this.errcode = visitor.visitInt(this.errcode != 0, this.errcode,
                        creditLoginRsp.errcode != 0, creditLoginRsp.errcode);
                this.description = visitor.visitString(
                        !this.description.isEmpty(), this.description,
                        !creditLoginRsp.description.isEmpty(),
                        creditLoginRsp.description);
                this.dynVer = visitor.visitString(!this.dynVer.isEmpty(),
                        this.dynVer, !creditLoginRsp.dynVer.isEmpty(),
                        creditLoginRsp.dynVer);
                this.sessiondata = visitor.visitString(
                        !this.sessiondata.isEmpty(), this.sessiondata,
                        !creditLoginRsp.sessiondata.isEmpty(),
                        creditLoginRsp.sessiondata);
                this.url = visitor.visitString(!this.url.isEmpty(), this.url,
                        !creditLoginRsp.url.isEmpty(), creditLoginRsp.url);
                this.userData = visitor.visitMessage(this.userData,
                        creditLoginRsp.userData);
                this.serverTime = visitor.visitInt(this.serverTime != 0,
                        this.serverTime, creditLoginRsp.serverTime != 0
                                ? true
                                : false, creditLoginRsp.serverTime);
                this.ext = visitor.visitString(!this.ext.isEmpty(), this.ext,
                        !creditLoginRsp.ext.isEmpty(), creditLoginRsp.ext);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                // The loop ends on tag 0 (end of input) or when skipField returns false; each tag
                // is field number << 3 | wire type.
                while (!done) {
                    try {
                        int tag = ((CodedInputStream) arg0).readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.context = ((CodedInputStream) arg0).readStringRequireUtf8();
                        } else if (tag == 16) {
                            // Tag 16 is 2 << 3 | 0, a varint; readEnum returns the raw number
                            // without checking it against Errcode.
                            this.errcode = ((CodedInputStream) arg0).readEnum();
                        } else if (tag == 26) {
                            this.description = ((CodedInputStream) arg0)
                                    .readStringRequireUtf8();
                        } else if (tag == 34) {
                            this.dynVer = ((CodedInputStream) arg0).readStringRequireUtf8();
                        } else if (tag == 42) {
                            this.sessiondata = ((CodedInputStream) arg0)
                                    .readStringRequireUtf8();
                        } else if (tag == 50) {
                            this.url = ((CodedInputStream) arg0).readStringRequireUtf8();
                        } else if (tag == 58) {
                            // An existing userData becomes a builder and the newly read message is
                            // merged onto it, so a repeated field 7 merges instead of overwriting.
                            UserData.Builder userData = null;
                            if (this.userData != null) {
                                userData = this.userData.toBuilder();
                            }
                            this.userData = ((CodedInputStream) arg0)
                                    .readMessage(UserData.parser(),
                                            (ExtensionRegistryLite) arg1);
                            if (userData != null) {
                                userData.mergeFrom(this.userData);
                                this.userData = (UserData) userData
                                        .buildPartial();
                            }
                        } else if (tag == 64) {
                            // Tag 64 is 8 << 3 | 0; the varint is read as unsigned 32-bit and
                            // stored in the signed int field.
                            this.serverTime = ((CodedInputStream) arg0)
                                    .readUInt32();
                        } else if (tag == 74) {
                            this.ext = ((CodedInputStream) arg0).readStringRequireUtf8();
                        } else if (!((CodedInputStream) arg0).skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as RuntimeException wrapping the checked exception,
                        // with the partial message attached via setUnfinishedMessage.
                        throw new RuntimeException(e
                                .setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Non-protobuf I/O errors become an InvalidProtocolBufferException with
                        // the same message first, so callers see one exception type.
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
                // The inner re-check under the class lock ensures only one parser is created when
                // threads race.
                if (PARSER == null) {
                    synchronized (CreditLoginRsp.class) {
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
        // Returns a fresh UTF-8 encoding on each call; nothing is cached.
        return ByteString.copyFromUtf8(this.context);
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description);
    }

    @Override
    public String getDynVer() {
        return this.dynVer;
    }

    @Override
    public ByteString getDynVerBytes() {
        return ByteString.copyFromUtf8(this.dynVer);
    }

    @Override
    public Errcode getErrcode() {
        // forNumber gives null for a number with no matching constant, and that case is reported
        // as UNRECOGNIZED; getErrcodeValue keeps the exact number.
        Errcode forNumber = Errcode.forNumber(this.errcode);
        return forNumber == null ? Errcode.UNRECOGNIZED : forNumber;
    }

    @Override
    public int getErrcodeValue() {
        return this.errcode;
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
    public int getSerializedSize() {
        // -1 marks a size not yet computed. Once stored, the size is returned unchanged, which
        // relies on fields not changing after the first call.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = (!this.context.isEmpty()
                ? 0 + CodedOutputStream.computeStringSize(1, getContext())
                : 0);
        // errcode is counted only when it differs from SUCCESS's number, so a SUCCESS response
        // carries no field 2 and a reader keeps its default.
        if (this.errcode != Errcode.SUCCESS.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.errcode);
        }
        if (!this.description.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getDescription());
        }
        if (!this.dynVer.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getDynVer());
        }
        if (!this.sessiondata.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getSessiondata());
        }
        if (!this.url.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getUrl());
        }
        if (this.userData != null) {
            size += CodedOutputStream.computeMessageSize(7, getUserData());
        }
        // A zero serverTime is omitted; a negative int counts as its unsigned value, so it still
        // takes up to five varint bytes.
        if (this.serverTime != 0) {
            size += CodedOutputStream.computeUInt32Size(8, this.serverTime);
        }
        if (!this.ext.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getExt());
        }
        // Caches the total for later calls and for the length prefix when this message is nested
        // in another.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public int getServerTime() {
        return this.serverTime;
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
    public String getUrl() {
        return this.url;
    }

    @Override
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url);
    }

    @Override
    public UserData getUserData() {
        // Never null; hasUserData tells whether field 7 was actually present.
        return this.userData == null ? UserData.getDefaultInstance()
                : this.userData;
    }

    @Override
    public boolean hasUserData() {
        return this.userData != null;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Write order and skip rules mirror getSerializedSize exactly, so the written length
        // equals the cached size.
        if (!this.context.isEmpty()) {
            codedOutputStream.writeString(1, getContext());
        }
        if (this.errcode != Errcode.SUCCESS.getNumber()) {
            codedOutputStream.writeEnum(2, this.errcode);
        }
        if (!this.description.isEmpty()) {
            codedOutputStream.writeString(3, getDescription());
        }
        if (!this.dynVer.isEmpty()) {
            codedOutputStream.writeString(4, getDynVer());
        }
        if (!this.sessiondata.isEmpty()) {
            codedOutputStream.writeString(5, getSessiondata());
        }
        if (!this.url.isEmpty()) {
            codedOutputStream.writeString(6, getUrl());
        }
        if (this.userData != null) {
            codedOutputStream.writeMessage(7, getUserData());
        }
        if (this.serverTime != 0) {
            codedOutputStream.writeUInt32(8, this.serverTime);
        }
        if (!this.ext.isEmpty()) {
            codedOutputStream.writeString(9, getExt());
        }
    }

    /**
     * Exposes only read access over its inherited instance; it has no setters, so a builder from
     * newBuilder holds the empty default until the runtime merges data into it.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<CreditLoginRsp, Builder> implements
            CreditLoginRspOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Every getter delegates to the builder's current instance, reflecting whatever has been
         * merged into it so far.
         */
        @Override
        public String getContext() {
            return ((CreditLoginRsp) this.instance).getContext();
        }

        @Override
        public ByteString getContextBytes() {
            return ((CreditLoginRsp) this.instance).getContextBytes();
        }

        @Override
        public String getDescription() {
            return ((CreditLoginRsp) this.instance).getDescription();
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ((CreditLoginRsp) this.instance)
                    .getDescriptionBytes();
        }

        @Override
        public String getDynVer() {
            return ((CreditLoginRsp) this.instance).getDynVer();
        }

        @Override
        public ByteString getDynVerBytes() {
            return ((CreditLoginRsp) this.instance).getDynVerBytes();
        }

        @Override
        public Errcode getErrcode() {
            return ((CreditLoginRsp) this.instance).getErrcode();
        }

        @Override
        public int getErrcodeValue() {
            return ((CreditLoginRsp) this.instance).getErrcodeValue();
        }

        @Override
        public String getExt() {
            return ((CreditLoginRsp) this.instance).getExt();
        }

        @Override
        public ByteString getExtBytes() {
            return ((CreditLoginRsp) this.instance).getExtBytes();
        }

        @Override
        public int getServerTime() {
            return ((CreditLoginRsp) this.instance).getServerTime();
        }

        @Override
        public String getSessiondata() {
            return ((CreditLoginRsp) this.instance).getSessiondata();
        }

        @Override
        public ByteString getSessiondataBytes() {
            return ((CreditLoginRsp) this.instance)
                    .getSessiondataBytes();
        }

        @Override
        public String getUrl() {
            return ((CreditLoginRsp) this.instance).getUrl();
        }

        @Override
        public ByteString getUrlBytes() {
            return ((CreditLoginRsp) this.instance).getUrlBytes();
        }

        @Override
        public UserData getUserData() {
            return ((CreditLoginRsp) this.instance).getUserData();
        }

        @Override
        public boolean hasUserData() {
            return ((CreditLoginRsp) this.instance).hasUserData();
        }
    }
}
