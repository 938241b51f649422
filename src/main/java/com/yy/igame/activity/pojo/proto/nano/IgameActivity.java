/*
 * Defines five javanano protobuf messages that share one pattern. The constructor runs clear().
 * writeTo and computeSerializedSize must test the same defaults and use the same field numbers, or
 * the declared size and the written bytes disagree. mergeFrom dispatches on raw tags, where a tag
 * is the field number shifted left by three, ORed with the wire type. The byte[] parseFrom fills a
 * fresh instance, and the other parseFrom reads from an open input.
 */
package com.yy.igame.activity.pojo.proto.nano;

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
public interface IgameActivity {

    /**
     * Message with one string field, updatedWindows, at field number 1. An empty string is both
     * its default and what an absent field reads as.
     */
    public static final class ActivityDataBroadcast extends MessageNano {

        /**
         * Shared zero-length array built on first use. volatile, plus the second check inside the
         * lock, lets concurrent callers receive one fully built instance.
         */
        private static volatile ActivityDataBroadcast[] _emptyArray;

        public static ActivityDataBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActivityDataBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String updatedWindows;

        public ActivityDataBroadcast() {
            clear();
        }

        public ActivityDataBroadcast clear() {
            this.updatedWindows = "";
            // -1 marks the cached serialized size as not yet computed, so getCachedSize() measures
            // the reset contents again instead of returning an old size.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The empty-string test here matches the one in computeSerializedSize. Changing one
            // without the other makes the length reported for the message differ from the bytes
            // written.
            if (!this.updatedWindows.equals("")) {
                output.writeString(1, this.updatedWindows);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.updatedWindows.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.updatedWindows);
            }
            return size;
        }

        @Override
        public ActivityDataBroadcast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // readTag returns 0 at the end of the input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Tags not listed below are skipped by the library. A false result stops
                        // reading and returns the fields merged so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10. If
                    // field 1 appears twice in the input, the later value wins.
                    case 10: {
                        this.updatedWindows = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Starts from a new instance, so fields absent from the bytes keep the defaults set by
         * clear(). Malformed bytes raise InvalidProtocolBufferNanoException.
         */
        public static ActivityDataBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActivityDataBroadcast(), data);
        }

        /**
         * Reads from the input's current position until readTag yields 0 or an unknown field stops
         * the loop.
         */
        public static ActivityDataBroadcast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ActivityDataBroadcast().mergeFrom(input);
        }
    }

    /**
     * Message with two string fields: entryInfo at number 1 and windowList at number 2.
     */
    public static final class ActivityWindowListBroadcast extends MessageNano {

        private static volatile ActivityWindowListBroadcast[] _emptyArray;

        public static ActivityWindowListBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActivityWindowListBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String entryInfo;
        public String windowList;

        public ActivityWindowListBroadcast() {
            clear();
        }

        public ActivityWindowListBroadcast clear() {
            this.entryInfo = "";
            this.windowList = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in number order, 1 then 2. The reader does not depend on this
            // order, since mergeFrom matches each tag wherever it appears.
            if (!this.entryInfo.equals("")) {
                output.writeString(1, this.entryInfo);
            }
            if (!this.windowList.equals("")) {
                output.writeString(2, this.windowList);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: entryInfo "ab" costs one tag byte, one length byte and two data bytes, 4 in
            // all. An empty windowList adds 0.
            if (!this.entryInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.entryInfo);
            }
            if (!this.windowList.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.windowList);
            }
            return size;
        }

        @Override
        public ActivityWindowListBroadcast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.entryInfo = input.readString();
                        break;
                    }
                    // Tag 18 = field 2 << 3 | wire type 2.
                    case 18: {
                        this.windowList = input.readString();
                        break;
                    }
                }
            }
        }

        public static ActivityWindowListBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActivityWindowListBroadcast(), data);
        }

        public static ActivityWindowListBroadcast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ActivityWindowListBroadcast().mergeFrom(input);
        }
    }

    /**
     * Response message with int result (1), string showUrl (2), string activityInfos (3) and
     * boolean entryType (4).
     */
    public static final class QueryActivityWindowResp extends MessageNano {

        private static volatile QueryActivityWindowResp[] _emptyArray;

        public static QueryActivityWindowResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryActivityWindowResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int result;
        public String showUrl;
        public String activityInfos;
        public boolean entryType;

        public QueryActivityWindowResp() {
            clear();
        }

        public QueryActivityWindowResp clear() {
            this.result = 0;
            this.showUrl = "";
            this.activityInfos = "";
            this.entryType = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A result of 0 is not sent, so an explicit 0 and a missing result both read back as
            // 0.
            if (this.result != 0) {
                // writeInt32 sign-extends negative values, so a negative result takes ten bytes on
                // the wire.
                output.writeInt32(1, this.result);
            }
            if (!this.showUrl.equals("")) {
                output.writeString(2, this.showUrl);
            }
            if (!this.activityInfos.equals("")) {
                output.writeString(3, this.activityInfos);
            }
            // Only true is written. false is the default and adds no bytes.
            if (this.entryType) {
                output.writeBool(4, this.entryType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (!this.showUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.showUrl);
            }
            if (!this.activityInfos.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.activityInfos);
            }
            if (this.entryType) {
                // A true bool costs 2 bytes: tag 32 in one byte and the value 1 in one byte.
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.entryType);
            }
            return size;
        }

        @Override
        public QueryActivityWindowResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 = field 1 << 3 | wire type 0 (varint).
                    case 8: {
                        this.result = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.showUrl = input.readString();
                        break;
                    }
                    // Tag 26 = field 3 << 3 | wire type 2.
                    case 26: {
                        this.activityInfos = input.readString();
                        break;
                    }
                    // Tag 32 = field 4 << 3 | wire type 0. readBool treats any non-zero varint as
                    // true.
                    case 32: {
                        this.entryType = input.readBool();
                        break;
                    }
                }
            }
        }

        public static QueryActivityWindowResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryActivityWindowResp(), data);
        }

        public static QueryActivityWindowResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QueryActivityWindowResp().mergeFrom(input);
        }
    }

    /**
     * Message with a single boolean field a at number 1.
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

        public boolean a;

        public c() {
            clear();
        }

        public c clear() {
            this.a = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a) {
                output.writeBool(1, this.a);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // When a is true the message is 2 bytes, tag 8 and then 1. When a is false it is
            // empty.
            if (this.a) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.a);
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
                    // Field 1 arriving with another wire type, such as tag 10, does not match here
                    // and is skipped by the default branch.
                    case 8: {
                        this.a = input.readBool();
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
     * Message with no fields of its own. It encodes to zero bytes, and mergeFrom only consumes and
     * discards tags.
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
            // Only the base size is counted, since there are no fields to add.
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
                        // Every non-zero tag reaches this branch, because no field is declared.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * An empty byte array parses to a usable instance: readTag returns 0 at once.
         */
        public static d parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new d(), data);
        }

        public static d parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new d().mergeFrom(input);
        }
    }
}
