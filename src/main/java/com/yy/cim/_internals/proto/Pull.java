// Generated-style messages of the IM protocol (protobuf-lite 3.0 API).

package com.yy.cim._internals.proto;

/**
 * Groups the pull messages as nested static classes: two request types made only of scalars (the
 * group one adds a repeated string field) and two response types that embed a repeated list of Msg
 * under field 4. Each message keeps its fields private, is filled through its Builder, and routes
 * parsing, merging, freezing and parser creation through its own dynamicMethod switch, which the
 * protobuf-lite base class calls.
 */
public final class Pull {
    /**
     * The private constructor keeps the holder from being instantiated; it only namespaces the
     * message types below.
     */
    private Pull() {}
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both Msg and Msg.Builder, so code that only reads fields can
     * accept either one.
     */
    public interface MsgOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * Raw wire number of the action field, kept even when the Action enum has no constant for
         * it; getAction maps such numbers to UNRECOGNIZED instead.
         */
        int getActionValue();

        Im.Action getAction();

        com.google.protobuf.ByteString getChatContent();

        long getSeqId();

        long getTimestamp();
    }

    /**
     * A single message entry with four proto3 scalar fields. Instances change only through the
     * private setters, which the nested Builder calls after copyOnWrite, so a message obtained
     * from build(), parseFrom or getDefaultInstance keeps its values. Fields at their zero value
     * are left out of the encoding, so a cleared field and one set to zero produce the same bytes.
     */
    public static final class Msg extends
            com.google.protobuf.GeneratedMessageLite<Msg, Msg.Builder> implements
            MsgOrBuilder {
        /**
         * chatContent_ starts as ByteString.EMPTY rather than null because writeTo,
         * getSerializedSize and VISIT call isEmpty on it without a null check; the numeric fields
         * start at Java's 0, which is also their proto3 default.
         */
        private Msg() {
            chatContent_ = com.google.protobuf.ByteString.EMPTY;
        }
        /**
         * Field 1 is a varint, so its wire tag is 1 << 3 | 0 = 8, the value MERGE_FROM_STREAM
         * matches on.
         */
        public static final int ACTION_FIELD_NUMBER = 1;
        /**
         * Kept as a plain int rather than an enum reference so a number with no Action constant
         * survives a parse and re-serialize unchanged.
         */
        private int action_;
        public int getActionValue() {
            return action_;
        }
        public Im.Action getAction() {
            // A null from forNumber is turned into UNRECOGNIZED on the next line, so this getter
            // never returns null.
            Im.Action result = Im.Action.forNumber(action_);
            return result == null ? Im.Action.UNRECOGNIZED : result;
        }
        /**
         * Accepts any int without a range check; a value with no Action constant is stored and
         * written as is, and getAction then reports UNRECOGNIZED.
         */
        private void setActionValue(int value) {
            action_ = value;
        }
        private void setAction(Im.Action value) {
            // Null is rejected before anything is written, so a failed call leaves action_
            // unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            action_ = value.getNumber();
        }
        /**
         * Resets to 0, the value the default instance holds, so the field drops out of writeTo's
         * output.
         */
        private void clearAction() {
            action_ = 0;
        }
        /**
         * Field 2 is length-delimited, giving tag 2 << 3 | 2 = 18.
         */
        public static final int CHAT_CONTENT_FIELD_NUMBER = 2;
        private com.google.protobuf.ByteString chatContent_;
        public com.google.protobuf.ByteString getChatContent() {
            return chatContent_;
        }
        private void setChatContent(com.google.protobuf.ByteString value) {
            // Null is rejected because writeTo, getSerializedSize and VISIT call isEmpty on the
            // stored value; ByteString is immutable, so keeping the caller's reference cannot let
            // later changes leak in.
            if (value == null) {
                throw new NullPointerException();
            }
            chatContent_ = value;
        }
        /**
         * Restores ByteString.EMPTY from the default instance rather than null, keeping the
         * non-null rule the constructor sets up.
         */
        private void clearChatContent() {
            chatContent_ = getDefaultInstance().getChatContent();
        }
        /**
         * Field 3, varint, tag 3 << 3 = 24; int64 values are plain varints, so a negative seqId
         * costs ten bytes on the wire.
         */
        public static final int SEQ_ID_FIELD_NUMBER = 3;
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
         * Field 4, varint, tag 32; encoded the same way as seqId.
         */
        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        private long timestamp_;
        public long getTimestamp() {
            return timestamp_;
        }
        private void setTimestamp(long value) {
            timestamp_ = value;
        }
        private void clearTimestamp() {
            timestamp_ = getDefaultInstance().getTimestamp();
        }

        /**
         * Writes the set fields in ascending field-number order; each skip condition here must
         * match the one in getSerializedSize, because an enclosing message writes that size as the
         * length prefix before these bytes. Example: seqId 300 with every other field zero
         * produces the three bytes 24, 172, 2.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            // Action 0 is not written; a reader that finds no field 1 leaves action at 0, so the
            // value still round-trips.
            if (action_ != 0) {
                output.writeEnum(1, action_);
            }
            // An empty payload is omitted entirely rather than written as a zero-length field.
            if (!chatContent_.isEmpty()) {
                output.writeBytes(2, chatContent_);
            }
            if (seqId_ != 0L) {
                output.writeInt64(3, seqId_);
            }
            if (timestamp_ != 0L) {
                output.writeInt64(4, timestamp_);
            }
        }

        /**
         * Computes the encoded length under the same conditions as writeTo and caches it in
         * memoizedSerializedSize; the cache relies on the fields not changing after the first
         * call, which the Builder's copyOnWrite step upholds for built messages.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 marks the cache as not yet filled; any other value, including 0 for an
            // all-default message, is returned at once.
            if (size != -1) return size;

            size = 0;
            if (action_ != 0) {
                // An enum is sized as an int32 varint, so a negative raw value set through
                // setActionValue costs ten bytes plus the tag byte.
                size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(1, action_);
            }
            if (!chatContent_.isEmpty()) {
                // Tag byte plus length varint plus payload: a 5-byte payload costs 1 + 1 + 5 = 7.
                size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, chatContent_);
            }
            if (seqId_ != 0L) {
                // For seqId 300 this adds 1 tag byte plus 2 varint bytes = 3, matching the bytes
                // writeTo emits.
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, seqId_);
            }
            if (timestamp_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, timestamp_);
            }
            // Cached so the next call, such as the one an enclosing message makes for its length
            // prefix, returns without recounting.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one complete message; the library asks DEFAULT_INSTANCE's dynamicMethod for a
         * fresh instance and runs MERGE_FROM_STREAM on it, so malformed input surfaces as
         * InvalidProtocolBufferException.
         */
        public static Msg parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        /**
         * Same as the ByteString form, over a byte array that must hold exactly one message.
         */
        public static Msg parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        /**
         * Reads the stream to its end as one message, so nothing else may follow it in the stream;
         * read failures propagate as IOException.
         */
        public static Msg parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * The builder starts out sharing the frozen default instance; its first setter makes the
         * private copy.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merging into a default-based builder copies each field of prototype that is non-zero or
         * non-empty; since every default here is zero or empty, the builder ends up matching
         * prototype field for field.
         */
        public static Builder newBuilder(Msg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for Msg: getters read straight from the wrapped instance, and every
         * setter or clear method calls copyOnWrite before touching it, so a message already
         * returned by build() is copied rather than changed.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    Msg, Builder> implements
                MsgOrBuilder {
            /**
             * Wraps DEFAULT_INSTANCE itself; nothing is copied until the first write.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Reads go straight to the wrapped instance with no copy, so they see every earlier
             * setter call on this builder.
             */
            public int getActionValue() {
                return instance.getActionValue();
            }

            public Im.Action getAction() {
                return instance.getAction();
            }
            public Builder setActionValue(int value) {
                // copyOnWrite must run before the write; without it the call could change the
                // shared default instance or a message already built.
                copyOnWrite();
                instance.setActionValue(value);
                return this;
            }
            /**
             * A null value throws inside the message's setter after copyOnWrite has run, so the
             * builder may hold a fresh copy but its field values are unchanged.
             */
            public Builder setAction(Im.Action value) {
                copyOnWrite();
                instance.setAction(value);
                return this;
            }
            /**
             * Puts action back to 0 so it is omitted from the encoding, the same result as
             * setActionValue(0).
             */
            public Builder clearAction() {
                copyOnWrite();
                instance.clearAction();
                return this;
            }

            public com.google.protobuf.ByteString getChatContent() {
                return instance.getChatContent();
            }
            /**
             * Null throws from the message's setter and the previous payload is kept.
             */
            public Builder setChatContent(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setChatContent(value);
                return this;
            }
            public Builder clearChatContent() {
                copyOnWrite();
                instance.clearChatContent();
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

            public long getTimestamp() {
                return instance.getTimestamp();
            }
            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }
            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }
        }
        /**
         * Single dispatch point the protobuf-lite base class calls for each operation it needs
         * from this type: creating instances and builders, freezing, merging, parsing and fetching
         * the default instance or parser. arg0 and arg1 carry the operation's inputs and are read
         * only by VISIT and MERGE_FROM_STREAM.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Blank instance holding defaults; the library uses it as the target of parsing
                // and of the copy copyOnWrite makes.
                case NEW_MUTABLE_INSTANCE: {
                    return new Msg();
                }
                // Msg has no required fields, so every instance counts as initialized; any
                // non-null result signals that.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // No list fields to freeze, so there is nothing to do.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Runs a visitor over each field of this and other, passing for each side whether
                // it holds a non-default value; the visitor's return becomes the new field value.
                // With the merge visitor a field that other holds at zero leaves this one's value
                // in place, so merging never resets a field to its default.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Msg other = (Msg) arg1;
                    action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                    // For bytes, presence means non-empty, the same test writeTo uses.
                    chatContent_ = visitor.visitByteString(!chatContent_.isEmpty(), chatContent_,
                        !other.chatContent_.isEmpty(), other.chatContent_);
                    seqId_ = visitor.visitLong(seqId_ != 0L, seqId_,
                        other.seqId_ != 0L, other.seqId_);
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                        other.timestamp_ != 0L, other.timestamp_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Reads fields from the stream into this instance until the input ends; a scalar
                // field seen twice is overwritten, so its last occurrence wins.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of the input, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Any tag not matched below, including a known field number
                                    // with an unexpected wire type, is skipped and dropped;
                                    // skipField returns false on an end-group tag, which also
                                    // stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 as a varint.
                                case 8: {
                                    int rawValue = input.readEnum();

                                    // The raw number is stored without checking it against the
                                    // Action constants, so unknown values are kept.
                                    action_ = rawValue;
                                    break;
                                }
                                // Tag 18 is field 2, length-delimited.
                                case 18: {

                                    chatContent_ = input.readBytes();
                                    break;
                                }
                                // Tag 24 is field 3 as a varint.
                                case 24: {

                                    seqId_ = input.readInt64();
                                    break;
                                }
                                // Tag 32 is field 4 as a varint.
                                case 32: {

                                    timestamp_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped in RuntimeException because dynamicMethod declares no checked
                        // exceptions; setUnfinishedMessage attaches the fields read so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are rewrapped as InvalidProtocolBufferException with
                        // the same message, so callers see one exception type.
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // A MERGE_FROM_STREAM call that finishes normally has no return of its own and
                // falls through to here, returning DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser lazily with double-checked locking: the unlocked test skips
                // the lock once PARSER is set, and the second test inside the lock stops two
                // threads that both saw null from creating two parsers.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Pull.Msg.class) {
                            if (PARSER == null) {
                                // The parser builds each result by asking DEFAULT_INSTANCE for a
                                // new mutable instance and merging the input into it.
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Any other MethodToInvoke value is not supported by this type.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared, frozen all-default Msg; builders start from it, clear methods read defaults from
         * it, and parseFrom uses it to reach dynamicMethod.
         */
        private static final Msg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Msg();
            // Frozen before any other code can reach it, so the shared instance is never changed
            // through a builder.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile so a thread that reads a non-null PARSER without the lock also sees the fully
         * constructed parser.
         */
        private static volatile com.google.protobuf.Parser<Msg> PARSER;

        /**
         * Goes through getParserForType, which ends in the GET_PARSER case, so all callers share
         * the one lazily created parser.
         */
        public static com.google.protobuf.Parser<Msg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by PullMsgRequest and its Builder.
     */
    public interface PullMsgRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getSelfUid();

        long getExclusiveStartSeqId();

        long getLimit();

        boolean getStatisDeliveryDelay();
    }

    /**
     * Request with five int64 fields and one bool, laid out as fields 1 to 6 in declaration order;
     * like Msg it omits zero and false values when encoded and is changed only through its
     * Builder.
     */
    public static final class PullMsgRequest extends
            com.google.protobuf.GeneratedMessageLite<PullMsgRequest, PullMsgRequest.Builder> implements
            PullMsgRequestOrBuilder {
        /**
         * Nothing to set: Java's 0 and false already equal every field's proto3 default.
         */
        private PullMsgRequest() {
        }
        /**
         * Field 1, varint, tag 8.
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
        /**
         * Field 2, varint, tag 16.
         */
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
        /**
         * Field 3, varint, tag 24.
         */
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
         * Field 4, tag 32; in PullGroupSysMsgRequest the same name sits at field 5, so the two
         * request types do not share a layout.
         */
        public static final int EXCLUSIVE_START_SEQ_ID_FIELD_NUMBER = 4;
        private long exclusiveStartSeqId_;
        public long getExclusiveStartSeqId() {
            return exclusiveStartSeqId_;
        }
        private void setExclusiveStartSeqId(long value) {
            exclusiveStartSeqId_ = value;
        }
        private void clearExclusiveStartSeqId() {
            exclusiveStartSeqId_ = getDefaultInstance().getExclusiveStartSeqId();
        }
        /**
         * Field 5, varint, tag 40.
         */
        public static final int LIMIT_FIELD_NUMBER = 5;
        private long limit_;
        public long getLimit() {
            return limit_;
        }
        private void setLimit(long value) {
            limit_ = value;
        }
        private void clearLimit() {
            limit_ = getDefaultInstance().getLimit();
        }
        /**
         * Field 6, tag 48; encoded as a one-byte varint holding 1 for true.
         */
        public static final int STATIS_DELIVERY_DELAY_FIELD_NUMBER = 6;
        private boolean statisDeliveryDelay_;
        public boolean getStatisDeliveryDelay() {
            return statisDeliveryDelay_;
        }
        private void setStatisDeliveryDelay(boolean value) {
            statisDeliveryDelay_ = value;
        }
        private void clearStatisDeliveryDelay() {
            statisDeliveryDelay_ = getDefaultInstance().getStatisDeliveryDelay();
        }

        /**
         * Same pattern as Msg.writeTo: ascending field numbers, zero values skipped. Example:
         * logId 7, appId 2 and limit 20 give the six bytes 8, 7, 16, 2, 40, 20.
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
            if (exclusiveStartSeqId_ != 0L) {
                output.writeInt64(4, exclusiveStartSeqId_);
            }
            if (limit_ != 0L) {
                output.writeInt64(5, limit_);
            }
            // false is never written, so a reader cannot tell false from absent and both read back
            // as false.
            if (statisDeliveryDelay_) {
                output.writeBool(6, statisDeliveryDelay_);
            }
        }

        /**
         * Mirrors writeTo's conditions and memoizes the total; in the logId 7, appId 2, limit 20
         * example each field costs one tag byte and one value byte, 6 in all.
         */
        public int getSerializedSize() {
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
            if (exclusiveStartSeqId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, exclusiveStartSeqId_);
            }
            if (limit_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(5, limit_);
            }
            if (statisDeliveryDelay_) {
                // A set bool always costs 2 bytes: tag 48 and the value byte.
                size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(6, statisDeliveryDelay_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Delegates to the library with DEFAULT_INSTANCE as the prototype, as Msg.parseFrom does.
         */
        public static PullMsgRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static PullMsgRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        /**
         * Consumes the stream to its end as a single request.
         */
        public static PullMsgRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * Starts from the shared default; the first setter makes the private copy.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies every non-default field of prototype; since the defaults are 0 and false, the
         * result equals prototype.
         */
        public static Builder newBuilder(PullMsgRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for PullMsgRequest; as with Msg.Builder, each mutator calls copyOnWrite before
         * delegating to the private setter of the same name.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    PullMsgRequest, Builder> implements
                PullMsgRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getLogId() {
                return instance.getLogId();
            }
            public Builder setLogId(long value) {
                // Must precede the write so neither the default instance nor an already built
                // request is changed.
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

            public long getExclusiveStartSeqId() {
                return instance.getExclusiveStartSeqId();
            }
            public Builder setExclusiveStartSeqId(long value) {
                copyOnWrite();
                instance.setExclusiveStartSeqId(value);
                return this;
            }
            public Builder clearExclusiveStartSeqId() {
                copyOnWrite();
                instance.clearExclusiveStartSeqId();
                return this;
            }

            public long getLimit() {
                return instance.getLimit();
            }
            public Builder setLimit(long value) {
                copyOnWrite();
                instance.setLimit(value);
                return this;
            }
            public Builder clearLimit() {
                copyOnWrite();
                instance.clearLimit();
                return this;
            }

            public boolean getStatisDeliveryDelay() {
                return instance.getStatisDeliveryDelay();
            }
            /**
             * Setting false and clearing leave the same encoding, since false is omitted either
             * way.
             */
            public Builder setStatisDeliveryDelay(boolean value) {
                copyOnWrite();
                instance.setStatisDeliveryDelay(value);
                return this;
            }
            public Builder clearStatisDeliveryDelay() {
                copyOnWrite();
                instance.clearStatisDeliveryDelay();
                return this;
            }
        }
        /**
         * Same dispatch as in Msg, over this type's six scalar fields.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PullMsgRequest();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only scalar fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PullMsgRequest other = (PullMsgRequest) arg1;
                    // Presence for each long is a non-zero test, mirroring writeTo.
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    appId_ = visitor.visitLong(appId_ != 0L, appId_,
                        other.appId_ != 0L, other.appId_);
                    selfUid_ = visitor.visitLong(selfUid_ != 0L, selfUid_,
                        other.selfUid_ != 0L, other.selfUid_);
                    exclusiveStartSeqId_ = visitor.visitLong(exclusiveStartSeqId_ != 0L, exclusiveStartSeqId_,
                        other.exclusiveStartSeqId_ != 0L, other.exclusiveStartSeqId_);
                    limit_ = visitor.visitLong(limit_ != 0L, limit_,
                        other.limit_ != 0L, other.limit_);
                    // The bool's own value doubles as its presence flag, so merging in a false
                    // never clears a true.
                    statisDeliveryDelay_ = visitor.visitBoolean(statisDeliveryDelay_, statisDeliveryDelay_,
                        other.statisDeliveryDelay_, other.statisDeliveryDelay_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Same read loop as Msg: tags 8, 16, 24, 32, 40 and 48 are fields 1 to 6 as
                // varints, and anything else is skipped.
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

                                    exclusiveStartSeqId_ = input.readInt64();
                                    break;
                                }
                                case 40: {

                                    limit_ = input.readInt64();
                                    break;
                                }
                                case 48: {

                                    // readBool treats any non-zero varint as true.
                                    statisDeliveryDelay_ = input.readBool();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // As in Msg, the partly read request travels with the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Also reached by fall-through after a normal MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Same double-checked lazy creation as Msg, locked on this class.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Pull.PullMsgRequest.class) {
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
         * Shared frozen all-default request used by builders, clear methods and parsing.
         */
        private static final PullMsgRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new PullMsgRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static PullMsgRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile for the unlocked read in GET_PARSER.
         */
        private static volatile com.google.protobuf.Parser<PullMsgRequest> PARSER;

        /**
         * Returns the lazily created shared parser.
         */
        public static com.google.protobuf.Parser<PullMsgRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view of PullMsgResponse; msg is exposed both as a String and as UTF-8 bytes, and msgs
     * as a list, a count and an indexed getter.
     */
    public interface PullMsgResponseOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        int getCode();

        String getMsg();

        com.google.protobuf.ByteString getMsgBytes();

        java.util.List<Msg> getMsgsList();

        int getMsgsCount();

        Msg getMsgs(int index);

        boolean getHasMore();

        long getMaxSeqId();
    }

    /**
     * Response carrying logId, code and msg, a repeated list of Msg under field 4, and two
     * trailing scalars. Its list starts as the shared empty list, is copied to a modifiable one on
     * the first add, and is frozen by MAKE_IMMUTABLE so a built response's list cannot grow.
     */
    public static final class PullMsgResponse extends
            com.google.protobuf.GeneratedMessageLite<PullMsgResponse, PullMsgResponse.Builder> implements
            PullMsgResponseOrBuilder {
        /**
         * msg_ starts as "" and msgs_ as the shared empty list, so the isEmpty and size calls
         * elsewhere never meet null.
         */
        private PullMsgResponse() {
            msg_ = "";
            msgs_ = emptyProtobufList();
        }
        /**
         * Field 1, varint, tag 8.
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
        /**
         * Field 2, int32 varint, tag 16; a negative code is sign-extended and costs ten bytes on
         * the wire.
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
        /**
         * Field 3, length-delimited, tag 26; held as a Java String and encoded to UTF-8 only when
         * written or asked for as bytes.
         */
        public static final int MSG_FIELD_NUMBER = 3;
        private String msg_;
        public String getMsg() {
            return msg_;
        }
        public com.google.protobuf.ByteString getMsgBytes() {
            // Encodes afresh on each call; a character like "é" yields two bytes, so
            // getMsgBytes().size() can exceed getMsg().length().
            return com.google.protobuf.ByteString.copyFromUtf8(msg_);
        }
        private void setMsg(String value) {
            // Null is rejected because writeTo and VISIT call isEmpty on msg_.
            if (value == null) {
                throw new NullPointerException();
            }
            msg_ = value;
        }
        private void clearMsg() {
            // Back to "", which writeTo skips.
            msg_ = getDefaultInstance().getMsg();
        }
        private void setMsgBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here, before msg_ changes, so msg_ is
            // only replaced by text decoded from valid UTF-8.
            checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();
        }
        /**
         * Field 4, length-delimited, tag 34, written once per element.
         */
        public static final int MSGS_FIELD_NUMBER = 4;
        /**
         * Starts as the shared immutable empty list; becomes a private modifiable copy on the
         * first add and is frozen again by MAKE_IMMUTABLE.
         */
        private com.google.protobuf.Internal.ProtobufList<Msg> msgs_;
        public java.util.List<Msg> getMsgsList() {
            // Returns the stored list itself, not a copy; on a built response it is frozen, so
            // adding through it throws.
            return msgs_;
        }
        public int getMsgsCount() {
            return msgs_.size();
        }
        public Msg getMsgs(int index) {
            // The index must lie in 0 to getMsgsCount() - 1; anything else throws as List.get
            // does.
            return msgs_.get(index);
        }
        private void ensureMsgsIsMutable() {
            // The shared empty list and any frozen list report isModifiable false, so the first
            // add replaces msgs_ with a modifiable copy instead of writing into shared state.
            if (!msgs_.isModifiable()) {
                msgs_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(msgs_);
            }
        }
        private void addMsgs(Msg value) {
            // Null elements are rejected before the list is touched, so writeTo never meets a null
            // entry.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMsgsIsMutable();
            msgs_.add(value);
        }
        private void addAllMsgs(java.lang.Iterable<? extends Msg> values) {
            // Elements are appended in iteration order after the existing ones.
            ensureMsgsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, msgs_);
        }
        /**
         * Replaces the list instead of clearing it in place, so a list obtained earlier from
         * getMsgsList keeps its elements.
         */
        private void clearMsgs() {
            msgs_ = emptyProtobufList();
        }
        /**
         * Field 5, bool, tag 40.
         */
        public static final int HAS_MORE_FIELD_NUMBER = 5;
        private boolean hasMore_;
        public boolean getHasMore() {
            return hasMore_;
        }
        private void setHasMore(boolean value) {
            hasMore_ = value;
        }
        private void clearHasMore() {
            hasMore_ = getDefaultInstance().getHasMore();
        }
        /**
         * Field 6, int64, tag 48.
         */
        public static final int MAX_SEQ_ID_FIELD_NUMBER = 6;
        private long maxSeqId_;
        public long getMaxSeqId() {
            return maxSeqId_;
        }
        private void setMaxSeqId(long value) {
            maxSeqId_ = value;
        }
        private void clearMaxSeqId() {
            maxSeqId_ = getDefaultInstance().getMaxSeqId();
        }

        /**
         * Writes fields in ascending number order with zero, empty and false values skipped; the
         * list becomes one field-4 entry per element, each prefixed by that Msg's own serialized
         * size.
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
                // getMsg returns msg_, so this writes the same string the isEmpty test just
                // checked.
                output.writeString(3, getMsg());
            }
            // List order is kept on the wire and restored by the parser, which appends in the
            // order read.
            for (int i = 0; i < msgs_.size(); i++) {
                output.writeMessage(4, msgs_.get(i));
            }
            if (hasMore_) {
                output.writeBool(5, hasMore_);
            }
            if (maxSeqId_ != 0L) {
                output.writeInt64(6, maxSeqId_);
            }
        }

        /**
         * Mirrors writeTo and memoizes; with code 1, msg "ok" and one Msg holding only seqId 300
         * the total is 2 + 4 + 5 = 11.
         */
        public int getSerializedSize() {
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
                // computeStringSize counts UTF-8 bytes, not chars: "ok" costs 1 tag byte + 1
                // length byte + 2 = 4.
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getMsg());
            }
            for (int i = 0; i < msgs_.size(); i++) {
                // Each element costs tag 34, a length varint and its own getSerializedSize, which
                // is memoized inside each Msg; a Msg of size 3 costs 5.
                size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, msgs_.get(i));
            }
            if (hasMore_) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(5, hasMore_);
            }
            if (maxSeqId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(6, maxSeqId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one response, nested Msg entries included.
         */
        public static PullMsgResponse parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static PullMsgResponse parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        /**
         * Consumes the stream to its end as a single response.
         */
        public static PullMsgResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merging from prototype appends its msgs to the builder's empty list, so the builder
         * holds the same entries in the same order.
         */
        public static Builder newBuilder(PullMsgResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for PullMsgResponse; each mutator calls copyOnWrite first, as in the other
         * builders.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    PullMsgResponse, Builder> implements
                PullMsgResponseOrBuilder {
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
            /**
             * Null throws from the message's setter after copyOnWrite; msg keeps its old value.
             */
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
            /**
             * Invalid UTF-8 throws from the message's setter and leaves msg unchanged.
             */
            public Builder setMsgBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
                return this;
            }

            /**
             * Returns the wrapped instance's list itself; whether it reflects later adds depends
             * on whether copyOnWrite or ensureMsgsIsMutable replaced the list in between, so fetch
             * it again after changing the builder.
             */
            public java.util.List<Msg> getMsgsList() {
                return instance.getMsgsList();
            }

            public int getMsgsCount() {
                return instance.getMsgsCount();
            }

            public Msg getMsgs(int index) {
                return instance.getMsgs(index);
            }
            /**
             * Appends to the end; a null element throws and leaves the list as it was.
             */
            public Builder addMsgs(Msg value) {
                copyOnWrite();
                instance.addMsgs(value);
                return this;
            }
            /**
             * Appends all elements in iteration order after the current ones.
             */
            public Builder addAllMsgs(java.lang.Iterable<? extends Msg> values) {
                copyOnWrite();
                instance.addAllMsgs(values);
                return this;
            }
            /**
             * Swaps in the shared empty list rather than emptying the current one.
             */
            public Builder clearMsgs() {
                copyOnWrite();
                instance.clearMsgs();
                return this;
            }

            public boolean getHasMore() {
                return instance.getHasMore();
            }
            public Builder setHasMore(boolean value) {
                copyOnWrite();
                instance.setHasMore(value);
                return this;
            }
            public Builder clearHasMore() {
                copyOnWrite();
                instance.clearHasMore();
                return this;
            }

            public long getMaxSeqId() {
                return instance.getMaxSeqId();
            }
            public Builder setMaxSeqId(long value) {
                copyOnWrite();
                instance.setMaxSeqId(value);
                return this;
            }
            public Builder clearMaxSeqId() {
                copyOnWrite();
                instance.clearMaxSeqId();
                return this;
            }
        }
        /**
         * Same dispatch as in Msg, with a list field that must be frozen and merged.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PullMsgResponse();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so a built response's entries cannot be changed through
                    // getMsgsList.
                    msgs_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PullMsgResponse other = (PullMsgResponse) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    // Presence for code is a non-zero test, for msg a non-empty test, both
                    // matching writeTo.
                    code_ = visitor.visitInt(code_ != 0, code_,
                        other.code_ != 0, other.code_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                        !other.msg_.isEmpty(), other.msg_);
                    // With the merge visitor, other's elements are appended after this one's
                    // rather than replacing them.
                    msgs_ = visitor.visitList(msgs_, other.msgs_);
                    // As in the requests, the bool's value doubles as its presence flag.
                    hasMore_ = visitor.visitBoolean(hasMore_, hasMore_,
                        other.hasMore_, other.hasMore_);
                    maxSeqId_ = visitor.visitLong(maxSeqId_ != 0L, maxSeqId_,
                        other.maxSeqId_ != 0L, other.maxSeqId_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Same loop as the request types; scalars overwrite on each occurrence, while each
                // tag-34 entry adds one Msg.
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
                                // Tag 26 is field 3; readStringRequireUtf8 rejects invalid UTF-8
                                // with InvalidProtocolBufferException.
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    msg_ = s;
                                    break;
                                }
                                case 34: {
                                    // The list may still be the shared empty one from the
                                    // constructor, so it is copied before the first add.
                                    if (!msgs_.isModifiable()) {
                                        msgs_ =
                                            com.google.protobuf.GeneratedMessageLite.mutableCopy(msgs_);
                                    }
                                    // Parses the nested bytes into a new Msg with Msg's own
                                    // parser, passing the extension registry through.
                                    msgs_.add(
                                        input.readMessage(Msg.parser(), extensionRegistry));
                                    break;
                                }
                                case 40: {

                                    hasMore_ = input.readBool();
                                    break;
                                }
                                case 48: {

                                    maxSeqId_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partly read response, with any entries added so far, travels with
                        // the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Also reached by fall-through after a normal MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Same lazy double-checked parser creation, locked on this class.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Pull.PullMsgResponse.class) {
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
         * Shared frozen all-default response.
         */
        private static final PullMsgResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new PullMsgResponse();
            // makeImmutable also freezes the empty list through the MAKE_IMMUTABLE case.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static PullMsgResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile for the unlocked read in GET_PARSER.
         */
        private static volatile com.google.protobuf.Parser<PullMsgResponse> PARSER;

        /**
         * Returns the lazily created shared parser.
         */
        public static com.google.protobuf.Parser<PullMsgResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view of PullGroupSysMsgRequest; userTags is offered as a list, a count, and per-index
     * String and UTF-8 bytes.
     */
    public interface PullGroupSysMsgRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getSelfUid();

        long getGroupId();

        long getExclusiveStartSeqId();

        long getLimit();

        boolean getStatisDeliveryDelay();

        java.util.List<String> getUserTagsList();

        int getUserTagsCount();

        String getUserTags(int index);

        com.google.protobuf.ByteString getUserTagsBytes(int index);
    }

    /**
     * Request laid out like PullMsgRequest but with groupId inserted as field 4, which moves the
     * next three fields to numbers 5 to 7, plus a repeated string field 8. Its tag list follows
     * the same copy-on-first-add and freeze-on-build rule as the responses' message list.
     */
    public static final class PullGroupSysMsgRequest extends
            com.google.protobuf.GeneratedMessageLite<PullGroupSysMsgRequest, PullGroupSysMsgRequest.Builder> implements
            PullGroupSysMsgRequestOrBuilder {
        /**
         * Only the list needs setting; the scalars already default to 0 and false.
         */
        private PullGroupSysMsgRequest() {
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
         * Field 4, tag 32; PullMsgRequest uses tag 32 for exclusiveStartSeqId, so bytes of one
         * request type read as the other would land in different fields.
         */
        public static final int GROUP_ID_FIELD_NUMBER = 4;
        private long groupId_;
        public long getGroupId() {
            return groupId_;
        }
        private void setGroupId(long value) {
            groupId_ = value;
        }
        private void clearGroupId() {
            groupId_ = getDefaultInstance().getGroupId();
        }
        /**
         * Field 5, varint, tag 40.
         */
        public static final int EXCLUSIVE_START_SEQ_ID_FIELD_NUMBER = 5;
        private long exclusiveStartSeqId_;
        public long getExclusiveStartSeqId() {
            return exclusiveStartSeqId_;
        }
        private void setExclusiveStartSeqId(long value) {
            exclusiveStartSeqId_ = value;
        }
        private void clearExclusiveStartSeqId() {
            exclusiveStartSeqId_ = getDefaultInstance().getExclusiveStartSeqId();
        }
        /**
         * Field 6, varint, tag 48.
         */
        public static final int LIMIT_FIELD_NUMBER = 6;
        private long limit_;
        public long getLimit() {
            return limit_;
        }
        private void setLimit(long value) {
            limit_ = value;
        }
        private void clearLimit() {
            limit_ = getDefaultInstance().getLimit();
        }
        /**
         * Field 7, bool, tag 56.
         */
        public static final int STATIS_DELIVERY_DELAY_FIELD_NUMBER = 7;
        private boolean statisDeliveryDelay_;
        public boolean getStatisDeliveryDelay() {
            return statisDeliveryDelay_;
        }
        private void setStatisDeliveryDelay(boolean value) {
            statisDeliveryDelay_ = value;
        }
        private void clearStatisDeliveryDelay() {
            statisDeliveryDelay_ = getDefaultInstance().getStatisDeliveryDelay();
        }
        /**
         * Field 8, length-delimited, tag 8 << 3 | 2 = 66, written once per element.
         */
        public static final int USER_TAGS_FIELD_NUMBER = 8;
        private com.google.protobuf.Internal.ProtobufList<String> userTags_;
        public java.util.List<String> getUserTagsList() {
            // Returns the stored list itself, not a copy; on a built request it is frozen.
            return userTags_;
        }
        public int getUserTagsCount() {
            return userTags_.size();
        }
        public String getUserTags(int index) {
            return userTags_.get(index);
        }
        public com.google.protobuf.ByteString getUserTagsBytes(int index) {
            // Encodes the chosen element afresh on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(userTags_.get(index));
        }
        private void ensureUserTagsIsMutable() {
            // Copies the list before the first change when it is the shared empty list or a frozen
            // one.
            if (!userTags_.isModifiable()) {
                userTags_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(userTags_);
            }
        }
        private void addUserTags(String value) {
            // Null is rejected before the list is touched; a String needs no UTF-8 check since it
            // is encoded on write.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserTagsIsMutable();
            userTags_.add(value);
        }
        private void addAllUserTags(java.lang.Iterable<? extends String> values) {
            // Appends in iteration order after the existing tags.
            ensureUserTagsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, userTags_);
        }
        private void clearUserTags() {
            // Replaces rather than empties the list, so a list fetched earlier keeps its elements.
            userTags_ = emptyProtobufList();
        }

        /**
         * Scalars in ascending order with zeros and false skipped, then every tag as its own
         * field-8 entry.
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
            if (groupId_ != 0L) {
                output.writeInt64(4, groupId_);
            }
            if (exclusiveStartSeqId_ != 0L) {
                output.writeInt64(5, exclusiveStartSeqId_);
            }
            if (limit_ != 0L) {
                output.writeInt64(6, limit_);
            }
            if (statisDeliveryDelay_) {
                output.writeBool(7, statisDeliveryDelay_);
            }
            // Unlike the scalar fields, elements are written even when empty, so "" costs two
            // bytes: tag 66 and length 0.
            for (int i = 0; i < userTags_.size(); i++) {
                output.writeString(8, userTags_.get(i));
            }
        }

        /**
         * Same conditions as writeTo, memoized in memoizedSerializedSize.
         */
        public int getSerializedSize() {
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
            if (groupId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, groupId_);
            }
            if (exclusiveStartSeqId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(5, exclusiveStartSeqId_);
            }
            if (limit_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(6, limit_);
            }
            if (statisDeliveryDelay_) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(7, statisDeliveryDelay_);
            }
            {
                // Sums the length varint plus UTF-8 bytes of each element; for ["vip", "cn"] that
                // is (1 + 3) + (1 + 2) = 7.
                int dataSize = 0;
                for (int i = 0; i < userTags_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                        .computeStringSizeNoTag(userTags_.get(i));
                }
                size += dataSize;
                // One tag byte per element because 66 fits in a single varint byte; in the example
                // that adds 2, so field 8 costs 9 bytes.
                size += 1 * getUserTagsList().size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one request, all tag entries included.
         */
        public static PullGroupSysMsgRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static PullGroupSysMsgRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        /**
         * Consumes the stream to its end as a single request.
         */
        public static PullGroupSysMsgRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(PullGroupSysMsgRequest prototype) {
            // Merging from prototype appends its tags to the empty list, keeping their order.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for PullGroupSysMsgRequest; each mutator calls copyOnWrite first, as in the
         * other builders.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    PullGroupSysMsgRequest, Builder> implements
                PullGroupSysMsgRequestOrBuilder {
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

            public long getGroupId() {
                return instance.getGroupId();
            }
            public Builder setGroupId(long value) {
                copyOnWrite();
                instance.setGroupId(value);
                return this;
            }
            public Builder clearGroupId() {
                copyOnWrite();
                instance.clearGroupId();
                return this;
            }

            public long getExclusiveStartSeqId() {
                return instance.getExclusiveStartSeqId();
            }
            public Builder setExclusiveStartSeqId(long value) {
                copyOnWrite();
                instance.setExclusiveStartSeqId(value);
                return this;
            }
            public Builder clearExclusiveStartSeqId() {
                copyOnWrite();
                instance.clearExclusiveStartSeqId();
                return this;
            }

            public long getLimit() {
                return instance.getLimit();
            }
            public Builder setLimit(long value) {
                copyOnWrite();
                instance.setLimit(value);
                return this;
            }
            public Builder clearLimit() {
                copyOnWrite();
                instance.clearLimit();
                return this;
            }

            public boolean getStatisDeliveryDelay() {
                return instance.getStatisDeliveryDelay();
            }
            public Builder setStatisDeliveryDelay(boolean value) {
                copyOnWrite();
                instance.setStatisDeliveryDelay(value);
                return this;
            }
            public Builder clearStatisDeliveryDelay() {
                copyOnWrite();
                instance.clearStatisDeliveryDelay();
                return this;
            }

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
             * Appends one tag; null throws from the message's method and leaves the list as it
             * was.
             */
            public Builder addUserTags(String value) {
                copyOnWrite();
                instance.addUserTags(value);
                return this;
            }
            /**
             * Appends all given tags in iteration order.
             */
            public Builder addAllUserTags(java.lang.Iterable<? extends String> values) {
                copyOnWrite();
                instance.addAllUserTags(values);
                return this;
            }
            /**
             * Swaps in the shared empty list rather than emptying the current one.
             */
            public Builder clearUserTags() {
                copyOnWrite();
                instance.clearUserTags();
                return this;
            }
        }
        /**
         * Same dispatch as the other messages, over seven scalars and one string list.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PullGroupSysMsgRequest();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the tag list so a built request cannot gain tags through
                    // getUserTagsList.
                    userTags_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PullGroupSysMsgRequest other = (PullGroupSysMsgRequest) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    appId_ = visitor.visitLong(appId_ != 0L, appId_,
                        other.appId_ != 0L, other.appId_);
                    selfUid_ = visitor.visitLong(selfUid_ != 0L, selfUid_,
                        other.selfUid_ != 0L, other.selfUid_);
                    // Presence for groupId is a non-zero test, like the other longs.
                    groupId_ = visitor.visitLong(groupId_ != 0L, groupId_,
                        other.groupId_ != 0L, other.groupId_);
                    exclusiveStartSeqId_ = visitor.visitLong(exclusiveStartSeqId_ != 0L, exclusiveStartSeqId_,
                        other.exclusiveStartSeqId_ != 0L, other.exclusiveStartSeqId_);
                    limit_ = visitor.visitLong(limit_ != 0L, limit_,
                        other.limit_ != 0L, other.limit_);
                    statisDeliveryDelay_ = visitor.visitBoolean(statisDeliveryDelay_, statisDeliveryDelay_,
                        other.statisDeliveryDelay_, other.statisDeliveryDelay_);
                    // With the merge visitor, other's tags are appended after this one's.
                    userTags_ = visitor.visitList(userTags_, other.userTags_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Tags 8 to 56 in steps of 8 are fields 1 to 7 as varints; tag 66 appends one
                // string; anything else is skipped.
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

                                    // Tag 32 here is groupId, not exclusiveStartSeqId as in
                                    // PullMsgRequest.
                                    groupId_ = input.readInt64();
                                    break;
                                }
                                case 40: {

                                    // Tag 40 is field 5.
                                    exclusiveStartSeqId_ = input.readInt64();
                                    break;
                                }
                                case 48: {

                                    limit_ = input.readInt64();
                                    break;
                                }
                                case 56: {

                                    statisDeliveryDelay_ = input.readBool();
                                    break;
                                }
                                case 66: {
                                    // The string is read and UTF-8 checked before the list is
                                    // touched, so invalid input throws without adding an entry.
                                    String s = input.readStringRequireUtf8();
                                    // The list may still be the shared empty one, so it is copied
                                    // before the first add.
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
                        // The partly read request travels with the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Also reached by fall-through after a normal MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Same lazy double-checked parser creation, locked on this class.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Pull.PullGroupSysMsgRequest.class) {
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
         * Shared frozen all-default request.
         */
        private static final PullGroupSysMsgRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new PullGroupSysMsgRequest();
            // makeImmutable also freezes the empty tag list.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static PullGroupSysMsgRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile for the unlocked read in GET_PARSER.
         */
        private static volatile com.google.protobuf.Parser<PullGroupSysMsgRequest> PARSER;

        /**
         * Returns the lazily created shared parser.
         */
        public static com.google.protobuf.Parser<PullGroupSysMsgRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Same accessors as PullMsgResponseOrBuilder, for the group response type.
     */
    public interface PullGroupSysMsgResponseOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        int getCode();

        String getMsg();

        com.google.protobuf.ByteString getMsgBytes();

        java.util.List<Msg> getMsgsList();

        int getMsgsCount();

        Msg getMsgs(int index);

        boolean getHasMore();

        long getMaxSeqId();
    }

    /**
     * Same fields, numbers and wire types as PullMsgResponse, so bytes written by either one parse
     * as the other with identical field values; the two differ only in Java type. Its list
     * handling, encoding and builder follow the same rules.
     */
    public static final class PullGroupSysMsgResponse extends
            com.google.protobuf.GeneratedMessageLite<PullGroupSysMsgResponse, PullGroupSysMsgResponse.Builder> implements
            PullGroupSysMsgResponseOrBuilder {
        /**
         * msg_ starts as "" and msgs_ as the shared empty list, so isEmpty and size never meet
         * null.
         */
        private PullGroupSysMsgResponse() {
            msg_ = "";
            msgs_ = emptyProtobufList();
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
         * Field 2, int32 varint, tag 16; negative codes cost ten bytes.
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
        public com.google.protobuf.ByteString getMsgBytes() {
            // Encodes msg_ to UTF-8 afresh on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(msg_);
        }
        private void setMsg(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            msg_ = value;
        }
        private void clearMsg() {
            msg_ = getDefaultInstance().getMsg();
        }
        private void setMsgBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before msg_ changes.
            checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();
        }
        public static final int MSGS_FIELD_NUMBER = 4;
        /**
         * Shared empty list until the first add, then a private modifiable copy, frozen again on
         * build.
         */
        private com.google.protobuf.Internal.ProtobufList<Msg> msgs_;
        public java.util.List<Msg> getMsgsList() {
            // Returns the stored list itself, not a copy.
            return msgs_;
        }
        public int getMsgsCount() {
            return msgs_.size();
        }
        public Msg getMsgs(int index) {
            return msgs_.get(index);
        }
        private void ensureMsgsIsMutable() {
            // Copies the list before the first change when it is shared or frozen.
            if (!msgs_.isModifiable()) {
                msgs_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(msgs_);
            }
        }
        private void addMsgs(Msg value) {
            // Null elements are rejected before the list is touched.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMsgsIsMutable();
            msgs_.add(value);
        }
        private void addAllMsgs(java.lang.Iterable<? extends Msg> values) {
            ensureMsgsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, msgs_);
        }
        private void clearMsgs() {
            // Replaces rather than empties the list, so a list fetched earlier keeps its elements.
            msgs_ = emptyProtobufList();
        }
        public static final int HAS_MORE_FIELD_NUMBER = 5;
        private boolean hasMore_;
        public boolean getHasMore() {
            return hasMore_;
        }
        private void setHasMore(boolean value) {
            hasMore_ = value;
        }
        private void clearHasMore() {
            hasMore_ = getDefaultInstance().getHasMore();
        }
        public static final int MAX_SEQ_ID_FIELD_NUMBER = 6;
        private long maxSeqId_;
        public long getMaxSeqId() {
            return maxSeqId_;
        }
        private void setMaxSeqId(long value) {
            maxSeqId_ = value;
        }
        private void clearMaxSeqId() {
            maxSeqId_ = getDefaultInstance().getMaxSeqId();
        }

        /**
         * Ascending field order with zero, empty and false skipped; each Msg becomes its own
         * length-prefixed field-4 entry.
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
            for (int i = 0; i < msgs_.size(); i++) {
                output.writeMessage(4, msgs_.get(i));
            }
            if (hasMore_) {
                output.writeBool(5, hasMore_);
            }
            if (maxSeqId_ != 0L) {
                output.writeInt64(6, maxSeqId_);
            }
        }

        /**
         * Mirrors writeTo and memoizes; code 1, msg "ok" and one Msg of size 3 total 2 + 4 + 5 =
         * 11 bytes.
         */
        public int getSerializedSize() {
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
            for (int i = 0; i < msgs_.size(); i++) {
                // Each element adds tag 34, a length varint and the Msg's own memoized size.
                size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, msgs_.get(i));
            }
            if (hasMore_) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(5, hasMore_);
            }
            if (maxSeqId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(6, maxSeqId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one group response, nested Msg entries included.
         */
        public static PullGroupSysMsgResponse parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static PullGroupSysMsgResponse parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static PullGroupSysMsgResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(PullGroupSysMsgResponse prototype) {
            // Merging from prototype appends its msgs in order to the empty list.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for PullGroupSysMsgResponse; each mutator calls copyOnWrite first.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    PullGroupSysMsgResponse, Builder> implements
                PullGroupSysMsgResponseOrBuilder {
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

            /**
             * Returns the wrapped instance's list itself; fetch it again after changing the
             * builder.
             */
            public java.util.List<Msg> getMsgsList() {
                return instance.getMsgsList();
            }

            public int getMsgsCount() {
                return instance.getMsgsCount();
            }

            public Msg getMsgs(int index) {
                return instance.getMsgs(index);
            }
            /**
             * Appends to the end; a null element throws and leaves the list as it was.
             */
            public Builder addMsgs(Msg value) {
                copyOnWrite();
                instance.addMsgs(value);
                return this;
            }
            public Builder addAllMsgs(java.lang.Iterable<? extends Msg> values) {
                copyOnWrite();
                instance.addAllMsgs(values);
                return this;
            }
            public Builder clearMsgs() {
                copyOnWrite();
                instance.clearMsgs();
                return this;
            }

            public boolean getHasMore() {
                return instance.getHasMore();
            }
            public Builder setHasMore(boolean value) {
                copyOnWrite();
                instance.setHasMore(value);
                return this;
            }
            public Builder clearHasMore() {
                copyOnWrite();
                instance.clearHasMore();
                return this;
            }

            public long getMaxSeqId() {
                return instance.getMaxSeqId();
            }
            public Builder setMaxSeqId(long value) {
                copyOnWrite();
                instance.setMaxSeqId(value);
                return this;
            }
            public Builder clearMaxSeqId() {
                copyOnWrite();
                instance.clearMaxSeqId();
                return this;
            }
        }
        /**
         * Same dispatch as PullMsgResponse's.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PullGroupSysMsgResponse();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so a built response's entries cannot be changed.
                    msgs_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PullGroupSysMsgResponse other = (PullGroupSysMsgResponse) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    code_ = visitor.visitInt(code_ != 0, code_,
                        other.code_ != 0, other.code_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                        !other.msg_.isEmpty(), other.msg_);
                    // With the merge visitor, other's elements are appended after this one's.
                    msgs_ = visitor.visitList(msgs_, other.msgs_);
                    hasMore_ = visitor.visitBoolean(hasMore_, hasMore_,
                        other.hasMore_, other.hasMore_);
                    maxSeqId_ = visitor.visitLong(maxSeqId_ != 0L, maxSeqId_,
                        other.maxSeqId_ != 0L, other.maxSeqId_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Scalars overwrite on each occurrence; each tag-34 entry adds one Msg; unknown
                // tags are skipped.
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
                                    // Tag 26 is field 3; invalid UTF-8 throws
                                    // InvalidProtocolBufferException.
                                    String s = input.readStringRequireUtf8();

                                    msg_ = s;
                                    break;
                                }
                                case 34: {
                                    // The list may still be the shared empty one, so it is copied
                                    // before the first add.
                                    if (!msgs_.isModifiable()) {
                                        msgs_ =
                                            com.google.protobuf.GeneratedMessageLite.mutableCopy(msgs_);
                                    }
                                    // Parses the nested bytes with Msg's own parser, passing the
                                    // extension registry through.
                                    msgs_.add(
                                        input.readMessage(Msg.parser(), extensionRegistry));
                                    break;
                                }
                                case 40: {

                                    hasMore_ = input.readBool();
                                    break;
                                }
                                case 48: {

                                    maxSeqId_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partly read response travels with the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Also reached by fall-through after a normal MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Same lazy double-checked parser creation, locked on this class.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Pull.PullGroupSysMsgResponse.class) {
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
         * Shared frozen all-default group response.
         */
        private static final PullGroupSysMsgResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new PullGroupSysMsgResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static PullGroupSysMsgResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile for the unlocked read in GET_PARSER.
         */
        private static volatile com.google.protobuf.Parser<PullGroupSysMsgResponse> PARSER;

        /**
         * Returns the lazily created shared parser.
         */
        public static com.google.protobuf.Parser<PullGroupSysMsgResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    static {
    }
}
