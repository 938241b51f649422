// Generated-style messages of the IM protocol (protobuf-lite 3.0 API).

package com.yy.cim._internals.proto;

/**
 * Holds the push-request message type and its read interface. The private constructor keeps the
 * holder itself from being instantiated.
 */
public final class Push {
    private Push() {}
    /**
     * The body is empty, so the registry passed in is left unchanged; nothing here adds extension
     * fields.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read methods shared by IMPushMsgRequest and its Builder. Code can inspect the five fields of
     * a built message or of one still being filled in without caring which it holds.
     */
    public interface IMPushMsgRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getSeqId();

        String getEnvType();

        com.google.protobuf.ByteString getEnvTypeBytes();

        String getEnvName();

        com.google.protobuf.ByteString getEnvNameBytes();

        String getRegion();

        com.google.protobuf.ByteString getRegionBytes();
    }

    /**
     * Immutable once built: its setters are private and reached only through the Builder, which
     * copies before each change. Parsing fills a fresh instance. It has two int64 fields and three
     * UTF-8 string fields, and a value of 0 or "" is not written on the wire.
     */
    public static final class IMPushMsgRequest extends
            com.google.protobuf.GeneratedMessageLite<IMPushMsgRequest, IMPushMsgRequest.Builder> implements
            IMPushMsgRequestOrBuilder {
        /**
         * The string fields start as "" rather than null, so writeTo, getSerializedSize and the
         * VISIT merge can call isEmpty on them without null checks.
         */
        private IMPushMsgRequest() {
            envType_ = "";
            envName_ = "";
            region_ = "";
        }
        /**
         * Each field number becomes a wire tag as number << 3 | wire type. Fields 1 and 2 are
         * varints, giving 8 and 16. Fields 3, 4 and 5 are length-delimited (type 2), giving 26, 34
         * and 42. These are the case labels MERGE_FROM_STREAM switches on, so renumbering a field
         * breaks reading of old data.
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
         * Takes 0 from DEFAULT_INSTANCE. Clearing and never setting produce the same encoding:
         * nothing.
         */
        private void clearLogId() {
            logId_ = getDefaultInstance().getLogId();
        }
        public static final int SEQ_ID_FIELD_NUMBER = 2;
        private long seqId_;
        public long getSeqId() {
            return seqId_;
        }
        private void setSeqId(long value) {
            seqId_ = value;
        }
        private void clearSeqId() {
            seqId_ = getDefaultInstance().getSeqId();
        }
        public static final int ENV_TYPE_FIELD_NUMBER = 3;
        private String envType_;
        public String getEnvType() {
            return envType_;
        }
        /**
         * Encodes the stored String to UTF-8 on each call rather than caching bytes. An empty
         * field yields an empty ByteString.
         */
        public com.google.protobuf.ByteString getEnvTypeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(envType_);
        }
        /**
         * Null is refused with NullPointerException; clearEnvType resets the field to "" instead.
         */
        private void setEnvType(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            envType_ = value;
        }
        private void clearEnvType() {
            envType_ = getDefaultInstance().getEnvType();
        }
        /**
         * Null is refused first. checkByteStringIsUtf8 then rejects malformed UTF-8 before
         * decoding, so the field never holds a lossy conversion.
         */
        private void setEnvTypeBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            envType_ = value.toStringUtf8();
        }
        public static final int ENV_NAME_FIELD_NUMBER = 4;
        private String envName_;
        public String getEnvName() {
            return envName_;
        }
        public com.google.protobuf.ByteString getEnvNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(envName_);
        }
        private void setEnvName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            envName_ = value;
        }
        private void clearEnvName() {
            envName_ = getDefaultInstance().getEnvName();
        }
        private void setEnvNameBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            envName_ = value.toStringUtf8();
        }
        public static final int REGION_FIELD_NUMBER = 5;
        private String region_;
        public String getRegion() {
            return region_;
        }
        public com.google.protobuf.ByteString getRegionBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(region_);
        }
        private void setRegion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            region_ = value;
        }
        private void clearRegion() {
            region_ = getDefaultInstance().getRegion();
        }
        private void setRegionBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            region_ = value.toStringUtf8();
        }

        /**
         * Fields are written in field-number order, and any field equal to its default (0 or "")
         * is skipped. An all-default message therefore writes zero bytes, and a reader cannot tell
         * an explicit 0 or "" from an unset field. getSerializedSize must skip exactly the same
         * fields, or the announced length will not match.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (seqId_ != 0L) {
                output.writeInt64(2, seqId_);
            }
            if (!envType_.isEmpty()) {
                output.writeString(3, getEnvType());
            }
            if (!envName_.isEmpty()) {
                output.writeString(4, getEnvName());
            }
            if (!region_.isEmpty()) {
                output.writeString(5, getRegion());
            }
        }

        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first computation. Reusing the cached
            // total is sound because a built message's fields do not change afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Example: logId_ = 300 costs 1 tag byte plus 2 varint bytes, 3 in all. A negative
            // int64 is sign-extended to a 10-byte varint, 11 bytes with its tag.
            if (logId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, logId_);
            }
            if (seqId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(2, seqId_);
            }
            // computeStringSize counts the tag, the length varint and the UTF-8 bytes: envType_ =
            // "prod" gives 1 + 1 + 4 = 6.
            if (!envType_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getEnvType());
            }
            if (!envName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, getEnvName());
            }
            if (!region_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getRegion());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each overload hands DEFAULT_INSTANCE to the library as prototype. The library asks it
         * for a NEW_MUTABLE_INSTANCE, feeds the input through MERGE_FROM_STREAM and freezes the
         * result. Malformed input surfaces as InvalidProtocolBufferException.
         */
        public static IMPushMsgRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static IMPushMsgRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static IMPushMsgRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * The builder starts out holding the default values: zeros and empty strings.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merging into a fresh default builder copies only the prototype's non-default fields,
         * which still reproduces it exactly. For seqId 7 and region "", the builder ends with
         * seqId 7 and region "", because "" was already the starting value.
         */
        public static Builder newBuilder(IMPushMsgRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite before touching instance. That keeps a message already
         * returned by build(), and the shared DEFAULT_INSTANCE the builder starts from, unaltered.
         * Getters read instance directly and need no copy.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    IMPushMsgRequest, Builder> implements
                IMPushMsgRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getLogId() {
                return instance.getLogId();
            }
            public Builder setLogId(long value) {
                copyOnWrite();
                instance.setLogId(value);
                return this;
            }
            public Builder clearLogId() {
                copyOnWrite();
                instance.clearLogId();
                return this;
            }

            public long getSeqId() {
                return instance.getSeqId();
            }
            public Builder setSeqId(long value) {
                copyOnWrite();
                instance.setSeqId(value);
                return this;
            }
            public Builder clearSeqId() {
                copyOnWrite();
                instance.clearSeqId();
                return this;
            }

            public String getEnvType() {
                return instance.getEnvType();
            }

            public com.google.protobuf.ByteString getEnvTypeBytes() {
                return instance.getEnvTypeBytes();
            }
            public Builder setEnvType(String value) {
                copyOnWrite();
                instance.setEnvType(value);
                return this;
            }
            public Builder clearEnvType() {
                copyOnWrite();
                instance.clearEnvType();
                return this;
            }
            public Builder setEnvTypeBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setEnvTypeBytes(value);
                return this;
            }

            public String getEnvName() {
                return instance.getEnvName();
            }

            public com.google.protobuf.ByteString getEnvNameBytes() {
                return instance.getEnvNameBytes();
            }
            public Builder setEnvName(String value) {
                copyOnWrite();
                instance.setEnvName(value);
                return this;
            }
            public Builder clearEnvName() {
                copyOnWrite();
                instance.clearEnvName();
                return this;
            }
            public Builder setEnvNameBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setEnvNameBytes(value);
                return this;
            }

            public String getRegion() {
                return instance.getRegion();
            }

            public com.google.protobuf.ByteString getRegionBytes() {
                return instance.getRegionBytes();
            }
            public Builder setRegion(String value) {
                copyOnWrite();
                instance.setRegion(value);
                return this;
            }
            public Builder clearRegion() {
                copyOnWrite();
                instance.clearRegion();
                return this;
            }
            public Builder setRegionBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setRegionBytes(value);
                return this;
            }
        }
        /**
         * Single entry point the lite runtime calls for construction, initialization checks,
         * freezing, merging, stream parsing and parser lookup. What arg0 and arg1 hold depends on
         * method.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new IMPushMsgRequest();
                }
                // The runtime treats a non-null result as initialized. Nothing is checked here, so
                // every instance passes.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // The fields are scalars and Strings, none of which need freezing, so there is
                // nothing to do.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The visitor decides each field from two flags saying whether this value and
                // other's are non-zero or non-empty. Under a merge, a non-default value in other
                // replaces this one, and a default leaves it. With this.seqId_ = 5, other.seqId_ =
                // 0 keeps 5, and other.seqId_ = 9 gives 9.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    IMPushMsgRequest other = (IMPushMsgRequest) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    seqId_ = visitor.visitLong(seqId_ != 0L, seqId_,
                        other.seqId_ != 0L, other.seqId_);
                    envType_ = visitor.visitString(!envType_.isEmpty(), envType_,
                        !other.envType_.isEmpty(), other.envType_);
                    envName_ = visitor.visitString(!envName_.isEmpty(), envName_,
                        !other.envName_.isEmpty(), other.envName_);
                    region_ = visitor.visitString(!region_.isEmpty(), region_,
                        !other.region_.isEmpty(), other.region_);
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
                        // Reads one tag per pass, until readTag returns 0 at end of input or
                        // skipField reports an end-group tag. A field seen twice keeps its last
                        // value. Tags of fields unknown here are skipped, so input carrying extra
                        // fields still parses.
                        while (!done) {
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

                                    logId_ = input.readInt64();
                                    break;
                                }
                                case 16: {

                                    seqId_ = input.readInt64();
                                    break;
                                }
                                case 26: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on malformed UTF-8, which lands in the first catch below.
                                    String s = input.readStringRequireUtf8();

                                    envType_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    envName_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    region_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the failure travels
                        // inside a RuntimeException. setUnfinishedMessage attaches this instance
                        // with whatever fields were read before the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are recast as InvalidProtocolBufferException with the
                        // same message, so callers see one exception type either way.
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // A completed stream merge has no return of its own and falls through into this
                // case. It therefore returns DEFAULT_INSTANCE, while the parsed values stay in
                // this instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. The unlocked read is valid because PARSER is
                    // volatile, and the recheck under the class lock makes racing threads create
                    // only one parser.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Push.IMPushMsgRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Any method kind not handled above ends here.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared immutable prototype. Builders start from it, the clear methods read defaults from
         * it, and parsing creates new instances through it. makeImmutable freezes it before any of
         * that can happen.
         */
        private static final IMPushMsgRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new IMPushMsgRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static IMPushMsgRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<IMPushMsgRequest> PARSER;

        /**
         * getParserForType goes back into dynamicMethod with GET_PARSER, creating the shared
         * parser on first use.
         */
        public static com.google.protobuf.Parser<IMPushMsgRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    static {
    }
}
