/*
 * Defines the wire messages of a user service as nested javanano classes under one interface; each
 * class can reset itself, measure itself, write itself and read itself from a coded buffer. To
 * serialize, the library asks computeSerializedSize for the byte count and then calls writeTo, and
 * both walk the fields in ascending field-number order with the same skip rules. Parsing goes from
 * the static parseFrom overloads into mergeFrom, which loops over tags until readTag returns 0.
 * UserInfo is nested in several other messages and itself nests RoleInfo, while GetStsInfoRes
 * nests StsFile. Each class keeps a lazily built shared zero-length array of its own type, guarded
 * by the library's one lazy-init lock.
 */
package com.yy.igame.user.bean.proto.nano;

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
public interface User {

    /**
     * Notice message with a repeated int64 uid list (field 1), a repeated UserInfo list (field 7)
     * and nine scalar ints, longs and bools in the other numbers up to 11. A scalar at zero or
     * false is not written, so a reader can't tell an explicit zero from a field that was never
     * set.
     */
    public static final class ChannelManageNotice extends MessageNano {

        /**
         * Volatile, so a thread that reads it as non-null also sees the fully built array; it is
         * assigned at most once, inside the lock.
         */
        private static volatile ChannelManageNotice[] _emptyArray;

        /**
         * Double-checked lazy creation: the unlocked check keeps later calls lock-free, and the
         * second check inside the lock stops two racing threads from each assigning a new array.
         * After the first call every caller gets the same instance.
         */
        public static ChannelManageNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelManageNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1. Each mergeFrom run appends to it, and writeTo emits one tagged varint
         * per element, never the packed form.
         */
        public long[] uids;
        /**
         * Written as a signed int32, so a negative value is sign-extended to a ten-byte varint on
         * the wire.
         */
        public int roleType;
        public boolean add;
        public long sid;
        public long topSid;
        public int opType;
        /**
         * Repeated field 7. Null slots are skipped by both writeTo and computeSerializedSize, so a
         * reader receives only the non-null entries, in array order.
         */
        public UserInfo[] users;
        public boolean enabled;
        public int type;
        public boolean enable;
        public int noticeType;

        /**
         * Starts the instance at the defaults that writeTo treats as absent, so a new message
         * serializes to no field bytes of its own.
         */
        public ChannelManageNotice() {
            clear();
        }

        /**
         * Resets every field and returns this so calls can be chained. Repeated fields get shared
         * empty arrays rather than null, so the length checks in writeTo and computeSerializedSize
         * find nothing to emit.
         */
        public ChannelManageNotice clear() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.roleType = 0;
            this.add = false;
            this.sid = 0L;
            this.topSid = 0L;
            this.opType = 0;
            this.users = UserInfo.emptyArray();
            this.enabled = false;
            this.type = 0;
            this.enable = false;
            this.noticeType = 0;
            // Minus one marks the cached size as unknown, so the next size request recomputes it
            // instead of reusing a figure that belonged to the old field values.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending number order. Each condition here must match its counterpart
         * in computeSerializedSize, because the library sizes the output from that method before
         * this one writes into it.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Unpacked form: every element carries its own tag 8 (field 1, wire type 0), even
            // though mergeFrom also accepts the packed encoding.
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(1, this.uids[i]);
                }
            }
            // Example: roleType -1 costs one tag byte plus ten varint bytes, 11 in total, while
            // roleType 2 costs 2.
            if (this.roleType != 0) {
                output.writeInt32(2, this.roleType);
            }
            if (this.add) {
                output.writeBool(3, this.add);
            }
            if (this.sid != 0) {
                output.writeInt64(4, this.sid);
            }
            if (this.topSid != 0) {
                output.writeInt64(5, this.topSid);
            }
            if (this.opType != 0) {
                output.writeInt32(6, this.opType);
            }
            // A null element is passed over, so an array {u1, null, u2} writes two field-7
            // entries.
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    UserInfo element = this.users[i];
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (this.enabled) {
                output.writeBool(8, this.enabled);
            }
            if (this.type != 0) {
                output.writeInt32(9, this.type);
            }
            if (this.enable) {
                output.writeBool(10, this.enable);
            }
            if (this.noticeType != 0) {
                output.writeInt32(11, this.noticeType);
            }
            // Lets the base class append its own contribution after the declared fields;
            // computeSerializedSize starts from the matching base figure.
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition for condition; the total must equal the bytes writeTo produces
         * or the sized output buffer will not match what is written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uids != null && this.uids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.uids.length; i++) {
                    // Counts only the varint body; the one tag byte per element is added below.
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                }
                // Tag 8 fits in one byte, hence one extra byte per element. Example: uids {1, 300}
                // gives bodies of 1 and 2 bytes, so 3 + 2 = 5 bytes.
                size += dataSize + 1 * this.uids.length;
            }
            if (this.roleType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roleType);
            }
            if (this.add) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.add);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.sid);
            }
            if (this.topSid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.topSid);
            }
            if (this.opType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.opType);
            }
            // Each non-null element adds a tag byte, a length prefix and the nested UserInfo's own
            // computed size.
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    UserInfo element = this.users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            if (this.enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.enabled);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.type);
            }
            if (this.enable) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.enable);
            }
            if (this.noticeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.noticeType);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 at the end of the input or current limit. The switch
         * compares the whole tag, the field number shifted left three bits plus the wire type, so
         * one field number can have more than one case.
         */
        @Override
        public ChannelManageNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Returns the message with whatever fields were read so far.
                    case 0:
                        return this;
                    default:
                        // A false result from the library stops the parse here, keeping the fields
                        // already read; otherwise the unknown field has been consumed and the loop
                        // continues.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 8 is field 1 with wire type 0, the unpacked form.
                    // getRepeatedFieldArrayLength counts how many consecutive tag-8 entries start
                    // here, so the array grows once for the whole run rather than once per
                    // element.
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // Existing elements are kept, so a second run of field 1 later in the
                        // input extends the list instead of replacing it.
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, newArray, 0, i);
                        }
                        // Between elements the next tag 8 is consumed with readTag; the last
                        // element is read without that call, so the tag after the run is left for
                        // the readTag at the top of the loop. Example: a run of three starting
                        // from an empty list reads indexes 0 and 1 each followed by readTag, then
                        // index 2 alone.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.uids = newArray;
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, the packed form: one length prefix
                    // followed by bare varints with no tags between them.
                    case 10: {
                        int length = input.readRawVarint32();
                        // Confines reading to the packed payload so the counting loop stops at its
                        // end; popLimit below restores the outer limit once the values are stored.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Varints vary in width, so the count comes from decoding every value
                        // once, then rewinding and decoding again into the array. Example: a
                        // 3-byte payload 01 AC 02 holds 1 and 300, so arrayLength is 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, newArray, 0, i);
                        }
                        // No readTag here, unlike the unpacked case, because packed values sit
                        // back to back.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.uids = newArray;
                        // Must follow the reads: popping before them would let the loop run past
                        // the packed payload into the next field.
                        input.popLimit(limit);
                        break;
                    }
                    // Tags 16, 24, 32, 40 and 48 are fields 2 to 6 with wire type 0; each read
                    // overwrites the field, so the last occurrence wins.
                    case 16: {
                        this.roleType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.add = input.readBool();
                        break;
                    }
                    case 32: {
                        this.sid = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.topSid = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.opType = input.readInt32();
                        break;
                    }
                    // Tag 58 is 7 << 3 | 2. Each element is a fresh UserInfo filled by
                    // readMessage, which reads the length prefix and keeps the nested parse inside
                    // it.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.users == null ? 0 : this.users.length;
                        UserInfo[] newArray = new UserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, newArray, 0, i);
                        }
                        // Same run pattern as the unpacked uids case: readTag only between
                        // elements, so the tag after the last one reaches the main loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        this.users = newArray;
                        break;
                    }
                    // Tags 64, 72, 80 and 88 are fields 8 to 11, all varints.
                    case 64: {
                        this.enabled = input.readBool();
                        break;
                    }
                    case 72: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.enable = input.readBool();
                        break;
                    }
                    case 88: {
                        this.noticeType = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance; malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static ChannelManageNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelManageNotice(), data);
        }

        /**
         * Reads from an existing buffer until its end or current limit into a fresh instance, so
         * nothing carries over from earlier parses.
         */
        public static ChannelManageNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ChannelManageNotice().mergeFrom(input);
        }
    }

    /**
     * Response with a msg string (field 1), a repeated UserInfo result list (field 2) and an int32
     * code (field 3).
     */
    public static final class ChannelManagersResp extends MessageNano {

        private static volatile ChannelManagersResp[] _emptyArray;

        public static ChannelManagersResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelManagersResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must be non-null whenever the message is written or sized, because both methods call
         * equals on it.
         */
        public String msg;
        /**
         * Repeated field 2; mergeFrom appends each run of entries after the existing ones.
         */
        public UserInfo[] result;
        public int code;

        public ChannelManagersResp() {
            clear();
        }

        /**
         * msg goes back to the empty string rather than null, which the equals checks in writeTo
         * and computeSerializedSize rely on.
         */
        public ChannelManagersResp clear() {
            this.msg = "";
            this.result = UserInfo.emptyArray();
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The empty string counts as the default and is skipped; a non-empty msg goes out with
            // tag 10, a length prefix of its UTF-8 byte count, then the bytes.
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            // Null entries are skipped, matching the size loop below.
            if (this.result != null && this.result.length > 0) {
                for (int i = 0; i < this.result.length; i++) {
                    UserInfo element = this.result[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Example: code 3 costs 2 bytes, tag 24 and the value.
            if (this.code != 0) {
                output.writeInt32(3, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: msg "ok" costs one tag byte, one length byte and two data bytes, 4 in
            // total.
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            if (this.result != null && this.result.length > 0) {
                for (int i = 0; i < this.result.length; i++) {
                    UserInfo element = this.result[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.code);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 as a string, 18 is field 2 as a nested message, 24 is field 3 as a
         * varint; anything else goes to the default branch.
         */
        @Override
        public ChannelManagersResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // A later field-1 occurrence replaces an earlier one; only the repeated
                        // result field accumulates.
                        this.msg = input.readString();
                        break;
                    }
                    case 18: {
                        // Counts the consecutive tag-18 entries starting here so the array is
                        // grown once for the run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.result == null ? 0 : this.result.length;
                        UserInfo[] newArray = new UserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.result, 0, newArray, 0, i);
                        }
                        // The final element's trailing tag is left unread here; consuming it would
                        // lose the tag of whatever field follows.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        this.result = newArray;
                        break;
                    }
                    case 24: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array; a truncated or malformed message raises
         * InvalidProtocolBufferNanoException.
         */
        public static ChannelManagersResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelManagersResp(), data);
        }

        /**
         * Builds a fresh instance and reads the buffer up to its end or current limit.
         */
        public static ChannelManagersResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ChannelManagersResp().mergeFrom(input);
        }
    }

    /**
     * Response with an int32 code (field 1), reason and msg strings (fields 2 and 3) and an int32
     * result (field 4); nothing is repeated.
     */
    public static final class EditChannelManagerResp extends MessageNano {

        private static volatile EditChannelManagerResp[] _emptyArray;

        public static EditChannelManagerResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EditChannelManagerResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int code;
        public String reason;
        public String msg;
        public int result;

        public EditChannelManagerResp() {
            clear();
        }

        /**
         * Both strings start at "" so equals in writeTo and computeSerializedSize is called on a
         * non-null value.
         */
        public EditChannelManagerResp clear() {
            this.code = 0;
            this.reason = "";
            this.msg = "";
            this.result = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Skips code and result at zero and the strings when empty, so a cleared instance writes
         * nothing of its own.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.reason.equals("")) {
                output.writeString(2, this.reason);
            }
            if (!this.msg.equals("")) {
                output.writeString(3, this.msg);
            }
            if (this.result != 0) {
                output.writeInt32(4, this.result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counts the tag byte plus the varint: code 1 takes 2 bytes, code 300 takes 3.
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.reason);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.msg);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.result);
            }
            return size;
        }

        /**
         * Tag 8 is field 1, 18 and 26 are the two strings, 32 is field 4; each read overwrites, so
         * the last occurrence wins.
         */
        @Override
        public EditChannelManagerResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.code = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.reason = input.readString();
                        break;
                    }
                    case 26: {
                        this.msg = input.readString();
                        break;
                    }
                    case 32: {
                        this.result = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static EditChannelManagerResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EditChannelManagerResp(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static EditChannelManagerResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new EditChannelManagerResp().mergeFrom(input);
        }
    }

    /**
     * Response with an int32 code (field 1) and a repeated UserInfo list (field 2).
     */
    public static final class GetChannelManagersResp extends MessageNano {

        private static volatile GetChannelManagersResp[] _emptyArray;

        public static GetChannelManagersResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChannelManagersResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int code;
        /**
         * Same UserInfo type the other messages nest, written with its full name.
         */
        public com.yy.igame.user.bean.proto.nano.User.UserInfo[] users;

        public GetChannelManagersResp() {
            clear();
        }

        /**
         * users starts as UserInfo's shared empty array, so an untouched instance writes no user
         * entries.
         */
        public GetChannelManagersResp clear() {
            this.code = 0;
            this.users = com.yy.igame.user.bean.proto.nano.User.UserInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            // Each non-null UserInfo becomes one field-2 entry: tag 18, a length prefix, then the
            // nested message bytes.
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    com.yy.igame.user.bean.proto.nano.User.UserInfo element = this.users[i];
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
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            // The nested size comes from each UserInfo's own computeSerializedSize, plus the tag
            // and length prefix.
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    com.yy.igame.user.bean.proto.nano.User.UserInfo element = this.users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tag 8 reads the code; tag 18 starts a run of nested UserInfo entries.
         */
        @Override
        public GetChannelManagersResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.code = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Tag 18 is 2 << 3 | 2. The run count lets the array grow once for all
                        // consecutive entries.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.users == null ? 0 : this.users.length;
                        com.yy.igame.user.bean.proto.nano.User.UserInfo[] newArray = new com.yy.igame.user.bean.proto.nano.User.UserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, newArray, 0, i);
                        }
                        // readTag between elements only, so the tag after the last entry is seen
                        // by the main loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.user.bean.proto.nano.User.UserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.user.bean.proto.nano.User.UserInfo();
                        input.readMessage(newArray[i]);
                        this.users = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static GetChannelManagersResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetChannelManagersResp(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static GetChannelManagersResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetChannelManagersResp().mergeFrom(input);
        }
    }

    /**
     * Request carrying two strings, userId as field 1 and gameId as field 2.
     */
    public static final class GetStsInfoReq extends MessageNano {

        private static volatile GetStsInfoReq[] _emptyArray;

        public static GetStsInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetStsInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String userId;
        public String gameId;

        public GetStsInfoReq() {
            clear();
        }

        /**
         * Both default to "", which writeTo treats as absent.
         */
        public GetStsInfoReq clear() {
            this.userId = "";
            this.gameId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: userId "42" writes tag 10, length 2 and two bytes, 4 in total;
            // computeSerializedSize must report the same 4.
            if (!this.userId.equals("")) {
                output.writeString(1, this.userId);
            }
            if (!this.gameId.equals("")) {
                output.writeString(2, this.gameId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
            }
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameId);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are fields 1 and 2, both length-delimited; a repeated occurrence
         * overwrites the earlier value.
         */
        @Override
        public GetStsInfoReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.userId = input.readString();
                        break;
                    }
                    case 18: {
                        this.gameId = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static GetStsInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetStsInfoReq(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static GetStsInfoReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetStsInfoReq().mergeFrom(input);
        }
    }

    /**
     * Response with a repeated StsFile list (field 1) followed by five strings in fields 2 to 6.
     */
    public static final class GetStsInfoRes extends MessageNano {

        private static volatile GetStsInfoRes[] _emptyArray;

        public static GetStsInfoRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetStsInfoRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1, appended to by mergeFrom; null slots are skipped on output.
         */
        public StsFile[] files;
        public String accessKeyId;
        /**
         * A string field like the others; an empty value is not written.
         */
        public String accessKeySecret;
        public String securityToken;
        public String endPoint;
        public String bucketName;

        public GetStsInfoRes() {
            clear();
        }

        /**
         * files starts as StsFile's shared empty array and every string as "", so a cleared
         * instance writes nothing.
         */
        public GetStsInfoRes clear() {
            this.files = StsFile.emptyArray();
            this.accessKeyId = "";
            this.accessKeySecret = "";
            this.securityToken = "";
            this.endPoint = "";
            this.bucketName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // StsFile entries go out first because they hold the lowest field number.
            if (this.files != null && this.files.length > 0) {
                for (int i = 0; i < this.files.length; i++) {
                    StsFile element = this.files[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!this.accessKeyId.equals("")) {
                output.writeString(2, this.accessKeyId);
            }
            if (!this.accessKeySecret.equals("")) {
                output.writeString(3, this.accessKeySecret);
            }
            if (!this.securityToken.equals("")) {
                output.writeString(4, this.securityToken);
            }
            if (!this.endPoint.equals("")) {
                output.writeString(5, this.endPoint);
            }
            if (!this.bucketName.equals("")) {
                output.writeString(6, this.bucketName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-null StsFile adds its tag, length prefix and nested size, mirroring the
            // write loop.
            if (this.files != null && this.files.length > 0) {
                for (int i = 0; i < this.files.length; i++) {
                    StsFile element = this.files[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!this.accessKeyId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.accessKeyId);
            }
            if (!this.accessKeySecret.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.accessKeySecret);
            }
            if (!this.securityToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.securityToken);
            }
            if (!this.endPoint.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.endPoint);
            }
            if (!this.bucketName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.bucketName);
            }
            return size;
        }

        /**
         * Tag 10 here is field 1 carrying a nested StsFile, not a string, and tags 18 to 50 are
         * the five string fields 2 to 6.
         */
        @Override
        public GetStsInfoRes mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Counts consecutive tag-10 entries so the array is grown once per run;
                        // existing files are kept in front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.files == null ? 0 : this.files.length;
                        StsFile[] newArray = new StsFile[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.files, 0, newArray, 0, i);
                        }
                        // Each element is a fresh StsFile filled through readMessage; readTag only
                        // between elements leaves the following tag for the main loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new StsFile();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new StsFile();
                        input.readMessage(newArray[i]);
                        this.files = newArray;
                        break;
                    }
                    // Each string case overwrites its field, so the last occurrence of a field
                    // number wins.
                    case 18: {
                        this.accessKeyId = input.readString();
                        break;
                    }
                    case 26: {
                        this.accessKeySecret = input.readString();
                        break;
                    }
                    case 34: {
                        this.securityToken = input.readString();
                        break;
                    }
                    case 42: {
                        this.endPoint = input.readString();
                        break;
                    }
                    case 50: {
                        this.bucketName = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static GetStsInfoRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetStsInfoRes(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static GetStsInfoRes parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetStsInfoRes().mergeFrom(input);
        }
    }

    /**
     * Response carrying one optional UserInfo (field 1) and an int32 result (field 2).
     */
    public static final class LoginSuccessResp extends MessageNano {

        private static volatile LoginSuccessResp[] _emptyArray;

        public static LoginSuccessResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginSuccessResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null means absent: only null is skipped, so a non-null but empty UserInfo still writes
         * tag 10 with length 0.
         */
        public com.yy.igame.user.bean.proto.nano.User.UserInfo user;
        public int result;

        public LoginSuccessResp() {
            clear();
        }

        /**
         * user returns to null, not to an empty UserInfo, so it is not written until set again.
         */
        public LoginSuccessResp clear() {
            this.user = null;
            this.result = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            if (this.result != 0) {
                output.writeInt32(2, this.result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.result);
            }
            return size;
        }

        /**
         * Tag 10 is the nested user; tag 16 the result varint.
         */
        @Override
        public LoginSuccessResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // When user already exists the incoming bytes are merged into it, so two
                        // field-1 occurrences combine: scalars from the second overwrite, repeated
                        // lists append. A fresh UserInfo is created only when none exists yet.
                        if (this.user == null) {
                            this.user = new com.yy.igame.user.bean.proto.nano.User.UserInfo();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                    case 16: {
                        this.result = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static LoginSuccessResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginSuccessResp(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static LoginSuccessResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LoginSuccessResp().mergeFrom(input);
        }
    }

    /**
     * Element type of UserInfo.roleViews: an int64 sid (field 1), an int32 roleId (field 2) and a
     * roleIcon string (field 3).
     */
    public static final class RoleInfo extends MessageNano {

        private static volatile RoleInfo[] _emptyArray;

        /**
         * Supplies UserInfo's default for roleViews, so a cleared UserInfo shares this one empty
         * array.
         */
        public static RoleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long sid;
        public int roleId;
        public String roleIcon;

        public RoleInfo() {
            clear();
        }

        public RoleInfo clear() {
            this.sid = 0L;
            this.roleId = 0;
            this.roleIcon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // sid is int64: values up to 127 take one varint byte, 300 takes two, and any negative
            // value takes ten.
            if (this.sid != 0) {
                output.writeInt64(1, this.sid);
            }
            if (this.roleId != 0) {
                output.writeInt32(2, this.roleId);
            }
            if (!this.roleIcon.equals("")) {
                output.writeString(3, this.roleIcon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sid);
            }
            if (this.roleId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roleId);
            }
            if (!this.roleIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.roleIcon);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are the two varint fields, 26 the string; unknown tags are skipped.
         */
        @Override
        public RoleInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.sid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.roleId = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.roleIcon = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static RoleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoleInfo(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit; UserInfo's parse creates
         * its role entries with new RoleInfo and readMessage.
         */
        public static RoleInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RoleInfo().mergeFrom(input);
        }
    }

    /**
     * Request with a single string, bucket, as field 1.
     */
    public static final class UpdatePreferBucketReq extends MessageNano {

        private static volatile UpdatePreferBucketReq[] _emptyArray;

        public static UpdatePreferBucketReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdatePreferBucketReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String bucket;

        public UpdatePreferBucketReq() {
            clear();
        }

        /**
         * bucket resets to "", which writeTo skips.
         */
        public UpdatePreferBucketReq clear() {
            this.bucket = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // An empty bucket writes nothing, so a request for "" reads back the same as one with
            // no bucket set.
            if (!this.bucket.equals("")) {
                output.writeString(1, this.bucket);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.bucket.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.bucket);
            }
            return size;
        }

        /**
         * Only tag 10, field 1 as a string, is recognised; the last occurrence wins.
         */
        @Override
        public UpdatePreferBucketReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.bucket = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static UpdatePreferBucketReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdatePreferBucketReq(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static UpdatePreferBucketReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UpdatePreferBucketReq().mergeFrom(input);
        }
    }

    /**
     * Message with no declared fields: it writes only the base class contribution and reads by
     * skipping every tag.
     */
    public static final class UpdatePreferBucketResp extends MessageNano {

        private static volatile UpdatePreferBucketResp[] _emptyArray;

        public static UpdatePreferBucketResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdatePreferBucketResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public UpdatePreferBucketResp() {
            clear();
        }

        /**
         * Only the cached size needs resetting, since there is no field state.
         */
        public UpdatePreferBucketResp clear() {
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
         * Every nonzero tag takes the default branch, so fields a sender includes are consumed and
         * dropped.
         */
        @Override
        public UpdatePreferBucketResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
         * Parses a byte array; the result carries no field values, but malformed bytes still raise
         * InvalidProtocolBufferNanoException.
         */
        public static UpdatePreferBucketResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdatePreferBucketResp(), data);
        }

        public static UpdatePreferBucketResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UpdatePreferBucketResp().mergeFrom(input);
        }
    }

    /**
     * Request with an int64 uid (field 1) and a string-to-string map props (field 2).
     */
    public static final class UpdateUserInfoByPropsReq extends MessageNano {

        private static volatile UpdateUserInfoByPropsReq[] _emptyArray;

        public static UpdateUserInfoByPropsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateUserInfoByPropsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        /**
         * Null until the first map entry is parsed or a caller assigns a map; null is skipped on
         * output and a non-null empty map contributes no entries.
         */
        public java.util.Map<String, String> props;

        public UpdateUserInfoByPropsReq() {
            clear();
        }

        public UpdateUserInfoByPropsReq clear() {
            this.uid = 0L;
            // props resets to null, not to an empty map; the parse creates a map through the
            // factory when the first entry arrives.
            this.props = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.props != null) {
                // Each map entry goes out as its own field-2 message whose key and value are
                // strings; the map's iteration order decides the entry order.
                InternalNano.serializeMapField(output, this.props, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.props != null) {
                // Must cover the same entries serializeMapField writes, each counted as a tagged,
                // length-prefixed entry.
                size += InternalNano.computeMapFieldSize(this.props, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            return size;
        }

        @Override
        public UpdateUserInfoByPropsReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Fetched once per parse, so every map this call creates comes from the same factory.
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
                        this.uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        // Tag 18 is 2 << 3 | 2 and holds one entry; 10 and 18 passed here are the
                        // key and value tags inside it. The call returns the map, newly created if
                        // props was null, and it must be stored back or a first entry would be
                        // lost.
                        this.props = InternalNano.mergeMapEntry(input, this.props, mapFactory, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static UpdateUserInfoByPropsReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateUserInfoByPropsReq(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static UpdateUserInfoByPropsReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UpdateUserInfoByPropsReq().mergeFrom(input);
        }
    }

    /**
     * Same layout as LoginSuccessResp: an optional UserInfo as field 1 and an int32 result as
     * field 2.
     */
    public static final class UpdateUserInfoByPropsResp extends MessageNano {

        private static volatile UpdateUserInfoByPropsResp[] _emptyArray;

        public static UpdateUserInfoByPropsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateUserInfoByPropsResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.yy.igame.user.bean.proto.nano.User.UserInfo user;
        public int result;

        public UpdateUserInfoByPropsResp() {
            clear();
        }

        public UpdateUserInfoByPropsResp clear() {
            // user returns to null so it is omitted from output until set again.
            this.user = null;
            this.result = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Written whenever non-null, even if every field inside it is at its default.
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            if (this.result != 0) {
                output.writeInt32(2, this.result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.result);
            }
            return size;
        }

        /**
         * Tag 10 is the nested user, tag 16 the result.
         */
        @Override
        public UpdateUserInfoByPropsResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // An existing user absorbs the incoming bytes instead of being replaced,
                        // so repeated field-1 occurrences merge into one UserInfo.
                        if (this.user == null) {
                            this.user = new com.yy.igame.user.bean.proto.nano.User.UserInfo();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                    case 16: {
                        this.result = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static UpdateUserInfoByPropsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateUserInfoByPropsResp(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static UpdateUserInfoByPropsResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UpdateUserInfoByPropsResp().mergeFrom(input);
        }
    }

    /**
     * Message with a single bool, needBindPhone, as field 1.
     */
    public static final class UserAuthBindInfo extends MessageNano {

        private static volatile UserAuthBindInfo[] _emptyArray;

        public static UserAuthBindInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserAuthBindInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean needBindPhone;

        public UserAuthBindInfo() {
            clear();
        }

        public UserAuthBindInfo clear() {
            this.needBindPhone = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Only true is written: computeBoolSize(1, true) is 2 bytes, tag 8 and the value, and
            // false contributes nothing.
            if (this.needBindPhone) {
                output.writeBool(1, this.needBindPhone);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.needBindPhone) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.needBindPhone);
            }
            return size;
        }

        /**
         * Tag 8 is the only recognised field.
         */
        @Override
        public UserAuthBindInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // readBool decodes a varint, and any nonzero value reads as true.
                        this.needBindPhone = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static UserAuthBindInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserAuthBindInfo(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static UserAuthBindInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserAuthBindInfo().mergeFrom(input);
        }
    }

    /**
     * Profile record of sixteen string and number fields, a repeated RoleInfo list (field 17) and
     * a bool (field 18); several other messages here nest it.
     */
    public static final class UserInfo extends MessageNano {

        private static volatile UserInfo[] _emptyArray;

        /**
         * Supplies the default for the repeated UserInfo fields of ChannelManageNotice,
         * ChannelManagersResp and GetChannelManagersResp, so their cleared instances share this
         * one empty array.
         */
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

        public String phone;
        public String avatar;
        public String name;
        /**
         * Field 4; as an int64, any negative value costs ten varint bytes.
         */
        public long uid;
        /**
         * nick, nickName and nickname are three separate fields, 5, 6 and 7; each is written,
         * sized and read on its own, so setting one leaves the others untouched.
         */
        public String nick;
        public String nickName;
        public String nickname;
        public String avatarUrl;
        public int age;
        public String birthday;
        public int gender;
        public String sign;
        public String location;
        public String notice;
        public int updateNickCount;
        public int fansCount;
        /**
         * Repeated field 17; mergeFrom appends, so merging two UserInfo encodings concatenates
         * their role lists.
         */
        public com.yy.igame.user.bean.proto.nano.User.RoleInfo[] roleViews;
        public boolean isAnchor;

        public UserInfo() {
            clear();
        }

        /**
         * Every string becomes "" and roleViews gets RoleInfo's shared empty array, keeping the
         * non-null assumptions of writeTo and computeSerializedSize.
         */
        public UserInfo clear() {
            this.phone = "";
            this.avatar = "";
            this.name = "";
            this.uid = 0L;
            this.nick = "";
            this.nickName = "";
            this.nickname = "";
            this.avatarUrl = "";
            this.age = 0;
            this.birthday = "";
            this.gender = 0;
            this.sign = "";
            this.location = "";
            this.notice = "";
            this.updateNickCount = 0;
            this.fansCount = 0;
            this.roleViews = com.yy.igame.user.bean.proto.nano.User.RoleInfo.emptyArray();
            this.isAnchor = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Strings are compared with equals, so none of them may be null when the message is
            // written.
            if (!this.phone.equals("")) {
                output.writeString(1, this.phone);
            }
            if (!this.avatar.equals("")) {
                output.writeString(2, this.avatar);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (this.uid != 0) {
                output.writeInt64(4, this.uid);
            }
            if (!this.nick.equals("")) {
                output.writeString(5, this.nick);
            }
            if (!this.nickName.equals("")) {
                output.writeString(6, this.nickName);
            }
            if (!this.nickname.equals("")) {
                output.writeString(7, this.nickname);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(8, this.avatarUrl);
            }
            if (this.age != 0) {
                output.writeInt32(9, this.age);
            }
            if (!this.birthday.equals("")) {
                output.writeString(10, this.birthday);
            }
            if (this.gender != 0) {
                output.writeInt32(11, this.gender);
            }
            if (!this.sign.equals("")) {
                output.writeString(12, this.sign);
            }
            if (!this.location.equals("")) {
                output.writeString(13, this.location);
            }
            if (!this.notice.equals("")) {
                output.writeString(14, this.notice);
            }
            if (this.updateNickCount != 0) {
                output.writeInt32(15, this.updateNickCount);
            }
            // Field 16 with wire type 0 gives tag 128, which needs two varint bytes, unlike fields
            // 1 to 15.
            if (this.fansCount != 0) {
                output.writeInt32(16, this.fansCount);
            }
            // Field 17 as a nested message gives tag 138, also two bytes; null entries are
            // skipped.
            if (this.roleViews != null && this.roleViews.length > 0) {
                for (int i = 0; i < this.roleViews.length; i++) {
                    com.yy.igame.user.bean.proto.nano.User.RoleInfo element = this.roleViews[i];
                    if (element != null) {
                        output.writeMessage(17, element);
                    }
                }
            }
            // Field 18, tag 144, written only when true.
            if (this.isAnchor) {
                output.writeBool(18, this.isAnchor);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.phone);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.avatar);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.uid);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.nick);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.nickName);
            }
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.nickname);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.avatarUrl);
            }
            if (this.age != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.age);
            }
            if (!this.birthday.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.birthday);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.gender);
            }
            if (!this.sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.sign);
            }
            if (!this.location.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.location);
            }
            if (!this.notice.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.notice);
            }
            if (this.updateNickCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.updateNickCount);
            }
            // computeInt32Size counts the two-byte tag here: fansCount 5 costs 3 bytes, fansCount
            // 300 costs 4.
            if (this.fansCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.fansCount);
            }
            if (this.roleViews != null && this.roleViews.length > 0) {
                for (int i = 0; i < this.roleViews.length; i++) {
                    com.yy.igame.user.bean.proto.nano.User.RoleInfo element = this.roleViews[i];
                    // Each role adds two tag bytes, a length prefix and the RoleInfo's own size,
                    // for the same non-null entries writeTo emits.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(17, element);
                    }
                }
            }
            if (this.isAnchor) {
                size += CodedOutputByteBufferNano.computeBoolSize(18, this.isAnchor);
            }
            return size;
        }

        /**
         * Each string case overwrites its field and each number case likewise, so the last
         * occurrence of a field wins; only roleViews accumulates.
         */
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
                    case 10: {
                        this.phone = input.readString();
                        break;
                    }
                    case 18: {
                        this.avatar = input.readString();
                        break;
                    }
                    case 26: {
                        this.name = input.readString();
                        break;
                    }
                    case 32: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 42: {
                        this.nick = input.readString();
                        break;
                    }
                    case 50: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 58: {
                        this.nickname = input.readString();
                        break;
                    }
                    case 66: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    case 72: {
                        this.age = input.readInt32();
                        break;
                    }
                    case 82: {
                        this.birthday = input.readString();
                        break;
                    }
                    case 88: {
                        this.gender = input.readInt32();
                        break;
                    }
                    case 98: {
                        this.sign = input.readString();
                        break;
                    }
                    case 106: {
                        this.location = input.readString();
                        break;
                    }
                    case 114: {
                        this.notice = input.readString();
                        break;
                    }
                    case 120: {
                        this.updateNickCount = input.readInt32();
                        break;
                    }
                    // Tag 128 is 16 << 3 | 0, fansCount.
                    case 128: {
                        this.fansCount = input.readInt32();
                        break;
                    }
                    case 138: {
                        // Tag 138 is 17 << 3 | 2. Counting the run first lets the array grow once;
                        // existing roles are kept in front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                        int i = this.roleViews == null ? 0 : this.roleViews.length;
                        com.yy.igame.user.bean.proto.nano.User.RoleInfo[] newArray = new com.yy.igame.user.bean.proto.nano.User.RoleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roleViews, 0, newArray, 0, i);
                        }
                        // readTag between elements only, so the tag after the last role is left
                        // for the main loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.user.bean.proto.nano.User.RoleInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.user.bean.proto.nano.User.RoleInfo();
                        input.readMessage(newArray[i]);
                        this.roleViews = newArray;
                        break;
                    }
                    // Tag 144 is 18 << 3 | 0, isAnchor.
                    case 144: {
                        this.isAnchor = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit; the messages that nest
         * UserInfo create theirs with new UserInfo and readMessage.
         */
        public static UserInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserInfo().mergeFrom(input);
        }
    }

    /**
     * Flat user record of ten fields numbered 1 to 10: an int64 uid, six strings and three int32
     * values, with no nested messages.
     */
    public static final class UserStruct extends MessageNano {

        private static volatile UserStruct[] _emptyArray;

        public static UserStruct[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserStruct[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public String nickName;
        public String avatar;
        public int gender;
        public String signature;
        public String birthday;
        public String location;
        public String notice;
        public int updateNickCount;
        public int age;

        public UserStruct() {
            clear();
        }

        /**
         * Every string resets to "" so the equals checks in writeTo never see null.
         */
        public UserStruct clear() {
            this.uid = 0L;
            this.nickName = "";
            this.avatar = "";
            this.gender = 0;
            this.signature = "";
            this.birthday = "";
            this.location = "";
            this.notice = "";
            this.updateNickCount = 0;
            this.age = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Numbering differs from UserInfo: uid is field 1 here but field 4 there, so bytes
            // written by one type do not map field for field onto the other.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.avatar.equals("")) {
                output.writeString(3, this.avatar);
            }
            // gender is field 4 here but field 11 in UserInfo.
            if (this.gender != 0) {
                output.writeInt32(4, this.gender);
            }
            if (!this.signature.equals("")) {
                output.writeString(5, this.signature);
            }
            if (!this.birthday.equals("")) {
                output.writeString(6, this.birthday);
            }
            if (!this.location.equals("")) {
                output.writeString(7, this.location);
            }
            if (!this.notice.equals("")) {
                output.writeString(8, this.notice);
            }
            if (this.updateNickCount != 0) {
                output.writeInt32(9, this.updateNickCount);
            }
            if (this.age != 0) {
                output.writeInt32(10, this.age);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo; every field number here is below 16, so each tag costs one byte.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatar);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.gender);
            }
            if (!this.signature.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.signature);
            }
            if (!this.birthday.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.birthday);
            }
            if (!this.location.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.location);
            }
            if (!this.notice.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.notice);
            }
            if (this.updateNickCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.updateNickCount);
            }
            if (this.age != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.age);
            }
            return size;
        }

        /**
         * Tag 8 is uid, 32, 72 and 80 are the int32 fields, and the even-plus-two tags 18 to 66
         * are the six strings.
         */
        @Override
        public UserStruct mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.nickName = input.readString();
                        break;
                    }
                    case 26: {
                        this.avatar = input.readString();
                        break;
                    }
                    case 32: {
                        this.gender = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.signature = input.readString();
                        break;
                    }
                    case 50: {
                        this.birthday = input.readString();
                        break;
                    }
                    case 58: {
                        this.location = input.readString();
                        break;
                    }
                    case 66: {
                        this.notice = input.readString();
                        break;
                    }
                    case 72: {
                        this.updateNickCount = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.age = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static UserStruct parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserStruct(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static UserStruct parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserStruct().mergeFrom(input);
        }
    }

    /**
     * Message with an int32 as field 1, a bool as field 2 and an int64 as field 3.
     */
    public static final class a extends MessageNano {

        private static volatile a[] _emptyArray;

        public static a[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new a[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Shares its name with the class; inside the class, this.a is this int field.
         */
        public int a;
        public boolean b;
        public long d;

        public a() {
            clear();
        }

        /**
         * Returns all three fields to zero or false, which writeTo skips.
         */
        public a clear() {
            this.a = 0;
            this.b = false;
            this.d = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields go out in number order 1, 2, 3, each only when nonzero or true.
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            if (this.b) {
                output.writeBool(2, this.b);
            }
            if (this.d != 0) {
                output.writeInt64(3, this.d);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (this.b) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.b);
            }
            if (this.d != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.d);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 are fields 1 to 3, all varints; the last occurrence of each wins.
         */
        @Override
        public a mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 16: {
                        this.b = input.readBool();
                        break;
                    }
                    case 24: {
                        this.d = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static a parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new a(), data);
        }


        /**
         * Delegates to parseFrom(byte[]), so it returns the same result and raises the same
         * exception on malformed bytes.
         */
        public static a a(byte[] data) throws InvalidProtocolBufferNanoException {
            return parseFrom(data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static a parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new a().mergeFrom(input);
        }
    }

    /**
     * Message with two int64 values (fields 1 and 2), an int32 (field 3) and a bool (field 4).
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
        public long b;
        /**
         * Field 3 on the wire; declaration order matches the numbers, but the letters d and c do
         * not follow them alphabetically.
         */
        public int d;
        /**
         * Field 4, written only when true.
         */
        public boolean c;

        public b() {
            clear();
        }

        public b clear() {
            this.a = 0L;
            this.b = 0L;
            this.d = 0;
            this.c = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Negative int64 values in a or b each cost ten varint bytes plus a one-byte tag.
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt64(2, this.b);
            }
            if (this.d != 0) {
                output.writeInt32(3, this.d);
            }
            if (this.c) {
                output.writeBool(4, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.b);
            }
            if (this.d != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.d);
            }
            if (this.c) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.c);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are the int64 fields, 24 the int32, 32 the bool.
         */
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
                    case 8: {
                        this.a = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.d = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.c = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static b parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new b(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static b parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new b().mergeFrom(input);
        }
    }

    /**
     * Message with no declared fields; parsing consumes and drops every field.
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


        public c() {
            clear();
        }

        /**
         * No fields to reset, only the cached size.
         */
        public c clear() {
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
         * Any nonzero tag is skipped through parseUnknownField.
         */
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
                }
            }
        }

        /**
         * Parses a byte array into an instance that carries no field values.
         */
        public static c parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new c(), data);
        }

        public static c parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new c().mergeFrom(input);
        }
    }

    /**
     * Message with an int64 as field 1 and a repeated int32 list as field 2.
     */
    public static final class e extends MessageNano {

        private static volatile e[] _emptyArray;

        public static e[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new e[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long a;
        /**
         * Repeated field 2, always written unpacked but read in both packed and unpacked form;
         * parsed values are appended.
         */
        public int[] c;

        public e() {
            clear();
        }

        public e clear() {
            this.a = 0L;
            // Shared empty int array from the library, so a cleared instance writes no field-2
            // entries.
            this.c = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    // Each element gets its own tag 16; a negative element is sign-extended to ten
                    // varint bytes.
                    output.writeInt32(2, this.c[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.c != null && this.c.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.c.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.c[i]);
                }
                // One tag byte per element is added to the bodies. Example: c {5, -1} gives bodies
                // of 1 and 10, so 11 + 2 = 13 bytes.
                size += dataSize + 1 * this.c.length;
            }
            return size;
        }

        /**
         * Tag 8 is field 1; tag 16 is field 2 unpacked and tag 18 is field 2 packed.
         */
        @Override
        public e mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Counts the consecutive tag-16 entries so the array grows once; existing
                        // values stay in front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.c == null ? 0 : this.c.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        // readTag between values only, leaving the tag after the run for the main
                        // loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.c = newArray;
                        break;
                    }
                    case 18: {
                        // Packed payload: a length prefix, then bare varints.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Decodes every value once just to count them, then rewinds and decodes
                        // again into the array. Example: a 2-byte payload 05 07 gives arrayLength
                        // 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.c == null ? 0 : this.c.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.c = newArray;
                        // Restores the outer limit only after all packed values have been read.
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static e parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new e(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static e parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new e().mergeFrom(input);
        }
    }

    /**
     * Message with no declared fields; it writes only the base contribution and skips every field
     * it reads.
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


        public g() {
            clear();
        }

        public g clear() {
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
         * Any nonzero tag is consumed and dropped; a false from parseUnknownField ends the read
         * early.
         */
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
                }
            }
        }

        /**
         * Parses a byte array into an instance that carries no field values.
         */
        public static g parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new g(), data);
        }

        public static g parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new g().mergeFrom(input);
        }
    }

    /**
     * Message with no declared fields, laid out the same way as g.
     */
    public static final class h extends MessageNano {

        private static volatile h[] _emptyArray;

        public static h[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new h[0];
                    }
                }
            }
            return _emptyArray;
        }


        public h() {
            clear();
        }

        public h clear() {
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
         * Reads until tag 0, skipping everything else.
         */
        @Override
        public h mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
         * Parses a byte array into an instance that carries no field values.
         */
        public static h parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new h(), data);
        }

        public static h parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new h().mergeFrom(input);
        }
    }

    /**
     * Message with a bool as field 1, a string as field 2 and an int32 as field 3.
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

        public boolean c;
        /**
         * Must be non-null whenever the message is written or sized, because both call equals on
         * it.
         */
        public String d;
        public int a;

        public i() {
            clear();
        }

        /**
         * d resets to "" so the equals checks stay on a non-null value.
         */
        public i clear() {
            this.c = false;
            this.d = "";
            this.a = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Field 1 is written only when true, 2 bytes in total.
            if (this.c) {
                output.writeBool(1, this.c);
            }
            if (!this.d.equals("")) {
                output.writeString(2, this.d);
            }
            if (this.a != 0) {
                output.writeInt32(3, this.a);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.c) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.c);
            }
            if (!this.d.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.d);
            }
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.a);
            }
            return size;
        }

        /**
         * Tag 8 is the bool, 18 the string, 24 the int32; the last occurrence of each wins.
         */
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
                        this.c = input.readBool();
                        break;
                    }
                    case 18: {
                        this.d = input.readString();
                        break;
                    }
                    case 24: {
                        this.a = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static i parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new i(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static i parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new i().mergeFrom(input);
        }
    }

    /**
     * Message carrying one optional UserInfo as field 1.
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

        public com.yy.igame.user.bean.proto.nano.User.UserInfo a;

        public j() {
            clear();
        }

        public j clear() {
            // Back to null, so field 1 is omitted until set again.
            this.a = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Written whenever non-null, even if the UserInfo is empty, as tag 10 with length 0.
            if (this.a != null) {
                output.writeMessage(1, this.a);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.a);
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
                    case 10: {
                        // An existing UserInfo absorbs later field-1 occurrences instead of being
                        // replaced.
                        if (this.a == null) {
                            this.a = new com.yy.igame.user.bean.proto.nano.User.UserInfo();
                        }
                        input.readMessage(this.a);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static j parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new j(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit.
         */
        public static j parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new j().mergeFrom(input);
        }
    }

    /**
     * Element type of GetStsInfoRes.files: an objectKey string as field 1 and a url string as
     * field 2.
     */
    public static final class StsFile extends MessageNano {

        private static volatile StsFile[] _emptyArray;

        /**
         * Supplies the default for GetStsInfoRes.files, so cleared responses share this one empty
         * array.
         */
        public static StsFile[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StsFile[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String objectKey;
        public String url;

        public StsFile() {
            clear();
        }

        /**
         * Both strings reset to "", which writeTo skips.
         */
        public StsFile clear() {
            this.objectKey = "";
            this.url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: objectKey "a/b" writes tag 10, length 3 and three bytes, 5 in total.
            if (!this.objectKey.equals("")) {
                output.writeString(1, this.objectKey);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.objectKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.objectKey);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are the two strings; a repeated occurrence overwrites the earlier value.
         */
        @Override
        public StsFile mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.objectKey = input.readString();
                        break;
                    }
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance.
         */
        public static StsFile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StsFile(), data);
        }

        /**
         * Reads a fresh instance from the buffer until its end or limit; GetStsInfoRes builds its
         * entries with new StsFile and readMessage.
         */
        public static StsFile parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new StsFile().mergeFrom(input);
        }
    }
}
