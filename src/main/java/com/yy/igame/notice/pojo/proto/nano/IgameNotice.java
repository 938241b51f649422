/*
 * Protobuf message types that each convert between plain public fields and the protobuf wire
 * format through the nano runtime. Serializing takes two passes: computeSerializedSize walks the
 * fields and, through computeMessageSize, caches each nested message's size, and writeTo then
 * emits fields in ascending field number and reuses those cached sizes as length prefixes. Parsing
 * runs a tag loop in mergeFrom that creates a nested message the first time its tag appears and
 * reads into it. The widest tree starts at AllChannelBroadcastNotice, which nests BroadcastNotice,
 * SkipInfo and BroadcastFilter; BroadcastNotice in turn nests ContentInfo, UserInfo and
 * StartLiveContent. Each class also keeps one lazily built static zero-length array.
 */
package com.yy.igame.notice.pojo.proto.nano;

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
public interface IgameNotice {

    /**
     * Envelope with three optional nested messages: a BroadcastNotice in field 1, a SkipInfo in
     * field 2 and a BroadcastFilter in field 3. A null reference means the field is absent:
     * nothing is written for it, and after parsing it stays null unless its tag appeared in the
     * input.
     */
    public static final class AllChannelBroadcastNotice extends MessageNano {

        /**
         * One zero-length array per class, shared by every caller of emptyArray. It is volatile so
         * that a thread reading it outside the lock sees a fully built array.
         */
        private static volatile AllChannelBroadcastNotice[] _emptyArray;

        /**
         * Double-checked lazy init. The unlocked first check avoids taking the lock after the
         * array exists. The second check inside the lock stops two threads that both saw null from
         * each creating an array. The lock object is the runtime's shared
         * InternalNano.LAZY_INIT_LOCK. Returning the same zero-length instance is harmless,
         * because nothing can be stored into an array of length zero.
         */
        public static AllChannelBroadcastNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AllChannelBroadcastNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastNotice info;
        public com.yy.igame.notice.pojo.proto.nano.IgameNotice.SkipInfo jump;
        public com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastFilter filter;

        /**
         * Starting from clear means a new instance holds the same defaults as a cleared one, with
         * the cached size marked unknown.
         */
        public AllChannelBroadcastNotice() {
            clear();
        }

        public AllChannelBroadcastNotice clear() {
            this.info = null;
            this.jump = null;
            this.filter = null;
            // Setting -1 marks the serialized size as not yet computed. The next size query
            // therefore recomputes it instead of reusing a size from this instance's earlier
            // contents.
            cachedSize = -1;
            return this;
        }

        /**
         * A parent writes this message's length prefix from its cached size. If fields change
         * after a size pass, run getSerializedSize again (toByteArray does this) before calling
         * writeTo, or the prefix will not match the bytes written here.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Each test here must match the one in computeSerializedSize, so that the computed
            // size equals the number of bytes this method writes.
            if (this.info != null) {
                output.writeMessage(1, this.info);
            }
            if (this.jump != null) {
                output.writeMessage(2, this.jump);
            }
            if (this.filter != null) {
                output.writeMessage(3, this.filter);
            }
            // MessageNano's own writeTo adds nothing, so the output holds only the fields written
            // above.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The base size is zero, so the total is the sum of the present fields below.
            int size = super.computeSerializedSize();
            if (this.info != null) {
                // computeMessageSize counts one tag byte, a varint length and the nested size; a
                // BroadcastNotice of 20 bytes gives 1 + 1 + 20 = 22. The call also stores the
                // nested size, which writeMessage reads back for its length prefix.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
            }
            if (this.jump != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.jump);
            }
            if (this.filter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.filter);
            }
            return size;
        }

        @Override
        public AllChannelBroadcastNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // readTag returns 0 at end of input, which reaches case 0 and ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // parseUnknownField skips the value of a tag not listed below. It returns
                        // false for an end-group tag, which ends this message. Skipped fields are
                        // not stored, so they are lost if this instance is written out again.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 10 is (field 1 << 3) | wire type 2, length-delimited. When info already
                    // exists, the new bytes merge into it instead of replacing it, so field 1
                    // appearing twice combines both copies.
                    case 10: {
                        if (this.info == null) {
                            this.info = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastNotice();
                        }
                        input.readMessage(this.info);
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2. A second occurrence merges into the existing
                    // SkipInfo.
                    case 18: {
                        if (this.jump == null) {
                            this.jump = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.SkipInfo();
                        }
                        input.readMessage(this.jump);
                        break;
                    }
                    // Tag 26 is (3 << 3) | 2. Nested fields not present in these bytes keep
                    // whatever the existing BroadcastFilter already held.
                    case 26: {
                        if (this.filter == null) {
                            this.filter = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastFilter();
                        }
                        input.readMessage(this.filter);
                        break;
                    }
                }
            }
        }

        /**
         * MessageNano.mergeFrom wraps the array in an input buffer, runs mergeFrom, and checks
         * that parsing stopped at end of data rather than at an end-group tag. Malformed or
         * truncated bytes surface as InvalidProtocolBufferNanoException.
         */
        public static AllChannelBroadcastNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AllChannelBroadcastNotice(), data);
        }

        /**
         * Reads from the stream's current position until end of input or an end-group tag. Unlike
         * the byte-array form, it does not check which of the two ended it.
         */
        public static AllChannelBroadcastNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AllChannelBroadcastNotice().mergeFrom(input);
        }
    }

    /**
     * Three criteria: repeated strings in fields 1 and 2 and one int32 in field 3. The string
     * lists are written unpacked, one record per element.
     */
    public static final class BroadcastFilter extends MessageNano {

        private static volatile BroadcastFilter[] _emptyArray;

        public static BroadcastFilter[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BroadcastFilter[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Never null after clear. Null elements are tolerated: writeTo and computeSerializedSize
         * both skip them, so {"a", null, "b"} serializes as two records.
         */
        public String[] buckets;
        /**
         * Same element rules as buckets, carried in field 2 with tag 18.
         */
        public String[] countries;
        /**
         * Zero is not written, so a value of 0 and an absent field parse to the same result.
         */
        public int loginState;

        public BroadcastFilter() {
            clear();
        }

        public BroadcastFilter clear() {
            // Shares the runtime's zero-length string array. mergeFrom never writes into the
            // current array; it builds a new one and assigns it, so the shared instance is never
            // changed.
            this.buckets = WireFormatNano.EMPTY_STRING_ARRAY;
            this.countries = WireFormatNano.EMPTY_STRING_ARRAY;
            this.loginState = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Each non-null element gets its own tag-10 record in array order. All buckets records
            // come before any countries record.
            if (this.buckets != null && this.buckets.length > 0) {
                for (int i = 0; i < this.buckets.length; i++) {
                    String element = this.buckets[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            // Same loop for field 2. Element order is kept on the wire, and parsing appends in
            // that order.
            if (this.countries != null && this.countries.length > 0) {
                for (int i = 0; i < this.countries.length; i++) {
                    String element = this.countries[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            // A negative int32 is sign-extended, so it takes a 10-byte varint on the wire.
            if (this.loginState != 0) {
                output.writeInt32(3, this.loginState);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For repeated strings, the size is the sum of computeStringSizeNoTag over the
            // non-null elements (varint length plus UTF-8 bytes), plus one tag byte per element.
            // For {"ab", "c"}: (1 + 2) + (1 + 1) = 5 data bytes plus 2 tag bytes, giving 7.
            if (this.buckets != null && this.buckets.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.buckets.length; i++) {
                    String element = this.buckets[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // The factor of 1 holds because tags 10 and 18 each fit in one varint byte. A
                // field number above 15 would need 2 tag bytes per element.
                size += dataSize + 1 * dataCount;
            }
            if (this.countries != null && this.countries.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.countries.length; i++) {
                    String element = this.countries[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Counts only non-null elements, matching the null skip in writeTo.
                size += dataSize + 1 * dataCount;
            }
            if (this.loginState != 0) {
                // For example, loginState 1 adds 1 tag byte plus 1 value byte, giving 2.
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.loginState);
            }
            return size;
        }

        @Override
        public BroadcastFilter mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-10 records
                        // starting with this one, then rewinds, so a single allocation holds the
                        // whole run. If another tag interrupts the run, this case is entered again
                        // later and appends the next run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Starts at the current length, so values from an earlier run or an
                        // earlier mergeFrom call stay in front of the new ones.
                        int i = this.buckets == null ? 0 : this.buckets.length;
                        // Example: 2 existing elements and a run of 3 records give a new array of
                        // length 5.
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            // Copies the old elements into the front. The old array is left as it
                            // was.
                            System.arraycopy(this.buckets, 0, newArray, 0, i);
                        }
                        // Fills all but the last slot. After each element, readTag consumes the
                        // next tag, which the run count guarantees is another 10. Without that
                        // call, the next readString would read the tag byte as a length. In the
                        // example, slots 2 and 3 are filled here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last element is read without consuming the following tag, so the
                        // outer loop's readTag sees it. In the example this fills slot 4.
                        newArray[i] = input.readString();
                        this.buckets = newArray;
                        break;
                    }
                    case 18: {
                        // Same scheme for countries under tag 18 = (2 << 3) | 2. Elements parsed
                        // here are never null.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.countries == null ? 0 : this.countries.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.countries, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.countries = newArray;
                        break;
                    }
                    // Tag 24 is (3 << 3) | 0, a varint. If the field repeats, the last value wins.
                    case 24: {
                        this.loginState = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed data. The string lists come back
         * non-null, empty when absent.
         */
        public static BroadcastFilter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BroadcastFilter(), data);
        }

        /**
         * The string arrays start empty and grow with each run of their tag.
         */
        public static BroadcastFilter parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BroadcastFilter().mergeFrom(input);
        }
    }

    /**
     * Notice payload: int32 fields 1 to 5, a ContentInfo in 6, seven strings in 7 to 13, a
     * UserInfo in 14, an int64 in 15, an int32 in 16 and a StartLiveContent in 17. Fields 16 and
     * 17 have two-byte tags, and the size code accounts for that.
     */
    public static final class BroadcastNotice extends MessageNano {

        private static volatile BroadcastNotice[] _emptyArray;

        public static BroadcastNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BroadcastNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Like the other int32 fields here, zero means absent and is not written.
         */
        public int broadcastStyle;
        public int broadcastType;
        public int duration;
        public int priority;
        public int type;
        /**
         * Nullable nested message. If it is null, field 6 is omitted.
         */
        public com.yy.igame.notice.pojo.proto.nano.IgameNotice.ContentInfo user;
        /**
         * Every String field here must be non-null when writing or sizing, because both call
         * equals on it, and a null throws NullPointerException. clear and parsing only ever set
         * non-null values.
         */
        public String horseIcon;
        public String bgUrl;
        public String tips;
        public String textColor;
        public String senderAvatar;
        public String bgImage;
        public String tipsColor;
        /**
         * Nullable nested message in field 14. It is created during parsing only when tag 114
         * appears.
         */
        public com.yy.igame.notice.pojo.proto.nano.IgameNotice.UserInfo header;
        /**
         * int64 on the wire. Negative values take a 10-byte varint.
         */
        public long noticeId;
        public int noticeType;
        /** The start-live notice of a followed anchor. */
        public com.yy.igame.notice.pojo.proto.nano.IgameNotice.StartLiveContent content;

        public BroadcastNotice() {
            clear();
        }

        /**
         * Nested references are set to null rather than cleared in place, so objects the caller
         * still holds from before are detached and keep their contents.
         */
        public BroadcastNotice clear() {
            this.broadcastStyle = 0;
            this.broadcastType = 0;
            this.duration = 0;
            this.priority = 0;
            this.type = 0;
            this.user = null;
            this.horseIcon = "";
            this.bgUrl = "";
            this.tips = "";
            this.textColor = "";
            this.senderAvatar = "";
            this.bgImage = "";
            this.tipsColor = "";
            this.header = null;
            this.noticeId = 0L;
            this.noticeType = 0;
            this.content = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields go out in ascending field number, which matches the order of the size
            // calculation below.
            if (this.broadcastStyle != 0) {
                output.writeInt32(1, this.broadcastStyle);
            }
            if (this.broadcastType != 0) {
                output.writeInt32(2, this.broadcastType);
            }
            if (this.duration != 0) {
                output.writeInt32(3, this.duration);
            }
            if (this.priority != 0) {
                output.writeInt32(4, this.priority);
            }
            if (this.type != 0) {
                output.writeInt32(5, this.type);
            }
            if (this.user != null) {
                // Writes tag 50, a varint length from user's cached size, and then user's own
                // bytes.
                output.writeMessage(6, this.user);
            }
            // The empty string counts as absent. A reader leaves the "" default, so "" and a
            // missing field cannot be told apart.
            if (!this.horseIcon.equals("")) {
                output.writeString(7, this.horseIcon);
            }
            if (!this.bgUrl.equals("")) {
                output.writeString(8, this.bgUrl);
            }
            if (!this.tips.equals("")) {
                output.writeString(9, this.tips);
            }
            if (!this.textColor.equals("")) {
                output.writeString(10, this.textColor);
            }
            if (!this.senderAvatar.equals("")) {
                output.writeString(11, this.senderAvatar);
            }
            if (!this.bgImage.equals("")) {
                output.writeString(12, this.bgImage);
            }
            if (!this.tipsColor.equals("")) {
                output.writeString(13, this.tipsColor);
            }
            if (this.header != null) {
                output.writeMessage(14, this.header);
            }
            // A long compared with int 0 widens the 0, so only a noticeId of exactly zero is
            // skipped.
            if (this.noticeId != 0) {
                output.writeInt64(15, this.noticeId);
            }
            if (this.noticeType != 0) {
                // Field 16 gives tag 128, which needs two varint bytes. writeInt32 encodes it as
                // such.
                output.writeInt32(16, this.noticeType);
            }
            if (this.content != null) {
                // Field 17 gives tag 138, also two bytes, followed by the length and the
                // StartLiveContent bytes.
                output.writeMessage(17, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.broadcastStyle != 0) {
                // For example, broadcastStyle 300 gives 1 tag byte plus 2 varint bytes, so 3.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.broadcastStyle);
            }
            if (this.broadcastType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.broadcastType);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.duration);
            }
            if (this.priority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.priority);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.type);
            }
            if (this.user != null) {
                // Example: a user holding only uid 42 is 2 bytes inside (tag 32 and value), so 1 +
                // 1 + 2 = 4 here.
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.user);
            }
            if (!this.horseIcon.equals("")) {
                // computeStringSize counts UTF-8 bytes, not chars. "abc" gives 1 tag byte + 1
                // length byte + 3 = 5, and each non-ASCII char adds 2 to 4 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(7, this.horseIcon);
            }
            if (!this.bgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.bgUrl);
            }
            if (!this.tips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.tips);
            }
            if (!this.textColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.textColor);
            }
            if (!this.senderAvatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.senderAvatar);
            }
            if (!this.bgImage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.bgImage);
            }
            if (!this.tipsColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.tipsColor);
            }
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.header);
            }
            if (this.noticeId != 0) {
                // An int64 counts varint bytes of the full 64-bit value. noticeId 123456789 needs
                // 4 bytes, so the field adds 5.
                size += CodedOutputByteBufferNano.computeInt64Size(15, this.noticeId);
            }
            if (this.noticeType != 0) {
                // The tag for field 16 is two bytes, so noticeType 1 adds 2 + 1 = 3.
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.noticeType);
            }
            if (this.content != null) {
                // Two tag bytes, a varint length, and the nested size. An empty StartLiveContent
                // still adds 3 bytes, because a non-null reference is always written.
                size += CodedOutputByteBufferNano.computeMessageSize(17, this.content);
            }
            return size;
        }

        @Override
        public BroadcastNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is (1 << 3) | 0. The int32 fields 1 to 5 use tags 8, 16, 24, 32 and
                    // 40. If a field repeats, the last value wins.
                    case 8: {
                        this.broadcastStyle = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.broadcastType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.duration = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.priority = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.type = input.readInt32();
                        break;
                    }
                    // Tag 50 is (6 << 3) | 2. If the field repeats, the bytes merge into the
                    // existing ContentInfo instead of replacing it.
                    case 50: {
                        if (this.user == null) {
                            this.user = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.ContentInfo();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                    // The string fields 7 to 13 use tags 58 to 106 in steps of 8, each (n << 3) |
                    // 2. If one repeats, the later string replaces the earlier one with no
                    // merging.
                    case 58: {
                        this.horseIcon = input.readString();
                        break;
                    }
                    case 66: {
                        this.bgUrl = input.readString();
                        break;
                    }
                    case 74: {
                        this.tips = input.readString();
                        break;
                    }
                    case 82: {
                        this.textColor = input.readString();
                        break;
                    }
                    case 90: {
                        this.senderAvatar = input.readString();
                        break;
                    }
                    case 98: {
                        this.bgImage = input.readString();
                        break;
                    }
                    case 106: {
                        this.tipsColor = input.readString();
                        break;
                    }
                    // Tag 114 is (14 << 3) | 2, the nested UserInfo.
                    case 114: {
                        if (this.header == null) {
                            this.header = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.UserInfo();
                        }
                        input.readMessage(this.header);
                        break;
                    }
                    // Tag 120 is (15 << 3) | 0, the last field number whose tag fits in one byte.
                    case 120: {
                        this.noticeId = input.readInt64();
                        break;
                    }
                    // Tag 128 is (16 << 3) | 0. readTag returns the fully decoded varint, so the
                    // two-byte tag still matches this int case.
                    case 128: {
                        this.noticeType = input.readInt32();
                        break;
                    }
                    // Tag 138 is (17 << 3) | 2. A StartLiveContent is created the first time the
                    // tag appears and is merged into afterwards.
                    case 138: {
                        if (this.content == null) {
                            this.content = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.StartLiveContent();
                        }
                        input.readMessage(this.content);
                        break;
                    }
                }
            }
        }

        /**
         * Nested messages absent from the data stay null in the result, while absent strings are
         * "".
         */
        public static BroadcastNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BroadcastNotice(), data);
        }

        /**
         * Reads until end of input or an end-group tag. Any unknown fields are skipped and not
         * kept.
         */
        public static BroadcastNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BroadcastNotice().mergeFrom(input);
        }
    }

    /** Who started a live (uid, title, country), its state and its details. */
    public static final class StartLiveContent extends MessageNano {
        /**
         * Zero-length array shared by every caller of emptyArray, built lazily under the runtime
         * lock.
         */
        private static volatile StartLiveContent[] _emptyArray;

        public static StartLiveContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartLiveContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, length-delimited. Null until tag 10 appears or the caller sets it.
         */
        public com.yy.igame.notice.pojo.proto.nano.IgameNotice.StartLiveUser user;
        /**
         * Field 2. Even an empty StartLiveState is written when non-null, as a 2-byte record (tag
         * and zero length).
         */
        public com.yy.igame.notice.pojo.proto.nano.IgameNotice.StartLiveState state;
        /**
         * Field 3. If it appears more than once in the input, the copies merge into one
         * StartLiveDetail.
         */
        public com.yy.igame.notice.pojo.proto.nano.IgameNotice.StartLiveDetail detail;

        public StartLiveContent() {
            clear();
        }

        /**
         * Drops the references to the three parts without changing the part objects themselves.
         */
        public StartLiveContent clear() {
            this.user = null;
            this.state = null;
            this.detail = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Writes each present part as a tag, a varint length from that part's cached size, and
            // the part's bytes, in field order 1, 2, 3.
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            if (this.state != null) {
                output.writeMessage(2, this.state);
            }
            if (this.detail != null) {
                output.writeMessage(3, this.detail);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each present part adds 1 tag byte, its length varint and its own size. A
            // StartLiveState with status 1 is 2 bytes inside and adds 4 here.
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            if (this.state != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.state);
            }
            if (this.detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.detail);
            }
            return size;
        }

        @Override
        public StartLiveContent mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 10, 18 and 26 are fields 1 to 3, wire type 2. Each part is created once
                    // and then merged into.
                    case 10: {
                        if (this.user == null) {
                            this.user = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.StartLiveUser();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                    case 18: {
                        if (this.state == null) {
                            this.state = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.StartLiveState();
                        }
                        input.readMessage(this.state);
                        break;
                    }
                    case 26: {
                        if (this.detail == null) {
                            this.detail = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.StartLiveDetail();
                        }
                        input.readMessage(this.detail);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete message from the array. Parts not present in the data stay null.
         */
        public static StartLiveContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StartLiveContent(), data);
        }

        public static StartLiveContent parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new StartLiveContent().mergeFrom(input);
        }
    }

    /**
     * Three fields: int64 uid in field 1, and strings title and country in fields 2 and 3.
     */
    public static final class StartLiveUser extends MessageNano {
        private static volatile StartLiveUser[] _emptyArray;

        public static StartLiveUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartLiveUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Varint-encoded. Zero is not written, so a parsed uid of 0 may mean the field was absent.
         */
        public long uid;
        /**
         * Must not be null when writing or sizing, because equals is called on it. The empty
         * string is not written.
         */
        public String title;
        public String country;

        public StartLiveUser() {
            clear();
        }

        public StartLiveUser clear() {
            this.uid = 0L;
            this.title = "";
            this.country = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Field 1 as a varint with tag 8. A negative uid takes 10 bytes.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.country.equals("")) {
                output.writeString(3, this.country);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, uid 123456789 gives 1 tag byte + 4 varint bytes, so 5.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            // For example, title "Hi" gives 1 + 1 + 2 = 4. Any string of 127 UTF-8 bytes or fewer
            // needs one length byte.
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.country.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.country);
            }
            return size;
        }

        @Override
        public StartLiveUser mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is field 1 varint, and tags 18 and 26 are the two strings. If any of
                    // them repeats, the last value wins.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.country = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * The returned message's strings are non-null, "" when absent.
         */
        public static StartLiveUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StartLiveUser(), data);
        }

        public static StartLiveUser parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new StartLiveUser().mergeFrom(input);
        }
    }

    /**
     * Single int32 in field 1. With status 0 it serializes to zero bytes.
     */
    public static final class StartLiveState extends MessageNano {
        private static volatile StartLiveState[] _emptyArray;

        public static StartLiveState[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartLiveState[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Zero is the default and is never written, so a status of 0 and an absent status parse
         * alike.
         */
        public int status;

        public StartLiveState() {
            clear();
        }

        public StartLiveState clear() {
            this.status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Tag 8 and then the varint. A negative status takes 10 bytes.
            if (this.status != 0) {
                output.writeInt32(1, this.status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, status 2 gives 1 + 1 = 2 bytes, and status 200 gives 1 + 2 = 3.
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            }
            return size;
        }

        @Override
        public StartLiveState mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is (1 << 3) | 0. If it repeats, the later value overwrites the earlier
                    // one.
                    case 8: {
                        this.status = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * An empty array parses to status 0.
         */
        public static StartLiveState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StartLiveState(), data);
        }

        public static StartLiveState parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new StartLiveState().mergeFrom(input);
        }
    }

    /**
     * A string in field 1 and an int64 in field 2.
     */
    public static final class StartLiveDetail extends MessageNano {
        private static volatile StartLiveDetail[] _emptyArray;

        public static StartLiveDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartLiveDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must be non-null at write time. The empty string is not written.
         */
        public String description;
        /**
         * Written as a plain int64 varint, not a fixed-width field, so large values cost up to 10
         * bytes.
         */
        public long endTime;

        public StartLiveDetail() {
            clear();
        }

        public StartLiveDetail clear() {
            this.description = "";
            this.endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Field 1, tag 10, length-delimited UTF-8.
            if (!this.description.equals("")) {
                output.writeString(1, this.description);
            }
            if (this.endTime != 0) {
                output.writeInt64(2, this.endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.description);
            }
            // For example, an endTime of 1000 gives 1 + 2 = 3 bytes.
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
            }
            return size;
        }

        @Override
        public StartLiveDetail mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is the string and tag 16 is (2 << 3) | 0 for the int64. Other tags
                    // are skipped.
                    case 10: {
                        this.description = input.readString();
                        break;
                    }
                    case 16: {
                        this.endTime = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Absent fields come back as "" and 0.
         */
        public static StartLiveDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StartLiveDetail(), data);
        }

        public static StartLiveDetail parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new StartLiveDetail().mergeFrom(input);
        }
    }

    /**
     * Two int32 fields, priority in 1 and type in 2, used as the element type of
     * BroadcastPriorityRes.
     */
    public static final class BroadcastPriority extends MessageNano {

        private static volatile BroadcastPriority[] _emptyArray;

        public static BroadcastPriority[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BroadcastPriority[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Zero is not written. A negative value costs 10 bytes on the wire.
         */
        public int priority;
        public int type;

        public BroadcastPriority() {
            clear();
        }

        public BroadcastPriority clear() {
            this.priority = 0;
            this.type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Tag 8 and then the varint. With both fields zero, the message is empty but still
            // takes a 2-byte record when it is an element of a repeated field.
            if (this.priority != 0) {
                output.writeInt32(1, this.priority);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, priority 1 and type 2 give 2 + 2 = 4 bytes.
            if (this.priority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.priority);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            return size;
        }

        @Override
        public BroadcastPriority mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8 and 16 are fields 1 and 2 as varints. If one repeats, the last value
                    // wins.
                    case 8: {
                        this.priority = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the bytes of a single element, without the tag and length its parent adds.
         */
        public static BroadcastPriority parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BroadcastPriority(), data);
        }

        public static BroadcastPriority parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BroadcastPriority().mergeFrom(input);
        }
    }

    /**
     * No fields: writeTo emits nothing, so a serialized instance is zero bytes long.
     */
    public static final class BroadcastPriorityReq extends MessageNano {

        private static volatile BroadcastPriorityReq[] _emptyArray;

        public static BroadcastPriorityReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BroadcastPriorityReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public BroadcastPriorityReq() {
            clear();
        }

        /**
         * Only the cached size needs resetting, since there are no fields.
         */
        public BroadcastPriorityReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Always 0, because the base contributes nothing and there are no fields.
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public BroadcastPriorityReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Every non-zero tag falls through to here. For example, the bytes 08 01
                        // (field 1 varint, value 1) are skipped and nothing is stored.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Any well-formed input yields an empty instance.
         */
        public static BroadcastPriorityReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BroadcastPriorityReq(), data);
        }

        public static BroadcastPriorityReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BroadcastPriorityReq().mergeFrom(input);
        }
    }

    /**
     * Holds a repeated BroadcastPriority under field 1, one length-delimited record per element.
     */
    public static final class BroadcastPriorityRes extends MessageNano {

        private static volatile BroadcastPriorityRes[] _emptyArray;

        public static BroadcastPriorityRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BroadcastPriorityRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Never null after clear. Null elements are skipped on write and on sizing, and parsing
         * never creates them.
         */
        public com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastPriority[] priorities;

        public BroadcastPriorityRes() {
            clear();
        }

        public BroadcastPriorityRes clear() {
            // The shared empty array from BroadcastPriority.emptyArray. mergeFrom replaces the
            // array rather than writing into it.
            this.priorities = com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastPriority.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Writes each non-null element in array order as tag 10, its cached size and its
            // bytes.
            if (this.priorities != null && this.priorities.length > 0) {
                for (int i = 0; i < this.priorities.length; i++) {
                    com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastPriority element = this.priorities[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.priorities != null && this.priorities.length > 0) {
                // Each element adds 1 tag byte, a length varint and its own size. Two elements
                // with priority 1 and type 2 are 4 bytes each inside, so 6 + 6 = 12.
                for (int i = 0; i < this.priorities.length; i++) {
                    com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastPriority element = this.priorities[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BroadcastPriorityRes mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Counts the run of consecutive tag-10 records starting here and rewinds,
                        // so the whole run fits in one new array. A later run appends again.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing elements are kept in front, so repeated mergeFrom calls
                        // accumulate elements rather than replace them.
                        int i = this.priorities == null ? 0 : this.priorities.length;
                        com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastPriority[] newArray = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastPriority[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.priorities, 0, newArray, 0, i);
                        }
                        // Each element gets a fresh instance. After every element except the last,
                        // readTag consumes the next tag-10 of the run; skipping that call would
                        // make the next readMessage take the tag byte as a length.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastPriority();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming the next tag, which the outer
                        // loop reads instead. Example: 1 existing element and a run of 2 give a
                        // length of 3, with slot 1 filled in the loop and slot 2 here.
                        newArray[i] = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.BroadcastPriority();
                        input.readMessage(newArray[i]);
                        this.priorities = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * The priorities array comes back non-null, and empty when field 1 never appears.
         */
        public static BroadcastPriorityRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BroadcastPriorityRes(), data);
        }

        public static BroadcastPriorityRes parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BroadcastPriorityRes().mergeFrom(input);
        }
    }

    /**
     * Three fields: int64 uid in field 1, int32 count in field 2 and string nickName in field 3.
     * It is the element type of ClickLightNotice.
     */
    public static final class ClickLightInfo extends MessageNano {

        private static volatile ClickLightInfo[] _emptyArray;

        public static ClickLightInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClickLightInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public int count;
        /**
         * Must be non-null at write time. The empty string is not written.
         */
        public String nickName;

        public ClickLightInfo() {
            clear();
        }

        public ClickLightInfo clear() {
            this.uid = 0L;
            this.count = 0;
            this.nickName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in the order 1, 2, 3, each skipped at its default.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.count != 0) {
                output.writeInt32(2, this.count);
            }
            if (!this.nickName.equals("")) {
                output.writeString(3, this.nickName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: uid 1000 gives 1 + 2 = 3, count 5 gives 2, and nickName "ab" gives 1 + 1 +
            // 2 = 4, for a total of 9.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nickName);
            }
            return size;
        }

        @Override
        public ClickLightInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8, 16 and 26 map to fields 1 to 3. If any repeats, the last value wins.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.count = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.nickName = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Absent fields come back as 0 and "".
         */
        public static ClickLightInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClickLightInfo(), data);
        }

        public static ClickLightInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ClickLightInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a repeated ClickLightInfo under field 1, one length-delimited record per element.
     */
    public static final class ClickLightNotice extends MessageNano {

        private static volatile ClickLightNotice[] _emptyArray;

        public static ClickLightNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClickLightNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Never null after clear. Null elements are skipped on write and on sizing.
         */
        public com.yy.igame.notice.pojo.proto.nano.IgameNotice.ClickLightInfo[] infos;

        public ClickLightNotice() {
            clear();
        }

        public ClickLightNotice clear() {
            // Shares ClickLightInfo's zero-length array. Parsing builds a new array instead of
            // writing into this one.
            this.infos = com.yy.igame.notice.pojo.proto.nano.IgameNotice.ClickLightInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Writes each non-null element in array order as tag 10, its cached length and its
            // bytes.
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    com.yy.igame.notice.pojo.proto.nano.IgameNotice.ClickLightInfo element = this.infos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.infos != null && this.infos.length > 0) {
                // Adds 1 tag byte, a length varint and the element size for each element. A 9-byte
                // element adds 11.
                for (int i = 0; i < this.infos.length; i++) {
                    com.yy.igame.notice.pojo.proto.nano.IgameNotice.ClickLightInfo element = this.infos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ClickLightNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Sizes the new array for the run of consecutive tag-10 records that
                        // starts here.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.infos == null ? 0 : this.infos.length;
                        com.yy.igame.notice.pojo.proto.nano.IgameNotice.ClickLightInfo[] newArray = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.ClickLightInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.infos, 0, newArray, 0, i);
                        }
                        // Appends after the existing elements. readTag after each non-final
                        // element consumes the next tag of the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.ClickLightInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final element of the run leaves the next tag for the outer loop to
                        // read.
                        newArray[i] = new com.yy.igame.notice.pojo.proto.nano.IgameNotice.ClickLightInfo();
                        input.readMessage(newArray[i]);
                        this.infos = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * The infos array comes back non-null, and empty when no element was present.
         */
        public static ClickLightNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClickLightNotice(), data);
        }

        public static ClickLightNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ClickLightNotice().mergeFrom(input);
        }
    }

    /**
     * Four fields: int64 uid in field 1, int64 sid in field 2, int32 count in field 3 and string
     * nickName in field 4.
     */
    public static final class ClickLightReq extends MessageNano {

        private static volatile ClickLightReq[] _emptyArray;

        public static ClickLightReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClickLightReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        /**
         * Int64 varint. Zero is not written.
         */
        public long sid;
        public int count;
        /**
         * Must be non-null at write time. The empty string is not written.
         */
        public String nickName;

        public ClickLightReq() {
            clear();
        }

        public ClickLightReq clear() {
            this.uid = 0L;
            this.sid = 0L;
            this.count = 0;
            this.nickName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in the order 1 to 4, each skipped at its default.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.sid != 0) {
                output.writeInt64(2, this.sid);
            }
            if (this.count != 0) {
                output.writeInt32(3, this.count);
            }
            if (!this.nickName.equals("")) {
                output.writeString(4, this.nickName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            // For example, sid 70000 needs 3 varint bytes (between 16384 and 2097151), so the
            // field adds 4.
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.sid);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
            }
            // nickName goes in field 4 here, with tag 34, unlike field 3 in ClickLightInfo.
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.nickName);
            }
            return size;
        }

        @Override
        public ClickLightReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8, 16, 24 and 34 are fields 1 to 4. If any repeats, the last value
                    // wins.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.sid = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.count = input.readInt32();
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
         * Absent fields come back as 0 and "".
         */
        public static ClickLightReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClickLightReq(), data);
        }

        public static ClickLightReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ClickLightReq().mergeFrom(input);
        }
    }

    /**
     * Single int32 code in field 1. With code 0 it serializes to zero bytes.
     */
    public static final class ClickLightResp extends MessageNano {

        private static volatile ClickLightResp[] _emptyArray;

        public static ClickLightResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClickLightResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Zero is the default and is not written, so a code of 0 and an absent code parse alike.
         */
        public int code;

        public ClickLightResp() {
            clear();
        }

        public ClickLightResp clear() {
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Tag 8 and then the varint. A negative code takes 10 bytes.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, code 1 gives 2 bytes.
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            return size;
        }

        @Override
        public ClickLightResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is (1 << 3) | 0. The last occurrence wins.
                    case 8: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * An empty array parses to code 0.
         */
        public static ClickLightResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClickLightResp(), data);
        }

        public static ClickLightResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ClickLightResp().mergeFrom(input);
        }
    }

    /**
     * Five fields, alternating strings and int64s: iconUrl 1, num 2, faceUrl 3, uid 4 and
     * avatarUrl 5. It is nested as user in BroadcastNotice.
     */
    public static final class ContentInfo extends MessageNano {

        private static volatile ContentInfo[] _emptyArray;

        public static ContentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The three String fields must be non-null when writing or sizing. Empty strings are not
         * written.
         */
        public String iconUrl;
        /**
         * int64 varint. Zero is not written.
         */
        public long num;
        public String faceUrl;
        public long uid;
        public String avatarUrl;

        public ContentInfo() {
            clear();
        }

        public ContentInfo clear() {
            this.iconUrl = "";
            this.num = 0L;
            this.faceUrl = "";
            this.uid = 0L;
            this.avatarUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in ascending order 1 to 5, each skipped at its default.
            if (!this.iconUrl.equals("")) {
                output.writeString(1, this.iconUrl);
            }
            if (this.num != 0) {
                output.writeInt64(2, this.num);
            }
            if (!this.faceUrl.equals("")) {
                output.writeString(3, this.faceUrl);
            }
            if (this.uid != 0) {
                output.writeInt64(4, this.uid);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(5, this.avatarUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.iconUrl);
            }
            if (this.num != 0) {
                // For example, num 10 gives 1 + 1 = 2 bytes.
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.num);
            }
            if (!this.faceUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.faceUrl);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.uid);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.avatarUrl);
            }
            return size;
        }

        @Override
        public ContentInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 10, 16, 26, 32 and 42 map to fields 1 to 5, with the strings
                    // length-delimited and the numbers as varints. If any repeats, the last value
                    // wins.
                    case 10: {
                        this.iconUrl = input.readString();
                        break;
                    }
                    case 16: {
                        this.num = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.faceUrl = input.readString();
                        break;
                    }
                    case 32: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 42: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Absent strings come back as "" and absent numbers as 0.
         */
        public static ContentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContentInfo(), data);
        }

        public static ContentInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ContentInfo().mergeFrom(input);
        }
    }

    /**
     * Two fields: int64 uid in field 1 and int32 status in field 2.
     */
    public static final class FeedLogConfirmReq extends MessageNano {

        private static volatile FeedLogConfirmReq[] _emptyArray;

        public static FeedLogConfirmReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedLogConfirmReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Zero is not written, so a parsed 0 is indistinguishable from an absent field.
         */
        public long uid;
        public int status;

        public FeedLogConfirmReq() {
            clear();
        }

        public FeedLogConfirmReq clear() {
            this.uid = 0L;
            this.status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // uid is written before status. A negative value of either takes 10 bytes.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.status != 0) {
                output.writeInt32(2, this.status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, uid 5 and status 1 give 2 + 2 = 4 bytes.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            return size;
        }

        @Override
        public FeedLogConfirmReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8 and 16 map to fields 1 and 2. Each later occurrence overwrites the
                    // earlier one.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.status = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Both fields come back as 0 when absent.
         */
        public static FeedLogConfirmReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedLogConfirmReq(), data);
        }

        public static FeedLogConfirmReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FeedLogConfirmReq().mergeFrom(input);
        }
    }

    /**
     * Single int32 status in field 1.
     */
    public static final class FeedLogConfirmResp extends MessageNano {

        private static volatile FeedLogConfirmResp[] _emptyArray;

        public static FeedLogConfirmResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedLogConfirmResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int status;

        public FeedLogConfirmResp() {
            clear();
        }

        public FeedLogConfirmResp clear() {
            this.status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Tag 8 and then the varint, only when status is non-zero.
            if (this.status != 0) {
                output.writeInt32(1, this.status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, status 3 gives 2 bytes.
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            }
            return size;
        }

        @Override
        public FeedLogConfirmResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is (1 << 3) | 0. The last occurrence wins.
                    case 8: {
                        this.status = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * An empty array parses to status 0.
         */
        public static FeedLogConfirmResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedLogConfirmResp(), data);
        }

        public static FeedLogConfirmResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FeedLogConfirmResp().mergeFrom(input);
        }
    }

    /**
     * Five fields: int64 uid in 1, int32 scene in 2, and strings content, hdid and deviceInfo in
     * 3, 4 and 5.
     */
    public static final class FeedLogReportReq extends MessageNano {

        private static volatile FeedLogReportReq[] _emptyArray;

        public static FeedLogReportReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedLogReportReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public int scene;
        /**
         * The three String fields must be non-null at write time. The empty string is treated as
         * absent.
         */
        public String content;
        public String hdid;
        public String deviceInfo;

        public FeedLogReportReq() {
            clear();
        }

        public FeedLogReportReq clear() {
            this.uid = 0L;
            this.scene = 0;
            this.content = "";
            this.hdid = "";
            this.deviceInfo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in the order 1 to 5, each skipped at its default.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.scene != 0) {
                output.writeInt32(2, this.scene);
            }
            if (!this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (!this.hdid.equals("")) {
                output.writeString(4, this.hdid);
            }
            if (!this.deviceInfo.equals("")) {
                output.writeString(5, this.deviceInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.scene != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.scene);
            }
            if (!this.content.equals("")) {
                // String sizes count UTF-8 bytes plus the length varint. A content of 200 bytes
                // gives 1 + 2 + 200 = 203.
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (!this.hdid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.hdid);
            }
            if (!this.deviceInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.deviceInfo);
            }
            return size;
        }

        @Override
        public FeedLogReportReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8, 16, 26, 34 and 42 map to fields 1 to 5. The last occurrence of each
                    // wins.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.scene = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.content = input.readString();
                        break;
                    }
                    case 34: {
                        this.hdid = input.readString();
                        break;
                    }
                    case 42: {
                        this.deviceInfo = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Absent fields come back as 0 and "".
         */
        public static FeedLogReportReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedLogReportReq(), data);
        }

        public static FeedLogReportReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FeedLogReportReq().mergeFrom(input);
        }
    }

    /**
     * No fields. A serialized instance is zero bytes, and parsing skips whatever it reads.
     */
    public static final class FeedLogReportResp extends MessageNano {

        private static volatile FeedLogReportResp[] _emptyArray;

        public static FeedLogReportResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedLogReportResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public FeedLogReportResp() {
            clear();
        }

        /**
         * Only the cached size needs resetting.
         */
        public FeedLogReportResp clear() {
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
        public FeedLogReportResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Every non-zero tag is skipped here. Only an end-group tag stops the loop
                        // early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Any well-formed input yields an empty instance.
         */
        public static FeedLogReportResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedLogReportResp(), data);
        }

        public static FeedLogReportResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FeedLogReportResp().mergeFrom(input);
        }
    }

    /**
     * Three fields: int32 action in 1, int32 type in 2 and string feedbackMsg in 3.
     */
    public static final class FeedLogUnicast extends MessageNano {

        private static volatile FeedLogUnicast[] _emptyArray;

        public static FeedLogUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedLogUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int action;
        public int type;
        /**
         * Must be non-null at write time. The empty string is not written.
         */
        public String feedbackMsg;

        public FeedLogUnicast() {
            clear();
        }

        public FeedLogUnicast clear() {
            this.action = 0;
            this.type = 0;
            this.feedbackMsg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in the order 1, 2, 3, each skipped at its default.
            if (this.action != 0) {
                output.writeInt32(1, this.action);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (!this.feedbackMsg.equals("")) {
                output.writeString(3, this.feedbackMsg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.action != 0) {
                // For example, action 1 and type 2 give 2 + 2 = 4 bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.action);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (!this.feedbackMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.feedbackMsg);
            }
            return size;
        }

        @Override
        public FeedLogUnicast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8, 16 and 26 map to fields 1 to 3. The last occurrence wins.
                    case 8: {
                        this.action = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.feedbackMsg = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Absent fields come back as 0 and "".
         */
        public static FeedLogUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedLogUnicast(), data);
        }

        public static FeedLogUnicast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new FeedLogUnicast().mergeFrom(input);
        }
    }

    /**
     * Two fields: int64 giftId in field 1 and string content in field 2.
     */
    public static final class GiftTipsNotice extends MessageNano {

        private static volatile GiftTipsNotice[] _emptyArray;

        public static GiftTipsNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GiftTipsNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long giftId;
        /**
         * Must be non-null at write time. The empty string is not written.
         */
        public String content;

        public GiftTipsNotice() {
            clear();
        }

        public GiftTipsNotice clear() {
            this.giftId = 0L;
            this.content = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // giftId is written with tag 8 and content with tag 18.
            if (this.giftId != 0) {
                output.writeInt64(1, this.giftId);
            }
            if (!this.content.equals("")) {
                output.writeString(2, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, giftId 7 and content "ok" give 2 + 4 = 6 bytes.
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.giftId);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
            }
            return size;
        }

        @Override
        public GiftTipsNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is field 1 varint and tag 18 is field 2 length-delimited. The last
                    // occurrence wins.
                    case 8: {
                        this.giftId = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.content = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Absent fields come back as 0 and "".
         */
        public static GiftTipsNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GiftTipsNotice(), data);
        }

        public static GiftTipsNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GiftTipsNotice().mergeFrom(input);
        }
    }

    /**
     * Three fields: int64 uid in 1, string nickName in 2 and string content in 3.
     */
    public static final class LikePropNotice extends MessageNano {

        private static volatile LikePropNotice[] _emptyArray;

        public static LikePropNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LikePropNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        /**
         * Both String fields must be non-null when writing or sizing.
         */
        public String nickName;
        public String content;

        public LikePropNotice() {
            clear();
        }

        public LikePropNotice clear() {
            this.uid = 0L;
            this.nickName = "";
            this.content = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in the order 1, 2, 3, each skipped at its default.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.content.equals("")) {
                output.writeString(3, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                // For example, nickName "abc" gives 1 + 1 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            return size;
        }

        @Override
        public LikePropNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8, 18 and 26 map to fields 1 to 3. The last occurrence wins.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 26: {
                        this.content = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Absent fields come back as 0 and "".
         */
        public static LikePropNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LikePropNotice(), data);
        }

        public static LikePropNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LikePropNotice().mergeFrom(input);
        }
    }

    /**
     * No fields. It serializes to zero bytes, and parsing discards every field it meets.
     */
    public static final class PraiseInfo extends MessageNano {

        private static volatile PraiseInfo[] _emptyArray;

        public static PraiseInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PraiseInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PraiseInfo() {
            clear();
        }

        /**
         * Only the cached size needs resetting.
         */
        public PraiseInfo clear() {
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
        public PraiseInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Every non-zero tag is skipped. The loop ends at end of input or at an
                        // end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Any well-formed input yields an empty instance.
         */
        public static PraiseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PraiseInfo(), data);
        }

        public static PraiseInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PraiseInfo().mergeFrom(input);
        }
    }

    /**
     * Seven fields: int32 skipType 1, string redirectUrl 2, bool withParams 3, int64 sid 4, int32
     * channelType 5, int64 uid 6 and string url 7.
     */
    public static final class SkipInfo extends MessageNano {

        private static volatile SkipInfo[] _emptyArray;

        public static SkipInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SkipInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int skipType;
        /**
         * redirectUrl and url are separate fields, 2 and 7. Both must be non-null at write time,
         * and empty means not written.
         */
        public String redirectUrl;
        /**
         * Written only when true, so false and absent parse alike.
         */
        public boolean withParams;
        public long sid;
        public int channelType;
        public long uid;
        public String url;

        public SkipInfo() {
            clear();
        }

        public SkipInfo clear() {
            this.skipType = 0;
            this.redirectUrl = "";
            this.withParams = false;
            this.sid = 0L;
            this.channelType = 0;
            this.uid = 0L;
            this.url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in ascending order 1 to 7, each skipped at its default.
            if (this.skipType != 0) {
                output.writeInt32(1, this.skipType);
            }
            if (!this.redirectUrl.equals("")) {
                output.writeString(2, this.redirectUrl);
            }
            // A true value is written as tag 24 followed by the single byte 1.
            if (this.withParams) {
                output.writeBool(3, this.withParams);
            }
            if (this.sid != 0) {
                output.writeInt64(4, this.sid);
            }
            if (this.channelType != 0) {
                output.writeInt32(5, this.channelType);
            }
            if (this.uid != 0) {
                output.writeInt64(6, this.uid);
            }
            if (!this.url.equals("")) {
                output.writeString(7, this.url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.skipType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.skipType);
            }
            if (!this.redirectUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.redirectUrl);
            }
            if (this.withParams) {
                // computeBoolSize is 1 tag byte + 1 value byte = 2.
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.withParams);
            }
            if (this.sid != 0) {
                // For example, sid 100000 needs 3 varint bytes, so the field adds 4.
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.sid);
            }
            if (this.channelType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.channelType);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.uid);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.url);
            }
            return size;
        }

        @Override
        public SkipInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8, 18, 24, 32, 40, 48 and 58 map to fields 1 to 7. If any repeats, the
                    // last value wins.
                    case 8: {
                        this.skipType = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.redirectUrl = input.readString();
                        break;
                    }
                    case 24: {
                        // readBool treats any non-zero varint as true.
                        this.withParams = input.readBool();
                        break;
                    }
                    case 32: {
                        this.sid = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.channelType = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 58: {
                        this.url = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Absent fields come back as 0, false and "".
         */
        public static SkipInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SkipInfo(), data);
        }

        public static SkipInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SkipInfo().mergeFrom(input);
        }
    }

    /**
     * No fields. It serializes to zero bytes, and parsing discards every field it meets.
     */
    public static final class ThumbUpInfo extends MessageNano {

        private static volatile ThumbUpInfo[] _emptyArray;

        public static ThumbUpInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThumbUpInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ThumbUpInfo() {
            clear();
        }

        /**
         * Only the cached size needs resetting.
         */
        public ThumbUpInfo clear() {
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
        public ThumbUpInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Every non-zero tag is skipped until end of input or an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Any well-formed input yields an empty instance.
         */
        public static ThumbUpInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThumbUpInfo(), data);
        }

        public static ThumbUpInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ThumbUpInfo().mergeFrom(input);
        }
    }

    /**
     * The same two kinds of field as GiftTipsNotice with their numbers swapped: string content in
     * field 1 and int64 giftId in field 2. Bytes written by one therefore do not parse into the
     * other. GiftTipsNotice's tags 8 and 18 match no case here and are skipped, leaving "" and 0.
     */
    public static final class UnicastGiftTipsNotice extends MessageNano {

        private static volatile UnicastGiftTipsNotice[] _emptyArray;

        public static UnicastGiftTipsNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnicastGiftTipsNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must be non-null at write time. The empty string is not written.
         */
        public String content;
        public long giftId;

        public UnicastGiftTipsNotice() {
            clear();
        }

        public UnicastGiftTipsNotice clear() {
            this.content = "";
            this.giftId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // content is written with tag 10 before giftId with tag 16.
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            if (this.giftId != 0) {
                output.writeInt64(2, this.giftId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, content "hi" and giftId 9 give 4 + 2 = 6 bytes.
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.giftId);
            }
            return size;
        }

        @Override
        public UnicastGiftTipsNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 length-delimited and tag 16 is field 2 varint. The last
                    // occurrence wins.
                    case 10: {
                        this.content = input.readString();
                        break;
                    }
                    case 16: {
                        this.giftId = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Absent fields come back as "" and 0.
         */
        public static UnicastGiftTipsNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UnicastGiftTipsNotice(), data);
        }

        public static UnicastGiftTipsNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UnicastGiftTipsNotice().mergeFrom(input);
        }
    }

    /**
     * Three fields: string nickname in 1, string nickName in 2 and int64 uid in 3. It is nested as
     * header in BroadcastNotice.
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
         * nickname and nickName are independent fields 1 and 2. Setting one leaves the other
         * unchanged, and each is written only when non-empty.
         */
        public String nickname;
        public String nickName;
        public long uid;

        public UserInfo() {
            clear();
        }

        public UserInfo clear() {
            // Both strings reset to "", which writeTo needs because it calls equals on them.
            this.nickname = "";
            this.nickName = "";
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in the order 1, 2, 3, each skipped at its default.
            if (!this.nickname.equals("")) {
                output.writeString(1, this.nickname);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (this.uid != 0) {
                output.writeInt64(3, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, "ab" in both string fields and uid 1 give 4 + 4 + 2 = 10 bytes.
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nickname);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.uid);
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
                    // Tag 10 fills nickname and tag 18 fills nickName, so the two are never
                    // confused on parse. Tag 24 is the uid varint.
                    case 10: {
                        this.nickname = input.readString();
                        break;
                    }
                    case 18: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 24: {
                        this.uid = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Absent fields come back as "" and 0.
         */
        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        public static UserInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserInfo().mergeFrom(input);
        }
    }
}
