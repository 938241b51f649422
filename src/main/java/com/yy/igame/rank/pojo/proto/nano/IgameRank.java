/*
 * Defines four protocol-buffer message classes that map public Java fields to and from the binary
 * wire format through the nano runtime. To send a message, a caller fills the fields and passes
 * the object to the base class. The base class measures it with computeSerializedSize and then
 * emits it with writeTo, and both methods walk the fields in the same order under the same
 * conditions. To receive a message, parseFrom builds a fresh instance and feeds it to mergeFrom,
 * which dispatches on each tag until the input ends. The only state shared between instances is
 * each class's lazily created empty array, which is guarded by the runtime's global lock.
 */
package com.yy.igame.rank.pojo.proto.nano;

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
public interface IgameRank {

    /**
     * Declares no fields. An instance adds no bytes of its own to the output, and mergeFrom
     * consumes and drops whatever the input holds.
     */
    public static final class QuerySendGoldsResp extends MessageNano {

        /**
         * Holds one zero-length array per class, shared by every caller. The field is volatile so
         * that a thread taking the unlocked path in emptyArray still sees an array fully published
         * by another thread.
         */
        private static volatile QuerySendGoldsResp[] _emptyArray;

        public static QuerySendGoldsResp[] emptyArray() {
            // Uses double-checked locking. The outer test keeps the common path lock-free once the
            // array exists. The inner test inside the lock stops two threads that both saw null
            // from each creating a separate array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QuerySendGoldsResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public QuerySendGoldsResp() {
            clear();
        }

        public QuerySendGoldsResp clear() {
            // Sets the cached serialized size back to the runtime's "not computed" marker, so the
            // next size request recomputes it instead of returning a length measured before the
            // reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // With no fields to write, this defers straight to the base class;
            // computeSerializedSize below adds nothing either, so the two stay in step.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public QuerySendGoldsResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // readTag returns 0 once the input is exhausted, which is how case 0 ends the
                // loop. Any other value packs the field number and wire type as (field << 3) |
                // type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // parseUnknownField skips the field's payload according to its wire type.
                        // It returns false only on an end-group tag, which closes this message
                        // when it is nested as a group.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Wraps the whole array as input. Malformed bytes are reported as
         * InvalidProtocolBufferNanoException rather than a bare IOException.
         */
        public static QuerySendGoldsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QuerySendGoldsResp(), data);
        }

        /**
         * Reads from the input's current position until the input runs out or an end-group tag
         * appears, so the caller decides where the message starts and stops.
         */
        public static QuerySendGoldsResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new QuerySendGoldsResp().mergeFrom(input);
        }
    }

    /**
     * Carries a single int64 uid as field 1. Its wire layout matches IsFirstChargeReq, so the
     * bytes of either message parse as the other.
     */
    public static final class RecentDaysSendGoldsReq extends MessageNano {

        private static volatile RecentDaysSendGoldsReq[] _emptyArray;

        public static RecentDaysSendGoldsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecentDaysSendGoldsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, varint-encoded as int64. Zero also means "not set" because zero is never
         * written.
         */
        public long uid;

        public RecentDaysSendGoldsReq() {
            clear();
        }

        public RecentDaysSendGoldsReq clear() {
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: uid 300 costs one tag byte (0x08) plus a two-byte varint, three bytes in
            // all. A negative uid takes the full ten-byte varint, eleven bytes in all.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must test the same condition as writeTo. An enclosing message uses this size as its
            // length prefix, and a mismatch would misalign every byte after it.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public RecentDaysSendGoldsReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is (1 << 3) | 0, which is field 1 as a varint. Field 1 arriving with
                    // any other wire type does not match this case and is skipped by the default
                    // branch.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static RecentDaysSendGoldsReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecentDaysSendGoldsReq(), data);
        }

        public static RecentDaysSendGoldsReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RecentDaysSendGoldsReq().mergeFrom(input);
        }
    }

    public static final class RecentDaysSendGoldsResp extends MessageNano {

        private static volatile RecentDaysSendGoldsResp[] _emptyArray;

        public static RecentDaysSendGoldsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecentDaysSendGoldsResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, a bool. Only true ever reaches the wire.
         */
        public boolean achieveGoldFlag;
        /**
         * Field 2, an int32. Zero is indistinguishable from absent.
         */
        public int result;

        public RecentDaysSendGoldsResp() {
            clear();
        }

        public RecentDaysSendGoldsResp clear() {
            this.achieveGoldFlag = false;
            this.result = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Only true is written, as tag 0x08 followed by value byte 0x01, two bytes in all. A
            // receiver cannot tell false from a missing field.
            if (this.achieveGoldFlag) {
                output.writeBool(1, this.achieveGoldFlag);
            }
            // writeInt32 sign-extends a negative result to a ten-byte varint, and computeInt32Size
            // below counts it the same way, so the sizes agree.
            if (this.result != 0) {
                output.writeInt32(2, this.result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.achieveGoldFlag) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.achieveGoldFlag);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.result);
            }
            return size;
        }

        @Override
        public RecentDaysSendGoldsResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // readBool treats any non-zero varint as true.
                        this.achieveGoldFlag = input.readBool();
                        break;
                    }
                    // Tag 16 is (2 << 3) | 0, which is field 2 as a varint.
                    case 16: {
                        this.result = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static RecentDaysSendGoldsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecentDaysSendGoldsResp(), data);
        }

        public static RecentDaysSendGoldsResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RecentDaysSendGoldsResp().mergeFrom(input);
        }
    }

    /**
     * Carries only the flag in field 1, encoded as in RecentDaysSendGoldsResp. Parsing that
     * class's bytes here keeps the flag, and its result under tag 16 falls into the default branch
     * and is skipped.
     */
    public static final class SendGoldsFlagResp extends MessageNano {

        private static volatile SendGoldsFlagResp[] _emptyArray;

        public static SendGoldsFlagResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendGoldsFlagResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean achieveGoldFlag;

        public SendGoldsFlagResp() {
            clear();
        }

        public SendGoldsFlagResp clear() {
            this.achieveGoldFlag = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Writes the flag only when it is true: one tag byte and one value byte.
            if (this.achieveGoldFlag) {
                output.writeBool(1, this.achieveGoldFlag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.achieveGoldFlag) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.achieveGoldFlag);
            }
            return size;
        }

        @Override
        public SendGoldsFlagResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is field 1 as a varint; any non-zero value reads as true.
                    case 8: {
                        this.achieveGoldFlag = input.readBool();
                        break;
                    }
                }
            }
        }

        public static SendGoldsFlagResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendGoldsFlagResp(), data);
        }

        public static SendGoldsFlagResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SendGoldsFlagResp().mergeFrom(input);
        }
    }
}
