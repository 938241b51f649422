/*
 * Defines the protocol buffer messages of this package as MessageNano subclasses whose public
 * fields callers read and set directly. A sender fills the fields, the library sizes the message
 * through computeSerializedSize and then calls writeTo. A receiver calls a static parseFrom, which
 * builds a fresh instance (its constructor runs clear()) and then runs mergeFrom until the input
 * ends. Some messages hold another message type from this interface as a field that stays null
 * until a caller sets it or its tag is read. The only state shared between instances is each
 * class's lazily built empty array, guarded by the library-wide lazy-init lock.
 */
package com.yy.igame.mission.pojo.proto.nano;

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
public interface IgameMission {

    /**
     * Carries one signed 64-bit value as field 1. A zero value puts no bytes on the wire, so an
     * all-default instance serializes to an empty array and parses back to rank 0.
     */
    public static final class AnchorCloseShipInfo extends MessageNano {

        /**
         * Volatile so that a thread which sees a non-null value at the unlocked check also sees a
         * fully built array; the double-checked locking in emptyArray depends on this.
         */
        private static volatile AnchorCloseShipInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, built on the first call. The outer null check
         * avoids taking the lock once the array exists; the inner check stops two threads that
         * both saw null from each building and publishing their own. Sharing one instance is
         * harmless because a zero-length array has no slots anyone could change.
         */
        public static AnchorCloseShipInfo[] emptyArray() {
            if (_emptyArray == null) {
                // The lock is the single object in InternalNano, so every message class here
                // contends on the same monitor, but only until its own array has been built.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorCloseShipInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, varint int64. Zero is both the default and the value that is left out, so a
         * reader cannot tell a sent 0 from an omitted field.
         */
        public long rank;

        public AnchorCloseShipInfo() {
            // Running clear() here puts a new instance in the same state as one that was cleared
            // for reuse, including the unknown cached size.
            clear();
        }

        /**
         * Resets the field and returns this, so one instance can be reused as msg.clear() followed
         * by mergeFrom without values left over from the previous message.
         */
        public AnchorCloseShipInfo clear() {
            this.rank = 0L;
            // -1 marks the cached size as unknown; the library's getCachedSize then recomputes it
            // through computeSerializedSize instead of returning a size taken before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The skip condition must match the one in computeSerializedSize; if one side skipped
            // a zero and the other did not, a length prefix written for this message inside
            // another message would be wrong.
            if (this.rank != 0) {
                output.writeInt64(1, this.rank);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size and adds the tag byte plus the varint for a non-zero rank:
            // rank 1 adds 1 + 1 = 2 bytes, rank 300 adds 1 + 2 = 3 because 300 is at least 128 and
            // needs two varint bytes, and any negative rank adds 1 + 10 = 11.
            int size = super.computeSerializedSize();
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.rank);
            }
            return size;
        }

        @Override
        public AnchorCloseShipInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Loops until the input runs out: readTag returns 0 at the end, which is the normal
            // exit.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // parseUnknownField skips over a field this class does not know and
                        // returns false only for an end-group tag, which ends this message.
                        // Skipped fields are dropped, not kept for writing back out.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 8 is field 1 with wire type 0 (1 << 3 | 0). If field 1 arrives with
                    // another wire type its tag differs, so it goes to the default branch and is
                    // skipped instead of being misread.
                    case 8: {
                        // A repeated occurrence overwrites the earlier value, so the last one in
                        // the input wins.
                        this.rank = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Merges the whole array into a fresh instance; the library then checks that parsing
         * stopped at the true end of the data, so a stray end-group tag at the top level raises
         * InvalidProtocolBufferNanoException.
         */
        public static AnchorCloseShipInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorCloseShipInfo(), data);
        }

        /**
         * Reads from a stream the caller owns and, unlike the byte-array form, does not check how
         * parsing ended; checking the last tag is left to the caller.
         */
        public static AnchorCloseShipInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AnchorCloseShipInfo().mergeFrom(input);
        }
    }

    /**
     * Three varint fields: field 1 as int64, fields 2 and 3 as int32. Each is written only when
     * non-zero, so a message with only lastRank = 5 serializes to two bytes, tag 16 and then 5.
     */
    public static final class AnchorRankChangeInfoUnicast extends MessageNano {

        private static volatile AnchorRankChangeInfoUnicast[] _emptyArray;

        public static AnchorRankChangeInfoUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorRankChangeInfoUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64; holds the full signed 64-bit range.
         */
        public long currentRank;
        /**
         * Field 2, int32. A negative value is written sign-extended to a 10-byte varint, like an
         * int64, so -1 costs 11 bytes with its tag.
         */
        public int lastRank;
        /**
         * Field 3, int32; the code gives no meaning to particular values and accepts any int.
         */
        public int rankChangeType;

        public AnchorRankChangeInfoUnicast() {
            clear();
        }

        /**
         * Returns all three fields to 0, the values writeTo leaves out.
         */
        public AnchorRankChangeInfoUnicast clear() {
            this.currentRank = 0L;
            this.lastRank = 0;
            this.rankChangeType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in ascending number order. Readers accept any order, but a fixed
            // order makes equal messages produce identical bytes.
            if (this.currentRank != 0) {
                output.writeInt64(1, this.currentRank);
            }
            if (this.lastRank != 0) {
                output.writeInt32(2, this.lastRank);
            }
            if (this.rankChangeType != 0) {
                output.writeInt32(3, this.rankChangeType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: currentRank 1, lastRank 2 and rankChangeType 0 give 2 + 2 + 0 = 4 bytes.
            int size = super.computeSerializedSize();
            if (this.currentRank != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.currentRank);
            }
            if (this.lastRank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.lastRank);
            }
            if (this.rankChangeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.rankChangeType);
            }
            return size;
        }

        @Override
        public AnchorRankChangeInfoUnicast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type, each tag
                    // being field << 3.
                    case 8: {
                        this.currentRank = input.readInt64();
                        break;
                    }
                    case 16: {
                        // readInt32 reads a varint and keeps its low 32 bits, so a sign-extended
                        // 10-byte negative comes back as the same int that was written.
                        this.lastRank = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.rankChangeType = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array; a malformed varint or truncated field surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static AnchorRankChangeInfoUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorRankChangeInfoUnicast(), data);
        }

        public static AnchorRankChangeInfoUnicast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AnchorRankChangeInfoUnicast().mergeFrom(input);
        }
    }

    /**
     * Nests a CloseShip as field 1 and a signed 64-bit value as field 2. Whether the nested
     * message is present is shown by a non-null reference, not by its content.
     */
    public static final class AudienceCloseShipInfo extends MessageNano {

        private static volatile AudienceCloseShipInfo[] _emptyArray;

        public static AudienceCloseShipInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AudienceCloseShipInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * null means absent. An empty but non-null CloseShip is still written, as tag 10 followed
         * by a zero length, which is 2 bytes.
         */
        public CloseShip closeShip;
        public long level;

        public AudienceCloseShipInfo() {
            clear();
        }

        public AudienceCloseShipInfo clear() {
            // Drops the reference rather than clearing the nested object, so a CloseShip the
            // caller still holds keeps its values.
            this.closeShip = null;
            this.level = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // writeMessage takes the nested length prefix from the nested message's cached size,
            // so that size must be current; serializing through the library's toByteArray sizes
            // the whole tree first, which keeps prefix and body in step.
            if (this.closeShip != null) {
                output.writeMessage(1, this.closeShip);
            }
            if (this.level != 0) {
                output.writeInt64(2, this.level);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.closeShip != null) {
                // computeMessageSize counts tag, length varint and nested body: with
                // closeShip.loveValue = 5 the body is 2 bytes, so this field adds 1 + 1 + 2 = 4
                // bytes.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.closeShip);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.level);
            }
            return size;
        }

        @Override
        public AudienceCloseShipInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 with wire type 2, length-delimited.
                    case 10: {
                        // Reusing an existing instance makes a second field-1 occurrence merge
                        // into the first instead of replacing it, as protobuf does for embedded
                        // messages; a closeShip the caller set before mergeFrom is merged into as
                        // well.
                        if (this.closeShip == null) {
                            this.closeShip = new CloseShip();
                        }
                        // readMessage limits reading to the declared length, so the nested loop
                        // ends at the end of that block and this loop resumes with the next outer
                        // tag.
                        input.readMessage(this.closeShip);
                        break;
                    }
                    // Tag 16 is field 2 as a varint.
                    case 16: {
                        this.level = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static AudienceCloseShipInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AudienceCloseShipInfo(), data);
        }

        public static AudienceCloseShipInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AudienceCloseShipInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a single int64 as field 1; when uid is 0 nothing is written and the request body is
     * empty.
     */
    public static final class AwardEmojiAuthReq extends MessageNano {

        private static volatile AwardEmojiAuthReq[] _emptyArray;

        public static AwardEmojiAuthReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AwardEmojiAuthReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, varint int64. A uid of 123 fits in one varint byte, so the whole message is 2
         * bytes, tag 8 and then 123.
         */
        public long uid;

        public AwardEmojiAuthReq() {
            clear();
        }

        /**
         * Resets uid to 0, which writeTo treats as absent.
         */
        public AwardEmojiAuthReq clear() {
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

        @Override
        public AwardEmojiAuthReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Any int64 is accepted, negatives included; no range check is made.
                        this.uid = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete array; an empty array is valid and yields uid 0.
         */
        public static AwardEmojiAuthReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AwardEmojiAuthReq(), data);
        }

        public static AwardEmojiAuthReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AwardEmojiAuthReq().mergeFrom(input);
        }
    }

    /**
     * Holds one int32 as field 1. A receiver that gets an empty body reads code as 0, the same as
     * if 0 had been sent.
     */
    public static final class AwardEmojiAuthResp extends MessageNano {

        private static volatile AwardEmojiAuthResp[] _emptyArray;

        public static AwardEmojiAuthResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AwardEmojiAuthResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int32; the code attaches no meaning to particular values.
         */
        public int code;

        public AwardEmojiAuthResp() {
            clear();
        }

        public AwardEmojiAuthResp clear() {
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A negative code is written as a sign-extended 10-byte varint, so it takes 11 bytes
            // with the tag.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: code 1 adds 2 bytes; code 200 adds 3, because 200 is at least 128 and needs
            // two varint bytes.
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            return size;
        }

        @Override
        public AwardEmojiAuthResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Tag 8 is field 1 as a varint; a later occurrence replaces an earlier
                        // one.
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static AwardEmojiAuthResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AwardEmojiAuthResp(), data);
        }

        public static AwardEmojiAuthResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AwardEmojiAuthResp().mergeFrom(input);
        }
    }

    /**
     * Declares no fields: writeTo and computeSerializedSize add nothing of their own, and
     * mergeFrom skips whatever fields it meets, so any well-formed input parses to an instance
     * that holds nothing.
     */
    public static final class AwardRetainActiveResp extends MessageNano {

        private static volatile AwardRetainActiveResp[] _emptyArray;

        public static AwardRetainActiveResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AwardRetainActiveResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public AwardRetainActiveResp() {
            clear();
        }

        /**
         * With no fields to reset, clear only marks the cached size unknown.
         */
        public AwardRetainActiveResp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Returns the base size unchanged, so a serialized instance has length 0.
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public AwardRetainActiveResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Each tag goes to the default branch, so a body carrying fields this class does not
            // declare still parses when well formed, with those fields discarded.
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
         * An empty array parses to a valid instance.
         */
        public static AwardRetainActiveResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AwardRetainActiveResp(), data);
        }

        public static AwardRetainActiveResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AwardRetainActiveResp().mergeFrom(input);
        }
    }

    /**
     * Two booleans, two int32 values and a string in fields 1 to 5. It is nested as field 3 of
     * GetFreeGiftResp and as field 2 of p.
     */
    public static final class FreeGiftInfo extends MessageNano {

        private static volatile FreeGiftInfo[] _emptyArray;

        public static FreeGiftInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FreeGiftInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. false is the default and is not written, so only true values reach the wire.
         */
        public boolean allReceived;
        public boolean canReceive;
        /**
         * Field 3, int32; no unit or range is enforced here.
         */
        public int leftSeconds;
        /**
         * Field 4, int32.
         */
        public int activeId;
        /**
         * Field 5. It must not be null: writeTo and computeSerializedSize call equals on it, so a
         * null value makes serialization throw NullPointerException.
         */
        public String level;

        public FreeGiftInfo() {
            clear();
        }

        public FreeGiftInfo clear() {
            this.allReceived = false;
            this.canReceive = false;
            this.leftSeconds = 0;
            this.activeId = 0;
            // The empty string, not null, is the default, which lets the equals checks below run
            // on a fresh instance.
            this.level = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A true bool takes 2 bytes, the tag and a single varint byte holding 1.
            if (this.allReceived) {
                output.writeBool(1, this.allReceived);
            }
            if (this.canReceive) {
                output.writeBool(2, this.canReceive);
            }
            if (this.leftSeconds != 0) {
                output.writeInt32(3, this.leftSeconds);
            }
            if (this.activeId != 0) {
                output.writeInt32(4, this.activeId);
            }
            // An empty string is skipped just like a zero number, so a reader cannot tell an empty
            // level from a missing one.
            if (!this.level.equals("")) {
                output.writeString(5, this.level);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: allReceived true, leftSeconds 60 and level "ab" give 2 + 2 + 4 = 8 bytes,
            // the string costing its tag, a length byte and two UTF-8 bytes.
            int size = super.computeSerializedSize();
            if (this.allReceived) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.allReceived);
            }
            if (this.canReceive) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.canReceive);
            }
            if (this.leftSeconds != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.leftSeconds);
            }
            if (this.activeId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.activeId);
            }
            if (!this.level.equals("")) {
                // computeStringSize measures the UTF-8 encoding, not the char count, so a
                // non-ASCII level takes more bytes than its length().
                size += CodedOutputByteBufferNano.computeStringSize(5, this.level);
            }
            return size;
        }

        @Override
        public FreeGiftInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8 and 16 are the two booleans; readBool treats any non-zero varint as
                    // true.
                    case 8: {
                        this.allReceived = input.readBool();
                        break;
                    }
                    case 16: {
                        this.canReceive = input.readBool();
                        break;
                    }
                    case 24: {
                        this.leftSeconds = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.activeId = input.readInt32();
                        break;
                    }
                    // Tag 42 is field 5 with wire type 2 (5 << 3 | 2).
                    case 42: {
                        // readString decodes the bytes as UTF-8 and replaces the previous value,
                        // so a repeated field 5 keeps the last string.
                        this.level = input.readString();
                        break;
                    }
                }
            }
        }

        public static FreeGiftInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FreeGiftInfo(), data);
        }

        /**
         * Parses from a caller-owned stream into a fresh instance, leaving the stream positioned
         * after the last tag read.
         */
        public static FreeGiftInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FreeGiftInfo().mergeFrom(input);
        }
    }

    /**
     * Combines an int32 in field 1 with two nested messages, a Gift in field 2 and a FreeGiftInfo
     * in field 3; either nested one may be null and is then left out.
     */
    public static final class GetFreeGiftResp extends MessageNano {

        private static volatile GetFreeGiftResp[] _emptyArray;

        public static GetFreeGiftResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFreeGiftResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int32; 0 is not written.
         */
        public int a;
        public Gift gift;
        /**
         * Written with its full name, which refers to the FreeGiftInfo class declared in this
         * interface.
         */
        public com.yy.igame.mission.pojo.proto.nano.IgameMission.FreeGiftInfo freeGiftInfo;

        public GetFreeGiftResp() {
            clear();
        }

        public GetFreeGiftResp clear() {
            this.a = 0;
            // Both nested references are dropped rather than cleared in place.
            this.gift = null;
            this.freeGiftInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            // Nested messages follow the int in field order. Each length prefix comes from the
            // nested message's cached size, so nested fields must not change between sizing and
            // writing.
            if (this.gift != null) {
                output.writeMessage(2, this.gift);
            }
            if (this.freeGiftInfo != null) {
                output.writeMessage(3, this.freeGiftInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (this.gift != null) {
                // Example: a Gift with empty iconUrl and count 1 has a 2-byte body, so field 2
                // adds 1 + 1 + 2 = 4 bytes; a null gift adds nothing.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.gift);
            }
            if (this.freeGiftInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.freeGiftInfo);
            }
            return size;
        }

        @Override
        public GetFreeGiftResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is field 1 as a varint; tags 18 and 26 below are fields 2 and 3,
                    // length-delimited.
                    case 8: {
                        this.a = input.readInt32();
                        break;
                    }
                    case 18: {
                        // An existing gift is merged into rather than replaced, so a gift set
                        // before mergeFrom keeps any fields the input does not carry.
                        if (this.gift == null) {
                            this.gift = new Gift();
                        }
                        input.readMessage(this.gift);
                        break;
                    }
                    case 26: {
                        // Same rule for field 3: a new FreeGiftInfo is made only when none is
                        // present, and repeated occurrences merge into it.
                        if (this.freeGiftInfo == null) {
                            this.freeGiftInfo = new com.yy.igame.mission.pojo.proto.nano.IgameMission.FreeGiftInfo();
                        }
                        input.readMessage(this.freeGiftInfo);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole array; if the nested fields are absent, gift and freeGiftInfo stay null.
         */
        public static GetFreeGiftResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetFreeGiftResp(), data);
        }

        public static GetFreeGiftResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetFreeGiftResp().mergeFrom(input);
        }
    }

    /**
     * Two booleans, two int32 values and a string in fields 1 to 5, with the same numbers and wire
     * types as FreeGiftInfo, so bytes written by either parse as the other, each field landing in
     * the member with the same number.
     */
    public static final class RetainActiveInfo extends MessageNano {

        private static volatile RetainActiveInfo[] _emptyArray;

        public static RetainActiveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RetainActiveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; only true is written.
         */
        public boolean showEntry;
        public boolean canReceive;
        /**
         * Field 3, int32; the code enforces no unit or range.
         */
        public int remainTime;
        public int activeId;
        /**
         * Field 5. It must stay non-null, because serialization calls equals on it.
         */
        public String level;

        public RetainActiveInfo() {
            clear();
        }

        public RetainActiveInfo clear() {
            this.showEntry = false;
            this.canReceive = false;
            this.remainTime = 0;
            this.activeId = 0;
            // Defaults to the empty string so the equals checks in writeTo and
            // computeSerializedSize work on a fresh instance.
            this.level = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Each field is guarded by the same test in computeSerializedSize; adding a field
            // means adding it in both places with the same number and condition.
            if (this.showEntry) {
                output.writeBool(1, this.showEntry);
            }
            if (this.canReceive) {
                output.writeBool(2, this.canReceive);
            }
            if (this.remainTime != 0) {
                output.writeInt32(3, this.remainTime);
            }
            if (this.activeId != 0) {
                output.writeInt32(4, this.activeId);
            }
            if (!this.level.equals("")) {
                output.writeString(5, this.level);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: showEntry true, canReceive true, remainTime 0 and activeId 7 give 2 + 2 + 0
            // + 2 = 6 bytes.
            int size = super.computeSerializedSize();
            if (this.showEntry) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.showEntry);
            }
            if (this.canReceive) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.canReceive);
            }
            if (this.remainTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.remainTime);
            }
            if (this.activeId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.activeId);
            }
            if (!this.level.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.level);
            }
            return size;
        }

        @Override
        public RetainActiveInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.showEntry = input.readBool();
                        break;
                    }
                    case 16: {
                        this.canReceive = input.readBool();
                        break;
                    }
                    // Tag 24 is field 3 and tag 32 field 4, both varints read as int32.
                    case 24: {
                        this.remainTime = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.activeId = input.readInt32();
                        break;
                    }
                    // Tag 42 is field 5, length-delimited, read as a UTF-8 string.
                    case 42: {
                        this.level = input.readString();
                        break;
                    }
                }
            }
        }

        public static RetainActiveInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RetainActiveInfo(), data);
        }

        public static RetainActiveInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RetainActiveInfo().mergeFrom(input);
        }
    }

    /**
     * Two int64 fields (1 and 3), an int32 (2) and a nested LoveInfo (4). The nested LoveInfo has
     * its own int64 field, separate from addLoveValue; the code does not relate the two.
     */
    public static final class UserCompleteInfoUnicast extends MessageNano {

        private static volatile UserCompleteInfoUnicast[] _emptyArray;

        public static UserCompleteInfoUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserCompleteInfoUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64.
         */
        public long addLoveValue;
        public int loveLevel;
        /**
         * Field 3, int64; its number sits between loveLevel and loveInfo, so it is written between
         * them.
         */
        public long streamId;
        /**
         * Field 4; null means the field is left off the wire.
         */
        public LoveInfo loveInfo;

        public UserCompleteInfoUnicast() {
            clear();
        }

        public UserCompleteInfoUnicast clear() {
            this.addLoveValue = 0L;
            this.loveLevel = 0;
            this.streamId = 0L;
            // Drops the nested reference; a LoveInfo held elsewhere is left unchanged.
            this.loveInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.addLoveValue != 0) {
                output.writeInt64(1, this.addLoveValue);
            }
            if (this.loveLevel != 0) {
                output.writeInt32(2, this.loveLevel);
            }
            if (this.streamId != 0) {
                output.writeInt64(3, this.streamId);
            }
            // An empty but non-null LoveInfo is still written, as 2 bytes: tag 34 and a zero
            // length.
            if (this.loveInfo != null) {
                output.writeMessage(4, this.loveInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: addLoveValue 10, loveLevel 1, streamId 0 and a non-null LoveInfo with
            // loveValue 0 give 2 + 2 + 0 + 2 = 6 bytes.
            int size = super.computeSerializedSize();
            if (this.addLoveValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.addLoveValue);
            }
            if (this.loveLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.loveLevel);
            }
            if (this.streamId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.streamId);
            }
            if (this.loveInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.loveInfo);
            }
            return size;
        }

        @Override
        public UserCompleteInfoUnicast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.addLoveValue = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.loveLevel = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.streamId = input.readInt64();
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2, length-delimited.
                    case 34: {
                        // Merges into an existing LoveInfo instead of replacing it, so a repeated
                        // field 4 combines with the earlier one.
                        if (this.loveInfo == null) {
                            this.loveInfo = new LoveInfo();
                        }
                        input.readMessage(this.loveInfo);
                        break;
                    }
                }
            }
        }

        public static UserCompleteInfoUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserCompleteInfoUnicast(), data);
        }

        public static UserCompleteInfoUnicast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserCompleteInfoUnicast().mergeFrom(input);
        }
    }

    /**
     * Three int64 varint fields numbered 1 to 3, each written only when non-zero.
     */
    public static final class b extends MessageNano {

        private static volatile b[] _emptyArray;

        public static b[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new b[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long a;
        /**
         * A field named b inside class b is legal: in expressions the simple name b means this
         * field, while in type positions such as new b() it still names the class.
         */
        public long b;
        public long c;

        public b() {
            clear();
        }

        /**
         * Resets all three fields to 0 and marks the size unknown.
         */
        public b clear() {
            this.a = 0L;
            this.b = 0L;
            this.c = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt64(2, this.b);
            }
            if (this.c != 0) {
                output.writeInt64(3, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a = 1, b = 2 and c = 0 give 2 + 2 + 0 = 4 bytes.
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.b);
            }
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.c);
            }
            return size;
        }

        @Override
        public b mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints.
                    case 8: {
                        this.a = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.c = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static b parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new b(), data);
        }

        public static b parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new b().mergeFrom(input);
        }
    }

    /**
     * One int32 in field 1, laid out on the wire like AwardEmojiAuthResp and l, so bytes from any
     * of the three parse into the others.
     */
    public static final class c extends MessageNano {

        private static volatile c[] _emptyArray;

        public static c[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new c[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int a;

        public c() {
            clear();
        }

        public c clear() {
            this.a = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A negative a is written as a 10-byte sign-extended varint, 11 bytes with its tag.
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            return size;
        }

        @Override
        public c mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Tag 8 is field 1 as a varint, truncated to 32 bits.
                        this.a = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static c parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new c(), data);
        }

        public static c parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new c().mergeFrom(input);
        }
    }

    /**
     * Two int64 fields (1 and 2), an int32 (3) and a string (4), each written only when it differs
     * from its default.
     */
    public static final class g extends MessageNano {

        private static volatile g[] _emptyArray;

        public static g[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new g[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long a;
        public long b;
        public int c;
        /**
         * Field 4. It defaults to the empty string and must stay non-null, because serialization
         * calls equals on it.
         */
        public String d;

        public g() {
            clear();
        }

        public g clear() {
            this.a = 0L;
            this.b = 0L;
            this.c = 0;
            // The empty string default lets the equals checks in writeTo and computeSerializedSize
            // run on a fresh instance.
            this.d = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt64(2, this.b);
            }
            if (this.c != 0) {
                output.writeInt32(3, this.c);
            }
            // A string is skipped when empty, the same way the numbers are skipped at 0.
            if (!this.d.equals("")) {
                output.writeString(4, this.d);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: a = 1 and d = "xy" with b and c at 0 give 2 + (1 + 1 + 2) = 6 bytes.
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.b);
            }
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.c);
            }
            if (!this.d.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.d);
            }
            return size;
        }

        @Override
        public g mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.a = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.c = input.readInt32();
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2, here a string. In
                    // UserCompleteInfoUnicast the same tag holds a nested message, because a tag
                    // encodes only field number and wire type, not what the bytes mean.
                    case 34: {
                        this.d = input.readString();
                        break;
                    }
                }
            }
        }

        public static g parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new g(), data);
        }

        public static g parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new g().mergeFrom(input);
        }
    }

    /**
     * One int64 in field 1, laid out like AnchorCloseShipInfo, AwardEmojiAuthReq, CloseShip and
     * LoveInfo, so bytes from any of them parse into the others.
     */
    public static final class i extends MessageNano {

        private static volatile i[] _emptyArray;

        public static i[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new i[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long a;

        public i() {
            clear();
        }

        public i clear() {
            this.a = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Zero is left out; any other value takes 1 tag byte plus a 1- to 10-byte varint.
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            return size;
        }

        @Override
        public i mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Tag 8 is field 1 as a varint; the last occurrence wins.
                        this.a = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static i parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new i(), data);
        }

        public static i parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new i().mergeFrom(input);
        }
    }

    /**
     * An int32 in field 1 and a nested r in field 2. Because r declares no fields, a non-null c
     * costs exactly 2 bytes on the wire, tag 18 and a zero length.
     */
    public static final class j extends MessageNano {

        private static volatile j[] _emptyArray;

        public static j[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new j[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int a;
        /**
         * Named c although it occupies field 2.
         */
        public r c;

        public j() {
            clear();
        }

        public j clear() {
            this.a = 0;
            // Drops the nested reference rather than clearing the object it pointed to.
            this.c = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            if (this.c != null) {
                output.writeMessage(2, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            // computeMessageSize for an r adds 1 tag byte, 1 length byte and a body of 0, so field
            // 2 adds 2 bytes.
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.c);
            }
            return size;
        }

        @Override
        public j mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 18 is field 2, length-delimited.
                    case 18: {
                        // A new r is created only if c is null, and readMessage then skips its
                        // body, so after parsing c is non-null exactly when field 2 was in the
                        // input or c was already set.
                        if (this.c == null) {
                            this.c = new r();
                        }
                        input.readMessage(this.c);
                        break;
                    }
                }
            }
        }

        public static j parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new j(), data);
        }

        public static j parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new j().mergeFrom(input);
        }
    }

    /**
     * Two int64 varint fields, 1 and 2, laid out on the wire like o, so bytes from either parse
     * into the other.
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

        public long a;
        public long b;

        public k() {
            clear();
        }

        /**
         * Resets both fields to 0, the values writeTo leaves out.
         */
        public k clear() {
            this.a = 0L;
            this.b = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt64(2, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a = 1 and b = 0 give 2 bytes; both at 0 give 0 bytes.
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.b);
            }
            return size;
        }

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
                    // Tags 8 and 16 are fields 1 and 2 as varints.
                    case 8: {
                        this.a = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static k parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new k(), data);
        }

        public static k parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new k().mergeFrom(input);
        }
    }

    /**
     * One int32 in field 1, each non-zero value written as a varint.
     */
    public static final class l extends MessageNano {

        private static volatile l[] _emptyArray;

        public static l[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new l[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int a;

        public l() {
            clear();
        }

        public l clear() {
            this.a = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The same skip test appears in computeSerializedSize; both must change together.
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            return size;
        }

        @Override
        public l mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // A repeated field 1 keeps the last value read.
                        this.a = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static l parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new l(), data);
        }

        public static l parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new l().mergeFrom(input);
        }
    }

    /**
     * Two int64 varint fields, 1 and 2, each left out when 0.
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

        public long a;
        public long b;

        public o() {
            clear();
        }

        public o clear() {
            this.a = 0L;
            this.b = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Written in field order, a before b.
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt64(2, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a = 300 and b = 1 give (1 + 2) + (1 + 1) = 5 bytes.
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.b);
            }
            return size;
        }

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
                    // Tags 8 and 16 are fields 1 and 2; a field sent with a different wire type
                    // falls to the default branch and is skipped.
                    case 8: {
                        this.a = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static o parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new o(), data);
        }

        public static o parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new o().mergeFrom(input);
        }
    }

    /**
     * An int32 in field 1 and a nested FreeGiftInfo in field 2, which is left out while c is null.
     */
    public static final class p extends MessageNano {

        private static volatile p[] _emptyArray;

        public static p[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new p[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int a;
        /**
         * Field 2; refers to the FreeGiftInfo class in this interface.
         */
        public com.yy.igame.mission.pojo.proto.nano.IgameMission.FreeGiftInfo c;

        public p() {
            clear();
        }

        public p clear() {
            this.a = 0;
            this.c = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            // The nested length prefix comes from c's cached size, so c must not change between
            // sizing and writing.
            if (this.c != null) {
                output.writeMessage(2, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            // Example: a = 1 and a FreeGiftInfo with only canReceive true give 2 + (1 + 1 + 2) = 6
            // bytes.
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.c);
            }
            return size;
        }

        @Override
        public p mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 18 is field 2, length-delimited.
                    case 18: {
                        // Merges into an existing FreeGiftInfo instead of replacing it, so values
                        // it already holds survive unless the input overwrites them.
                        if (this.c == null) {
                            this.c = new com.yy.igame.mission.pojo.proto.nano.IgameMission.FreeGiftInfo();
                        }
                        input.readMessage(this.c);
                        break;
                    }
                }
            }
        }

        public static p parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new p(), data);
        }

        public static p parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new p().mergeFrom(input);
        }
    }

    /**
     * Declares no fields: it serializes to zero bytes and its mergeFrom skips every field it
     * meets. It is nested as field 2 of j.
     */
    public static final class r extends MessageNano {

        private static volatile r[] _emptyArray;

        public static r[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new r[0];
                    }
                }
            }
            return _emptyArray;
        }


        public r() {
            clear();
        }

        /**
         * Only the cached size is reset, since there are no fields.
         */
        public r clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Returns the base size unchanged, so computeMessageSize for an r nested as a field is
            // 2 bytes, tag and a zero length.
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public r mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // Each tag goes to the default branch, so the nested body is consumed and
                // discarded; readMessage in the enclosing j ends the loop at the block's end.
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

        public static r parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new r(), data);
        }

        public static r parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new r().mergeFrom(input);
        }
    }

    /**
     * One int64 in field 1, nested as field 1 of AudienceCloseShipInfo.
     */
    public static final class CloseShip extends MessageNano {

        private static volatile CloseShip[] _emptyArray;

        public static CloseShip[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloseShip[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64; zero is left out.
         */
        public long loveValue;

        public CloseShip() {
            clear();
        }

        public CloseShip clear() {
            this.loveValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // With loveValue 0 this writes nothing, so a non-null CloseShip inside
            // AudienceCloseShipInfo then costs only its tag and a zero length.
            if (this.loveValue != 0) {
                output.writeInt64(1, this.loveValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.loveValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.loveValue);
            }
            return size;
        }

        @Override
        public CloseShip mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Tag 8 is field 1 as a varint; a later occurrence overwrites an earlier
                        // one.
                        this.loveValue = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static CloseShip parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CloseShip(), data);
        }

        public static CloseShip parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new CloseShip().mergeFrom(input);
        }
    }

    /**
     * A string in field 1 and an int32 in field 2, nested as field 2 of GetFreeGiftResp.
     */
    public static final class Gift extends MessageNano {

        private static volatile Gift[] _emptyArray;

        public static Gift[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Gift[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. It must stay non-null because serialization calls equals on it; the code treats
         * it as an opaque string and does not check its form.
         */
        public String iconUrl;
        public int count;

        public Gift() {
            clear();
        }

        public Gift clear() {
            // The empty string default lets the equals checks below run on a fresh instance.
            this.iconUrl = "";
            this.count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.iconUrl.equals("")) {
                output.writeString(1, this.iconUrl);
            }
            if (this.count != 0) {
                output.writeInt32(2, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: iconUrl "ab" and count 3 give (1 + 1 + 2) + 2 = 6 bytes; the string length
            // counts UTF-8 bytes.
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.iconUrl);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            return size;
        }

        @Override
        public Gift mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1, length-delimited, read as a UTF-8 string; tag 16 below is
                    // field 2 as a varint.
                    case 10: {
                        this.iconUrl = input.readString();
                        break;
                    }
                    case 16: {
                        this.count = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static Gift parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Gift(), data);
        }

        public static Gift parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Gift().mergeFrom(input);
        }
    }

    /**
     * One int64 in field 1, nested as field 4 of UserCompleteInfoUnicast.
     */
    public static final class LoveInfo extends MessageNano {

        private static volatile LoveInfo[] _emptyArray;

        public static LoveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64; zero is left out, so a LoveInfo holding 0 has an empty body.
         */
        public long loveValue;

        public LoveInfo() {
            clear();
        }

        public LoveInfo clear() {
            this.loveValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.loveValue != 0) {
                output.writeInt64(1, this.loveValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: loveValue 100 gives 1 + 1 = 2 bytes; 1000 gives 1 + 2 = 3 because it needs
            // two varint bytes.
            if (this.loveValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.loveValue);
            }
            return size;
        }

        @Override
        public LoveInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Tag 8 is field 1 as a varint; the last occurrence in the input wins.
                        this.loveValue = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static LoveInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoveInfo(), data);
        }

        public static LoveInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LoveInfo().mergeFrom(input);
        }
    }
}
