/*
 * Declares the message classes for one set of requests, responses and pushes, each encoding its
 * public fields to and from the protocol-buffer wire format through the nano runtime. Messages
 * nest: RankItem holds a RankUser, the two contribution-rank classes hold arrays of RankItem,
 * LiveStatisticsResp holds a LiveStatistics, and other classes hold UserInfo, ThanksUser or C.
 * Sizing and writing a parent therefore recurse into its children through computeMessageSize and
 * writeMessage. Parsing runs the other way: each mergeFrom reads tags in a loop and hands nested
 * payloads to the child's own mergeFrom through readMessage. Field numbers, not names, tie a class
 * to its bytes, so classes with the same layout can read each other's output.
 */
package com.yy.igame.revenue.pojo.proto.nano;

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
public interface IgameRevenue {

    /**
     * Carries one string, txId, as field 1.
     */
    public static final class FeedbackGiftGivingUserInfoReq extends MessageNano {

        /**
         * Shared per-class empty array, published through a volatile field so the double-checked
         * test in emptyArray never returns a partly constructed reference.
         */
        private static volatile FeedbackGiftGivingUserInfoReq[] _emptyArray;

        /**
         * Returns the same zero-length array on every call after the first. Sharing it is harmless
         * because an array of length zero has no slots that could be written.
         */
        public static FeedbackGiftGivingUserInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedbackGiftGivingUserInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. writeTo and computeSerializedSize call equals on this field, so it must hold a
         * string and never null; the empty string stands for "not set".
         */
        public String txId;

        public FeedbackGiftGivingUserInfoReq() {
            clear();
        }

        public FeedbackGiftGivingUserInfoReq clear() {
            // Resetting to the empty string rather than null is what allows the equals tests below
            // to run without a null check.
            this.txId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: txId "abc" is written as tag 0x0A, a length byte of 3 and three UTF-8
            // bytes, five bytes in all. An empty txId writes nothing.
            if (!this.txId.equals("")) {
                output.writeString(1, this.txId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Applies the same emptiness test as writeTo, so the size counted here is exactly what
            // gets written.
            if (!this.txId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.txId);
            }
            return size;
        }

        @Override
        public FeedbackGiftGivingUserInfoReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is (1 << 3) | 2, which is field 1 as length-delimited. readString
                    // decodes the payload as UTF-8 and replaces any earlier value, so a repeated
                    // field 1 keeps the last value.
                    case 10: {
                        this.txId = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Wraps the array as input and parses it in one call. Bytes that do not form valid
         * protocol-buffer data raise InvalidProtocolBufferNanoException.
         */
        public static FeedbackGiftGivingUserInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedbackGiftGivingUserInfoReq(), data);
        }

        /**
         * Parses from the input's current position up to its end or an end-group tag, so the
         * caller can place this message inside a larger stream.
         */
        public static FeedbackGiftGivingUserInfoReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FeedbackGiftGivingUserInfoReq().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. A fresh instance adds no bytes of its own, and mergeFrom skips every
     * field it is given until the input ends.
     */
    public static final class FeedbackGiftGivingUserInfoResp extends MessageNano {

        private static volatile FeedbackGiftGivingUserInfoResp[] _emptyArray;

        public static FeedbackGiftGivingUserInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedbackGiftGivingUserInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public FeedbackGiftGivingUserInfoResp() {
            clear();
        }

        public FeedbackGiftGivingUserInfoResp clear() {
            // Sets the size cache back to "not computed". Even without fields this matters,
            // because the base class reads the cache when this message is nested in another.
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
        public FeedbackGiftGivingUserInfoResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Every tag other than 0 lands here, because this class has no field
                        // cases. Returning on false stops at an end-group tag instead of reading
                        // past the message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static FeedbackGiftGivingUserInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedbackGiftGivingUserInfoResp(), data);
        }

        public static FeedbackGiftGivingUserInfoResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FeedbackGiftGivingUserInfoResp().mergeFrom(input);
        }
    }

    /**
     * Declares no fields, so both writeTo and computeSerializedSize delegate entirely to the base
     * class. Any bytes parsed into it are skipped.
     */
    public static final class GetLiveStatisticsResp extends MessageNano {

        private static volatile GetLiveStatisticsResp[] _emptyArray;

        public static GetLiveStatisticsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetLiveStatisticsResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GetLiveStatisticsResp() {
            clear();
        }

        public GetLiveStatisticsResp clear() {
            // Resets only the size cache, because there are no fields to reset.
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
        public GetLiveStatisticsResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Consumes each unknown field in turn; nothing from the input is kept on
                        // the instance.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GetLiveStatisticsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetLiveStatisticsResp(), data);
        }

        public static GetLiveStatisticsResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetLiveStatisticsResp().mergeFrom(input);
        }
    }

    /**
     * Pairs a string key in field 1 with a nested UserInfo in field 2.
     */
    public static final class GiftGivingUserInfoUnicast extends MessageNano {

        private static volatile GiftGivingUserInfoUnicast[] _emptyArray;

        public static GiftGivingUserInfoUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GiftGivingUserInfoUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. It must be non-null because writeTo calls equals on it; the empty string means
         * "not set".
         */
        public String key;
        /**
         * Field 2. Null means absent, so the field is neither sized nor written. A non-null
         * UserInfo with every field at its default is still written, as tag 18 followed by a
         * length of 0.
         */
        public UserInfo userInfo;

        public GiftGivingUserInfoUnicast() {
            clear();
        }

        public GiftGivingUserInfoUnicast clear() {
            this.key = "";
            // Drops the reference rather than clearing the old UserInfo, so a caller still holding
            // that object keeps its contents.
            this.userInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (this.userInfo != null) {
                // writeMessage emits tag 18, then the nested message's byte length as a varint,
                // then its body. Example: a UserInfo holding only uid 1 is two bytes (0x08 0x01),
                // so the whole field takes four bytes.
                output.writeMessage(2, this.userInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.userInfo != null) {
                // computeMessageSize counts the tag, the length varint and the nested message's
                // own size, which it obtains by sizing that message.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.userInfo);
            }
            return size;
        }

        @Override
        public GiftGivingUserInfoUnicast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.key = input.readString();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2. An existing userInfo is reused, so readMessage
                    // merges a later occurrence into it. Example: uid 5, then a second field 2
                    // carrying only nickname "b", leaves uid 5 with nickname "b".
                    case 18: {
                        if (this.userInfo == null) {
                            this.userInfo = new UserInfo();
                        }
                        input.readMessage(this.userInfo);
                        break;
                    }
                }
            }
        }

        /**
         * Parses the whole array. A nested UserInfo is parsed inside the same call, so errors in
         * it are reported here as well.
         */
        public static GiftGivingUserInfoUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GiftGivingUserInfoUnicast(), data);
        }

        public static GiftGivingUserInfoUnicast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GiftGivingUserInfoUnicast().mergeFrom(input);
        }
    }

    /**
     * Carries an int64 uid as field 1.
     */
    public static final class IsFirstChargeReq extends MessageNano {

        private static volatile IsFirstChargeReq[] _emptyArray;

        public static IsFirstChargeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsFirstChargeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. Zero means "not set" and is never written.
         */
        public long uid;

        public IsFirstChargeReq() {
            clear();
        }

        public IsFirstChargeReq clear() {
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: uid 1 is written as 0x08 0x01, two bytes. A uid at or above 128 needs at
            // least two varint bytes.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors the test in writeTo, so an enclosing length prefix matches the bytes
            // actually written.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public IsFirstChargeReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is field 1 as a varint. readInt64 takes the full 64-bit value,
                    // including negative numbers sent as ten-byte varints.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new request instance.
         */
        public static IsFirstChargeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IsFirstChargeReq(), data);
        }

        public static IsFirstChargeReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new IsFirstChargeReq().mergeFrom(input);
        }
    }

    /**
     * Carries a single bool as field 1.
     */
    public static final class IsFirstChargeResp extends MessageNano {

        private static volatile IsFirstChargeResp[] _emptyArray;

        public static IsFirstChargeResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IsFirstChargeResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. false is the default and is never written, so a receiver cannot tell false from
         * absent.
         */
        public boolean isFirstCharge;

        public IsFirstChargeResp() {
            clear();
        }

        public IsFirstChargeResp clear() {
            this.isFirstCharge = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Writes two bytes when the flag is true (0x08 0x01) and nothing when it is false.
            if (this.isFirstCharge) {
                output.writeBool(1, this.isFirstCharge);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same condition as writeTo, so the size is 2 when the flag is true and 0
            // when it is false.
            if (this.isFirstCharge) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.isFirstCharge);
            }
            return size;
        }

        @Override
        public IsFirstChargeResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // readBool maps any non-zero varint to true, so a sender that encodes true
                        // as 2 still reads back as true.
                        this.isFirstCharge = input.readBool();
                        break;
                    }
                }
            }
        }

        public static IsFirstChargeResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IsFirstChargeResp(), data);
        }

        public static IsFirstChargeResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new IsFirstChargeResp().mergeFrom(input);
        }
    }

    /**
     * Holds an int32 result in field 1, a repeated list of RankItem in field 2 and a single
     * RankItem in field 3. The field numbers and types match VoiceContributionRank, so the bytes
     * of either class parse unchanged as the other.
     */
    public static final class LiveContributionRank extends MessageNano {

        private static volatile LiveContributionRank[] _emptyArray;

        public static LiveContributionRank[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveContributionRank[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an int32. Zero is not written.
         */
        public int result;
        /**
         * Field 2, sent as one tag-18 entry per element in array order. clear makes it the shared
         * empty array, which mergeFrom replaces with a new array rather than writing into it.
         */
        public RankItem[] rankList;
        /** The asking user's own entry (field 3), null when the user gave nothing in the period. */
        public RankItem myRankItem;

        public LiveContributionRank() {
            clear();
        }

        public LiveContributionRank clear() {
            this.result = 0;
            // Uses the shared zero-length array rather than null, so readers can take the length
            // directly. To set entries, assign a new array instead of filling this one.
            this.rankList = RankItem.emptyArray();
            this.myRankItem = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            // Checks both the array and each slot. Null slots are skipped, so an array of four
            // with one null writes three entries; the size loop below skips the same slot, so the
            // totals agree.
            if (this.rankList != null && this.rankList.length > 0) {
                for (int i = 0; i < this.rankList.length; i++) {
                    RankItem element = this.rankList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Written after the list, so fields leave in ascending number order: 1, every 2, then
            // 3.
            if (this.myRankItem != null) {
                output.writeMessage(3, this.myRankItem);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            // Repeats writeTo's null checks element by element. Each entry is sized separately
            // because each carries its own tag and length prefix.
            if (this.rankList != null && this.rankList.length > 0) {
                for (int i = 0; i < this.rankList.length; i++) {
                    RankItem element = this.rankList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.myRankItem != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.myRankItem);
            }
            return size;
        }

        @Override
        public LiveContributionRank mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Tag 8 is field 1 as a varint. A later occurrence overwrites an earlier
                        // one.
                        this.result = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2 as length-delimited. getRepeatedFieldArrayLength looks
                        // ahead, counts the back-to-back tag-18 fields starting with the current
                        // one, then rewinds, so the array grows once per run instead of once per
                        // element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Starting i at the old length places new elements after those from
                        // earlier runs or from an earlier mergeFrom call.
                        int i = this.rankList == null ? 0 : this.rankList.length;
                        // Allocates room for both the old and the new elements. Example: 2
                        // existing items and a run of 3 give an array of length 5.
                        RankItem[] newArray = new RankItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rankList, 0, newArray, 0, i);
                        }
                        // Reads every element except the last, each followed by readTag to consume
                        // the next tag 18 that the look-ahead counted. In the example of 2
                        // existing items and a run of 3, this loop fills slots 2 and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RankItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Reads the last element of the run without consuming the tag after it,
                        // because the outer loop's readTag picks that tag up whatever field it
                        // belongs to. In the example, this fills slot 4.
                        newArray[i] = new RankItem();
                        input.readMessage(newArray[i]);
                        // The new array takes the place of the old one. The old array is only
                        // copied, never modified, so the shared empty array stays empty.
                        this.rankList = newArray;
                        break;
                    }
                    // Tag 26 is (3 << 3) | 2. As with other nested fields, a second occurrence
                    // merges into the existing myRankItem.
                    case 26: {
                        if (this.myRankItem == null) {
                            this.myRankItem = new RankItem();
                        }
                        input.readMessage(this.myRankItem);
                        break;
                    }
                }
            }
        }

        /**
         * Parses the whole array, including every nested RankItem and its RankUser.
         */
        public static LiveContributionRank parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveContributionRank(), data);
        }

        public static LiveContributionRank parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveContributionRank().mergeFrom(input);
        }
    }

    /**
     * Carries five varint fields: pageNo (1), pageSize (2), uid (3), type (4) and anchorUid (5).
     * VoiceRoomContributionRankReq uses some of the same names at different numbers, so the two
     * classes must not share bytes.
     */
    public static final class LiveContributionRankReq extends MessageNano {

        private static volatile LiveContributionRankReq[] _emptyArray;

        public static LiveContributionRankReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveContributionRankReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int pageNo;
        public int pageSize;
        public long uid;
        public int type;
        public long anchorUid;

        public LiveContributionRankReq() {
            clear();
        }

        public LiveContributionRankReq clear() {
            // Resets every field to zero, and zero is the value that writeTo leaves out.
            this.pageNo = 0;
            this.pageSize = 0;
            this.uid = 0L;
            this.type = 0;
            this.anchorUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Each parameter is written only when it is non-zero, so a pageNo of 0 arrives exactly
            // as if the field were missing.
            if (this.pageNo != 0) {
                output.writeInt32(1, this.pageNo);
            }
            if (this.pageSize != 0) {
                output.writeInt32(2, this.pageSize);
            }
            // Field 3 holds uid here, whereas field 2 holds uid in VoiceRoomContributionRankReq.
            if (this.uid != 0) {
                output.writeInt64(3, this.uid);
            }
            if (this.type != 0) {
                output.writeInt32(4, this.type);
            }
            // Example: anchorUid 1 is written as tag 0x28 (5 << 3) followed by 0x01, two bytes.
            if (this.anchorUid != 0) {
                output.writeInt64(5, this.anchorUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Applies the same five non-zero tests as writeTo, in the same order, so the size
            // always matches the bytes written.
            if (this.pageNo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.pageNo);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.pageSize);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.uid);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            }
            if (this.anchorUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.anchorUid);
            }
            return size;
        }

        @Override
        public LiveContributionRankReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8 through 40 step by 8 because each one is (field << 3) | 0 for fields
                    // 1 to 5.
                    case 8: {
                        this.pageNo = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.pageSize = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.type = input.readInt32();
                        break;
                    }
                    // Tag 40 is field 5. An int64 read keeps anchorUid values beyond the int
                    // range.
                    case 40: {
                        this.anchorUid = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new request instance.
         */
        public static LiveContributionRankReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveContributionRankReq(), data);
        }

        public static LiveContributionRankReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveContributionRankReq().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. It adds no bytes of its own and skips every field it parses.
     */
    public static final class LiveContributionRankResp extends MessageNano {

        private static volatile LiveContributionRankResp[] _emptyArray;

        public static LiveContributionRankResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveContributionRankResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public LiveContributionRankResp() {
            clear();
        }

        public LiveContributionRankResp clear() {
            // Resets only the size cache, because there are no fields.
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
        public LiveContributionRankResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static LiveContributionRankResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveContributionRankResp(), data);
        }

        public static LiveContributionRankResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveContributionRankResp().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. Any input is consumed and dropped by the default branch of mergeFrom.
     */
    public static final class LiveRankList extends MessageNano {

        private static volatile LiveRankList[] _emptyArray;

        public static LiveRankList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveRankList[0];
                    }
                }
            }
            return _emptyArray;
        }


        public LiveRankList() {
            clear();
        }

        public LiveRankList clear() {
            // Resets only the size cache.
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
        public LiveRankList mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static LiveRankList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveRankList(), data);
        }

        public static LiveRankList parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveRankList().mergeFrom(input);
        }
    }

    /**
     * Carries seven varint fields, numbered 1 to 7 in declaration order. watcherNum and
     * newFollowerNum are int32; the other five are int64.
     */
    public static final class LiveStatistics extends MessageNano {

        private static volatile LiveStatistics[] _emptyArray;

        public static LiveStatistics[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveStatistics[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int watcherNum;
        /**
         * Field 2, an int64, so values beyond the int range survive the round trip.
         */
        public long goldCoin;
        public int newFollowerNum;
        public long coolId;
        public long userId;
        public long duration;
        public long timestamp;

        public LiveStatistics() {
            clear();
        }

        /**
         * Zeroes all seven fields. A cleared instance has nothing to write.
         */
        public LiveStatistics clear() {
            this.watcherNum = 0;
            this.goldCoin = 0L;
            this.newFollowerNum = 0;
            this.coolId = 0L;
            this.userId = 0L;
            this.duration = 0L;
            this.timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in ascending number order, each only when it is non-zero. An
            // instance with every field zero writes no bytes, but when nested in
            // LiveStatisticsResp it still costs a tag and a zero length.
            if (this.watcherNum != 0) {
                output.writeInt32(1, this.watcherNum);
            }
            if (this.goldCoin != 0) {
                output.writeInt64(2, this.goldCoin);
            }
            if (this.newFollowerNum != 0) {
                output.writeInt32(3, this.newFollowerNum);
            }
            if (this.coolId != 0) {
                output.writeInt64(4, this.coolId);
            }
            if (this.userId != 0) {
                output.writeInt64(5, this.userId);
            }
            if (this.duration != 0) {
                output.writeInt64(6, this.duration);
            }
            if (this.timestamp != 0) {
                output.writeInt64(7, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same seven tests as writeTo, so each field's size is counted exactly when
            // that field is written.
            if (this.watcherNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.watcherNum);
            }
            if (this.goldCoin != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.goldCoin);
            }
            if (this.newFollowerNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.newFollowerNum);
            }
            if (this.coolId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.coolId);
            }
            if (this.userId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.userId);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.duration);
            }
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.timestamp);
            }
            return size;
        }

        @Override
        public LiveStatistics mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Each tag is field << 3 with wire type 0, so 8, 16, 24, 32, 40, 48 and 56 map
                    // to fields 1 to 7 in order.
                    case 8: {
                        this.watcherNum = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.goldCoin = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.newFollowerNum = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.coolId = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.userId = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.duration = input.readInt64();
                        break;
                    }
                    // Tag 56 is 7 << 3, which is field 7 as a varint.
                    case 56: {
                        this.timestamp = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array; fields absent from the bytes keep the zeros set by clear.
         */
        public static LiveStatistics parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveStatistics(), data);
        }

        public static LiveStatistics parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveStatistics().mergeFrom(input);
        }
    }

    /**
     * Declares no fields, so a request of this type carries no parameters of its own on the wire.
     */
    public static final class LiveStatisticsReq extends MessageNano {

        private static volatile LiveStatisticsReq[] _emptyArray;

        public static LiveStatisticsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveStatisticsReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public LiveStatisticsReq() {
            clear();
        }

        public LiveStatisticsReq clear() {
            // Resets only the size cache.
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
        public LiveStatisticsReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static LiveStatisticsReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveStatisticsReq(), data);
        }

        public static LiveStatisticsReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveStatisticsReq().mergeFrom(input);
        }
    }

    /**
     * Carries a nested LiveStatistics in field 1, a string message in field 2 and an int32 code in
     * field 3.
     */
    public static final class LiveStatisticsResp extends MessageNano {

        private static volatile LiveStatisticsResp[] _emptyArray;

        public static LiveStatisticsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveStatisticsResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. Null means absent. When it is set, the nested object's own non-zero fields
         * decide how many bytes it takes.
         */
        public LiveStatistics statistics;
        /**
         * Field 2. It must be non-null because writeTo calls equals on it; the empty string is not
         * written.
         */
        public String message;
        /**
         * Field 3, an int32. A negative code takes ten varint bytes after the tag.
         */
        public int code;

        public LiveStatisticsResp() {
            clear();
        }

        public LiveStatisticsResp clear() {
            // Detaches the statistics object rather than zeroing it, so a LiveStatistics shared
            // with other code is left unchanged.
            this.statistics = null;
            this.message = "";
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The nested message is written with tag 10 and a length prefix before its fields.
            if (this.statistics != null) {
                output.writeMessage(1, this.statistics);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.code != 0) {
                output.writeInt32(3, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.statistics != null) {
                // Sizes the nested statistics object before the string and code, matching the
                // write order.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.statistics);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.code);
            }
            return size;
        }

        @Override
        public LiveStatisticsResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 here is a nested message, while in ThanksUser tag 10 is a string; a
                    // tag means whatever the receiving class declares for that field. An existing
                    // statistics object is merged into, not replaced.
                    case 10: {
                        if (this.statistics == null) {
                            this.statistics = new LiveStatistics();
                        }
                        input.readMessage(this.statistics);
                        break;
                    }
                    // Tag 18 is field 2 as length-delimited, decoded here as a UTF-8 string.
                    case 18: {
                        this.message = input.readString();
                        break;
                    }
                    // Tag 24 is (3 << 3) | 0, which is field 3 as a varint.
                    case 24: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array, including the nested statistics object when it is present.
         */
        public static LiveStatisticsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveStatisticsResp(), data);
        }

        public static LiveStatisticsResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveStatisticsResp().mergeFrom(input);
        }
    }

    /**
     * Holds a string d in field 1 and a nested C in field 2.
     */
    public static final class RankBroadcast extends MessageNano {

        private static volatile RankBroadcast[] _emptyArray;

        public static RankBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. It must be non-null because writeTo calls equals on it.
         */
        public String d;
        /**
         * Field 2. Null means absent.
         */
        public C c;

        public RankBroadcast() {
            clear();
        }

        public RankBroadcast clear() {
            // Detaches any previous C instance instead of clearing it.
            this.d = "";
            this.c = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Writes d only when it is non-empty, as tag 10, a length varint and its UTF-8 bytes.
            if (!this.d.equals("")) {
                output.writeString(1, this.d);
            }
            // Writes the nested C under tag 18 with a length prefix. A C whose two strings are
            // both empty still produces the tag and a length of 0.
            if (this.c != null) {
                output.writeMessage(2, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Sizes the two fields under the same conditions that writeTo uses.
            if (!this.d.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.d);
            }
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.c);
            }
            return size;
        }

        @Override
        public RankBroadcast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.d = input.readString();
                        break;
                    }
                    // Tag 18 is field 2 as length-delimited. The payload is parsed by C's own
                    // mergeFrom, merging into any existing c.
                    case 18: {
                        if (this.c == null) {
                            this.c = new C();
                        }
                        input.readMessage(this.c);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array, including the nested C when it is present.
         */
        public static RankBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankBroadcast(), data);
        }

        public static RankBroadcast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RankBroadcast().mergeFrom(input);
        }
    }

    /**
     * Describes one ranked entry: a nested RankUser in field 1, an int32 contribution in field 2
     * and an int32 rank in field 3.
     */
    public static final class RankItem extends MessageNano {

        private static volatile RankItem[] _emptyArray;

        public static RankItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Declared with its full name, but this is the RankUser class in this interface. Null
         * means absent.
         */
        public com.yy.igame.revenue.pojo.proto.nano.IgameRevenue.RankUser user;
        /**
         * Field 2, an int32. Zero is not written.
         */
        public int contribution;
        /**
         * Field 3, an int32. Zero is not written.
         */
        public int rank;

        public RankItem() {
            clear();
        }

        public RankItem clear() {
            // Drops the reference to any earlier RankUser rather than clearing it.
            this.user = null;
            this.contribution = 0;
            this.rank = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The nested user is written first, under tag 10 with a length prefix.
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            if (this.contribution != 0) {
                output.writeInt32(2, this.contribution);
            }
            // A rank of 0 is not written, so a receiver sees 0 whether the sender set it to 0 or
            // left it out.
            if (this.rank != 0) {
                output.writeInt32(3, this.rank);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counts the same three fields under the same conditions as writeTo. The nested user's
            // size includes all four of its own fields.
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            if (this.contribution != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.contribution);
            }
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.rank);
            }
            return size;
        }

        @Override
        public RankItem mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 as length-delimited. A second occurrence merges into the
                    // existing user instead of replacing it.
                    case 10: {
                        if (this.user == null) {
                            this.user = new com.yy.igame.revenue.pojo.proto.nano.IgameRevenue.RankUser();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                    // Tag 16 is field 2 as a varint.
                    case 16: {
                        this.contribution = input.readInt32();
                        break;
                    }
                    // Tag 24 is field 3 as a varint.
                    case 24: {
                        this.rank = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a single RankItem with its nested user.
         */
        public static RankItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankItem(), data);
        }

        public static RankItem parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RankItem().mergeFrom(input);
        }
    }

    /**
     * Declares no fields; it round-trips as an empty message.
     */
    public static final class RankList extends MessageNano {

        private static volatile RankList[] _emptyArray;

        public static RankList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankList[0];
                    }
                }
            }
            return _emptyArray;
        }


        public RankList() {
            clear();
        }

        public RankList clear() {
            // Resets only the size cache.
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
        public RankList mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static RankList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankList(), data);
        }

        public static RankList parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RankList().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. Any input is skipped field by field.
     */
    public static final class RankListResp extends MessageNano {

        private static volatile RankListResp[] _emptyArray;

        public static RankListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankListResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public RankListResp() {
            clear();
        }

        public RankListResp clear() {
            // Resets only the size cache.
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
        public RankListResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static RankListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankListResp(), data);
        }

        public static RankListResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RankListResp().mergeFrom(input);
        }
    }

    /**
     * Carries an int64 uid in field 1, followed by three strings in fields 2 to 4.
     */
    public static final class RankUser extends MessageNano {

        private static volatile RankUser[] _emptyArray;

        public static RankUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an int64. Zero is not written.
         */
        public long uid;
        /**
         * Field 2. It must be non-null because writeTo calls equals on it.
         */
        public String avatarUrl;
        public String avatarFrame;
        /**
         * Field 4, spelled nickName here, while ThanksUser and UserInfo use nickname at other
         * field numbers.
         */
        public String nickName;

        public RankUser() {
            clear();
        }

        public RankUser clear() {
            // Sets the strings to the empty string rather than null, so the equals tests in
            // writeTo hold.
            this.uid = 0L;
            this.avatarUrl = "";
            this.avatarFrame = "";
            this.nickName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: uid 1 with all three strings empty is written as 0x08 0x01, two bytes in
            // all.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            // Each string is written as its tag, a length varint and its UTF-8 bytes, and only
            // when it is non-empty.
            if (!this.avatarUrl.equals("")) {
                output.writeString(2, this.avatarUrl);
            }
            if (!this.avatarFrame.equals("")) {
                output.writeString(3, this.avatarFrame);
            }
            if (!this.nickName.equals("")) {
                output.writeString(4, this.nickName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same four tests as writeTo, so a nested RankUser's length prefix matches
            // its body.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.avatarUrl);
            }
            if (!this.avatarFrame.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatarFrame);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.nickName);
            }
            return size;
        }

        @Override
        public RankUser mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is field 1 as a varint.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    // Tags 18, 26 and 34 are fields 2, 3 and 4 with wire type 2. Each readString
                    // replaces the current value.
                    case 18: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    case 26: {
                        this.avatarFrame = input.readString();
                        break;
                    }
                    case 34: {
                        this.nickName = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new RankUser.
         */
        public static RankUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankUser(), data);
        }

        public static RankUser parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RankUser().mergeFrom(input);
        }
    }

    /**
     * Wraps a single ThanksUser in field 1.
     */
    public static final class ThanksBroadcast extends MessageNano {

        private static volatile ThanksBroadcast[] _emptyArray;

        public static ThanksBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThanksBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. Null means absent, and then the broadcast writes no bytes of its own.
         */
        public com.yy.igame.revenue.pojo.proto.nano.IgameRevenue.ThanksUser user;

        public ThanksBroadcast() {
            clear();
        }

        public ThanksBroadcast clear() {
            // Detaches any previous ThanksUser rather than clearing it.
            this.user = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A non-null user whose three strings are all empty still writes tag 10 and a length
            // of 0, two bytes.
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counts the nested user with its tag and length prefix, matching writeTo.
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            return size;
        }

        @Override
        public ThanksBroadcast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 as length-delimited. The payload merges into any existing
                    // user.
                    case 10: {
                        if (this.user == null) {
                            this.user = new com.yy.igame.revenue.pojo.proto.nano.IgameRevenue.ThanksUser();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array, including the nested ThanksUser.
         */
        public static ThanksBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThanksBroadcast(), data);
        }

        public static ThanksBroadcast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ThanksBroadcast().mergeFrom(input);
        }
    }

    /**
     * Carries three strings: nickname in field 1, avatarUrl in field 2 and avatarFrame in field 3.
     * Unlike UserInfo, it has no uid, so the layouts differ. Example: ThanksUser bytes parsed as
     * UserInfo skip the tag-10 nickname, because there it is not a varint. avatarUrl (tag 18) then
     * lands in UserInfo.nickname, and avatarFrame (tag 26) lands in UserInfo.avatarUrl.
     */
    public static final class ThanksUser extends MessageNano {

        private static volatile ThanksUser[] _emptyArray;

        public static ThanksUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThanksUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. It must be non-null because writeTo calls equals on it.
         */
        public String nickname;
        public String avatarUrl;
        public String avatarFrame;

        public ThanksUser() {
            clear();
        }

        public ThanksUser clear() {
            // Resets all three strings to the empty string, none of which writeTo will emit.
            this.nickname = "";
            this.avatarUrl = "";
            this.avatarFrame = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Writes the strings in field order 1, 2, 3, each only when it is non-empty.
            if (!this.nickname.equals("")) {
                output.writeString(1, this.nickname);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(2, this.avatarUrl);
            }
            if (!this.avatarFrame.equals("")) {
                output.writeString(3, this.avatarFrame);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Applies the same three emptiness tests as writeTo.
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nickname);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.avatarUrl);
            }
            if (!this.avatarFrame.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatarFrame);
            }
            return size;
        }

        @Override
        public ThanksUser mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 as length-delimited, read as a string.
                    case 10: {
                        this.nickname = input.readString();
                        break;
                    }
                    // Tag 18 is field 2, which is avatarUrl here but nickname in UserInfo.
                    case 18: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    // Tag 26 is field 3, which is avatarFrame here but avatarUrl in UserInfo.
                    case 26: {
                        this.avatarFrame = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new ThanksUser.
         */
        public static ThanksUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThanksUser(), data);
        }

        public static ThanksUser parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ThanksUser().mergeFrom(input);
        }
    }

    /**
     * Carries an int64 uid in field 1 and a nested UserInfo as recipient in field 2.
     */
    public static final class ThanksUserGiftGivingReq extends MessageNano {

        private static volatile ThanksUserGiftGivingReq[] _emptyArray;

        public static ThanksUserGiftGivingReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThanksUserGiftGivingReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. Zero is not written.
         */
        public long uid;
        /**
         * Field 2, the same UserInfo class in this interface. Null means absent.
         */
        public com.yy.igame.revenue.pojo.proto.nano.IgameRevenue.UserInfo recipient;

        public ThanksUserGiftGivingReq() {
            clear();
        }

        public ThanksUserGiftGivingReq clear() {
            this.uid = 0L;
            // Drops the reference to any previous recipient rather than clearing that object.
            this.recipient = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The uid is written before the recipient, so fields leave in ascending number order.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            // Example: a recipient with uid 7 and empty strings is two bytes of body, so the field
            // takes four bytes: tag 0x12, length 0x02, then 0x08 0x07.
            if (this.recipient != null) {
                output.writeMessage(2, this.recipient);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same conditions as writeTo for both fields.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.recipient != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.recipient);
            }
            return size;
        }

        @Override
        public ThanksUserGiftGivingReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is field 1 as a varint.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    // Tag 18 is field 2 as length-delimited. A second occurrence merges into the
                    // existing recipient.
                    case 18: {
                        if (this.recipient == null) {
                            this.recipient = new com.yy.igame.revenue.pojo.proto.nano.IgameRevenue.UserInfo();
                        }
                        input.readMessage(this.recipient);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array, including the nested recipient.
         */
        public static ThanksUserGiftGivingReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThanksUserGiftGivingReq(), data);
        }

        public static ThanksUserGiftGivingReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ThanksUserGiftGivingReq().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. It adds no bytes of its own and skips whatever it parses.
     */
    public static final class ThanksUserGiftGivingResp extends MessageNano {

        private static volatile ThanksUserGiftGivingResp[] _emptyArray;

        public static ThanksUserGiftGivingResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThanksUserGiftGivingResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ThanksUserGiftGivingResp() {
            clear();
        }

        public ThanksUserGiftGivingResp clear() {
            // Resets only the size cache.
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
        public ThanksUserGiftGivingResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static ThanksUserGiftGivingResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThanksUserGiftGivingResp(), data);
        }

        public static ThanksUserGiftGivingResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ThanksUserGiftGivingResp().mergeFrom(input);
        }
    }

    /**
     * Carries an int64 uid in field 1, a nickname string in field 2 and an avatarUrl string in
     * field 3. It is nested in GiftGivingUserInfoUnicast and ThanksUserGiftGivingReq.
     */
    public static final class UserInfo extends MessageNano {

        private static volatile UserInfo[] _emptyArray;

        public static UserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. Zero is not written.
         */
        public long uid;
        /**
         * Field 2. It must be non-null because writeTo calls equals on it.
         */
        public String nickname;
        /**
         * Field 3. It must be non-null for the same reason.
         */
        public String avatarUrl;

        public UserInfo() {
            clear();
        }

        public UserInfo clear() {
            // Resets uid to zero and both strings to the empty string, none of which are written.
            this.uid = 0L;
            this.nickname = "";
            this.avatarUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: uid 300 takes three bytes (0x08 followed by a two-byte varint), and an
            // empty nickname and avatarUrl add nothing.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (!this.nickname.equals("")) {
                output.writeString(2, this.nickname);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(3, this.avatarUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo field by field, so an enclosing message's length prefix for this
            // UserInfo matches its body.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickname);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatarUrl);
            }
            return size;
        }

        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is field 1 as a varint.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    // Tag 18 is field 2 as a string. Here it is the nickname, whereas in
                    // ThanksUser the same tag carries avatarUrl.
                    case 18: {
                        this.nickname = input.readString();
                        break;
                    }
                    // Tag 26 is field 3 as a string.
                    case 26: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new UserInfo.
         */
        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        public static UserInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserInfo().mergeFrom(input);
        }
    }

    /**
     * Has the same field numbers, types and parsing logic as LiveContributionRank, so the bytes of
     * either class parse unchanged as the other.
     */
    public static final class VoiceContributionRank extends MessageNano {

        private static volatile VoiceContributionRank[] _emptyArray;

        public static VoiceContributionRank[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceContributionRank[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an int32. Zero is not written.
         */
        public int result;
        /**
         * Field 2, written as one tag-18 entry per non-null element. After clear it holds the
         * shared empty array, which mergeFrom replaces rather than fills.
         */
        public RankItem[] rankList;
        /** The asking user's own entry (field 3), null when the user gave nothing in the period. */
        public RankItem myRankItem;

        public VoiceContributionRank() {
            clear();
        }

        public VoiceContributionRank clear() {
            this.result = 0;
            // Starts from the shared zero-length array, so reading the length needs no null check
            // after clear.
            this.rankList = RankItem.emptyArray();
            this.myRankItem = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            // Null slots are skipped here and in the size loop below, so an array with one null
            // among three writes two entries.
            if (this.rankList != null && this.rankList.length > 0) {
                for (int i = 0; i < this.rankList.length; i++) {
                    RankItem element = this.rankList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Written last, under tag 26 with a length prefix.
            if (this.myRankItem != null) {
                output.writeMessage(3, this.myRankItem);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            // Counts each non-null element separately, tag and length prefix included, as writeTo
            // writes them.
            if (this.rankList != null && this.rankList.length > 0) {
                for (int i = 0; i < this.rankList.length; i++) {
                    RankItem element = this.rankList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.myRankItem != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.myRankItem);
            }
            return size;
        }

        @Override
        public VoiceContributionRank mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 18: {
                        // Counts the run of consecutive tag-18 fields starting at the current one,
                        // then rewinds, so the array is reallocated once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // New elements go after any already present, so a second run of tag 18
                        // extends the list instead of replacing it.
                        int i = this.rankList == null ? 0 : this.rankList.length;
                        RankItem[] newArray = new RankItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rankList, 0, newArray, 0, i);
                        }
                        // Reads all but the last element, each followed by readTag to step over
                        // the tag 18 of the next element. Example: 0 existing items and a run of 2
                        // give an array of 2; the loop reads slot 0, and slot 1 is read below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RankItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Reads the final element of the run and leaves the following tag for the
                        // outer loop's readTag.
                        newArray[i] = new RankItem();
                        input.readMessage(newArray[i]);
                        this.rankList = newArray;
                        break;
                    }
                    // Tag 26 is field 3 as length-delimited. It merges into an existing
                    // myRankItem.
                    case 26: {
                        if (this.myRankItem == null) {
                            this.myRankItem = new RankItem();
                        }
                        input.readMessage(this.myRankItem);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array, including every nested RankItem.
         */
        public static VoiceContributionRank parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceContributionRank(), data);
        }

        public static VoiceContributionRank parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceContributionRank().mergeFrom(input);
        }
    }

    /**
     * Declares no fields; it round-trips as an empty message.
     */
    public static final class VoiceRankList extends MessageNano {

        private static volatile VoiceRankList[] _emptyArray;

        public static VoiceRankList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRankList[0];
                    }
                }
            }
            return _emptyArray;
        }


        public VoiceRankList() {
            clear();
        }

        public VoiceRankList clear() {
            // Resets only the size cache.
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
        public VoiceRankList mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static VoiceRankList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRankList(), data);
        }

        public static VoiceRankList parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRankList().mergeFrom(input);
        }
    }

    /**
     * Carries four varint fields: type (1), uid (2), pageNo (3) and pageSize (4). Example:
     * LiveContributionRankReq bytes with pageNo 2 sent as field 1 would parse here as type 2.
     */
    public static final class VoiceRoomContributionRankReq extends MessageNano {

        private static volatile VoiceRoomContributionRankReq[] _emptyArray;

        public static VoiceRoomContributionRankReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomContributionRankReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;
        public long uid;
        public int pageNo;
        public int pageSize;

        public VoiceRoomContributionRankReq() {
            clear();
        }

        public VoiceRoomContributionRankReq clear() {
            // Resets all four fields to zero, the value that writeTo leaves out.
            this.type = 0;
            this.uid = 0L;
            this.pageNo = 0;
            this.pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in ascending number order, each only when it is non-zero.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.uid != 0) {
                output.writeInt64(2, this.uid);
            }
            if (this.pageNo != 0) {
                output.writeInt32(3, this.pageNo);
            }
            if (this.pageSize != 0) {
                output.writeInt32(4, this.pageSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Applies the same four non-zero tests as writeTo.
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            if (this.pageNo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.pageNo);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.pageSize);
            }
            return size;
        }

        @Override
        public VoiceRoomContributionRankReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints. Here tag 8 is type,
                    // while in LiveContributionRankReq it is pageNo.
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    // Tag 16 is field 2, read as an int64 uid.
                    case 16: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.pageNo = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.pageSize = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new request instance.
         */
        public static VoiceRoomContributionRankReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomContributionRankReq(), data);
        }

        public static VoiceRoomContributionRankReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomContributionRankReq().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. It adds no bytes of its own and skips whatever it parses.
     */
    public static final class VoiceRoomContributionRankResp extends MessageNano {

        private static volatile VoiceRoomContributionRankResp[] _emptyArray;

        public static VoiceRoomContributionRankResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomContributionRankResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public VoiceRoomContributionRankResp() {
            clear();
        }

        public VoiceRoomContributionRankResp clear() {
            // Resets only the size cache.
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
        public VoiceRoomContributionRankResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static VoiceRoomContributionRankResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomContributionRankResp(), data);
        }

        public static VoiceRoomContributionRankResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomContributionRankResp().mergeFrom(input);
        }
    }

    /**
     * Declares no fields; any input is consumed and dropped by the default branch.
     */
    public static final class WeekRankList extends MessageNano {

        private static volatile WeekRankList[] _emptyArray;

        public static WeekRankList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WeekRankList[0];
                    }
                }
            }
            return _emptyArray;
        }


        public WeekRankList() {
            clear();
        }

        public WeekRankList clear() {
            // Resets only the size cache.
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
        public WeekRankList mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static WeekRankList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WeekRankList(), data);
        }

        public static WeekRankList parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new WeekRankList().mergeFrom(input);
        }
    }

    /**
     * Holds two strings: b in field 1 and c in field 2.
     */
    public static final class C extends MessageNano {

        private static volatile C[] _emptyArray;

        public static C[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new C[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. It must be non-null because writeTo calls equals on it.
         */
        public String b;
        /**
         * Field 2. It must be non-null for the same reason.
         */
        public String c;

        public C() {
            clear();
        }

        public C clear() {
            // Resets both strings to the empty string, so a cleared instance writes no bytes.
            this.b = "";
            this.c = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: b "x" with c empty is written as 0x0A 0x01 followed by one byte for "x",
            // three bytes in all.
            if (!this.b.equals("")) {
                output.writeString(1, this.b);
            }
            if (!this.c.equals("")) {
                output.writeString(2, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same two emptiness tests as writeTo.
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.b);
            }
            if (!this.c.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.c);
            }
            return size;
        }

        @Override
        public C mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 as length-delimited. A later occurrence replaces b.
                    case 10: {
                        this.b = input.readString();
                        break;
                    }
                    // Tag 18 is field 2 as length-delimited. A later occurrence replaces c.
                    case 18: {
                        this.c = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance of C.
         */
        public static C parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new C(), data);
        }

        public static C parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new C().mergeFrom(input);
        }
    }
}
