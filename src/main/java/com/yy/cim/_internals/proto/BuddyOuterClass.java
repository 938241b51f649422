// Generated-style messages of the IM protocol (protobuf-lite 3.0 API).

package com.yy.cim._internals.proto;

/**
 * Holds the wire messages of a blacklist protocol for the protobuf-lite runtime: requests to add,
 * remove and list blocked users, the list response, and notices that a user was added or removed.
 * Each message keeps private fields that only its nested Builder changes, after copyOnWrite, so a
 * built message stays fixed. writeTo and getSerializedSize encode a message, and the static
 * parseFrom methods decode one through the MERGE_FROM_STREAM case of dynamicMethod. Fields equal
 * to 0 or to an empty string are left off the wire, so a message of defaults encodes to zero
 * bytes. Each message class shares one frozen DEFAULT_INSTANCE and one lazily built parser.
 */
public final class BuddyOuterClass {
    private BuddyOuterClass() {}
    /**
     * No message here declares extensions, so nothing is added to the registry.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * The read side shared by AddBlacklistRequest and its Builder, so code that only reads fields
     * can accept either one.
     */
    public interface AddBlacklistRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getSelfUid();

        /**
         * A uid of 0 cannot be told apart from an unset uid, because zero fields are never written
         * and read back as 0.
         */
        long getUid();
    }

    /**
     * Request with four int64 varint fields: logId (1), appId (2), selfUid (3) and uid (4).
     * Instances come only from newBuilder, parsing or the runtime, because the constructor is
     * private.
     */
    public static final class AddBlacklistRequest extends
            com.google.protobuf.GeneratedMessageLite<AddBlacklistRequest, AddBlacklistRequest.Builder> implements
            AddBlacklistRequestOrBuilder {
        /**
         * All four fields start at 0, the proto3 default, so a fresh instance encodes to nothing.
         */
        private AddBlacklistRequest() {
        }
        /**
         * The field numbers agree with the tags read in MERGE_FROM_STREAM, since tag = number << 3
         * | wire type; field 1 as a varint gives tag 8.
         */
        public static final int LOG_ID_FIELD_NUMBER = 1;
        private long logId_;
        public long getLogId() {
            return logId_;
        }
        /**
         * Private: only the Builder's setLogId reaches it, after copyOnWrite, so a message already
         * handed out is not changed.
         */
        private void setLogId(long value) {
            logId_ = value;
        }
        private void clearLogId() {
            // Takes 0 from the default instance, and a 0 field is then left out by writeTo.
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
        public static final int UID_FIELD_NUMBER = 4;
        private long uid_;
        public long getUid() {
            return uid_;
        }
        private void setUid(long value) {
            uid_ = value;
        }
        private void clearUid() {
            // Resetting to 0 makes uid vanish from the encoding, so a reader sees exactly what an
            // unset uid gives.
            uid_ = getDefaultInstance().getUid();
        }

        /**
         * Writes the set fields in field-number order and skips each zero field. For example,
         * logId 7 with the rest 0 gives the two bytes 08 07: tag 8, then the varint 7.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (logId_ != 0L) {
                // A negative logId is still written as a plain int64 varint, which takes the full
                // ten bytes.
                output.writeInt64(1, logId_);
            }
            if (appId_ != 0L) {
                output.writeInt64(2, appId_);
            }
            if (selfUid_ != 0L) {
                output.writeInt64(3, selfUid_);
            }
            if (uid_ != 0L) {
                output.writeInt64(4, uid_);
            }
        }

        /**
         * Computes the byte count that writeTo will produce and caches it in
         * memoizedSerializedSize, where -1 means not yet computed. The cache stays right because a
         * message handed out is not changed afterwards.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (logId_ != 0L) {
                // Each term is one tag byte plus the varint. logId 300 costs 1 + 2 = 3 bytes; any
                // negative value costs 1 + 10 = 11.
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
            if (uid_ != 0L) {
                // With logId 1, appId 1, selfUid 100 and uid 200, the total is 2 + 2 + 2 + 3 = 9,
                // since 200 needs a second varint byte and 100 does not.
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, uid_);
            }
            // Stored so that later calls, such as the runtime sizing its output buffer before
            // writeTo, do not add the fields up again.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes through DEFAULT_INSTANCE, which makes a fresh instance and fills it by
         * MERGE_FROM_STREAM. Malformed bytes throw InvalidProtocolBufferException; empty data
         * gives a message with every field 0.
         */
        public static AddBlacklistRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static AddBlacklistRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        /**
         * Reads the stream to its end as one message, so several messages on one stream cannot be
         * split apart by this call.
         */
        public static AddBlacklistRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * Starts from the shared default; the builder copies it at the first change, so
         * DEFAULT_INSTANCE itself is never altered.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merging prototype into the default copies each nonzero field through the VISIT case. The
         * zero fields of prototype stay 0 as well, so the result equals prototype.
         */
        public static Builder newBuilder(AddBlacklistRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front for one message. Each setter and clear method first calls copyOnWrite,
         * which gives the builder its own instance when the current one has been built, and then
         * calls the message's private setter on it.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    AddBlacklistRequest, Builder> implements
                AddBlacklistRequestOrBuilder {
            private Builder() {
                // The builder begins by pointing at the shared default, which copyOnWrite replaces
                // with a private copy before the first change.
                super(DEFAULT_INSTANCE);
            }

            public long getLogId() {
                return instance.getLogId();
            }
            public Builder setLogId(long value) {
                // Needed before every change: without it, setting a field after build() would
                // alter a message already handed out, and on a fresh builder it would alter
                // DEFAULT_INSTANCE.
                copyOnWrite();
                instance.setLogId(value);
                // Returning the builder lets calls chain, as in
                // newBuilder().setAppId(1).setUid(2).build().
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

            public long getUid() {
                return instance.getUid();
            }
            public Builder setUid(long value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }
            public Builder clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }
        }
        /**
         * The single entry the protobuf-lite runtime calls for creating, freezing, merging,
         * parsing and finding the parser; arg0 and arg1 carry what each operation needs. Any
         * operation not listed ends in UnsupportedOperationException.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A blank instance, used by the parser before reading and by copyOnWrite when
                    // the builder needs a copy.
                    return new AddBlacklistRequest();
                }
                case IS_INITIALIZED: {
                    // A non-null result means the message is complete; with no required fields,
                    // every instance is.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Only scalar fields, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Used for merging and for comparing. For each field, the visitor is told whether
                // this and other hold a nonzero value. In a merge, a nonzero value in other wins
                // and a 0 in other keeps this one: merging uid 5 into uid 9 gives 5, and merging 0
                // into 9 gives 9.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AddBlacklistRequest other = (AddBlacklistRequest) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    appId_ = visitor.visitLong(appId_ != 0L, appId_,
                        other.appId_ != 0L, other.appId_);
                    selfUid_ = visitor.visitLong(selfUid_ != 0L, selfUid_,
                        other.selfUid_ != 0L, other.selfUid_);
                    uid_ = visitor.visitLong(uid_ != 0L, uid_,
                        other.uid_ != 0L, other.uid_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Reads tags until the input ends and stores each known field. A field seen twice
                // is overwritten, so if tag 32 appears twice the last uid is kept.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 once the input is used up, and that ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unknown tags are skipped and dropped, and so is a known field
                                // sent with another wire type, such as field 1 as fixed64 (tag 9),
                                // which leaves logId at 0. skipField returns false on an end-group
                                // tag, which also stops the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // 8 = 1 << 3 | 0, field 1 as a varint; 16, 24 and 32 below are
                                // fields 2, 3 and 4 in the same way.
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

                                    uid_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partly read message is attached to the exception, and the exception
                        // is wrapped so that dynamicMethod keeps a signature without checked
                        // exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Plain I/O failures are turned into the same
                        // InvalidProtocolBufferException form, carrying this partly read message.
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // MERGE_FROM_STREAM has no return of its own, so once its loop ends, control
                // continues into this case and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Builds one parser per class on first use, with double-checked locking. PARSER is
                // volatile, so a thread that sees it as non-null also sees a fully built parser.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.BuddyOuterClass.AddBlacklistRequest.class) {
                            if (PARSER == null) {
                                // This parser makes instances through NEW_MUTABLE_INSTANCE and
                                // fills them with MERGE_FROM_STREAM.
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
         * The shared all-zero message. It supplies the values the clear methods restore, the
         * starting point of every builder, and the prototype used for parsing.
         */
        private static final AddBlacklistRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new AddBlacklistRequest();
            // Frozen at class load, before any builder or parser can reach it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static AddBlacklistRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<AddBlacklistRequest> PARSER;

        /**
         * Goes through getParserForType, which asks dynamicMethod for GET_PARSER, so all callers
         * share the one lazily built parser.
         */
        public static com.google.protobuf.Parser<AddBlacklistRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The read side of RemoveBlacklistRequest, implemented by both the message and its Builder.
     */
    public interface RemoveBlacklistRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getSelfUid();

        long getUid();
    }

    /**
     * Request with the same four int64 fields and numbers as AddBlacklistRequest: logId, appId,
     * selfUid and uid. The layout is the same, so the same bytes decode as either type; only the
     * type chosen by the receiver tells the two apart.
     */
    public static final class RemoveBlacklistRequest extends
            com.google.protobuf.GeneratedMessageLite<RemoveBlacklistRequest, RemoveBlacklistRequest.Builder> implements
            RemoveBlacklistRequestOrBuilder {
        /**
         * Every field starts at 0, so an instance made here and never set encodes to zero bytes.
         */
        private RemoveBlacklistRequest() {
        }
        public static final int LOG_ID_FIELD_NUMBER = 1;
        private long logId_;
        public long getLogId() {
            return logId_;
        }
        private void setLogId(long value) {
            // Reached only from the Builder after copyOnWrite, never on a message that has been
            // built.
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
        public static final int UID_FIELD_NUMBER = 4;
        private long uid_;
        public long getUid() {
            return uid_;
        }
        private void setUid(long value) {
            uid_ = value;
        }
        private void clearUid() {
            // Restores 0, which writeTo then leaves out of the encoding.
            uid_ = getDefaultInstance().getUid();
        }

        /**
         * Writes each nonzero field as a tag and a varint, in field order. For example, appId 2
         * and uid 5 give the bytes 10 02 20 05.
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
            if (uid_ != 0L) {
                output.writeInt64(4, uid_);
            }
        }

        /**
         * Adds up the bytes writeTo will produce and caches the total; -1 in
         * memoizedSerializedSize means it has not been computed yet.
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
            if (uid_ != 0L) {
                // For appId 1, selfUid 100 and uid 200 this gives 2 + 2 + 3 = 7 bytes, with logId
                // 0 adding nothing.
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, uid_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builds a new message from the bytes through MERGE_FROM_STREAM. Fields missing from the
         * input read as 0, and undecodable input throws InvalidProtocolBufferException.
         */
        public static RemoveBlacklistRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static RemoveBlacklistRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static RemoveBlacklistRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * The builder shares DEFAULT_INSTANCE until its first change, when copyOnWrite gives it a
         * copy of its own.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the nonzero fields of prototype into the default, so the new builder starts equal
         * to prototype.
         */
        public static Builder newBuilder(RemoveBlacklistRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Holds the message under construction. A change on a builder whose message has already
         * been built goes to a fresh copy, so the message returned earlier keeps its values.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    RemoveBlacklistRequest, Builder> implements
                RemoveBlacklistRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getLogId() {
                return instance.getLogId();
            }
            public Builder setLogId(long value) {
                // copyOnWrite comes before the private setter; dropping it would let this call
                // change a built message or the shared default.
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

            public long getUid() {
                return instance.getUid();
            }
            public Builder setUid(long value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }
            public Builder clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }
        }
        /**
         * The runtime's dispatch for this type; each case below serves one operation, and any
         * other operation throws UnsupportedOperationException.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // The runtime fills this blank instance while parsing or copying.
                    return new RemoveBlacklistRequest();
                }
                case IS_INITIALIZED: {
                    // Any non-null value means initialized; no field here is required.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // All fields are longs, so freezing leaves nothing to do.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges or compares field by field. In a merge, other's nonzero values replace
                // these, and its zeros change nothing, so merging selfUid 0 keeps the current
                // selfUid.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    RemoveBlacklistRequest other = (RemoveBlacklistRequest) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    appId_ = visitor.visitLong(appId_ != 0L, appId_,
                        other.appId_ != 0L, other.appId_);
                    selfUid_ = visitor.visitLong(selfUid_ != 0L, selfUid_,
                        other.selfUid_ != 0L, other.selfUid_);
                    uid_ = visitor.visitLong(uid_ != 0L, uid_,
                        other.uid_ != 0L, other.uid_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Reads fields in whatever order they arrive. Each known tag sets its field; a
                // repeated tag keeps its last value.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag of 0 marks the end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unknown fields are not kept, so they are gone once this message
                                // is encoded again.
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
                                // 32 = 4 << 3 | 0, the uid as a varint.
                                case 32: {

                                    uid_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Rethrown unchecked, with the fields read so far attached to the
                        // exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // MERGE_FROM_STREAM reaches here after its loop, since it has no return, and
                // returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Made lazily and once for each class. The second null check inside the lock stops
                // two threads from each creating a parser.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.BuddyOuterClass.RemoveBlacklistRequest.class) {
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
         * The all-zero instance that clear methods read their defaults from and every builder
         * starts from.
         */
        private static final RemoveBlacklistRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new RemoveBlacklistRequest();
            // Frozen once here, at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static RemoveBlacklistRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<RemoveBlacklistRequest> PARSER;

        /**
         * Returns the same parser that GET_PARSER builds and caches.
         */
        public static com.google.protobuf.Parser<RemoveBlacklistRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The read side of GetBlacklistRequest: three fields, with no target uid.
     */
    public interface GetBlacklistRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getSelfUid();
    }

    /**
     * Asks for the blocked list, with logId (1), appId (2) and selfUid (3) as int64 varints. With
     * no field 4, a uid sent by a peer under tag 32 is skipped on reading.
     */
    public static final class GetBlacklistRequest extends
            com.google.protobuf.GeneratedMessageLite<GetBlacklistRequest, GetBlacklistRequest.Builder> implements
            GetBlacklistRequestOrBuilder {
        /**
         * Starts with the three fields at 0, so an unset request encodes to nothing.
         */
        private GetBlacklistRequest() {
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
            // Resets to 0 from the default instance; logId is then left off the wire.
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
         * Writes up to three tag and varint pairs. For example, appId 3 and selfUid 9 give 10 03
         * 18 09.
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

        /**
         * Sums the encoded sizes and caches the result, so repeated calls cost nothing.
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
            // selfUid 1000 adds 1 + 2 = 3 bytes, because values from 128 to 16383 need two varint
            // bytes.
            if (selfUid_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, selfUid_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes into a new instance through MERGE_FROM_STREAM. An empty input yields all zeros,
         * the same as getDefaultInstance().
         */
        public static GetBlacklistRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static GetBlacklistRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static GetBlacklistRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * Starts from the shared default, which copyOnWrite copies before the first change.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * The new builder starts with every nonzero field of prototype, which is all of
         * prototype's content.
         */
        public static Builder newBuilder(GetBlacklistRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Each setter and clear method goes through copyOnWrite, so a request already built is not
         * changed afterwards.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    GetBlacklistRequest, Builder> implements
                GetBlacklistRequestOrBuilder {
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
                // Without copyOnWrite first, this would write into the shared default or into a
                // built message.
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
         * The runtime's dispatch for this type. Its cases mirror those of the four-field requests,
         * with only three fields to visit and read.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GetBlacklistRequest();
                }
                case IS_INITIALIZED: {
                    // Always complete, since no field is required.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Scalars only, so freezing has nothing to change.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // In a merge, other's nonzero fields overwrite these; comparing uses the same
                // per-field calls.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetBlacklistRequest other = (GetBlacklistRequest) arg1;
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
                // Reads until tag 0, storing fields 1 to 3 and skipping every other tag.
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
                                // Any field this type does not know is skipped and not kept.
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
                                // 24 = 3 << 3 | 0, selfUid as a varint.
                                case 24: {

                                    selfUid_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Keeps the fields parsed so far on the exception, wrapped unchecked to
                        // fit dynamicMethod's signature.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Reached on return from GET_DEFAULT_INSTANCE itself and, since MERGE_FROM_STREAM
                // has no return, after parsing too.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // The parser is built once under the class lock; the volatile field makes it
                // visible to other threads.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.BuddyOuterClass.GetBlacklistRequest.class) {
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
         * Shared all-zero instance, frozen below, used for defaults and as the first state of
         * every builder.
         */
        private static final GetBlacklistRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new GetBlacklistRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetBlacklistRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<GetBlacklistRequest> PARSER;

        /**
         * Returns the parser that GET_PARSER builds and caches.
         */
        public static com.google.protobuf.Parser<GetBlacklistRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The read side of GetBlacklistResponse, including count and index access to the repeated
     * uids.
     */
    public interface GetBlacklistResponseOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        int getCode();

        String getMsg();

        com.google.protobuf.ByteString getMsgBytes();

        /**
         * The list returned is the message's own list; after build it is frozen by MAKE_IMMUTABLE,
         * so it cannot be used to change the message.
         */
        java.util.List<Long> getUidsList();

        int getUidsCount();

        /**
         * Throws IndexOutOfBoundsException when index is not below getUidsCount().
         */
        long getUids(int index);
    }

    /**
     * Reply to the list request: logId (1, int64), code (2, int32), msg (3, UTF-8 string) and uids
     * (4, repeated int64, written packed). msg is never null and uids is never null, only empty.
     */
    public static final class GetBlacklistResponse extends
            com.google.protobuf.GeneratedMessageLite<GetBlacklistResponse, GetBlacklistResponse.Builder> implements
            GetBlacklistResponseOrBuilder {
        /**
         * These start as "" and an empty list, not null, so writeTo and the getters need no null
         * checks.
         */
        private GetBlacklistResponse() {
            msg_ = "";
            // emptyLongList is a shared immutable list, copied by ensureUidsIsMutable before the
            // first add.
            uids_ = emptyLongList();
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
        public static final int CODE_FIELD_NUMBER = 2;
        private int code_;
        public int getCode() {
            return code_;
        }
        /**
         * code is an int32; a negative code is still sent as a ten-byte varint, the sign-extended
         * int64 form.
         */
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
         * Encodes msg again on each call, so the result is a new ByteString every time.
         */
        public com.google.protobuf.ByteString getMsgBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(msg_);
        }
        private void setMsg(String value) {
            // Rejects null, which keeps msg_ non-null for writeTo and the VISIT case.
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
            // Rejects bytes that are not valid UTF-8 before storing them, so msg_ always holds
            // text that writeString can encode.
            checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();
        }
        public static final int UIDS_FIELD_NUMBER = 4;
        private com.google.protobuf.Internal.LongList uids_;
        public java.util.List<Long> getUidsList() {
            return uids_;
        }
        public int getUidsCount() {
            return uids_.size();
        }
        public long getUids(int index) {
            return uids_.getLong(index);
        }
        /**
         * The byte length of the packed uid values alone. getSerializedSize sets it, and writeTo
         * reads it for the length prefix.
         */
        private int uidsMemoizedSerializedSize = -1;
        /**
         * The list may be the shared empty one or one frozen by MAKE_IMMUTABLE; adding to either
         * would fail, so it is copied first.
         */
        private void ensureUidsIsMutable() {
            if (!uids_.isModifiable()) {
                uids_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(uids_);
            }
        }
        private void addUids(long value) {
            ensureUidsIsMutable();
            uids_.addLong(value);
        }
        /**
         * Copies all values into the list; a null element in values makes the call throw.
         */
        private void addAllUids(java.lang.Iterable<? extends Long> values) {
            ensureUidsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, uids_);
        }
        private void clearUids() {
            // Points back at the shared empty list instead of emptying the current one, which may
            // be frozen.
            uids_ = emptyLongList();
        }

        /**
         * Encodes the scalar fields, then uids as one packed block: tag 34, the byte length, then
         * the bare varints.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            // Needed first: it sets uidsMemoizedSerializedSize, the length written ahead of the
            // packed values.
            getSerializedSize();
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (code_ != 0) {
                output.writeInt32(2, code_);
            }
            if (!msg_.isEmpty()) {
                // An empty msg is left out, so "" and an unset msg encode the same way.
                output.writeString(3, getMsg());
            }
            if (getUidsList().size() > 0) {
                // 34 = 4 << 3 | 2, field 4 as length-delimited. For uids [1, 300] the output is 22
                // 03 01 AC 02: tag, length 3, then 1 and 300.
                output.writeUInt32NoTag(34);
                output.writeUInt32NoTag(uidsMemoizedSerializedSize);
            }
            // Runs zero times for an empty list, matching the skipped tag and length above.
            for (int i = 0; i < uids_.size(); i++) {
                output.writeInt64NoTag(uids_.getLong(i));
            }
        }

        /**
         * Sums the encoded sizes, including the packed block and its prefix, and caches the
         * result; -1 means not yet computed.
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
                // The size covers the tag, the length varint and the UTF-8 bytes: msg "ok" costs 1
                // + 1 + 2 = 4 bytes.
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getMsg());
            }
            {
                int dataSize = 0;
                for (int i = 0; i < uids_.size(); i++) {
                    // Values only, without per-element tags: uids [1, 300] give dataSize 1 + 2 =
                    // 3.
                    dataSize += com.google.protobuf.CodedOutputStream
                        .computeInt64SizeNoTag(uids_.getLong(i));
                }
                size += dataSize;
                // The tag byte and the length prefix count only for a non-empty list; for [1, 300]
                // the block totals 1 + 1 + 3 = 5 bytes.
                if (!getUidsList().isEmpty()) {
                    size += 1;
                    size += com.google.protobuf.CodedOutputStream
                        .computeInt32SizeNoTag(dataSize);
                }
                // Cached here for writeTo even when the list is empty, in which case it is 0.
                uidsMemoizedSerializedSize = dataSize;
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes into a new instance; uids may arrive packed or one value per tag, and either
         * form is accepted.
         */
        public static GetBlacklistResponse parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static GetBlacklistResponse parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static GetBlacklistResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * Starts on the shared default; copyOnWrite copies it, including the uids list, before the
         * first change.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * The merge appends prototype's uids to the empty default list, so the builder starts with
         * prototype's list in the same order.
         */
        public static Builder newBuilder(GetBlacklistResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for the response. As in the other types, each change copies a built instance
         * first, so built responses and their uid lists stay unchanged.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    GetBlacklistResponse, Builder> implements
                GetBlacklistResponseOrBuilder {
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
             * A null value throws NullPointerException from the message's setMsg, after the copy
             * has already been made.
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
             * Throws if value is not valid UTF-8, so msg only ever holds text that encodes.
             */
            public Builder setMsgBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
                return this;
            }

            /**
             * Returns the list of the builder's current instance; after build, that list is
             * frozen.
             */
            public java.util.List<Long> getUidsList() {
                return instance.getUidsList();
            }

            public int getUidsCount() {
                return instance.getUidsCount();
            }

            public long getUids(int index) {
                return instance.getUids(index);
            }
            /**
             * Appends to the end, so the order of calls is the order on the wire.
             */
            public Builder addUids(long value) {
                copyOnWrite();
                instance.addUids(value);
                return this;
            }
            public Builder addAllUids(java.lang.Iterable<? extends Long> values) {
                copyOnWrite();
                instance.addAllUids(values);
                return this;
            }
            public Builder clearUids() {
                copyOnWrite();
                instance.clearUids();
                return this;
            }
        }
        /**
         * The runtime's dispatch for the response; it differs from the request types in freezing
         * the uid list and in reading both uid encodings.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GetBlacklistResponse();
                }
                case IS_INITIALIZED: {
                    // Complete whenever it exists, since no field is required.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezing the list is what stops getUidsList() from being used to change a
                    // built message.
                    uids_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // In a merge, nonzero logId and code and a non-empty msg from other replace these;
                // the uid lists are combined by visitLongList, which appends other's values in a
                // merge.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetBlacklistResponse other = (GetBlacklistResponse) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    code_ = visitor.visitInt(code_ != 0, code_,
                        other.code_ != 0, other.code_);
                    msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
                        !other.msg_.isEmpty(), other.msg_);
                    uids_ = visitor.visitLongList(uids_, other.uids_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Reads tags until the end of input. uids may come in several pieces of either
                // form, and each piece is appended in order.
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
                                // Fields unknown to this type are skipped and not kept.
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
                                    // Throws InvalidProtocolBufferException on bytes that are not
                                    // UTF-8, so msg_ always holds valid text.
                                    String s = input.readStringRequireUtf8();

                                    msg_ = s;
                                    break;
                                }
                                // One unpacked uid per tag, 32 = 4 << 3 | 0. The list is copied
                                // first if it is still the shared empty one.
                                case 32: {
                                    if (!uids_.isModifiable()) {
                                        uids_ =
                                            com.google.protobuf.GeneratedMessageLite.mutableCopy(uids_);
                                    }
                                    uids_.addLong(input.readInt64());
                                    break;
                                }
                                // A packed block: the length is read, then values are read until
                                // that many bytes are used. For 22 03 01 AC 02 the length is 3,
                                // giving the uids 1 and 300.
                                case 34: {
                                    int length = input.readRawVarint32();
                                    // pushLimit bounds reading to the block, so a value running
                                    // past it fails instead of reading the next field.
                                    int limit = input.pushLimit(length);
                                    // The copy is made only if the block holds bytes, so an empty
                                    // packed block leaves the shared empty list as it is.
                                    if (!uids_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        uids_ =
                                            com.google.protobuf.GeneratedMessageLite.mutableCopy(uids_);
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        uids_.addLong(input.readInt64());
                                    }
                                    // Restores the outer limit, so the fields after the block are
                                    // read.
                                    input.popLimit(limit);
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partly read response, with whatever uids were read, is attached to
                        // the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // The end point of MERGE_FROM_STREAM as well, since control falls into this case
                // after its loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Built once under the class lock and published through the volatile PARSER.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.BuddyOuterClass.GetBlacklistResponse.class) {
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
         * Empty list, empty msg and zeros; shared by all builders as their first state and by
         * parsing as the prototype.
         */
        private static final GetBlacklistResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new GetBlacklistResponse();
            // Freezing here also freezes its uid list, so every builder must copy before its first
            // add.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetBlacklistResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<GetBlacklistResponse> PARSER;

        /**
         * Returns the parser that GET_PARSER builds and caches.
         */
        public static com.google.protobuf.Parser<GetBlacklistResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The read side of NotifyBlacklistAddedRequest: who added and who was added, besides logId and
     * appId.
     */
    public interface NotifyBlacklistAddedRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getInitiateUid();

        long getAddedUid();
    }

    /**
     * Notice of an addition to a blacklist, with logId (1), appId (2), initiateUid (3) and
     * addedUid (4) as int64 varints. Its layout matches RemoveBlacklistRequest and the notice of
     * removal, so the type must be known from context before parsing.
     */
    public static final class NotifyBlacklistAddedRequest extends
            com.google.protobuf.GeneratedMessageLite<NotifyBlacklistAddedRequest, NotifyBlacklistAddedRequest.Builder> implements
            NotifyBlacklistAddedRequestOrBuilder {
        /**
         * Every field starts at 0, so an empty notice encodes to no bytes.
         */
        private NotifyBlacklistAddedRequest() {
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
        public static final int INITIATE_UID_FIELD_NUMBER = 3;
        private long initiateUid_;
        public long getInitiateUid() {
            return initiateUid_;
        }
        private void setInitiateUid(long value) {
            initiateUid_ = value;
        }
        private void clearInitiateUid() {
            initiateUid_ = getDefaultInstance().getInitiateUid();
        }
        public static final int ADDED_UID_FIELD_NUMBER = 4;
        private long addedUid_;
        public long getAddedUid() {
            return addedUid_;
        }
        private void setAddedUid(long value) {
            // Reached only through the Builder, after its copyOnWrite.
            addedUid_ = value;
        }
        private void clearAddedUid() {
            // Back to 0, which writeTo then leaves out.
            addedUid_ = getDefaultInstance().getAddedUid();
        }

        /**
         * Writes the nonzero fields in order. initiateUid 1 and addedUid 2 give 18 01 20 02.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (appId_ != 0L) {
                output.writeInt64(2, appId_);
            }
            if (initiateUid_ != 0L) {
                output.writeInt64(3, initiateUid_);
            }
            if (addedUid_ != 0L) {
                output.writeInt64(4, addedUid_);
            }
        }

        /**
         * Sums one tag byte and the varint for each nonzero field, caching the total after the
         * first call.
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
            if (initiateUid_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, initiateUid_);
            }
            // addedUid 20000 needs three varint bytes, so it adds 1 + 3 = 4.
            if (addedUid_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, addedUid_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes a notice from the bytes. Missing fields read as 0, so a notice without addedUid
         * gives 0 there.
         */
        public static NotifyBlacklistAddedRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static NotifyBlacklistAddedRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static NotifyBlacklistAddedRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * Starts on the shared default; the first change copies it.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts equal to prototype, copying its nonzero fields through the merge.
         */
        public static Builder newBuilder(NotifyBlacklistAddedRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for the notice. Changes go to a copy whenever the current instance has been
         * built.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    NotifyBlacklistAddedRequest, Builder> implements
                NotifyBlacklistAddedRequestOrBuilder {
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

            public long getInitiateUid() {
                return instance.getInitiateUid();
            }
            public Builder setInitiateUid(long value) {
                copyOnWrite();
                instance.setInitiateUid(value);
                return this;
            }
            public Builder clearInitiateUid() {
                copyOnWrite();
                instance.clearInitiateUid();
                return this;
            }

            public long getAddedUid() {
                return instance.getAddedUid();
            }
            /**
             * copyOnWrite first keeps a notice already built unchanged.
             */
            public Builder setAddedUid(long value) {
                copyOnWrite();
                instance.setAddedUid(value);
                return this;
            }
            public Builder clearAddedUid() {
                copyOnWrite();
                instance.clearAddedUid();
                return this;
            }
        }
        /**
         * The runtime's dispatch for this notice, with the same four-long-field cases as the
         * blacklist requests.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NotifyBlacklistAddedRequest();
                }
                case IS_INITIALIZED: {
                    // No required fields, so always complete.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Scalar fields only, nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // In a merge, nonzero initiateUid and addedUid from other win, and zeros in other
                // keep the current values.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    NotifyBlacklistAddedRequest other = (NotifyBlacklistAddedRequest) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    appId_ = visitor.visitLong(appId_ != 0L, appId_,
                        other.appId_ != 0L, other.appId_);
                    initiateUid_ = visitor.visitLong(initiateUid_ != 0L, initiateUid_,
                        other.initiateUid_ != 0L, other.initiateUid_);
                    addedUid_ = visitor.visitLong(addedUid_ != 0L, addedUid_,
                        other.addedUid_ != 0L, other.addedUid_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Reads until tag 0. Known tags set fields, and others are skipped.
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
                                // Unknown or mismatched tags are dropped, leaving their fields at
                                // whatever was last read, or 0.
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

                                    initiateUid_ = input.readInt64();
                                    break;
                                }
                                // 32 = 4 << 3 | 0, addedUid as a varint.
                                case 32: {

                                    addedUid_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The notice read so far is attached to the exception and wrapped
                        // unchecked.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Also reached after MERGE_FROM_STREAM's loop, since that case has no return.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // One parser per class, made under the class lock on first use.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.BuddyOuterClass.NotifyBlacklistAddedRequest.class) {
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
         * Shared zero notice: the source of defaults and every builder's first state.
         */
        private static final NotifyBlacklistAddedRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new NotifyBlacklistAddedRequest();
            // Frozen once at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static NotifyBlacklistAddedRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<NotifyBlacklistAddedRequest> PARSER;

        /**
         * Returns the parser cached by GET_PARSER.
         */
        public static com.google.protobuf.Parser<NotifyBlacklistAddedRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The read side of NotifyBlacklistRemovedRequest: who removed and who was removed, besides
     * logId and appId.
     */
    public interface NotifyBlacklistRemovedRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getInitiateUid();

        long getRemovedUid();
    }

    /**
     * Notice of a removal from a blacklist, with logId (1), appId (2), initiateUid (3) and
     * removedUid (4) as int64 varints. It has the same wire layout as the notice of addition, so
     * the bytes alone do not tell the two apart.
     */
    public static final class NotifyBlacklistRemovedRequest extends
            com.google.protobuf.GeneratedMessageLite<NotifyBlacklistRemovedRequest, NotifyBlacklistRemovedRequest.Builder> implements
            NotifyBlacklistRemovedRequestOrBuilder {
        /**
         * Starts with all fields 0, encoding to no bytes.
         */
        private NotifyBlacklistRemovedRequest() {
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
        public static final int INITIATE_UID_FIELD_NUMBER = 3;
        private long initiateUid_;
        public long getInitiateUid() {
            return initiateUid_;
        }
        private void setInitiateUid(long value) {
            initiateUid_ = value;
        }
        private void clearInitiateUid() {
            initiateUid_ = getDefaultInstance().getInitiateUid();
        }
        public static final int REMOVED_UID_FIELD_NUMBER = 4;
        private long removedUid_;
        public long getRemovedUid() {
            return removedUid_;
        }
        private void setRemovedUid(long value) {
            // Private: only the Builder sets removedUid, after copyOnWrite.
            removedUid_ = value;
        }
        private void clearRemovedUid() {
            // Resets to 0, which leaves removedUid off the wire.
            removedUid_ = getDefaultInstance().getRemovedUid();
        }

        /**
         * Writes the nonzero fields in field order; removedUid 5 alone gives 20 05.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (appId_ != 0L) {
                output.writeInt64(2, appId_);
            }
            if (initiateUid_ != 0L) {
                output.writeInt64(3, initiateUid_);
            }
            if (removedUid_ != 0L) {
                output.writeInt64(4, removedUid_);
            }
        }

        /**
         * Totals one tag byte and a varint per nonzero field, caching the sum; -1 means not yet
         * computed.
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
            if (initiateUid_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, initiateUid_);
            }
            // A negative removedUid takes the full ten-byte varint, 11 bytes with its tag.
            if (removedUid_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, removedUid_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes a removal notice. Bytes encoded as an addition notice decode here too, with
         * addedUid showing up as removedUid.
         */
        public static NotifyBlacklistRemovedRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static NotifyBlacklistRemovedRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static NotifyBlacklistRemovedRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * The builder copies the shared default before its first change.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies prototype's nonzero fields, giving a builder equal to prototype.
         */
        public static Builder newBuilder(NotifyBlacklistRemovedRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Builder for the removal notice. Its changes go to a copy whenever the instance has been
         * built, so built notices stay fixed.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    NotifyBlacklistRemovedRequest, Builder> implements
                NotifyBlacklistRemovedRequestOrBuilder {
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

            public long getInitiateUid() {
                return instance.getInitiateUid();
            }
            public Builder setInitiateUid(long value) {
                copyOnWrite();
                instance.setInitiateUid(value);
                return this;
            }
            public Builder clearInitiateUid() {
                copyOnWrite();
                instance.clearInitiateUid();
                return this;
            }

            public long getRemovedUid() {
                return instance.getRemovedUid();
            }
            /**
             * copyOnWrite first keeps built messages and the default unchanged.
             */
            public Builder setRemovedUid(long value) {
                copyOnWrite();
                instance.setRemovedUid(value);
                return this;
            }
            public Builder clearRemovedUid() {
                copyOnWrite();
                instance.clearRemovedUid();
                return this;
            }
        }
        /**
         * The runtime's dispatch for this notice; its cases match those of the addition notice,
         * field for field.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NotifyBlacklistRemovedRequest();
                }
                case IS_INITIALIZED: {
                    // No required fields, so every instance is complete.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze in four longs.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // In a merge, other's nonzero values win field by field, and zeros change nothing.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    NotifyBlacklistRemovedRequest other = (NotifyBlacklistRemovedRequest) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    appId_ = visitor.visitLong(appId_ != 0L, appId_,
                        other.appId_ != 0L, other.appId_);
                    initiateUid_ = visitor.visitLong(initiateUid_ != 0L, initiateUid_,
                        other.initiateUid_ != 0L, other.initiateUid_);
                    removedUid_ = visitor.visitLong(removedUid_ != 0L, removedUid_,
                        other.removedUid_ != 0L, other.removedUid_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Reads until tag 0, setting the four known fields and skipping the rest.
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
                                // Skipped fields are not kept, so encoding this notice again drops
                                // them.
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

                                    initiateUid_ = input.readInt64();
                                    break;
                                }
                                // 32 = 4 << 3 | 0, removedUid as a varint.
                                case 32: {

                                    removedUid_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Attaches the partly read notice and rethrows unchecked.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // MERGE_FROM_STREAM falls through to here after its loop and returns
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Built once per class under the class lock; the volatile field publishes it to
                // other threads.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.BuddyOuterClass.NotifyBlacklistRemovedRequest.class) {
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
         * The shared zero notice, frozen below, used for defaults and as every builder's start.
         */
        private static final NotifyBlacklistRemovedRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new NotifyBlacklistRemovedRequest();
            // Frozen at class load, so no later code can change the default.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static NotifyBlacklistRemovedRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<NotifyBlacklistRemovedRequest> PARSER;

        /**
         * Returns the parser that GET_PARSER builds and caches.
         */
        public static com.google.protobuf.Parser<NotifyBlacklistRemovedRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    static {
    }
}
