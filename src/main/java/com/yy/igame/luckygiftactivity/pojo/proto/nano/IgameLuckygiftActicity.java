/*
 * Defines five protocol-buffer messages that carry gift bonus pool amounts and bonus reward
 * details between client and server. Each message moves data the same way: public fields are set
 * directly, writeTo emits them in field-number order, computeSerializedSize predicts the byte
 * count of that output, and mergeFrom reads tags back into the same fields. The only state shared
 * across instances is each class's lazily built empty array. computeSerializedSize and writeTo
 * must test the same conditions in the same way, because the base class caches the computed size
 * and uses it when the message is embedded with a length prefix.
 */
package com.yy.igame.luckygiftactivity.pojo.proto.nano;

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
public interface IgameLuckygiftActicity {

    /**
     * Carries a gift id, a reward type and two 64-bit amounts as varint fields 1 to 4.
     */
    public static final class BonusRewardUnicast extends MessageNano {

        /**
         * Declared volatile so that a thread seeing a non-null value in emptyArray's
         * unsynchronized first check also sees the fully built array.
         */
        private static volatile BonusRewardUnicast[] _emptyArray;

        /**
         * Double-checked lazy initialisation under the library-wide lock, so every caller gets one
         * shared zero-length array instead of allocating its own.
         */
        public static BonusRewardUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BonusRewardUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int giftId;
        public int rewardType;
        public long amount;
        public long poolAmount;

        public BonusRewardUnicast() {
            clear();
        }

        public BonusRewardUnicast clear() {
            this.giftId = 0;
            this.rewardType = 0;
            this.amount = 0L;
            this.poolAmount = 0L;
            // Marks the cached byte count as stale, so the next size query calls
            // computeSerializedSize again instead of reusing a length from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-default field as a tag followed by a varint. For example, giftId 5
         * becomes the tag byte 8 and the value byte 5, two bytes in all.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.giftId != 0) {
                output.writeInt32(1, this.giftId);
            }
            if (this.rewardType != 0) {
                output.writeInt32(2, this.rewardType);
            }
            // The int64 varint takes seven bits per byte. For example, amount 300 needs two value
            // bytes plus the tag byte 24, three bytes in total.
            if (this.amount != 0) {
                output.writeInt64(3, this.amount);
            }
            if (this.poolAmount != 0) {
                output.writeInt64(4, this.poolAmount);
            }
            // MessageNano's own writeTo adds nothing, so unknown fields skipped during parsing are
            // not written back out.
            super.writeTo(output);
        }

        /**
         * Adds up the same four conditional fields as writeTo. If a condition here diverged from
         * writeTo, an enclosing message would write a wrong length prefix.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.giftId);
            }
            if (this.rewardType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.rewardType);
            }
            if (this.amount != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.amount);
            }
            if (this.poolAmount != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.poolAmount);
            }
            return size;
        }

        @Override
        public BonusRewardUnicast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Reads tags until the input is exhausted. A field that appears more than once keeps
            // its last value, so merging into a filled instance overwrites only the fields present
            // in the input.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends a normal parse.
                    case 0:
                        return this;
                    default:
                        // parseUnknownField returns false on an end-group tag, which stops this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Each tag value is the field number shifted left by three, OR'd with wire
                    // type 0 (varint): 8, 16, 24 and 32 are fields 1 to 4.
                    case 8: {
                        this.giftId = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.rewardType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.amount = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.poolAmount = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * MessageNano.mergeFrom wraps the bytes and throws InvalidProtocolBufferNanoException if
         * the data is malformed or the parse does not end cleanly.
         */
        public static BonusRewardUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BonusRewardUnicast(), data);
        }

        /**
         * Reads from a stream the caller already positioned, for example inside an enclosing
         * message.
         */
        public static BonusRewardUnicast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BonusRewardUnicast().mergeFrom(input);
        }
    }

    /**
     * Request carrying two 64-bit ids as fields 1 and 2. Both are omitted from the output when
     * zero, so an all-zero request serializes to zero bytes.
     */
    public static final class GetGiftBonusPoolAmountReq extends MessageNano {

        private static volatile GetGiftBonusPoolAmountReq[] _emptyArray;

        public static GetGiftBonusPoolAmountReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGiftBonusPoolAmountReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Negative values are still valid, but as int64 varints they always take ten value bytes,
         * so the tag plus value is eleven bytes on the wire.
         */
        public long uid;
        public long liveUid;

        public GetGiftBonusPoolAmountReq() {
            clear();
        }

        public GetGiftBonusPoolAmountReq clear() {
            this.uid = 0L;
            this.liveUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.liveUid != 0) {
                output.writeInt64(2, this.liveUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.liveUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.liveUid);
            }
            return size;
        }

        @Override
        public GetGiftBonusPoolAmountReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Tags 8 and 16 map to fields 1 and 2; a repeated tag overwrites the earlier value.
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
                        this.liveUid = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static GetGiftBonusPoolAmountReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGiftBonusPoolAmountReq(), data);
        }

        public static GetGiftBonusPoolAmountReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetGiftBonusPoolAmountReq().mergeFrom(input);
        }
    }

    /**
     * Response with an int32 result, a string-to-int64 map as field 2 and a string as field 3.
     */
    public static final class GetGiftBonusPoolAmountResp extends MessageNano {

        private static volatile GetGiftBonusPoolAmountResp[] _emptyArray;

        public static GetGiftBonusPoolAmountResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGiftBonusPoolAmountResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int result;
        /**
         * Null means the map is absent and is what clear() restores. A non-null map is written
         * entry by entry, one length-delimited record per key.
         */
        public java.util.Map<String, Long> poolAmounts;
        public String url;

        public GetGiftBonusPoolAmountResp() {
            clear();
        }

        public GetGiftBonusPoolAmountResp clear() {
            this.result = 0;
            this.poolAmounts = null;
            this.url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            // Each map entry is serialized as a nested record under field 2, with the key as field
            // 1 and the value as field 2. Only a null map skips the call entirely.
            if (this.poolAmounts != null) {
                InternalNano.serializeMapField(output, this.poolAmounts, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_INT64);
            }
            // Compared by value against the empty default, so an empty string is never written and
            // reads back as "" after parsing.
            if (!this.url.equals("")) {
                output.writeString(3, this.url);
            }
            super.writeTo(output);
        }

        /**
         * The map's contribution is computed by the same InternalNano helper and type constants as
         * in writeTo, keeping the two in step.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (this.poolAmounts != null) {
                size += InternalNano.computeMapFieldSize(this.poolAmounts, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_INT64);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
            }
            return size;
        }

        @Override
        public GetGiftBonusPoolAmountResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // The factory creates the map the first time an entry arrives while the field is still
            // null.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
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
                    // Tag 18 is field 2, length-delimited. The trailing 10 and 16 are the entry's
                    // key tag (field 1, length-delimited string) and value tag (field 2, varint).
                    // Entries are added to any map already present, so merging twice accumulates
                    // keys, and a repeated key keeps the later value.
                    case 18: {
                        this.poolAmounts = InternalNano.mergeMapEntry(input, this.poolAmounts, mapFactory, InternalNano.TYPE_STRING, InternalNano.TYPE_INT64, null, 10, 16);
                        break;
                    }
                    // Tag 26 is field 3 with the length-delimited wire type 2, read as a UTF-8
                    // string.
                    case 26: {
                        this.url = input.readString();
                        break;
                    }
                }
            }
        }

        public static GetGiftBonusPoolAmountResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGiftBonusPoolAmountResp(), data);
        }

        public static GetGiftBonusPoolAmountResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetGiftBonusPoolAmountResp().mergeFrom(input);
        }
    }

    /**
     * Broadcast holding an int32-to-int32 map as field 1 and a string as field 2.
     */
    public static final class GiftBonusPoolAmountUpdateBroadcast extends MessageNano {

        private static volatile GiftBonusPoolAmountUpdateBroadcast[] _emptyArray;

        public static GiftBonusPoolAmountUpdateBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GiftBonusPoolAmountUpdateBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null until the first entry is parsed or the caller assigns a map.
         */
        public java.util.Map<Integer, Integer> amounts;
        public String url;

        public GiftBonusPoolAmountUpdateBroadcast() {
            clear();
        }

        public GiftBonusPoolAmountUpdateBroadcast clear() {
            this.amounts = null;
            this.url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.amounts != null) {
                InternalNano.serializeMapField(output, this.amounts, 1, InternalNano.TYPE_INT32, InternalNano.TYPE_INT32);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.amounts != null) {
                size += InternalNano.computeMapFieldSize(this.amounts, 1, InternalNano.TYPE_INT32, InternalNano.TYPE_INT32);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            return size;
        }

        @Override
        public GiftBonusPoolAmountUpdateBroadcast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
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
                        // Tag 10 is field 1, length-delimited. Here the key is an int32, so its
                        // entry tag is 8 (field 1, varint) rather than 10, and the value tag stays
                        // 16.
                        this.amounts = InternalNano.mergeMapEntry(input, this.amounts, mapFactory, InternalNano.TYPE_INT32, InternalNano.TYPE_INT32, null, 8, 16);
                        break;
                    }
                    // The same tag 18 means the map in GetGiftBonusPoolAmountResp but the url
                    // here; tags only have meaning within their own message.
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                }
            }
        }

        public static GiftBonusPoolAmountUpdateBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GiftBonusPoolAmountUpdateBroadcast(), data);
        }

        public static GiftBonusPoolAmountUpdateBroadcast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GiftBonusPoolAmountUpdateBroadcast().mergeFrom(input);
        }
    }

    /**
     * Reward record with two int32 fields, two int64 values and a string as fields 1 to 5.
     */
    public static final class GiftBonusReward extends MessageNano {

        private static volatile GiftBonusReward[] _emptyArray;

        public static GiftBonusReward[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GiftBonusReward[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int giftId;
        public int rewardType;
        public long rewardTypeOneValue;
        public long rewardTypeTwoValue;
        /**
         * Starts as "" from clear(), never null unless the caller assigns null.
         */
        public String nickName;

        public GiftBonusReward() {
            clear();
        }

        public GiftBonusReward clear() {
            this.giftId = 0;
            this.rewardType = 0;
            this.rewardTypeOneValue = 0L;
            this.rewardTypeTwoValue = 0L;
            this.nickName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.giftId != 0) {
                output.writeInt32(1, this.giftId);
            }
            if (this.rewardType != 0) {
                output.writeInt32(2, this.rewardType);
            }
            if (this.rewardTypeOneValue != 0) {
                output.writeInt64(3, this.rewardTypeOneValue);
            }
            if (this.rewardTypeTwoValue != 0) {
                output.writeInt64(4, this.rewardTypeTwoValue);
            }
            // A string costs the tag, a varint length and its UTF-8 bytes. For example, "ab" is 1
            // + 1 + 2 = 4 bytes.
            if (!this.nickName.equals("")) {
                output.writeString(5, this.nickName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.giftId);
            }
            if (this.rewardType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.rewardType);
            }
            if (this.rewardTypeOneValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.rewardTypeOneValue);
            }
            if (this.rewardTypeTwoValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.rewardTypeTwoValue);
            }
            // Mirrors writeTo's test of nickName, so the computed size stays consistent with the
            // emitted bytes.
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.nickName);
            }
            return size;
        }

        @Override
        public GiftBonusReward mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.giftId = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.rewardType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.rewardTypeOneValue = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.rewardTypeTwoValue = input.readInt64();
                        break;
                    }
                    // Tag 42 is field 5 with wire type 2: (5 << 3) | 2 = 42.
                    case 42: {
                        this.nickName = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance, so the result holds only the fields present in data, with
         * defaults elsewhere.
         */
        public static GiftBonusReward parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GiftBonusReward(), data);
        }

        public static GiftBonusReward parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GiftBonusReward().mergeFrom(input);
        }
    }
}
