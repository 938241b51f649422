/*
 * Four protobuf nano messages for a charge-activity service. ActivitySwitchResp has a string
 * field, a boolean field and an int32 field, and the other three classes have no fields. As with
 * the other protocol classes, the library sizes each message with computeSerializedSize, writes it
 * with writeTo and reads it back through parseFrom into mergeFrom. For each field, both write-side
 * methods use the same default test, so the size and the bytes written agree.
 */
package com.yy.igame.chargeactivity.pojo.proto.nano;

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
public interface IgameChargeActicity {

    /**
     * Response with three fields: productList (field 1, string), activitySwitch (field 2, bool)
     * and ratio (field 3, int32).
     */
    public static final class ActivitySwitchResp extends MessageNano {

        /**
         * Shared zero-length array, created once under the library's lazy-init lock by emptyArray.
         */
        private static volatile ActivitySwitchResp[] _emptyArray;

        public static ActivitySwitchResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActivitySwitchResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * productList must not be null when the message is sized or written, because both methods
         * call equals on it. clear sets it to its default.
         */
        public String productList;
        public boolean activitySwitch;
        public int ratio;

        public ActivitySwitchResp() {
            clear();
        }

        /**
         * Restores all three defaults and marks the cached size unknown, so a reused response does
         * not keep a stale length.
         */
        public ActivitySwitchResp clear() {
            this.productList = "";
            this.activitySwitch = false;
            this.ratio = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * The bool is written only when true, as tag 16 followed by the single byte 1. A value of
         * false is the default and produces nothing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.productList.equals("")) {
                output.writeString(1, this.productList);
            }
            if (this.activitySwitch) {
                output.writeBool(2, this.activitySwitch);
            }
            if (this.ratio != 0) {
                output.writeInt32(3, this.ratio);
            }
            super.writeTo(output);
        }

        /**
         * Example: productList "ab", activitySwitch true and ratio 5 give (1 tag + 1 length + 2
         * bytes) + (1 + 1) + (1 + 1) = 8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.productList.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.productList);
            }
            if (this.activitySwitch) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.activitySwitch);
            }
            if (this.ratio != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.ratio);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 with wire type 2 (length-delimited). Tags 16 and 24 are fields 2 and 3
         * as varints.
         */
        @Override
        public ActivitySwitchResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // readString decodes the length-prefixed bytes as UTF-8 and replaces any
                        // earlier value, so a repeated field 1 keeps the last string.
                        this.productList = input.readString();
                        break;
                    }
                    case 16: {
                        // Any non-zero varint is read as true.
                        this.activitySwitch = input.readBool();
                        break;
                    }
                    case 24: {
                        this.ratio = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Whole-array parse. The library also checks that the input ended cleanly and wraps any
         * failure in InvalidProtocolBufferNanoException.
         */
        public static ActivitySwitchResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActivitySwitchResp(), data);
        }

        public static ActivitySwitchResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ActivitySwitchResp().mergeFrom(input);
        }
    }

    /**
     * Request with no fields. Its encoded form is empty, and any well-formed input parses to a
     * default instance.
     */
    public static final class ChargeActivitySwitchReq extends MessageNano {

        private static volatile ChargeActivitySwitchReq[] _emptyArray;

        public static ChargeActivitySwitchReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChargeActivitySwitchReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ChargeActivitySwitchReq() {
            clear();
        }

        public ChargeActivitySwitchReq clear() {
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
         * Without field cases, every tag falls to default and is skipped, so unknown content is
         * discarded rather than kept.
         */
        @Override
        public ChargeActivitySwitchReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static ChargeActivitySwitchReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChargeActivitySwitchReq(), data);
        }

        public static ChargeActivitySwitchReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ChargeActivitySwitchReq().mergeFrom(input);
        }
    }

    /**
     * Response with no fields, encoded the same way as ChargeActivitySwitchReq: zero bytes out,
     * everything skipped on read.
     */
    public static final class ChargeActivitySwitchResp extends MessageNano {

        private static volatile ChargeActivitySwitchResp[] _emptyArray;

        public static ChargeActivitySwitchResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChargeActivitySwitchResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ChargeActivitySwitchResp() {
            clear();
        }

        public ChargeActivitySwitchResp clear() {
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
        public ChargeActivitySwitchResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static ChargeActivitySwitchResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChargeActivitySwitchResp(), data);
        }

        public static ChargeActivitySwitchResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ChargeActivitySwitchResp().mergeFrom(input);
        }
    }

    /**
     * Has no fields. Its bytes are empty, and parsing any well-formed input gives a default
     * instance.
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
}
