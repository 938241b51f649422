/*
 * Defines two protocol-buffer lite messages for a chat exchange: ChatRequest carries ids, a type
 * code, raw content bytes, an optional nested Im.OsPushMsg and two strings, and ChatResponse
 * carries a log id, a code, a text message and a timestamp. Callers fill fields through each
 * class's Builder, whose setters call copyOnWrite and then the message's private setters, so a
 * message that has already been built does not change afterwards. The static parseFrom methods
 * hand DEFAULT_INSTANCE to GeneratedMessageLite, which calls dynamicMethod with MERGE_FROM_STREAM
 * to read each tag into a field. Output goes through getSerializedSize and writeTo. Both skip zero
 * and empty fields, so they must agree with each other and with the tags read in dynamicMethod.
 */
package com.yy.cim._internals.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the two message types; the private constructor means it is never instantiated.
 */
public final class Chat {
    private Chat() {
    }

    /**
     * No extensions are declared for these messages, so this leaves the given registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both ChatRequest and its Builder, so code that only reads
     * fields can take either one.
     */
    public interface ChatRequestOrBuilder extends MessageLiteOrBuilder {
        long getAppId();

        ByteString getContent();

        String getExtension();

        /**
         * Same value as getExtension, encoded as UTF-8 bytes.
         */
        ByteString getExtensionBytes();

        long getLogId();

        int getMsgType();

        /**
         * Never null: when no push message is set, implementations return the nested type's
         * default instance, so hasOsPushMsg is the way to tell an absent value from an empty one.
         */
        Im.OsPushMsg getOsPushMsg();

        long getReceiverId();

        long getSenderId();

        String getUuid();

        ByteString getUuidBytes();

        boolean hasOsPushMsg();
    }

    /**
     * Read-only view implemented by both ChatResponse and its Builder.
     */
    public interface ChatResponseOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        long getLogId();

        String getMsg();

        ByteString getMsgBytes();

        long getTimestamp();
    }

    /**
     * Request message with nine fields; scalars and strings have no presence flag, so a field
     * holding zero or empty is the same as one never set.
     */
    public static final class ChatRequest extends GeneratedMessageLite<ChatRequest, ChatRequest.Builder> implements ChatRequestOrBuilder {
        /**
         * Wire field numbers. Each tag matched in dynamicMethod is field number times 8 plus the
         * wire type, e.g. APP_ID 2 as a varint gives tag 16, and CONTENT 6 as length-delimited
         * (type 2) gives 50.
         */
        public static final int APP_ID_FIELD_NUMBER = 2;
        public static final int CONTENT_FIELD_NUMBER = 6;
        /**
         * Shared empty message: the starting point for every Builder and every parse, and the
         * source of the empty values used by the clear methods. The static block below freezes it.
         */
        private static final ChatRequest DEFAULT_INSTANCE = new ChatRequest();
        public static final int EXTENSION_FIELD_NUMBER = 9;
        public static final int LOG_ID_FIELD_NUMBER = 1;
        public static final int MSG_TYPE_FIELD_NUMBER = 5;
        public static final int OS_PUSH_MSG_FIELD_NUMBER = 7;
        /**
         * Created lazily on the first GET_PARSER request; volatile so that the double-checked
         * locking there publishes a fully built parser to other threads.
         */
        private static volatile Parser<ChatRequest> PARSER = null;
        public static final int RECEIVER_ID_FIELD_NUMBER = 4;
        public static final int SENDER_ID_FIELD_NUMBER = 3;
        public static final int UUID_FIELD_NUMBER = 8;
        /**
         * Numeric fields start at 0 and content_, extension_ and uuid_ start empty, which the
         * writers treat as absent; osPushMsg_ alone uses null to mean absent.
         */
        private long appId_;
        private ByteString content_ = ByteString.EMPTY;
        private String extension_ = "";
        private long logId_;
        private int msgType_;
        private Im.OsPushMsg osPushMsg_;
        private long receiverId_;
        private long senderId_;
        private String uuid_ = "";

        private ChatRequest() {
        }

        /**
         * Mutable front end for ChatRequest: each getter reads the held instance, and each setter
         * copies it when needed before changing it.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ChatRequest, Builder> implements ChatRequestOrBuilder {
            /**
             * Starts out holding the shared DEFAULT_INSTANCE; the first copyOnWrite swaps in a
             * private copy, so the shared default is never written to.
             */
            private Builder() {
                super(ChatRequest.DEFAULT_INSTANCE);
            }

            public long getLogId() {
                return ((ChatRequest) this.instance).getLogId();
            }

            public Builder setLogId(long value) {
                // copyOnWrite has to run before the private setter: it replaces this.instance with
                // a fresh copy when the current one may already be handed out by build(), so
                // earlier results keep their values.
                copyOnWrite();
                ((ChatRequest) this.instance).setLogId(value);
                return this;
            }

            public Builder clearLogId() {
                copyOnWrite();
                ((ChatRequest) this.instance).clearLogId();
                return this;
            }

            public long getAppId() {
                return ((ChatRequest) this.instance).getAppId();
            }

            public Builder setAppId(long value) {
                copyOnWrite();
                ((ChatRequest) this.instance).setAppId(value);
                return this;
            }

            public Builder clearAppId() {
                copyOnWrite();
                ((ChatRequest) this.instance).clearAppId();
                return this;
            }

            public long getSenderId() {
                return ((ChatRequest) this.instance).getSenderId();
            }

            public Builder setSenderId(long value) {
                copyOnWrite();
                ((ChatRequest) this.instance).setSenderId(value);
                return this;
            }

            public Builder clearSenderId() {
                copyOnWrite();
                ((ChatRequest) this.instance).clearSenderId();
                return this;
            }

            public long getReceiverId() {
                return ((ChatRequest) this.instance).getReceiverId();
            }

            public Builder setReceiverId(long value) {
                copyOnWrite();
                ((ChatRequest) this.instance).setReceiverId(value);
                return this;
            }

            public Builder clearReceiverId() {
                copyOnWrite();
                ((ChatRequest) this.instance).clearReceiverId();
                return this;
            }

            public int getMsgType() {
                return ((ChatRequest) this.instance).getMsgType();
            }

            public Builder setMsgType(int value) {
                copyOnWrite();
                ((ChatRequest) this.instance).setMsgType(value);
                return this;
            }

            public Builder clearMsgType() {
                copyOnWrite();
                ((ChatRequest) this.instance).clearMsgType();
                return this;
            }

            public ByteString getContent() {
                return ((ChatRequest) this.instance).getContent();
            }

            public Builder setContent(ByteString value) {
                copyOnWrite();
                ((ChatRequest) this.instance).setContent(value);
                return this;
            }

            public Builder clearContent() {
                copyOnWrite();
                ((ChatRequest) this.instance).clearContent();
                return this;
            }

            public boolean hasOsPushMsg() {
                return ((ChatRequest) this.instance).hasOsPushMsg();
            }

            public Im.OsPushMsg getOsPushMsg() {
                return ((ChatRequest) this.instance).getOsPushMsg();
            }

            public Builder setOsPushMsg(Im.OsPushMsg value) {
                copyOnWrite();
                ((ChatRequest) this.instance).setOsPushMsg(value);
                return this;
            }

            /**
             * Stores the result of calling build() on the given builder at this point.
             */
            public Builder setOsPushMsg(Im.OsPushMsg.Builder builderForValue) {
                copyOnWrite();
                ((ChatRequest) this.instance).setOsPushMsg(builderForValue);
                return this;
            }

            /**
             * Combines the given push message with any present one instead of replacing it; see
             * the message's mergeOsPushMsg for the rule.
             */
            public Builder mergeOsPushMsg(Im.OsPushMsg value) {
                copyOnWrite();
                ((ChatRequest) this.instance).mergeOsPushMsg(value);
                return this;
            }

            public Builder clearOsPushMsg() {
                copyOnWrite();
                ((ChatRequest) this.instance).clearOsPushMsg();
                return this;
            }

            public String getUuid() {
                return ((ChatRequest) this.instance).getUuid();
            }

            public ByteString getUuidBytes() {
                return ((ChatRequest) this.instance).getUuidBytes();
            }

            public Builder setUuid(String value) {
                copyOnWrite();
                ((ChatRequest) this.instance).setUuid(value);
                return this;
            }

            /**
             * Throws before copying anything only through the private setter's checks; bytes that
             * are not valid UTF-8 are rejected and uuid_ stays as it was.
             */
            public Builder setUuidBytes(ByteString value) {
                copyOnWrite();
                ((ChatRequest) this.instance).setUuidBytes(value);
                return this;
            }

            public Builder clearUuid() {
                copyOnWrite();
                ((ChatRequest) this.instance).clearUuid();
                return this;
            }

            public String getExtension() {
                return ((ChatRequest) this.instance).getExtension();
            }

            public ByteString getExtensionBytes() {
                return ((ChatRequest) this.instance).getExtensionBytes();
            }

            public Builder setExtension(String value) {
                copyOnWrite();
                ((ChatRequest) this.instance).setExtension(value);
                return this;
            }

            public Builder setExtensionBytes(ByteString value) {
                copyOnWrite();
                ((ChatRequest) this.instance).setExtensionBytes(value);
                return this;
            }

            public Builder clearExtension() {
                copyOnWrite();
                ((ChatRequest) this.instance).clearExtension();
                return this;
            }
        }

        public static ChatRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Private setters are reached only through Builder, after copyOnWrite has made the
         * instance private to that builder.
         */
        private void setLogId(long value) {
            this.logId_ = value;
        }

        /**
         * Zero is what writeTo omits, so after clearing, the field does not appear on the wire at
         * all.
         */
        private void clearLogId() {
            this.logId_ = 0;
        }

        public long getLogId() {
            return this.logId_;
        }

        private void setAppId(long value) {
            this.appId_ = value;
        }

        private void clearAppId() {
            this.appId_ = 0;
        }

        public long getAppId() {
            return this.appId_;
        }

        private void setSenderId(long value) {
            this.senderId_ = value;
        }

        private void clearSenderId() {
            this.senderId_ = 0;
        }

        public long getSenderId() {
            return this.senderId_;
        }

        private void setReceiverId(long value) {
            this.receiverId_ = value;
        }

        private void clearReceiverId() {
            this.receiverId_ = 0;
        }

        public long getReceiverId() {
            return this.receiverId_;
        }

        private void setMsgType(int value) {
            this.msgType_ = value;
        }

        private void clearMsgType() {
            this.msgType_ = 0;
        }

        public int getMsgType() {
            return this.msgType_;
        }

        /**
         * Null is rejected with NullPointerException; an empty ByteString is allowed and means "no
         * content" to writeTo.
         */
        private void setContent(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.content_ = value;
        }

        /**
         * Resets to the default instance's empty content, so the field counts as absent again.
         */
        private void clearContent() {
            this.content_ = getDefaultInstance().getContent();
        }

        public ByteString getContent() {
            return this.content_;
        }

        /**
         * The only presence test in this class; every other field is judged present by being
         * non-zero or non-empty.
         */
        public boolean hasOsPushMsg() {
            return this.osPushMsg_ != null;
        }

        /**
         * Falls back to the nested type's default instance so callers never need a null check.
         */
        public Im.OsPushMsg getOsPushMsg() {
            return this.osPushMsg_ == null ? Im.OsPushMsg.getDefaultInstance() : this.osPushMsg_;
        }

        /**
         * Replaces any present push message entirely; mergeOsPushMsg is the combining variant.
         */
        private void setOsPushMsg(Im.OsPushMsg value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.osPushMsg_ = value;
        }

        private void setOsPushMsg(Im.OsPushMsg.Builder builderForValue) {
            this.osPushMsg_ = (Im.OsPushMsg) builderForValue.build();
        }

        /**
         * When a push message is present and is not the shared default, the given one is merged
         * into a copy of it: fields set in both take the new value, fields set only in the old one
         * stay, e.g. old has field A, new has field B, result has both. Otherwise the given
         * message is stored as it is.
         */
        private void mergeOsPushMsg(Im.OsPushMsg value) {
            if (this.osPushMsg_ != null && this.osPushMsg_ != Im.OsPushMsg.getDefaultInstance()) {
                this.osPushMsg_ = (Im.OsPushMsg) ((Im.OsPushMsg.Builder) Im.OsPushMsg.newBuilder(this.osPushMsg_).mergeFrom(value)).buildPartial();
            } else {
                this.osPushMsg_ = value;
            }
        }

        private void clearOsPushMsg() {
            this.osPushMsg_ = null;
        }

        public String getUuid() {
            return this.uuid_;
        }

        /**
         * Encodes the string to UTF-8 on each call and returns a new ByteString, e.g. a uuid "é"
         * gives 2 bytes.
         */
        public ByteString getUuidBytes() {
            return ByteString.copyFromUtf8(this.uuid_);
        }

        private void setUuid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.uuid_ = value;
        }

        /**
         * The UTF-8 check runs before the assignment, so invalid bytes raise an exception and
         * leave uuid_ unchanged.
         */
        private void setUuidBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.uuid_ = value.toStringUtf8();
        }

        /**
         * Takes the empty string from the default instance, so the field is absent again on the
         * wire.
         */
        private void clearUuid() {
            this.uuid_ = getDefaultInstance().getUuid();
        }

        public String getExtension() {
            return this.extension_;
        }

        /**
         * Encodes on each call, like getUuidBytes.
         */
        public ByteString getExtensionBytes() {
            return ByteString.copyFromUtf8(this.extension_);
        }

        private void setExtension(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.extension_ = value;
        }

        /**
         * Same UTF-8 check and ordering as setUuidBytes, applied to extension_.
         */
        private void setExtensionBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.extension_ = value.toStringUtf8();
        }

        private void clearExtension() {
            this.extension_ = getDefaultInstance().getExtension();
        }

        /**
         * Every parseFrom variant starts from DEFAULT_INSTANCE and lets the library drive
         * dynamicMethod; malformed input ends in InvalidProtocolBufferException.
         */
        public static ChatRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChatRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChatRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChatRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChatRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChatRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another in one stream; returns null when the stream is already at its end.
         */
        public static ChatRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ChatRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChatRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChatRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder starting from an empty message.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype onto an empty copy; since merging only takes non-zero, non-empty or
         * present fields, the result carries every value the prototype had.
         */
        public static Builder newBuilder(ChatRequest prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single entry point through which GeneratedMessageLite asks for per-type behaviour; each
         * MethodToInvoke case either returns right away or breaks to the final return of
         * DEFAULT_INSTANCE.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Only the MERGE_FROM_STREAM loop uses this flag.
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ChatRequest();
                // A non-null answer means initialized; no field here is required, so every
                // instance passes.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze: the fields hold primitives, Strings, ByteStrings and a nested
                // message, and no mutable collections.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Hands each field to the visitor as (this has it, this value, other has it, other
                // value), so merge and comparison visitors can pick per field, e.g. merging
                // other.logId_ 0 into this.logId_ 5 keeps 5 because 0 counts as unset.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ChatRequest other = (ChatRequest) arg1;
                    this.logId_ = visitor.visitLong(this.logId_ != 0, this.logId_, other.logId_ != 0, other.logId_);
                    this.appId_ = visitor.visitLong(this.appId_ != 0, this.appId_, other.appId_ != 0, other.appId_);
                    this.senderId_ = visitor.visitLong(this.senderId_ != 0, this.senderId_, other.senderId_ != 0, other.senderId_);
                    this.receiverId_ = visitor.visitLong(this.receiverId_ != 0, this.receiverId_, other.receiverId_ != 0, other.receiverId_);
                    this.msgType_ = visitor.visitInt(this.msgType_ != 0, this.msgType_, other.msgType_ != 0, other.msgType_);
                    // content_ counts as present when it is not the shared ByteString.EMPTY
                    // object, judged by identity.
                    this.content_ = visitor.visitByteString(this.content_ != ByteString.EMPTY, this.content_, other.content_ != ByteString.EMPTY, other.content_);
                    // Nested messages go through visitMessage, which handles a null on either
                    // side.
                    this.osPushMsg_ = visitor.visitMessage(this.osPushMsg_, other.osPushMsg_);
                    this.uuid_ = visitor.visitString(!this.uuid_.isEmpty(), this.uuid_, !other.uuid_.isEmpty(), other.uuid_);
                    this.extension_ = visitor.visitString(!this.extension_.isEmpty(), this.extension_, !other.extension_.isEmpty(), other.extension_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Reads tag after tag until readTag returns 0 at the end of input or of the
                    // enclosing length limit.
                    while (!done) {
                        try {
                            // A tag packs field number and wire type: 8 is field 1 as a varint, 58
                            // is field 7 length-delimited (7 times 8 plus 2).
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // A scalar field that appears twice is overwritten, so the last
                                // occurrence wins.
                                this.logId_ = input.readInt64();
                            } else if (tag == 16) {
                                this.appId_ = input.readInt64();
                            } else if (tag == 24) {
                                this.senderId_ = input.readInt64();
                            } else if (tag == 32) {
                                this.receiverId_ = input.readInt64();
                            } else if (tag == 40) {
                                this.msgType_ = input.readInt32();
                            } else if (tag == 50) {
                                this.content_ = input.readBytes();
                            } else if (tag == 58) {
                                // merge into an already present push message instead of replacing it
                                Im.OsPushMsg.Builder subBuilder = this.osPushMsg_ != null ? this.osPushMsg_.toBuilder() : null;
                                // The new occurrence is parsed on its own and, when an older push
                                // message existed, merged on top of it, e.g. first occurrence sets
                                // field A, second sets B, and the result keeps both.
                                this.osPushMsg_ = input.readMessage(Im.OsPushMsg.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.osPushMsg_);
                                    this.osPushMsg_ = (Im.OsPushMsg) subBuilder.buildPartial();
                                }
                            } else if (tag == 66) {
                                // Invalid UTF-8 throws InvalidProtocolBufferException here, which
                                // the catch below wraps.
                                this.uuid_ = input.readStringRequireUtf8();
                            } else if (tag == 74) {
                                this.extension_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error
                            // travels inside a RuntimeException, carrying the partly filled
                            // message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Other read failures are turned into InvalidProtocolBufferException
                            // so callers see a single error type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // After the loop, control falls into this case and on to the final return; the
                // parsed data is in this, not in the returned DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized check keeps later calls
                    // lock-free, and the second check inside the lock stops two threads from both
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (ChatRequest.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same parser instance created under GET_PARSER.
         */
        public static Parser<ChatRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Freezes the shared default after all static fields are set; clear methods and
            // builders read from it, so it must not change.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Size in bytes of writeTo's output, cached in memoizedSerializedSize, where -1 means not
         * yet computed. For example, only logId_ = 300 gives 1 tag byte plus 2 varint bytes, i.e.
         * 3; a negative long needs 10 varint bytes, i.e. 11.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.logId_ != 0) {
                // Plain assignment here, since size is still 0 at this point.
                size = 0 + CodedOutputStream.computeInt64Size(1, this.logId_);
            }
            if (this.appId_ != 0) {
                size += CodedOutputStream.computeInt64Size(2, this.appId_);
            }
            if (this.senderId_ != 0) {
                size += CodedOutputStream.computeInt64Size(3, this.senderId_);
            }
            if (this.receiverId_ != 0) {
                size += CodedOutputStream.computeInt64Size(4, this.receiverId_);
            }
            if (this.msgType_ != 0) {
                // A negative msgType_ is sign-extended to 64 bits on the wire, so it takes 10
                // varint bytes plus the tag.
                size += CodedOutputStream.computeInt32Size(5, this.msgType_);
            }
            if (!this.content_.isEmpty()) {
                // Counts tag, length varint and the bytes themselves, e.g. 5 bytes of content
                // gives 1 + 1 + 5 = 7.
                size += CodedOutputStream.computeBytesSize(6, this.content_);
            }
            if (this.osPushMsg_ != null) {
                // The nested message's size includes its own length prefix and is taken from its
                // getSerializedSize.
                size += CodedOutputStream.computeMessageSize(7, getOsPushMsg());
            }
            if (!this.uuid_.isEmpty()) {
                // computeStringSize measures the UTF-8 encoding, not the number of Java chars.
                size += CodedOutputStream.computeStringSize(8, getUuid());
            }
            if (!this.extension_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getExtension());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes fields in ascending number order under the same conditions as getSerializedSize.
         * If the two ever disagree, a length prefix taken from getSerializedSize would not match
         * the bytes written here.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.logId_ != 0) {
                output.writeInt64(1, this.logId_);
            }
            if (this.appId_ != 0) {
                output.writeInt64(2, this.appId_);
            }
            if (this.senderId_ != 0) {
                output.writeInt64(3, this.senderId_);
            }
            if (this.receiverId_ != 0) {
                output.writeInt64(4, this.receiverId_);
            }
            if (this.msgType_ != 0) {
                output.writeInt32(5, this.msgType_);
            }
            if (!this.content_.isEmpty()) {
                output.writeBytes(6, this.content_);
            }
            if (this.osPushMsg_ != null) {
                // Writes the nested message's length followed by its body, so a reader can skip it
                // as one length-delimited field.
                output.writeMessage(7, getOsPushMsg());
            }
            if (!this.uuid_.isEmpty()) {
                output.writeString(8, getUuid());
            }
            if (!this.extension_.isEmpty()) {
                output.writeString(9, getExtension());
            }
        }
    }

    /**
     * Response message with four fields, built, parsed and written the same way as ChatRequest.
     */
    public static final class ChatResponse extends GeneratedMessageLite<ChatResponse, ChatResponse.Builder> implements ChatResponseOrBuilder {
        /**
         * Wire field numbers; the matching tags are 8 (log id), 16 (code), 26 (msg,
         * length-delimited) and 32 (timestamp).
         */
        public static final int CODE_FIELD_NUMBER = 2;
        private static final ChatResponse DEFAULT_INSTANCE = new ChatResponse();
        public static final int LOG_ID_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 3;
        private static volatile Parser<ChatResponse> PARSER = null;
        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        /**
         * Zero and empty values are treated as absent and are not written.
         */
        private int code_;
        private long logId_;
        private String msg_ = "";
        private long timestamp_;

        private ChatResponse() {
        }

        /**
         * Mutable front end for ChatResponse; each setter calls copyOnWrite first so that messages
         * already built keep their values.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ChatResponse, Builder> implements ChatResponseOrBuilder {
            private Builder() {
                super(ChatResponse.DEFAULT_INSTANCE);
            }

            public long getLogId() {
                return ((ChatResponse) this.instance).getLogId();
            }

            /**
             * Same copy-then-set order as the ChatRequest builder.
             */
            public Builder setLogId(long value) {
                copyOnWrite();
                ((ChatResponse) this.instance).setLogId(value);
                return this;
            }

            public Builder clearLogId() {
                copyOnWrite();
                ((ChatResponse) this.instance).clearLogId();
                return this;
            }

            public int getCode() {
                return ((ChatResponse) this.instance).getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                ((ChatResponse) this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((ChatResponse) this.instance).clearCode();
                return this;
            }

            public String getMsg() {
                return ((ChatResponse) this.instance).getMsg();
            }

            public ByteString getMsgBytes() {
                return ((ChatResponse) this.instance).getMsgBytes();
            }

            public Builder setMsg(String value) {
                copyOnWrite();
                ((ChatResponse) this.instance).setMsg(value);
                return this;
            }

            /**
             * Delegates to setMsgBytes, which rejects invalid UTF-8 before storing anything.
             */
            public Builder setMsgBytes(ByteString value) {
                copyOnWrite();
                ((ChatResponse) this.instance).setMsgBytes(value);
                return this;
            }

            public Builder clearMsg() {
                copyOnWrite();
                ((ChatResponse) this.instance).clearMsg();
                return this;
            }

            public long getTimestamp() {
                return ((ChatResponse) this.instance).getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                ((ChatResponse) this.instance).setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((ChatResponse) this.instance).clearTimestamp();
                return this;
            }
        }

        public static ChatResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setLogId(long value) {
            this.logId_ = value;
        }

        private void clearLogId() {
            this.logId_ = 0;
        }

        public long getLogId() {
            return this.logId_;
        }

        private void setCode(int value) {
            this.code_ = value;
        }

        private void clearCode() {
            this.code_ = 0;
        }

        public int getCode() {
            return this.code_;
        }

        public String getMsg() {
            return this.msg_;
        }

        /**
         * Encodes msg_ to UTF-8 on each call, returning a new ByteString.
         */
        public ByteString getMsgBytes() {
            return ByteString.copyFromUtf8(this.msg_);
        }

        private void setMsg(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.msg_ = value;
        }

        /**
         * The UTF-8 check runs before the assignment, so a rejected input leaves msg_ unchanged.
         */
        private void setMsgBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.msg_ = value.toStringUtf8();
        }

        /**
         * Empty string from the default instance; writeTo then leaves the field out.
         */
        private void clearMsg() {
            this.msg_ = getDefaultInstance().getMsg();
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        /**
         * Zero is not written, so a cleared timestamp is the same on the wire as one never set.
         */
        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        public static ChatResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChatResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChatResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChatResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChatResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChatResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message bytes; returns null when the stream is
         * already at its end.
         */
        public static ChatResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ChatResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChatResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChatResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merging onto an empty copy carries over every non-zero and non-empty field of the
         * prototype.
         */
        public static Builder newBuilder(ChatResponse prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Same dispatch as ChatRequest.dynamicMethod, covering this message's four fields.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ChatResponse();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ChatResponse other = (ChatResponse) arg1;
                    this.logId_ = visitor.visitLong(this.logId_ != 0, this.logId_, other.logId_ != 0, other.logId_);
                    // Each field is paired with its presence flag (non-zero or non-empty), so a
                    // merge keeps this side's value when the other side holds 0 or "".
                    this.code_ = visitor.visitInt(this.code_ != 0, this.code_, other.code_ != 0, other.code_);
                    this.msg_ = visitor.visitString(!this.msg_.isEmpty(), this.msg_, !other.msg_.isEmpty(), other.msg_);
                    this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Reads until readTag returns 0; a scalar that appears twice keeps its last
                    // value.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.logId_ = input.readInt64();
                            } else if (tag == 16) {
                                // The code is read as int32, so a negative value sent as a 10-byte
                                // varint comes back as its low 32 bits.
                                this.code_ = input.readInt32();
                            } else if (tag == 26) {
                                // Invalid UTF-8 throws InvalidProtocolBufferException, which the
                                // catch below wraps.
                                this.msg_ = input.readStringRequireUtf8();
                            } else if (tag == 32) {
                                this.timestamp_ = input.readInt64();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod declares no checked exceptions; the
                            // partly filled message goes with it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // Reached by falling out of the stream loop; the parsed values are already in
                // this.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Same double-checked, lazily built parser as in ChatRequest.
                    if (PARSER == null) {
                        synchronized (ChatResponse.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static Parser<ChatResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Freezes the shared default after static setup, since builders and clear methods read
            // from it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Cached like ChatRequest's size. For example, code_ = -1 alone gives 1 tag byte plus 10
         * varint bytes, i.e. 11, and msg_ "ok" alone gives 1 + 1 + 2 = 4.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.logId_ != 0) {
                size = 0 + CodedOutputStream.computeInt64Size(1, this.logId_);
            }
            if (this.code_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.code_);
            }
            if (!this.msg_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getMsg());
            }
            if (this.timestamp_ != 0) {
                size += CodedOutputStream.computeInt64Size(4, this.timestamp_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Same field order and skip conditions as getSerializedSize, which has to stay true for
         * length prefixes to match.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.logId_ != 0) {
                output.writeInt64(1, this.logId_);
            }
            if (this.code_ != 0) {
                output.writeInt32(2, this.code_);
            }
            if (!this.msg_.isEmpty()) {
                output.writeString(3, getMsg());
            }
            if (this.timestamp_ != 0) {
                output.writeInt64(4, this.timestamp_);
            }
        }
    }
}
