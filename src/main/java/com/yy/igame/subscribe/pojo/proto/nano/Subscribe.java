/*
 * Defines the protocol buffer messages for following users and listing anchors or rooms. They
 * include requests that carry a uid, a target uid, paging values or a bucket string, replies with
 * result codes, follow flags and text, and container messages that hold arrays of AnchorBrief,
 * LiveAnchor or u records. Each class pairs writeTo with computeSerializedSize, which must test
 * the same fields with the same conditions, and mergeFrom reverses writeTo tag by tag. The only
 * state shared between instances is one lazily built zero-length array per class; message objects
 * are plain mutable holders with public fields and no locking. A caller constructs a message (the
 * constructor already runs clear), assigns fields and serializes; parseFrom creates a fresh
 * instance and merges bytes into it. Unknown fields are skipped rather than kept, so they do not
 * survive a parse followed by a re-serialize.
 */
package com.yy.igame.subscribe.pojo.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Messages of this service in the javanano style of the other protocol classes: clear() sets
 * the defaults, fields at their default are not written, mergeFrom skips unknown tags and
 * appends to repeated fields.
 */
public interface Subscribe {

    /**
     * Flat summary record with nine scalar fields numbered 1 to 9 in declaration order: two int64
     * identifiers, four strings, two int32 counters and a trailing int64 a. It is the element type
     * of the repeated fields in k and q and of fields 1 and 3 in m, which write each instance as a
     * length-delimited record. Its numbering differs from LiveAnchor, so bytes of one type read as
     * the other land in the wrong fields or are skipped.
     */
    public static final class AnchorBrief extends MessageNano {

        /**
         * One zero-length AnchorBrief array for the class, built on first demand; volatile so that
         * a thread which sees it non-null outside the lock also sees the finished array.
         */
        private static volatile AnchorBrief[] _emptyArray;

        /**
         * Returns the shared zero-length array using double-checked locking. The first null test
         * avoids taking the lock once the array exists. The second test, made while holding
         * InternalNano.LAZY_INIT_LOCK, stops two threads that both saw null from publishing two
         * different arrays. Because the array has no slots, handing the same instance to every
         * message cannot let one message's elements show up in another.
         */
        public static AnchorBrief[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorBrief[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, written as an int64 varint under tag 8. A value of 0 is not written, so an
         * explicit 0 and an omitted uid read back the same.
         */
        public long uid;
        /**
         * Field 2, int64, tag 16; 0 is treated as absent like uid.
         */
        public long sid;
        /**
         * The four strings start as the empty string, and writeTo and computeSerializedSize call
         * equals on them, so each must stay non-null; assigning null makes serialization throw
         * NullPointerException. An empty string counts as absent and is not sent.
         */
        public String coverUrl;
        public String avatarUrl;
        public String title;
        public String nickName;
        /**
         * Field 7, int32. A negative count is sign-extended on the wire, so -1 costs a 10-byte
         * varint plus the tag, 11 bytes, while small positive counts take 2.
         */
        public int watcherCount;
        /**
         * Field 8, int32, tag 64; an omitted value reads back as 0.
         */
        public int liveType;
        /**
         * Field 9, int64 under tag 72 (9 × 8 + 0); like the other scalars it is left out when 0.
         */
        public long a;

        /**
         * Runs clear so that no field keeps Java's null default; without it the String fields
         * would be null and writeTo would fail on its first equals call.
         */
        public AnchorBrief() {
            clear();
        }

        /**
         * Puts every field back to its protocol default and returns the same instance, so a
         * message object can be reused before a fresh mergeFrom. mergeFrom alone resets nothing:
         * fields missing from the new bytes would keep their earlier values unless clear runs
         * first.
         */
        public AnchorBrief clear() {
            this.uid = 0L;
            this.sid = 0L;
            this.coverUrl = "";
            this.avatarUrl = "";
            this.title = "";
            this.nickName = "";
            this.watcherCount = 0;
            this.liveType = 0;
            this.a = 0L;
            // A cachedSize of -1 marks the serialized size as not yet known, so the library
            // measures it again instead of reusing a size taken for the old field values.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits each non-default field as tag plus value in field-number order. Every condition
         * and field number here must match computeSerializedSize, because a parent such as k
         * writes this message's size ahead of its bytes and a mismatch would misalign the parent's
         * stream. Example: with only uid = 300 set the output is the three bytes 08 AC 02, the tag
         * for field 1 followed by the two-byte varint of 300.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.sid != 0) {
                output.writeInt64(2, this.sid);
            }
            if (!this.coverUrl.equals("")) {
                output.writeString(3, this.coverUrl);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(4, this.avatarUrl);
            }
            if (!this.title.equals("")) {
                output.writeString(5, this.title);
            }
            if (!this.nickName.equals("")) {
                output.writeString(6, this.nickName);
            }
            if (this.watcherCount != 0) {
                output.writeInt32(7, this.watcherCount);
            }
            if (this.liveType != 0) {
                output.writeInt32(8, this.liveType);
            }
            // a follows the same rule as uid and sid: only a non-zero value reaches the stream.
            if (this.a != 0) {
                output.writeInt64(9, this.a);
            }
            // Hands the stream to the base MessageNano after the declared fields, paired with the
            // super call that seeds the total in computeSerializedSize.
            super.writeTo(output);
        }

        /**
         * Adds up the bytes writeTo would emit, skipping the same default values. Every field
         * number here is below 16, so each tag is one byte. Example: uid = 300 and title = "Hello"
         * give 3 bytes for uid (tag plus two varint bytes) and 7 for title (tag, length byte, five
         * characters), a total of 10.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.sid);
            }
            if (!this.coverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.coverUrl);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.avatarUrl);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.nickName);
            }
            if (this.watcherCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.watcherCount);
            }
            if (this.liveType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.liveType);
            }
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.a);
            }
            return size;
        }

        /**
         * Reads tag after tag until the input is exhausted. A tag is the field number times 8 plus
         * the wire type, so each case value names one field and its encoding. A scalar that
         * appears twice takes the later value, and a field absent from the bytes keeps whatever
         * the instance already held.
         */
        @Override
        public AnchorBrief mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends this message normally.
                    case 0:
                        return this;
                    default:
                        // Any tag without a case below is skipped by parseUnknownField and its
                        // value is not stored, so re-serializing drops it; the call returns false
                        // on an end-group tag, which also ends the message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 8 is field 1 with wire type 0, a varint (1 × 8 + 0).
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.sid = input.readInt64();
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2, length-delimited (3 × 8 + 2); readString
                    // decodes the length that follows and then that many UTF-8 bytes.
                    case 26: {
                        this.coverUrl = input.readString();
                        break;
                    }
                    case 34: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    case 42: {
                        this.title = input.readString();
                        break;
                    }
                    case 50: {
                        this.nickName = input.readString();
                        break;
                    }
                    // Tag 56 is field 7 as a varint; readInt32 keeps the low 32 bits, so a 10-byte
                    // negative value written by writeInt32 comes back unchanged.
                    case 56: {
                        this.watcherCount = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.liveType = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.a = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance and merges the whole byte array into it. Truncated or malformed
         * bytes surface as InvalidProtocolBufferNanoException, and an empty array yields a message
         * with every field at its default.
         */
        public static AnchorBrief parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorBrief(), data);
        }

        /**
         * Reads from a coded stream the caller already holds, stopping at the end of input or at
         * an end-group tag; suited to bytes embedded in a larger buffer.
         */
        public static AnchorBrief parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AnchorBrief().mergeFrom(input);
        }
    }

    /**
     * The queryFollowFlag reply (see QueryFollowFlagResp) under the names the anchor label reads:
     * result is the follow flag (1 followed).
     */
    public static final class FollowFlagResp extends MessageNano {

        private static volatile FollowFlagResp[] _emptyArray;

        public static FollowFlagResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FollowFlagResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 2 under tag 16. QueryFollowFlagResp uses field 2 for flag with the same int32
         * encoding, so when its bytes are parsed here that flag value lands in result.
         */
        public int result;
        /**
         * Field 4, the same number and type as QueryFollowFlagResp.followFlag.
         */
        public int followFlag;
        /**
         * Field 5; must be non-null because writeTo tests it with equals.
         */
        public String message;
        /**
         * Field 6, matching QueryFollowFlagResp.code.
         */
        public int code;

        public FollowFlagResp() {
            clear();
        }

        /**
         * Restores defaults and forgets the cached size; call it before merging a second reply
         * into the same instance, since mergeFrom only overwrites fields present in the new bytes.
         */
        public FollowFlagResp clear() {
            this.result = 0;
            this.followFlag = 0;
            this.message = "";
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 2, 4, 5 and 6 only. The output is also a valid QueryFollowFlagResp
         * encoding: read that way, result becomes flag, the other three keep their names, and
         * reason and result there stay at their defaults.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.result != 0) {
                output.writeInt32(2, this.result);
            }
            if (this.followFlag != 0) {
                output.writeInt32(4, this.followFlag);
            }
            if (!this.message.equals("")) {
                output.writeString(5, this.message);
            }
            if (this.code != 0) {
                output.writeInt32(6, this.code);
            }
            super.writeTo(output);
        }

        /**
         * Mirror of writeTo. Example: result = 1 and followFlag = 1 give tag 16 and value 1, then
         * tag 32 and value 1, so 2 + 2 = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.result);
            }
            if (this.followFlag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.followFlag);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.message);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.code);
            }
            return size;
        }

        /**
         * When fed the bytes of a QueryFollowFlagResp, tags 10 (reason) and 24 (result) have no
         * case here and go through the default branch, so only flag, followFlag, message and code
         * are kept.
         */
        @Override
        public FollowFlagResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 16 is field 2 as a varint (2 × 8 + 0).
                    case 16: {
                        this.result = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.followFlag = input.readInt32();
                        break;
                    }
                    // Tag 42 is field 5, length-delimited (5 × 8 + 2).
                    case 42: {
                        this.message = input.readString();
                        break;
                    }
                    case 48: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete FollowFlagResp or QueryFollowFlagResp payload with the field mapping
         * described for mergeFrom; malformed bytes throw InvalidProtocolBufferNanoException.
         */
        public static FollowFlagResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FollowFlagResp(), data);
        }

        public static FollowFlagResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FollowFlagResp().mergeFrom(input);
        }
    }

    /**
     * Five-field record: two strings at fields 1 and 2, then the int64 values uid, targetUid and
     * followCount at fields 3 to 5. Because the strings come first, the tag values run 10 and 18
     * for the strings and 24, 32 and 40 for the varints.
     */
    public static final class FollowNotice extends MessageNano {

        private static volatile FollowNotice[] _emptyArray;

        public static FollowNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FollowNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; both names must be non-null because writeTo and computeSerializedSize call
         * equals on them.
         */
        public String nickName;
        public String targetNickName;
        public long uid;
        public long targetUid;
        /**
         * Field 5, int64; a count of 0 is not sent and reads back as 0.
         */
        public long followCount;

        public FollowNotice() {
            clear();
        }

        public FollowNotice clear() {
            this.nickName = "";
            this.targetNickName = "";
            this.uid = 0L;
            this.targetUid = 0L;
            this.followCount = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes non-default fields in number order. Example: nickName = "ab" and followCount = 7
         * produce tag 10, length 2 and two bytes, then tag 40 and 7: six bytes in all.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.nickName.equals("")) {
                output.writeString(1, this.nickName);
            }
            if (!this.targetNickName.equals("")) {
                output.writeString(2, this.targetNickName);
            }
            if (this.uid != 0) {
                output.writeInt64(3, this.uid);
            }
            if (this.targetUid != 0) {
                output.writeInt64(4, this.targetUid);
            }
            if (this.followCount != 0) {
                output.writeInt64(5, this.followCount);
            }
            super.writeTo(output);
        }

        /**
         * Must test the same fields as writeTo; the example there sizes as computeStringSize(1,
         * "ab") = 4 plus computeInt64Size(5, 7) = 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nickName);
            }
            if (!this.targetNickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.targetNickName);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.uid);
            }
            if (this.targetUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.targetUid);
            }
            if (this.followCount != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.followCount);
            }
            return size;
        }

        /**
         * Dispatches on tag values 10 and 18 for the names and 24, 32 and 40 for the int64 fields;
         * anything else is skipped.
         */
        @Override
        public FollowNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 18: {
                        this.targetNickName = input.readString();
                        break;
                    }
                    case 24: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.targetUid = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.followCount = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Creates and fills a FollowNotice from a whole byte array; an empty array gives empty
         * names and zero ids.
         */
        public static FollowNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FollowNotice(), data);
        }

        public static FollowNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FollowNotice().mergeFrom(input);
        }
    }

    /**
     * Holds one int32 result at field 1. With result = 0 the encoding is empty, and an empty
     * payload parses back to result = 0, so a receiver cannot tell an unset result from a result
     * of 0.
     */
    public static final class FollowResp extends MessageNano {

        private static volatile FollowResp[] _emptyArray;

        public static FollowResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FollowResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int result;

        public FollowResp() {
            clear();
        }

        public FollowResp clear() {
            this.result = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: result = 1 gives the two bytes 08 01; result = -1 gives 11 bytes, the tag plus
         * a 10-byte sign-extended varint.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            return size;
        }

        /**
         * Reads tag 8 into result and skips every other tag; a repeated tag 8 leaves the last
         * value.
         */
        @Override
        public FollowResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.result = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole FollowResp payload; a zero-length array is valid and gives result = 0.
         */
        public static FollowResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FollowResp(), data);
        }

        public static FollowResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FollowResp().mergeFrom(input);
        }
    }

    /**
     * Three scalar fields: channelId (int64, field 1), type (int32, field 2) and streamerUid
     * (int64, field 3).
     */
    public static final class FollowUnicast extends MessageNano {

        private static volatile FollowUnicast[] _emptyArray;

        public static FollowUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FollowUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; 0 is treated as absent and not written.
         */
        public long channelId;
        public int type;
        public long streamerUid;

        public FollowUnicast() {
            clear();
        }

        public FollowUnicast clear() {
            this.channelId = 0L;
            this.type = 0;
            this.streamerUid = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: channelId = 5, type = 1 and streamerUid = 0 give 08 05 10 01, four bytes, with
         * streamerUid left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.channelId != 0) {
                output.writeInt64(1, this.channelId);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (this.streamerUid != 0) {
                output.writeInt64(3, this.streamerUid);
            }
            super.writeTo(output);
        }

        /**
         * Mirror of writeTo; for the example there it returns 2 + 2 = 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.channelId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.channelId);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (this.streamerUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.streamerUid);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 are fields 1 to 3, all varints.
         */
        @Override
        public FollowUnicast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.channelId = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.streamerUid = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static FollowUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FollowUnicast(), data);
        }

        public static FollowUnicast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FollowUnicast().mergeFrom(input);
        }
    }

    /**
     * Eight-field anchor record that shares several field names with AnchorBrief but numbers them
     * differently: coverUrl is 1 here and 3 there, uid is 6 here and 1 there, and categoryName
     * (field 7) exists only here. Bytes of one type read as the other land in the wrong fields or
     * are skipped; AnchorBrief's title at tag 42, for example, would be read here as nickName. It
     * is the element type of o's repeated field.
     */
    public static final class LiveAnchor extends MessageNano {

        private static volatile LiveAnchor[] _emptyArray;

        public static LiveAnchor[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveAnchor[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; this and the other three strings must be non-null for writeTo.
         */
        public String coverUrl;
        public String title;
        /**
         * Field 3, int32; a negative value costs 10 varint bytes.
         */
        public int watcherCount;
        public long sid;
        public String nickName;
        public long uid;
        /**
         * Field 7, tag 58 (7 × 8 + 2).
         */
        public String categoryName;
        /**
         * Field 8, int32, tag 64.
         */
        public int liveType;

        public LiveAnchor() {
            clear();
        }

        public LiveAnchor clear() {
            this.coverUrl = "";
            this.title = "";
            this.watcherCount = 0;
            this.sid = 0L;
            this.nickName = "";
            this.uid = 0L;
            this.categoryName = "";
            this.liveType = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the eight fields in number order, skipping empty strings and zeros. Example:
         * title = "Hi" alone yields tag 18, length 2 and two bytes, four bytes in total.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.coverUrl.equals("")) {
                output.writeString(1, this.coverUrl);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (this.watcherCount != 0) {
                output.writeInt32(3, this.watcherCount);
            }
            if (this.sid != 0) {
                output.writeInt64(4, this.sid);
            }
            if (!this.nickName.equals("")) {
                output.writeString(5, this.nickName);
            }
            if (this.uid != 0) {
                output.writeInt64(6, this.uid);
            }
            if (!this.categoryName.equals("")) {
                output.writeString(7, this.categoryName);
            }
            if (this.liveType != 0) {
                output.writeInt32(8, this.liveType);
            }
            super.writeTo(output);
        }

        /**
         * Mirror of writeTo; o adds this size, plus a tag byte and a length varint, to its own
         * total for each element.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.coverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.coverUrl);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.watcherCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.watcherCount);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.sid);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.nickName);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.uid);
            }
            if (!this.categoryName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.categoryName);
            }
            if (this.liveType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.liveType);
            }
            return size;
        }

        /**
         * Cases 10, 18, 42 and 58 read strings (fields 1, 2, 5, 7); 24 and 64 read int32 values
         * (fields 3, 8); 32 and 48 read int64 values (fields 4, 6).
         */
        @Override
        public LiveAnchor mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10: {
                        this.coverUrl = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 24: {
                        this.watcherCount = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.sid = input.readInt64();
                        break;
                    }
                    case 42: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 48: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 58: {
                        this.categoryName = input.readString();
                        break;
                    }
                    case 64: {
                        this.liveType = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a standalone LiveAnchor; o builds its elements with the constructor and
         * readMessage instead.
         */
        public static LiveAnchor parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveAnchor(), data);
        }

        public static LiveAnchor parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveAnchor().mergeFrom(input);
        }
    }

    /**
     * Request with two int64 user ids at fields 1 and 2 and an int32 mode at field 3.
     */
    public static final class QueryFollowFlagReq extends MessageNano {

        private static volatile QueryFollowFlagReq[] _emptyArray;

        public static QueryFollowFlagReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFollowFlagReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public long targetUid;
        /**
         * Field 3; mode 0 is not sent, so the receiver sees it as absent.
         */
        public int mode;

        public QueryFollowFlagReq() {
            clear();
        }

        public QueryFollowFlagReq clear() {
            this.uid = 0L;
            this.targetUid = 0L;
            this.mode = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: uid = 1, targetUid = 2 and mode = 0 give 08 01 10 02, four bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.targetUid != 0) {
                output.writeInt64(2, this.targetUid);
            }
            if (this.mode != 0) {
                output.writeInt32(3, this.mode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.targetUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.targetUid);
            }
            if (this.mode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.mode);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 read fields 1 to 3; a uid of 0 on the wire and a missing uid give the
         * same result.
         */
        @Override
        public QueryFollowFlagReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.targetUid = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.mode = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static QueryFollowFlagReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFollowFlagReq(), data);
        }

        public static QueryFollowFlagReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QueryFollowFlagReq().mergeFrom(input);
        }
    }

    /**
     * Reply with six fields numbered 1 to 6. Fields 2, 4, 5 and 6 match FollowFlagResp's result,
     * followFlag, message and code in number and type, so the same bytes parse as either class;
     * fields 1 and 3 exist only here.
     */
    public static final class QueryFollowFlagResp extends MessageNano {

        private static volatile QueryFollowFlagResp[] _emptyArray;

        public static QueryFollowFlagResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFollowFlagResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, tag 10; must be non-null like message.
         */
        public String reason;
        /**
         * Field 2, int32, the slot FollowFlagResp reads as result.
         */
        public int flag;
        /**
         * Field 3, int32; FollowFlagResp has no field 3 and skips it.
         */
        public int result;
        public int followFlag;
        public String message;
        public int code;

        public QueryFollowFlagResp() {
            clear();
        }

        public QueryFollowFlagResp clear() {
            this.reason = "";
            this.flag = 0;
            this.result = 0;
            this.followFlag = 0;
            this.message = "";
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the six fields in number order, omitting defaults. Example: flag = 1 and message
         * = "ok" give tag 16 and 1, then tag 42, length 2 and two bytes: six bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.reason.equals("")) {
                output.writeString(1, this.reason);
            }
            if (this.flag != 0) {
                output.writeInt32(2, this.flag);
            }
            if (this.result != 0) {
                output.writeInt32(3, this.result);
            }
            if (this.followFlag != 0) {
                output.writeInt32(4, this.followFlag);
            }
            if (!this.message.equals("")) {
                output.writeString(5, this.message);
            }
            if (this.code != 0) {
                output.writeInt32(6, this.code);
            }
            super.writeTo(output);
        }

        /**
         * Mirror of writeTo; the example there sizes as 2 + 4 = 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.reason);
            }
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.flag);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.result);
            }
            if (this.followFlag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.followFlag);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.message);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.code);
            }
            return size;
        }

        /**
         * Tags 10 and 42 read strings, and 16, 24, 32 and 48 read int32 values; a duplicate tag
         * leaves the later value.
         */
        @Override
        public QueryFollowFlagResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10: {
                        this.reason = input.readString();
                        break;
                    }
                    case 16: {
                        this.flag = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.result = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.followFlag = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.message = input.readString();
                        break;
                    }
                    case 48: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static QueryFollowFlagResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFollowFlagResp(), data);
        }

        public static QueryFollowFlagResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QueryFollowFlagResp().mergeFrom(input);
        }
    }

    /**
     * Request holding an int64 uid at field 1 and a bucket string at field 2.
     */
    public static final class QueryFollowRoomsReq extends MessageNano {

        private static volatile QueryFollowRoomsReq[] _emptyArray;

        public static QueryFollowRoomsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFollowRoomsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        /**
         * Field 2; must be non-null, and an empty bucket is not sent.
         */
        public String bucket;

        public QueryFollowRoomsReq() {
            clear();
        }

        public QueryFollowRoomsReq clear() {
            this.uid = 0L;
            this.bucket = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Example: uid = 300 and bucket = "a" give 08 AC 02, then tag 18, length 1 and one byte:
         * six bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (!this.bucket.equals("")) {
                output.writeString(2, this.bucket);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.bucket.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.bucket);
            }
            return size;
        }

        /**
         * Tag 8 reads uid as a varint and tag 18 (2 × 8 + 2) reads bucket.
         */
        @Override
        public QueryFollowRoomsReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.bucket = input.readString();
                        break;
                    }
                }
            }
        }

        public static QueryFollowRoomsReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFollowRoomsReq(), data);
        }

        public static QueryFollowRoomsReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QueryFollowRoomsReq().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. Its own encoding is empty, and mergeFrom passes every tag to
     * parseUnknownField, so any bytes sent for it are read past and discarded.
     */
    public static final class QueryFollowRoomsResp extends MessageNano {

        private static volatile QueryFollowRoomsResp[] _emptyArray;

        public static QueryFollowRoomsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFollowRoomsResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public QueryFollowRoomsResp() {
            clear();
        }

        /**
         * Only forgets the cached size, since there are no fields to reset.
         */
        public QueryFollowRoomsResp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Loops until readTag returns 0 or an end-group tag is met; every other tag goes through
         * the default branch and its value is skipped.
         */
        @Override
        public QueryFollowRoomsResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Reads through the bytes and returns an instance with nothing set; truncated or malformed
         * input still throws InvalidProtocolBufferNanoException.
         */
        public static QueryFollowRoomsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFollowRoomsResp(), data);
        }

        public static QueryFollowRoomsResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QueryFollowRoomsResp().mergeFrom(input);
        }
    }

    /**
     * Request carrying only an int64 uid at field 1; uid = 0 encodes to zero bytes.
     */
    public static final class QueryFollowsReq extends MessageNano {

        private static volatile QueryFollowsReq[] _emptyArray;

        public static QueryFollowsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFollowsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;

        public QueryFollowsReq() {
            clear();
        }

        public QueryFollowsReq clear() {
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        /**
         * Reads tag 8 into uid and skips everything else.
         */
        @Override
        public QueryFollowsReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static QueryFollowsReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFollowsReq(), data);
        }

        public static QueryFollowsReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QueryFollowsReq().mergeFrom(input);
        }
    }

    /**
     * Declares no fields, so it writes nothing of its own and mergeFrom consumes and drops
     * whatever fields the bytes hold.
     */
    public static final class QueryFollowsResp extends MessageNano {

        private static volatile QueryFollowsResp[] _emptyArray;

        public static QueryFollowsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFollowsResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public QueryFollowsResp() {
            clear();
        }

        public QueryFollowsResp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every tag except 0 and end-group is skipped through the default branch.
         */
        @Override
        public QueryFollowsResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static QueryFollowsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFollowsResp(), data);
        }

        public static QueryFollowsResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QueryFollowsResp().mergeFrom(input);
        }
    }

    /**
     * Paged request: int64 uid at field 1, int32 pageSize and pageNo at fields 2 and 3, and a
     * bucket string at field 4. QueryRecommendRoomsReq has the same numbers and types, so bytes of
     * either parse into the other unchanged.
     */
    public static final class QueryRecommendReq extends MessageNano {

        private static volatile QueryRecommendReq[] _emptyArray;

        public static QueryRecommendReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryRecommendReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        /**
         * Field 2; 0 is not sent and reads back as 0.
         */
        public int pageSize;
        /**
         * Field 3; a pageNo of 0 cannot be told apart on the wire from an omitted one.
         */
        public int pageNo;
        /**
         * Field 4; must be non-null for writeTo.
         */
        public String bucket;

        public QueryRecommendReq() {
            clear();
        }

        public QueryRecommendReq clear() {
            this.uid = 0L;
            this.pageSize = 0;
            this.pageNo = 0;
            this.bucket = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Example: uid = 1, pageSize = 20 and pageNo = 2 give 08 01, tag 16 and 20, tag 24 and 2:
         * six bytes, with the empty bucket omitted.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.pageSize != 0) {
                output.writeInt32(2, this.pageSize);
            }
            if (this.pageNo != 0) {
                output.writeInt32(3, this.pageNo);
            }
            if (!this.bucket.equals("")) {
                output.writeString(4, this.bucket);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.pageSize);
            }
            if (this.pageNo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.pageNo);
            }
            if (!this.bucket.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.bucket);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24 and 34 read fields 1 to 4; 34 is 4 × 8 + 2, the length-delimited bucket.
         */
        @Override
        public QueryRecommendReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.pageSize = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.pageNo = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.bucket = input.readString();
                        break;
                    }
                }
            }
        }

        public static QueryRecommendReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryRecommendReq(), data);
        }

        public static QueryRecommendReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QueryRecommendReq().mergeFrom(input);
        }
    }

    /**
     * Declares no fields; its own fields add no bytes and parsing skips every field it meets.
     */
    public static final class QueryRecommendResp extends MessageNano {

        private static volatile QueryRecommendResp[] _emptyArray;

        public static QueryRecommendResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryRecommendResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public QueryRecommendResp() {
            clear();
        }

        public QueryRecommendResp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public QueryRecommendResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static QueryRecommendResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryRecommendResp(), data);
        }

        public static QueryRecommendResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QueryRecommendResp().mergeFrom(input);
        }
    }

    /**
     * Same four fields, numbers and types as QueryRecommendReq.
     */
    public static final class QueryRecommendRoomsReq extends MessageNano {

        private static volatile QueryRecommendRoomsReq[] _emptyArray;

        public static QueryRecommendRoomsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryRecommendRoomsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public int pageSize;
        public int pageNo;
        public String bucket;

        public QueryRecommendRoomsReq() {
            clear();
        }

        public QueryRecommendRoomsReq clear() {
            this.uid = 0L;
            this.pageSize = 0;
            this.pageNo = 0;
            this.bucket = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 4 in order, omitting zeros and an empty bucket; a QueryRecommendReq
         * with equal values produces the same bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.pageSize != 0) {
                output.writeInt32(2, this.pageSize);
            }
            if (this.pageNo != 0) {
                output.writeInt32(3, this.pageNo);
            }
            if (!this.bucket.equals("")) {
                output.writeString(4, this.bucket);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.pageSize);
            }
            if (this.pageNo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.pageNo);
            }
            if (!this.bucket.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.bucket);
            }
            return size;
        }

        /**
         * The cases match QueryRecommendReq.mergeFrom tag for tag.
         */
        @Override
        public QueryRecommendRoomsReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.pageSize = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.pageNo = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.bucket = input.readString();
                        break;
                    }
                }
            }
        }

        public static QueryRecommendRoomsReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryRecommendRoomsReq(), data);
        }

        public static QueryRecommendRoomsReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QueryRecommendRoomsReq().mergeFrom(input);
        }
    }

    /**
     * No declared fields; writing adds no bytes of its own and reading skips each field.
     */
    public static final class QueryRecommendRoomsResp extends MessageNano {

        private static volatile QueryRecommendRoomsResp[] _emptyArray;

        public static QueryRecommendRoomsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryRecommendRoomsResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public QueryRecommendRoomsResp() {
            clear();
        }

        public QueryRecommendRoomsResp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public QueryRecommendRoomsResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static QueryRecommendRoomsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryRecommendRoomsResp(), data);
        }

        public static QueryRecommendRoomsResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QueryRecommendRoomsResp().mergeFrom(input);
        }
    }

    /**
     * No declared fields; parseFrom reads through any payload and returns an instance with nothing
     * set.
     */
    public static final class UserFollowResp extends MessageNano {

        private static volatile UserFollowResp[] _emptyArray;

        public static UserFollowResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserFollowResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public UserFollowResp() {
            clear();
        }

        public UserFollowResp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public UserFollowResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UserFollowResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserFollowResp(), data);
        }

        public static UserFollowResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserFollowResp().mergeFrom(input);
        }
    }

    /**
     * Request with two int64 user ids, int32 scenes and opType, an int64 channelId and a boolean
     * cancelSure at fields 1 to 6. Like the scalars, cancelSure is written only when true, so
     * false and absent read back the same.
     */
    public static final class UserOpeFollowReq extends MessageNano {

        private static volatile UserOpeFollowReq[] _emptyArray;

        public static UserOpeFollowReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserOpeFollowReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public long targetUid;
        /**
         * scenes and opType, fields 3 and 4, are int32; negative values would take 10 varint bytes
         * each.
         */
        public int scenes;
        public int opType;
        /**
         * Field 5, int64, tag 40.
         */
        public long channelId;
        /**
         * Field 6, tag 48 (6 × 8 + 0).
         */
        public boolean cancelSure;

        public UserOpeFollowReq() {
            clear();
        }

        public UserOpeFollowReq clear() {
            this.uid = 0L;
            this.targetUid = 0L;
            this.scenes = 0;
            this.opType = 0;
            this.channelId = 0L;
            this.cancelSure = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: uid = 1, targetUid = 2, opType = 1 and cancelSure = true give 08 01, 10 02, 20
         * 01, 30 01: eight bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.targetUid != 0) {
                output.writeInt64(2, this.targetUid);
            }
            if (this.scenes != 0) {
                output.writeInt32(3, this.scenes);
            }
            if (this.opType != 0) {
                output.writeInt32(4, this.opType);
            }
            if (this.channelId != 0) {
                output.writeInt64(5, this.channelId);
            }
            // A bool is tested by its value rather than compared with 0; true is written as the
            // varint 1.
            if (this.cancelSure) {
                output.writeBool(6, this.cancelSure);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.targetUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.targetUid);
            }
            if (this.scenes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.scenes);
            }
            if (this.opType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.opType);
            }
            if (this.channelId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.channelId);
            }
            // For field 6 computeBoolSize counts one tag byte and one value byte, 2 in total.
            if (this.cancelSure) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.cancelSure);
            }
            return size;
        }

        /**
         * Tags 8 to 48 in steps of 8 map to fields 1 to 6, all varints; anything else is skipped.
         */
        @Override
        public UserOpeFollowReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.targetUid = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.scenes = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.opType = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.channelId = input.readInt64();
                        break;
                    }
                    // readBool returns true for any non-zero varint, so a sender writing 2 still
                    // sets cancelSure.
                    case 48: {
                        this.cancelSure = input.readBool();
                        break;
                    }
                }
            }
        }

        public static UserOpeFollowReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserOpeFollowReq(), data);
        }

        public static UserOpeFollowReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserOpeFollowReq().mergeFrom(input);
        }
    }

    /**
     * Reply with result at field 1, code at field 2 and message at field 3. These numbers differ
     * from FollowFlagResp, where message is 5 and code is 6, so the two are not interchangeable on
     * the wire.
     */
    public static final class UserOpeFollowResp extends MessageNano {

        private static volatile UserOpeFollowResp[] _emptyArray;

        public static UserOpeFollowResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserOpeFollowResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int result;
        public int code;
        /**
         * Field 3; must be non-null for writeTo.
         */
        public String message;

        public UserOpeFollowResp() {
            clear();
        }

        public UserOpeFollowResp clear() {
            this.result = 0;
            this.code = 0;
            this.message = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Example: result = 1 and message = "ok" give 08 01, then tag 26, length 2 and two bytes:
         * six bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (this.code != 0) {
                output.writeInt32(2, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(3, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.message);
            }
            return size;
        }

        /**
         * Tag 8 reads result, 16 reads code and 26 reads message; others are skipped.
         */
        @Override
        public UserOpeFollowResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.result = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.code = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.message = input.readString();
                        break;
                    }
                }
            }
        }

        public static UserOpeFollowResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserOpeFollowResp(), data);
        }

        public static UserOpeFollowResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserOpeFollowResp().mergeFrom(input);
        }
    }

    /**
     * Container with three repeated AnchorBrief fields c, d and e at numbers 1, 2 and 3 and an
     * int32 a at number 4. Each element travels as its own length-delimited record, so the wire
     * holds no array length; the arrays are rebuilt by counting consecutive records.
     */
    public static final class k extends MessageNano {

        private static volatile k[] _emptyArray;

        public static k[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new k[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, tag 10. Reading replaces this reference with a newly allocated array rather
         * than writing into the current one.
         */
        public AnchorBrief[] c;
        /**
         * Field 2, tag 18.
         */
        public AnchorBrief[] d;
        /**
         * Field 3, tag 26.
         */
        public AnchorBrief[] e;
        /**
         * Field 4, int32, tag 32; 0 is not sent.
         */
        public int a;

        public k() {
            clear();
        }

        /**
         * Points all three arrays at the one shared zero-length AnchorBrief array. That sharing is
         * harmless because every repeated case in mergeFrom allocates a new array before adding
         * elements.
         */
        public k clear() {
            this.c = AnchorBrief.emptyArray();
            this.d = AnchorBrief.emptyArray();
            this.e = AnchorBrief.emptyArray();
            this.a = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes every non-null element of c, then d, then e, each as its own record tagged with
         * its field number, then a. Example: c holding one AnchorBrief with uid = 300, plus a = 5,
         * gives 0A 03 08 AC 02 then 20 05, seven bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A null array is treated like an empty one, so a caller may set the field to null
            // without breaking serialization.
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    AnchorBrief element = this.c[i];
                    // Null slots are skipped, so an array such as [x, null, y] is sent as two
                    // records and reads back with length 2; positions are not preserved.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.d != null && this.d.length > 0) {
                for (int i = 0; i < this.d.length; i++) {
                    AnchorBrief element = this.d[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.e != null && this.e.length > 0) {
                for (int i = 0; i < this.e.length; i++) {
                    AnchorBrief element = this.e[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.a != 0) {
                output.writeInt32(4, this.a);
            }
            super.writeTo(output);
        }

        /**
         * Must skip the same null arrays and null elements as writeTo, since a buffer sized from
         * this result has to hold exactly what writeTo emits.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    AnchorBrief element = this.c[i];
                    if (element != null) {
                        // computeMessageSize counts the tag, the varint length and the element's
                        // own size: an element of 3 bytes costs 1 + 1 + 3 = 5.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.d != null && this.d.length > 0) {
                for (int i = 0; i < this.d.length; i++) {
                    AnchorBrief element = this.d[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.e != null && this.e.length > 0) {
                for (int i = 0; i < this.e.length; i++) {
                    AnchorBrief element = this.e[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.a);
            }
            return size;
        }

        /**
         * Each repeated case appends the run of records it finds to the existing array, so merging
         * twice, or a field split into separate runs, yields the concatenation.
         */
        @Override
        public k mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10: {
                        // Counts how many records with tag 10 follow in a row, the current one
                        // included, then rewinds to just after the current tag; the count is at
                        // least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing elements are kept; a null field counts as zero of them.
                        int i = this.c == null ? 0 : this.c.length;
                        // Worked example: c already holds 2 elements and 3 records follow, so
                        // arrayLength = 3, i = 2 and the new array has 5 slots with the first 2
                        // copied in.
                        AnchorBrief[] newArray = new AnchorBrief[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        // In the example i runs 2 and 3 here: each pass reads one element, then
                        // readTag consumes the next record's tag, already known to be 10.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AnchorBrief();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last slot, index 4 in the example, is read without a following
                        // readTag so the outer loop reads whatever tag comes next.
                        newArray[i] = new AnchorBrief();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every element has been read, so if
                        // readMessage throws, c still holds its previous array.
                        this.c = newArray;
                        break;
                    }
                    case 18: {
                        // Same append procedure as tag 10, for field 2 into d.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.d == null ? 0 : this.d.length;
                        AnchorBrief[] newArray = new AnchorBrief[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.d, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AnchorBrief();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AnchorBrief();
                        input.readMessage(newArray[i]);
                        this.d = newArray;
                        break;
                    }
                    case 26: {
                        // Same append procedure, for field 3 into e.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.e == null ? 0 : this.e.length;
                        AnchorBrief[] newArray = new AnchorBrief[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.e, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AnchorBrief();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AnchorBrief();
                        input.readMessage(newArray[i]);
                        this.e = newArray;
                        break;
                    }
                    case 32: {
                        // Tag 32 is field 4 as a varint.
                        this.a = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole k payload; each nested AnchorBrief is filled through its own mergeFrom.
         */
        public static k parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new k(), data);
        }

        public static k parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new k().mergeFrom(input);
        }
    }

    /**
     * Container laid out like k for fields 1, 3 and 4 (AnchorBrief arrays c and e_3, int32 a) but
     * with u elements at field 2. Bytes of a k whose d is empty therefore parse as an m, and the
     * other way round, while field 2 records would be decoded with the other element type.
     */
    public static final class m extends MessageNano {

        private static volatile m[] _emptyArray;

        public static m[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new m[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnchorBrief[] c;
        /**
         * Field 2, tag 18, holding u records.
         */
        public u[] d;
        /**
         * Field 3, tag 26, holding AnchorBrief records.
         */
        public AnchorBrief[] e_3;
        public int a;

        public m() {
            clear();
        }

        /**
         * d takes u's shared empty array and the other two take AnchorBrief's.
         */
        public m clear() {
            this.c = AnchorBrief.emptyArray();
            this.d = u.emptyArray();
            this.e_3 = AnchorBrief.emptyArray();
            this.a = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes c, d and e_3 element by element, skipping null arrays and null slots, then a.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    AnchorBrief element = this.c[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Each u element is written with tag 18 and a length prefix, just like the AnchorBrief
            // records of fields 1 and 3.
            if (this.d != null && this.d.length > 0) {
                for (int i = 0; i < this.d.length; i++) {
                    u element = this.d[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.e_3 != null && this.e_3.length > 0) {
                for (int i = 0; i < this.e_3.length; i++) {
                    AnchorBrief element = this.e_3[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.a != 0) {
                output.writeInt32(4, this.a);
            }
            super.writeTo(output);
        }

        /**
         * Mirror of writeTo; a u holding only c = "x" is 3 bytes, so its record costs 1 + 1 + 3 =
         * 5.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    AnchorBrief element = this.c[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.d != null && this.d.length > 0) {
                for (int i = 0; i < this.d.length; i++) {
                    u element = this.d[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.e_3 != null && this.e_3.length > 0) {
                for (int i = 0; i < this.e_3.length; i++) {
                    AnchorBrief element = this.e_3[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.a);
            }
            return size;
        }

        /**
         * Same append logic as k.mergeFrom, with u objects built for tag 18.
         */
        @Override
        public m mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.c == null ? 0 : this.c.length;
                        AnchorBrief[] newArray = new AnchorBrief[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AnchorBrief();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AnchorBrief();
                        input.readMessage(newArray[i]);
                        this.c = newArray;
                        break;
                    }
                    case 18: {
                        // Counts consecutive tag-18 records and rewinds, as for the AnchorBrief
                        // fields.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.d == null ? 0 : this.d.length;
                        u[] newArray = new u[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.d, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Each slot gets a fresh u before readMessage fills it, so elements
                            // never share an instance.
                            newArray[i] = new u();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new u();
                        input.readMessage(newArray[i]);
                        this.d = newArray;
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.e_3 == null ? 0 : this.e_3.length;
                        AnchorBrief[] newArray = new AnchorBrief[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.e_3, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AnchorBrief();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AnchorBrief();
                        input.readMessage(newArray[i]);
                        // Replaced only after the run is fully read, leaving the old array in
                        // place if reading fails.
                        this.e_3 = newArray;
                        break;
                    }
                    case 32: {
                        this.a = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole m payload into a fresh instance.
         */
        public static m parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new m(), data);
        }

        public static m parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new m().mergeFrom(input);
        }
    }

    /**
     * Container holding an int32 a at field 1 followed by repeated LiveAnchor records at field 2.
     * Unlike k and m, the scalar comes first in both the field numbering and the write order.
     */
    public static final class o extends MessageNano {

        private static volatile o[] _emptyArray;

        public static o[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new o[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int a;
        /**
         * Field 2, tag 18; starts as LiveAnchor's shared empty array.
         */
        public LiveAnchor[] c;

        public o() {
            clear();
        }

        public o clear() {
            this.a = 0;
            this.c = LiveAnchor.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Example: a = 1 and c holding one LiveAnchor with title = "Hi" give 08 01, then 12 04 and
         * the four-byte element 12 02 48 69: eight bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            // Null arrays and null elements are skipped, so the count read back can be smaller
            // than c.length.
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    LiveAnchor element = this.c[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    LiveAnchor element = this.c[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tag 8 reads a; tag 18 appends a run of LiveAnchor records to c.
         */
        @Override
        public o mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.a = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Counts the run of consecutive tag-18 records; i then starts at the
                        // current length so earlier elements are kept.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.c == null ? 0 : this.c.length;
                        LiveAnchor[] newArray = new LiveAnchor[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LiveAnchor();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new LiveAnchor();
                        input.readMessage(newArray[i]);
                        // Swapped in only after all records of the run are read.
                        this.c = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole o payload into a fresh instance.
         */
        public static o parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new o(), data);
        }

        public static o parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new o().mergeFrom(input);
        }
    }

    /**
     * Same shape as o, an int32 a at field 1 and a repeated field at 2, but the elements are
     * AnchorBrief. An o and a q with the same a and empty arrays encode to identical bytes.
     */
    public static final class q extends MessageNano {

        private static volatile q[] _emptyArray;

        public static q[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new q[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int a;
        /**
         * Field 2, tag 18, holding AnchorBrief records.
         */
        public AnchorBrief[] c;

        public q() {
            clear();
        }

        public q clear() {
            this.a = 0;
            this.c = AnchorBrief.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes a, then each non-null element of c as a length-delimited record.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    AnchorBrief element = this.c[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    AnchorBrief element = this.c[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tag 8 reads a; tag 18 appends a run of AnchorBrief records to c, as in k.
         */
        @Override
        public q mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.a = input.readInt32();
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // A null c counts as empty, so merging into a field set to null still
                        // works.
                        int i = this.c == null ? 0 : this.c.length;
                        AnchorBrief[] newArray = new AnchorBrief[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AnchorBrief();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AnchorBrief();
                        input.readMessage(newArray[i]);
                        this.c = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole q payload into a fresh instance.
         */
        public static q parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new q(), data);
        }

        public static q parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new q().mergeFrom(input);
        }
    }

    /**
     * Record with two strings and three numbers whose one-letter names do not follow their field
     * numbers: c is field 1, b is 2, a is 3, d is 4 and e is 5.
     */
    public static final class u extends MessageNano {

        private static volatile u[] _emptyArray;

        public static u[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new u[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, tag 10; must be non-null, like b.
         */
        public String c;
        public String b;
        /**
         * Field 3, int64, tag 24.
         */
        public long a;
        /**
         * Field 4, int64, tag 32.
         */
        public long d;
        /**
         * Field 5, int32, tag 40.
         */
        public int e;

        public u() {
            clear();
        }

        public u clear() {
            this.c = "";
            this.b = "";
            this.a = 0L;
            this.d = 0L;
            this.e = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes in field-number order, which here is the declaration order c, b, a, d, e.
         * Example: c = "x" and e = 2 give 0A 01 78, then 28 02: five bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.c.equals("")) {
                output.writeString(1, this.c);
            }
            if (!this.b.equals("")) {
                output.writeString(2, this.b);
            }
            if (this.a != 0) {
                output.writeInt64(3, this.a);
            }
            if (this.d != 0) {
                output.writeInt64(4, this.d);
            }
            if (this.e != 0) {
                output.writeInt32(5, this.e);
            }
            super.writeTo(output);
        }

        /**
         * Mirror of writeTo; m adds this size, plus a tag byte and a length varint, to its own
         * total for each element.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.c.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.c);
            }
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
            }
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.a);
            }
            if (this.d != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.d);
            }
            if (this.e != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.e);
            }
            return size;
        }

        /**
         * Tags 10 and 18 read the strings c and b, 24 and 32 the int64 values a and d, and 40 the
         * int32 e.
         */
        @Override
        public u mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10: {
                        this.c = input.readString();
                        break;
                    }
                    case 18: {
                        this.b = input.readString();
                        break;
                    }
                    case 24: {
                        this.a = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.d = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.e = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole u payload into a fresh instance.
         */
        public static u parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new u(), data);
        }

        public static u parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new u().mergeFrom(input);
        }
    }
}
