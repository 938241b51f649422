package com.yy.igame.live.interconnect.pojo.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public interface IgameLiveInterconnect {

    /**
     * Message with an int at field 1, a string at field 2 and one nested RoomInfo2 at field 3. A
     * field holding its default (0, "" or null) is left off the wire.
     */
    final class Header2 extends MessageNano {
        public int code;
        public String label;
        public RoomInfo2 detail;

        public Header2() {
            clear();
        }

        /**
         * Resets every field to its default and sets cachedSize to -1, so the next size query
         * recomputes instead of reusing an old byte count. Returns this so calls can be chained.
         */
        public Header2 clear() {
            this.code = 0;
            this.label = "";
            this.detail = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is the default, so it is skipped. A reader that finds no field 1 keeps 0 from
            // clear(), which is the same value.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.label.equals("")) {
                output.writeString(2, this.label);
            }
            // A null detail writes nothing. An empty RoomInfo2 still writes field 3 with a
            // zero-length body, so null and empty differ on the wire and after a round trip.
            if (this.detail != null) {
                output.writeMessage(3, this.detail);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each term below must use the same condition as the matching branch in writeTo.
            // Otherwise the size reported for this message will not match the bytes actually
            // written.
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
            }
            if (this.detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.detail);
            }
            return size;
        }

        @Override
        public Header2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags follow the protobuf key layout, field number times 8 plus wire type. So 8
                // is field 1 varint, 18 is field 2 length-delimited and 26 is field 3
                // length-delimited.
                int tag = input.readTag();
                // A tag of 0 ends the loop and returns the message as filled so far.
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    // Strings are replaced, so if field 2 appears twice the later value wins.
                    this.label = input.readString();
                } else if (tag == 26) {
                    // An existing detail is reused, so a second field 3 merges into the first
                    // instead of replacing it.
                    if (this.detail == null) {
                        this.detail = new RoomInfo2();
                    }
                    input.readMessage(this.detail);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Message with two int64 times at fields 1 and 2 and two small enumerated ints at fields 3
     * (state) and 4 (level).
     */
    final class Counters extends MessageNano {
        public long endTime;
        public int level;
        public long startTime;
        public int state;

        public Counters() {
            clear();
        }

        public Counters clear() {
            this.startTime = 0;
            this.endTime = 0;
            this.state = 0;
            this.level = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A time of 0 is not written, so 0 and "never set" read back the same.
            if (this.startTime != 0) {
                output.writeInt64(1, this.startTime);
            }
            if (this.endTime != 0) {
                output.writeInt64(2, this.endTime);
            }
            // state and level are written as held, even if they hold a value that mergeFrom would
            // not accept.
            if (this.state != 0) {
                output.writeInt32(3, this.state);
            }
            if (this.level != 0) {
                output.writeInt32(4, this.level);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
            }
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.state);
            }
            if (this.level != 0) {
                // Returning early on the last field gives the same total as adding and falling
                // through.
                return size + CodedOutputByteBufferNano.computeInt32Size(4, this.level);
            }
            return size;
        }

        @Override
        public Counters mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.startTime = input.readInt64();
                } else if (tag == 16) {
                    this.endTime = input.readInt64();
                } else if (tag == 24) {
                    // state accepts only 0, 1 and 2. Any other value from field 3, for example 5,
                    // is dropped, and state keeps what it held before rather than being reset to
                    // 0.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.state = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag != 32) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // level accepts only 0 and 1. A value of 2 or more leaves level unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.level = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Message with a version, a title, a repeated RoomInfo2 list at field 3 (members) and
     * enumerated ints at fields 4 and 5.
     */
    final class Roster extends MessageNano {
        public com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[] connectingInfos;
        public int result;
        public com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[] entries;

        public int role;
        public int status;
        public RoomInfo2[] members;
        public String title;
        public int version;

        public Roster() {
            clear();
        }

        public Roster clear() {
            this.version = 0;
            this.title = "";
            // The shared empty array keeps members non-null after clear, so members.length can be
            // read without a null check.
            this.members = RoomInfo2.emptyArray();
            this.role = 0;
            this.status = 0;
            clearAdded();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.version != 0) {
                output.writeInt32(1, this.version);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            // Null entries inside members are skipped. An array of 3 with one null writes only 2
            // field-3 entries.
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    RoomInfo2 element = this.members[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.role != 0) {
                output.writeInt32(4, this.role);
            }
            if (this.status != 0) {
                output.writeInt32(5, this.status);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            // This must skip exactly the same null entries as writeTo so that size and output
            // agree.
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    RoomInfo2 element = this.members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.role != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.role);
            }
            if (this.status != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(5, this.status);
            }
            return size;
        }

        @Override
        public Roster mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.version = input.readInt32();
                } else if (tag == 18) {
                    this.title = input.readString();
                } else if (tag == 26) {
                    // Grow the repeated field by the run of consecutive entries with this tag
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    // Existing members are kept and the new run is appended after them. Example: 2
                    // members already present and a run of 3 give a 5-slot array, with indexes 2
                    // to 4 filled here.
                    int i = this.members == null ? 0 : this.members.length;
                    // The array is sized once for the whole run, so a run of n entries costs one
                    // allocation instead of n.
                    RoomInfo2[] newArray = new RoomInfo2[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, newArray, 0, i);
                    }
                    // Every element but the last is read in this loop, with a call on input after
                    // each one. The last element is read below without that call, so it runs
                    // exactly length - 1 times, once between each pair of entries in the run.
                    while (i < newArray.length - 1) {
                        newArray[i] = new RoomInfo2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // With a run of 1 the loop body never runs and only this read happens.
                    newArray[i] = new RoomInfo2();
                    input.readMessage(newArray[i]);
                    this.members = newArray;
                } else if (tag == 32) {
                    // role keeps its old value unless the input is 0, 1 or 2.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.role = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // status keeps its old value unless the input is 0 or 1.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.status = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        private void clearAdded() {
            this.connectingInfos = com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2.emptyArray();
            this.result = 0;
            this.entries = com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2.emptyArray();
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.connectingInfos != null && this.connectingInfos.length > 0) {
                for (int i = 0; i < this.connectingInfos.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 element = this.connectingInfos[i];
                    if (element != null) {
                        output.writeMessage(100, element);
                    }
                }
            }
            if (this.result != 0) {
                output.writeInt32(101, this.result);
            }
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 element = this.entries[i];
                    if (element != null) {
                        output.writeMessage(102, element);
                    }
                }
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.connectingInfos != null && this.connectingInfos.length > 0) {
                for (int i = 0; i < this.connectingInfos.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 element = this.connectingInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(100, element);
                    }
                }
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(101, this.result);
            }
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 element = this.entries[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(102, element);
                    }
                }
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 802: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 802);
                    int i = this.connectingInfos == null ? 0 : this.connectingInfos.length;
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[] newArray = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.connectingInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                    input.readMessage(newArray[i]);
                    this.connectingInfos = newArray;
                    return true;
                }
                case 808: {
                    this.result = input.readInt32();
                    return true;
                }
                case 818: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 818);
                    int i = this.entries == null ? 0 : this.entries.length;
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[] newArray = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.entries, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                    input.readMessage(newArray[i]);
                    this.entries = newArray;
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Two int64 bounds at fields 1 and 2. Nothing here checks that from is at most to.
     */
    final class Range extends MessageNano {
        public long from;
        public long to;

        public Range() {
            clear();
        }

        public Range clear() {
            this.from = 0;
            this.to = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A bound of 0 is not written and reads back as 0, so 0 cannot be told apart from an
            // unset bound.
            if (this.from != 0) {
                output.writeInt64(1, this.from);
            }
            if (this.to != 0) {
                output.writeInt64(2, this.to);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.from != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.from);
            }
            if (this.to != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(2, this.to);
            }
            return size;
        }

        @Override
        public Range mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.from = input.readInt64();
                } else if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.to = input.readInt64();
                }
            }
        }
    }

    /**
     * Message with fields 1, 2, 3 and 6. Field numbers 4 and 5 are not read here, so input
     * carrying them is skipped as unknown.
     */
    final class Notice extends MessageNano {
        public int noticeCode;
        public String message;
        public int priority;
        public int flags;

        public Notice() {
            clear();
        }

        public Notice clear() {
            this.noticeCode = 0;
            this.message = "";
            this.priority = 0;
            this.flags = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.noticeCode != 0) {
                output.writeInt32(1, this.noticeCode);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.priority != 0) {
                output.writeInt32(3, this.priority);
            }
            if (this.flags != 0) {
                // flags uses field number 6, so its tag is 48, not 32.
                output.writeInt32(6, this.flags);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.noticeCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.noticeCode);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            if (this.priority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.priority);
            }
            if (this.flags != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.flags);
            }
            return size;
        }

        @Override
        public Notice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.noticeCode = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag == 24) {
                    // priority is stored as read, with no range filter, unlike flags.
                    this.priority = input.readInt32();
                } else if (tag != 48) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // flags accepts 0 or 1 only. Any other value leaves flags as it was.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.flags = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Three int64 counters at fields 1 to 3 and three ints at fields 4 to 6. Only retries and
     * timeouts are range-filtered on read.
     */
    final class Metrics extends MessageNano {
        public long anchor;
        public long version;
        public long result;
        public int level;
        public int code;

        public long firstSeen;
        public long lastSeen;
        public long totalCount;
        public int errors;
        public int retries;
        public int timeouts;

        public Metrics() {
            clear();
        }

        public Metrics clear() {
            this.firstSeen = 0;
            this.lastSeen = 0;
            this.totalCount = 0;
            this.errors = 0;
            this.retries = 0;
            this.timeouts = 0;
            clearAdded();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.firstSeen != 0) {
                output.writeInt64(1, this.firstSeen);
            }
            if (this.lastSeen != 0) {
                output.writeInt64(2, this.lastSeen);
            }
            // A count of 0 is not written, so a zero total and a missing total read back the same.
            if (this.totalCount != 0) {
                output.writeInt64(3, this.totalCount);
            }
            if (this.errors != 0) {
                output.writeInt32(4, this.errors);
            }
            if (this.retries != 0) {
                output.writeInt32(5, this.retries);
            }
            if (this.timeouts != 0) {
                output.writeInt32(6, this.timeouts);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.firstSeen != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.firstSeen);
            }
            if (this.lastSeen != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.lastSeen);
            }
            if (this.totalCount != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.totalCount);
            }
            if (this.errors != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.errors);
            }
            if (this.retries != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.retries);
            }
            if (this.timeouts != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.timeouts);
            }
            return size;
        }

        @Override
        public Metrics mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.firstSeen = input.readInt64();
                } else if (tag == 16) {
                    this.lastSeen = input.readInt64();
                } else if (tag == 24) {
                    this.totalCount = input.readInt64();
                } else if (tag == 32) {
                    // errors takes any int from field 4 without a filter.
                    this.errors = input.readInt32();
                } else if (tag == 40) {
                    // retries accepts 0 to 2. A value like 3 is dropped and the previous retries
                    // value stays.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.retries = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag != 48) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // timeouts accepts 0 or 1 only.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.timeouts = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        private void clearAdded() {
            this.anchor = 0L;
            this.version = 0L;
            this.result = 0L;
            this.level = 0;
            this.code = 0;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.anchor != 0) {
                output.writeInt64(100, this.anchor);
            }
            if (this.version != 0) {
                output.writeInt64(101, this.version);
            }
            if (this.result != 0) {
                output.writeInt64(102, this.result);
            }
            if (this.level != 0) {
                output.writeInt32(103, this.level);
            }
            if (this.code != 0) {
                output.writeInt32(104, this.code);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.anchor != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.anchor);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(101, this.version);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(102, this.result);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(103, this.level);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(104, this.code);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.anchor = input.readInt64();
                    return true;
                }
                case 808: {
                    this.version = input.readInt64();
                    return true;
                }
                case 816: {
                    this.result = input.readInt64();
                    return true;
                }
                case 824: {
                    this.level = input.readInt32();
                    return true;
                }
                case 832: {
                    this.code = input.readInt32();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Message with an int kind at field 1 and a text string at field 2. Both are stored as read.
     */
    final class Label extends MessageNano {
        public int kind;
        public String text;

        public Label() {
            clear();
        }

        public Label clear() {
            this.kind = 0;
            this.text = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            // Empty text writes nothing, so "" and an absent field 2 read back identically.
            if (!this.text.equals("")) {
                output.writeString(2, this.text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (!this.text.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }
            return size;
        }

        @Override
        public Label mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.kind = input.readInt32();
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.text = input.readString();
                }
            }
        }
    }

    /**
     * Message with three int64 values at fields 1 to 3 (begin, finish, elapsed) and two enumerated
     * ints at fields 4 and 5. elapsed is stored separately, not derived from begin and finish.
     */
    final class Timing extends MessageNano {
        public long begin;
        public long elapsed;
        public long finish;
        public int source;
        public int unit;

        public Timing() {
            clear();
        }

        public Timing clear() {
            this.begin = 0;
            this.finish = 0;
            this.elapsed = 0;
            this.unit = 0;
            this.source = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.begin != 0) {
                output.writeInt64(1, this.begin);
            }
            if (this.finish != 0) {
                output.writeInt64(2, this.finish);
            }
            // elapsed is written as held. Nothing checks it against finish minus begin.
            if (this.elapsed != 0) {
                output.writeInt64(3, this.elapsed);
            }
            if (this.unit != 0) {
                output.writeInt32(4, this.unit);
            }
            if (this.source != 0) {
                output.writeInt32(5, this.source);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.begin != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.begin);
            }
            if (this.finish != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.finish);
            }
            if (this.elapsed != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.elapsed);
            }
            if (this.unit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.unit);
            }
            if (this.source != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(5, this.source);
            }
            return size;
        }

        @Override
        public Timing mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.begin = input.readInt64();
                } else if (tag == 16) {
                    this.finish = input.readInt64();
                } else if (tag == 24) {
                    this.elapsed = input.readInt64();
                } else if (tag == 32) {
                    // unit accepts 0 to 2. Other values leave unit unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.unit = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // source accepts 0 or 1. Other values leave source unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.source = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Message with a single int64 time at field 1. With time 0 no field is written at all.
     */
    final class Ping extends MessageNano {
        public long anchor;

        public long time;

        public Ping() {
            clear();
        }

        public Ping clear() {
            this.time = 0;
            clearAdded();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A ping with time 0 serializes to no field bytes, because the only field holds its
            // default.
            if (this.time != 0) {
                output.writeInt64(1, this.time);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.time != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(1, this.time);
            }
            return size;
        }

        @Override
        public Ping mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                if (tag == 0) {
                    return this;
                }
                // Any tag other than 8 is skipped. Only field 1 is stored.
                if (tag != 8) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.time = input.readInt64();
                }
            }
        }

        private void clearAdded() {
            this.anchor = 0L;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.anchor != 0) {
                output.writeInt64(100, this.anchor);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.anchor != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.anchor);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.anchor = input.readInt64();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Message with two separate repeated RoomInfo2 lists: primary at field 3 (tag 26) and
     * secondary at field 4 (tag 34). Each run appends only to its own array.
     */
    final class Bundle2 extends MessageNano {
        public int kind;
        public String name;
        public RoomInfo2[] primary;
        public RoomInfo2[] secondary;

        public Bundle2() {
            clear();
        }

        public Bundle2 clear() {
            this.kind = 0;
            this.name = "";
            this.primary = RoomInfo2.emptyArray();
            this.secondary = RoomInfo2.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.primary != null && this.primary.length > 0) {
                for (int i = 0; i < this.primary.length; i++) {
                    RoomInfo2 element = this.primary[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // secondary entries always follow all primary entries on output. On input, interleaved
            // runs are still appended to the right array by tag.
            if (this.secondary != null && this.secondary.length > 0) {
                for (int i2 = 0; i2 < this.secondary.length; i2++) {
                    RoomInfo2 element2 = this.secondary[i2];
                    if (element2 != null) {
                        output.writeMessage(4, element2);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.primary != null && this.primary.length > 0) {
                for (int i = 0; i < this.primary.length; i++) {
                    RoomInfo2 element = this.primary[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.secondary != null && this.secondary.length > 0) {
                for (int i2 = 0; i2 < this.secondary.length; i2++) {
                    RoomInfo2 element2 = this.secondary[i2];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element2);
                    }
                }
            }
            return size;
        }

        @Override
        public Bundle2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.kind = input.readInt32();
                } else if (tag == 18) {
                    this.name = input.readString();
                } else if (tag == 26) {
                    // Counts the consecutive field-3 entries that follow. They are appended after
                    // any primary entries already present.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.primary == null ? 0 : this.primary.length;
                    RoomInfo2[] newArray = new RoomInfo2[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.primary, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new RoomInfo2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new RoomInfo2();
                    input.readMessage(newArray[i]);
                    this.primary = newArray;
                } else if (tag != 34) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Same append scheme as primary, but for tag 34. A run of 2 onto 1 existing
                    // entry gives a 3-slot array.
                    int length2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i2 = this.secondary == null ? 0 : this.secondary.length;
                    RoomInfo2[] newArray2 = new RoomInfo2[(length2 + i2)];
                    if (i2 != 0) {
                        System.arraycopy(this.secondary, 0, newArray2, 0, i2);
                    }
                    // All but the last secondary entry are read here. The last is read after the
                    // loop without the trailing call on input.
                    while (i2 < newArray2.length - 1) {
                        newArray2[i2] = new RoomInfo2();
                        input.readMessage(newArray2[i2]);
                        input.readTag();
                        i2++;
                    }
                    newArray2[i2] = new RoomInfo2();
                    input.readMessage(newArray2[i2]);
                    this.secondary = newArray2;
                }
            }
        }
    }

    /**
     * Message with an int64 start and anchor at fields 1 and 3, and two enumerated ints at fields
     * 2 (count) and 4 (direction).
     */
    final class Timeline extends MessageNano {
        public int connectType;
        public long id;

        public int count;
        public int direction;
        public long anchor;
        public long start;

        public Timeline() {
            clear();
        }

        public Timeline clear() {
            this.start = 0;
            this.count = 0;
            this.anchor = 0;
            this.direction = 0;
            clearAdded();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.start != 0) {
                output.writeInt64(1, this.start);
            }
            if (this.count != 0) {
                output.writeInt32(2, this.count);
            }
            if (this.anchor != 0) {
                output.writeInt64(3, this.anchor);
            }
            if (this.direction != 0) {
                output.writeInt32(4, this.direction);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.start != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.start);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            if (this.anchor != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.anchor);
            }
            if (this.direction != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(4, this.direction);
            }
            return size;
        }

        @Override
        public Timeline mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.start = input.readInt64();
                } else if (tag == 16) {
                    // count is filtered like an enum and accepts only 0, 1 or 2. A count of 10
                    // from field 2 is dropped and count keeps its previous value.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.count = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 24) {
                    this.anchor = input.readInt64();
                } else if (tag != 32) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // direction accepts 0 or 1 only.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.direction = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        private void clearAdded() {
            this.connectType = 0;
            this.id = 0L;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.connectType != 0) {
                output.writeInt32(100, this.connectType);
            }
            if (this.id != 0) {
                output.writeInt64(101, this.id);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.connectType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(100, this.connectType);
            }
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(101, this.id);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.connectType = input.readInt32();
                    return true;
                }
                case 808: {
                    this.id = input.readInt64();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Message with an int kind at field 1 and a name string at field 2. Both are stored without
     * checks.
     */
    final class Alias extends MessageNano {
        public int kind;
        public String name;

        public Alias() {
            clear();
        }

        public Alias clear() {
            this.kind = 0;
            this.name = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (!this.name.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return size;
        }

        @Override
        public Alias mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.kind = input.readInt32();
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Field 2 replaces name, so the last occurrence wins.
                    this.name = input.readString();
                }
            }
        }
    }

    /**
     * Message with an int64 number at field 1, a locked flag at field 2, and enumerated zone and
     * tier at fields 3 and 4.
     */
    final class Seat extends MessageNano {
        public long anchor;
        public boolean visible;
        public int connectType;

        public boolean locked;
        public int tier;
        public int zone;
        public long number;

        public Seat() {
            clear();
        }

        public Seat clear() {
            this.number = 0;
            this.locked = false;
            this.zone = 0;
            this.tier = 0;
            clearAdded();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.number != 0) {
                output.writeInt64(1, this.number);
            }
            // false is the default, so only true is written. A missing field 2 reads back as
            // false.
            if (this.locked) {
                output.writeBool(2, this.locked);
            }
            if (this.zone != 0) {
                output.writeInt32(3, this.zone);
            }
            if (this.tier != 0) {
                output.writeInt32(4, this.tier);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.number != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.number);
            }
            if (this.locked) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.locked);
            }
            if (this.zone != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.zone);
            }
            if (this.tier != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(4, this.tier);
            }
            return size;
        }

        @Override
        public Seat mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.number = input.readInt64();
                } else if (tag == 16) {
                    // Tag 16 is field 2, varint. A later occurrence overwrites an earlier one.
                    this.locked = input.readBool();
                } else if (tag == 24) {
                    // zone accepts 0 to 2. Other values leave zone unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.zone = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag != 32) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // tier accepts 0 or 1 only.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.tier = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        private void clearAdded() {
            this.anchor = 0L;
            this.visible = false;
            this.connectType = 0;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.anchor != 0) {
                output.writeInt64(100, this.anchor);
            }
            if (this.visible) {
                output.writeBool(101, this.visible);
            }
            if (this.connectType != 0) {
                output.writeInt32(102, this.connectType);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.anchor != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.anchor);
            }
            if (this.visible) {
                size += CodedOutputByteBufferNano.computeBoolSize(101, this.visible);
            }
            if (this.connectType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(102, this.connectType);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.anchor = input.readInt64();
                    return true;
                }
                case 808: {
                    this.visible = input.readBool();
                    return true;
                }
                case 816: {
                    this.connectType = input.readInt32();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Message with int64 start and end at fields 1 and 2 and an enumerated mode at field 3.
     */
    final class Window2 extends MessageNano {
        public long height;
        public long width;
        public int level;

        public long end;
        public int mode;
        public long start;

        public Window2() {
            clear();
        }

        public Window2 clear() {
            this.start = 0;
            this.end = 0;
            this.mode = 0;
            clearAdded();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.start != 0) {
                output.writeInt64(1, this.start);
            }
            if (this.end != 0) {
                output.writeInt64(2, this.end);
            }
            if (this.mode != 0) {
                output.writeInt32(3, this.mode);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.start != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.start);
            }
            if (this.end != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.end);
            }
            if (this.mode != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.mode);
            }
            return size;
        }

        @Override
        public Window2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.start = input.readInt64();
                } else if (tag == 16) {
                    this.end = input.readInt64();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // mode accepts 0 or 1. Any other value from field 3 is dropped.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.mode = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        private void clearAdded() {
            this.height = 0L;
            this.width = 0L;
            this.level = 0;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.height != 0) {
                output.writeInt64(100, this.height);
            }
            if (this.width != 0) {
                output.writeInt64(101, this.width);
            }
            if (this.level != 0) {
                output.writeInt32(102, this.level);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.height);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(101, this.width);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(102, this.level);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.height = input.readInt64();
                    return true;
                }
                case 808: {
                    this.width = input.readInt64();
                    return true;
                }
                case 816: {
                    this.level = input.readInt32();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Message with an index at field 1, a string key at field 2 and a weight at field 3. All
     * values are stored as read.
     */
    final class Entry extends MessageNano {
        public int index;
        public String key;
        public int weight;

        public Entry() {
            clear();
        }

        public Entry clear() {
            this.index = 0;
            this.key = "";
            this.weight = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.index != 0) {
                output.writeInt32(1, this.index);
            }
            if (!this.key.equals("")) {
                output.writeString(2, this.key);
            }
            if (this.weight != 0) {
                output.writeInt32(3, this.weight);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.index);
            }
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.key);
            }
            if (this.weight != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.weight);
            }
            return size;
        }

        @Override
        public Entry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.index = input.readInt32();
                } else if (tag == 18) {
                    this.key = input.readString();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // weight takes any int without a filter.
                    this.weight = input.readInt32();
                }
            }
        }

        /**
         * Builds a fresh Entry and fills it from the whole array. Malformed bytes throw
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static Entry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Entry(), data);
        }
    }

    /**
     * Message with kind, token, urgent and a nested RoomInfo2 body at field 4.
     */
    final class Envelope extends MessageNano {
        public RoomInfo2 body;
        public int kind;
        public boolean urgent;
        public String token;

        public Envelope() {
            clear();
        }

        public Envelope clear() {
            this.kind = 0;
            this.token = "";
            this.urgent = false;
            this.body = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (!this.token.equals("")) {
                output.writeString(2, this.token);
            }
            if (this.urgent) {
                output.writeBool(3, this.urgent);
            }
            // body is written only when non-null. An empty body still produces a field-4 entry
            // with length 0.
            if (this.body != null) {
                output.writeMessage(4, this.body);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.token);
            }
            if (this.urgent) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.urgent);
            }
            if (this.body != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(4, this.body);
            }
            return size;
        }

        @Override
        public Envelope mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.kind = input.readInt32();
                } else if (tag == 18) {
                    this.token = input.readString();
                } else if (tag == 24) {
                    // Tag 24 is field 3, varint, read as a boolean.
                    this.urgent = input.readBool();
                } else if (tag != 34) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Field 4 merges into an existing body rather than replacing it, so two
                    // field-4 entries combine.
                    if (this.body == null) {
                        this.body = new RoomInfo2();
                    }
                    input.readMessage(this.body);
                }
            }
        }

        /**
         * Returns a new Envelope. Bytes that do not parse throw rather than yield a half-filled
         * object.
         */
        public static Envelope parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Envelope(), data);
        }
    }

    /**
     * Message with fields 1 to 7 and 9. Field number 8 is not read here and is skipped as unknown.
     */
    final class Notification2 extends MessageNano {
        public int channel;
        public int expiry;
        public int priority;
        public RoomInfo2 payload;
        public boolean read;
        public String link;
        public String title;
        public int type;

        public Notification2() {
            clear();
        }

        public Notification2 clear() {
            this.type = 0;
            this.title = "";
            this.payload = null;
            this.read = false;
            this.link = "";
            this.priority = 0;
            this.channel = 0;
            this.expiry = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (this.payload != null) {
                output.writeMessage(3, this.payload);
            }
            if (this.read) {
                output.writeBool(4, this.read);
            }
            if (!this.link.equals("")) {
                output.writeString(5, this.link);
            }
            if (this.priority != 0) {
                output.writeInt32(6, this.priority);
            }
            if (this.channel != 0) {
                output.writeInt32(7, this.channel);
            }
            // expiry uses field 9, so its tag is 72.
            if (this.expiry != 0) {
                output.writeInt32(9, this.expiry);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.payload != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.payload);
            }
            if (this.read) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.read);
            }
            if (!this.link.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.link);
            }
            if (this.priority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.priority);
            }
            if (this.channel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.channel);
            }
            if (this.expiry != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(9, this.expiry);
            }
            return size;
        }

        @Override
        public Notification2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.type = input.readInt32();
                } else if (tag == 18) {
                    this.title = input.readString();
                } else if (tag == 26) {
                    if (this.payload == null) {
                        this.payload = new RoomInfo2();
                    }
                    input.readMessage(this.payload);
                } else if (tag == 32) {
                    this.read = input.readBool();
                } else if (tag == 42) {
                    this.link = input.readString();
                } else if (tag == 48) {
                    // priority accepts 0 to 2. Other values leave it unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.priority = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag != 56) {
                    // Tags other than 56 come here. Only 72 (field 9) is known, and everything
                    // else is skipped.
                    if (tag != 72) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // expiry is stored as read, with no range filter.
                        this.expiry = input.readInt32();
                    }
                } else {
                    // Tag 56 is field 7 (channel). It accepts 0 or 1 only.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.channel = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        /**
         * Returns a newly parsed Notification2, or throws on malformed input.
         */
        public static Notification2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Notification2(), data);
        }
    }

    /**
     * Message with a result code, a message string and a nested RoomInfo2 at field 3.
     */
    final class Reply extends MessageNano {
        public RoomInfo2 data;
        public int code;
        public String message;

        public Reply() {
            clear();
        }

        public Reply clear() {
            this.code = 0;
            this.message = "";
            this.data = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.data != null) {
                output.writeMessage(3, this.data);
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
            if (this.data != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.data);
            }
            return size;
        }

        @Override
        public Reply mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag != 26) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // A second field 3 merges into the existing data instead of starting a new
                    // RoomInfo2.
                    if (this.data == null) {
                        this.data = new RoomInfo2();
                    }
                    input.readMessage(this.data);
                }
            }
        }

        /**
         * Returns a newly parsed Reply, or throws on malformed input.
         */
        public static Reply parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Reply(), data);
        }
    }

    /**
     * Message with a size, a label, repeated RoomInfo2 items at field 3, one RoomInfo2 summary at
     * field 4, a phase and an int64 timestamp at field 6.
     */
    final class Batch extends MessageNano {
        public RoomInfo2 summary;
        public RoomInfo2[] items;
        public String label;
        public int phase;
        public int size;
        public long timestamp;

        public Batch() {
            clear();
        }

        public Batch clear() {
            this.size = 0;
            this.label = "";
            this.items = RoomInfo2.emptyArray();
            this.summary = null;
            this.phase = 0;
            this.timestamp = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.size != 0) {
                output.writeInt32(1, this.size);
            }
            if (!this.label.equals("")) {
                output.writeString(2, this.label);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    RoomInfo2 element = this.items[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.summary != null) {
                output.writeMessage(4, this.summary);
            }
            if (this.phase != 0) {
                output.writeInt32(5, this.phase);
            }
            if (this.timestamp != 0) {
                output.writeInt64(6, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local size shadows the field of the same name. The field must be read as
            // this.size below.
            int size = super.computeSerializedSize();
            // Here this.size is the message field, not the running byte count.
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.size);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    RoomInfo2 element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.summary != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.summary);
            }
            if (this.phase != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.phase);
            }
            if (this.timestamp != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(6, this.timestamp);
            }
            return size;
        }

        @Override
        public Batch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.size = input.readInt32();
                } else if (tag == 18) {
                    this.label = input.readString();
                } else if (tag == 26) {
                    // Items are appended. Example: 4 existing items and a run of 2 give 6.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.items == null ? 0 : this.items.length;
                    RoomInfo2[] newArray = new RoomInfo2[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new RoomInfo2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new RoomInfo2();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                } else if (tag == 34) {
                    // summary is a single message, so a repeated field 4 merges into it instead of
                    // adding an entry.
                    if (this.summary == null) {
                        this.summary = new RoomInfo2();
                    }
                    input.readMessage(this.summary);
                } else if (tag == 40) {
                    // phase takes any int without a filter.
                    this.phase = input.readInt32();
                } else if (tag != 48) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.timestamp = input.readInt64();
                }
            }
        }

        /**
         * Returns a newly parsed Batch, or throws on malformed input.
         */
        public static Batch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Batch(), data);
        }
    }

    /**
     * Message with eight fields, from an int64 sn at field 1 to a hidden flag at field 8. It is
     * used as a repeated element in RoomInfo2.
     */
    final class Medal2 extends MessageNano {
        /**
         * volatile makes a published empty array visible to other threads without taking the lock.
         */
        private static volatile Medal2[] _emptyArray;
        public long earnedAt;
        public long sn;
        public String color;
        public String description;
        public String icon;
        public String name;
        public boolean hidden;
        public boolean owned;

        // Shared empty array, created lazily
        public static Medal2[] emptyArray() {
            if (_emptyArray == null) {
                // All of these generated classes share one lock, so at most one empty array is
                // created per class even under concurrent first calls.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock because another thread may have created the
                    // array after the first check.
                    if (_emptyArray == null) {
                        _emptyArray = new Medal2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Medal2() {
            clear();
        }

        /**
         * Resets everything, including both booleans, to defaults. cachedSize -1 forces the next
         * size query to recompute.
         */
        public Medal2 clear() {
            this.sn = 0;
            this.name = "";
            this.icon = "";
            this.owned = false;
            this.description = "";
            this.color = "";
            this.earnedAt = 0;
            this.hidden = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.sn != 0) {
                output.writeInt64(1, this.sn);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(3, this.icon);
            }
            if (this.owned) {
                output.writeBool(4, this.owned);
            }
            if (!this.description.equals("")) {
                output.writeString(5, this.description);
            }
            if (!this.color.equals("")) {
                output.writeString(6, this.color);
            }
            if (this.earnedAt != 0) {
                output.writeInt64(7, this.earnedAt);
            }
            if (this.hidden) {
                output.writeBool(8, this.hidden);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sn != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sn);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.icon);
            }
            if (this.owned) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.owned);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
            }
            if (!this.color.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.color);
            }
            if (this.earnedAt != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.earnedAt);
            }
            if (this.hidden) {
                return size + CodedOutputByteBufferNano.computeBoolSize(8, this.hidden);
            }
            return size;
        }

        @Override
        public Medal2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.sn = input.readInt64();
                } else if (tag == 18) {
                    this.name = input.readString();
                } else if (tag == 26) {
                    this.icon = input.readString();
                } else if (tag == 32) {
                    this.owned = input.readBool();
                } else if (tag == 42) {
                    this.description = input.readString();
                } else if (tag == 50) {
                    this.color = input.readString();
                } else if (tag == 56) {
                    // Tag 56 is field 7, varint, stored as a long.
                    this.earnedAt = input.readInt64();
                } else if (tag != 64) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Tag 64 is field 8, the last known field. It is handled in the final else
                    // branch.
                    this.hidden = input.readBool();
                }
            }
        }
    }

    /**
     * Message with a kind, an int64 amount and two flags. It is used as a repeated element in
     * RoomInfo2.
     */
    final class Reward extends MessageNano {
        private static volatile Reward[] _emptyArray;
        public long amount;
        public boolean bonus;
        public boolean claimed;
        public int kind;

        /**
         * Returns one shared zero-length array, created on first use with the same double-checked
         * lock as the other message types.
         */
        public static Reward[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Reward[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Reward() {
            clear();
        }

        public Reward clear() {
            this.kind = 0;
            this.amount = 0;
            this.bonus = false;
            this.claimed = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (this.amount != 0) {
                output.writeInt64(2, this.amount);
            }
            // Both flags are written only when true, so false and absent are the same after
            // parsing.
            if (this.bonus) {
                output.writeBool(3, this.bonus);
            }
            if (this.claimed) {
                output.writeBool(4, this.claimed);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (this.amount != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.amount);
            }
            if (this.bonus) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.bonus);
            }
            if (this.claimed) {
                return size + CodedOutputByteBufferNano.computeBoolSize(4, this.claimed);
            }
            return size;
        }

        @Override
        public Reward mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.kind = input.readInt32();
                } else if (tag == 16) {
                    this.amount = input.readInt64();
                } else if (tag == 24) {
                    this.bonus = input.readBool();
                } else if (tag != 32) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Tag 32 is field 4 (claimed).
                    this.claimed = input.readBool();
                }
            }
        }
    }

    /**
     * Message with uid, joinedAt, nick, repeated Item entries at field 4, avatar and badge. It is
     * used as the value type of the RoomInfo2 participants map.
     */
    final class Member extends MessageNano {
        public long joinedAt;
        public long uid;
        public Item[] items;
        public String avatar;
        public String badge;
        public String nick;

        public Member() {
            clear();
        }

        public Member clear() {
            this.uid = 0;
            this.joinedAt = 0;
            this.nick = "";
            // The shared empty Item array keeps items non-null after clear.
            this.items = Item.emptyArray();
            this.avatar = "";
            this.badge = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.joinedAt != 0) {
                output.writeInt64(2, this.joinedAt);
            }
            if (!this.nick.equals("")) {
                output.writeString(3, this.nick);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (!this.avatar.equals("")) {
                output.writeString(5, this.avatar);
            }
            if (!this.badge.equals("")) {
                output.writeString(6, this.badge);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.joinedAt != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.joinedAt);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nick);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.avatar);
            }
            if (!this.badge.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(6, this.badge);
            }
            return size;
        }

        @Override
        public Member mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.uid = input.readInt64();
                } else if (tag == 16) {
                    this.joinedAt = input.readInt64();
                } else if (tag == 26) {
                    // Tag 26 here is field 3 as a string. In other messages the same number
                    // carries a nested message.
                    this.nick = input.readString();
                } else if (tag == 34) {
                    // Item entries with tag 34 are appended to any already held.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.items == null ? 0 : this.items.length;
                    Item[] newArray = new Item[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Item();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                } else if (tag == 42) {
                    this.avatar = input.readString();
                } else if (tag != 50) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.badge = input.readString();
                }
            }
        }
    }

    /**
     * Message with an int64 itemId, five strings at fields 2 to 6 and a quantity at field 7.
     */
    final class Item extends MessageNano {
        private static volatile Item[] _emptyArray;
        public long itemId;
        public int quantity;
        public String detail;
        public String icon;
        public String note;
        public String title;
        public String url;

        public static Item[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Item[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Item() {
            clear();
        }

        public Item clear() {
            this.itemId = 0;
            this.title = "";
            this.icon = "";
            this.url = "";
            this.detail = "";
            this.note = "";
            this.quantity = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.itemId != 0) {
                output.writeInt64(1, this.itemId);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.icon.equals("")) {
                output.writeString(3, this.icon);
            }
            if (!this.url.equals("")) {
                output.writeString(4, this.url);
            }
            if (!this.detail.equals("")) {
                output.writeString(5, this.detail);
            }
            if (!this.note.equals("")) {
                output.writeString(6, this.note);
            }
            // A quantity of 0 is not written and reads back as 0.
            if (this.quantity != 0) {
                output.writeInt32(7, this.quantity);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.itemId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.itemId);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.icon);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
            }
            if (!this.detail.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.detail);
            }
            if (!this.note.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.note);
            }
            if (this.quantity != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(7, this.quantity);
            }
            return size;
        }

        @Override
        public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.itemId = input.readInt64();
                } else if (tag == 18) {
                    this.title = input.readString();
                } else if (tag == 26) {
                    this.icon = input.readString();
                } else if (tag == 34) {
                    this.url = input.readString();
                } else if (tag == 42) {
                    this.detail = input.readString();
                } else if (tag == 50) {
                    this.note = input.readString();
                } else if (tag != 56) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // quantity takes any int without a filter.
                    this.quantity = input.readInt32();
                }
            }
        }
    }

    /**
     * Message with two optional nested messages: a Caption at field 1 and a Subtitle at field 2.
     */
    final class Captions extends MessageNano {
        public Caption caption;
        public Subtitle subtitle;

        public Captions() {
            clear();
        }

        public Captions clear() {
            this.caption = null;
            this.subtitle = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.caption != null) {
                output.writeMessage(1, this.caption);
            }
            if (this.subtitle != null) {
                output.writeMessage(2, this.subtitle);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.caption != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.caption);
            }
            if (this.subtitle != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.subtitle);
            }
            return size;
        }

        @Override
        public Captions mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1, length-delimited. An existing caption is reused, so repeats
                // merge.
                if (tag == 10) {
                    if (this.caption == null) {
                        this.caption = new Caption();
                    }
                    input.readMessage(this.caption);
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // subtitle is created only when first seen, so it stays null if field 2 never
                    // appears.
                    if (this.subtitle == null) {
                        this.subtitle = new Subtitle();
                    }
                    input.readMessage(this.subtitle);
                }
            }
        }
    }

    /**
     * Message with a nested Score target at field 1, an int64 version and updated time, and name
     * and path strings.
     */
    final class Reference extends MessageNano {
        public Score target;
        public long updated;
        public long version;
        public String name;
        public String path;

        public Reference() {
            clear();
        }

        public Reference clear() {
            this.target = null;
            this.version = 0;
            this.name = "";
            this.path = "";
            this.updated = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.target != null) {
                output.writeMessage(1, this.target);
            }
            if (this.version != 0) {
                output.writeInt64(2, this.version);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.path.equals("")) {
                output.writeString(4, this.path);
            }
            if (this.updated != 0) {
                output.writeInt64(5, this.updated);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.target != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.target);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.version);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.path.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.path);
            }
            if (this.updated != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(5, this.updated);
            }
            return size;
        }

        @Override
        public Reference mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // target merges across repeats of field 1 rather than being replaced.
                if (tag == 10) {
                    if (this.target == null) {
                        this.target = new Score();
                    }
                    input.readMessage(this.target);
                } else if (tag == 16) {
                    this.version = input.readInt64();
                } else if (tag == 26) {
                    this.name = input.readString();
                } else if (tag == 34) {
                    this.path = input.readString();
                } else if (tag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.updated = input.readInt64();
                }
            }
        }

        /**
         * Returns a newly parsed Reference, or throws on malformed input.
         */
        public static Reference parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Reference(), data);
        }
    }

    /**
     * Message with one flag, int quality, fps and errors, and int64 bitrate and three times. None
     * of these is range-filtered on read.
     */
    final class Stream extends MessageNano {
        public long bitrate;
        public long duration;
        public long endedAt;
        public long startedAt;
        public boolean enabled;
        public int errors;
        public int fps;
        public int quality;

        public Stream() {
            clear();
        }

        public Stream clear() {
            this.enabled = false;
            this.quality = 0;
            this.bitrate = 0;
            this.fps = 0;
            this.startedAt = 0;
            this.endedAt = 0;
            this.duration = 0;
            this.errors = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // enabled is field 1. Only true is written, so a false value leaves the field off.
            if (this.enabled) {
                output.writeBool(1, this.enabled);
            }
            if (this.quality != 0) {
                output.writeInt32(2, this.quality);
            }
            if (this.bitrate != 0) {
                output.writeInt64(3, this.bitrate);
            }
            if (this.fps != 0) {
                output.writeInt32(4, this.fps);
            }
            if (this.startedAt != 0) {
                output.writeInt64(5, this.startedAt);
            }
            if (this.endedAt != 0) {
                output.writeInt64(6, this.endedAt);
            }
            if (this.duration != 0) {
                output.writeInt64(7, this.duration);
            }
            if (this.errors != 0) {
                output.writeInt32(8, this.errors);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }
            if (this.quality != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.quality);
            }
            if (this.bitrate != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.bitrate);
            }
            if (this.fps != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.fps);
            }
            if (this.startedAt != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.startedAt);
            }
            if (this.endedAt != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.endedAt);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.duration);
            }
            if (this.errors != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(8, this.errors);
            }
            return size;
        }

        @Override
        public Stream mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.enabled = input.readBool();
                } else if (tag == 16) {
                    // quality takes any int here, unlike the enum-filtered ints in other messages.
                    this.quality = input.readInt32();
                } else if (tag == 24) {
                    this.bitrate = input.readInt64();
                } else if (tag == 32) {
                    this.fps = input.readInt32();
                } else if (tag == 40) {
                    this.startedAt = input.readInt64();
                } else if (tag == 48) {
                    this.endedAt = input.readInt64();
                } else if (tag == 56) {
                    this.duration = input.readInt64();
                } else if (tag != 64) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.errors = input.readInt32();
                }
            }
        }

        /**
         * Returns a newly parsed Stream, or throws on malformed input.
         */
        public static Stream parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Stream(), data);
        }
    }

    /**
     * Message with an int kind at field 1 and text at field 2, laid out the same as Label and
     * Subtitle.
     */
    final class Caption extends MessageNano {
        public int kind;
        public String text;

        public Caption() {
            clear();
        }

        public Caption clear() {
            this.kind = 0;
            this.text = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (!this.text.equals("")) {
                output.writeString(2, this.text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (!this.text.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }
            return size;
        }

        @Override
        public Caption mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.kind = input.readInt32();
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.text = input.readString();
                }
            }
        }
    }

    /**
     * Message with an int64 seed, repeated Slot entries at field 2 and an int count at field 3.
     * count is not checked against slots.length.
     */
    final class Grid extends MessageNano {
        public int count;
        public long seed;
        public Slot[] slots;

        public Grid() {
            clear();
        }

        public Grid clear() {
            this.seed = 0;
            // A shared empty array, so slots is never null after clear.
            this.slots = Slot.emptyArray();
            this.count = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.seed != 0) {
                output.writeInt64(1, this.seed);
            }
            if (this.slots != null && this.slots.length > 0) {
                for (int i = 0; i < this.slots.length; i++) {
                    Slot element = this.slots[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.count != 0) {
                output.writeInt32(3, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.seed != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.seed);
            }
            if (this.slots != null && this.slots.length > 0) {
                for (int i = 0; i < this.slots.length; i++) {
                    Slot element = this.slots[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.count != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.count);
            }
            return size;
        }

        @Override
        public Grid mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.seed = input.readInt64();
                } else if (tag == 18) {
                    // Slots use tag 18 (field 2). A run of 3 onto 0 existing slots gives a 3-slot
                    // array.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.slots == null ? 0 : this.slots.length;
                    Slot[] newArray = new Slot[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.slots, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new Slot();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Slot();
                    input.readMessage(newArray[i]);
                    this.slots = newArray;
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.count = input.readInt32();
                }
            }
        }
    }

    /**
     * Message with an optional RoomInfo2 item at field 1 and int row and column at fields 2 and 3.
     */
    final class Slot extends MessageNano {
        private static volatile Slot[] _emptyArray;
        public int column;
        public RoomInfo2 item;
        public int row;

        public static Slot[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Slot[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Slot() {
            clear();
        }

        public Slot clear() {
            this.item = null;
            this.row = 0;
            this.column = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.item != null) {
                output.writeMessage(1, this.item);
            }
            if (this.row != 0) {
                output.writeInt32(2, this.row);
            }
            if (this.column != 0) {
                output.writeInt32(3, this.column);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.item);
            }
            if (this.row != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.row);
            }
            if (this.column != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.column);
            }
            return size;
        }

        @Override
        public Slot mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1, length-delimited. The nested item merges across repeats.
                if (tag == 10) {
                    if (this.item == null) {
                        this.item = new RoomInfo2();
                    }
                    input.readMessage(this.item);
                } else if (tag == 16) {
                    this.row = input.readInt32();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.column = input.readInt32();
                }
            }
        }
    }

    /**
     * Message with an enumerated kind and int64 value and delta. It is used singly and as a
     * repeated element.
     */
    final class Score extends MessageNano {
        public long endTime;
        public int state;
        public long startTime;

        private static volatile Score[] _emptyArray;
        public long delta;
        public long value;
        public int kind;

        public static Score[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Score[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Score() {
            clear();
        }

        public Score clear() {
            this.kind = 0;
            this.value = 0;
            this.delta = 0;
            clearAdded();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (this.value != 0) {
                output.writeInt64(2, this.value);
            }
            if (this.delta != 0) {
                output.writeInt64(3, this.delta);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (this.value != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.value);
            }
            if (this.delta != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(3, this.delta);
            }
            return size;
        }

        @Override
        public Score mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // kind accepts 0 to 4, a wider range than the other filtered fields. A value
                    // of 5 leaves kind unchanged.
                    int kindValue = input.readInt32();
                    switch (kindValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.kind = kindValue;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 16) {
                    this.value = input.readInt64();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // delta is stored as read. It is not checked against value.
                    this.delta = input.readInt64();
                }
            }
        }

        private void clearAdded() {
            this.endTime = 0L;
            this.state = 0;
            this.startTime = 0L;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.endTime != 0) {
                output.writeInt64(100, this.endTime);
            }
            if (this.state != 0) {
                output.writeInt32(101, this.state);
            }
            if (this.startTime != 0) {
                output.writeInt64(102, this.startTime);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.endTime);
            }
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(101, this.state);
            }
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(102, this.startTime);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.endTime = input.readInt64();
                    return true;
                }
                case 808: {
                    this.state = input.readInt32();
                    return true;
                }
                case 816: {
                    this.startTime = input.readInt64();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Message with an int kind at field 1 and text at field 2. Both are stored as read.
     */
    final class Subtitle extends MessageNano {
        public int kind;
        public String text;

        public Subtitle() {
            clear();
        }

        public Subtitle clear() {
            this.kind = 0;
            this.text = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (!this.text.equals("")) {
                output.writeString(2, this.text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (!this.text.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }
            return size;
        }

        @Override
        public Subtitle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.kind = input.readInt32();
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.text = input.readString();
                }
            }
        }
    }

    /**
     * Message with an int64 userId, a RoomInfo2 info, a nested Grid and a pinned flag. It is used
     * as a repeated element in RankBoard.
     */
    final class Rank extends MessageNano {
        private static volatile Rank[] _emptyArray;
        public RoomInfo2 info;
        public Grid grid;
        public boolean pinned;
        public long userId;

        public static Rank[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Rank[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Rank() {
            clear();
        }

        public Rank clear() {
            this.userId = 0;
            this.info = null;
            this.grid = null;
            this.pinned = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.userId != 0) {
                output.writeInt64(1, this.userId);
            }
            if (this.info != null) {
                output.writeMessage(2, this.info);
            }
            if (this.grid != null) {
                output.writeMessage(3, this.grid);
            }
            if (this.pinned) {
                output.writeBool(4, this.pinned);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.userId);
            }
            if (this.info != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.info);
            }
            if (this.grid != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.grid);
            }
            if (this.pinned) {
                return size + CodedOutputByteBufferNano.computeBoolSize(4, this.pinned);
            }
            return size;
        }

        @Override
        public Rank mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.userId = input.readInt64();
                } else if (tag == 18) {
                    if (this.info == null) {
                        this.info = new RoomInfo2();
                    }
                    input.readMessage(this.info);
                } else if (tag == 26) {
                    // grid is created lazily and merged on repeats of field 3.
                    if (this.grid == null) {
                        this.grid = new Grid();
                    }
                    input.readMessage(this.grid);
                } else if (tag != 32) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.pinned = input.readBool();
                }
            }
        }
    }

    /**
     * Message with an int64 sessionKey, flags at fields 2, 6 and 7, a RoomInfo2 owner and
     * enumerated platform and channel.
     */
    final class Session extends MessageNano {
        public long ssid;
        public boolean accept;
        public int uid;
        public boolean opening;

        public RoomInfo2 owner;
        public boolean active;
        public boolean hidden;
        public boolean muted;
        public int channel;
        public int platform;
        public long sessionKey;

        public Session() {
            clear();
        }

        public Session clear() {
            this.sessionKey = 0;
            this.active = false;
            this.owner = null;
            this.platform = 0;
            this.channel = 0;
            this.muted = false;
            this.hidden = false;
            clearAdded();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.sessionKey != 0) {
                output.writeInt64(1, this.sessionKey);
            }
            if (this.active) {
                output.writeBool(2, this.active);
            }
            if (this.owner != null) {
                output.writeMessage(3, this.owner);
            }
            if (this.platform != 0) {
                output.writeInt32(4, this.platform);
            }
            if (this.channel != 0) {
                output.writeInt32(5, this.channel);
            }
            if (this.muted) {
                output.writeBool(6, this.muted);
            }
            if (this.hidden) {
                output.writeBool(7, this.hidden);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.sessionKey != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sessionKey);
            }
            if (this.active) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.active);
            }
            if (this.owner != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.owner);
            }
            if (this.platform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.platform);
            }
            if (this.channel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.channel);
            }
            if (this.muted) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.muted);
            }
            if (this.hidden) {
                return size + CodedOutputByteBufferNano.computeBoolSize(7, this.hidden);
            }
            return size;
        }

        @Override
        public Session mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.sessionKey = input.readInt64();
                } else if (tag == 16) {
                    this.active = input.readBool();
                } else if (tag == 26) {
                    if (this.owner == null) {
                        this.owner = new RoomInfo2();
                    }
                    input.readMessage(this.owner);
                } else if (tag == 32) {
                    // platform accepts 0 to 2. Other values leave it unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.platform = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 40) {
                    // channel accepts 0 or 1 only.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.channel = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 48) {
                    this.muted = input.readBool();
                } else if (tag != 56) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.hidden = input.readBool();
                }
            }
        }

        private void clearAdded() {
            this.ssid = 0L;
            this.accept = false;
            this.uid = 0;
            this.opening = false;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.ssid != 0) {
                output.writeInt64(100, this.ssid);
            }
            if (this.accept) {
                output.writeBool(101, this.accept);
            }
            if (this.uid != 0) {
                output.writeInt32(102, this.uid);
            }
            if (this.opening) {
                output.writeBool(103, this.opening);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.ssid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.ssid);
            }
            if (this.accept) {
                size += CodedOutputByteBufferNano.computeBoolSize(101, this.accept);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(102, this.uid);
            }
            if (this.opening) {
                size += CodedOutputByteBufferNano.computeBoolSize(103, this.opening);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.ssid = input.readInt64();
                    return true;
                }
                case 808: {
                    this.accept = input.readBool();
                    return true;
                }
                case 816: {
                    this.uid = input.readInt32();
                    return true;
                }
                case 824: {
                    this.opening = input.readBool();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Message with an int mode, a string key and an enabled flag. None of them is filtered on
     * read.
     */
    final class Toggle extends MessageNano {
        public boolean enabled;
        public int mode;
        public String key;

        public Toggle() {
            clear();
        }

        public Toggle clear() {
            this.mode = 0;
            this.key = "";
            this.enabled = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.mode != 0) {
                output.writeInt32(1, this.mode);
            }
            if (!this.key.equals("")) {
                output.writeString(2, this.key);
            }
            if (this.enabled) {
                output.writeBool(3, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.mode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
            }
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.key);
            }
            if (this.enabled) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
            }
            return size;
        }

        @Override
        public Toggle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.mode = input.readInt32();
                } else if (tag == 18) {
                    this.key = input.readString();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.enabled = input.readBool();
                }
            }
        }
    }

    /**
     * Message with eleven fields numbered 1 to 11 with no gaps. Its mergeFrom dispatches with a
     * switch on the tag.
     */
    final class Profile2 extends MessageNano {
        public long anchor;
        public long eid;
        public int seen;
        public int club;

        public int level;
        public int rank;
        public int score;
        public long seenAt;
        public long uid;
        public boolean banned;
        public boolean hidden;
        public long joinedAt;
        public boolean verified;
        public int extraPoints;
        public long points;

        public Profile2() {
            clear();
        }

        public Profile2 clear() {
            this.uid = 0;
            this.joinedAt = 0;
            this.seenAt = 0;
            this.level = 0;
            this.verified = false;
            this.rank = 0;
            this.score = 0;
            this.banned = false;
            this.hidden = false;
            this.points = 0;
            this.extraPoints = 0;
            clearAdded();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.joinedAt != 0) {
                output.writeInt64(2, this.joinedAt);
            }
            if (this.seenAt != 0) {
                output.writeInt64(3, this.seenAt);
            }
            if (this.level != 0) {
                output.writeInt32(4, this.level);
            }
            if (this.verified) {
                output.writeBool(5, this.verified);
            }
            if (this.rank != 0) {
                output.writeInt32(6, this.rank);
            }
            if (this.score != 0) {
                output.writeInt32(7, this.score);
            }
            if (this.banned) {
                output.writeBool(8, this.banned);
            }
            if (this.hidden) {
                output.writeBool(9, this.hidden);
            }
            if (this.points != 0) {
                output.writeInt64(10, this.points);
            }
            if (this.extraPoints != 0) {
                output.writeInt32(11, this.extraPoints);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.joinedAt != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.joinedAt);
            }
            if (this.seenAt != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.seenAt);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.level);
            }
            if (this.verified) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.verified);
            }
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.rank);
            }
            if (this.score != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.score);
            }
            if (this.banned) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.banned);
            }
            if (this.hidden) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.hidden);
            }
            if (this.points != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.points);
            }
            if (this.extraPoints != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(11, this.extraPoints);
            }
            return size;
        }

        @Override
        public Profile2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                // Each case is the field number times 8 plus wire type, so 88 is field 11, varint.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.uid = input.readInt64();
                        break;
                    case 16:
                        this.joinedAt = input.readInt64();
                        break;
                    case 24:
                        this.seenAt = input.readInt64();
                        break;
                    case 32:
                        // level is stored without a filter, unlike rank and score.
                        this.level = input.readInt32();
                        break;
                    case 40:
                        this.verified = input.readBool();
                        break;
                    case 48: {
                        // rank accepts 0 to 2. Other values keep the previous rank.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.rank = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 56: {
                        // score accepts 0 or 1 only, so a numeric score such as 50 is dropped
                        // here.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                this.score = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 64:
                        this.banned = input.readBool();
                        break;
                    case 72:
                        this.hidden = input.readBool();
                        break;
                    case 80:
                        this.points = input.readInt64();
                        break;
                    case 88:
                        // extraPoints takes any int. points, at field 10, is held as a long.
                        this.extraPoints = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        private void clearAdded() {
            this.anchor = 0L;
            this.eid = 0L;
            this.seen = 0;
            this.club = 0;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.anchor != 0) {
                output.writeInt64(100, this.anchor);
            }
            if (this.eid != 0) {
                output.writeInt64(101, this.eid);
            }
            if (this.seen != 0) {
                output.writeInt32(102, this.seen);
            }
            if (this.club != 0) {
                output.writeInt32(103, this.club);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.anchor != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.anchor);
            }
            if (this.eid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(101, this.eid);
            }
            if (this.seen != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(102, this.seen);
            }
            if (this.club != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(103, this.club);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.anchor = input.readInt64();
                    return true;
                }
                case 808: {
                    this.eid = input.readInt64();
                    return true;
                }
                case 816: {
                    this.seen = input.readInt32();
                    return true;
                }
                case 824: {
                    this.club = input.readInt32();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * The widest message here, with 16 fields, including a map of Member values and three repeated
     * lists. Many other messages nest it.
     */
    final class RoomInfo2 extends MessageNano {
        public long displayId;

        private static volatile RoomInfo2[] _emptyArray;
        public long createdAt;
        public long ownerId;
        public long updatedAt;
        public Map<Long, Member> participants;
        public Medal2[] medals;
        public Reward[] rewards;
        public Item[] items;
        public String background;
        public String cover;
        public String description;
        public String nickname;
        public String notice;
        public String remark;
        public String title;
        public int status;
        public int visibility;

        public static RoomInfo2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomInfo2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomInfo2() {
            clear();
        }

        public RoomInfo2 clear() {
            this.ownerId = 0;
            this.title = "";
            this.notice = "";
            this.createdAt = 0;
            this.updatedAt = 0;
            this.status = 0;
            this.nickname = "";
            this.cover = "";
            this.background = "";
            this.description = "";
            // participants is null after clear, not an empty map. Readers must check for null, and
            // writeTo skips it when null.
            this.participants = null;
            // The repeated fields start as shared empty arrays. Appending in mergeFrom always
            // builds a new array and never writes into these.
            this.medals = Medal2.emptyArray();
            this.rewards = Reward.emptyArray();
            this.items = Item.emptyArray();
            this.remark = "";
            this.visibility = 0;
            clearAdded();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ownerId != 0) {
                output.writeInt64(1, this.ownerId);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.notice.equals("")) {
                output.writeString(3, this.notice);
            }
            if (this.createdAt != 0) {
                output.writeInt64(4, this.createdAt);
            }
            if (this.updatedAt != 0) {
                output.writeInt64(5, this.updatedAt);
            }
            if (this.status != 0) {
                output.writeInt32(6, this.status);
            }
            if (!this.nickname.equals("")) {
                output.writeString(7, this.nickname);
            }
            if (!this.cover.equals("")) {
                output.writeString(8, this.cover);
            }
            if (!this.background.equals("")) {
                output.writeString(9, this.background);
            }
            if (!this.description.equals("")) {
                output.writeString(10, this.description);
            }
            if (this.participants != null) {
                // Map field 11: int64 keys (type 3), message values (type 11)
                InternalNano.serializeMapField(output, this.participants, 11, 3, 11);
            }
            // Null elements in medals, rewards and items are skipped both here and in
            // computeSerializedSize.
            if (this.medals != null && this.medals.length > 0) {
                for (int i = 0; i < this.medals.length; i++) {
                    Medal2 element = this.medals[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            if (this.rewards != null && this.rewards.length > 0) {
                for (int i2 = 0; i2 < this.rewards.length; i2++) {
                    Reward element2 = this.rewards[i2];
                    if (element2 != null) {
                        output.writeMessage(13, element2);
                    }
                }
            }
            if (this.items != null && this.items.length > 0) {
                for (int i3 = 0; i3 < this.items.length; i3++) {
                    Item element3 = this.items[i3];
                    if (element3 != null) {
                        output.writeMessage(14, element3);
                    }
                }
            }
            if (!this.remark.equals("")) {
                output.writeString(15, this.remark);
            }
            if (this.visibility != 0) {
                output.writeInt32(16, this.visibility);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.ownerId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.ownerId);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.notice.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.notice);
            }
            if (this.createdAt != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.createdAt);
            }
            if (this.updatedAt != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.updatedAt);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.status);
            }
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.nickname);
            }
            if (!this.cover.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.cover);
            }
            if (!this.background.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.background);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.description);
            }
            // The map size uses the same key type 3 and value type 11 as serializeMapField in
            // writeTo.
            if (this.participants != null) {
                size += InternalNano.computeMapFieldSize(this.participants, 11, 3, 11);
            }
            if (this.medals != null && this.medals.length > 0) {
                for (int i = 0; i < this.medals.length; i++) {
                    Medal2 element = this.medals[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            if (this.rewards != null && this.rewards.length > 0) {
                for (int i2 = 0; i2 < this.rewards.length; i2++) {
                    Reward element2 = this.rewards[i2];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element2);
                    }
                }
            }
            if (this.items != null && this.items.length > 0) {
                for (int i3 = 0; i3 < this.items.length; i3++) {
                    Item element3 = this.items[i3];
                    if (element3 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(14, element3);
                    }
                }
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.remark);
            }
            if (this.visibility != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(16, this.visibility);
            }
            return size;
        }

        @Override
        public RoomInfo2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The map factory is fetched once per parse and reused for every field-11 entry.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.ownerId = input.readInt64();
                        break;
                    case 18:
                        this.title = input.readString();
                        break;
                    case 26:
                        this.notice = input.readString();
                        break;
                    case 32:
                        this.createdAt = input.readInt64();
                        break;
                    case 40:
                        this.updatedAt = input.readInt64();
                        break;
                    case 48: {
                        // status accepts 0 to 2. Other values leave it unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.status = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 58:
                        this.nickname = input.readString();
                        break;
                    case 66:
                        this.cover = input.readString();
                        break;
                    case 74:
                        this.background = input.readString();
                        break;
                    case 82:
                        this.description = input.readString();
                        break;
                    case 90:
                        // 8 and 18 are the tags inside each map entry: the key at field 1 as a
                        // varint and the value at field 2 as a length-delimited Member. Each entry
                        // gets a new Member instance.
                        this.participants = InternalNano.mergeMapEntry(input, this.participants, mapFactory, 3, 11, new Member(), 8, 18);
                        break;
                    case 98: {
                        // Medals use tag 98 (field 12). The run is appended after existing medals,
                        // as are rewards (106) and items (114) below.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        int i = this.medals == null ? 0 : this.medals.length;
                        Medal2[] newArray = new Medal2[(length + i)];
                        if (i != 0) {
                            System.arraycopy(this.medals, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new Medal2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new Medal2();
                        input.readMessage(newArray[i]);
                        this.medals = newArray;
                        break;
                    }
                    case 106: {
                        int length2 = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int i2 = this.rewards == null ? 0 : this.rewards.length;
                        Reward[] newArray2 = new Reward[(length2 + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.rewards, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = new Reward();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = new Reward();
                        input.readMessage(newArray2[i2]);
                        this.rewards = newArray2;
                        break;
                    }
                    case 114: {
                        int length3 = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        int i3 = this.items == null ? 0 : this.items.length;
                        Item[] newArray3 = new Item[(length3 + i3)];
                        if (i3 != 0) {
                            System.arraycopy(this.items, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = new Item();
                            input.readMessage(newArray3[i3]);
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = new Item();
                        input.readMessage(newArray3[i3]);
                        this.items = newArray3;
                        break;
                    }
                    case 122:
                        this.remark = input.readString();
                        break;
                    // Field 16 gives tag 16 × 8 + 0 = 128, which takes two bytes as a varint key,
                    // unlike fields 1 to 15.
                    case 128: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                this.visibility = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    default:
                        // Unknown tags are skipped. A false result ends parsing with the fields
                        // read so far.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        private void clearAdded() {
            this.displayId = 0L;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.displayId != 0) {
                output.writeInt64(100, this.displayId);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.displayId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.displayId);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.displayId = input.readInt64();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Message with kind, key, RoomInfo2 before and after snapshots at fields 3 and 4, a count and
     * an enumerated limit.
     */
    final class Change extends MessageNano {
        public RoomInfo2 after;
        public RoomInfo2 before;
        public int count;
        public String key;
        public int kind;
        public int limit;

        public Change() {
            clear();
        }

        public Change clear() {
            this.kind = 0;
            this.key = "";
            this.before = null;
            this.after = null;
            this.count = 0;
            this.limit = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (!this.key.equals("")) {
                output.writeString(2, this.key);
            }
            if (this.before != null) {
                output.writeMessage(3, this.before);
            }
            if (this.after != null) {
                output.writeMessage(4, this.after);
            }
            if (this.count != 0) {
                output.writeInt32(5, this.count);
            }
            if (this.limit != 0) {
                output.writeInt32(6, this.limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.key);
            }
            if (this.before != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.before);
            }
            if (this.after != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.after);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.count);
            }
            if (this.limit != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.limit);
            }
            return size;
        }

        @Override
        public Change mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.kind = input.readInt32();
                } else if (tag == 18) {
                    this.key = input.readString();
                } else if (tag == 26) {
                    // before and after are separate instances, each created only when its own tag
                    // appears.
                    if (this.before == null) {
                        this.before = new RoomInfo2();
                    }
                    input.readMessage(this.before);
                } else if (tag == 34) {
                    if (this.after == null) {
                        this.after = new RoomInfo2();
                    }
                    input.readMessage(this.after);
                } else if (tag == 40) {
                    this.count = input.readInt32();
                } else if (tag != 48) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // limit accepts 0 or 1 only. count at field 5 is not filtered.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.limit = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        public static Change parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Change(), data);
        }
    }

    /**
     * Message with kind, name, an enabled flag, a nested RoomInfo2 at field 4 and an enumerated
     * level at field 5.
     */
    final class Setting extends MessageNano {
        public com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 data;

        public boolean enabled;
        public RoomInfo2 room;
        public int kind;
        public int level;
        public String name;

        public Setting() {
            clear();
        }

        public Setting clear() {
            this.kind = 0;
            this.name = "";
            this.enabled = false;
            this.room = null;
            this.level = 0;
            clearAdded();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.enabled) {
                output.writeBool(3, this.enabled);
            }
            if (this.room != null) {
                output.writeMessage(4, this.room);
            }
            if (this.level != 0) {
                output.writeInt32(5, this.level);
            }
            writeAdded(output);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += computeAddedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
            }
            if (this.room != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.room);
            }
            if (this.level != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(5, this.level);
            }
            return size;
        }

        @Override
        public Setting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (mergeAdded(input, tag)) {
                    continue;
                }
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.kind = input.readInt32();
                } else if (tag == 18) {
                    this.name = input.readString();
                } else if (tag == 24) {
                    this.enabled = input.readBool();
                } else if (tag == 34) {
                    if (this.room == null) {
                        this.room = new RoomInfo2();
                    }
                    input.readMessage(this.room);
                } else if (tag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // level accepts 0 or 1. Other values leave level unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.level = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        public static Setting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Setting(), data);
        }

        private void clearAdded() {
            this.data = null;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.data != null) {
                output.writeMessage(100, this.data);
            }
        }

        private int computeAddedSize() {
            int size = 0;
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100, this.data);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 802: {
                    if (this.data == null) {
                        this.data = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                    }
                    input.readMessage(this.data);
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Message with fields 1 to 4 and 6 to 8. Field number 5 is not read and is skipped as unknown.
     */
    final class Choice extends MessageNano {
        public int depth;
        public RoomInfo2 detail;
        public int kind;
        public int rank;
        public String label;
        public boolean selected;
        public int weight;

        public Choice() {
            clear();
        }

        public Choice clear() {
            this.kind = 0;
            this.label = "";
            this.detail = null;
            this.selected = false;
            this.weight = 0;
            this.rank = 0;
            this.depth = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (!this.label.equals("")) {
                output.writeString(2, this.label);
            }
            if (this.detail != null) {
                output.writeMessage(3, this.detail);
            }
            if (this.selected) {
                output.writeBool(4, this.selected);
            }
            // weight is field 6, tag 48. Field 5 is never written.
            if (this.weight != 0) {
                output.writeInt32(6, this.weight);
            }
            if (this.rank != 0) {
                output.writeInt32(7, this.rank);
            }
            if (this.depth != 0) {
                output.writeInt32(8, this.depth);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
            }
            if (this.detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.detail);
            }
            if (this.selected) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.selected);
            }
            if (this.weight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.weight);
            }
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.rank);
            }
            if (this.depth != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(8, this.depth);
            }
            return size;
        }

        @Override
        public Choice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.kind = input.readInt32();
                } else if (tag == 18) {
                    this.label = input.readString();
                } else if (tag == 26) {
                    if (this.detail == null) {
                        this.detail = new RoomInfo2();
                    }
                    input.readMessage(this.detail);
                } else if (tag == 32) {
                    this.selected = input.readBool();
                } else if (tag == 48) {
                    // weight accepts 0 or 1 only, even though rank and depth take any int.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.weight = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 56) {
                    // Tag 56 is field 7 (rank), stored without a filter.
                    this.rank = input.readInt32();
                } else if (tag != 64) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.depth = input.readInt32();
                }
            }
        }

        public static Choice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Choice(), data);
        }
    }

    /**
     * Message with an int64 time, an ok flag and an enumerated code at field 3.
     */
    final class Ack extends MessageNano {
        public int code;
        public boolean ok;
        public long time;

        public Ack() {
            clear();
        }

        public Ack clear() {
            this.time = 0;
            this.ok = false;
            this.code = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.time != 0) {
                output.writeInt64(1, this.time);
            }
            if (this.ok) {
                output.writeBool(2, this.ok);
            }
            if (this.code != 0) {
                output.writeInt32(3, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.time != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.time);
            }
            if (this.ok) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.ok);
            }
            if (this.code != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.code);
            }
            return size;
        }

        @Override
        public Ack mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.time = input.readInt64();
                } else if (tag == 16) {
                    this.ok = input.readBool();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // code accepts 0 to 2. Any other code from field 3 is dropped, and code stays
                    // 0 after clear.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.code = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        public static Ack parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Ack(), data);
        }
    }

    /**
     * Message with an int kind, a text string and a nested RoomInfo2 body at field 3, which merges
     * across repeats.
     */
    final class Detail extends MessageNano {
        public RoomInfo2 body;
        public int kind;
        public String text;

        public Detail() {
            clear();
        }

        public Detail clear() {
            this.kind = 0;
            this.text = "";
            this.body = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (!this.text.equals("")) {
                output.writeString(2, this.text);
            }
            if (this.body != null) {
                output.writeMessage(3, this.body);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }
            if (this.body != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.body);
            }
            return size;
        }

        @Override
        public Detail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.kind = input.readInt32();
                } else if (tag == 18) {
                    this.text = input.readString();
                } else if (tag != 26) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    if (this.body == null) {
                        this.body = new RoomInfo2();
                    }
                    input.readMessage(this.body);
                }
            }
        }

        public static Detail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Detail(), data);
        }
    }

    /**
     * Result message with a code, a message string, a nested RoomInfo2 at field 3 and a confirmed
     * flag at field 4.
     */
    final class ProfileResult extends MessageNano {
        public int code;
        public String message;
        public RoomInfo2 room;
        public boolean confirmed;

        public ProfileResult() {
            clear();
        }

        public ProfileResult clear() {
            this.code = 0;
            this.message = "";
            this.room = null;
            this.confirmed = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.room != null) {
                output.writeMessage(3, this.room);
            }
            if (this.confirmed) {
                output.writeBool(4, this.confirmed);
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
            if (this.room != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.room);
            }
            if (this.confirmed) {
                return size + CodedOutputByteBufferNano.computeBoolSize(4, this.confirmed);
            }
            return size;
        }

        @Override
        public ProfileResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag == 26) {
                    if (this.room == null) {
                        this.room = new RoomInfo2();
                    }
                    input.readMessage(this.room);
                } else if (tag != 32) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.confirmed = input.readBool();
                }
            }
        }
    }

    /**
     * Result message with a code, a message string and an enabled flag at field 3.
     */
    final class SwitchResult extends MessageNano {
        public int code;
        public String message;
        public boolean enabled;

        public SwitchResult() {
            clear();
        }

        public SwitchResult clear() {
            this.code = 0;
            this.message = "";
            this.enabled = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.enabled) {
                output.writeBool(3, this.enabled);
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
            if (this.enabled) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
            }
            return size;
        }

        @Override
        public SwitchResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.enabled = input.readBool();
                }
            }
        }
    }

    /**
     * Request with two int64 values at fields 1 and 2. Each is sent only when nonzero.
     */
    final class SwitchRequest extends MessageNano {
        public long first;
        public long second;

        public SwitchRequest() {
            clear();
        }

        public SwitchRequest clear() {
            this.first = 0;
            this.second = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.first != 0) {
                output.writeInt64(1, this.first);
            }
            if (this.second != 0) {
                output.writeInt64(2, this.second);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.first != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.first);
            }
            if (this.second != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(2, this.second);
            }
            return size;
        }

        @Override
        public SwitchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.first = input.readInt64();
                } else if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.second = input.readInt64();
                }
            }
        }
    }

    /**
     * Result message with a code, a message string and a done flag at field 3.
     */
    final class TimelineResult extends MessageNano {
        public int code;
        public String message;
        public boolean done;

        public TimelineResult() {
            clear();
        }

        public TimelineResult clear() {
            this.code = 0;
            this.message = "";
            this.done = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.done) {
                output.writeBool(3, this.done);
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
            if (this.done) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, this.done);
            }
            return size;
        }

        @Override
        public TimelineResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.done = input.readBool();
                }
            }
        }
    }

    /**
     * Result message with only a code and a message string. Both are stored as read.
     */
    final class ReportResult extends MessageNano {
        public int code;
        public String message;

        public ReportResult() {
            clear();
        }

        public ReportResult clear() {
            this.code = 0;
            this.message = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            return size;
        }

        @Override
        public ReportResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.message = input.readString();
                }
            }
        }
    }

    /**
     * Request with three int64 values at fields 1 to 3. A value of 0 is not written and reads back
     * as 0.
     */
    final class ReportRequest extends MessageNano {
        public long first;
        public long second;
        public long third;

        public ReportRequest() {
            clear();
        }

        public ReportRequest clear() {
            this.first = 0;
            this.second = 0;
            this.third = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.first != 0) {
                output.writeInt64(1, this.first);
            }
            if (this.second != 0) {
                output.writeInt64(2, this.second);
            }
            if (this.third != 0) {
                output.writeInt64(3, this.third);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.first != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.first);
            }
            if (this.second != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.second);
            }
            if (this.third != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(3, this.third);
            }
            return size;
        }

        @Override
        public ReportRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.first = input.readInt64();
                } else if (tag == 16) {
                    this.second = input.readInt64();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.third = input.readInt64();
                }
            }
        }
    }

    /**
     * Result message with a code, a message string and an int value at field 3.
     */
    final class WindowResult extends MessageNano {
        public int code;
        public String message;
        public int value;

        public WindowResult() {
            clear();
        }

        public WindowResult clear() {
            this.code = 0;
            this.message = "";
            this.value = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.value != 0) {
                output.writeInt32(3, this.value);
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
            if (this.value != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.value);
            }
            return size;
        }

        @Override
        public WindowResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // value takes any int without a filter.
                    this.value = input.readInt32();
                }
            }
        }
    }

    /**
     * Result message with a code, a message string and a repeated RoomInfo2 list at field 3.
     */
    final class RoomList extends MessageNano {
        public int code;
        public String message;
        public RoomInfo2[] rooms;

        public RoomList() {
            clear();
        }

        public RoomList clear() {
            this.code = 0;
            this.message = "";
            this.rooms = RoomInfo2.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // Null rooms are skipped. A list of 2 with one null writes one field-3 entry.
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    RoomInfo2 element = this.rooms[i];
                    if (element != null) {
                        output.writeMessage(3, element);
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
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    RoomInfo2 element = this.rooms[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RoomList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag != 26) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Rooms are appended to any already held, so merging two responses
                    // concatenates their lists.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.rooms == null ? 0 : this.rooms.length;
                    RoomInfo2[] newArray = new RoomInfo2[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.rooms, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new RoomInfo2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new RoomInfo2();
                    input.readMessage(newArray[i]);
                    this.rooms = newArray;
                }
            }
        }
    }

    /**
     * Request with a single int64 id at field 1. An id of 0 produces no field bytes.
     */
    final class RoomListRequest extends MessageNano {
        public long id;

        public RoomListRequest() {
            clear();
        }

        public RoomListRequest clear() {
            this.id = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt64(1, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            return size;
        }

        @Override
        public RoomListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.id = input.readInt64();
                }
            }
        }
    }

    /**
     * Result message with eight fields. None of its ints is range-filtered on read.
     */
    final class StatusResult extends MessageNano {
        public int code;
        public String message;
        public boolean enabled;
        public int mode;
        public long beginTime;
        public int kind;
        public long endTime;
        public int level;

        public StatusResult() {
            clear();
        }

        public StatusResult clear() {
            this.code = 0;
            this.message = "";
            this.enabled = false;
            this.mode = 0;
            this.beginTime = 0;
            this.kind = 0;
            this.endTime = 0;
            this.level = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.enabled) {
                output.writeBool(3, this.enabled);
            }
            if (this.mode != 0) {
                output.writeInt32(4, this.mode);
            }
            if (this.beginTime != 0) {
                output.writeInt64(5, this.beginTime);
            }
            if (this.kind != 0) {
                output.writeInt32(6, this.kind);
            }
            if (this.endTime != 0) {
                output.writeInt64(7, this.endTime);
            }
            if (this.level != 0) {
                output.writeInt32(8, this.level);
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
            if (this.enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
            }
            if (this.mode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.mode);
            }
            if (this.beginTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.beginTime);
            }
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.kind);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.endTime);
            }
            if (this.level != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(8, this.level);
            }
            return size;
        }

        @Override
        public StatusResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag == 24) {
                    this.enabled = input.readBool();
                } else if (tag == 32) {
                    // mode, kind and level take any int here, unlike fields of the same names in
                    // other messages.
                    this.mode = input.readInt32();
                } else if (tag == 40) {
                    this.beginTime = input.readInt64();
                } else if (tag == 48) {
                    this.kind = input.readInt32();
                } else if (tag == 56) {
                    this.endTime = input.readInt64();
                } else if (tag != 64) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.level = input.readInt32();
                }
            }
        }
    }

    /**
     * Request with two int64 values at fields 1 and 2.
     */
    final class StatusRequest extends MessageNano {
        public long first;
        public long second;

        public StatusRequest() {
            clear();
        }

        public StatusRequest clear() {
            this.first = 0;
            this.second = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.first != 0) {
                output.writeInt64(1, this.first);
            }
            if (this.second != 0) {
                output.writeInt64(2, this.second);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.first != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.first);
            }
            if (this.second != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(2, this.second);
            }
            return size;
        }

        @Override
        public StatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.first = input.readInt64();
                } else if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.second = input.readInt64();
                }
            }
        }
    }

    /**
     * Result message with a code and a message string.
     */
    final class ModeResult extends MessageNano {
        public int code;
        public String message;

        public ModeResult() {
            clear();
        }

        public ModeResult clear() {
            this.code = 0;
            this.message = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            return size;
        }

        @Override
        public ModeResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.message = input.readString();
                }
            }
        }
    }

    /**
     * Request with an int64 id at field 1 and an int mode at field 2.
     */
    final class ModeRequest extends MessageNano {
        public long id;
        public int mode;

        public ModeRequest() {
            clear();
        }

        public ModeRequest clear() {
            this.id = 0;
            this.mode = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt64(1, this.id);
            }
            if (this.mode != 0) {
                output.writeInt32(2, this.mode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.mode != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
            }
            return size;
        }

        @Override
        public ModeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.id = input.readInt64();
                } else if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // mode is stored as read. It is not limited to 0 or 1 here, unlike
                    // Window2.mode.
                    this.mode = input.readInt32();
                }
            }
        }
    }

    /**
     * Result message with a code, a message string and a nested Grid at field 3.
     */
    final class GridResult extends MessageNano {
        public int code;
        public String message;
        public Grid grid;

        public GridResult() {
            clear();
        }

        public GridResult clear() {
            this.code = 0;
            this.message = "";
            this.grid = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.grid != null) {
                output.writeMessage(3, this.grid);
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
            if (this.grid != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.grid);
            }
            return size;
        }

        @Override
        public GridResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag != 26) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // grid is created only when field 3 appears, so a reply without it leaves grid
                    // null.
                    if (this.grid == null) {
                        this.grid = new Grid();
                    }
                    input.readMessage(this.grid);
                }
            }
        }
    }

    /**
     * Request with two int64 values at fields 1 and 2.
     */
    final class GridRequest extends MessageNano {
        public long first;
        public long second;

        public GridRequest() {
            clear();
        }

        public GridRequest clear() {
            this.first = 0;
            this.second = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.first != 0) {
                output.writeInt64(1, this.first);
            }
            if (this.second != 0) {
                output.writeInt64(2, this.second);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.first != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.first);
            }
            if (this.second != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(2, this.second);
            }
            return size;
        }

        @Override
        public GridRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.first = input.readInt64();
                } else if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.second = input.readInt64();
                }
            }
        }
    }

    /**
     * Result message with a code, a message string, a nested Score, an int64 amount, title and
     * detail strings and an int64 timestamp.
     */
    final class ScoreResult extends MessageNano {
        public int code;
        public String message;
        public Score score;
        public long amount;
        public String title;
        public String detail;
        public long timestamp;

        public ScoreResult() {
            clear();
        }

        public ScoreResult clear() {
            this.code = 0;
            this.message = "";
            this.score = null;
            this.amount = 0;
            this.title = "";
            this.detail = "";
            this.timestamp = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.score != null) {
                output.writeMessage(3, this.score);
            }
            if (this.amount != 0) {
                output.writeInt64(4, this.amount);
            }
            if (!this.title.equals("")) {
                output.writeString(5, this.title);
            }
            if (!this.detail.equals("")) {
                output.writeString(6, this.detail);
            }
            if (this.timestamp != 0) {
                output.writeInt64(7, this.timestamp);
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
            if (this.score != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.score);
            }
            if (this.amount != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.amount);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }
            if (!this.detail.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.detail);
            }
            if (this.timestamp != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(7, this.timestamp);
            }
            return size;
        }

        @Override
        public ScoreResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag == 26) {
                    // score merges across repeats of field 3 rather than being replaced.
                    if (this.score == null) {
                        this.score = new Score();
                    }
                    input.readMessage(this.score);
                } else if (tag == 32) {
                    this.amount = input.readInt64();
                } else if (tag == 42) {
                    this.title = input.readString();
                } else if (tag == 50) {
                    this.detail = input.readString();
                } else if (tag != 56) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.timestamp = input.readInt64();
                }
            }
        }
    }

    /**
     * Request with two int64 values at fields 1 and 2.
     */
    final class ScoreRequest extends MessageNano {
        public long first;
        public long second;

        public ScoreRequest() {
            clear();
        }

        public ScoreRequest clear() {
            this.first = 0;
            this.second = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.first != 0) {
                output.writeInt64(1, this.first);
            }
            if (this.second != 0) {
                output.writeInt64(2, this.second);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.first != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.first);
            }
            if (this.second != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(2, this.second);
            }
            return size;
        }

        @Override
        public ScoreRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.first = input.readInt64();
                } else if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.second = input.readInt64();
                }
            }
        }
    }

    /**
     * Message with repeated Rank at field 1, one Captions at field 2, repeated Score at field 3, a
     * single current Score at field 4 and an int64 timestamp.
     */
    final class RankBoard extends MessageNano {
        public Rank[] ranks;
        public Captions captions;
        public Score[] scores;
        public Score current;
        public long timestamp;

        public RankBoard() {
            clear();
        }

        public RankBoard clear() {
            this.ranks = Rank.emptyArray();
            this.captions = null;
            this.scores = Score.emptyArray();
            this.current = null;
            this.timestamp = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ranks != null && this.ranks.length > 0) {
                for (int i = 0; i < this.ranks.length; i++) {
                    Rank element = this.ranks[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.captions != null) {
                output.writeMessage(2, this.captions);
            }
            if (this.scores != null && this.scores.length > 0) {
                for (int i2 = 0; i2 < this.scores.length; i2++) {
                    Score element2 = this.scores[i2];
                    if (element2 != null) {
                        output.writeMessage(3, element2);
                    }
                }
            }
            if (this.current != null) {
                output.writeMessage(4, this.current);
            }
            if (this.timestamp != 0) {
                output.writeInt64(5, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ranks != null && this.ranks.length > 0) {
                for (int i = 0; i < this.ranks.length; i++) {
                    Rank element = this.ranks[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.captions != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.captions);
            }
            if (this.scores != null && this.scores.length > 0) {
                for (int i2 = 0; i2 < this.scores.length; i2++) {
                    Score element2 = this.scores[i2];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element2);
                    }
                }
            }
            if (this.current != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.current);
            }
            if (this.timestamp != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(5, this.timestamp);
            }
            return size;
        }

        @Override
        public RankBoard mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Ranks use tag 10 (field 1, length-delimited) and are appended to any already
                    // held.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.ranks == null ? 0 : this.ranks.length;
                    Rank[] newArray = new Rank[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.ranks, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new Rank();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Rank();
                    input.readMessage(newArray[i]);
                    this.ranks = newArray;
                } else if (tag == 18) {
                    if (this.captions == null) {
                        this.captions = new Captions();
                    }
                    input.readMessage(this.captions);
                } else if (tag == 26) {
                    // Repeated scores (tag 26) are kept apart from current (tag 34), even though
                    // both hold Score.
                    int length2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i2 = this.scores == null ? 0 : this.scores.length;
                    Score[] newArray2 = new Score[(length2 + i2)];
                    if (i2 != 0) {
                        System.arraycopy(this.scores, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length - 1) {
                        newArray2[i2] = new Score();
                        input.readMessage(newArray2[i2]);
                        input.readTag();
                        i2++;
                    }
                    newArray2[i2] = new Score();
                    input.readMessage(newArray2[i2]);
                    this.scores = newArray2;
                } else if (tag == 34) {
                    // current is one message and merges across repeats. It never becomes an entry
                    // in scores.
                    if (this.current == null) {
                        this.current = new Score();
                    }
                    input.readMessage(this.current);
                } else if (tag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.timestamp = input.readInt64();
                }
            }
        }
    }

    /**
     * Result message with a code, a message string and a passed flag at field 3.
     */
    final class CheckResult extends MessageNano {
        public int code;
        public String message;
        public boolean passed;

        public CheckResult() {
            clear();
        }

        public CheckResult clear() {
            this.code = 0;
            this.message = "";
            this.passed = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.passed) {
                output.writeBool(3, this.passed);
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
            if (this.passed) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, this.passed);
            }
            return size;
        }

        @Override
        public CheckResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.passed = input.readBool();
                }
            }
        }
    }

    /**
     * Request with two int64 values at fields 1 and 2.
     */
    final class CheckRequest extends MessageNano {
        public long first;
        public long second;

        public CheckRequest() {
            clear();
        }

        public CheckRequest clear() {
            this.first = 0;
            this.second = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.first != 0) {
                output.writeInt64(1, this.first);
            }
            if (this.second != 0) {
                output.writeInt64(2, this.second);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.first != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.first);
            }
            if (this.second != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(2, this.second);
            }
            return size;
        }

        @Override
        public CheckRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.first = input.readInt64();
                } else if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.second = input.readInt64();
                }
            }
        }
    }

    /**
     * Result message with a code, a message string and a nested RoomInfo2 at field 3, which stays
     * null if absent.
     */
    final class RoomResult extends MessageNano {
        public int code;
        public String message;
        public RoomInfo2 room;

        public RoomResult() {
            clear();
        }

        public RoomResult clear() {
            this.code = 0;
            this.message = "";
            this.room = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.room != null) {
                output.writeMessage(3, this.room);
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
            if (this.room != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.room);
            }
            return size;
        }

        @Override
        public RoomResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag != 26) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    if (this.room == null) {
                        this.room = new RoomInfo2();
                    }
                    input.readMessage(this.room);
                }
            }
        }
    }

    /**
     * Request with two int64 values at fields 1 and 2. Both are left off the wire when 0.
     */
    final class RoomRequest extends MessageNano {
        public long first;
        public long second;

        public RoomRequest() {
            clear();
        }

        public RoomRequest clear() {
            this.first = 0;
            this.second = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.first != 0) {
                output.writeInt64(1, this.first);
            }
            if (this.second != 0) {
                output.writeInt64(2, this.second);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.first != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.first);
            }
            if (this.second != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(2, this.second);
            }
            return size;
        }

        @Override
        public RoomRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.first = input.readInt64();
                } else if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.second = input.readInt64();
                }
            }
        }
    }

    // Messages that the app uses beyond the ones above.

    public static final class ApplyConnectInfo extends MessageNano {

        private static volatile ApplyConnectInfo[] _emptyArray;

        public static ApplyConnectInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplyConnectInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ApplyConnectInfo() {
            clear();
        }

        public ApplyConnectInfo clear() {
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
        public ApplyConnectInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static ApplyConnectInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApplyConnectInfo(), data);
        }

        public static ApplyConnectInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ApplyConnectInfo().mergeFrom(input);
        }
    }

    public static final class Badge extends MessageNano {

        private static volatile Badge[] _emptyArray;

        public static Badge[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Badge[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 icon;
        public String title;
        public int code;

        public Badge() {
            clear();
        }

        public Badge clear() {
            this.icon = null;
            this.title = "";
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.icon != null) {
                output.writeMessage(1, this.icon);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (this.code != 0) {
                output.writeInt32(3, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.icon != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.icon);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.code);
            }
            return size;
        }

        @Override
        public Badge mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        if (this.icon == null) {
                            this.icon = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                        }
                        input.readMessage(this.icon);
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 24: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static Badge parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Badge(), data);
        }

        public static Badge parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Badge().mergeFrom(input);
        }
    }

    public static final class Banner extends MessageNano {

        private static volatile Banner[] _emptyArray;

        public static Banner[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Banner[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int slot;
        public boolean visible;

        public Banner() {
            clear();
        }

        public Banner clear() {
            this.slot = 0;
            this.visible = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.slot != 0) {
                output.writeInt32(1, this.slot);
            }
            if (this.visible) {
                output.writeBool(2, this.visible);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.slot != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.slot);
            }
            if (this.visible) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.visible);
            }
            return size;
        }

        @Override
        public Banner mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.slot = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.visible = input.readBool();
                        break;
                    }
                }
            }
        }

        public static Banner parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Banner(), data);
        }

        public static Banner parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Banner().mergeFrom(input);
        }
    }

    public static final class Bounds extends MessageNano {

        private static volatile Bounds[] _emptyArray;

        public static Bounds[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Bounds[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long min;
        public long max;

        public Bounds() {
            clear();
        }

        public Bounds clear() {
            this.min = 0L;
            this.max = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.min != 0) {
                output.writeInt64(1, this.min);
            }
            if (this.max != 0) {
                output.writeInt64(2, this.max);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.min != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.min);
            }
            if (this.max != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.max);
            }
            return size;
        }

        @Override
        public Bounds mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.min = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.max = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static Bounds parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Bounds(), data);
        }

        public static Bounds parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Bounds().mergeFrom(input);
        }
    }

    public static final class Code extends MessageNano {

        private static volatile Code[] _emptyArray;

        public static Code[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Code[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int kind;
        public int level;

        public Code() {
            clear();
        }

        public Code clear() {
            this.kind = 0;
            this.level = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (this.level != 0) {
                output.writeInt32(2, this.level);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.level);
            }
            return size;
        }

        @Override
        public Code mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.kind = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.level = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static Code parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Code(), data);
        }

        public static Code parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Code().mergeFrom(input);
        }
    }

    public static final class Cursor2 extends MessageNano {

        private static volatile Cursor2[] _emptyArray;

        public static Cursor2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Cursor2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long begin;
        public long end;
        public long number;

        public Cursor2() {
            clear();
        }

        public Cursor2 clear() {
            this.begin = 0L;
            this.end = 0L;
            this.number = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.begin != 0) {
                output.writeInt64(1, this.begin);
            }
            if (this.end != 0) {
                output.writeInt64(2, this.end);
            }
            if (this.number != 0) {
                output.writeInt64(3, this.number);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.begin != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.begin);
            }
            if (this.end != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.end);
            }
            if (this.number != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.number);
            }
            return size;
        }

        @Override
        public Cursor2 mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.begin = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.end = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.number = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static Cursor2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Cursor2(), data);
        }

        public static Cursor2 parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Cursor2().mergeFrom(input);
        }
    }

    public static final class Extent extends MessageNano {

        private static volatile Extent[] _emptyArray;

        public static Extent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Extent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long low;
        public long high;

        public Extent() {
            clear();
        }

        public Extent clear() {
            this.low = 0L;
            this.high = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.low != 0) {
                output.writeInt64(1, this.low);
            }
            if (this.high != 0) {
                output.writeInt64(2, this.high);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.low != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.low);
            }
            if (this.high != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.high);
            }
            return size;
        }

        @Override
        public Extent mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.low = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.high = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static Extent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Extent(), data);
        }

        public static Extent parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Extent().mergeFrom(input);
        }
    }

    public static final class Group2 extends MessageNano {

        private static volatile Group2[] _emptyArray;

        public static Group2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Group2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[] applyList;
        public int kind;

        public Group2() {
            clear();
        }

        public Group2 clear() {
            this.applyList = com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2.emptyArray();
            this.kind = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.applyList != null && this.applyList.length > 0) {
                for (int i = 0; i < this.applyList.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 element = this.applyList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.kind != 0) {
                output.writeInt32(2, this.kind);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.applyList != null && this.applyList.length > 0) {
                for (int i = 0; i < this.applyList.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 element = this.applyList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
            }
            return size;
        }

        @Override
        public Group2 mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        int i = this.applyList == null ? 0 : this.applyList.length;
                        com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[] newArray = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.applyList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                        input.readMessage(newArray[i]);
                        this.applyList = newArray;
                        break;
                    }
                    case 16: {
                        this.kind = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static Group2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Group2(), data);
        }

        public static Group2 parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Group2().mergeFrom(input);
        }
    }

    public static final class Hint extends MessageNano {

        private static volatile Hint[] _emptyArray;

        public static Hint[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Hint[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int level;

        public Hint() {
            clear();
        }

        public Hint clear() {
            this.level = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.level != 0) {
                output.writeInt32(1, this.level);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.level);
            }
            return size;
        }

        @Override
        public Hint mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.level = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static Hint parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Hint(), data);
        }

        public static Hint parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Hint().mergeFrom(input);
        }
    }

    public static final class InterconnectTailLight extends MessageNano {

        private static volatile InterconnectTailLight[] _emptyArray;

        public static InterconnectTailLight[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InterconnectTailLight[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;
        public String name;
        public String icon;
        public boolean popup;
        public String popupTitle;
        public String popupContent;

        public InterconnectTailLight() {
            clear();
        }

        public InterconnectTailLight clear() {
            this.id = 0L;
            this.name = "";
            this.icon = "";
            this.popup = false;
            this.popupTitle = "";
            this.popupContent = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.id != 0) {
                output.writeInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(3, this.icon);
            }
            if (this.popup) {
                output.writeBool(4, this.popup);
            }
            if (!this.popupTitle.equals("")) {
                output.writeString(5, this.popupTitle);
            }
            if (!this.popupContent.equals("")) {
                output.writeString(6, this.popupContent);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.icon);
            }
            if (this.popup) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.popup);
            }
            if (!this.popupTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.popupTitle);
            }
            if (!this.popupContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.popupContent);
            }
            return size;
        }

        @Override
        public InterconnectTailLight mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.id = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.icon = input.readString();
                        break;
                    }
                    case 32: {
                        this.popup = input.readBool();
                        break;
                    }
                    case 42: {
                        this.popupTitle = input.readString();
                        break;
                    }
                    case 50: {
                        this.popupContent = input.readString();
                        break;
                    }
                }
            }
        }

        public static InterconnectTailLight parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InterconnectTailLight(), data);
        }

        public static InterconnectTailLight parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new InterconnectTailLight().mergeFrom(input);
        }
    }

    public static final class InterconnectUserInfo extends MessageNano {

        private static volatile InterconnectUserInfo[] _emptyArray;

        public static InterconnectUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InterconnectUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public String nickName;
        public String avatarUrl;
        public String globalAvatarFrame;
        public String globalChatColor;
        public String globalBackgroundKey;
        public java.util.Map<Long, com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.PrivilegeUser> channelPrivilegeUsers;
        public com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.NobleInfo[] nobleMessages;
        public com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.TailLightInfo[] tailLights;
        public com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.MedalInfo[] globalMedal;

        public InterconnectUserInfo() {
            clear();
        }

        public InterconnectUserInfo clear() {
            this.uid = 0L;
            this.nickName = "";
            this.avatarUrl = "";
            this.globalAvatarFrame = "";
            this.globalChatColor = "";
            this.globalBackgroundKey = "";
            this.channelPrivilegeUsers = null;
            this.nobleMessages = com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.NobleInfo.emptyArray();
            this.tailLights = com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.TailLightInfo.emptyArray();
            this.globalMedal = com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.MedalInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(3, this.avatarUrl);
            }
            if (!this.globalAvatarFrame.equals("")) {
                output.writeString(4, this.globalAvatarFrame);
            }
            if (!this.globalChatColor.equals("")) {
                output.writeString(5, this.globalChatColor);
            }
            if (!this.globalBackgroundKey.equals("")) {
                output.writeString(6, this.globalBackgroundKey);
            }
            if (this.channelPrivilegeUsers != null) {
                InternalNano.serializeMapField(output, this.channelPrivilegeUsers, 7, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE);
            }
            if (this.nobleMessages != null && this.nobleMessages.length > 0) {
                for (int i = 0; i < this.nobleMessages.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.NobleInfo element = this.nobleMessages[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (this.tailLights != null && this.tailLights.length > 0) {
                for (int i = 0; i < this.tailLights.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.TailLightInfo element = this.tailLights[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.globalMedal != null && this.globalMedal.length > 0) {
                for (int i = 0; i < this.globalMedal.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.MedalInfo element = this.globalMedal[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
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
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatarUrl);
            }
            if (!this.globalAvatarFrame.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.globalAvatarFrame);
            }
            if (!this.globalChatColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.globalChatColor);
            }
            if (!this.globalBackgroundKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.globalBackgroundKey);
            }
            if (this.channelPrivilegeUsers != null) {
                size += InternalNano.computeMapFieldSize(this.channelPrivilegeUsers, 7, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE);
            }
            if (this.nobleMessages != null && this.nobleMessages.length > 0) {
                for (int i = 0; i < this.nobleMessages.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.NobleInfo element = this.nobleMessages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (this.tailLights != null && this.tailLights.length > 0) {
                for (int i = 0; i < this.tailLights.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.TailLightInfo element = this.tailLights[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.globalMedal != null && this.globalMedal.length > 0) {
                for (int i = 0; i < this.globalMedal.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.MedalInfo element = this.globalMedal[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            return size;
        }

        @Override
        public InterconnectUserInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.nickName = input.readString();
                        break;
                    }
                    case 26: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    case 34: {
                        this.globalAvatarFrame = input.readString();
                        break;
                    }
                    case 42: {
                        this.globalChatColor = input.readString();
                        break;
                    }
                    case 50: {
                        this.globalBackgroundKey = input.readString();
                        break;
                    }
                    case 58: {
                        this.channelPrivilegeUsers = InternalNano.mergeMapEntry(input, this.channelPrivilegeUsers, mapFactory, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE, new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.PrivilegeUser(), 8, 18);
                        break;
                    }
                    case 66: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.nobleMessages == null ? 0 : this.nobleMessages.length;
                        com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.NobleInfo[] newArray = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.NobleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.nobleMessages, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.NobleInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.NobleInfo();
                        input.readMessage(newArray[i]);
                        this.nobleMessages = newArray;
                        break;
                    }
                    case 74: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i = this.tailLights == null ? 0 : this.tailLights.length;
                        com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.TailLightInfo[] newArray = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.TailLightInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tailLights, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.TailLightInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.TailLightInfo();
                        input.readMessage(newArray[i]);
                        this.tailLights = newArray;
                        break;
                    }
                    case 82: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i = this.globalMedal == null ? 0 : this.globalMedal.length;
                        com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.MedalInfo[] newArray = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.MedalInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.globalMedal, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.MedalInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.MedalInfo();
                        input.readMessage(newArray[i]);
                        this.globalMedal = newArray;
                        break;
                    }
                }
            }
        }

        public static InterconnectUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InterconnectUserInfo(), data);
        }

        public static InterconnectUserInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new InterconnectUserInfo().mergeFrom(input);
        }
    }

    /** The same wire layout as Setting (the push is read as either). */
    public static final class InviteLiveInterConnectResultUnicast extends MessageNano {

        private static volatile InviteLiveInterConnectResultUnicast[] _emptyArray;

        public static InviteLiveInterConnectResultUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteLiveInterConnectResultUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 data;
        public int level;
        public int kind;
        public boolean enabled;

        public InviteLiveInterConnectResultUnicast() {
            clear();
        }

        public InviteLiveInterConnectResultUnicast clear() {
            this.data = null;
            this.level = 0;
            this.kind = 0;
            this.enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.data != null) {
                output.writeMessage(100, this.data);
            }
            if (this.level != 0) {
                output.writeInt32(5, this.level);
            }
            if (this.kind != 0) {
                output.writeInt32(1, this.kind);
            }
            if (this.enabled) {
                output.writeBool(3, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100, this.data);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.level);
            }
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            }
            if (this.enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
            }
            return size;
        }

        @Override
        public InviteLiveInterConnectResultUnicast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 802: {
                        if (this.data == null) {
                            this.data = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                        }
                        input.readMessage(this.data);
                        break;
                    }
                    case 40: {
                        this.level = input.readInt32();
                        break;
                    }
                    case 8: {
                        this.kind = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.enabled = input.readBool();
                        break;
                    }
                }
            }
        }

        public static InviteLiveInterConnectResultUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InviteLiveInterConnectResultUnicast(), data);
        }

        public static InviteLiveInterConnectResultUnicast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new InviteLiveInterConnectResultUnicast().mergeFrom(input);
        }
    }

    /** The same wire layout as Choice (the push is read as either). */
    public static final class InviteLiveInterConnectUnicast extends MessageNano {

        private static volatile InviteLiveInterConnectUnicast[] _emptyArray;

        public static InviteLiveInterConnectUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteLiveInterConnectUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int weight;
        public com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 detail;
        public boolean selected;

        public InviteLiveInterConnectUnicast() {
            clear();
        }

        public InviteLiveInterConnectUnicast clear() {
            this.weight = 0;
            this.detail = null;
            this.selected = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.weight != 0) {
                output.writeInt32(6, this.weight);
            }
            if (this.detail != null) {
                output.writeMessage(3, this.detail);
            }
            if (this.selected) {
                output.writeBool(4, this.selected);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.weight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.weight);
            }
            if (this.detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.detail);
            }
            if (this.selected) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.selected);
            }
            return size;
        }

        @Override
        public InviteLiveInterConnectUnicast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 48: {
                        this.weight = input.readInt32();
                        break;
                    }
                    case 26: {
                        if (this.detail == null) {
                            this.detail = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                        }
                        input.readMessage(this.detail);
                        break;
                    }
                    case 32: {
                        this.selected = input.readBool();
                        break;
                    }
                }
            }
        }

        public static InviteLiveInterConnectUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InviteLiveInterConnectUnicast(), data);
        }

        public static InviteLiveInterConnectUnicast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new InviteLiveInterConnectUnicast().mergeFrom(input);
        }
    }

    public static final class LiveInterConnectHeartbeatResp extends MessageNano {

        private static volatile LiveInterConnectHeartbeatResp[] _emptyArray;

        public static LiveInterConnectHeartbeatResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterConnectHeartbeatResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public LiveInterConnectHeartbeatResp() {
            clear();
        }

        public LiveInterConnectHeartbeatResp clear() {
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
        public LiveInterConnectHeartbeatResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static LiveInterConnectHeartbeatResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveInterConnectHeartbeatResp(), data);
        }

        public static LiveInterConnectHeartbeatResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveInterConnectHeartbeatResp().mergeFrom(input);
        }
    }

    public static final class LiveInterConnectingInfosResp extends MessageNano {

        private static volatile LiveInterConnectingInfosResp[] _emptyArray;

        public static LiveInterConnectingInfosResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterConnectingInfosResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[] members;

        public LiveInterConnectingInfosResp() {
            clear();
        }

        public LiveInterConnectingInfosResp clear() {
            this.members = com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 element = this.members[i];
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
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2 element = this.members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public LiveInterConnectingInfosResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        int i = this.members == null ? 0 : this.members.length;
                        com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[] newArray = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2();
                        input.readMessage(newArray[i]);
                        this.members = newArray;
                        break;
                    }
                }
            }
        }

        public static LiveInterConnectingInfosResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveInterConnectingInfosResp(), data);
        }

        public static LiveInterConnectingInfosResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveInterConnectingInfosResp().mergeFrom(input);
        }
    }

    public static final class MedalInfo extends MessageNano {

        private static volatile MedalInfo[] _emptyArray;

        public static MedalInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MedalInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public MedalInfo() {
            clear();
        }

        public MedalInfo clear() {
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
        public MedalInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static MedalInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MedalInfo(), data);
        }

        public static MedalInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new MedalInfo().mergeFrom(input);
        }
    }

    public static final class NobleInfo extends MessageNano {

        private static volatile NobleInfo[] _emptyArray;

        public static NobleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NobleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public NobleInfo() {
            clear();
        }

        public NobleInfo clear() {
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
        public NobleInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static NobleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NobleInfo(), data);
        }

        public static NobleInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new NobleInfo().mergeFrom(input);
        }
    }

    public static final class Option extends MessageNano {

        private static volatile Option[] _emptyArray;

        public static Option[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Option[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Grid detail;
        public int index;

        public Option() {
            clear();
        }

        public Option clear() {
            this.detail = null;
            this.index = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.detail != null) {
                output.writeMessage(1, this.detail);
            }
            if (this.index != 0) {
                output.writeInt32(2, this.index);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.detail);
            }
            if (this.index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.index);
            }
            return size;
        }

        @Override
        public Option mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        if (this.detail == null) {
                            this.detail = new Grid();
                        }
                        input.readMessage(this.detail);
                        break;
                    }
                    case 16: {
                        this.index = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static Option parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Option(), data);
        }

        public static Option parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Option().mergeFrom(input);
        }
    }

    public static final class Position extends MessageNano {

        private static volatile Position[] _emptyArray;

        public static Position[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Position[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long row;
        public long column;

        public Position() {
            clear();
        }

        public Position clear() {
            this.row = 0L;
            this.column = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.row != 0) {
                output.writeInt64(1, this.row);
            }
            if (this.column != 0) {
                output.writeInt64(2, this.column);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.row != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.row);
            }
            if (this.column != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.column);
            }
            return size;
        }

        @Override
        public Position mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.row = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.column = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static Position parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Position(), data);
        }

        public static Position parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Position().mergeFrom(input);
        }
    }

    public static final class PrivilegeUser extends MessageNano {

        private static volatile PrivilegeUser[] _emptyArray;

        public static PrivilegeUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PrivilegeUser[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PrivilegeUser() {
            clear();
        }

        public PrivilegeUser clear() {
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
        public PrivilegeUser mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static PrivilegeUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PrivilegeUser(), data);
        }

        public static PrivilegeUser parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PrivilegeUser().mergeFrom(input);
        }
    }

    public static final class PunishFlagQuery extends MessageNano {

        private static volatile PunishFlagQuery[] _emptyArray;

        public static PunishFlagQuery[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PunishFlagQuery[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public long sid;

        public PunishFlagQuery() {
            clear();
        }

        public PunishFlagQuery clear() {
            this.uid = 0L;
            this.sid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.sid != 0) {
                output.writeInt64(2, this.sid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.sid);
            }
            return size;
        }

        @Override
        public PunishFlagQuery mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.sid = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static PunishFlagQuery parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PunishFlagQuery(), data);
        }

        public static PunishFlagQuery parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PunishFlagQuery().mergeFrom(input);
        }
    }

    public static final class Record extends MessageNano {

        private static volatile Record[] _emptyArray;

        public static Record[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Record[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Score score;
        public String author;
        public String tag;
        public int kind;

        public Record() {
            clear();
        }

        public Record clear() {
            this.score = null;
            this.author = "";
            this.tag = "";
            this.kind = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.score != null) {
                output.writeMessage(1, this.score);
            }
            if (!this.author.equals("")) {
                output.writeString(2, this.author);
            }
            if (!this.tag.equals("")) {
                output.writeString(3, this.tag);
            }
            if (this.kind != 0) {
                output.writeInt32(4, this.kind);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.score != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.score);
            }
            if (!this.author.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.author);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.tag);
            }
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.kind);
            }
            return size;
        }

        @Override
        public Record mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        if (this.score == null) {
                            this.score = new Score();
                        }
                        input.readMessage(this.score);
                        break;
                    }
                    case 18: {
                        this.author = input.readString();
                        break;
                    }
                    case 26: {
                        this.tag = input.readString();
                        break;
                    }
                    case 32: {
                        this.kind = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static Record parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Record(), data);
        }

        public static Record parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Record().mergeFrom(input);
        }
    }

    public static final class ReplyInviteLiveInterConnectResp extends MessageNano {

        private static volatile ReplyInviteLiveInterConnectResp[] _emptyArray;

        public static ReplyInviteLiveInterConnectResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReplyInviteLiveInterConnectResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ReplyInviteLiveInterConnectResp() {
            clear();
        }

        public ReplyInviteLiveInterConnectResp clear() {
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
        public ReplyInviteLiveInterConnectResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static ReplyInviteLiveInterConnectResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReplyInviteLiveInterConnectResp(), data);
        }

        public static ReplyInviteLiveInterConnectResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ReplyInviteLiveInterConnectResp().mergeFrom(input);
        }
    }

    public static final class Summary extends MessageNano {

        private static volatile Summary[] _emptyArray;

        public static Summary[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Summary[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean active;
        public int rank;
        public int code;
        public int count;
        public long first;

        public Summary() {
            clear();
        }

        public Summary clear() {
            this.active = false;
            this.rank = 0;
            this.code = 0;
            this.count = 0;
            this.first = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.active) {
                output.writeBool(1, this.active);
            }
            if (this.rank != 0) {
                output.writeInt32(2, this.rank);
            }
            if (this.code != 0) {
                output.writeInt32(3, this.code);
            }
            if (this.count != 0) {
                output.writeInt32(4, this.count);
            }
            if (this.first != 0) {
                output.writeInt64(5, this.first);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.active) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.active);
            }
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.rank);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.code);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.count);
            }
            if (this.first != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.first);
            }
            return size;
        }

        @Override
        public Summary mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.active = input.readBool();
                        break;
                    }
                    case 16: {
                        this.rank = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.code = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.count = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.first = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static Summary parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Summary(), data);
        }

        public static Summary parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Summary().mergeFrom(input);
        }
    }

    public static final class TailLightInfo extends MessageNano {

        private static volatile TailLightInfo[] _emptyArray;

        public static TailLightInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TailLightInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public TailLightInfo() {
            clear();
        }

        public TailLightInfo clear() {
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
        public TailLightInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static TailLightInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TailLightInfo(), data);
        }

        public static TailLightInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new TailLightInfo().mergeFrom(input);
        }
    }

    public static final class Tip extends MessageNano {

        private static volatile Tip[] _emptyArray;

        public static Tip[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Tip[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int index;
        public boolean pinned;

        public Tip() {
            clear();
        }

        public Tip clear() {
            this.index = 0;
            this.pinned = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.index != 0) {
                output.writeInt32(1, this.index);
            }
            if (this.pinned) {
                output.writeBool(2, this.pinned);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.index);
            }
            if (this.pinned) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.pinned);
            }
            return size;
        }

        @Override
        public Tip mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.index = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.pinned = input.readBool();
                        break;
                    }
                }
            }
        }

        public static Tip parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Tip(), data);
        }

        public static Tip parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Tip().mergeFrom(input);
        }
    }

    public static final class Token extends MessageNano {

        private static volatile Token[] _emptyArray;

        public static Token[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Token[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long value;

        public Token() {
            clear();
        }

        public Token clear() {
            this.value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.value != 0) {
                output.writeInt64(1, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.value != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.value);
            }
            return size;
        }

        @Override
        public Token mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.value = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static Token parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Token(), data);
        }

        public static Token parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Token().mergeFrom(input);
        }
    }
}
