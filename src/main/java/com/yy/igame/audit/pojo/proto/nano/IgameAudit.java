/*
 * Defines two javanano protobuf messages: OrderMsg, which carries two strings and an int, and
 * RoomPunishNotice, which declares no fields. Both follow one cycle: construct (which runs
 * clear()), set or merge fields, then size and write. writeTo and computeSerializedSize must test
 * the same defaults and field numbers. parseFrom builds a new instance, so no value carries over
 * from an earlier parse.
 */
package com.yy.igame.audit.pojo.proto.nano;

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
public interface IgameAudit {

    /**
     * content is field 1, cmd field 2 and type field 3. On the wire their tags are 10, 18 and 24.
     */
    public static final class OrderMsg extends MessageNano {

        /**
         * One zero-length array for the class, created under the shared nano lock and handed out
         * by emptyArray() wherever an empty OrderMsg[] is needed.
         */
        private static volatile OrderMsg[] _emptyArray;

        public static OrderMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OrderMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String content;
        public String cmd;
        public int type;

        public OrderMsg() {
            clear();
        }

        public OrderMsg clear() {
            this.content = "";
            this.cmd = "";
            this.type = 0;
            // Resetting cachedSize lets clear() be used on an instance that was already sized.
            // Without it, getCachedSize() would report the size of the old contents.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            if (!this.cmd.equals("")) {
                output.writeString(2, this.cmd);
            }
            // A type of 0 is not sent. Example: type 5 writes tag 24 and then the byte 5, 2 bytes
            // in all.
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Sizes are counted with the same tests that writeTo uses to skip fields, so both see
            // the same set of fields.
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (!this.cmd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.cmd);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            return size;
        }

        @Override
        public OrderMsg mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.content = input.readString();
                        break;
                    }
                    case 18: {
                        this.cmd = input.readString();
                        break;
                    }
                    // Tag 24 = field 3 << 3 | wire type 0 (varint).
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static OrderMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OrderMsg(), data);
        }

        public static OrderMsg parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new OrderMsg().mergeFrom(input);
        }
    }

    /**
     * Carries no fields of its own, so its encoded form is empty and any input bytes are skipped
     * as unknown fields.
     */
    public static final class RoomPunishNotice extends MessageNano {

        private static volatile RoomPunishNotice[] _emptyArray;

        public static RoomPunishNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomPunishNotice[0];
                    }
                }
            }
            return _emptyArray;
        }


        public RoomPunishNotice() {
            clear();
        }

        public RoomPunishNotice clear() {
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
        public RoomPunishNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // A false result stops the loop early and returns the instance as it
                        // stands.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Empty input yields a new instance, since the first readTag returns 0.
         */
        public static RoomPunishNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomPunishNotice(), data);
        }

        public static RoomPunishNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RoomPunishNotice().mergeFrom(input);
        }
    }
}
