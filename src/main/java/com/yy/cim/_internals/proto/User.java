// Generated-style messages of the IM protocol (protobuf-lite 3.0 API).

package com.yy.cim._internals.proto;

/**
 * Holds six message types, each with a read interface and a Builder. The private constructor keeps
 * this holder from being instantiated.
 */
public final class User {
    private User() {}
    /**
     * The body is empty, so the registry passed in is left unchanged; nothing here adds extension
     * fields.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read methods shared by the message and its Builder, so callers can read the three int64
     * fields from either a built message or one still being filled in.
     */
    public interface GetMaxAcquiredSeqIDRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getSelfUid();
    }

    /**
     * Three int64 fields, all varints on the wire, and no strings or lists. The constructor
     * therefore sets nothing, because Java's 0 already matches each field's protocol default. Once
     * built, an instance is not changed: its setters are private and reached only through Builder
     * methods that copy first.
     */
    public static final class GetMaxAcquiredSeqIDRequest extends
            com.google.protobuf.GeneratedMessageLite<GetMaxAcquiredSeqIDRequest, GetMaxAcquiredSeqIDRequest.Builder> implements
            GetMaxAcquiredSeqIDRequestOrBuilder {
        private GetMaxAcquiredSeqIDRequest() {
        }
        /**
         * Field numbers 1, 2 and 3 with varint wire type 0 become tags 8, 16 and 24 (number << 3 |
         * 0). Those are the labels MERGE_FROM_STREAM matches, so renumbering a field breaks
         * reading of data written with the old number.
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
         * Restores 0 from DEFAULT_INSTANCE. On the wire that is indistinguishable from never
         * setting the field, because writeTo omits zeros.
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

        /**
         * Zero-valued fields are omitted. With appId_ = 5 and the other two fields 0, the output
         * is just tag 16 followed by varint 5, two bytes in all. An all-zero message writes
         * nothing.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (appId_ != 0L) {
                output.writeInt64(2, appId_);
            }
            if (selfUid_ != 0L) {
                output.writeInt64(3, selfUid_);
            }
        }

        public int getSerializedSize() {
            // The total is cached in memoizedSerializedSize after the first call, with -1 meaning
            // not yet computed. Example: appId_ = 1 and selfUid_ = 1000000 give (1 + 1) + (1 + 3)
            // = 6 bytes, since 1000000 is below 2^21 and fits in three 7-bit varint groups. The
            // zero checks must mirror writeTo exactly, or the announced length will not match the
            // written bytes.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (logId_ != 0L) {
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
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parsing goes through the library with DEFAULT_INSTANCE as prototype. Empty input yields
         * a message with all three fields 0. Malformed input raises
         * InvalidProtocolBufferException.
         */
        public static GetMaxAcquiredSeqIDRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static GetMaxAcquiredSeqIDRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static GetMaxAcquiredSeqIDRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into a fresh default builder. Only non-zero fields are copied,
         * which still reproduces the prototype exactly, because every field starts at 0.
         */
        public static Builder newBuilder(GetMaxAcquiredSeqIDRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Each mutator calls copyOnWrite before touching instance. That keeps a message already
         * returned by build(), and the DEFAULT_INSTANCE the builder starts from, unaltered.
         * Getters read instance directly.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    GetMaxAcquiredSeqIDRequest, Builder> implements
                GetMaxAcquiredSeqIDRequestOrBuilder {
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
                    return new GetMaxAcquiredSeqIDRequest();
                }
                // A non-null result counts as initialized. Nothing is checked here, so every
                // instance passes.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // The only fields are longs, and longs need no freezing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // For each field the visitor gets this value and other's, each with a flag saying
                // whether it is non-zero. Under a merge, a non-zero value in other replaces this
                // one, and a zero leaves it. For example, with this.appId_ = 3, other.appId_ = 0
                // keeps 3 and other.appId_ = 8 gives 8.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetMaxAcquiredSeqIDRequest other = (GetMaxAcquiredSeqIDRequest) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    appId_ = visitor.visitLong(appId_ != 0L, appId_,
                        other.appId_ != 0L, other.appId_);
                    selfUid_ = visitor.visitLong(selfUid_ != 0L, selfUid_,
                        other.selfUid_ != 0L, other.selfUid_);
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
                        // Reads one tag per pass. It stops when readTag returns 0 at end of input,
                        // or when skipField reports an end-group tag. A field seen twice keeps its
                        // last value. Tags of fields unknown here are skipped, so input carrying
                        // extra fields still parses.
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

                                    appId_ = input.readInt64();
                                    break;
                                }
                                case 24: {

                                    selfUid_ = input.readInt64();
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
                        // Plain I/O failures are recast as InvalidProtocolBufferException with the
                        // same message, so callers see one exception type.
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // A finished stream merge has no return of its own and falls through into this
                // case. It therefore returns DEFAULT_INSTANCE, while the parsed values stay in
                // this instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. The unlocked read works because PARSER is
                    // volatile, and the recheck under the class lock makes racing threads create
                    // only one parser.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.User.GetMaxAcquiredSeqIDRequest.class) {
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


        /**
         * Shared frozen prototype. Builders start from it, the clear methods read defaults from
         * it, and parsing makes new instances through it. The static block freezes it before any
         * of that can run.
         */
        private static final GetMaxAcquiredSeqIDRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new GetMaxAcquiredSeqIDRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetMaxAcquiredSeqIDRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<GetMaxAcquiredSeqIDRequest> PARSER;

        /**
         * getParserForType goes back into dynamicMethod with GET_PARSER, so the parser is created
         * on first use.
         */
        public static com.google.protobuf.Parser<GetMaxAcquiredSeqIDRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read methods common to the response and its Builder: two int64 fields, one int32, and a
     * string with its UTF-8 byte form.
     */
    public interface GetMaxAcquiredSeqIDResponseOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        int getCode();

        String getMsg();

        com.google.protobuf.ByteString getMsgBytes();

        long getSeqId();
    }

    /**
     * Mixes varint fields 1, 2 and 4 with one length-delimited string, field 3. As with the other
     * messages here, it is frozen once built, and only the Builder reaches its private setters.
     */
    public static final class GetMaxAcquiredSeqIDResponse extends
            com.google.protobuf.GeneratedMessageLite<GetMaxAcquiredSeqIDResponse, GetMaxAcquiredSeqIDResponse.Builder> implements
            GetMaxAcquiredSeqIDResponseOrBuilder {
        /**
         * msg_ starts as "" so writeTo, getSerializedSize and VISIT can test isEmpty without a
         * null check. The numeric fields rely on Java's 0.
         */
        private GetMaxAcquiredSeqIDResponse() {
            msg_ = "";
        }
        public static final int LOG_ID_FIELD_NUMBER = 1;
        private long logId_;
        public long getLogId() {
            return logId_;
        }
        private void setLogId(long value) {
            logId_ = value;
        }
        private void clearLogId() {
            logId_ = getDefaultInstance().getLogId();
        }
        /**
         * code_ travels as an int32 varint. Small positive values take one byte, while a negative
         * one is sign-extended to 64 bits and costs 10 bytes.
         */
        public static final int CODE_FIELD_NUMBER = 2;
        private int code_;
        public int getCode() {
            return code_;
        }
        private void setCode(int value) {
            code_ = value;
        }
        private void clearCode() {
            code_ = getDefaultInstance().getCode();
        }
        public static final int MSG_FIELD_NUMBER = 3;
        private String msg_;
        public String getMsg() {
            return msg_;
        }
        /**
         * Encodes msg_ to UTF-8 on each call. An empty msg_ yields an empty ByteString.
         */
        public com.google.protobuf.ByteString getMsgBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(msg_);
        }
        /**
         * Null is refused with NullPointerException; clearMsg is the way back to "".
         */
        private void setMsg(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            msg_ = value;
        }
        private void clearMsg() {
            msg_ = getDefaultInstance().getMsg();
        }
        /**
         * Null is rejected first. checkByteStringIsUtf8 then refuses malformed UTF-8, so msg_
         * never holds a lossy decoding.
         */
        private void setMsgBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();
        }
        /**
         * Field 4 uses varint tag 32 (4 << 3 | 0), while field 3 before it uses 26 because strings
         * are length-delimited.
         */
        public static final int SEQ_ID_FIELD_NUMBER = 4;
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

        /**
         * Fields are written in number order, and any field at its default is skipped. With code_
         * = 0, msg_ = "" and seqId_ = 42, only tag 32 and varint 42 are written. A reader then
         * sees code 0 and an empty msg, whether or not they were set.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (code_ != 0) {
                output.writeInt32(2, code_);
            }
            if (!msg_.isEmpty()) {
                output.writeString(3, getMsg());
            }
            if (seqId_ != 0L) {
                output.writeInt64(4, seqId_);
            }
        }

        public int getSerializedSize() {
            // Cached after the first computation (-1 means not yet computed). Example: logId_ = 0,
            // code_ = -1, msg_ = "ok", seqId_ = 128 give 0 + (1 + 10) + (1 + 1 + 2) + (1 + 2) = 18
            // bytes.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (logId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, logId_);
            }
            if (code_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, code_);
            }
            if (!msg_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getMsg());
            }
            if (seqId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, seqId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Delegates to the library with DEFAULT_INSTANCE as prototype. Unknown fields in the input
         * are skipped rather than rejected.
         */
        public static GetMaxAcquiredSeqIDResponse parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static GetMaxAcquiredSeqIDResponse parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static GetMaxAcquiredSeqIDResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from defaults and merges the prototype in. Zero and empty fields are not copied,
         * but they already match the builder's starting values.
         */
        public static Builder newBuilder(GetMaxAcquiredSeqIDResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * copyOnWrite runs before every change, so earlier built responses and the shared default
         * keep their values.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    GetMaxAcquiredSeqIDResponse, Builder> implements
                GetMaxAcquiredSeqIDResponseOrBuilder {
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

            public int getCode() {
                return instance.getCode();
            }
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public String getMsg() {
                return instance.getMsg();
            }

            public com.google.protobuf.ByteString getMsgBytes() {
                return instance.getMsgBytes();
            }
            public Builder setMsg(String value) {
                copyOnWrite();
                instance.setMsg(value);
                return this;
            }
            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }
            public Builder setMsgBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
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
        }
        /**
         * Dispatches the runtime's requests for this message type. The cases mirror the other
         * messages, with visitInt and readInt32 handling the int32 code_.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GetMaxAcquiredSeqIDResponse();
                }
                // Nothing is checked, so the result is non-null and the message counts as
                // initialized.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // The scalar and String fields need no freezing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Under a merge, each field of other that is non-zero or non-empty replaces this
                // one. A merge therefore cannot reset code_ to 0 or msg_ to "": merging code 0
                // into code 5 leaves 5.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetMaxAcquiredSeqIDResponse other = (GetMaxAcquiredSeqIDResponse) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    code_ = visitor.visitInt(code_ != 0, code_,
                        other.code_ != 0, other.code_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                        !other.msg_.isEmpty(), other.msg_);
                    seqId_ = visitor.visitLong(seqId_ != 0L, seqId_,
                        other.seqId_ != 0L, other.seqId_);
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
                        // The loop ends at tag 0 or when skipField returns false. Repeated
                        // occurrences overwrite, and unknown tags are skipped.
                        boolean done = false;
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

                                    // readInt32 keeps the low 32 bits of the varint, so a
                                    // sign-extended -1 written by writeInt32 reads back as -1.
                                    code_ = input.readInt32();
                                    break;
                                }
                                case 26: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on malformed UTF-8, which lands in the first catch.
                                    String s = input.readStringRequireUtf8();

                                    msg_ = s;
                                    break;
                                }
                                case 32: {

                                    seqId_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions. The
                        // partially parsed instance is attached to the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // A successful stream merge falls through to here and returns DEFAULT_INSTANCE.
                // The parsed data is in this instance, not in the return value.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy parser creation. volatile makes the unlocked null check sound, and the
                    // locked recheck keeps creation to one instance.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.User.GetMaxAcquiredSeqIDResponse.class) {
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


        /**
         * Frozen prototype shared by builders, clear methods and parsing. It is created and frozen
         * during class initialization.
         */
        private static final GetMaxAcquiredSeqIDResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new GetMaxAcquiredSeqIDResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetMaxAcquiredSeqIDResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<GetMaxAcquiredSeqIDResponse> PARSER;

        /**
         * Resolves through GET_PARSER on the default instance.
         */
        public static com.google.protobuf.Parser<GetMaxAcquiredSeqIDResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read methods for four int64 fields, shared by the message and its Builder.
     */
    public interface SetMaxAcquiredSeqIDRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getSelfUid();

        long getSeqId();
    }

    /**
     * Four int64 fields, all varints. The constructor sets nothing because 0 is each field's
     * default. Setters are private, so changes go through the Builder's copy-first methods.
     */
    public static final class SetMaxAcquiredSeqIDRequest extends
            com.google.protobuf.GeneratedMessageLite<SetMaxAcquiredSeqIDRequest, SetMaxAcquiredSeqIDRequest.Builder> implements
            SetMaxAcquiredSeqIDRequestOrBuilder {
        private SetMaxAcquiredSeqIDRequest() {
        }
        /**
         * Numbers 1 through 4 with varint type 0 give tags 8, 16, 24 and 32, the labels
         * MERGE_FROM_STREAM switches on.
         */
        public static final int LOG_ID_FIELD_NUMBER = 1;
        private long logId_;
        public long getLogId() {
            return logId_;
        }
        private void setLogId(long value) {
            logId_ = value;
        }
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
        public static final int SEQ_ID_FIELD_NUMBER = 4;
        private long seqId_;
        public long getSeqId() {
            return seqId_;
        }
        private void setSeqId(long value) {
            seqId_ = value;
        }
        /**
         * Resets to 0 from DEFAULT_INSTANCE, after which writeTo omits the field.
         */
        private void clearSeqId() {
            seqId_ = getDefaultInstance().getSeqId();
        }

        /**
         * Zeros are skipped. With selfUid_ = 10 and seqId_ = 20, the output is tag 24, 10, tag 32,
         * 20: four bytes.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (appId_ != 0L) {
                output.writeInt64(2, appId_);
            }
            if (selfUid_ != 0L) {
                output.writeInt64(3, selfUid_);
            }
            if (seqId_ != 0L) {
                output.writeInt64(4, seqId_);
            }
        }

        public int getSerializedSize() {
            // Cached in memoizedSerializedSize, with -1 meaning uncomputed. With all four fields
            // set to 1 the total is 8 bytes. Long.MAX_VALUE needs 63 bits, so it takes a 9-byte
            // varint, 10 with its tag, and any negative value takes 11.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (logId_ != 0L) {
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
            if (seqId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, seqId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses through the library with DEFAULT_INSTANCE as prototype. Missing fields read as 0.
         */
        public static SetMaxAcquiredSeqIDRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static SetMaxAcquiredSeqIDRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static SetMaxAcquiredSeqIDRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype into a default builder. Zero fields are skipped but already match.
         */
        public static Builder newBuilder(SetMaxAcquiredSeqIDRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Each setter and clear first calls copyOnWrite, so built messages keep their values after
         * later builder changes.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    SetMaxAcquiredSeqIDRequest, Builder> implements
                SetMaxAcquiredSeqIDRequestOrBuilder {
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
        }
        /**
         * Runtime dispatch for this type, with four visitLong calls and four varint cases.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SetMaxAcquiredSeqIDRequest();
                }
                // Non-null means initialized, and nothing is checked.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Long fields only, so freezing has nothing to do.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Each field merges independently. A non-zero value in other wins, and a zero
                // keeps this one. Merging {seqId 7} into {appId 2, seqId 4} gives appId 2 and
                // seqId 7.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SetMaxAcquiredSeqIDRequest other = (SetMaxAcquiredSeqIDRequest) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    appId_ = visitor.visitLong(appId_ != 0L, appId_,
                        other.appId_ != 0L, other.appId_);
                    selfUid_ = visitor.visitLong(selfUid_ != 0L, selfUid_,
                        other.selfUid_ != 0L, other.selfUid_);
                    seqId_ = visitor.visitLong(seqId_ != 0L, seqId_,
                        other.seqId_ != 0L, other.seqId_);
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
                        // Stops at tag 0 or when skipField returns false. A repeated tag
                        // overwrites the earlier value, and unknown tags are skipped.
                        boolean done = false;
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

                                    appId_ = input.readInt64();
                                    break;
                                }
                                case 24: {

                                    selfUid_ = input.readInt64();
                                    break;
                                }
                                case 32: {

                                    seqId_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The checked parse error is carried out in a RuntimeException, with the
                        // partly filled instance attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // I/O errors become InvalidProtocolBufferException with the original
                        // message.
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Reached by fall-through after a completed stream merge, so that merge returns
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // volatile plus the locked recheck gives one lazily built parser even when
                    // threads race.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.User.SetMaxAcquiredSeqIDRequest.class) {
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


        /**
         * Frozen default instance. Builders start from it and parsing creates instances from it.
         */
        private static final SetMaxAcquiredSeqIDRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new SetMaxAcquiredSeqIDRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SetMaxAcquiredSeqIDRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<SetMaxAcquiredSeqIDRequest> PARSER;

        /**
         * Goes through GET_PARSER via getParserForType.
         */
        public static com.google.protobuf.Parser<SetMaxAcquiredSeqIDRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read methods for an int64, an int32 and a string, shared by the message and its Builder.
     */
    public interface SetMaxAcquiredSeqIDResponseOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        int getCode();

        String getMsg();

        com.google.protobuf.ByteString getMsgBytes();
    }

    /**
     * Fields 1 and 2 are varints and field 3 is a length-delimited UTF-8 string. Once built, the
     * message is not changed.
     */
    public static final class SetMaxAcquiredSeqIDResponse extends
            com.google.protobuf.GeneratedMessageLite<SetMaxAcquiredSeqIDResponse, SetMaxAcquiredSeqIDResponse.Builder> implements
            SetMaxAcquiredSeqIDResponseOrBuilder {
        /**
         * msg_ starts as "" so isEmpty checks in writeTo, getSerializedSize and VISIT need no null
         * guard.
         */
        private SetMaxAcquiredSeqIDResponse() {
            msg_ = "";
        }
        public static final int LOG_ID_FIELD_NUMBER = 1;
        private long logId_;
        public long getLogId() {
            return logId_;
        }
        private void setLogId(long value) {
            logId_ = value;
        }
        private void clearLogId() {
            logId_ = getDefaultInstance().getLogId();
        }
        /**
         * int32 on the wire: a negative code is sign-extended to 10 varint bytes.
         */
        public static final int CODE_FIELD_NUMBER = 2;
        private int code_;
        public int getCode() {
            return code_;
        }
        private void setCode(int value) {
            code_ = value;
        }
        private void clearCode() {
            code_ = getDefaultInstance().getCode();
        }
        public static final int MSG_FIELD_NUMBER = 3;
        private String msg_;
        public String getMsg() {
            return msg_;
        }
        /**
         * Builds a fresh UTF-8 ByteString from msg_ per call.
         */
        public com.google.protobuf.ByteString getMsgBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(msg_);
        }
        /**
         * Null is rejected; clearMsg resets to "".
         */
        private void setMsg(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            msg_ = value;
        }
        private void clearMsg() {
            msg_ = getDefaultInstance().getMsg();
        }
        /**
         * Rejects null, then malformed UTF-8, before decoding into msg_.
         */
        private void setMsgBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();
        }

        /**
         * Defaults are skipped. With logId_ = 0, code_ = 3 and msg_ = "", only tag 16 and varint 3
         * are written: two bytes.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (code_ != 0) {
                output.writeInt32(2, code_);
            }
            if (!msg_.isEmpty()) {
                output.writeString(3, getMsg());
            }
        }

        public int getSerializedSize() {
            // Cached after the first call. The string size counts UTF-8 bytes, not chars: msg_ =
            // "é" is one char but two bytes, giving 1 tag + 1 length + 2 = 4.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (logId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, logId_);
            }
            if (code_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, code_);
            }
            if (!msg_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getMsg());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Library parsing with DEFAULT_INSTANCE as prototype. Absent fields read as 0 or "".
         */
        public static SetMaxAcquiredSeqIDResponse parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static SetMaxAcquiredSeqIDResponse parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static SetMaxAcquiredSeqIDResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into a default builder; only non-default fields need copying.
         */
        public static Builder newBuilder(SetMaxAcquiredSeqIDResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * copyOnWrite precedes each change so previously built responses stay as they were.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    SetMaxAcquiredSeqIDResponse, Builder> implements
                SetMaxAcquiredSeqIDResponseOrBuilder {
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

            public int getCode() {
                return instance.getCode();
            }
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public String getMsg() {
                return instance.getMsg();
            }

            public com.google.protobuf.ByteString getMsgBytes() {
                return instance.getMsgBytes();
            }
            public Builder setMsg(String value) {
                copyOnWrite();
                instance.setMsg(value);
                return this;
            }
            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }
            public Builder setMsgBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
                return this;
            }
        }
        /**
         * Runtime dispatch for this type.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SetMaxAcquiredSeqIDResponse();
                }
                // Returns the non-null default instance, so the message counts as initialized.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Scalars and a String only, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Under a merge, non-default values in other replace this message's. Merging msg
                // "" into msg "busy" keeps "busy".
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SetMaxAcquiredSeqIDResponse other = (SetMaxAcquiredSeqIDResponse) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    code_ = visitor.visitInt(code_ != 0, code_,
                        other.code_ != 0, other.code_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                        !other.msg_.isEmpty(), other.msg_);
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
                        // Reads tags until 0 or an end-group tag. Unknown fields are skipped, and
                        // a repeated field keeps its last value.
                        boolean done = false;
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

                                    code_ = input.readInt32();
                                    break;
                                }
                                case 26: {
                                    // Fails with InvalidProtocolBufferException if the bytes are
                                    // not valid UTF-8.
                                    String s = input.readStringRequireUtf8();

                                    msg_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Carries the checked error out in a RuntimeException, with the partially
                        // read instance attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // A completed stream merge falls through here and returns DEFAULT_INSTANCE; the
                // parsed fields remain in this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation under the class lock; volatile makes the unlocked
                    // read sound.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.User.SetMaxAcquiredSeqIDResponse.class) {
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


        /**
         * Shared frozen prototype for builders, clears and parsing.
         */
        private static final SetMaxAcquiredSeqIDResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new SetMaxAcquiredSeqIDResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SetMaxAcquiredSeqIDResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<SetMaxAcquiredSeqIDResponse> PARSER;

        /**
         * Resolved through GET_PARSER.
         */
        public static com.google.protobuf.Parser<SetMaxAcquiredSeqIDResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read methods for three int64 fields and a repeated string field. The list, its count, an
     * element and that element's UTF-8 bytes are each available from the message and its Builder.
     */
    public interface SetUserTagsRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getSelfUid();

        java.util.List<String> getUserTagsList();

        int getUserTagsCount();

        String getUserTags(int index);

        com.google.protobuf.ByteString getUserTagsBytes(int index);
    }

    /**
     * Three int64 varint fields plus the repeated string field 4. The list is the only container
     * in this holder, and the only field MAKE_IMMUTABLE has work for.
     */
    public static final class SetUserTagsRequest extends
            com.google.protobuf.GeneratedMessageLite<SetUserTagsRequest, SetUserTagsRequest.Builder> implements
            SetUserTagsRequestOrBuilder {
        /**
         * Starts with the library's shared empty list, which is not modifiable. Both add paths
         * copy it first: ensureUserTagsIsMutable, and the equivalent check in the parse loop.
         */
        private SetUserTagsRequest() {
            userTags_ = emptyProtobufList();
        }
        public static final int LOG_ID_FIELD_NUMBER = 1;
        private long logId_;
        public long getLogId() {
            return logId_;
        }
        private void setLogId(long value) {
            logId_ = value;
        }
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
        /**
         * Each element is a separate length-delimited entry with tag 34 (4 << 3 | 2); strings are
         * never packed.
         */
        public static final int USER_TAGS_FIELD_NUMBER = 4;
        private com.google.protobuf.Internal.ProtobufList<String> userTags_;
        /**
         * Returns the backing list itself. On a built message it has been frozen, so modification
         * attempts fail; copy it to edit.
         */
        public java.util.List<String> getUserTagsList() {
            return userTags_;
        }
        public int getUserTagsCount() {
            return userTags_.size();
        }
        /**
         * An index outside 0 to count - 1 throws IndexOutOfBoundsException, per the List contract.
         */
        public String getUserTags(int index) {
            return userTags_.get(index);
        }
        /**
         * Encodes the chosen element to UTF-8 on each call.
         */
        public com.google.protobuf.ByteString getUserTagsBytes(int index) {
            return com.google.protobuf.ByteString.copyFromUtf8(userTags_.get(index));
        }
        /**
         * Swaps a frozen or shared list for a modifiable copy before any add. Without it, adding
         * to the empty default list, or to one frozen by MAKE_IMMUTABLE, would throw
         * UnsupportedOperationException.
         */
        private void ensureUserTagsIsMutable() {
            if (!userTags_.isModifiable()) {
                userTags_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(userTags_);
            }
        }
        /**
         * Null is refused before the list is touched, so a failed add leaves it unchanged.
         * Duplicates are kept, and the order of adding is the order on the wire.
         */
        private void addUserTags(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserTagsIsMutable();
            userTags_.add(value);
        }
        /**
         * Appends the elements of values in iteration order after the mutability check. Existing
         * tags stay in front.
         */
        private void addAllUserTags(java.lang.Iterable<? extends String> values) {
            ensureUserTagsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, userTags_);
        }
        /**
         * Replaces the list with the shared empty one rather than clearing in place. This also
         * works when the current list is frozen.
         */
        private void clearUserTags() {
            userTags_ = emptyProtobufList();
        }

        /**
         * Unlike the scalar fields, every element is written, empty strings included, each as its
         * own field-4 entry in list order. An empty list writes nothing for field 4.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (appId_ != 0L) {
                output.writeInt64(2, appId_);
            }
            if (selfUid_ != 0L) {
                output.writeInt64(3, selfUid_);
            }
            for (int i = 0; i < userTags_.size(); i++) {
                output.writeString(4, userTags_.get(i));
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // The scalar fields are sized as in writeTo, skipping zeros.
            size = 0;
            if (logId_ != 0L) {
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
            {
                // computeStringSizeNoTag counts the length varint plus UTF-8 bytes. The multiplier
                // below adds one tag byte per element, since tag 34 fits in a single byte.
                // Example: ["vip", "cn"] gives (1 + 3) + (1 + 2) = 7, plus 2 tag bytes = 9. [""]
                // gives 1 + 1 = 2.
                int dataSize = 0;
                for (int i = 0; i < userTags_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                        .computeStringSizeNoTag(userTags_.get(i));
                }
                size += dataSize;
                size += 1 * getUserTagsList().size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Library parsing with DEFAULT_INSTANCE as prototype. With no field-4 entries, the result
         * keeps the frozen empty list.
         */
        public static SetUserTagsRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static SetUserTagsRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static SetUserTagsRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into a default builder. Its tags are appended to the builder's
         * empty list, so the result holds them in the same order.
         */
        public static Builder newBuilder(SetUserTagsRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * copyOnWrite runs before every change, so a message already built keeps its tag list and
         * scalars when the builder is changed later.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    SetUserTagsRequest, Builder> implements
                SetUserTagsRequestOrBuilder {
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

            /**
             * Reads the builder's current list. Later adds may swap in a copy, so a list obtained
             * earlier need not reflect them.
             */
            public java.util.List<String> getUserTagsList() {
                return instance.getUserTagsList();
            }

            public int getUserTagsCount() {
                return instance.getUserTagsCount();
            }

            public String getUserTags(int index) {
                return instance.getUserTags(index);
            }

            public com.google.protobuf.ByteString getUserTagsBytes(int index) {
                return instance.getUserTagsBytes(index);
            }
            /**
             * Null is rejected and duplicates are kept; each call appends one element.
             */
            public Builder addUserTags(String value) {
                copyOnWrite();
                instance.addUserTags(value);
                return this;
            }
            /**
             * Appends all of values after any tags already present.
             */
            public Builder addAllUserTags(java.lang.Iterable<? extends String> values) {
                copyOnWrite();
                instance.addAllUserTags(values);
                return this;
            }
            /**
             * Resets to an empty list, so field 4 is omitted on write.
             */
            public Builder clearUserTags() {
                copyOnWrite();
                instance.clearUserTags();
                return this;
            }
        }
        /**
         * Runtime dispatch for this type. MAKE_IMMUTABLE and VISIT have list handling that the
         * scalar-only messages lack.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SetUserTagsRequest();
                }
                // Non-null result, so the message counts as initialized.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes the tag list, so a built message's tags cannot be changed through
                // getUserTagsList. Later builder adds copy the list first.
                case MAKE_IMMUTABLE: {
                    userTags_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The scalars merge as elsewhere: other's non-zero value wins. Under a merge,
                // visitList appends other's tags after this message's, so merging ["a"] into ["b"]
                // gives ["b", "a"]. Duplicates are not removed.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SetUserTagsRequest other = (SetUserTagsRequest) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    appId_ = visitor.visitLong(appId_ != 0L, appId_,
                        other.appId_ != 0L, other.appId_);
                    selfUid_ = visitor.visitLong(selfUid_ != 0L, selfUid_,
                        other.selfUid_ != 0L, other.selfUid_);
                    userTags_ = visitor.visitList(userTags_, other.userTags_);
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
                        // Reads tags until 0 or an end-group tag. The scalars keep their last
                        // value, while field 4 collects every occurrence.
                        boolean done = false;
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

                                    appId_ = input.readInt64();
                                    break;
                                }
                                case 24: {

                                    selfUid_ = input.readInt64();
                                    break;
                                }
                                // Each tag-34 entry appends one string. The list is made
                                // modifiable on the first element, because a fresh instance begins
                                // with the frozen empty list. Entries "x", "y", "x" yield ["x",
                                // "y", "x"].
                                case 34: {
                                    String s = input.readStringRequireUtf8();
                                    if (!userTags_.isModifiable()) {
                                        userTags_ =
                                            com.google.protobuf.GeneratedMessageLite.mutableCopy(userTags_);
                                    }
                                    userTags_.add(s);
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The checked error is carried in a RuntimeException, with the partially
                        // filled instance, including tags read so far, attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // A completed stream merge falls through here and returns DEFAULT_INSTANCE; the
                // parsed tags stay in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy single creation under the class lock, with volatile making the unlocked
                    // check sound.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.User.SetUserTagsRequest.class) {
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


        /**
         * Frozen prototype. Its empty list is frozen too, which is why every add path copies
         * first.
         */
        private static final SetUserTagsRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new SetUserTagsRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SetUserTagsRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<SetUserTagsRequest> PARSER;

        /**
         * Resolved through GET_PARSER on the default instance.
         */
        public static com.google.protobuf.Parser<SetUserTagsRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read methods for an int64, an int32 and a string, shared by the response and its Builder.
     */
    public interface SetUserTagsResponseOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        int getCode();

        String getMsg();

        com.google.protobuf.ByteString getMsgBytes();
    }

    /**
     * Same field layout as SetMaxAcquiredSeqIDResponse: varint fields 1 and 2, then UTF-8 string
     * field 3. It is frozen once built.
     */
    public static final class SetUserTagsResponse extends
            com.google.protobuf.GeneratedMessageLite<SetUserTagsResponse, SetUserTagsResponse.Builder> implements
            SetUserTagsResponseOrBuilder {
        /**
         * msg_ begins as "" so the isEmpty checks need no null guard.
         */
        private SetUserTagsResponse() {
            msg_ = "";
        }
        public static final int LOG_ID_FIELD_NUMBER = 1;
        private long logId_;
        public long getLogId() {
            return logId_;
        }
        private void setLogId(long value) {
            logId_ = value;
        }
        private void clearLogId() {
            logId_ = getDefaultInstance().getLogId();
        }
        /**
         * A negative code_ is sign-extended and costs 10 varint bytes plus its tag.
         */
        public static final int CODE_FIELD_NUMBER = 2;
        private int code_;
        public int getCode() {
            return code_;
        }
        private void setCode(int value) {
            code_ = value;
        }
        private void clearCode() {
            code_ = getDefaultInstance().getCode();
        }
        public static final int MSG_FIELD_NUMBER = 3;
        private String msg_;
        public String getMsg() {
            return msg_;
        }
        /**
         * Fresh UTF-8 encoding of msg_ per call.
         */
        public com.google.protobuf.ByteString getMsgBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(msg_);
        }
        /**
         * Null is refused; use clearMsg to return to "".
         */
        private void setMsg(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            msg_ = value;
        }
        private void clearMsg() {
            msg_ = getDefaultInstance().getMsg();
        }
        /**
         * Null is rejected, then malformed UTF-8, before msg_ is replaced.
         */
        private void setMsgBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();
        }

        /**
         * Defaults are skipped. With logId_ = 1 and the rest default, only tag 8 and varint 1 are
         * written.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (code_ != 0) {
                output.writeInt32(2, code_);
            }
            if (!msg_.isEmpty()) {
                output.writeString(3, getMsg());
            }
        }

        public int getSerializedSize() {
            // Cached after the first call. Example: code_ = 200 and msg_ = "done" give (1 + 2) +
            // (1 + 1 + 4) = 9, since 200 needs two varint bytes.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (logId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, logId_);
            }
            if (code_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, code_);
            }
            if (!msg_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getMsg());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Library parsing with DEFAULT_INSTANCE as prototype. Unknown fields are skipped.
         */
        public static SetUserTagsResponse parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static SetUserTagsResponse parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static SetUserTagsResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Default builder plus a merge of the prototype's non-default fields reproduces the
         * prototype.
         */
        public static Builder newBuilder(SetUserTagsResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutators call copyOnWrite first, so built responses keep their values.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    SetUserTagsResponse, Builder> implements
                SetUserTagsResponseOrBuilder {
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

            public int getCode() {
                return instance.getCode();
            }
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public String getMsg() {
                return instance.getMsg();
            }

            public com.google.protobuf.ByteString getMsgBytes() {
                return instance.getMsgBytes();
            }
            public Builder setMsg(String value) {
                copyOnWrite();
                instance.setMsg(value);
                return this;
            }
            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }
            public Builder setMsgBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
                return this;
            }
        }
        /**
         * Runtime dispatch for this type, with the same cases as the other scalar-only messages.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SetUserTagsResponse();
                }
                // Returns non-null, so the message is reported initialized.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // No container fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Other's non-default values replace this message's; a zero code_ or empty msg_ in
                // other leaves the current value.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SetUserTagsResponse other = (SetUserTagsResponse) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    code_ = visitor.visitInt(code_ != 0, code_,
                        other.code_ != 0, other.code_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                        !other.msg_.isEmpty(), other.msg_);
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
                        // The loop ends at tag 0 or an end-group tag. Fields seen twice keep their
                        // last value.
                        boolean done = false;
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

                                    code_ = input.readInt32();
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    msg_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The parse error leaves dynamicMethod inside a RuntimeException, with the
                        // partly read instance attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // A completed stream merge falls through here and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // volatile plus the locked recheck creates one parser lazily.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.User.SetUserTagsResponse.class) {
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


        /**
         * Frozen shared prototype, set up during class initialization before any builder or parser
         * uses it.
         */
        private static final SetUserTagsResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new SetUserTagsResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SetUserTagsResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<SetUserTagsResponse> PARSER;

        /**
         * Resolved through GET_PARSER via getParserForType.
         */
        public static com.google.protobuf.Parser<SetUserTagsResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    static {
    }
}
