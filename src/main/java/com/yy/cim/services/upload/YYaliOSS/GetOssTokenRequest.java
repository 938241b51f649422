// Message of the OSS token call (protobuf-lite 3.0 API).

package com.yy.cim.services.upload.YYaliOSS;

/**
 * A protobuf-lite message with four proto3 scalar fields; its setters are private, so code outside
 * only changes values through Builder, which copies before writing.
 */
public final class GetOssTokenRequest extends
        com.google.protobuf.GeneratedMessageLite<GetOssTokenRequest, GetOssTokenRequest.Builder> implements
        GetOssTokenRequestOrBuilder {
    /**
     * Starting bucketPrefix_ at "" keeps it non-null, which writeTo, getSerializedSize and VISIT
     * rely on when they call isEmpty on it.
     */
    private GetOssTokenRequest() {
        bucketPrefix_ = "";
    }
    /**
     * Each field number fixes the wire tag as number shifted left by three, plus the wire type:
     * field 1 as a varint gives tag 8, field 4 as length-delimited gives 4*8+2 = 34, matching the
     * parse switch below.
     */
    public static final int LOG_ID_FIELD_NUMBER = 1;
    private long logId_;
    public long getLogId() {
        return logId_;
    }
    private void setLogId(long value) {
        logId_ = value;
    }
    /**
     * The default instance holds zero for every long, so clearing is the same as setting 0, and
     * the field is then left out of the encoding.
     */
    private void clearLogId() {
        logId_ = getDefaultInstance().getLogId();
    }
    public static final int APP_ID_FIELD_NUMBER = 2;
    private long appId_;
    public long getAppId() {
        return appId_;
    }
    private void setAppId(long value) {
        appId_ = value;
    }
    private void clearAppId() {
        appId_ = getDefaultInstance().getAppId();
    }
    public static final int SELF_UID_FIELD_NUMBER = 3;
    private long selfUid_;
    public long getSelfUid() {
        return selfUid_;
    }
    private void setSelfUid(long value) {
        selfUid_ = value;
    }
    private void clearSelfUid() {
        selfUid_ = getDefaultInstance().getSelfUid();
    }
    public static final int BUCKET_PREFIX_FIELD_NUMBER = 4;
    private String bucketPrefix_;
    public String getBucketPrefix() {
        return bucketPrefix_;
    }
    /**
     * Builds a new ByteString on each call by encoding the current string as UTF-8.
     */
    public com.google.protobuf.ByteString getBucketPrefixBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(bucketPrefix_);
    }
    /**
     * Rejecting null keeps the non-null invariant that serialization depends on.
     */
    private void setBucketPrefix(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bucketPrefix_ = value;
    }
    private void clearBucketPrefix() {
        bucketPrefix_ = getDefaultInstance().getBucketPrefix();
    }
    private void setBucketPrefixBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before decoding, so the stored string always
        // round-trips.
        checkByteStringIsUtf8(value);
        bucketPrefix_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
        // Proto3 rules: a zero long or an empty string is not written, so a message left at its
        // defaults encodes to zero bytes.
        if (logId_ != 0L) {
            output.writeInt64(1, logId_);
        }
        if (appId_ != 0L) {
            output.writeInt64(2, appId_);
        }
        if (selfUid_ != 0L) {
            output.writeInt64(3, selfUid_);
        }
        if (!bucketPrefix_.isEmpty()) {
            output.writeString(4, getBucketPrefix());
        }
    }

    public int getSerializedSize() {
        // -1 marks a size not yet computed; after the first call the cached total is returned
        // without recounting.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (logId_ != 0L) {
            // Size is one tag byte plus the varint: logId_ = 1 costs 2 bytes, while any negative
            // value takes a 10-byte varint, 11 bytes in all.
            size += com.google.protobuf.CodedOutputStream
                .computeInt64Size(1, logId_);
        }
        if (appId_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                .computeInt64Size(2, appId_);
        }
        if (selfUid_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                .computeInt64Size(3, selfUid_);
        }
        if (!bucketPrefix_.isEmpty()) {
            // Tag byte, length varint, then UTF-8 bytes: "ab" costs 1 + 1 + 2 = 4 bytes.
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(4, getBucketPrefix());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static GetOssTokenRequest parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Parsing uses DEFAULT_INSTANCE as the prototype; the base class then creates a fresh
        // instance and fills it through the MERGE_FROM_STREAM case of dynamicMethod.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    public static GetOssTokenRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    public static GetOssTokenRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetOssTokenRequest prototype) {
        // Starts from the defaults and merges the prototype, so only fields the prototype holds at
        // non-default values end up set.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps a working message in instance; reads go straight to it, and each write first calls
     * copyOnWrite.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                GetOssTokenRequest, Builder> implements
            GetOssTokenRequestOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public long getLogId() {
            return instance.getLogId();
        }
        public Builder setLogId(long value) {
            // Copying first means a message already built and shared elsewhere is not changed by
            // later builder calls.
            copyOnWrite();
            instance.setLogId(value);
            return this;
        }
        public Builder clearLogId() {
            copyOnWrite();
            instance.clearLogId();
            return this;
        }

        public long getAppId() {
            return instance.getAppId();
        }
        public Builder setAppId(long value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }
        public Builder clearAppId() {
            copyOnWrite();
            instance.clearAppId();
            return this;
        }

        public long getSelfUid() {
            return instance.getSelfUid();
        }
        public Builder setSelfUid(long value) {
            copyOnWrite();
            instance.setSelfUid(value);
            return this;
        }
        public Builder clearSelfUid() {
            copyOnWrite();
            instance.clearSelfUid();
            return this;
        }

        public String getBucketPrefix() {
            return instance.getBucketPrefix();
        }

        public com.google.protobuf.ByteString getBucketPrefixBytes() {
            return instance.getBucketPrefixBytes();
        }
        public Builder setBucketPrefix(String value) {
            copyOnWrite();
            instance.setBucketPrefix(value);
            return this;
        }
        public Builder clearBucketPrefix() {
            copyOnWrite();
            instance.clearBucketPrefix();
            return this;
        }
        public Builder setBucketPrefixBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBucketPrefixBytes(value);
            return this;
        }
    }
    /**
     * The single dispatch point the protobuf-lite base class calls to create instances, merge,
     * parse and fetch the parser; any kind not handled falls to the UnsupportedOperationException
     * at the end.
     */
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GetOssTokenRequest();
            }
            case IS_INITIALIZED: {
                // A non-null result counts as initialized; with no required fields there is
                // nothing to check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing because there are no repeated or map fields.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                GetOssTokenRequest other = (GetOssTokenRequest) arg1;
                // The visitor gets each field's value and whether it is set, and chooses the
                // result; when merging, this.logId_ = 5 with other.logId_ = 0 stays 5, while
                // other.logId_ = 7 replaces it.
                logId_ = visitor.visitLong(logId_ != 0L, logId_,
                    other.logId_ != 0L, other.logId_);
                appId_ = visitor.visitLong(appId_ != 0L, appId_,
                    other.appId_ != 0L, other.appId_);
                selfUid_ = visitor.visitLong(selfUid_ != 0L, selfUid_,
                    other.selfUid_ != 0L, other.selfUid_);
                bucketPrefix_ = visitor.visitString(!bucketPrefix_.isEmpty(), bucketPrefix_,
                    !other.bucketPrefix_.isEmpty(), other.bucketPrefix_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                    .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                    (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                    (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 0 means the input has ended; unknown tags are skipped so newer
                        // senders' fields do not break parsing, and skipField returning false ends
                        // the loop too.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {

                                // Tag 8 is field 1 as a varint; a repeated occurrence overwrites,
                                // so the last value in the stream wins.
                                logId_ = input.readInt64();
                                break;
                            }
                            case 16: {

                                appId_ = input.readInt64();
                                break;
                            }
                            case 24: {

                                selfUid_ = input.readInt64();
                                break;
                            }
                            case 34: {
                                // Input that is not valid UTF-8 throws here rather than being
                                // stored as a broken string.
                                String s = input.readStringRequireUtf8();

                                bucketPrefix_ = s;
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // The error carries the message as filled so far, wrapped in a
                    // RuntimeException because dynamicMethod declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Plain I/O failures are turned into the same protocol-error form, so both
                    // kinds of failure reach the caller the same way.
                    throw new RuntimeException(
                        new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // Also reached by fall-through when stream merging completes, so that case returns
            // DEFAULT_INSTANCE as well.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER: the lock is only taken while
                // PARSER is unset, and the inner check keeps a second thread from building another
                // parser.
                if (PARSER == null) {    synchronized (com.yy.cim.services.upload.YYaliOSS.GetOssTokenRequest.class) {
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


    private static final GetOssTokenRequest DEFAULT_INSTANCE;
    static {
        // Built with every field at its default, then frozen so it can be shared as the prototype
        // behind builders and parsing.
        DEFAULT_INSTANCE = new GetOssTokenRequest();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetOssTokenRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GetOssTokenRequest> PARSER;

    public static com.google.protobuf.Parser<GetOssTokenRequest> parser() {
        // getParserForType goes back through dynamicMethod's GET_PARSER case, so this returns the
        // same lazily created parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
