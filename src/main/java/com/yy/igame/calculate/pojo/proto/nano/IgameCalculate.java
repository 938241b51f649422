/*
 * Four protobuf nano messages for a calculation service, in two request/response pairs, each a
 * MessageNano subclass whose public fields are written and read in the protobuf binary format. A
 * caller creates an instance, whose constructor runs clear, then sets fields and serializes it
 * through the library. The library sizes the message with computeSerializedSize and then streams
 * it with writeTo. Reading goes the other way, from parseFrom into mergeFrom. On the write side,
 * computeSerializedSize and writeTo test each field with the same condition so that the
 * precomputed size matches the bytes written. Both response messages have no fields, so they
 * encode as zero bytes.
 */
package com.yy.igame.calculate.pojo.proto.nano;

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
public interface IgameCalculate {

    /**
     * Request with a single int64 field, number 1. A uid of 0 cannot be told apart on the wire
     * from an unset one, because 0 is the default and is never written.
     */
    public static final class GetPayGrowthLevelInfoReq extends MessageNano {

        /**
         * Zero-length array shared by all callers and created lazily. It is volatile so that a
         * thread seeing it non-null also sees the finished array.
         */
        private static volatile GetPayGrowthLevelInfoReq[] _emptyArray;

        /**
         * Returns the shared empty array and creates it on first use. The second null check inside
         * the lock keeps two racing threads from each creating one. Every class in this document
         * locks on the same library object here.
         */
        public static GetPayGrowthLevelInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPayGrowthLevelInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;

        /**
         * Delegates to clear, so a new instance and a reused one start from the same defaults.
         */
        public GetPayGrowthLevelInfoReq() {
            clear();
        }

        /**
         * Resets uid to 0 and sets the cached size to -1, meaning unknown. The next size query
         * then recomputes instead of reusing a length from before the reset. Returns this for
         * chaining.
         */
        public GetPayGrowthLevelInfoReq clear() {
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only non-default fields, then lets the superclass write anything it holds. The
         * test here must match computeSerializedSize, which the library calls first to size the
         * output.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // For example, uid 300 is written as tag byte 8 (field 1, varint) followed by the
            // varint bytes 0xAC 0x02, three bytes in all.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        /**
         * Adds up the encoded length of exactly the fields writeTo emits. For uid 300 that is 1
         * tag byte plus 2 varint bytes, 3 in all. A negative uid takes 10 varint bytes, 11 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 and assigns each known field. If a field number
         * appears more than once, the last value read wins.
         */
        @Override
        public GetPayGrowthLevelInfoReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input, or the current length limit, is exhausted, so parsing
                    // ends normally here.
                    case 0:
                        return this;
                    // Unknown fields are skipped over. parseUnknownField returns false only on an
                    // end-group tag, which also ends this message. Placing default before the
                    // numbered cases does not change which label matches.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 8 is (1 << 3) | 0: field 1 with the varint wire type.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array. Unlike the stream overload, the library also checks that
         * parsing stopped at a real end of input, and it reports malformed data as
         * InvalidProtocolBufferNanoException.
         */
        public static GetPayGrowthLevelInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetPayGrowthLevelInfoReq(), data);
        }

        /**
         * Reads from the current stream position until readTag returns 0, which is the end of the
         * stream or its current limit. Any bytes after the message in the same stream are consumed
         * as well.
         */
        public static GetPayGrowthLevelInfoReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetPayGrowthLevelInfoReq().mergeFrom(input);
        }
    }

    /**
     * Message with no fields. clear only resets the cached size, writeTo adds nothing of its own,
     * and mergeFrom skips every field it meets, so parsing any well-formed input, including an
     * empty array, yields a default instance.
     */
    public static final class GetPayGrowthLevelInfoResp extends MessageNano {

        private static volatile GetPayGrowthLevelInfoResp[] _emptyArray;

        public static GetPayGrowthLevelInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPayGrowthLevelInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GetPayGrowthLevelInfoResp() {
            clear();
        }

        public GetPayGrowthLevelInfoResp clear() {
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
        public GetPayGrowthLevelInfoResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static GetPayGrowthLevelInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetPayGrowthLevelInfoResp(), data);
        }

        public static GetPayGrowthLevelInfoResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetPayGrowthLevelInfoResp().mergeFrom(input);
        }
    }

    /**
     * Request with five varint fields. Field numbers follow declaration order, not the digits in
     * the names: sid3 is field 2, sid1 is field 3 and sid2 is field 4.
     */
    public static final class HeartbeatReq extends MessageNano {

        private static volatile HeartbeatReq[] _emptyArray;

        public static HeartbeatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HeartbeatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1 to 5 in order. The long fields use int64 encoding and the int fields use int32.
         */
        public long businessUid;
        public int sid3;
        public long sid1;
        public long sid2;
        public int type;

        public HeartbeatReq() {
            clear();
        }

        /**
         * Zeroes all five fields and invalidates the cached size, so a reused instance carries
         * nothing over.
         */
        public HeartbeatReq clear() {
            this.businessUid = 0L;
            this.sid3 = 0;
            this.sid1 = 0L;
            this.sid2 = 0L;
            this.type = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes in ascending field number, each field only when it is non-zero. A message whose
         * fields are all 0 writes nothing and decodes back to all 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.businessUid != 0) {
                output.writeInt64(1, this.businessUid);
            }
            if (this.sid3 != 0) {
                output.writeInt32(2, this.sid3);
            }
            if (this.sid1 != 0) {
                output.writeInt64(3, this.sid1);
            }
            if (this.sid2 != 0) {
                output.writeInt64(4, this.sid2);
            }
            if (this.type != 0) {
                output.writeInt32(5, this.type);
            }
            super.writeTo(output);
        }

        /**
         * Must use the same five tests as writeTo. For example, businessUid 1 and type 2 with the
         * others 0 give 2 + 2 = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.businessUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.businessUid);
            }
            if (this.sid3 != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.sid3);
            }
            if (this.sid1 != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.sid1);
            }
            if (this.sid2 != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.sid2);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.type);
            }
            return size;
        }

        /**
         * Each case label is (field number << 3) | 0, because every field is a varint: 8, 16, 24,
         * 32 and 40 for fields 1 to 5.
         */
        @Override
        public HeartbeatReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.businessUid = input.readInt64();
                        break;
                    }
                    case 16: {
                        // readInt32 keeps only the low 32 bits of the varint, so a value sent with
                        // 64-bit width is truncated rather than rejected.
                        this.sid3 = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.sid1 = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.sid2 = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.type = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static HeartbeatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HeartbeatReq(), data);
        }

        public static HeartbeatReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new HeartbeatReq().mergeFrom(input);
        }
    }

    /**
     * Has no fields, like GetPayGrowthLevelInfoResp. It serializes to zero bytes, and any
     * well-formed input parses to a default instance.
     */
    public static final class HeartbeatResp extends MessageNano {

        private static volatile HeartbeatResp[] _emptyArray;

        public static HeartbeatResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HeartbeatResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public HeartbeatResp() {
            clear();
        }

        public HeartbeatResp clear() {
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
        public HeartbeatResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static HeartbeatResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HeartbeatResp(), data);
        }

        public static HeartbeatResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new HeartbeatResp().mergeFrom(input);
        }
    }
}
