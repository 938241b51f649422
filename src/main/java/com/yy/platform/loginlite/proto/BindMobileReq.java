/*
 * Holds a request made of a protocol header, eight UTF-8 text fields and an optional anti-code
 * sub-message, and converts it to and from the protobuf wire format through the protobuf-lite
 * runtime. Callers build instances with BindMobileReqBuilder, whose setters call copyOnWrite and
 * then the private setters on the wrapped instance. The runtime drives creation, merging, parsing
 * and default lookup through dynamicMethod. writeTo and getSerializedSize walk the same fields in
 * field-number order with the same skip rules, so a change to one must be mirrored in the other.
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

public final class BindMobileReq extends
        GeneratedMessageLite<BindMobileReq, BindMobileReq.BindMobileReqBuilder> implements BindMobileReqOrBuilder {
    /**
     * Shared empty message created in the static block; it is returned for GET_DEFAULT_INSTANCE,
     * backs the parser, and is the starting point of every new builder.
     */
    private static final BindMobileReq defaultInstance;
    /**
     * Created on first GET_PARSER under a lock on the class; volatile so a thread that sees it
     * non-null also sees the fully built parser.
     */
    private static volatile Parser<BindMobileReq> parser;
    /**
     * Null means the header is absent: hasPrheader tests for null, getPrheader substitutes
     * ProtoHeader's default instance, and writeTo omits field 1.
     */
    private ProtoHeader prheader;
    /**
     * Like the other string fields, an empty value counts as unset: it is not written, not counted
     * in the size, and loses to a non-empty value during a merge.
     */
    private String context;
    private String sessiondata;
    private String dynCode;
    private String user;
    private String mobile;
    private String smscode;
    private String otp;
    /**
     * Same null-means-absent rule as prheader, for field 9.
     */
    private ProtoAntiCode anticode_;
    private String ext;

    /**
     * Starting every string at empty keeps the isEmpty checks in VISIT, writeTo and
     * getSerializedSize from meeting null, while the two message fields stay null to mean absent.
     */
    private BindMobileReq() {
        this.context = "";
        this.sessiondata = "";
        this.dynCode = "";
        this.user = "";
        this.mobile = "";
        this.smscode = "";
        this.otp = "";
        this.ext = "";
    }

    /**
     * Because it starts from the immutable default instance, a fresh builder reads empty strings
     * and no sub-messages until a setter is called.
     */
    public static BindMobileReqBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * Rejecting null here means a header set through the builder cannot be cleared back to absent
     * with this setter.
     */
    private void setPrheader(ProtoHeader value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.prheader = value;
        }
    }

    /**
     * An empty string is accepted and simply leaves field 5 off the wire.
     */
    private void setUser(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.user = value;
        }
    }

    private void setMobile(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.mobile = value;
        }
    }

    private void setSmscode(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.smscode = value;
        }
    }

    private void setOtp(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.otp = value;
        }
    }

    /**
     * Single entry point the protobuf-lite runtime calls for lifecycle steps; each case gives arg0
     * and arg1 a different meaning, and any other step throws UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BindMobileReq();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new BindMobileReqBuilder();
            // Merges other into this field by field, using non-empty as the presence flag for
            // strings. Under the runtime's merge visitor a present value in other replaces the
            // current one: merging user "b" onto "a" gives "b", while merging "" onto "a" keeps
            // "a".
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                BindMobileReq other = (BindMobileReq) arg1;
                this.prheader = visitor.visitMessage(this.prheader, other.prheader);
                this.context = visitor.visitString(!this.context.isEmpty(), this.context,
                        !other.context.isEmpty(), other.context);
                this.sessiondata = visitor.visitString(!this.sessiondata.isEmpty(), this.sessiondata,
                        !other.sessiondata.isEmpty(), other.sessiondata);
                this.dynCode = visitor.visitString(!this.dynCode.isEmpty(), this.dynCode,
                        !other.dynCode.isEmpty(), other.dynCode);
                this.user = visitor.visitString(!this.user.isEmpty(), this.user,
                        !other.user.isEmpty(), other.user);
                this.mobile = visitor.visitString(!this.mobile.isEmpty(), this.mobile,
                        !other.mobile.isEmpty(), other.mobile);
                this.smscode = visitor.visitString(!this.smscode.isEmpty(), this.smscode,
                        !other.smscode.isEmpty(), other.smscode);
                this.otp = visitor.visitString(!this.otp.isEmpty(), this.otp,
                        !other.otp.isEmpty(), other.otp);
                this.anticode_ = visitor.visitMessage(this.anticode_,
                        other.anticode_);
                this.ext = visitor.visitString(!this.ext.isEmpty(), this.ext,
                        !other.ext.isEmpty(), other.ext);
                MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                return this;
            // Reads tags until 0, which marks end of input, or until skipField returns false. Each
            // tag is field number times 8 plus wire type, and all fields here use type 2
            // (length-delimited): for example 42 = 5*8+2 is user and 82 = 10*8+2 is ext.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // When a header is already set, the newly read one is merged into a
                            // builder of the old one, so repeated occurrences of field 1 combine
                            // instead of the last one replacing the first.
                            case 10:
                                com.yy.platform.loginlite.proto.ProtoHeader.Builder subBuilder = null;
                                if (this.prheader != null) {
                                    subBuilder = this.prheader.toBuilder();
                                }
                                this.prheader = input.readMessage(ProtoHeader.parser(),
                                        extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.prheader);
                                    this.prheader = (ProtoHeader) subBuilder.buildPartial();
                                    // This break only leaves the switch; the while loop still
                                    // reads the next tag.
                                    break;
                                }
                                continue;
                            case 18:
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // bytes that are not valid UTF-8, which the catch below turns into
                                // a RuntimeException.
                                this.context = input.readStringRequireUtf8();
                                continue;
                            case 26:
                                this.sessiondata = input.readStringRequireUtf8();
                                continue;
                            case 34:
                                this.dynCode = input.readStringRequireUtf8();
                                continue;
                            case 42:
                                this.user = input.readStringRequireUtf8();
                                continue;
                            case 50:
                                this.mobile = input.readStringRequireUtf8();
                                continue;
                            case 58:
                                this.smscode = input.readStringRequireUtf8();
                                continue;
                            case 66:
                                this.otp = input.readStringRequireUtf8();
                                continue;
                            // Same combine-on-repeat handling as the header, for field 9.
                            case 74:
                                com.yy.platform.loginlite.proto.ProtoAntiCode.Builder subBuilder2 = null;
                                if (this.anticode_ != null) {
                                    subBuilder2 = this.anticode_.toBuilder();
                                }
                                this.anticode_ = input.readMessage(
                                        ProtoAntiCode.parser(), extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.anticode_);
                                    this.anticode_ = (ProtoAntiCode) subBuilder2.buildPartial();
                                    break;
                                }
                                continue;
                            case 82:
                                this.ext = input.readStringRequireUtf8();
                                continue;
                            // Unrecognised tags are skipped, and their contents are not kept on
                            // the message.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(
                                e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // Double-checked locking: the unlocked null test avoids the lock once the parser
            // exists, and the second test stops two threads from each creating one.
            case GET_PARSER:
                if (parser == null) {
                    synchronized (BindMobileReq.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean hasPrheader() {
        return this.prheader != null;
    }

    /**
     * Never returns null, so callers can read sub-fields without first calling hasPrheader.
     */
    @Override
    public ProtoHeader getPrheader() {
        return this.prheader == null ? ProtoHeader.getDefaultInstance() : this.prheader;
    }

    @Override
    public String getContext() {
        return this.context;
    }

    /**
     * Encodes the stored string into a new ByteString on every call rather than caching the bytes.
     */
    @Override
    public ByteString getContextBytes() {
        return ByteString.copyFromUtf8(this.context);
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
    public String getDynCode() {
        return this.dynCode;
    }

    @Override
    public ByteString getDynCodeBytes() {
        return ByteString.copyFromUtf8(this.dynCode);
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
    public String getMobile() {
        return this.mobile;
    }

    @Override
    public ByteString getMobileBytes() {
        return ByteString.copyFromUtf8(this.mobile);
    }

    @Override
    public String getSmscode() {
        return this.smscode;
    }

    @Override
    public ByteString getSmscodeBytes() {
        return ByteString.copyFromUtf8(this.smscode);
    }

    @Override
    public String getOtp() {
        return this.otp;
    }

    @Override
    public ByteString getOtpBytes() {
        return ByteString.copyFromUtf8(this.otp);
    }

    @Override
    public boolean hasAnticode() {
        return this.anticode_ != null;
    }

    @Override
    public ProtoAntiCode getAnticode() {
        return this.anticode_ == null ? ProtoAntiCode.getDefaultInstance() : this.anticode_;
    }

    @Override
    public String getExt() {
        return this.ext;
    }

    @Override
    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext);
    }

    /**
     * Writes fields in ascending order from 1 to 10, leaving out empty strings and null
     * sub-messages, so the default instance writes nothing.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.prheader != null) {
            output.writeMessage(1, getPrheader());
        }
        if (!this.context.isEmpty()) {
            output.writeString(2, getContext());
        }
        if (!this.sessiondata.isEmpty()) {
            output.writeString(3, getSessiondata());
        }
        if (!this.dynCode.isEmpty()) {
            output.writeString(4, getDynCode());
        }
        if (!this.user.isEmpty()) {
            output.writeString(5, getUser());
        }
        if (!this.mobile.isEmpty()) {
            output.writeString(6, getMobile());
        }
        if (!this.smscode.isEmpty()) {
            output.writeString(7, getSmscode());
        }
        if (!this.otp.isEmpty()) {
            output.writeString(8, getOtp());
        }
        if (this.anticode_ != null) {
            output.writeMessage(9, getAnticode());
        }
        if (!this.ext.isEmpty()) {
            output.writeString(10, getExt());
        }
    }

    /**
     * The value is memoized in memoizedSerializedSize, where -1 marks it as not yet computed.
     * Example: with only user set to "ab", field 5 costs 1 tag byte (42) plus 1 length byte plus 2
     * data bytes, giving 4.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.prheader != null) {
            // Adding to 0 is the same as assigning, because size was just reset above.
            size = 0 + CodedOutputStream.computeMessageSize(1, getPrheader());
        }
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
        if (!this.mobile.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getMobile());
        }
        if (!this.smscode.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getSmscode());
        }
        if (!this.otp.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getOtp());
        }
        if (this.anticode_ != null) {
            size += CodedOutputStream.computeMessageSize(9, getAnticode());
        }
        if (!this.ext.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, getExt());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    static {
        // The default instance must be created and frozen before any builder or parser uses it,
        // which the class initializer guarantees.
        defaultInstance = new BindMobileReq();
        defaultInstance.makeImmutable();
    }

    /**
     * Reads delegate to the wrapped instance. Only the header, user, mobile, smscode and otp have
     * setters here, so messages built with this builder keep the default values for context,
     * sessiondata, dynCode, anticode and ext.
     */
    public static final class BindMobileReqBuilder extends GeneratedMessageLite.Builder<BindMobileReq, BindMobileReqBuilder> implements BindMobileReqOrBuilder {
        private BindMobileReqBuilder() {
            // Wraps the shared default instance; the first setter's copyOnWrite swaps in a mutable
            // copy, so the shared default itself is not modified.
            super(BindMobileReq.defaultInstance);
        }

        @Override
        public boolean hasPrheader() {
            return ((BindMobileReq) this.instance).hasPrheader();
        }

        @Override
        public ProtoHeader getPrheader() {
            return ((BindMobileReq) this.instance).getPrheader();
        }

        public BindMobileReqBuilder setPrheader(ProtoHeader value) {
            // copyOnWrite has to run before the private setter, otherwise the write could land on
            // the shared default or on a message already handed out by build.
            copyOnWrite();
            ((BindMobileReq) this.instance).setPrheader(value);
            return this;
        }

        @Override
        public String getContext() {
            return ((BindMobileReq) this.instance).getContext();
        }

        @Override
        public ByteString getContextBytes() {
            return ((BindMobileReq) this.instance).getContextBytes();
        }

        @Override
        public String getSessiondata() {
            return ((BindMobileReq) this.instance).getSessiondata();
        }

        @Override
        public ByteString getSessiondataBytes() {
            return ((BindMobileReq) this.instance).getSessiondataBytes();
        }

        @Override
        public String getDynCode() {
            return ((BindMobileReq) this.instance).getDynCode();
        }

        @Override
        public ByteString getDynCodeBytes() {
            return ((BindMobileReq) this.instance).getDynCodeBytes();
        }

        @Override
        public String getUser() {
            return ((BindMobileReq) this.instance).getUser();
        }

        @Override
        public ByteString getUserBytes() {
            return ((BindMobileReq) this.instance).getUserBytes();
        }

        public BindMobileReqBuilder setUser(String value) {
            copyOnWrite();
            ((BindMobileReq) this.instance).setUser(value);
            return this;
        }

        @Override
        public String getMobile() {
            return ((BindMobileReq) this.instance).getMobile();
        }

        @Override
        public ByteString getMobileBytes() {
            return ((BindMobileReq) this.instance).getMobileBytes();
        }

        public BindMobileReqBuilder setMobile(String value) {
            copyOnWrite();
            ((BindMobileReq) this.instance).setMobile(value);
            return this;
        }

        @Override
        public String getSmscode() {
            return ((BindMobileReq) this.instance).getSmscode();
        }

        @Override
        public ByteString getSmscodeBytes() {
            return ((BindMobileReq) this.instance).getSmscodeBytes();
        }

        public BindMobileReqBuilder setSmscode(String value) {
            copyOnWrite();
            ((BindMobileReq) this.instance).setSmscode(value);
            return this;
        }

        @Override
        public String getOtp() {
            return ((BindMobileReq) this.instance).getOtp();
        }

        @Override
        public ByteString getOtpBytes() {
            return ((BindMobileReq) this.instance).getOtpBytes();
        }

        public BindMobileReqBuilder setOtp(String value) {
            copyOnWrite();
            ((BindMobileReq) this.instance).setOtp(value);
            return this;
        }

        @Override
        public boolean hasAnticode() {
            return ((BindMobileReq) this.instance).hasAnticode();
        }

        @Override
        public ProtoAntiCode getAnticode() {
            return ((BindMobileReq) this.instance).getAnticode();
        }

        @Override
        public String getExt() {
            return ((BindMobileReq) this.instance).getExt();
        }

        @Override
        public ByteString getExtBytes() {
            return ((BindMobileReq) this.instance).getExtBytes();
        }
    }
}
