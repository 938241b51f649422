// Generated-style messages of the IM protocol (protobuf-lite 3.0 API).

package com.yy.cim._internals.proto;

/**
 * Defines six protocol-buffer-lite message types that carry chat content and notification data,
 * plus two integer-coded enums, all nested in one holder class that cannot be instantiated. Each
 * message keeps its fields as plain private values. writeTo encodes only the fields that differ
 * from their defaults, in ascending field-number order, and getSerializedSize computes and caches
 * the byte length of exactly that encoding. Reading goes the other way: parseFrom hands the frozen
 * static default instance to the runtime, which calls dynamicMethod to create a fresh instance and
 * fill it through the tag loop in MERGE_FROM_STREAM. Changes are made only through each message's
 * Builder, whose setters call copyOnWrite before touching the held instance, so the shared default
 * and any message already returned by build keep their values.
 */
public final class Im {
    /**
     * The class is only a namespace for the nested types, and the private constructor keeps it
     * from being instantiated.
     */
    private Im() {}
    /**
     * None of these messages declares extensions, so there is nothing to add to the registry and
     * the method does nothing.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both TextMsg and its Builder, so code that only reads the text
     * can accept either one.
     */
    public interface TextMsgOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * The text is raw bytes rather than a String, so no UTF-8 check is made when it is set or
         * parsed.
         */
        com.google.protobuf.ByteString getText();
    }

    /**
     * A message with a single bytes field, number 1. An empty value is the default and is left out
     * of the encoding, so after a round trip an empty text cannot be told apart from a missing
     * one.
     */
    public static final class TextMsg extends
            com.google.protobuf.GeneratedMessageLite<TextMsg, TextMsg.Builder> implements
            TextMsgOrBuilder {
        /**
         * Instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE and the parsers.
         * Starting text_ at EMPTY keeps getText from returning null and lets the isEmpty tests in
         * writeTo, getSerializedSize and VISIT run without null checks.
         */
        private TextMsg() {
            text_ = com.google.protobuf.ByteString.EMPTY;
        }
        /**
         * This wire number is the 1 passed to writeBytes and computeBytesSize, and it is the
         * source of parse tag 10, which is 1 << 3 | 2.
         */
        public static final int TEXT_FIELD_NUMBER = 1;
        private com.google.protobuf.ByteString text_;
        public com.google.protobuf.ByteString getText() {
            return text_;
        }
        /**
         * Only Builder.setText calls this, and it has already called copyOnWrite. Rejecting null
         * keeps the invariant that text_ is never null.
         */
        private void setText(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            text_ = value;
        }
        /**
         * Resets the field to the default instance's value, EMPTY, which writeTo then omits
         * entirely.
         */
        private void clearText() {
            text_ = getDefaultInstance().getText();
        }

        /**
         * Writes field 1 only when it is non-empty. A 3-byte text comes out as tag byte 10, length
         * byte 3 and then the three bytes, 5 bytes in all.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (!text_.isEmpty()) {
                output.writeBytes(1, text_);
            }
        }

        /**
         * The byte length is cached in memoizedSerializedSize, where -1 means it has not been
         * computed yet. The cache stays correct because a message that has been handed out is not
         * changed afterwards: builder setters copy the instance first.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Counts the same field writeTo writes. For example, a 5-byte text gives 1 tag byte +
            // 1 length byte + 5 data bytes = 7, and an empty text gives 0, the same as the default
            // instance.
            size = 0;
            if (!text_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(1, text_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All three overloads pass DEFAULT_INSTANCE as the prototype. The runtime then creates a
         * new instance through dynamicMethod and fills it in MERGE_FROM_STREAM, so the shared
         * default itself is left unchanged.
         */
        public static TextMsg parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        /**
         * The whole array is read as one message. Malformed input is reported as
         * InvalidProtocolBufferException.
         */
        public static TextMsg parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        /**
         * Reads until the stream ends, so the stream must contain only this message. An empty
         * stream yields a message equal to the default instance.
         */
        public static TextMsg parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * Starts from the default instance, so every field of the new builder begins empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into a builder whose fields are all empty. Merging copies every
         * non-empty field of the prototype, and the prototype's empty fields already match, so the
         * result equals the prototype.
         */
        public static Builder newBuilder(TextMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for building a TextMsg. Each setter and clear call runs copyOnWrite
         * before touching instance, so a message already returned by build is not altered by later
         * calls on the same builder.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    TextMsg, Builder> implements
                TextMsgOrBuilder {
            /**
             * Callers get builders from newBuilder or toBuilder, which reach this constructor
             * through the NEW_BUILDER case. Passing the default instance gives the base class the
             * prototype it works from.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Reads straight from the working instance, so the result reflects every change made
             * through this builder so far.
             */
            public com.google.protobuf.ByteString getText() {
                return instance.getText();
            }
            /**
             * The copy has to come before the set. Writing first would change a message that build
             * may already have returned to a caller.
             */
            public Builder setText(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setText(value);
                return this;
            }
            /**
             * Uses the same copy-then-change order as setText, and leaves the text as EMPTY.
             */
            public Builder clearText() {
                copyOnWrite();
                instance.clearText();
                return this;
            }
        }
        /**
         * The lite runtime sends all per-type work through this single entry point. method selects
         * the action, and the meaning of arg0 and arg1 depends on the case. A selector that no
         * case handles drops out of the switch and throws UnsupportedOperationException.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Returns a fresh mutable instance with empty text. Parsers fill this kind of
                // instance, and builders use it when they copy before a write.
                case NEW_MUTABLE_INSTANCE: {
                    return new TextMsg();
                }
                // No field here is required, so a non-null result reports the message as
                // initialized. Returning the existing default instance avoids an allocation.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // There is nothing to freeze: the only field holds an immutable ByteString, and
                // there are no lists or nested messages to lock.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Reached through toBuilder, which then merges the current message into the new
                // builder.
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Walks each field with the visitor from arg0 against the other message in arg1
                // and stores what the visitor returns. The boolean arguments tell the visitor
                // whether each side differs from the default. With the merge visitor, a non-empty
                // value on the other side replaces this one: this "a" merged with other "" stays
                // "a", while other "b" gives "b". So merging cannot empty a field.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    TextMsg other = (TextMsg) arg1;
                    text_ = visitor.visitByteString(!text_.isEmpty(), text_,
                        !other.text_.isEmpty(), other.text_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // arg0 is the input being read and arg1 is the extension registry. Each tag packs
                // the field number and the wire type as (number << 3) | type.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of the input, which the case 0 branch
                            // turns into the end of the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Any unexpected tag is skipped, including field 1 sent with a
                                // non-length wire type such as tag 8. skipField returns false for
                                // an end-group tag, and that also stops reading.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 (1 << 3) with wire type 2, a length-delimited
                                // value. If field 1 appears more than once, each read overwrites
                                // the one before, so the last occurrence wins.
                                case 10: {

                                    text_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so a parse error leaves
                        // wrapped in a RuntimeException. setUnfinishedMessage attaches this partly
                        // filled message for the caller to inspect.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are rewrapped as InvalidProtocolBufferException
                        // carrying the same message, so both kinds of read failure reach the
                        // caller as that one type.
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Control also falls through into this case from MERGE_FROM_STREAM after a normal
                // end of input, because that case has no return of its own. In that path the value
                // returned is the default instance, while the parsed data stays in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // The shared parser is created lazily with double-checked locking. The volatile
                // PARSER is first read without the lock, then checked again while holding the
                // class lock, so concurrent first calls create only one parser.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Im.TextMsg.class) {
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
         * A shared, all-empty, frozen instance. It serves as the prototype for parsing, the source
         * of the values restored by the clear methods, and the starting point of every builder.
         */
        private static final TextMsg DEFAULT_INSTANCE;
        static {
            // The instance is frozen while the class loads, before any builder or parser can reach
            // it.
            DEFAULT_INSTANCE = new TextMsg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Returns the single shared instance. Its public methods only read, so callers cannot
         * change it.
         */
        public static TextMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Assigned at most once, under the class lock in GET_PARSER. Declaring it volatile lets
         * other threads see the parser only after it has been fully built.
         */
        private static volatile com.google.protobuf.Parser<TextMsg> PARSER;

        /**
         * getParserForType asks dynamicMethod for GET_PARSER, so the parser is created on the
         * first call and reused on every call after that.
         */
        public static com.google.protobuf.Parser<TextMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by AudioMsg and its Builder. The URL can be read either as a String or
     * as its UTF-8 bytes.
     */
    public interface AudioMsgOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getUrl();

        /**
         * Every call encodes the URL afresh, so a caller that needs the bytes several times should
         * keep the result.
         */
        com.google.protobuf.ByteString getUrlBytes();

        int getDuration();
    }

    /**
     * A message with two fields: a UTF-8 string numbered 1 and a signed 32-bit int numbered 2. An
     * empty URL and a zero duration are the defaults and are not encoded.
     */
    public static final class AudioMsg extends
            com.google.protobuf.GeneratedMessageLite<AudioMsg, AudioMsg.Builder> implements
            AudioMsgOrBuilder {
        /**
         * The int field starts at 0 as a Java default. The URL is set explicitly so that its
         * isEmpty tests never meet null.
         */
        private AudioMsg() {
            url_ = "";
        }
        public static final int URL_FIELD_NUMBER = 1;
        private String url_;
        public String getUrl() {
            return url_;
        }
        /**
         * Creates a new ByteString by UTF-8 encoding url_ on every call; the result is not cached.
         */
        public com.google.protobuf.ByteString getUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(url_);
        }
        /**
         * Only the Builder calls this, after copyOnWrite. Null is rejected so that url_ always
         * holds a String.
         */
        private void setUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            url_ = value;
        }
        private void clearUrl() {
            url_ = getDefaultInstance().getUrl();
        }
        /**
         * The value is validated before it is stored. Bytes that are not well-formed UTF-8 make
         * checkByteStringIsUtf8 throw, and url_ keeps its previous value.
         */
        private void setUrlBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            url_ = value.toStringUtf8();
        }
        /**
         * Field 2 on the wire. Its parse tag is 16, which is 2 << 3 | 0, a varint.
         */
        public static final int DURATION_FIELD_NUMBER = 2;
        private int duration_;
        public int getDuration() {
            return duration_;
        }
        /**
         * Any int is accepted, including negative values. A value of 0 equals the default and is
         * therefore not written.
         */
        private void setDuration(int value) {
            duration_ = value;
        }
        private void clearDuration() {
            duration_ = getDefaultInstance().getDuration();
        }

        /**
         * Field 1 is written before field 2, in ascending field order. A message with URL "" and
         * duration 0 writes no bytes at all.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (!url_.isEmpty()) {
                output.writeString(1, getUrl());
            }
            // A negative duration is sign-extended to 64 bits, so it takes a 10-byte varint on the
            // wire.
            if (duration_ != 0) {
                output.writeInt32(2, duration_);
            }
        }

        /**
         * Must add up exactly what writeTo writes, under the same conditions. For URL "abc" and
         * duration 300: 1 tag + 1 length + 3 bytes = 5, plus 1 tag + 2 varint bytes = 3, for a
         * total of 8.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!url_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getUrl());
            }
            // For example, a duration of -1 counts 1 tag byte plus 10 varint bytes, 11 in all.
            if (duration_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, duration_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each overload rejects input whose field-1 string is not valid UTF-8, because the tag
         * loop reads that field with readStringRequireUtf8.
         */
        public static AudioMsg parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static AudioMsg parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static AudioMsg parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * The new builder starts with an empty URL and a zero duration.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Builds a copy of the prototype: its non-default fields are merged onto an empty builder,
         * and its default fields already match.
         */
        public static Builder newBuilder(AudioMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for building an AudioMsg. Each change is preceded by copyOnWrite, so
         * messages already built are not altered.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    AudioMsg, Builder> implements
                AudioMsgOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public String getUrl() {
                return instance.getUrl();
            }

            /**
             * Delegates to the working instance, so the bytes reflect the URL as set on this
             * builder so far.
             */
            public com.google.protobuf.ByteString getUrlBytes() {
                return instance.getUrlBytes();
            }
            /**
             * copyOnWrite runs first, then the private setter, which throws on null.
             */
            public Builder setUrl(String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }
            public Builder clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }
            /**
             * The copy is made before the UTF-8 check. If the bytes are invalid, the builder keeps
             * its old URL but may already be holding its own copy of the instance.
             */
            public Builder setUrlBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }

            public int getDuration() {
                return instance.getDuration();
            }
            /**
             * Copies first, then stores the int exactly as given, with no range check.
             */
            public Builder setDuration(int value) {
                copyOnWrite();
                instance.setDuration(value);
                return this;
            }
            public Builder clearDuration() {
                copyOnWrite();
                instance.clearDuration();
                return this;
            }
        }
        /**
         * The same dispatch scheme as TextMsg, here covering one string field and one int field.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AudioMsg();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The URL is visited with string semantics and the duration with int semantics. A
                // zero duration on the other side counts as absent, so merging duration 0 into
                // duration 5 leaves 5.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AudioMsg other = (AudioMsg) arg1;
                    url_ = visitor.visitString(!url_.isEmpty(), url_,
                        !other.url_.isEmpty(), other.url_);
                    duration_ = visitor.visitInt(duration_ != 0, duration_,
                        other.duration_ != 0, other.duration_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Fills this instance field by field from the input until it ends or an end-group
                // tag appears.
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
                                // Tag 10 is field 1, length-delimited. The string is rejected with
                                // an exception if its bytes are not valid UTF-8.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    url_ = s;
                                    break;
                                }
                                // Tag 16 is field 2 as a varint. If field 2 arrives
                                // length-delimited as tag 18, it goes to default and is skipped,
                                // leaving the duration unchanged.
                                case 16: {

                                    duration_ = input.readInt32();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Also the landing point when a normal parse falls through from MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // The same lazy, single-creation scheme as TextMsg, locking on the AudioMsg class.
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Im.AudioMsg.class) {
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
         * The all-default AudioMsg, frozen while the class loads. It has URL "" and duration 0.
         */
        private static final AudioMsg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new AudioMsg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static AudioMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Written only inside the locked block of GET_PARSER.
         */
        private static volatile com.google.protobuf.Parser<AudioMsg> PARSER;

        public static com.google.protobuf.Parser<AudioMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by ImageMsg and its Builder. Both string fields are exposed as String
     * and as UTF-8 bytes.
     */
    public interface ImageMsgOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getOriginalUrl();

        com.google.protobuf.ByteString getOriginalUrlBytes();

        int getOriginalWidth();

        int getOriginalHeight();

        String getThumbnailUrl();

        com.google.protobuf.ByteString getThumbnailUrlBytes();

        int getStorageProvider();
    }

    /**
     * Five fields: a string (1), two ints (2 and 3), a string (4) and an int (5). Each string
     * field has a String setter and a ByteString setter that checks for UTF-8.
     */
    public static final class ImageMsg extends
            com.google.protobuf.GeneratedMessageLite<ImageMsg, ImageMsg.Builder> implements
            ImageMsgOrBuilder {
        /**
         * Both string fields start empty so that their getters never return null. The three int
         * fields start at 0.
         */
        private ImageMsg() {
            originalUrl_ = "";
            thumbnailUrl_ = "";
        }
        /**
         * The numbers 1 to 5 set the order of writeTo and the parse tags 10, 16, 24, 34 and 40.
         */
        public static final int ORIGINAL_URL_FIELD_NUMBER = 1;
        private String originalUrl_;
        public String getOriginalUrl() {
            return originalUrl_;
        }
        /**
         * Encodes the current string on every call and returns a new ByteString each time.
         */
        public com.google.protobuf.ByteString getOriginalUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(originalUrl_);
        }
        private void setOriginalUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            originalUrl_ = value;
        }
        private void clearOriginalUrl() {
            originalUrl_ = getDefaultInstance().getOriginalUrl();
        }
        /**
         * Stores the value only after checkByteStringIsUtf8 accepts it, so invalid bytes leave
         * originalUrl_ unchanged.
         */
        private void setOriginalUrlBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            originalUrl_ = value.toStringUtf8();
        }
        /**
         * Varint field 2, with parse tag 16.
         */
        public static final int ORIGINAL_WIDTH_FIELD_NUMBER = 2;
        private int originalWidth_;
        public int getOriginalWidth() {
            return originalWidth_;
        }
        private void setOriginalWidth(int value) {
            originalWidth_ = value;
        }
        private void clearOriginalWidth() {
            originalWidth_ = getDefaultInstance().getOriginalWidth();
        }
        /**
         * Varint field 3, with parse tag 24, which is 3 << 3 | 0.
         */
        public static final int ORIGINAL_HEIGHT_FIELD_NUMBER = 3;
        private int originalHeight_;
        public int getOriginalHeight() {
            return originalHeight_;
        }
        private void setOriginalHeight(int value) {
            originalHeight_ = value;
        }
        private void clearOriginalHeight() {
            originalHeight_ = getDefaultInstance().getOriginalHeight();
        }
        /**
         * A string field, number 4, with parse tag 34, which is 4 << 3 | 2.
         */
        public static final int THUMBNAIL_URL_FIELD_NUMBER = 4;
        private String thumbnailUrl_;
        public String getThumbnailUrl() {
            return thumbnailUrl_;
        }
        public com.google.protobuf.ByteString getThumbnailUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(thumbnailUrl_);
        }
        private void setThumbnailUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            thumbnailUrl_ = value;
        }
        private void clearThumbnailUrl() {
            thumbnailUrl_ = getDefaultInstance().getThumbnailUrl();
        }
        /**
         * Validates the bytes the same way as setOriginalUrlBytes, then stores the decoded String.
         */
        private void setThumbnailUrlBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            thumbnailUrl_ = value.toStringUtf8();
        }
        /**
         * Varint field 5, with parse tag 40, which is 5 << 3 | 0.
         */
        public static final int STORAGE_PROVIDER_FIELD_NUMBER = 5;
        private int storageProvider_;
        public int getStorageProvider() {
            return storageProvider_;
        }
        /**
         * No range check; any int is kept, and 0 makes the field disappear from the encoding.
         */
        private void setStorageProvider(int value) {
            storageProvider_ = value;
        }
        private void clearStorageProvider() {
            storageProvider_ = getDefaultInstance().getStorageProvider();
        }

        /**
         * Fields are written in ascending number order. For example, width 640 and height 480 with
         * every other field at its default write tag 16, a 2-byte varint for 640, tag 24 and a
         * 2-byte varint for 480: 6 bytes in total.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (!originalUrl_.isEmpty()) {
                output.writeString(1, getOriginalUrl());
            }
            if (originalWidth_ != 0) {
                output.writeInt32(2, originalWidth_);
            }
            if (originalHeight_ != 0) {
                output.writeInt32(3, originalHeight_);
            }
            if (!thumbnailUrl_.isEmpty()) {
                output.writeString(4, getThumbnailUrl());
            }
            if (storageProvider_ != 0) {
                output.writeInt32(5, storageProvider_);
            }
        }

        /**
         * Adds the same terms, under the same conditions, as writeTo. For the 640-by-480 example
         * above it returns 3 + 3 = 6.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!originalUrl_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getOriginalUrl());
            }
            if (originalWidth_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, originalWidth_);
            }
            if (originalHeight_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, originalHeight_);
            }
            // A thumbnail URL of 30 ASCII bytes adds 1 tag + 1 length + 30 = 32 bytes.
            if (!thumbnailUrl_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, getThumbnailUrl());
            }
            if (storageProvider_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(5, storageProvider_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses into a fresh instance. Any of the five fields may be absent and then keeps its
         * default.
         */
        public static ImageMsg parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static ImageMsg parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static ImageMsg parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        /**
         * The new builder starts with all five fields at their defaults.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Builds a copy of the prototype by merging its non-default fields into an empty builder.
         */
        public static Builder newBuilder(ImageMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for building an ImageMsg. Every setter and clear call runs copyOnWrite
         * before it changes the working instance.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    ImageMsg, Builder> implements
                ImageMsgOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public String getOriginalUrl() {
                return instance.getOriginalUrl();
            }

            public com.google.protobuf.ByteString getOriginalUrlBytes() {
                return instance.getOriginalUrlBytes();
            }
            public Builder setOriginalUrl(String value) {
                copyOnWrite();
                instance.setOriginalUrl(value);
                return this;
            }
            public Builder clearOriginalUrl() {
                copyOnWrite();
                instance.clearOriginalUrl();
                return this;
            }
            /**
             * The copy is made before the UTF-8 check, so a rejected value still leaves the
             * builder holding its own copy of the instance.
             */
            public Builder setOriginalUrlBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setOriginalUrlBytes(value);
                return this;
            }

            public int getOriginalWidth() {
                return instance.getOriginalWidth();
            }
            /**
             * Stores any int as given. Setting 0 has the same effect as clearOriginalWidth.
             */
            public Builder setOriginalWidth(int value) {
                copyOnWrite();
                instance.setOriginalWidth(value);
                return this;
            }
            public Builder clearOriginalWidth() {
                copyOnWrite();
                instance.clearOriginalWidth();
                return this;
            }

            public int getOriginalHeight() {
                return instance.getOriginalHeight();
            }
            public Builder setOriginalHeight(int value) {
                copyOnWrite();
                instance.setOriginalHeight(value);
                return this;
            }
            public Builder clearOriginalHeight() {
                copyOnWrite();
                instance.clearOriginalHeight();
                return this;
            }

            public String getThumbnailUrl() {
                return instance.getThumbnailUrl();
            }

            public com.google.protobuf.ByteString getThumbnailUrlBytes() {
                return instance.getThumbnailUrlBytes();
            }
            public Builder setThumbnailUrl(String value) {
                copyOnWrite();
                instance.setThumbnailUrl(value);
                return this;
            }
            public Builder clearThumbnailUrl() {
                copyOnWrite();
                instance.clearThumbnailUrl();
                return this;
            }
            /**
             * Same ordering as setOriginalUrlBytes: copy first, then validate and store.
             */
            public Builder setThumbnailUrlBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setThumbnailUrlBytes(value);
                return this;
            }

            public int getStorageProvider() {
                return instance.getStorageProvider();
            }
            /**
             * Stores any int as given, with no check against a set of known values.
             */
            public Builder setStorageProvider(int value) {
                copyOnWrite();
                instance.setStorageProvider(value);
                return this;
            }
            public Builder clearStorageProvider() {
                copyOnWrite();
                instance.clearStorageProvider();
                return this;
            }
        }
        /**
         * The same dispatch as the other messages, applied to five fields.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ImageMsg();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Visits all five fields in number order. Each one is merged on its own, so a
                // merge can fill the width from the other message and still keep this message's
                // URL.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ImageMsg other = (ImageMsg) arg1;
                    originalUrl_ = visitor.visitString(!originalUrl_.isEmpty(), originalUrl_,
                        !other.originalUrl_.isEmpty(), other.originalUrl_);
                    originalWidth_ = visitor.visitInt(originalWidth_ != 0, originalWidth_,
                        other.originalWidth_ != 0, other.originalWidth_);
                    originalHeight_ = visitor.visitInt(originalHeight_ != 0, originalHeight_,
                        other.originalHeight_ != 0, other.originalHeight_);
                    thumbnailUrl_ = visitor.visitString(!thumbnailUrl_.isEmpty(), thumbnailUrl_,
                        !other.thumbnailUrl_.isEmpty(), other.thumbnailUrl_);
                    storageProvider_ = visitor.visitInt(storageProvider_ != 0, storageProvider_,
                        other.storageProvider_ != 0, other.storageProvider_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // Reads tag after tag until the end of the input or an end-group tag. Unknown
                // fields are skipped and not kept.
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
                                // Tag 10 is field 1, a string that must be valid UTF-8.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    originalUrl_ = s;
                                    break;
                                }
                                // Tag 16 is field 2, read as a 32-bit varint.
                                case 16: {

                                    originalWidth_ = input.readInt32();
                                    break;
                                }
                                // Tag 24 is field 3, read as a 32-bit varint.
                                case 24: {

                                    originalHeight_ = input.readInt32();
                                    break;
                                }
                                // Tag 34 is field 4, a string that must be valid UTF-8.
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    thumbnailUrl_ = s;
                                    break;
                                }
                                // Tag 40 is field 5. A later occurrence of the same field
                                // overwrites an earlier one.
                                case 40: {

                                    storageProvider_ = input.readInt32();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Also reached when MERGE_FROM_STREAM finishes normally and falls through.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates at most one parser, locking on the ImageMsg class.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Im.ImageMsg.class) {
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
         * The all-default ImageMsg, frozen before any use.
         */
        private static final ImageMsg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ImageMsg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ImageMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<ImageMsg> PARSER;

        public static com.google.protobuf.Parser<ImageMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by VideoMsg and its Builder, over nine fields; each string field is
     * exposed in both String and UTF-8 byte form.
     */
    public interface VideoMsgOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getVideoUrl();

        com.google.protobuf.ByteString getVideoUrlBytes();

        int getVideoWidth();

        int getVideoHeight();

        int getVideoDuration();

        String getCoverUrl();

        com.google.protobuf.ByteString getCoverUrlBytes();

        int getCoverWidth();

        int getCoverHeight();

        String getCoverThumbnailUrl();

        com.google.protobuf.ByteString getCoverThumbnailUrlBytes();

        int getStorageProvider();
    }

    /**
     * Nine fields: UTF-8 strings numbered 1, 5 and 8, and signed 32-bit ints numbered 2, 3, 4, 6,
     * 7 and 9. The methods for each field follow the same pattern as in ImageMsg.
     */
    public static final class VideoMsg extends
            com.google.protobuf.GeneratedMessageLite<VideoMsg, VideoMsg.Builder> implements
            VideoMsgOrBuilder {
        /**
         * The three string fields start empty, so their getters never return null. The six int
         * fields start at 0.
         */
        private VideoMsg() {
            videoUrl_ = "";
            coverUrl_ = "";
            coverThumbnailUrl_ = "";
        }
        /**
         * Field 1, with parse tag 10.
         */
        public static final int VIDEO_URL_FIELD_NUMBER = 1;
        private String videoUrl_;
        public String getVideoUrl() {
            return videoUrl_;
        }
        public com.google.protobuf.ByteString getVideoUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(videoUrl_);
        }
        private void setVideoUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            videoUrl_ = value;
        }
        private void clearVideoUrl() {
            videoUrl_ = getDefaultInstance().getVideoUrl();
        }
        /**
         * Checks for UTF-8 before storing; invalid bytes leave videoUrl_ unchanged.
         */
        private void setVideoUrlBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            videoUrl_ = value.toStringUtf8();
        }
        public static final int VIDEO_WIDTH_FIELD_NUMBER = 2;
        private int videoWidth_;
        public int getVideoWidth() {
            return videoWidth_;
        }
        private void setVideoWidth(int value) {
            videoWidth_ = value;
        }
        private void clearVideoWidth() {
            videoWidth_ = getDefaultInstance().getVideoWidth();
        }
        public static final int VIDEO_HEIGHT_FIELD_NUMBER = 3;
        private int videoHeight_;
        public int getVideoHeight() {
            return videoHeight_;
        }
        private void setVideoHeight(int value) {
            videoHeight_ = value;
        }
        private void clearVideoHeight() {
            videoHeight_ = getDefaultInstance().getVideoHeight();
        }
        /**
         * Varint field 4, with parse tag 32, which is 4 << 3 | 0.
         */
        public static final int VIDEO_DURATION_FIELD_NUMBER = 4;
        private int videoDuration_;
        public int getVideoDuration() {
            return videoDuration_;
        }
        private void setVideoDuration(int value) {
            videoDuration_ = value;
        }
        private void clearVideoDuration() {
            videoDuration_ = getDefaultInstance().getVideoDuration();
        }
        /**
         * A string field, number 5, with parse tag 42, which is 5 << 3 | 2.
         */
        public static final int COVER_URL_FIELD_NUMBER = 5;
        private String coverUrl_;
        public String getCoverUrl() {
            return coverUrl_;
        }
        public com.google.protobuf.ByteString getCoverUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(coverUrl_);
        }
        private void setCoverUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            coverUrl_ = value;
        }
        private void clearCoverUrl() {
            coverUrl_ = getDefaultInstance().getCoverUrl();
        }
        /**
         * Same validation as setVideoUrlBytes, applied to coverUrl_.
         */
        private void setCoverUrlBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            coverUrl_ = value.toStringUtf8();
        }
        /**
         * Varint field 6, with parse tag 48.
         */
        public static final int COVER_WIDTH_FIELD_NUMBER = 6;
        private int coverWidth_;
        public int getCoverWidth() {
            return coverWidth_;
        }
        private void setCoverWidth(int value) {
            coverWidth_ = value;
        }
        private void clearCoverWidth() {
            coverWidth_ = getDefaultInstance().getCoverWidth();
        }
        /**
         * Varint field 7, with parse tag 56.
         */
        public static final int COVER_HEIGHT_FIELD_NUMBER = 7;
        private int coverHeight_;
        public int getCoverHeight() {
            return coverHeight_;
        }
        private void setCoverHeight(int value) {
            coverHeight_ = value;
        }
        private void clearCoverHeight() {
            coverHeight_ = getDefaultInstance().getCoverHeight();
        }
        /**
         * A string field, number 8, with parse tag 66, which is 8 << 3 | 2.
         */
        public static final int COVER_THUMBNAIL_URL_FIELD_NUMBER = 8;
        private String coverThumbnailUrl_;
        public String getCoverThumbnailUrl() {
            return coverThumbnailUrl_;
        }
        public com.google.protobuf.ByteString getCoverThumbnailUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(coverThumbnailUrl_);
        }
        private void setCoverThumbnailUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            coverThumbnailUrl_ = value;
        }
        private void clearCoverThumbnailUrl() {
            coverThumbnailUrl_ = getDefaultInstance().getCoverThumbnailUrl();
        }
        /**
         * Same validation as the other byte setters, applied to coverThumbnailUrl_.
         */
        private void setCoverThumbnailUrlBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            coverThumbnailUrl_ = value.toStringUtf8();
        }
        /**
         * Varint field 9, with parse tag 72, which is 9 << 3 | 0.
         */
        public static final int STORAGE_PROVIDER_FIELD_NUMBER = 9;
        private int storageProvider_;
        public int getStorageProvider() {
            return storageProvider_;
        }
        private void setStorageProvider(int value) {
            storageProvider_ = value;
        }
        private void clearStorageProvider() {
            storageProvider_ = getDefaultInstance().getStorageProvider();
        }

        /**
         * Nine checks in ascending field order, each skipped when its field holds the default. A
         * VideoMsg with only videoUrl set therefore encodes as field 1 alone.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (!videoUrl_.isEmpty()) {
                output.writeString(1, getVideoUrl());
            }
            if (videoWidth_ != 0) {
                output.writeInt32(2, videoWidth_);
            }
            if (videoHeight_ != 0) {
                output.writeInt32(3, videoHeight_);
            }
            if (videoDuration_ != 0) {
                output.writeInt32(4, videoDuration_);
            }
            if (!coverUrl_.isEmpty()) {
                output.writeString(5, getCoverUrl());
            }
            if (coverWidth_ != 0) {
                output.writeInt32(6, coverWidth_);
            }
            if (coverHeight_ != 0) {
                output.writeInt32(7, coverHeight_);
            }
            if (!coverThumbnailUrl_.isEmpty()) {
                output.writeString(8, getCoverThumbnailUrl());
            }
            if (storageProvider_ != 0) {
                output.writeInt32(9, storageProvider_);
            }
        }

        /**
         * Sums the same nine terms as writeTo. For example, a 20-byte video URL and a duration of
         * 15 give 1 + 1 + 20 = 22 and 1 + 1 = 2, for a total of 24.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!videoUrl_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getVideoUrl());
            }
            if (videoWidth_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, videoWidth_);
            }
            if (videoHeight_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, videoHeight_);
            }
            if (videoDuration_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, videoDuration_);
            }
            if (!coverUrl_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getCoverUrl());
            }
            if (coverWidth_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(6, coverWidth_);
            }
            if (coverHeight_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(7, coverHeight_);
            }
            if (!coverThumbnailUrl_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(8, getCoverThumbnailUrl());
            }
            // Each int field takes 2 to 11 bytes when present, depending on the size and sign of
            // its value.
            if (storageProvider_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(9, storageProvider_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses into a fresh instance; fields absent from the input keep their defaults.
         */
        public static VideoMsg parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static VideoMsg parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static VideoMsg parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Builds a copy of the prototype by merging onto an empty builder.
         */
        public static Builder newBuilder(VideoMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for building a VideoMsg. Every change goes through copyOnWrite first.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    VideoMsg, Builder> implements
                VideoMsgOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public String getVideoUrl() {
                return instance.getVideoUrl();
            }

            public com.google.protobuf.ByteString getVideoUrlBytes() {
                return instance.getVideoUrlBytes();
            }
            public Builder setVideoUrl(String value) {
                copyOnWrite();
                instance.setVideoUrl(value);
                return this;
            }
            public Builder clearVideoUrl() {
                copyOnWrite();
                instance.clearVideoUrl();
                return this;
            }
            /**
             * The copy is made first, then the bytes are checked; invalid UTF-8 throws and leaves
             * the URL unchanged.
             */
            public Builder setVideoUrlBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setVideoUrlBytes(value);
                return this;
            }

            public int getVideoWidth() {
                return instance.getVideoWidth();
            }
            public Builder setVideoWidth(int value) {
                copyOnWrite();
                instance.setVideoWidth(value);
                return this;
            }
            public Builder clearVideoWidth() {
                copyOnWrite();
                instance.clearVideoWidth();
                return this;
            }

            public int getVideoHeight() {
                return instance.getVideoHeight();
            }
            public Builder setVideoHeight(int value) {
                copyOnWrite();
                instance.setVideoHeight(value);
                return this;
            }
            public Builder clearVideoHeight() {
                copyOnWrite();
                instance.clearVideoHeight();
                return this;
            }

            public int getVideoDuration() {
                return instance.getVideoDuration();
            }
            public Builder setVideoDuration(int value) {
                copyOnWrite();
                instance.setVideoDuration(value);
                return this;
            }
            public Builder clearVideoDuration() {
                copyOnWrite();
                instance.clearVideoDuration();
                return this;
            }

            public String getCoverUrl() {
                return instance.getCoverUrl();
            }

            public com.google.protobuf.ByteString getCoverUrlBytes() {
                return instance.getCoverUrlBytes();
            }
            public Builder setCoverUrl(String value) {
                copyOnWrite();
                instance.setCoverUrl(value);
                return this;
            }
            public Builder clearCoverUrl() {
                copyOnWrite();
                instance.clearCoverUrl();
                return this;
            }
            /**
             * Same copy-then-validate order as setVideoUrlBytes.
             */
            public Builder setCoverUrlBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCoverUrlBytes(value);
                return this;
            }

            public int getCoverWidth() {
                return instance.getCoverWidth();
            }
            public Builder setCoverWidth(int value) {
                copyOnWrite();
                instance.setCoverWidth(value);
                return this;
            }
            public Builder clearCoverWidth() {
                copyOnWrite();
                instance.clearCoverWidth();
                return this;
            }

            public int getCoverHeight() {
                return instance.getCoverHeight();
            }
            public Builder setCoverHeight(int value) {
                copyOnWrite();
                instance.setCoverHeight(value);
                return this;
            }
            public Builder clearCoverHeight() {
                copyOnWrite();
                instance.clearCoverHeight();
                return this;
            }

            public String getCoverThumbnailUrl() {
                return instance.getCoverThumbnailUrl();
            }

            public com.google.protobuf.ByteString getCoverThumbnailUrlBytes() {
                return instance.getCoverThumbnailUrlBytes();
            }
            public Builder setCoverThumbnailUrl(String value) {
                copyOnWrite();
                instance.setCoverThumbnailUrl(value);
                return this;
            }
            public Builder clearCoverThumbnailUrl() {
                copyOnWrite();
                instance.clearCoverThumbnailUrl();
                return this;
            }
            /**
             * Same copy-then-validate order, applied to the cover thumbnail URL.
             */
            public Builder setCoverThumbnailUrlBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCoverThumbnailUrlBytes(value);
                return this;
            }

            public int getStorageProvider() {
                return instance.getStorageProvider();
            }
            public Builder setStorageProvider(int value) {
                copyOnWrite();
                instance.setStorageProvider(value);
                return this;
            }
            public Builder clearStorageProvider() {
                copyOnWrite();
                instance.clearStorageProvider();
                return this;
            }
        }
        /**
         * The same dispatch as the other messages, applied to nine fields.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new VideoMsg();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Visits all nine fields in number order. A field that is zero or empty on the
                // other side does not overwrite this side's value during a merge.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    VideoMsg other = (VideoMsg) arg1;
                    videoUrl_ = visitor.visitString(!videoUrl_.isEmpty(), videoUrl_,
                        !other.videoUrl_.isEmpty(), other.videoUrl_);
                    videoWidth_ = visitor.visitInt(videoWidth_ != 0, videoWidth_,
                        other.videoWidth_ != 0, other.videoWidth_);
                    videoHeight_ = visitor.visitInt(videoHeight_ != 0, videoHeight_,
                        other.videoHeight_ != 0, other.videoHeight_);
                    videoDuration_ = visitor.visitInt(videoDuration_ != 0, videoDuration_,
                        other.videoDuration_ != 0, other.videoDuration_);
                    coverUrl_ = visitor.visitString(!coverUrl_.isEmpty(), coverUrl_,
                        !other.coverUrl_.isEmpty(), other.coverUrl_);
                    coverWidth_ = visitor.visitInt(coverWidth_ != 0, coverWidth_,
                        other.coverWidth_ != 0, other.coverWidth_);
                    coverHeight_ = visitor.visitInt(coverHeight_ != 0, coverHeight_,
                        other.coverHeight_ != 0, other.coverHeight_);
                    coverThumbnailUrl_ = visitor.visitString(!coverThumbnailUrl_.isEmpty(), coverThumbnailUrl_,
                        !other.coverThumbnailUrl_.isEmpty(), other.coverThumbnailUrl_);
                    storageProvider_ = visitor.visitInt(storageProvider_ != 0, storageProvider_,
                        other.storageProvider_ != 0, other.storageProvider_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // A tag loop covering the nine field tags; any other tag is skipped.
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
                                // Tag 10 is field 1, a UTF-8 string.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    videoUrl_ = s;
                                    break;
                                }
                                // Tag 16 is field 2, a varint.
                                case 16: {

                                    videoWidth_ = input.readInt32();
                                    break;
                                }
                                // Tag 24 is field 3, a varint.
                                case 24: {

                                    videoHeight_ = input.readInt32();
                                    break;
                                }
                                // Tag 32 is field 4, a varint.
                                case 32: {

                                    videoDuration_ = input.readInt32();
                                    break;
                                }
                                // Tag 42 is field 5, a UTF-8 string.
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    coverUrl_ = s;
                                    break;
                                }
                                // Tag 48 is field 6, a varint.
                                case 48: {

                                    coverWidth_ = input.readInt32();
                                    break;
                                }
                                // Tag 56 is field 7, a varint.
                                case 56: {

                                    coverHeight_ = input.readInt32();
                                    break;
                                }
                                // Tag 66 is field 8, a UTF-8 string.
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    coverThumbnailUrl_ = s;
                                    break;
                                }
                                // Tag 72 is field 9, a varint.
                                case 72: {

                                    storageProvider_ = input.readInt32();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partly filled VideoMsg attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Also the fall-through target after a normal end of MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates at most one parser, locking on the VideoMsg class.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Im.VideoMsg.class) {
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
         * The all-default VideoMsg, frozen while the class loads.
         */
        private static final VideoMsg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new VideoMsg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static VideoMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<VideoMsg> PARSER;

        public static com.google.protobuf.Parser<VideoMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by UrlMsg and its Builder.
     */
    public interface UrlMsgOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getUrl();

        com.google.protobuf.ByteString getUrlBytes();
    }

    /**
     * A single UTF-8 string field, number 1. The same field number and type as the URL in AudioMsg
     * give the same encoding for that field.
     */
    public static final class UrlMsg extends
            com.google.protobuf.GeneratedMessageLite<UrlMsg, UrlMsg.Builder> implements
            UrlMsgOrBuilder {
        /**
         * Starts empty so that getUrl never returns null.
         */
        private UrlMsg() {
            url_ = "";
        }
        public static final int URL_FIELD_NUMBER = 1;
        private String url_;
        public String getUrl() {
            return url_;
        }
        /**
         * Encodes the string anew on every call.
         */
        public com.google.protobuf.ByteString getUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(url_);
        }
        private void setUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            url_ = value;
        }
        private void clearUrl() {
            url_ = getDefaultInstance().getUrl();
        }
        /**
         * Stores the value only after checkByteStringIsUtf8 accepts the bytes.
         */
        private void setUrlBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            url_ = value.toStringUtf8();
        }

        /**
         * Writes nothing at all when the URL is empty.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (!url_.isEmpty()) {
                output.writeString(1, getUrl());
            }
        }

        /**
         * For example, a 25-byte URL gives 1 tag + 1 length + 25 = 27.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!url_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getUrl());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Rejects a field-1 string that is not valid UTF-8.
         */
        public static UrlMsg parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static UrlMsg parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static UrlMsg parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Builds a copy of the prototype; with a single field, the result is an empty builder or
         * the prototype's URL.
         */
        public static Builder newBuilder(UrlMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for building a UrlMsg, with copyOnWrite before each change.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    UrlMsg, Builder> implements
                UrlMsgOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public String getUrl() {
                return instance.getUrl();
            }

            public com.google.protobuf.ByteString getUrlBytes() {
                return instance.getUrlBytes();
            }
            public Builder setUrl(String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }
            public Builder clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }
            /**
             * Copies first, then validates; invalid bytes throw and the URL stays as it was.
             */
            public Builder setUrlBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }
        }
        /**
         * The same dispatch as the other messages, applied to one string field.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UrlMsg();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // With the merge visitor, the other URL replaces this one only when the other URL
                // is non-empty.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UrlMsg other = (UrlMsg) arg1;
                    url_ = visitor.visitString(!url_.isEmpty(), url_,
                        !other.url_.isEmpty(), other.url_);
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
                                // Tag 10 is field 1; the string must be valid UTF-8.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    url_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Also the fall-through target after a normal end of MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates at most one parser, locking on the UrlMsg class.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Im.UrlMsg.class) {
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
         * The all-default UrlMsg, frozen while the class loads.
         */
        private static final UrlMsg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new UrlMsg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static UrlMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<UrlMsg> PARSER;

        /**
         * Creates the parser on the first call and reuses it after that.
         */
        public static com.google.protobuf.Parser<UrlMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by OsPushMsg and its Builder.
     */
    public interface OsPushMsgOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getTitle();

        com.google.protobuf.ByteString getTitleBytes();

        String getChatContent();

        com.google.protobuf.ByteString getChatContentBytes();

        /**
         * Unlike the other fields, the payload is raw bytes with no String form and no UTF-8
         * requirement.
         */
        com.google.protobuf.ByteString getPayload();

        String getIcon();

        com.google.protobuf.ByteString getIconBytes();
    }

    /**
     * Four fields: UTF-8 strings numbered 1, 2 and 4, and a raw bytes field numbered 3.
     */
    public static final class OsPushMsg extends
            com.google.protobuf.GeneratedMessageLite<OsPushMsg, OsPushMsg.Builder> implements
            OsPushMsgOrBuilder {
        /**
         * All four fields start at empty values, so none of the getters returns null.
         */
        private OsPushMsg() {
            title_ = "";
            chatContent_ = "";
            payload_ = com.google.protobuf.ByteString.EMPTY;
            icon_ = "";
        }
        /**
         * Field 1, with parse tag 10.
         */
        public static final int TITLE_FIELD_NUMBER = 1;
        private String title_;
        public String getTitle() {
            return title_;
        }
        public com.google.protobuf.ByteString getTitleBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(title_);
        }
        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            title_ = value;
        }
        private void clearTitle() {
            title_ = getDefaultInstance().getTitle();
        }
        /**
         * Validates the bytes as UTF-8 before storing the decoded title.
         */
        private void setTitleBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            title_ = value.toStringUtf8();
        }
        /**
         * A string field, number 2, with parse tag 18, which is 2 << 3 | 2.
         */
        public static final int CHAT_CONTENT_FIELD_NUMBER = 2;
        private String chatContent_;
        public String getChatContent() {
            return chatContent_;
        }
        public com.google.protobuf.ByteString getChatContentBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(chatContent_);
        }
        private void setChatContent(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            chatContent_ = value;
        }
        private void clearChatContent() {
            chatContent_ = getDefaultInstance().getChatContent();
        }
        /**
         * Same UTF-8 check as setTitleBytes, applied to chatContent_.
         */
        private void setChatContentBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            chatContent_ = value.toStringUtf8();
        }
        /**
         * A bytes field, number 3, with parse tag 26, which is 3 << 3 | 2. Its bytes are stored
         * and sent unchanged.
         */
        public static final int PAYLOAD_FIELD_NUMBER = 3;
        private com.google.protobuf.ByteString payload_;
        public com.google.protobuf.ByteString getPayload() {
            return payload_;
        }
        /**
         * Rejects only null; any byte sequence is accepted, including bytes that are not UTF-8.
         */
        private void setPayload(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
        }
        private void clearPayload() {
            payload_ = getDefaultInstance().getPayload();
        }
        /**
         * A string field, number 4, with parse tag 34.
         */
        public static final int ICON_FIELD_NUMBER = 4;
        private String icon_;
        public String getIcon() {
            return icon_;
        }
        public com.google.protobuf.ByteString getIconBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(icon_);
        }
        private void setIcon(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            icon_ = value;
        }
        private void clearIcon() {
            icon_ = getDefaultInstance().getIcon();
        }
        /**
         * Same UTF-8 check as the other byte setters, applied to icon_.
         */
        private void setIconBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            icon_ = value.toStringUtf8();
        }

        /**
         * Writes the non-empty fields in the order 1, 2, 3, 4. The payload goes out with
         * writeBytes and is not encoded as text.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
            if (!title_.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (!chatContent_.isEmpty()) {
                output.writeString(2, getChatContent());
            }
            if (!payload_.isEmpty()) {
                output.writeBytes(3, payload_);
            }
            if (!icon_.isEmpty()) {
                output.writeString(4, getIcon());
            }
        }

        /**
         * Adds the same terms as writeTo. For example, a 4-byte title and a 200-byte payload give
         * 1 + 1 + 4 = 6, plus 1 tag + 2 length bytes + 200 = 203, for a total of 209.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!title_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getTitle());
            }
            if (!chatContent_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getChatContent());
            }
            // A length of 128 or more needs a 2-byte varint length prefix, so the payload costs 3
            // bytes beyond its data.
            if (!payload_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(3, payload_);
            }
            if (!icon_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, getIcon());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses into a fresh instance; the title, chat content and icon must be valid UTF-8,
         * while the payload may contain any bytes.
         */
        public static OsPushMsg parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static OsPushMsg parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static OsPushMsg parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Builds a copy of the prototype by merging onto an empty builder.
         */
        public static Builder newBuilder(OsPushMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for building an OsPushMsg, with copyOnWrite before every change.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                    OsPushMsg, Builder> implements
                OsPushMsgOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public String getTitle() {
                return instance.getTitle();
            }

            public com.google.protobuf.ByteString getTitleBytes() {
                return instance.getTitleBytes();
            }
            public Builder setTitle(String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }
            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }
            /**
             * Copies first, then validates; invalid UTF-8 throws and the title stays as it was.
             */
            public Builder setTitleBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTitleBytes(value);
                return this;
            }

            public String getChatContent() {
                return instance.getChatContent();
            }

            public com.google.protobuf.ByteString getChatContentBytes() {
                return instance.getChatContentBytes();
            }
            public Builder setChatContent(String value) {
                copyOnWrite();
                instance.setChatContent(value);
                return this;
            }
            public Builder clearChatContent() {
                copyOnWrite();
                instance.clearChatContent();
                return this;
            }
            public Builder setChatContentBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setChatContentBytes(value);
                return this;
            }

            public com.google.protobuf.ByteString getPayload() {
                return instance.getPayload();
            }
            /**
             * Copies first, then stores the bytes as given.
             */
            public Builder setPayload(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPayload(value);
                return this;
            }
            public Builder clearPayload() {
                copyOnWrite();
                instance.clearPayload();
                return this;
            }

            public String getIcon() {
                return instance.getIcon();
            }

            public com.google.protobuf.ByteString getIconBytes() {
                return instance.getIconBytes();
            }
            public Builder setIcon(String value) {
                copyOnWrite();
                instance.setIcon(value);
                return this;
            }
            public Builder clearIcon() {
                copyOnWrite();
                instance.clearIcon();
                return this;
            }
            public Builder setIconBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setIconBytes(value);
                return this;
            }
        }
        /**
         * The same dispatch as the other messages, applied to three strings and one bytes field.
         */
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new OsPushMsg();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The payload goes through visitByteString and the rest through visitString.
                // During a merge, an empty field on the other side keeps this side's value.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    OsPushMsg other = (OsPushMsg) arg1;
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                        !other.title_.isEmpty(), other.title_);
                    chatContent_ = visitor.visitString(!chatContent_.isEmpty(), chatContent_,
                        !other.chatContent_.isEmpty(), other.chatContent_);
                    payload_ = visitor.visitByteString(!payload_.isEmpty(), payload_,
                        !other.payload_.isEmpty(), other.payload_);
                    icon_ = visitor.visitString(!icon_.isEmpty(), icon_,
                        !other.icon_.isEmpty(), other.icon_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    }
                    return this;
                }
                // A tag loop over tags 10, 18, 26 and 34; any other tag is skipped.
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
                                // Tag 10 is field 1, a UTF-8 string.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                // Tag 18 is field 2, a UTF-8 string.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    chatContent_ = s;
                                    break;
                                }
                                // Tag 26 is field 3, read as raw bytes with no UTF-8 check.
                                case 26: {

                                    payload_ = input.readBytes();
                                    break;
                                }
                                // Tag 34 is field 4, a UTF-8 string.
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    icon_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partly filled OsPushMsg attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // Also the fall-through target after a normal end of MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates at most one parser, locking on the OsPushMsg class.
                    if (PARSER == null) {    synchronized (com.yy.cim._internals.proto.Im.OsPushMsg.class) {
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
         * The all-default OsPushMsg, frozen while the class loads.
         */
        private static final OsPushMsg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new OsPushMsg();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static OsPushMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<OsPushMsg> PARSER;

        /**
         * Creates the parser on the first call and reuses it after that.
         */
        public static com.google.protobuf.Parser<OsPushMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Named integer codes 0 to 4. UNRECOGNIZED(-1) is the extra constant for numbers outside that
     * set.
     */
    public enum Action
            implements com.google.protobuf.Internal.EnumLite {
        kP2PChat(0),
        kGroupNotify(1),
        kBatchNotify(2),
        kNotifyBlacklistAddedRequest(3),
        kNotifyBlacklistRemovedRequest(4),
        /**
         * Holds -1. forNumber never returns it, and getNumber on it returns -1.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * Compile-time copies of the numbers, usable as switch labels where the enum constants
         * cannot be used.
         */
        public static final int kP2PChat_VALUE = 0;
        public static final int kGroupNotify_VALUE = 1;
        public static final int kBatchNotify_VALUE = 2;
        public static final int kNotifyBlacklistAddedRequest_VALUE = 3;
        public static final int kNotifyBlacklistRemovedRequest_VALUE = 4;

        /**
         * Returns the number given to the constructor, for example 2 for kBatchNotify.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Action valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps each number from 0 to 4 to its constant and every other value, including -1, to
         * null, so callers must handle null. For example, forNumber(3) gives
         * kNotifyBlacklistAddedRequest and forNumber(9) gives null.
         */
        public static Action forNumber(int value) {
            switch (value) {
                case 0: return kP2PChat;
                case 1: return kGroupNotify;
                case 2: return kBatchNotify;
                case 3: return kNotifyBlacklistAddedRequest;
                case 4: return kNotifyBlacklistRemovedRequest;
                default: return null;
            }
        }

        /**
         * Exposes the number-to-constant lookup in the interface form that the runtime expects.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<Action>
                internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * A single shared adapter whose lookup is forNumber, so unknown numbers also map to null
         * here.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                Action> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<Action>() {
                    public Action findValueByNumber(int number) {
                        return Action.forNumber(number);
                    }
                };

        /**
         * The wire number of each constant, fixed when the constant is created.
         */
        private final int value;

        private Action(int value) {
            this.value = value;
        }
    }

    /**
     * Only kSuccess (0) is defined. UNRECOGNIZED(-1) is the extra constant for any other number.
     */
    public enum Code
            implements com.google.protobuf.Internal.EnumLite {
        kSuccess(0),
        UNRECOGNIZED(-1),
        ;

        /**
         * A compile-time constant, usable as a switch label.
         */
        public static final int kSuccess_VALUE = 0;

        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Code valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns kSuccess for 0 and null for any other number; for example, forNumber(1) gives
         * null.
         */
        public static Code forNumber(int value) {
            switch (value) {
                case 0: return kSuccess;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<Code>
                internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * A single shared adapter that delegates to forNumber.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                Code> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<Code>() {
                    public Code findValueByNumber(int number) {
                        return Code.forNumber(number);
                    }
                };

        /**
         * The wire number of each constant: 0 for kSuccess and -1 for UNRECOGNIZED.
         */
        private final int value;

        private Code(int value) {
            this.value = value;
        }
    }

    static {
    }
}
