/*
 * Holds the protocol's message types as protobuf-nano classes nested in one interface. Each class
 * keeps public fields, reports its encoded size, writes itself to a CodedOutputByteBufferNano and
 * merges fields back from a CodedInputByteBufferNano. Each constructor calls clear() to set
 * defaults and mark the size cache stale. computeSerializedSize() counts exactly what writeTo()
 * emits, and mergeFrom() dispatches on each tag until the input ends. Zero, false and empty values
 * are never written, so readers see them as defaults. Several classes route fields numbered 100
 * and up through private clearAdded, writeAdded, computeAddedSize and mergeAdded helpers, which
 * the main methods call at fixed points.
 */
package com.yy.igame.channel.protocol.yyp.bean.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Classes nested in an interface are implicitly public and static, so each message is created as
 * new Channel.X() with no enclosing instance. The interface declares no methods of its own and
 * only groups the types under one name.
 */
public interface Channel {

    /**
     * Main fields 1 to 4 (mode, name, channels, limit) are handled inline. users, userCount,
     * message and code travel as fields 100 to 103 through the private helpers at the end of the
     * class. Both groups land in one byte stream, and a reader may meet them in any order because
     * mergeFrom dispatches tag by tag.
     */
    final class ChannelQuery extends com.google.protobuf.nano.MessageNano {
        /**
         * Written as repeated field 100, one embedded ChannelInfo2 record per non-null entry.
         * mergeFrom appends parsed entries after whatever the array already holds instead of
         * replacing it.
         */
        public com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2[] users;
        /**
         * Field 101 is written as an int64 only when non-zero, so a count of 0 and an absent count
         * decode the same way on the other side.
         */
        public long userCount;
        public String message;
        public int code;


        public int mode;

        public String name;

        /**
         * Repeated field 3. clear() points it at the shared zero-length array from
         * ChannelInfo2.emptyArray(). Parsing swaps in a newly sized array and never writes into
         * that shared one.
         */
        public ChannelInfo2[] channels;

        public int limit;

        /**
         * Running clear() here leaves every string non-null. writeTo and computeSerializedSize
         * rely on this, because they call equals on each string field before deciding whether to
         * write it.
         */
        public ChannelQuery() {
            clear();
        }

        /**
         * Resets fields 1 to 4 and then, through clearAdded, fields 100 to 103, so a reused
         * instance carries nothing over from an earlier parse. Returns this so a caller can chain
         * clear() into a following merge.
         */
        public ChannelQuery clear() {
            mode = 0;
            name = "";
            channels = ChannelInfo2.emptyArray();
            limit = 0;
            clearAdded();
            // A cached size of -1 tells MessageNano that no size has been computed yet. The next
            // getSerializedSize call therefore runs computeSerializedSize again instead of
            // returning a figure from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Zero is the default, so it is skipped entirely. For example, mode = 0 adds no bytes,
            // while mode = 5 adds one tag byte and one value byte.
            if (this.mode != 0) {
                output.writeInt32(1, this.mode);
            }
            // name must be non-null here because equals is called on it. clear() sets it to "",
            // and readString always returns a string object.
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            // Null slots are skipped. An array {a, null, b} therefore writes two field-3 records,
            // and a reader gets a two-element array back.
            if (this.channels != null && this.channels.length > 0) {
                for (int i = 0; i < this.channels.length; i++) {
                    ChannelInfo2 element = this.channels[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.limit != 0) {
                output.writeInt32(4, this.limit);
            }
            // The high-numbered fields follow field 4 here. Because mergeFrom handles each tag as
            // it arrives, the order in the stream does not matter to a reader of this class.
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.mode != 0) {
                // computeInt32Size counts the tag byte plus the varint. A negative int32 is
                // sign-extended to ten value bytes, so mode = -1 costs eleven bytes in all.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
            }
            if (!this.name.equals("")) {
                // A string's size is the tag, a length varint and the UTF-8 bytes. For example,
                // name = "abc" gives 1 + 1 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.channels != null && this.channels.length > 0) {
                for (int i = 0; i < this.channels.length; i++) {
                    ChannelInfo2 element = this.channels[i];
                    if (element != null) {
                        // computeMessageSize adds the tag, a length prefix and the element's own
                        // serialized size. It gets that size through getSerializedSize, which also
                        // caches it on the element.
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.limit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.limit);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0. Scalar fields are overwritten by the last value
         * seen, while repeated fields grow. Merging two payloads into one instance therefore
         * concatenates their channels and users lists but keeps only the second mode.
         */
        @Override
        public ChannelQuery mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Each tag goes to mergeAdded first. If mergeAdded consumed a field numbered 100
                // or above, continue skips the switch, whose case values never overlap those tags.
                if (mergeAdded(input, tag)) {
                    continue;
                }
                switch (tag) {
                    // readTag yields 0 when the input, or the limit currently pushed on it, is
                    // exhausted. That ends the merge normally.
                    case 0:
                        return this;
                    // Tag 8 is field 1 shifted left by three, combined with wire type 0, a varint.
                    case 8: {
                        this.mode = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, a length-delimited UTF-8 string.
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited. Each record holds one embedded
                    // ChannelInfo2.
                    case 26: {
                        // Looks ahead to count how many records with tag 26 follow in a row, the
                        // current one included, then rewinds. The array can then be grown once per
                        // run rather than once per record.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        // Existing entries are kept and new ones appended. With 2 entries present
                        // and a run of 3 records, the new array has length 5: slots 0 and 1 are
                        // copied and slots 2 to 4 are read.
                        int i = this.channels == null ? 0
                                : this.channels.length;
                        ChannelInfo2[] newArray = new ChannelInfo2[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.channels, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by readTag. That call consumes
                        // the next tag 26, which the look-ahead already counted, so the stream
                        // stays aligned on the next element's length prefix.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChannelInfo2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element of the run is read without consuming a tag, which
                        // leaves the following tag for the outer loop's readTag.
                        newArray[i] = new ChannelInfo2();
                        input.readMessage(newArray[i]);
                        this.channels = newArray;
                        break;
                    }
                    // Tag 32 is field 4, limit, as a varint.
                    case 32: {
                        this.limit = input.readInt32();
                        break;
                    }
                    // Tags that match no case are skipped and dropped. parseUnknownField returns
                    // false only for an end-group tag, which stops the merge and returns what was
                    // read so far.
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance and merges the whole array into it. Malformed or truncated data
         * raises InvalidProtocolBufferNanoException instead of handing back a half-filled object.
         */
        public static ChannelQuery parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new ChannelQuery(), data);
        }

        /**
         * Sets the defaults for fields 100 to 103. users gets the shared empty ChannelInfo2 array,
         * so it is never null after clear().
         */
        private void clearAdded() {
            this.users = com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2.emptyArray();
            this.userCount = 0L;
            this.message = "";
            this.code = 0;
        }

        /**
         * Field numbers of 100 and more give tags above 127, so each tag here takes two varint
         * bytes. For example, field 100 with wire type 2 becomes tag 802.
         */
        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2 element = this.users[i];
                    if (element != null) {
                        output.writeMessage(100, element);
                    }
                }
            }
            // userCount is a long compared with the int literal 0. Java widens the literal, so
            // this is the same test as != 0L.
            if (this.userCount != 0) {
                output.writeInt64(101, this.userCount);
            }
            if (!this.message.equals("")) {
                output.writeString(102, this.message);
            }
            if (this.code != 0) {
                output.writeInt32(103, this.code);
            }
        }

        /**
         * Mirrors writeAdded guard by guard. A field added to one of the two methods must be added
         * to the other under the same condition.
         */
        private int computeAddedSize() {
            int size = 0;
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2 element = this.users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(100, element);
                    }
                }
            }
            if (this.userCount != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(101, this.userCount);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(102, this.message);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(103, this.code);
            }
            return size;
        }

        /**
         * Returns true when the tag belonged to fields 100 to 103 and its value has been consumed.
         * Returning false leaves the tag untouched for the switch in mergeFrom.
         */
        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                // 802 = (100 << 3) | 2, the length-delimited users records.
                case 802: {
                    // Uses the same run counting as channels, keyed on 802, so consecutive users
                    // records are appended in one array growth.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 802);
                    int i = this.users == null ? 0 : this.users.length;
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2[] newArray = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.users, 0, newArray, 0, i);
                    }
                    // readTag between elements consumes the next 802 counted by the look-ahead.
                    // The last element is read after the loop without one.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2();
                    input.readMessage(newArray[i]);
                    this.users = newArray;
                    return true;
                }
                // 808 = (101 << 3) | 0, userCount as an int64 varint.
                case 808: {
                    this.userCount = input.readInt64();
                    return true;
                }
                // 818 = (102 << 3) | 2, the message string.
                case 818: {
                    this.message = input.readString();
                    return true;
                }
                // 824 = (103 << 3) | 0, the code varint.
                case 824: {
                    this.code = input.readInt32();
                    return true;
                }
                // Any other tag, including 0 at the end of input, is left for the switch in
                // mergeFrom to handle.
                default:
                    return false;
            }
        }
    }

    /**
     * Carries one int64, time, as field 1. A cleared instance encodes to zero bytes because a zero
     * time is never written.
     */
    final class Timestamp extends com.google.protobuf.nano.MessageNano {

        public long time;

        public Timestamp() {
            clear();
        }

        public Timestamp clear() {
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.time != 0L) {
                // Size example: time = 1000 needs a one-byte tag and a two-byte varint, three
                // bytes in all. computeSerializedSize reports the same figure.
                output.writeInt64(1, this.time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.time);
            }
            return size;
        }

        @Override
        public Timestamp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // A repeated field 1 simply overwrites time, so the last occurrence in the input wins.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.time = input.readInt64();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fields 1 to 5 (type, key, enabled, start, end) are handled inline. userDisabled, result and
     * disable go through the private helpers as fields 100 to 102. Nothing here ties start to end,
     * or enabled to disable.
     */
    final class ChannelOptions extends com.google.protobuf.nano.MessageNano {
        /**
         * Field 100, written only when true.
         */
        public boolean userDisabled;
        public int result;
        public boolean disable;


        public int type;

        public String key;

        public boolean enabled;

        public long start;

        public long end;

        public ChannelOptions() {
            clear();
        }

        /**
         * Clears both field groups and the size cache. clearAdded must run here so the 100-range
         * flags do not survive when the instance is reused.
         */
        public ChannelOptions clear() {
            type = 0;
            key = "";
            enabled = false;
            start = 0L;
            end = 0L;
            clearAdded();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.key.equals("")) {
                output.writeString(2, this.key);
            }
            // Only true is written. computeBoolSize(3, true) is two bytes: one for tag 24 and one
            // for the value.
            if (this.enabled) {
                output.writeBool(3, this.enabled);
            }
            if (this.start != 0L) {
                output.writeInt64(4, this.start);
            }
            if (this.end != 0L) {
                output.writeInt64(5, this.end);
            }
            // The 100-range fields follow field 5 in the output. computeSerializedSize adds
            // computeAddedSize at its start instead, which gives the same total because addition
            // order does not matter.
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.key);
            }
            if (this.enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
            }
            if (this.start != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.start);
            }
            if (this.end != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.end);
            }
            return size;
        }

        @Override
        public ChannelOptions mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 800, 808 and 816 are taken by mergeAdded before the switch. The main cases
                // stop at 40.
                if (mergeAdded(input, tag)) {
                    continue;
                }
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.key = input.readString();
                        break;
                    }
                    // Tag 24 is field 3 with wire type 0. readBool treats any non-zero varint as
                    // true.
                    case 24: {
                        this.enabled = input.readBool();
                        break;
                    }
                    // Tag 32 is field 4, start, as an int64 varint.
                    case 32: {
                        this.start = input.readInt64();
                        break;
                    }
                    // Tag 40 is field 5, end.
                    case 40: {
                        this.end = input.readInt64();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Sets the defaults for fields 100 to 102.
         */
        private void clearAdded() {
            this.userDisabled = false;
            this.result = 0;
            this.disable = false;
        }

        /**
         * Writes userDisabled as field 100, result as 101 and disable as 102, each only when set.
         * Every tag takes two bytes, so a true flag costs three bytes in all.
         */
        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.userDisabled) {
                output.writeBool(100, this.userDisabled);
            }
            if (this.result != 0) {
                output.writeInt32(101, this.result);
            }
            if (this.disable) {
                output.writeBool(102, this.disable);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.userDisabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(100, this.userDisabled);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(101, this.result);
            }
            if (this.disable) {
                size += CodedOutputByteBufferNano.computeBoolSize(102, this.disable);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                // 800 = (100 << 3) | 0, userDisabled.
                case 800: {
                    this.userDisabled = input.readBool();
                    return true;
                }
                // 808 = (101 << 3) | 0, result as an int32.
                case 808: {
                    this.result = input.readInt32();
                    return true;
                }
                // 816 = (102 << 3) | 0, disable.
                case 816: {
                    this.disable = input.readBool();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Two int64 bounds: start as field 1 and end as field 2. Both default to 0, and the class
     * applies no ordering between them.
     */
    final class Range extends com.google.protobuf.nano.MessageNano {

        public long start;

        public long end;

        public Range() {
            clear();
        }

        public Range clear() {
            start = 0L;
            end = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // start = 0 is not written, so a range that starts at 0 and a range with no start
            // decode identically.
            if (this.start != 0L) {
                output.writeInt64(1, this.start);
            }
            if (this.end != 0L) {
                output.writeInt64(2, this.end);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.start != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.start);
            }
            if (this.end != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.end);
            }
            return size;
        }

        @Override
        public Range mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.start = input.readInt64();
                        break;
                    }
                    // Tag 16 is field 2, end, as a varint.
                    case 16: {
                        this.end = input.readInt64();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds status, online, a repeated int64 uids and timestamp. On read, status keeps only values
     * 0 to 3, and uids accepts both the one-tag-per-value form and the packed form. writeTo always
     * emits one tag per value.
     */
    final class UidStatus extends com.google.protobuf.nano.MessageNano {


        public int status;

        public boolean online;

        /**
         * Field 3. clear() sets it to the library's shared empty long array, and merging replaces
         * the reference with a newly sized array.
         */
        public long[] uids;

        public long timestamp;

        public UidStatus() {
            clear();
        }

        public UidStatus clear() {
            status = 0;
            online = false;
            uids = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // writeTo emits whatever status holds. The filter for 0 to 3 exists only on the
            // reading side, in mergeFrom.
            if (this.status != 0) {
                output.writeInt32(1, this.status);
            }
            if (this.online) {
                output.writeBool(2, this.online);
            }
            // Each id goes out with its own tag 24, so n ids cost n tag bytes plus their varints.
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(3, this.uids[i]);
                }
            }
            if (this.timestamp != 0L) {
                output.writeInt64(4, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            }
            if (this.online) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.online);
            }
            if (this.uids != null && this.uids.length > 0) {
                // Sums the value bytes without tags, then adds one tag byte per element because
                // tag 24 fits in a single byte. For uids {5, 200} that is 1 + 2 value bytes plus 2
                // tag bytes, 5 in all.
                int dataSize = 0;
                for (int i = 0; i < this.uids.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(this.uids[i]);
                }
                size += dataSize;
                // The factor 1 is the size of tag 24. A field whose tag needed two bytes would
                // need 2 here.
                size += 1 * this.uids.length;
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.timestamp);
            }
            return size;
        }

        @Override
        public UidStatus mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // The varint is read before the check, so an out-of-range value is still
                        // consumed from the stream.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.status = value;
                                break;
                            // Values outside 0 to 3 are dropped. continue jumps to the next while
                            // iteration, which leaves status at its previous value and skips the
                            // break below.
                            default:
                                continue;
                        }
                        break;
                    }
                    case 16: {
                        this.online = input.readBool();
                        break;
                    }
                    // Tag 24 is field 3 sent one value per tag. The run counting and readTag
                    // pairing work as for message arrays, with readInt64 in place of readMessage.
                    case 24: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 24);
                        int i = this.uids == null ? 0
                                : this.uids.length;
                        // Appends to existing uids: with 1 id held and a run of 2, the new array
                        // has length 3 with the old id first.
                        long[] newArray = new long[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.uids = newArray;
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2, the packed form: one byte length
                    // followed by bare varints, with no tag before each value.
                    case 26: {
                        // Packed encoding: count the values first, then read them.
                        int length = input.readRawVarint32();
                        // pushLimit bounds reads to the payload length and returns the previous
                        // limit. popLimit restores that limit once the field is done.
                        int limit = input
                                .pushLimit(length);

                        // arrayLength counts values by decoding each varint up to the limit. For
                        // example, a 3-byte payload holding 5 and 200 yields 2.
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Rewinding to startPos lets the second pass read the same bytes into the
                        // right-sized array.
                        input.rewindToPosition(startPos);

                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, newArray, 0, i);
                        }
                        // There is no readTag between values, since packed values carry no
                        // per-element tag.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.uids = newArray;

                        // Restoring the outer limit lets the loop read the tags that follow this
                        // field in the enclosing message.
                        input.popLimit(limit);
                        break;
                    }
                    case 32: {
                        // Tag 32 is field 4, timestamp.
                        this.timestamp = input.readInt64();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Six scalar fields numbered 1 to 6 (id, name, avatar, admin, nick, note), plus the shared
     * empty array that ChannelDetail.members starts from.
     */
    final class ChannelMember extends com.google.protobuf.nano.MessageNano {

        /**
         * volatile makes the array written inside the lock visible to threads that read emptyCache
         * without taking the lock.
         */
        private static volatile ChannelMember[] emptyCache;

        /**
         * Uses double-checked lazy init on InternalNano.LAZY_INIT_LOCK, a lock shared with the
         * other emptyArray methods. The inner null check stops two threads that both passed the
         * outer check from each creating an array.
         */
        public static ChannelMember[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ChannelMember[0];
                    }
                }
            }
            // Every caller gets the same instance. A zero-length array has no slots, so sharing it
            // leaves nothing for any caller to modify.
            return emptyCache;
        }

        public long id;

        public String name;

        public String avatar;

        public boolean admin;

        public String nick;

        public String note;

        public ChannelMember() {
            clear();
        }

        /**
         * All four strings start as "", so writeTo can call equals on them without a null
         * receiver.
         */
        public ChannelMember clear() {
            id = 0L;
            name = "";
            avatar = "";
            admin = false;
            nick = "";
            note = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.avatar.equals("")) {
                output.writeString(3, this.avatar);
            }
            // admin is written only when true, so false and absent decode the same.
            if (this.admin) {
                output.writeBool(4, this.admin);
            }
            if (!this.nick.equals("")) {
                output.writeString(5, this.nick);
            }
            if (!this.note.equals("")) {
                output.writeString(6, this.note);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatar);
            }
            if (this.admin) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.admin);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.nick);
            }
            if (!this.note.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.note);
            }
            return size;
        }

        @Override
        public ChannelMember mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1, id.
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    // Tag 26 is field 3, avatar. In this class it is a single string, not a
                    // repeated message as in other classes that use the same tag.
                    case 26: {
                        this.avatar = input.readString();
                        break;
                    }
                    case 32: {
                        this.admin = input.readBool();
                        break;
                    }
                    // Tag 42 is field 5, nick, length-delimited.
                    case 42: {
                        this.nick = input.readString();
                        break;
                    }
                    // Tag 50 is field 6, note.
                    case 50: {
                        this.note = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Seventeen fields numbered 1 to 17, among them a repeated ChannelMember list at 13. Fields 16
     * and 17 have tags 128 and 136, the first in this class that need two bytes.
     */
    final class ChannelDetail extends com.google.protobuf.nano.MessageNano {

        public String name;

        public String topic;

        public long createTime;

        public String owner;

        public long updateTime;

        public boolean isPublic;

        public int level;

        public String icon;

        public String banner;

        public boolean locked;

        public int rank;

        public String desc;

        public ChannelMember[] members;

        public String url;

        public String region;

        public boolean hidden;

        public int status;

        public ChannelDetail() {
            clear();
        }

        /**
         * Resets all seventeen fields. members points at the shared ChannelMember.emptyArray() and
         * is never null afterward.
         */
        public ChannelDetail clear() {
            name = "";
            topic = "";
            createTime = 0L;
            owner = "";
            updateTime = 0L;
            isPublic = false;
            level = 0;
            icon = "";
            banner = "";
            locked = false;
            rank = 0;
            desc = "";
            // Parsing replaces this reference with a fresh array, so the shared empty one is never
            // written to.
            members = ChannelMember.emptyArray();
            url = "";
            region = "";
            hidden = false;
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.topic.equals("")) {
                output.writeString(2, this.topic);
            }
            // createTime is written as an int64 varint only when non-zero.
            if (this.createTime != 0L) {
                output.writeInt64(3, this.createTime);
            }
            if (!this.owner.equals("")) {
                output.writeString(4, this.owner);
            }
            if (this.updateTime != 0L) {
                output.writeInt64(5, this.updateTime);
            }
            if (this.isPublic) {
                output.writeBool(6, this.isPublic);
            }
            if (this.level != 0) {
                output.writeInt32(7, this.level);
            }
            if (!this.icon.equals("")) {
                output.writeString(8, this.icon);
            }
            if (!this.banner.equals("")) {
                output.writeString(9, this.banner);
            }
            if (this.locked) {
                output.writeBool(10, this.locked);
            }
            if (this.rank != 0) {
                output.writeInt32(11, this.rank);
            }
            if (!this.desc.equals("")) {
                output.writeString(12, this.desc);
            }
            // Each non-null member is written as its own field-13 record. With {m, null}, only one
            // record is written.
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    ChannelMember element = this.members[i];
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
            }
            if (!this.url.equals("")) {
                output.writeString(14, this.url);
            }
            if (!this.region.equals("")) {
                output.writeString(15, this.region);
            }
            // Field 16 gives tag 128, which needs two varint bytes, so computeBoolSize(16, true)
            // is 3 bytes rather than 2.
            if (this.hidden) {
                output.writeBool(16, this.hidden);
            }
            if (this.status != 0) {
                output.writeInt32(17, this.status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Uses the same guards and the same fields as writeTo, so the sum matches the bytes
            // that writeTo emits.
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.topic.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.topic);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.createTime);
            }
            if (!this.owner.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.owner);
            }
            if (this.updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.updateTime);
            }
            if (this.isPublic) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.isPublic);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.level);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.icon);
            }
            if (!this.banner.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.banner);
            }
            if (this.locked) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.locked);
            }
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.rank);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.desc);
            }
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    ChannelMember element = this.members[i];
                    if (element != null) {
                        // Each member contributes a tag, a length prefix and its own size. A
                        // member with only id = 1 set is 2 bytes inside, 4 bytes in all.
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.url);
            }
            if (!this.region.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.region);
            }
            if (this.hidden) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, this.hidden);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.status);
            }
            return size;
        }

        @Override
        public ChannelDetail mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Scalars overwrite and members appends. A payload that repeats name keeps only its
            // last value.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, name, length-delimited.
                    case 10: {
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.topic = input.readString();
                        break;
                    }
                    // Tag 24 is field 3, createTime.
                    case 24: {
                        this.createTime = input.readInt64();
                        break;
                    }
                    case 34: {
                        this.owner = input.readString();
                        break;
                    }
                    case 40: {
                        this.updateTime = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.isPublic = input.readBool();
                        break;
                    }
                    case 56: {
                        this.level = input.readInt32();
                        break;
                    }
                    case 66: {
                        this.icon = input.readString();
                        break;
                    }
                    case 74: {
                        this.banner = input.readString();
                        break;
                    }
                    // Tag 80 is field 10, locked.
                    case 80: {
                        this.locked = input.readBool();
                        break;
                    }
                    case 88: {
                        this.rank = input.readInt32();
                        break;
                    }
                    // Tag 98 is field 12, desc.
                    case 98: {
                        this.desc = input.readString();
                        break;
                    }
                    // Tag 106 is field 13 with wire type 2. Each record is one ChannelMember.
                    case 106: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 106);
                        // Existing members are copied first, and the new ones are appended after
                        // them.
                        int i = this.members == null ? 0
                                : this.members.length;
                        ChannelMember[] newArray = new ChannelMember[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        // readTag after each element but the last consumes the next 106 of the
                        // run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChannelMember();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ChannelMember();
                        input.readMessage(newArray[i]);
                        this.members = newArray;
                        break;
                    }
                    // Tag 114 is field 14, url.
                    case 114: {
                        this.url = input.readString();
                        break;
                    }
                    // Tag 122 is field 15, region, the last tag in this class that still fits in
                    // one byte.
                    case 122: {
                        this.region = input.readString();
                        break;
                    }
                    // Tag 128 is field 16, hidden. readTag returns the decoded two-byte varint, so
                    // the case compares against 128.
                    case 128: {
                        this.hidden = input.readBool();
                        break;
                    }
                    // Tag 136 is field 17, status, read as an int32 with no range check.
                    case 136: {
                        this.status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A sequence number and an ok flag as fields 1 and 2, plus a static parseFrom for whole byte
     * arrays.
     */
    final class Ack extends com.google.protobuf.nano.MessageNano {

        public long seq;

        public boolean ok;

        /**
         * The constructor runs clear(), so seq is 0 and ok is false until they are set or parsed.
         */
        public Ack() {
            clear();
        }

        public Ack clear() {
            seq = 0L;
            ok = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // seq = 0 is not written, so after decoding a zero sequence cannot be told apart from
            // a missing one.
            if (this.seq != 0L) {
                output.writeInt64(1, this.seq);
            }
            if (this.ok) {
                output.writeBool(2, this.ok);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Size example: seq = 5 and ok = true give 2 + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (this.seq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.seq);
            }
            if (this.ok) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.ok);
            }
            return size;
        }

        @Override
        public Ack mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.seq = input.readInt64();
                        break;
                    }
                    // Tag 16 is field 2, ok.
                    case 16: {
                        this.ok = input.readBool();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new Ack. The array must hold exactly one message,
         * since MessageNano.mergeFrom reads to its end.
         */
        public static Ack parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new Ack(), data);
        }
    }

    /**
     * A type code and a text as fields 1 and 2. Hint uses the same layout.
     */
    final class Tip extends com.google.protobuf.nano.MessageNano {

        public int type;

        public String text;

        public Tip() {
            clear();
        }

        public Tip clear() {
            type = 0;
            text = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // Size example: text = "hi" costs 1 + 1 + 2 = 4 bytes.
            if (!this.text.equals("")) {
                output.writeString(2, this.text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }
            return size;
        }

        @Override
        public Tip mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2, text. The last value read replaces any earlier one.
                    case 18: {
                        this.text = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * userId, expireTime and valid as fields 1 to 3. Nothing here compares expireTime with a clock
     * or links it to valid.
     */
    final class Session extends com.google.protobuf.nano.MessageNano {

        public long userId;

        public long expireTime;

        public boolean valid;

        public Session() {
            clear();
        }

        public Session clear() {
            userId = 0L;
            expireTime = 0L;
            valid = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.userId != 0L) {
                output.writeInt64(1, this.userId);
            }
            if (this.expireTime != 0L) {
                output.writeInt64(2, this.expireTime);
            }
            // valid = false is never written, so a session with every field at its default encodes
            // to an empty payload.
            if (this.valid) {
                output.writeBool(3, this.valid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.userId);
            }
            if (this.expireTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.expireTime);
            }
            if (this.valid) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.valid);
            }
            return size;
        }

        @Override
        public Session mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.userId = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.expireTime = input.readInt64();
                        break;
                    }
                    // Tag 24 is field 3, valid.
                    case 24: {
                        this.valid = input.readBool();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A numeric code and a message as fields 1 and 2, the same layout as ErrorInfo.
     */
    final class Reason extends com.google.protobuf.nano.MessageNano {

        public int code;

        public String message;

        public Reason() {
            clear();
        }

        public Reason clear() {
            code = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // code = -1 takes one tag byte and ten value bytes, because negative int32 values are
            // sign-extended to 64 bits on the wire.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            return size;
        }

        @Override
        public Reason mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.code = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2, message.
                    case 18: {
                        this.message = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * count, total and done as fields 1 to 3. The class does not check that count stays within
     * total.
     */
    final class Tally extends com.google.protobuf.nano.MessageNano {

        public long count;

        public long total;

        public boolean done;

        public Tally() {
            clear();
        }

        public Tally clear() {
            count = 0L;
            total = 0L;
            done = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Size example: count = 128 needs a one-byte tag and a two-byte varint, 3 bytes.
            if (this.count != 0L) {
                output.writeInt64(1, this.count);
            }
            if (this.total != 0L) {
                output.writeInt64(2, this.total);
            }
            if (this.done) {
                output.writeBool(3, this.done);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.count != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.count);
            }
            if (this.total != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.total);
            }
            if (this.done) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.done);
            }
            return size;
        }

        @Override
        public Tally mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.count = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.total = input.readInt64();
                        break;
                    }
                    // Tag 24 is field 3, done.
                    case 24: {
                        this.done = input.readBool();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * An int32 code and a message string as fields 1 and 2. An instance with code 0 and an empty
     * message encodes to nothing.
     */
    final class ErrorInfo extends com.google.protobuf.nano.MessageNano {

        public int code;

        public String message;

        public ErrorInfo() {
            clear();
        }

        public ErrorInfo clear() {
            code = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            return size;
        }

        @Override
        public ErrorInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1, code.
                    case 8: {
                        this.code = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.message = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Six fields, uid, name, createTime, nick, score and avatar, numbered 1 to 6 in that order.
     */
    final class Account2 extends com.google.protobuf.nano.MessageNano {

        public long uid;

        public String name;

        public long createTime;

        public String nick;

        public long score;

        public String avatar;

        public Account2() {
            clear();
        }

        public Account2 clear() {
            uid = 0L;
            name = "";
            createTime = 0L;
            nick = "";
            score = 0L;
            avatar = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.createTime != 0L) {
                output.writeInt64(3, this.createTime);
            }
            if (!this.nick.equals("")) {
                output.writeString(4, this.nick);
            }
            // score is an int64 varint, so a negative score takes ten value bytes.
            if (this.score != 0L) {
                output.writeInt64(5, this.score);
            }
            if (!this.avatar.equals("")) {
                output.writeString(6, this.avatar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.createTime);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.nick);
            }
            if (this.score != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.score);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.avatar);
            }
            return size;
        }

        @Override
        public Account2 mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 24: {
                        this.createTime = input.readInt64();
                        break;
                    }
                    // Tag 34 is field 4, nick.
                    case 34: {
                        this.nick = input.readString();
                        break;
                    }
                    // Tag 40 is field 5, score.
                    case 40: {
                        this.score = input.readInt64();
                        break;
                    }
                    case 50: {
                        this.avatar = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * type and name as fields 1 and 2, plus a string-to-string map at field 3. result and a second
     * string map, data, sit at fields 100 and 101 and go through the private helpers.
     */
    final class Attributes extends com.google.protobuf.nano.MessageNano {
        public int result;
        /**
         * Field 101, a string-to-string map. It stays null until a map entry is read or the caller
         * assigns one.
         */
        public java.util.Map<String, String> data;


        public int type;

        public String name;

        /**
         * Field 3, a string-to-string map. It is null after clear(); writeTo emits nothing for
         * null, and an empty map also yields no entry records.
         */
        public java.util.Map<String, String> attributes;

        public Attributes() {
            clear();
        }

        public Attributes clear() {
            type = 0;
            name = "";
            // The map starts as null rather than as an empty map. mergeMapEntry creates one
            // through the map factory when the first entry arrives.
            attributes = null;
            clearAdded();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.attributes != null) {
                // Each map entry becomes its own field-3 record, with the key as field 1 and the
                // value as field 2. The two 9s are the protobuf descriptor code for string, the
                // same slots writeAdded fills with InternalNano.TYPE_STRING.
                com.google.protobuf.nano.InternalNano.serializeMapField(
                        output, this.attributes, 3,
                        9,
                        9);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.attributes != null) {
                // Sums the size of every entry record under the same key and value types that
                // writeTo uses.
                size += com.google.protobuf.nano.InternalNano.computeMapFieldSize(
                        this.attributes, 3,
                        9,
                        9);
            }
            return size;
        }

        @Override
        public Attributes mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // The map factory is fetched once and reused for every field-3 entry read during this
            // call.
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    // Reads one entry, with the key under tag 10 and the value under tag 18, and
                    // puts it in the map, so a later entry with the same key replaces the earlier
                    // value. The returned map is stored because mergeMapEntry may have just
                    // created it.
                    case 26: {
                        this.attributes = com.google.protobuf.nano.InternalNano
                                .mergeMapEntry(input, this.attributes,
                                        factory, 9,
                                        9, null, 10, 18);
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Sets result back to 0 and data back to null.
         */
        private void clearAdded() {
            this.result = 0;
            this.data = null;
        }

        /**
         * result is field 100 and data is field 101. Entries of data use the same key and value
         * layout as attributes.
         */
        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.result != 0) {
                output.writeInt32(100, this.result);
            }
            if (this.data != null) {
                InternalNano.serializeMapField(output, this.data, 101, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(100, this.result);
            }
            if (this.data != null) {
                size += InternalNano.computeMapFieldSize(this.data, 101, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            // A factory is fetched on every call, including for tags that turn out not to match
            // any case.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            switch (tag) {
                // 800 = (100 << 3) | 0, result.
                case 800: {
                    this.result = input.readInt32();
                    return true;
                }
                // 810 = (101 << 3) | 2. Each record carries one data entry, merged into the map as
                // for field 3.
                case 810: {
                    this.data = InternalNano.mergeMapEntry(input, this.data, mapFactory, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Has no fields. writeTo and computeSerializedSize come from MessageNano unchanged, and
     * mergeFrom consumes and discards every field until the input ends.
     */
    final class EmptyMessage extends com.google.protobuf.nano.MessageNano {

        public EmptyMessage() {
            clear();
        }

        public EmptyMessage clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public EmptyMessage mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Every non-zero tag is skipped through parseUnknownField, so any well-formed payload
            // parses into the same empty object.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * cursor, a repeated int64 ids, size and token as fields 1 to 4. ids is written one value per
     * tag but read in either that form or the packed form.
     */
    final class IdPage extends com.google.protobuf.nano.MessageNano {

        public long cursor;

        public long[] ids;

        /**
         * This field shares its name with the local size in computeSerializedSize, which is why
         * that method reads it as this.size.
         */
        public int size;

        public String token;

        public IdPage() {
            clear();
        }

        public IdPage clear() {
            cursor = 0L;
            // Starts as the library's shared empty long array. Parsing replaces the reference
            // rather than writing into the array.
            ids = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
            size = 0;
            token = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.cursor != 0L) {
                output.writeInt64(1, this.cursor);
            }
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    // One tag 16 per value, so ids {1, 2, 3} costs 3 tag bytes plus 3 value bytes.
                    output.writeInt64(2, this.ids[i]);
                }
            }
            if (this.size != 0) {
                output.writeInt32(3, this.size);
            }
            if (!this.token.equals("")) {
                output.writeString(4, this.token);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local size shadows the field of the same name. The field is reached below as
            // this.size.
            int size = super.computeSerializedSize();
            if (this.cursor != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.cursor);
            }
            if (this.ids != null && this.ids.length > 0) {
                // Counts value bytes without tags. A long such as 2^35 takes 6 varint bytes.
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(this.ids[i]);
                }
                size += dataSize;
                // Adds one byte for tag 16 per element on top of the value bytes.
                size += 1 * this.ids.length;
            }
            // this.size is the message field, not the running total held in the local.
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.size);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.token);
            }
            return size;
        }

        @Override
        public IdPage mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.cursor = input.readInt64();
                        break;
                    }
                    // Tag 16 is field 2 in the one-value-per-tag form.
                    case 16: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        // Existing ids are kept, and the run's values are appended after them.
                        int i = this.ids == null ? 0
                                : this.ids.length;
                        long[] newArray = new long[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.ids = newArray;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, the packed form of ids.
                    case 18: {
                        // Packed encoding: count the values first, then read them.
                        int length = input.readRawVarint32();
                        // The payload length bounds all reads until popLimit. The previous limit
                        // is kept in limit so it can be restored.
                        int limit = input
                                .pushLimit(length);

                        int arrayLength = 0;
                        // startPos marks the first value so the counting pass can be undone.
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Returns to the first value for the filling pass.
                        input.rewindToPosition(startPos);

                        int i = this.ids == null ? 0 : this.ids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        // Fills the slots after the copied ids with exactly arrayLength values.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.ids = newArray;

                        // The outer limit is back in force, so the next tag is read from the rest
                        // of the message.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 24 is field 3, the size field.
                    case 24: {
                        this.size = input.readInt32();
                        break;
                    }
                    // Tag 34 is field 4, token.
                    case 34: {
                        this.token = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * offset, a repeated int64 values, a more flag and token as fields 1 to 4. values is read from
     * either the per-tag encoding or the packed encoding.
     */
    final class Slice extends com.google.protobuf.nano.MessageNano {

        public long offset;

        public long[] values;

        public boolean more;

        public String token;

        public Slice() {
            clear();
        }

        public Slice clear() {
            offset = 0L;
            values = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
            more = false;
            token = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.offset != 0L) {
                output.writeInt64(1, this.offset);
            }
            if (this.values != null && this.values.length > 0) {
                // Values are written one per tag 16, never packed, even though mergeFrom reads
                // both forms.
                for (int i = 0; i < this.values.length; i++) {
                    output.writeInt64(2, this.values[i]);
                }
            }
            if (this.more) {
                output.writeBool(3, this.more);
            }
            if (!this.token.equals("")) {
                output.writeString(4, this.token);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.offset != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.offset);
            }
            if (this.values != null && this.values.length > 0) {
                // Size example: values {1, 300} give 1 + 2 = 3 value bytes plus 2 tag bytes, 5
                // bytes for the field.
                int dataSize = 0;
                for (int i = 0; i < this.values.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(this.values[i]);
                }
                size += dataSize;
                size += 1 * this.values.length;
            }
            if (this.more) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.more);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.token);
            }
            return size;
        }

        @Override
        public Slice mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.offset = input.readInt64();
                        break;
                    }
                    // This is the per-tag form of field 2. The look-ahead counts consecutive
                    // tag-16 records.
                    case 16: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.values == null ? 0
                                : this.values.length;
                        long[] newArray = new long[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        // readTag between values consumes the next 16 of the run. The last value
                        // is read after the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.values = newArray;
                        break;
                    }
                    // This is the packed form of field 2: tag 18, a byte length, then bare
                    // varints.
                    case 18: {
                        // Packed encoding: count the values first, then read them.
                        int length = input.readRawVarint32();
                        int limit = input
                                .pushLimit(length);

                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Counts values by decoding each one. A value that runs past the limit
                        // makes readInt64 throw InvalidProtocolBufferNanoException instead of
                        // being counted.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Rewinds so the values are read again into the sized array.
                        input.rewindToPosition(startPos);

                        int i = this.values == null ? 0
                                : this.values.length;
                        long[] newArray = new long[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.values = newArray;

                        // Restores the limit that pushLimit saved.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 24 is field 3, more.
                    case 24: {
                        this.more = input.readBool();
                        break;
                    }
                    case 34: {
                        this.token = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * id, a repeated int64 ids, a flag and a note as fields 1 to 4. This is the same wire layout
     * as Slice; IdPage differs only in having an int32 at field 3.
     */
    final class Bundle2 extends com.google.protobuf.nano.MessageNano {

        public long id;

        public long[] ids;

        public boolean flag;

        public String note;

        public Bundle2() {
            clear();
        }

        public Bundle2 clear() {
            id = 0L;
            ids = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
            flag = false;
            note = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            // A null or empty ids writes nothing for field 2.
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    output.writeInt64(2, this.ids[i]);
                }
            }
            if (this.flag) {
                output.writeBool(3, this.flag);
            }
            if (!this.note.equals("")) {
                output.writeString(4, this.note);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(this.ids[i]);
                }
                size += dataSize;
                // Tag 16 fits in one byte, hence one extra byte per id.
                size += 1 * this.ids.length;
            }
            if (this.flag) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.flag);
            }
            if (!this.note.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.note);
            }
            return size;
        }

        @Override
        public Bundle2 mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    // Per-tag ids example: with 4 ids held and a run of 1, the new array has 5
                    // slots. The loop body runs zero times, and the single value goes into slot 4.
                    case 16: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.ids == null ? 0
                                : this.ids.length;
                        long[] newArray = new long[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.ids = newArray;
                        break;
                    }
                    // For packed ids, both passes run inside the pushed limit of the field's byte
                    // length.
                    case 18: {
                        // Packed encoding: count the values first, then read them.
                        int length = input.readRawVarint32();
                        int limit = input
                                .pushLimit(length);

                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);

                        int i = this.ids == null ? 0
                                : this.ids.length;
                        long[] newArray = new long[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        // There are no tags between packed values, so the loop reads them back to
                        // back.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.ids = newArray;

                        // Must come after the filling pass. Popping earlier would let the reads
                        // run past the end of this field.
                        input.popLimit(limit);
                        break;
                    }
                    case 24: {
                        this.flag = input.readBool();
                        break;
                    }
                    case 34: {
                        this.note = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * id, kind and text as fields 1 to 3, plus the shared empty array that ChatRoom uses for its
     * items list.
     */
    final class ChatItem extends com.google.protobuf.nano.MessageNano {

        private static volatile ChatItem[] emptyCache;

        /**
         * Uses the same double-checked scheme as the other emptyArray methods, all synchronizing
         * on one library lock.
         */
        public static ChatItem[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ChatItem[0];
                    }
                }
            }
            return emptyCache;
        }

        public long id;

        public int kind;

        public String text;

        public ChatItem() {
            clear();
        }

        public ChatItem clear() {
            id = 0L;
            kind = 0;
            text = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (this.kind != 0) {
                output.writeInt32(2, this.kind);
            }
            if (!this.text.equals("")) {
                output.writeString(3, this.text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
            }
            return size;
        }

        @Override
        public ChatItem mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    // Tag 16 is field 2, kind, an int32.
                    case 16: {
                        this.kind = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.text = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * type and name as fields 1 and 2, a repeated int64 ids at 3 and a repeated ChatItem list at
     * 4. code, result and msg sit at 100 to 102 and go through the private helpers.
     */
    final class ChatRoom extends com.google.protobuf.nano.MessageNano {
        public int code;
        public int result;
        public String msg;


        public int type;

        public String name;

        public long[] ids;

        public ChatItem[] items;

        public ChatRoom() {
            clear();
        }

        /**
         * Clears both groups. items gets ChatItem's shared empty array and ids gets the library's
         * empty long array.
         */
        public ChatRoom clear() {
            type = 0;
            name = "";
            ids = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
            items = ChatItem.emptyArray();
            clearAdded();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    // Each id is written with its own tag 24.
                    output.writeInt64(3, this.ids[i]);
                }
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    ChatItem element = this.items[i];
                    if (element != null) {
                        // Each non-null item becomes one field-4 record.
                        output.writeMessage(4, element);
                    }
                }
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The 100-range figure is added first and the main fields after, giving the same total
            // that writeTo produces.
            size += computeAddedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(this.ids[i]);
                }
                size += dataSize;
                // Tag 24 takes one byte per id.
                size += 1 * this.ids.length;
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    ChatItem element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ChatRoom mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 800, 808 and 818 go to mergeAdded. The switch handles 8 through 34.
                if (mergeAdded(input, tag)) {
                    continue;
                }
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    // Tag 24 carries ids one value per tag.
                    case 24: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 24);
                        int i = this.ids == null ? 0
                                : this.ids.length;
                        long[] newArray = new long[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.ids = newArray;
                        break;
                    }
                    // Tag 26 carries ids packed. It is the same field as tag 24, so the two forms
                    // may be mixed, and all values end up in one array in input order.
                    case 26: {
                        // Packed encoding: count the values first, then read them.
                        int length = input.readRawVarint32();
                        int limit = input
                                .pushLimit(length);

                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);

                        int i = this.ids == null ? 0
                                : this.ids.length;
                        long[] newArray = new long[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.ids = newArray;

                        input.popLimit(limit);
                        break;
                    }
                    // Tag 34 is field 4, one ChatItem per record, appended to items.
                    case 34: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        int i = this.items == null ? 0
                                : this.items.length;
                        ChatItem[] newArray = new ChatItem[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // readTag between items consumes the next 34 of the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChatItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ChatItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Sets the defaults for fields 100 to 102.
         */
        private void clearAdded() {
            this.code = 0;
            this.result = 0;
            this.msg = "";
        }

        /**
         * Writes code as 100, result as 101 and msg as 102, each with a two-byte tag.
         */
        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.code != 0) {
                output.writeInt32(100, this.code);
            }
            if (this.result != 0) {
                output.writeInt32(101, this.result);
            }
            if (!this.msg.equals("")) {
                output.writeString(102, this.msg);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(100, this.code);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(101, this.result);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(102, this.msg);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                // 800 = (100 << 3) | 0, code.
                case 800: {
                    this.code = input.readInt32();
                    return true;
                }
                // 808 = (101 << 3) | 0, result.
                case 808: {
                    this.result = input.readInt32();
                    return true;
                }
                // 818 = (102 << 3) | 2, msg.
                case 818: {
                    this.msg = input.readString();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Eleven main fields numbered 1 to 11, with a ChannelRole list at 9, plus twelve fields at 100
     * to 111 ending in a RoleInfo list. ChannelQuery and ChannelBrief embed it in several arrays.
     */
    final class ChannelInfo2 extends com.google.protobuf.nano.MessageNano {
        public long uid;
        public String avatar;
        public String nickName;
        public String avatarUrl;
        public int gender;
        public int age;
        public String sign;
        public String birthday;
        public String location;
        public String notice;
        public String avatarFrame;
        /**
         * Field 111, one embedded RoleInfo per non-null entry, appended on merge.
         */
        public com.yy.igame.channel.protocol.yyp.bean.nano.Channel.RoleInfo[] roleViews;


        /**
         * Shared by ChannelQuery and ChannelBrief for their empty arrays, and created once under
         * the library lock.
         */
        private static volatile ChannelInfo2[] emptyCache;

        /**
         * Returns one zero-length array to every caller. The inner check keeps a second thread
         * from replacing the array the first thread stored.
         */
        public static ChannelInfo2[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ChannelInfo2[0];
                    }
                }
            }
            return emptyCache;
        }

        public long id;

        public String name;

        public String desc;

        public int type;

        public String icon;

        public String banner;

        public String url;

        public String topic;

        public ChannelRole[] roles;

        public int level;

        /**
         * Field 11, a string. mergeFrom's local tag variable hides it there, so it is written as
         * this.tag.
         */
        public String tag;

        public ChannelInfo2() {
            clear();
        }

        /**
         * Resets fields 1 to 11, then fields 100 to 111 through clearAdded. roles and roleViews
         * both end up as shared empty arrays.
         */
        public ChannelInfo2 clear() {
            id = 0L;
            name = "";
            desc = "";
            type = 0;
            icon = "";
            banner = "";
            url = "";
            topic = "";
            // Calling ChannelRole.emptyArray() here may be that method's first use, in which case
            // it creates ChannelRole's cached array.
            roles = ChannelRole.emptyArray();
            level = 0;
            tag = "";
            clearAdded();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (this.type != 0) {
                output.writeInt32(4, this.type);
            }
            if (!this.icon.equals("")) {
                output.writeString(5, this.icon);
            }
            if (!this.banner.equals("")) {
                output.writeString(6, this.banner);
            }
            if (!this.url.equals("")) {
                output.writeString(7, this.url);
            }
            if (!this.topic.equals("")) {
                output.writeString(8, this.topic);
            }
            // Each non-null role becomes a field-9 record with tag 74.
            if (this.roles != null && this.roles.length > 0) {
                for (int i = 0; i < this.roles.length; i++) {
                    ChannelRole element = this.roles[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.level != 0) {
                output.writeInt32(10, this.level);
            }
            if (!this.tag.equals("")) {
                output.writeString(11, this.tag);
            }
            // Fields 100 to 111 follow field 11.
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The 100-range sum is computed first. It includes the roleViews records, whose sizes
            // RoleInfo caches.
            size += computeAddedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.icon);
            }
            if (!this.banner.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.banner);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.url);
            }
            if (!this.topic.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.topic);
            }
            if (this.roles != null && this.roles.length > 0) {
                for (int i = 0; i < this.roles.length; i++) {
                    ChannelRole element = this.roles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.level);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.tag);
            }
            return size;
        }

        @Override
        public ChannelInfo2 mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // This local tag holds the wire tag and hides the string field tag, which the case
                // for 90 sets through this.tag.
                int tag = input.readTag();
                // Tags from 800 to 890 are handled by mergeAdded before the switch.
                if (mergeAdded(input, tag)) {
                    continue;
                }
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    // Tag 26 is field 3, desc.
                    case 26: {
                        this.desc = input.readString();
                        break;
                    }
                    case 32: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.icon = input.readString();
                        break;
                    }
                    case 50: {
                        this.banner = input.readString();
                        break;
                    }
                    case 58: {
                        this.url = input.readString();
                        break;
                    }
                    case 66: {
                        this.topic = input.readString();
                        break;
                    }
                    // Tag 74 is field 9, one ChannelRole per record.
                    case 74: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 74);
                        // Existing roles are kept ahead of the new ones.
                        int i = this.roles == null ? 0
                                : this.roles.length;
                        ChannelRole[] newArray = new ChannelRole[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roles, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChannelRole();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ChannelRole();
                        input.readMessage(newArray[i]);
                        this.roles = newArray;
                        break;
                    }
                    // Tag 80 is field 10, level.
                    case 80: {
                        this.level = input.readInt32();
                        break;
                    }
                    // Tag 90 is field 11. The string goes to this.tag, not to the local tag.
                    case 90: {
                        this.tag = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Resets all twelve fields of the 100 range. roleViews gets RoleInfo's shared empty array.
         */
        private void clearAdded() {
            this.uid = 0L;
            this.avatar = "";
            this.nickName = "";
            this.avatarUrl = "";
            this.gender = 0;
            this.age = 0;
            this.sign = "";
            this.birthday = "";
            this.location = "";
            this.notice = "";
            this.avatarFrame = "";
            this.roleViews = com.yy.igame.channel.protocol.yyp.bean.nano.Channel.RoleInfo.emptyArray();
        }

        /**
         * Writes fields 100 to 111 in number order, each with a two-byte tag, skipping zero, empty
         * and null values.
         */
        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(100, this.uid);
            }
            if (!this.avatar.equals("")) {
                output.writeString(101, this.avatar);
            }
            if (!this.nickName.equals("")) {
                output.writeString(102, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(103, this.avatarUrl);
            }
            // gender = 0 and age = 0 are not written, so zero and unknown decode the same.
            if (this.gender != 0) {
                output.writeInt32(104, this.gender);
            }
            if (this.age != 0) {
                output.writeInt32(105, this.age);
            }
            if (!this.sign.equals("")) {
                output.writeString(106, this.sign);
            }
            if (!this.birthday.equals("")) {
                output.writeString(107, this.birthday);
            }
            if (!this.location.equals("")) {
                output.writeString(108, this.location);
            }
            if (!this.notice.equals("")) {
                output.writeString(109, this.notice);
            }
            if (!this.avatarFrame.equals("")) {
                output.writeString(110, this.avatarFrame);
            }
            // Each non-null RoleInfo becomes one field-111 record with tag 890.
            if (this.roleViews != null && this.roleViews.length > 0) {
                for (int i = 0; i < this.roleViews.length; i++) {
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.RoleInfo element = this.roleViews[i];
                    if (element != null) {
                        output.writeMessage(111, element);
                    }
                }
            }
        }

        /**
         * Mirrors writeAdded field for field.
         */
        private int computeAddedSize() {
            int size = 0;
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.uid);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(101, this.avatar);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(102, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(103, this.avatarUrl);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(104, this.gender);
            }
            if (this.age != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(105, this.age);
            }
            if (!this.sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(106, this.sign);
            }
            if (!this.birthday.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(107, this.birthday);
            }
            if (!this.location.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(108, this.location);
            }
            if (!this.notice.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(109, this.notice);
            }
            if (!this.avatarFrame.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(110, this.avatarFrame);
            }
            if (this.roleViews != null && this.roleViews.length > 0) {
                for (int i = 0; i < this.roleViews.length; i++) {
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.RoleInfo element = this.roleViews[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(111, element);
                    }
                }
            }
            return size;
        }

        /**
         * Returns true after consuming one of the tags 800 to 890 listed below.
         */
        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                // 800 = (100 << 3) | 0, uid.
                case 800: {
                    this.uid = input.readInt64();
                    return true;
                }
                // 810 = (101 << 3) | 2, avatar.
                case 810: {
                    this.avatar = input.readString();
                    return true;
                }
                case 818: {
                    this.nickName = input.readString();
                    return true;
                }
                // 826 = (103 << 3) | 2, avatarUrl.
                case 826: {
                    this.avatarUrl = input.readString();
                    return true;
                }
                // 832 = (104 << 3) | 0, gender.
                case 832: {
                    this.gender = input.readInt32();
                    return true;
                }
                // 840 = (105 << 3) | 0, age.
                case 840: {
                    this.age = input.readInt32();
                    return true;
                }
                // 850 = (106 << 3) | 2, sign.
                case 850: {
                    this.sign = input.readString();
                    return true;
                }
                case 858: {
                    this.birthday = input.readString();
                    return true;
                }
                case 866: {
                    this.location = input.readString();
                    return true;
                }
                case 874: {
                    this.notice = input.readString();
                    return true;
                }
                // 882 = (110 << 3) | 2, avatarFrame.
                case 882: {
                    this.avatarFrame = input.readString();
                    return true;
                }
                // 890 = (111 << 3) | 2. Counts the run of RoleInfo records and appends them to
                // roleViews.
                case 890: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 890);
                    int i = this.roleViews == null ? 0 : this.roleViews.length;
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.RoleInfo[] newArray = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.RoleInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.roleViews, 0, newArray, 0, i);
                    }
                    // readTag after each element but the last consumes the next 890.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.RoleInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.RoleInfo();
                    input.readMessage(newArray[i]);
                    this.roleViews = newArray;
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * uid, role and name as fields 1 to 3, with sid at field 100 through the private helpers.
     * ChannelInfo2.roles holds these.
     */
    final class ChannelRole extends com.google.protobuf.nano.MessageNano {
        public long sid;


        /**
         * volatile, so the lazily built array is seen fully formed by threads that skip the lock.
         */
        private static volatile ChannelRole[] emptyCache;

        public static ChannelRole[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ChannelRole[0];
                    }
                }
            }
            return emptyCache;
        }

        public long uid;

        public int role;

        public String name;

        public ChannelRole() {
            clear();
        }

        /**
         * clearAdded resets sid as well, so a reused role does not keep an old sid.
         */
        public ChannelRole clear() {
            uid = 0L;
            role = 0;
            name = "";
            clearAdded();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            // role is an int32, so negative values take ten value bytes.
            if (this.role != 0) {
                output.writeInt32(2, this.role);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.role != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.role);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            return size;
        }

        @Override
        public ChannelRole mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Only tag 800 is claimed by mergeAdded. Every other tag reaches the switch.
                if (mergeAdded(input, tag)) {
                    continue;
                }
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.role = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.name = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        private void clearAdded() {
            this.sid = 0L;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            // sid goes out as field 100 with tag 800, which is two bytes long.
            if (this.sid != 0) {
                output.writeInt64(100, this.sid);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.sid);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                // 800 = (100 << 3) | 0, sid.
                case 800: {
                    this.sid = input.readInt64();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * type, name and a ChannelInfo2 list as fields 1 to 3. code, userInfos, msg and result sit at
     * 100 to 103, where userInfos and result are two more ChannelInfo2 lists.
     */
    final class ChannelBrief extends com.google.protobuf.nano.MessageNano {
        public int code;
        public com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2[] userInfos;
        public String msg;
        /**
         * Field 103, a second ChannelInfo2 array, filled by the 826 case of mergeAdded.
         */
        public com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2[] result;


        public int type;

        public String name;

        public ChannelInfo2[] channels;

        public ChannelBrief() {
            clear();
        }

        /**
         * Clears main and 100-range fields. The three ChannelInfo2 arrays all end up pointing at
         * the one shared empty array.
         */
        public ChannelBrief clear() {
            type = 0;
            name = "";
            channels = ChannelInfo2.emptyArray();
            clearAdded();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.channels != null && this.channels.length > 0) {
                for (int i = 0; i < this.channels.length; i++) {
                    ChannelInfo2 element = this.channels[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // After channels, writeAdded emits code, userInfos, msg and result in that order.
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.channels != null && this.channels.length > 0) {
                for (int i = 0; i < this.channels.length; i++) {
                    ChannelInfo2 element = this.channels[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ChannelBrief mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 800, 810, 818 and 826 are consumed by mergeAdded.
                if (mergeAdded(input, tag)) {
                    continue;
                }
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    // Tag 26 is field 3, channels, appended one ChannelInfo2 per record.
                    case 26: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.channels == null ? 0
                                : this.channels.length;
                        ChannelInfo2[] newArray = new ChannelInfo2[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.channels, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChannelInfo2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ChannelInfo2();
                        input.readMessage(newArray[i]);
                        this.channels = newArray;
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * userInfos and result both reset to ChannelInfo2's shared empty array.
         */
        private void clearAdded() {
            this.code = 0;
            this.userInfos = com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2.emptyArray();
            this.msg = "";
            this.result = com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2.emptyArray();
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.code != 0) {
                output.writeInt32(100, this.code);
            }
            // Writes one field-101 record per non-null entry.
            if (this.userInfos != null && this.userInfos.length > 0) {
                for (int i = 0; i < this.userInfos.length; i++) {
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2 element = this.userInfos[i];
                    if (element != null) {
                        output.writeMessage(101, element);
                    }
                }
            }
            if (!this.msg.equals("")) {
                output.writeString(102, this.msg);
            }
            // Writes one field-103 record per non-null entry of result.
            if (this.result != null && this.result.length > 0) {
                for (int i = 0; i < this.result.length; i++) {
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2 element = this.result[i];
                    if (element != null) {
                        output.writeMessage(103, element);
                    }
                }
            }
        }

        /**
         * Mirrors writeAdded, including the skipping of null entries in both arrays.
         */
        private int computeAddedSize() {
            int size = 0;
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(100, this.code);
            }
            if (this.userInfos != null && this.userInfos.length > 0) {
                for (int i = 0; i < this.userInfos.length; i++) {
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2 element = this.userInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(101, element);
                    }
                }
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(102, this.msg);
            }
            if (this.result != null && this.result.length > 0) {
                for (int i = 0; i < this.result.length; i++) {
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2 element = this.result[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(103, element);
                    }
                }
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.code = input.readInt32();
                    return true;
                }
                // 810 = (101 << 3) | 2. A run of userInfos records is appended in one array
                // growth.
                case 810: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 810);
                    int i = this.userInfos == null ? 0 : this.userInfos.length;
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2[] newArray = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.userInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2();
                    input.readMessage(newArray[i]);
                    this.userInfos = newArray;
                    return true;
                }
                case 818: {
                    this.msg = input.readString();
                    return true;
                }
                // 826 = (103 << 3) | 2. result grows the same way.
                case 826: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 826);
                    int i = this.result == null ? 0 : this.result.length;
                    com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2[] newArray = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.result, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelInfo2();
                    input.readMessage(newArray[i]);
                    this.result = newArray;
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * A time as field 1, and a uid as field 100 through the private helpers.
     */
    final class Ping extends com.google.protobuf.nano.MessageNano {
        public long uid;


        public long time;

        public Ping() {
            clear();
        }

        /**
         * clear() sets time directly and uid through clearAdded.
         */
        public Ping clear() {
            time = 0L;
            clearAdded();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.time != 0L) {
                output.writeInt64(1, this.time);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.time);
            }
            return size;
        }

        @Override
        public Ping mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 800 is claimed here. Tag 8 and all other tags go to the switch.
                if (mergeAdded(input, tag)) {
                    continue;
                }
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.time = input.readInt64();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        private void clearAdded() {
            this.uid = 0L;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            // uid is field 100, a two-byte tag plus the varint, so uid = 1 costs 3 bytes.
            if (this.uid != 0) {
                output.writeInt64(100, this.uid);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.uid);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                // 800 = (100 << 3) | 0, uid.
                case 800: {
                    this.uid = input.readInt64();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Eight scalars, state, name, desc, time, level, tag, rank and visible, as fields 1 to 8. tag
     * is a string field here, so mergeFrom's local tag hides it and the string is set as this.tag.
     */
    final class ChannelStatus extends com.google.protobuf.nano.MessageNano {

        public int state;

        public String name;

        public String desc;

        public long time;

        public int level;

        public String tag;

        public int rank;

        public boolean visible;

        public ChannelStatus() {
            clear();
        }

        public ChannelStatus clear() {
            state = 0;
            name = "";
            desc = "";
            time = 0L;
            level = 0;
            tag = "";
            rank = 0;
            visible = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.state != 0) {
                output.writeInt32(1, this.state);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (this.time != 0L) {
                output.writeInt64(4, this.time);
            }
            if (this.level != 0) {
                output.writeInt32(5, this.level);
            }
            if (!this.tag.equals("")) {
                output.writeString(6, this.tag);
            }
            if (this.rank != 0) {
                output.writeInt32(7, this.rank);
            }
            // visible is written only when true, as field 8 with tag 64.
            if (this.visible) {
                output.writeBool(8, this.visible);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.state);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.time);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.level);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.tag);
            }
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.rank);
            }
            if (this.visible) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.visible);
            }
            return size;
        }

        @Override
        public ChannelStatus mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.state = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.desc = input.readString();
                        break;
                    }
                    case 32: {
                        this.time = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.level = input.readInt32();
                        break;
                    }
                    // Tag 50 is field 6. The value goes to the string field this.tag.
                    case 50: {
                        this.tag = input.readString();
                        break;
                    }
                    case 56: {
                        this.rank = input.readInt32();
                        break;
                    }
                    // Tag 64 is field 8, visible.
                    case 64: {
                        this.visible = input.readBool();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A single int64 id as field 1.
     */
    final class Ticket extends com.google.protobuf.nano.MessageNano {

        public long id;

        public Ticket() {
            clear();
        }

        public Ticket clear() {
            id = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // id = 0 writes nothing, so a cleared ticket encodes to zero bytes.
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            return size;
        }

        @Override
        public Ticket mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A type code and a text as fields 1 and 2. This is the same wire layout as Tip, so bytes
     * written by one parse as the other.
     */
    final class Hint extends com.google.protobuf.nano.MessageNano {

        public int type;

        public String text;

        public Hint() {
            clear();
        }

        public Hint clear() {
            type = 0;
            text = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.text.equals("")) {
                output.writeString(2, this.text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }
            return size;
        }

        @Override
        public Hint mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.text = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * An int64 id at field 1 and an int32 version at field 2.
     */
    final class Token extends com.google.protobuf.nano.MessageNano {

        public long id;
        public int version;

        public Token() {
            clear();
        }

        public Token clear() {
            id = 0L;
            version = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (this.version != 0) {
                output.writeInt32(2, this.version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.version);
            }
            return size;
        }

        @Override
        public Token mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    // Tag 16 is field 2, version.
                    case 16: {
                        this.version = input.readInt32();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * An int64 id and a name as fields 1 and 2.
     */
    final class Signal extends com.google.protobuf.nano.MessageNano {

        public long id;

        public String name;

        public Signal() {
            clear();
        }

        public Signal clear() {
            id = 0L;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return size;
        }

        @Override
        public Signal mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * type, account and time as fields 1 to 3. Join has the same field numbers and wire types,
     * with name in place of account.
     */
    final class Login extends com.google.protobuf.nano.MessageNano {

        public int type;

        public String account;

        public long time;

        public Login() {
            clear();
        }

        public Login clear() {
            type = 0;
            account = "";
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.account.equals("")) {
                output.writeString(2, this.account);
            }
            if (this.time != 0L) {
                output.writeInt64(3, this.time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.account.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.account);
            }
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.time);
            }
            return size;
        }

        @Override
        public Login mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.account = input.readString();
                        break;
                    }
                    // Tag 24 is field 3, time, an int64 varint.
                    case 24: {
                        this.time = input.readInt64();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * type, name and time as fields 1 to 3.
     */
    final class Join extends com.google.protobuf.nano.MessageNano {

        public int type;

        public String name;

        public long time;

        public Join() {
            clear();
        }

        public Join clear() {
            type = 0;
            name = "";
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            // time = 0 is left out of the output.
            if (this.time != 0L) {
                output.writeInt64(3, this.time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.time);
            }
            return size;
        }

        @Override
        public Join mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 24: {
                        this.time = input.readInt64();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * An int64 id with url and title strings as fields 1 to 3. Neither string is checked for
     * format.
     */
    final class Link extends com.google.protobuf.nano.MessageNano {

        public long id;

        public String url;

        public String title;

        public Link() {
            clear();
        }

        public Link clear() {
            id = 0L;
            url = "";
            title = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            return size;
        }

        @Override
        public Link mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                    // Tag 26 is field 3, title.
                    case 26: {
                        this.title = input.readString();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * type, name, time, tag and expire as fields 1 to 5. message, title, sid, titleLockTime,
     * unlock and code sit at 100 to 105 and go through the private helpers.
     */
    final class Subscription extends com.google.protobuf.nano.MessageNano {
        public String message;
        public String title;
        public long sid;
        public long titleLockTime;
        public int unlock;
        public int code;


        public int type;

        public String name;

        public long time;

        /**
         * Field 4, a string. mergeFrom's local tag variable hides it, so mergeFrom sets it as
         * this.tag.
         */
        public String tag;

        public long expire;

        public Subscription() {
            clear();
        }

        /**
         * Clears the main and 100-range fields together.
         */
        public Subscription clear() {
            type = 0;
            name = "";
            time = 0L;
            tag = "";
            expire = 0L;
            clearAdded();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.time != 0L) {
                output.writeInt64(3, this.time);
            }
            if (!this.tag.equals("")) {
                output.writeString(4, this.tag);
            }
            if (this.expire != 0L) {
                output.writeInt64(5, this.expire);
            }
            // Fields 100 to 105 follow field 5.
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.time);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.tag);
            }
            if (this.expire != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.expire);
            }
            return size;
        }

        @Override
        public Subscription mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 802 through 840 are claimed by mergeAdded.
                if (mergeAdded(input, tag)) {
                    continue;
                }
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 24: {
                        this.time = input.readInt64();
                        break;
                    }
                    // Tag 34 is field 4, set into this.tag.
                    case 34: {
                        this.tag = input.readString();
                        break;
                    }
                    // Tag 40 is field 5, expire.
                    case 40: {
                        this.expire = input.readInt64();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Sets the defaults for fields 100 to 105.
         */
        private void clearAdded() {
            this.message = "";
            this.title = "";
            this.sid = 0L;
            this.titleLockTime = 0L;
            this.unlock = 0;
            this.code = 0;
        }

        /**
         * message is 100 and title is 101, both strings. sid 102 and titleLockTime 103 are int64,
         * and unlock 104 and code 105 are int32.
         */
        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.message.equals("")) {
                output.writeString(100, this.message);
            }
            if (!this.title.equals("")) {
                output.writeString(101, this.title);
            }
            if (this.sid != 0) {
                output.writeInt64(102, this.sid);
            }
            if (this.titleLockTime != 0) {
                output.writeInt64(103, this.titleLockTime);
            }
            if (this.unlock != 0) {
                output.writeInt32(104, this.unlock);
            }
            if (this.code != 0) {
                output.writeInt32(105, this.code);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(100, this.message);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(101, this.title);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(102, this.sid);
            }
            if (this.titleLockTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(103, this.titleLockTime);
            }
            if (this.unlock != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(104, this.unlock);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(105, this.code);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                // 802 = (100 << 3) | 2, message.
                case 802: {
                    this.message = input.readString();
                    return true;
                }
                // 810 = (101 << 3) | 2, title.
                case 810: {
                    this.title = input.readString();
                    return true;
                }
                // 816 = (102 << 3) | 0, sid.
                case 816: {
                    this.sid = input.readInt64();
                    return true;
                }
                // 824 = (103 << 3) | 0, titleLockTime.
                case 824: {
                    this.titleLockTime = input.readInt64();
                    return true;
                }
                // 832 = (104 << 3) | 0, unlock.
                case 832: {
                    this.unlock = input.readInt32();
                    return true;
                }
                // 840 = (105 << 3) | 0, code.
                case 840: {
                    this.code = input.readInt32();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * A title string at field 1 and an int32 level at field 2.
     */
    final class Notify2 extends com.google.protobuf.nano.MessageNano {

        public String title;

        public int level;

        public Notify2() {
            clear();
        }

        public Notify2 clear() {
            title = "";
            level = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (this.level != 0) {
                output.writeInt32(2, this.level);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.level);
            }
            return size;
        }

        @Override
        public Notify2 mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, title, length-delimited.
                    case 10: {
                        this.title = input.readString();
                        break;
                    }
                    case 16: {
                        this.level = input.readInt32();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    // Messages that the app uses beyond the ones above.

    public static final class ChannelLockNotice extends MessageNano {

        /**
         * Cache for emptyArray(), created on first use under InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile ChannelLockNotice[] _emptyArray;

        public static ChannelLockNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelLockNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an int32 written only when non-zero.
         */
        public int lockStatus;

        public ChannelLockNotice() {
            clear();
        }

        /**
         * Sets lockStatus back to 0, which writeTo then omits.
         */
        public ChannelLockNotice clear() {
            this.lockStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.lockStatus != 0) {
                output.writeInt32(1, this.lockStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Size example: lockStatus = 1 gives 2 bytes, tag 8 and one value byte.
            int size = super.computeSerializedSize();
            if (this.lockStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.lockStatus);
            }
            return size;
        }

        /**
         * The default label comes before case 8 in the source, but Java matches case labels
         * regardless of position, so tag 8 still sets lockStatus. Each branch ends in break or
         * return, so nothing falls through.
         */
        @Override
        public ChannelLockNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.lockStatus = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance.
         */
        public static ChannelLockNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelLockNotice(), data);
        }

        /**
         * Reads from a stream already positioned at the message's first tag, until readTag returns
         * 0 or a group ends. The caller keeps ownership of input and its position afterward.
         */
        public static ChannelLockNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ChannelLockNotice().mergeFrom(input);
        }
    }

    /**
     * sid, roleId and roleIcon as fields 1 to 3. ChannelInfo2 carries these as roleViews at field
     * 111.
     */
    public static final class RoleInfo extends MessageNano {

        private static volatile RoleInfo[] _emptyArray;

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

        /**
         * roleIcon starts as "", so writeTo's equals call has a receiver.
         */
        public RoleInfo clear() {
            this.sid = 0L;
            this.roleId = 0;
            this.roleIcon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // sid is a long compared with the int 0, which widens to the same test as 0L.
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
            // Size example: sid = 1, roleId = 2 and roleIcon = "x" give 2 + 2 + 3 = 7 bytes.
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
         * As in ChannelLockNotice, default is listed first but only catches tags that match none
         * of 8, 16 or 26.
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
                    // Tag 26 is field 3, roleIcon.
                    case 26: {
                        this.roleIcon = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array. ChannelInfo2 instead reads RoleInfo through readMessage
         * from within its own stream.
         */
        public static RoleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoleInfo(), data);
        }

        /**
         * Stream variant: reads from the current position to the end of input, or to the limit
         * currently pushed.
         */
        public static RoleInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RoleInfo().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. writeTo and computeSerializedSize add nothing beyond the base class, and
     * mergeFrom skips every tag.
     */
    public static final class aa extends MessageNano {

        private static volatile aa[] _emptyArray;

        public static aa[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new aa[0];
                    }
                }
            }
            return _emptyArray;
        }


        public aa() {
            clear();
        }

        public aa clear() {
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
         * Skips each field until readTag returns 0 or parseUnknownField meets an end-group tag.
         */
        @Override
        public aa mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
         * Any well-formed bytes parse, and their fields are discarded.
         */
        public static aa parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new aa(), data);
        }

        public static aa parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new aa().mergeFrom(input);
        }
    }

    /**
     * A single int64 a as field 1.
     */
    public static final class ab extends MessageNano {

        private static volatile ab[] _emptyArray;

        public static ab[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ab[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long a;

        public ab() {
            clear();
        }

        public ab clear() {
            this.a = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // a = 0 is not written, while a = 1 writes tag 8 and one value byte.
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
        public ab mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                }
            }
        }

        public static ab parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ab(), data);
        }

        /**
         * Reads until the input or its current limit ends. A repeated field 1 leaves the last
         * value in a.
         */
        public static ab parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ab().mergeFrom(input);
        }
    }

    /**
     * Declares no fields, so every tag met while merging is skipped.
     */
    public static final class ac extends MessageNano {

        private static volatile ac[] _emptyArray;

        public static ac[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ac[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ac() {
            clear();
        }

        public ac clear() {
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
        public ac mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static ac parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ac(), data);
        }

        public static ac parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ac().mergeFrom(input);
        }
    }

    /**
     * Two int64 values: a as field 1 and b as field 2.
     */
    public static final class ad extends MessageNano {

        private static volatile ad[] _emptyArray;

        public static ad[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ad[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long a;
        public long b;

        public ad() {
            clear();
        }

        public ad clear() {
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
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.b);
            }
            return size;
        }

        @Override
        public ad mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 16 is field 2, b.
                    case 16: {
                        this.b = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static ad parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ad(), data);
        }

        public static ad parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ad().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. It encodes to nothing beyond the base class and discards every field on
     * read.
     */
    public static final class ae extends MessageNano {

        private static volatile ae[] _emptyArray;

        public static ae[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ae[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ae() {
            clear();
        }

        public ae clear() {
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
        public ae mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static ae parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ae(), data);
        }

        public static ae parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ae().mergeFrom(input);
        }
    }

    /**
     * An int64 a, a repeated int64 b, an int32 c and a string d as fields 1 to 4, the same wire
     * types as IdPage. b is written one value per tag and read in either that form or the packed
     * form.
     */
    public static final class af extends MessageNano {

        private static volatile af[] _emptyArray;

        public static af[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new af[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long a;
        public long[] b;
        public int c;
        public String d;

        public af() {
            clear();
        }

        public af clear() {
            this.a = 0L;
            this.b = WireFormatNano.EMPTY_LONG_ARRAY;
            this.c = 0;
            this.d = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (this.b != null && this.b.length > 0) {
                for (int i = 0; i < this.b.length; i++) {
                    output.writeInt64(2, this.b[i]);
                }
            }
            if (this.c != 0) {
                output.writeInt32(3, this.c);
            }
            if (!this.d.equals("")) {
                output.writeString(4, this.d);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.b != null && this.b.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.b.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.b[i]);
                }
                // Adds one tag byte per element to the value bytes. For b = {7, 128} that is 1 + 2
                // + 2 = 5.
                size += dataSize + 1 * this.b.length;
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
        public af mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 16 carries b one value per tag, counted as a run and appended.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.b == null ? 0 : this.b.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.b, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.b = newArray;
                        break;
                    }
                    // Tag 18 carries b packed: a length-limited counting pass, a rewind, then a
                    // filling pass.
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Rewinds to the first packed value after counting.
                        input.rewindToPosition(startPos);
                        int i = this.b == null ? 0 : this.b.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.b, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.b = newArray;
                        // Restores the enclosing limit saved at pushLimit.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 24 is field 3, c.
                    case 24: {
                        this.c = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.d = input.readString();
                        break;
                    }
                }
            }
        }

        public static af parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new af(), data);
        }

        public static af parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new af().mergeFrom(input);
        }
    }

    /**
     * Holds no fields. mergeFrom consumes and drops whatever it is given.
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


        public b() {
            clear();
        }

        public b clear() {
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
     * Empty message: clear() only resets the size cache, since there are no fields to reset.
     */
    public static final class d extends MessageNano {

        private static volatile d[] _emptyArray;

        public static d[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new d[0];
                    }
                }
            }
            return _emptyArray;
        }


        public d() {
            clear();
        }

        public d clear() {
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
        public d mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static d parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new d(), data);
        }

        public static d parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new d().mergeFrom(input);
        }
    }

    /**
     * Holds no fields. computeSerializedSize returns the base figure unchanged.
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


        public e() {
            clear();
        }

        public e clear() {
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
                }
            }
        }

        public static e parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new e(), data);
        }

        public static e parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new e().mergeFrom(input);
        }
    }

    /**
     * An int64 a, a repeated int64 b, a boolean c and a string d as fields 1 to 4. This matches af
     * except that field 3 is a boolean.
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

        public long a;
        public long[] b;
        public boolean c;
        public String d;

        public h() {
            clear();
        }

        public h clear() {
            this.a = 0L;
            this.b = WireFormatNano.EMPTY_LONG_ARRAY;
            this.c = false;
            this.d = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (this.b != null && this.b.length > 0) {
                for (int i = 0; i < this.b.length; i++) {
                    output.writeInt64(2, this.b[i]);
                }
            }
            if (this.c) {
                output.writeBool(3, this.c);
            }
            if (!this.d.equals("")) {
                output.writeString(4, this.d);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.b != null && this.b.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.b.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.b[i]);
                }
                // Size example: b = {1, 2} gives 2 value bytes and 2 tag bytes.
                size += dataSize + 1 * this.b.length;
            }
            if (this.c) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.c);
            }
            if (!this.d.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.d);
            }
            return size;
        }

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
                    case 8: {
                        this.a = input.readInt64();
                        break;
                    }
                    // Tag 16 carries b one value per tag.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.b == null ? 0 : this.b.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.b, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.b = newArray;
                        break;
                    }
                    // Tag 18 carries b packed: count within the pushed limit, rewind, fill, then
                    // pop.
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.b == null ? 0 : this.b.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.b, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.b = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 24 is field 3. readBool maps any non-zero varint to true.
                    case 24: {
                        this.c = input.readBool();
                        break;
                    }
                    case 34: {
                        this.d = input.readString();
                        break;
                    }
                }
            }
        }

        public static h parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new h(), data);
        }

        public static h parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new h().mergeFrom(input);
        }
    }

    /**
     * An int64 a at field 1 and a string b at field 2.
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
        public String b;

        public i() {
            clear();
        }

        public i clear() {
            this.a = 0L;
            this.b = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (!this.b.equals("")) {
                output.writeString(2, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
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
                        this.a = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.b = input.readString();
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
     * Holds no fields, so all input fields are skipped.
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


        public j() {
            clear();
        }

        public j clear() {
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
     * Three int64 and three string fields whose names do not follow field order. c is field 1, d
     * field 2, a field 3, b field 4, e field 5 and f field 6.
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

        public long c;
        public String d;
        public long a;
        public String b;
        public long e;
        public String f;

        public q() {
            clear();
        }

        public q clear() {
            this.c = 0L;
            this.d = "";
            this.a = 0L;
            this.b = "";
            this.e = 0L;
            this.f = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.c != 0) {
                output.writeInt64(1, this.c);
            }
            if (!this.d.equals("")) {
                output.writeString(2, this.d);
            }
            // a goes out as field 3, after c and d.
            if (this.a != 0) {
                output.writeInt64(3, this.a);
            }
            if (!this.b.equals("")) {
                output.writeString(4, this.b);
            }
            if (this.e != 0) {
                output.writeInt64(5, this.e);
            }
            if (!this.f.equals("")) {
                output.writeString(6, this.f);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.c);
            }
            if (!this.d.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.d);
            }
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.a);
            }
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.b);
            }
            if (this.e != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.e);
            }
            if (!this.f.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.f);
            }
            return size;
        }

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
                        this.c = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.d = input.readString();
                        break;
                    }
                    // Tag 24 is field 3 and sets a, not c.
                    case 24: {
                        this.a = input.readInt64();
                        break;
                    }
                    // Tag 34 is field 4 and sets b.
                    case 34: {
                        this.b = input.readString();
                        break;
                    }
                    case 40: {
                        this.e = input.readInt64();
                        break;
                    }
                    case 50: {
                        this.f = input.readString();
                        break;
                    }
                }
            }
        }

        public static q parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new q(), data);
        }

        public static q parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new q().mergeFrom(input);
        }
    }

    /**
     * Holds no fields, so parsing leaves a fresh instance unchanged.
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
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public r mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static r parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new r(), data);
        }

        public static r parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new r().mergeFrom(input);
        }
    }

    /**
     * b as field 1 and a as field 2, both int64, plus a boolean c as field 3.
     */
    public static final class s extends MessageNano {

        private static volatile s[] _emptyArray;

        public static s[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new s[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long b;
        public long a;
        public boolean c;

        public s() {
            clear();
        }

        public s clear() {
            this.b = 0L;
            this.a = 0L;
            this.c = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.b != 0) {
                output.writeInt64(1, this.b);
            }
            if (this.a != 0) {
                output.writeInt64(2, this.a);
            }
            if (this.c) {
                output.writeBool(3, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.b);
            }
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.a);
            }
            if (this.c) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.c);
            }
            return size;
        }

        @Override
        public s mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.b = input.readInt64();
                        break;
                    }
                    // Tag 16 is field 2 and sets a.
                    case 16: {
                        this.a = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.c = input.readBool();
                        break;
                    }
                }
            }
        }

        public static s parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new s(), data);
        }

        public static s parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new s().mergeFrom(input);
        }
    }

    /**
     * Carries no fields, so its encoded form is only whatever the base class adds.
     */
    public static final class t extends MessageNano {

        private static volatile t[] _emptyArray;

        public static t[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new t[0];
                    }
                }
            }
            return _emptyArray;
        }


        public t() {
            clear();
        }

        public t clear() {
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
        public t mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static t parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new t(), data);
        }

        public static t parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new t().mergeFrom(input);
        }
    }

    /**
     * Same wire layout as s: b at field 1, a at field 2 and a boolean c at field 3, so bytes
     * written by one parse as the other.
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

        public long b;
        public long a;
        public boolean c;

        public u() {
            clear();
        }

        public u clear() {
            this.b = 0L;
            this.a = 0L;
            this.c = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.b != 0) {
                output.writeInt64(1, this.b);
            }
            if (this.a != 0) {
                output.writeInt64(2, this.a);
            }
            if (this.c) {
                output.writeBool(3, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.b);
            }
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.a);
            }
            if (this.c) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.c);
            }
            return size;
        }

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
                    case 8: {
                        this.b = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.a = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.c = input.readBool();
                        break;
                    }
                }
            }
        }

        public static u parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new u(), data);
        }

        public static u parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new u().mergeFrom(input);
        }
    }

    /**
     * Holds no fields. mergeFrom only skips input.
     */
    public static final class v extends MessageNano {

        private static volatile v[] _emptyArray;

        public static v[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new v[0];
                    }
                }
            }
            return _emptyArray;
        }


        public v() {
            clear();
        }

        public v clear() {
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
        public v mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static v parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new v(), data);
        }

        public static v parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new v().mergeFrom(input);
        }
    }

    /**
     * One int64 a as field 1, the same layout as ab.
     */
    public static final class z extends MessageNano {

        private static volatile z[] _emptyArray;

        public static z[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new z[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long a;

        public z() {
            clear();
        }

        public z clear() {
            this.a = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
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
        public z mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                }
            }
        }

        public static z parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new z(), data);
        }

        /**
         * Reads fields until the stream or its current limit ends. A second field 1 overwrites a.
         */
        public static z parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new z().mergeFrom(input);
        }
    }
}
