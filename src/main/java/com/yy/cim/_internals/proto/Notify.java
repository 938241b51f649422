// Generated-style messages of the IM protocol (protobuf-lite 3.0 API).

package com.yy.cim._internals.proto;

/**
 * Holds the protocol messages as nested types; the private constructor keeps the holder itself
 * from being instantiated.
 */
public final class Notify {
    private Notify() {}
    /**
     * Does nothing: neither message here declares extensions, so there is nothing to add to the
     * registry.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both the message and its Builder, so code can read fields from
     * either one without building first.
     */
    public interface BatchNotifyRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getFromUid();

        java.util.List<Long> getToUidsList();

        int getToUidsCount();

        long getToUids(int index);

        com.google.protobuf.ByteString getChatContent();

        /**
         * Only the nested push message has presence. Scalar, bytes and string getters cannot tell
         * an unset field from one set to zero or empty.
         */
        boolean hasOsPushMsg();

        /**
         * Never returns null; when the field is unset the implementations return the shared
         * default OsPushMsg instead.
         */
        Im.OsPushMsg getOsPushMsg();

        String getUuid();

        com.google.protobuf.ByteString getUuidBytes();
    }

    /**
     * Once built, a message does not change. Its private setters are reached only through the
     * Builder, and only after the Builder's copy-on-write step.
     */
    public static final class BatchNotifyRequest extends
            com.google.protobuf.GeneratedMessageLite<BatchNotifyRequest, BatchNotifyRequest.Builder> implements
            BatchNotifyRequestOrBuilder {
        /**
         * Starts every reference field at an empty value, never null, so getters, writeTo and
         * getSerializedSize can call size() and isEmpty() without null checks.
         */
        private BatchNotifyRequest() {
            toUids_ = emptyLongList();
            chatContent_ = com.google.protobuf.ByteString.EMPTY;
            uuid_ = "";
        }
        /**
         * Each field number is combined with a wire type to form the tags decoded in
         * MERGE_FROM_STREAM (number shifted left three bits, OR wire type). For example, field 1
         * as a varint gives tag 8.
         */
        public static final int LOG_ID_FIELD_NUMBER = 1;
        private long logId_;
        public long getLogId() {
            return logId_;
        }
        /**
         * Private: callers change fields through Builder.setLogId, which runs copyOnWrite before
         * this assignment.
         */
        private void setLogId(long value) {
            logId_ = value;
        }
        /**
         * Resets the field to the default instance's value, which is 0 because that instance's
         * constructor never assigns it; a 0 value is then left out of the encoding.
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
        public static final int FROM_UID_FIELD_NUMBER = 3;
        private long fromUid_;
        public long getFromUid() {
            return fromUid_;
        }
        private void setFromUid(long value) {
            fromUid_ = value;
        }
        private void clearFromUid() {
            fromUid_ = getDefaultInstance().getFromUid();
        }
        public static final int TO_UIDS_FIELD_NUMBER = 4;
        /**
         * May reference an immutable list, either the shared empty list or a list frozen by
         * MAKE_IMMUTABLE. Every writer must call ensureToUidsIsMutable, or do the same check,
         * before adding.
         */
        private com.google.protobuf.Internal.LongList toUids_;
        /**
         * Returns the field itself, with no copy made here; on a built message the list is frozen
         * by MAKE_IMMUTABLE.
         */
        public java.util.List<Long> getToUidsList() {
            return toUids_;
        }
        public int getToUidsCount() {
            return toUids_.size();
        }
        /**
         * The index must be in 0..getToUidsCount()-1; anything else fails in the underlying list.
         */
        public long getToUids(int index) {
            return toUids_.getLong(index);
        }
        /**
         * Byte length of the packed uid payload, without tag or length prefix. getSerializedSize
         * sets it and writeTo reads it as the length prefix; it stays -1 until the size is first
         * computed.
         */
        private int toUidsMemoizedSerializedSize = -1;
        /**
         * Swaps a frozen list for a modifiable copy, so adds never touch the shared empty list or
         * the list of a message already handed out.
         */
        private void ensureToUidsIsMutable() {
            if (!toUids_.isModifiable()) {
                toUids_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(toUids_);
            }
        }
        private void addToUids(long value) {
            ensureToUidsIsMutable();
            toUids_.addLong(value);
        }
        /**
         * Appends the values after any existing entries, in the iterable's order, rather than
         * replacing the list.
         */
        private void addAllToUids(java.lang.Iterable<? extends Long> values) {
            ensureToUidsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, toUids_);
        }
        /**
         * Replaces the reference with the shared empty list instead of clearing in place, so a
         * list still held by another message stays as it was.
         */
        private void clearToUids() {
            toUids_ = emptyLongList();
        }
        public static final int CHAT_CONTENT_FIELD_NUMBER = 5;
        private com.google.protobuf.ByteString chatContent_;
        public com.google.protobuf.ByteString getChatContent() {
            return chatContent_;
        }
        /**
         * Null is rejected; an empty ByteString is the way to unset the content, and empty content
         * is not written at all.
         */
        private void setChatContent(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            chatContent_ = value;
        }
        private void clearChatContent() {
            chatContent_ = getDefaultInstance().getChatContent();
        }
        public static final int OS_PUSH_MSG_FIELD_NUMBER = 6;
        /**
         * Null means unset. Setting the default OsPushMsg explicitly still counts as present and
         * is written as tag 50 plus length 0, which is 2 bytes.
         */
        private Im.OsPushMsg osPushMsg_;
        public boolean hasOsPushMsg() {
            return osPushMsg_ != null;
        }
        public Im.OsPushMsg getOsPushMsg() {
            return osPushMsg_ == null ? Im.OsPushMsg.getDefaultInstance() : osPushMsg_;
        }
        private void setOsPushMsg(Im.OsPushMsg value) {
            if (value == null) {
                throw new NullPointerException();
            }
            osPushMsg_ = value;
        }
        /**
         * Takes a snapshot by calling build() now, so later changes to that builder do not reach
         * this message. A null builder fails on the build() call.
         */
        private void setOsPushMsg(Im.OsPushMsg.Builder builderForValue) {
            osPushMsg_ = builderForValue.build();
        }
        private void clearOsPushMsg() {
            osPushMsg_ = null;
        }
        public static final int UUID_FIELD_NUMBER = 7;
        private String uuid_;
        public String getUuid() {
            return uuid_;
        }
        /**
         * Encodes a fresh ByteString from the string on every call. For example, the one-character
         * string "é" becomes 2 bytes.
         */
        public com.google.protobuf.ByteString getUuidBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(uuid_);
        }
        private void setUuid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            uuid_ = value;
        }
        private void clearUuid() {
            uuid_ = getDefaultInstance().getUuid();
        }
        /**
         * Checks that the bytes are valid UTF-8 before decoding. Invalid input is rejected before
         * the assignment, so uuid_ keeps its old value.
         */
        private void setUuidBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            uuid_ = value.toStringUtf8();
        }

        /**
         * Writes the fields in ascending field-number order. It skips zero scalars, empty bytes or
         * strings, an empty uid list and a null push message, so its output has exactly the length
         * getSerializedSize reports.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            // Must run first: this call fills toUidsMemoizedSerializedSize, which is used below as
            // the packed length prefix. Without it, the first write would emit -1 as the length.
            getSerializedSize();
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (appId_ != 0L) {
                output.writeInt64(2, appId_);
            }
            if (fromUid_ != 0L) {
                output.writeInt64(3, fromUid_);
            }
            // 34 is field 4 with wire type 2 (4<<3|2), the packed form: one tag and one byte
            // length cover all the uids. With an empty list no header is written and the loop
            // below writes nothing.
            if (getToUidsList().size() > 0) {
                output.writeUInt32NoTag(34);
                output.writeUInt32NoTag(toUidsMemoizedSerializedSize);
            }
            // Each uid is a bare varint with no tag of its own. Small non-negative values take 1
            // byte; any negative value takes 10.
            for (int i = 0; i < toUids_.size(); i++) {
                output.writeInt64NoTag(toUids_.getLong(i));
            }
            if (!chatContent_.isEmpty()) {
                output.writeBytes(5, chatContent_);
            }
            if (osPushMsg_ != null) {
                output.writeMessage(6, getOsPushMsg());
            }
            if (!uuid_.isEmpty()) {
                output.writeString(7, getUuid());
            }
        }

        /**
         * Cached in memoizedSerializedSize after the first call, which holds because a built
         * message does not change. Example: logId 5 costs computeInt64Size(1, 5) = 1 tag byte + 1
         * value byte = 2.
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
            if (fromUid_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, fromUid_);
            }
            {
                // Sums the varint lengths of the uids. For example, the list [1, 300] gives
                // dataSize 1 + 2 = 3, and with the tag and length bytes added below the whole
                // field costs 5 bytes.
                int dataSize = 0;
                for (int i = 0; i < toUids_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                        .computeInt64SizeNoTag(toUids_.getLong(i));
                }
                size += dataSize;
                if (!getToUidsList().isEmpty()) {
                    // One byte for tag 34, which fits in a single varint byte because it is below
                    // 128.
                    size += 1;
                    size += com.google.protobuf.CodedOutputStream
                        .computeInt32SizeNoTag(dataSize);
                }
                // Stored even when the list is empty (0); writeTo then skips the header, so the
                // value goes unused in that case.
                toUidsMemoizedSerializedSize = dataSize;
            }
            if (!chatContent_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(5, chatContent_);
            }
            if (osPushMsg_ != null) {
                size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(6, getOsPushMsg());
            }
            if (!uuid_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(7, getUuid());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Delegates to the library, using DEFAULT_INSTANCE as the prototype for the new message.
         * Malformed input raises InvalidProtocolBufferException.
         */
        public static BatchNotifyRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static BatchNotifyRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        /**
         * Reads one message up to the end of the stream; no length prefix is expected before it.
         */
        public static BatchNotifyRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * The builder starts as a copy of the default instance, with every field unset.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into a blank builder. Non-zero scalars and non-empty bytes or
         * strings are taken over, uids are appended after the empty list, and a present push
         * message is merged.
         */
        public static Builder newBuilder(BatchNotifyRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Wraps `instance`, the message being built. Getters read it directly, and every mutator
         * calls copyOnWrite first, so a message already returned by build() is not altered by
         * later calls.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    BatchNotifyRequest, Builder> implements
                BatchNotifyRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getLogId() {
                return instance.getLogId();
            }
            public Builder setLogId(long value) {
                // copyOnWrite has to come before the instance setter. Otherwise the setter could
                // modify a message that was already built and handed out.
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

            public long getFromUid() {
                return instance.getFromUid();
            }
            public Builder setFromUid(long value) {
                copyOnWrite();
                instance.setFromUid(value);
                return this;
            }
            public Builder clearFromUid() {
                copyOnWrite();
                instance.clearFromUid();
                return this;
            }

            /**
             * Returns the instance's list directly; what it holds can change as later builder
             * calls add to or clear the uids.
             */
            public java.util.List<Long> getToUidsList() {
                return instance.getToUidsList();
            }

            public int getToUidsCount() {
                return instance.getToUidsCount();
            }

            public long getToUids(int index) {
                return instance.getToUids(index);
            }
            /**
             * After copyOnWrite, the instance's own ensureToUidsIsMutable decides whether the list
             * must be copied before appending.
             */
            public Builder addToUids(long value) {
                copyOnWrite();
                instance.addToUids(value);
                return this;
            }
            public Builder addAllToUids(java.lang.Iterable<? extends Long> values) {
                copyOnWrite();
                instance.addAllToUids(values);
                return this;
            }
            public Builder clearToUids() {
                copyOnWrite();
                instance.clearToUids();
                return this;
            }

            public com.google.protobuf.ByteString getChatContent() {
                return instance.getChatContent();
            }
            /**
             * A null value still triggers copyOnWrite and then fails inside the instance setter,
             * leaving content unchanged.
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

            public boolean hasOsPushMsg() {
                return instance.hasOsPushMsg();
            }

            public Im.OsPushMsg getOsPushMsg() {
                return instance.getOsPushMsg();
            }
            /**
             * Replaces any earlier push message outright; only parsing merges a repeated push
             * message into an existing one.
             */
            public Builder setOsPushMsg(Im.OsPushMsg value) {
                copyOnWrite();
                instance.setOsPushMsg(value);
                return this;
            }
            public Builder setOsPushMsg(Im.OsPushMsg.Builder builderForValue) {
                copyOnWrite();
                instance.setOsPushMsg(builderForValue);
                return this;
            }
            public Builder clearOsPushMsg() {
                copyOnWrite();
                instance.clearOsPushMsg();
                return this;
            }

            public String getUuid() {
                return instance.getUuid();
            }

            public com.google.protobuf.ByteString getUuidBytes() {
                return instance.getUuidBytes();
            }
            public Builder setUuid(String value) {
                copyOnWrite();
                instance.setUuid(value);
                return this;
            }
            public Builder clearUuid() {
                copyOnWrite();
                instance.clearUuid();
                return this;
            }
            /**
             * Bytes that are not valid UTF-8 fail the check in the instance setter, after
             * copyOnWrite has already run.
             */
            public Builder setUuidBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUuidBytes(value);
                return this;
            }
        }
        /**
         * Single entry point the protobuf-lite runtime calls for construction, freezing, merging,
         * parsing and parser lookup. The meaning of arg0 and arg1 depends on `method`.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BatchNotifyRequest();
                }
                // A non-null result reports the message as initialized. No field is checked here,
                // so every instance passes.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes toUids_, the only mutable container; the other fields hold values that
                // do not change once stored. Later writes copy the list via ensureToUidsIsMutable.
                case MAKE_IMMUTABLE: {
                    toUids_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Passes each field's presence, as computed here (non-zero or non-empty), and its
                // value to the visitor together with the other message's. The visitor decides the
                // result; under a merge, present values from `other` win and the uid lists are
                // concatenated.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    BatchNotifyRequest other = (BatchNotifyRequest) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    appId_ = visitor.visitLong(appId_ != 0L, appId_,
                        other.appId_ != 0L, other.appId_);
                    fromUid_ = visitor.visitLong(fromUid_ != 0L, fromUid_,
                        other.fromUid_ != 0L, other.fromUid_);
                    toUids_ = visitor.visitLongList(toUids_, other.toUids_);
                    chatContent_ = visitor.visitByteString(!chatContent_.isEmpty(), chatContent_,
                        !other.chatContent_.isEmpty(), other.chatContent_);
                    osPushMsg_ = visitor.visitMessage(osPushMsg_, other.osPushMsg_);
                    uuid_ = visitor.visitString(!uuid_.isEmpty(), uuid_,
                        !other.uuid_.isEmpty(), other.uuid_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Reads tag after tag and dispatches on each. A tag is the field number shifted
                // left three bits, OR the wire type: 0 for varint, 2 for length-delimited.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of the input, which ends the loop
                            // through case 0.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unknown tags are skipped and their data discarded. skipField
                                // returns false on an end-group tag, which also stops reading.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {

                                    // When a scalar tag appears more than once, each read
                                    // overwrites the last, so the final occurrence wins.
                                    logId_ = input.readInt64();
                                    break;
                                }
                                case 16: {

                                    appId_ = input.readInt64();
                                    break;
                                }
                                case 24: {

                                    fromUid_ = input.readInt64();
                                    break;
                                }
                                // Tag 32 is field 4 as a plain varint, one uid per tag; it is
                                // accepted alongside the packed tag 34. A field-4 varint from a
                                // GroupNotifyRequest read here therefore becomes a single-element
                                // uid list.
                                case 32: {
                                    if (!toUids_.isModifiable()) {
                                        toUids_ =
                                            com.google.protobuf.GeneratedMessageLite.mutableCopy(toUids_);
                                    }
                                    toUids_.addLong(input.readInt64());
                                    break;
                                }
                                case 34: {
                                    // Reads the payload length, and pushLimit bounds reading to
                                    // that many bytes so the loop stops at the payload's end;
                                    // popLimit restores the outer limit. Example: a length of 3
                                    // over bytes 01 AC 02 yields uids 1 and 300.
                                    int length = input.readRawVarint32();
                                    int limit = input.pushLimit(length);
                                    // Copies the list only when the payload is non-empty, so a
                                    // zero-length packed run leaves the shared empty list in
                                    // place.
                                    if (!toUids_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        toUids_ =
                                            com.google.protobuf.GeneratedMessageLite.mutableCopy(toUids_);
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        toUids_.addLong(input.readInt64());
                                    }
                                    input.popLimit(limit);
                                    break;
                                }
                                case 42: {

                                    chatContent_ = input.readBytes();
                                    break;
                                }
                                case 50: {
                                    // If a push message was already read, the new one is merged
                                    // into it instead of replacing it, so repeated occurrences
                                    // combine field by field.
                                    Im.OsPushMsg.Builder subBuilder = null;
                                    if (osPushMsg_ != null) {
                                        subBuilder = osPushMsg_.toBuilder();
                                    }
                                    osPushMsg_ = input.readMessage(Im.OsPushMsg.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(osPushMsg_);
                                        osPushMsg_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 58: {
                                    // Input that is not valid UTF-8 makes this read fail, and the
                                    // whole parse fails with it.
                                    String s = input.readStringRequireUtf8();

                                    uuid_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped in a RuntimeException because dynamicMethod declares no checked
                        // exceptions. setUnfinishedMessage attaches the partly filled message to
                        // the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // A plain IOException is first turned into an
                        // InvalidProtocolBufferException, so the wrapper always carries that one
                        // exception type.
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // A successful MERGE_FROM_STREAM has no return of its own and falls through into
                // this case, so it also returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER, with the class as the lock,
                    // so that concurrent first calls still create only one parser.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Notify.BatchNotifyRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for a MethodToInvoke value that none of the cases above handles.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared, frozen instance: builders start from it, the clear methods read their reset
         * values from it, and parsing uses it as the prototype.
         */
        private static final BatchNotifyRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new BatchNotifyRequest();
            // Freezing makes the default's empty uid list read-only, so any later add first copies
            // the list through ensureToUidsIsMutable.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static BatchNotifyRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts as null and is set once, on the first GET_PARSER request.
         */
        private static volatile com.google.protobuf.Parser<BatchNotifyRequest> PARSER;

        /**
         * Reaches PARSER through getParserForType, which asks dynamicMethod for GET_PARSER and
         * creates the parser on first use.
         */
        public static com.google.protobuf.Parser<BatchNotifyRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Same read-only view as the batch request, except that field 4 is a single group id rather
     * than a list of uids.
     */
    public interface GroupNotifyRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getLogId();

        long getAppId();

        long getFromUid();

        long getGroupId();

        com.google.protobuf.ByteString getChatContent();

        boolean hasOsPushMsg();

        Im.OsPushMsg getOsPushMsg();

        String getUuid();

        com.google.protobuf.ByteString getUuidBytes();
    }

    /**
     * Has the same seven-field layout and builder pattern as BatchNotifyRequest, but field 4 is
     * one int64, so the message holds no mutable container.
     */
    public static final class GroupNotifyRequest extends
            com.google.protobuf.GeneratedMessageLite<GroupNotifyRequest, GroupNotifyRequest.Builder> implements
            GroupNotifyRequestOrBuilder {
        /**
         * Only the bytes and string fields need initializing, to empty values; the longs already
         * start at 0 and the push message starts as null, which means unset.
         */
        private GroupNotifyRequest() {
            chatContent_ = com.google.protobuf.ByteString.EMPTY;
            uuid_ = "";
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
        public static final int FROM_UID_FIELD_NUMBER = 3;
        private long fromUid_;
        public long getFromUid() {
            return fromUid_;
        }
        private void setFromUid(long value) {
            fromUid_ = value;
        }
        private void clearFromUid() {
            fromUid_ = getDefaultInstance().getFromUid();
        }
        /**
         * Uses field number 4, the same number BatchNotifyRequest gives its uid list, so the two
         * messages decode each other's field 4 differently.
         */
        public static final int GROUP_ID_FIELD_NUMBER = 4;
        private long groupId_;
        public long getGroupId() {
            return groupId_;
        }
        private void setGroupId(long value) {
            groupId_ = value;
        }
        /**
         * Resets the group id to the default's 0, after which it is not written.
         */
        private void clearGroupId() {
            groupId_ = getDefaultInstance().getGroupId();
        }
        public static final int CHAT_CONTENT_FIELD_NUMBER = 5;
        private com.google.protobuf.ByteString chatContent_;
        public com.google.protobuf.ByteString getChatContent() {
            return chatContent_;
        }
        private void setChatContent(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            chatContent_ = value;
        }
        private void clearChatContent() {
            chatContent_ = getDefaultInstance().getChatContent();
        }
        public static final int OS_PUSH_MSG_FIELD_NUMBER = 6;
        private Im.OsPushMsg osPushMsg_;
        public boolean hasOsPushMsg() {
            return osPushMsg_ != null;
        }
        public Im.OsPushMsg getOsPushMsg() {
            return osPushMsg_ == null ? Im.OsPushMsg.getDefaultInstance() : osPushMsg_;
        }
        /**
         * Null is rejected; clearOsPushMsg is the way to unset the field, which then makes
         * hasOsPushMsg false.
         */
        private void setOsPushMsg(Im.OsPushMsg value) {
            if (value == null) {
                throw new NullPointerException();
            }
            osPushMsg_ = value;
        }
        private void setOsPushMsg(Im.OsPushMsg.Builder builderForValue) {
            osPushMsg_ = builderForValue.build();
        }
        private void clearOsPushMsg() {
            osPushMsg_ = null;
        }
        public static final int UUID_FIELD_NUMBER = 7;
        private String uuid_;
        public String getUuid() {
            return uuid_;
        }
        /**
         * Encodes a new ByteString from uuid_ on every call.
         */
        public com.google.protobuf.ByteString getUuidBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(uuid_);
        }
        private void setUuid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            uuid_ = value;
        }
        private void clearUuid() {
            uuid_ = getDefaultInstance().getUuid();
        }
        /**
         * Checks that the bytes are valid UTF-8 before decoding; on failure uuid_ keeps its old
         * value.
         */
        private void setUuidBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            uuid_ = value.toStringUtf8();
        }

        /**
         * Unlike the batch request, this does not call getSerializedSize first, because no packed
         * field needs a length computed ahead of writing.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (logId_ != 0L) {
                output.writeInt64(1, logId_);
            }
            if (appId_ != 0L) {
                output.writeInt64(2, appId_);
            }
            if (fromUid_ != 0L) {
                output.writeInt64(3, fromUid_);
            }
            if (groupId_ != 0L) {
                output.writeInt64(4, groupId_);
            }
            if (!chatContent_.isEmpty()) {
                output.writeBytes(5, chatContent_);
            }
            if (osPushMsg_ != null) {
                output.writeMessage(6, getOsPushMsg());
            }
            if (!uuid_.isEmpty()) {
                output.writeString(7, getUuid());
            }
        }

        /**
         * Cached after the first call, just as in BatchNotifyRequest. Example: logId 5 and groupId
         * 300 give 2 + (1 tag byte + 2 value bytes) = 5 bytes.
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
            if (fromUid_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(3, fromUid_);
            }
            if (groupId_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(4, groupId_);
            }
            if (!chatContent_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(5, chatContent_);
            }
            if (osPushMsg_ != null) {
                size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(6, getOsPushMsg());
            }
            if (!uuid_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(7, getUuid());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Delegates to the library with DEFAULT_INSTANCE as the prototype; malformed input raises
         * InvalidProtocolBufferException.
         */
        public static GroupNotifyRequest parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static GroupNotifyRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static GroupNotifyRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into a blank builder; since every field starts unset, the result
         * carries the prototype's values.
         */
        public static Builder newBuilder(GroupNotifyRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Wraps the message under construction in `instance`. Each mutator calls copyOnWrite
         * first, so messages already built are left untouched.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    GroupNotifyRequest, Builder> implements
                GroupNotifyRequestOrBuilder {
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

            public long getFromUid() {
                return instance.getFromUid();
            }
            public Builder setFromUid(long value) {
                copyOnWrite();
                instance.setFromUid(value);
                return this;
            }
            public Builder clearFromUid() {
                copyOnWrite();
                instance.clearFromUid();
                return this;
            }

            public long getGroupId() {
                return instance.getGroupId();
            }
            /**
             * copyOnWrite runs before the setter so that a previously built message keeps its
             * group id.
             */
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

            public com.google.protobuf.ByteString getChatContent() {
                return instance.getChatContent();
            }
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

            public boolean hasOsPushMsg() {
                return instance.hasOsPushMsg();
            }

            public Im.OsPushMsg getOsPushMsg() {
                return instance.getOsPushMsg();
            }
            public Builder setOsPushMsg(Im.OsPushMsg value) {
                copyOnWrite();
                instance.setOsPushMsg(value);
                return this;
            }
            public Builder setOsPushMsg(Im.OsPushMsg.Builder builderForValue) {
                copyOnWrite();
                instance.setOsPushMsg(builderForValue);
                return this;
            }
            public Builder clearOsPushMsg() {
                copyOnWrite();
                instance.clearOsPushMsg();
                return this;
            }

            public String getUuid() {
                return instance.getUuid();
            }

            public com.google.protobuf.ByteString getUuidBytes() {
                return instance.getUuidBytes();
            }
            public Builder setUuid(String value) {
                copyOnWrite();
                instance.setUuid(value);
                return this;
            }
            public Builder clearUuid() {
                copyOnWrite();
                instance.clearUuid();
                return this;
            }
            public Builder setUuidBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUuidBytes(value);
                return this;
            }
        }
        /**
         * Dispatch point for the runtime, as in BatchNotifyRequest, but with no list to freeze or
         * to parse in packed form.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GroupNotifyRequest();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze: every field holds either a primitive or a value that does not
                // change once stored.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Presence for the visitor means non-zero or non-empty; under a merge, present
                // values from `other` replace this message's values, including the group id.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GroupNotifyRequest other = (GroupNotifyRequest) arg1;
                    logId_ = visitor.visitLong(logId_ != 0L, logId_,
                        other.logId_ != 0L, other.logId_);
                    appId_ = visitor.visitLong(appId_ != 0L, appId_,
                        other.appId_ != 0L, other.appId_);
                    fromUid_ = visitor.visitLong(fromUid_ != 0L, fromUid_,
                        other.fromUid_ != 0L, other.fromUid_);
                    groupId_ = visitor.visitLong(groupId_ != 0L, groupId_,
                        other.groupId_ != 0L, other.groupId_);
                    chatContent_ = visitor.visitByteString(!chatContent_.isEmpty(), chatContent_,
                        !other.chatContent_.isEmpty(), other.chatContent_);
                    osPushMsg_ = visitor.visitMessage(osPushMsg_, other.osPushMsg_);
                    uuid_ = visitor.visitString(!uuid_.isEmpty(), uuid_,
                        !other.uuid_.isEmpty(), other.uuid_);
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
                            // readTag returns 0 at the end of the input, which ends the loop.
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

                                    fromUid_ = input.readInt64();
                                    break;
                                }
                                // Tag 32 is field 4 as a varint. A packed tag 34 for field 4, as
                                // written by BatchNotifyRequest, has no case here, so it falls to
                                // default and is skipped.
                                case 32: {

                                    groupId_ = input.readInt64();
                                    break;
                                }
                                case 42: {

                                    chatContent_ = input.readBytes();
                                    break;
                                }
                                case 50: {
                                    // A repeated push message is merged into the one already read
                                    // instead of replacing it.
                                    Im.OsPushMsg.Builder subBuilder = null;
                                    if (osPushMsg_ != null) {
                                        subBuilder = osPushMsg_.toBuilder();
                                    }
                                    osPushMsg_ = input.readMessage(Im.OsPushMsg.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(osPushMsg_);
                                        osPushMsg_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 58: {
                                    // Invalid UTF-8 makes this read, and therefore the parse,
                                    // fail.
                                    String s = input.readStringRequireUtf8();

                                    uuid_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped in a RuntimeException because dynamicMethod throws no checked
                        // exceptions; the partly parsed message is attached to the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // A successful stream merge has no return of its own and falls through into this
                // case, returning DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER, so only one parser is ever
                    // created.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Notify.GroupNotifyRequest.class) {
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
         * Shared, frozen instance that builders start from and the clear methods reset to;
         * freezing it changes nothing here, since no field holds a mutable list.
         */
        private static final GroupNotifyRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new GroupNotifyRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GroupNotifyRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<GroupNotifyRequest> PARSER;

        /**
         * Obtains the lazily created PARSER through getParserForType, which goes through
         * GET_PARSER.
         */
        public static com.google.protobuf.Parser<GroupNotifyRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    static {
    }
}
