/*
 * Defines the wire messages for live rooms as nested MessageNano classes, each turning its public
 * fields into protocol buffer bytes and back. Writing takes two passes: computeSerializedSize()
 * sums each field under the same checks writeTo() uses, and a containing message writes that sum
 * as the nested message's length prefix before calling its writeTo(), so the two methods must
 * agree field for field. Reading goes through mergeFrom(), which dispatches on the tag value
 * (field number shifted left by 3, or-ed with the wire type) and merges nested records into
 * instances already present. Messages nest through fields: UpdateLiveRoomInfoBroadcast carries a
 * LiveRoomInfo and f carries its subclass k; LiveRoomInfo holds template, interactive and mode
 * records and inherits share from LiveRoomInfoResp; SeatInfo lists sit in SeatInfoBean and ab. The
 * only static state is the per-class zero-length array that emptyArray() builds once under
 * InternalNano.LAZY_INIT_LOCK.
 */
package com.yy.igame.liveroomtemplate.pojo.proto.nano;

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
public interface IgameLiveroomtemplate {

    /**
     * Carries two int64 values, createdAt as field 1 and ownerId as field 2, both encoded as
     * varints. With both at zero the message writes no bytes at all, so a reader cannot tell a
     * zeroed instance from one that was never sent.
     */
    public static final class InterConnectLive extends MessageNano {

        /**
         * One zero-length array per class, shared by all callers of emptyArray(). It is volatile
         * so that a thread reading a non-null reference also sees the array fully built.
         */
        private static volatile InterConnectLive[] _emptyArray;

        public static InterConnectLive[] emptyArray() {
            // Double-checked lazy initialization: after the first call the unlocked read is the
            // fast path, and the second check under InternalNano.LAZY_INIT_LOCK stops two threads
            // that both saw null from publishing two different arrays. One shared instance works
            // because a zero-length array has no slots to write into.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InterConnectLive[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long createdAt;
        public long ownerId;

        public InterConnectLive() {
            // Routes through clear() so that a newly built instance and a cleared one hold the
            // same defaults and the same stale size marker.
            clear();
        }

        public InterConnectLive clear() {
            this.createdAt = 0L;
            this.ownerId = 0L;
            // The value -1 marks the cached size as stale, so MessageNano.getCachedSize()
            // recomputes it instead of returning a size measured before the fields changed. A
            // containing message writes that cached size as this message's length prefix, so a
            // stale value would produce a prefix that does not match the body.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Zero is skipped because a reader's own clear() already yields 0L. For example,
            // createdAt = 300 writes tag byte 8 followed by the two varint bytes 0xAC 0x02.
            if (this.createdAt != 0) {
                output.writeInt64(1, this.createdAt);
            }
            if (this.ownerId != 0) {
                output.writeInt64(2, this.ownerId);
            }
            // MessageNano's base writeTo writes nothing, so this call adds no bytes for a class
            // whose parent is MessageNano itself.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Has to match writeTo condition for condition. For example, createdAt = 300 and
            // ownerId = 0 give 1 tag byte plus 2 varint bytes, a size of 3. Setting ownerId = 1
            // would add 2 more, for 5.
            int size = super.computeSerializedSize();
            if (this.createdAt != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.createdAt);
            }
            if (this.ownerId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.ownerId);
            }
            return size;
        }

        @Override
        public InterConnectLive mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // readTag() returns 0 at the end of the buffer, or at the end of the length limit
                // that readMessage sets when this message is nested inside another. Case 0 then
                // returns.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unrecognized fields are skipped and not kept, so parsing and then writing
                    // back drops them. parseUnknownField returns false only on an end-group tag,
                    // which ends this message's loop early.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 8 is field 1 with wire type 0, computed as (1 << 3) | 0. If the field
                    // appears twice, the later value overwrites the earlier one.
                    case 8: {
                        this.createdAt = input.readInt64();
                        break;
                    }
                    // Tag 16 is (2 << 3) | 0, field 2 as a varint; the last occurrence wins.
                    case 16: {
                        this.ownerId = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * MessageNano.mergeFrom wraps the array, runs mergeFrom to the end, then requires that the
         * last tag read was 0. Input that stops on a stray end-group tag therefore throws
         * InvalidProtocolBufferNanoException instead of returning a half-read message.
         */
        public static InterConnectLive parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InterConnectLive(), data);
        }

        /**
         * Reads from the stream's current position until tag 0, which means the end of the stream
         * or its current limit. No end-tag check follows, so that check is left to the caller.
         */
        public static InterConnectLive parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new InterConnectLive().mergeFrom(input);
        }
    }

    /**
     * Holds a repeated list of InterConnectLive under field 1. Each element goes on the wire as a
     * separate length-delimited record with its own tag, and parsing appends to whatever the list
     * already holds.
     */
    public static final class InterConnectLiveInfo extends MessageNano {

        private static volatile InterConnectLiveInfo[] _emptyArray;

        public static InterConnectLiveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InterConnectLiveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * After clear() this is the shared empty array, not null.
         */
        public InterConnectLive[] lives;

        public InterConnectLiveInfo() {
            clear();
        }

        public InterConnectLiveInfo clear() {
            // The shared empty array lets callers read lives.length right after clear() without a
            // null check.
            this.lives = InterConnectLive.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Null elements are passed over. An array {x, null, y} writes two records and parses
            // back as an array of length 2, with x and y in their original order.
            if (this.lives != null && this.lives.length > 0) {
                for (int i = 0; i < this.lives.length; i++) {
                    InterConnectLive element = this.lives[i];
                    if (element != null) {
                        // Each record starts with tag 10, which is (1 << 3) | 2 for a
                        // length-delimited field. Even an InterConnectLive with both fields zero
                        // costs 2 bytes: the tag and a zero length.
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Skips null elements exactly as writeTo does. For example, a single entry with
            // createdAt = 300 counts 1 tag byte, 1 length byte and a 3-byte body, 5 bytes in all.
            if (this.lives != null && this.lives.length > 0) {
                for (int i = 0; i < this.lives.length; i++) {
                    InterConnectLive element = this.lives[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public InterConnectLiveInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // getRepeatedFieldArrayLength skips ahead over this record and every
                        // directly following record with tag 10, counting from 1, then rewinds to
                        // the start. One allocation can then hold the whole run; a record with any
                        // other tag ends the count.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing elements are kept and new ones go after them, so merging the
                        // same bytes twice doubles the list.
                        int i = this.lives == null ? 0 : this.lives.length;
                        InterConnectLive[] newArray = new InterConnectLive[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.lives, 0, newArray, 0, i);
                        }
                        // Worked example: 2 existing lives and a run of 3 records give a 5-slot
                        // array. The loop fills slots 2 and 3, reading the next tag 10 after each;
                        // slot 4 is filled below without a readTag, because the outer loop reads
                        // the tag that follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new InterConnectLive();
                            input.readMessage(newArray[i]);
                            // Consumes the tag of the next record in the run. The look-ahead has
                            // already shown it is 10, so the value is not checked again.
                            input.readTag();
                        }
                        newArray[i] = new InterConnectLive();
                        input.readMessage(newArray[i]);
                        // Assigned only once the whole run has been read, so if readMessage throws
                        // partway through, the field still holds the previous array.
                        this.lives = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * A zero-length input returns a message whose lives is still the shared empty array.
         */
        public static InterConnectLiveInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InterConnectLiveInfo(), data);
        }

        public static InterConnectLiveInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new InterConnectLiveInfo().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. It serializes to zero bytes, and as a nested field it costs only its tag
     * and a zero length byte.
     */
    public static final class InterConnectedInfo extends MessageNano {

        private static volatile InterConnectedInfo[] _emptyArray;

        public static InterConnectedInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InterConnectedInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public InterConnectedInfo() {
            clear();
        }

        public InterConnectedInfo clear() {
            // With no fields to reset, clear() only marks the cached size as stale.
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
        public InterConnectedInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Every nonzero tag arrives here because no field is declared; its data is
                    // skipped and discarded.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Even with no fields, parsing through MessageNano.mergeFrom still rejects input that ends
         * on an end-group tag.
         */
        public static InterConnectedInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InterConnectedInfo(), data);
        }

        public static InterConnectedInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new InterConnectedInfo().mergeFrom(input);
        }
    }

    /**
     * Holds no fields. Writing produces no bytes, and parsing consumes and drops all input up to
     * its end.
     */
    public static final class LiveBgInfo extends MessageNano {

        private static volatile LiveBgInfo[] _emptyArray;

        public static LiveBgInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveBgInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public LiveBgInfo() {
            clear();
        }

        public LiveBgInfo clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Stays 0 here, because the base size of a plain MessageNano is 0 and nothing is added
            // to it.
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public LiveBgInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Any field sent under this type is read past and lost, so a round trip
                        // through it yields an empty message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static LiveBgInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveBgInfo(), data);
        }

        public static LiveBgInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveBgInfo().mergeFrom(input);
        }
    }

    /**
     * A live room's template, background and interactive module, with its share info (field 4,
     * from LiveRoomInfoResp). Open for k, the room info of a getLiveRoomInfo reply.
     */
    public static class LiveRoomInfo extends LiveRoomInfoResp {

        /**
         * This static field hides the parent's, so LiveRoomInfo.emptyArray() returns a
         * LiveRoomInfo[] separate from the parent's LiveRoomInfoResp[].
         */
        private static volatile LiveRoomInfo[] _emptyArray;

        public static LiveRoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveRoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1 with tag 10. Presence depends on null alone: a non-null TemplateInfo is written
         * even when all of its own fields are at their defaults.
         */
        public TemplateInfo templateInfo;
        /**
         * Field 2 with tag 18; the fully qualified name refers to the nested RoomMvInfo of this
         * same interface. RoomMvInfo has no fields, so a non-null value writes just 2 bytes, tag
         * 18 and length 0.
         */
        public com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.RoomMvInfo roomMvInfo;
        /**
         * Field 3 with tag 26. If it occurs more than once, the later record is merged into the
         * same instance.
         */
        public InteractiveInfo interactiveInfo;
        /** The id of the room's template (field 5), as the room's live info names it (templateId). */
        public int templateId;
        /** The template's mode (field 6): 2 while anchors are linked, else 1. */
        public ModeInfo modeInfo;

        public LiveRoomInfo() {
            clear();
        }

        /**
         * Resets the five fields declared here first. super.clear() then nulls share and sets
         * cachedSize to -1, so the stale marker is set by the parent.
         */
        public LiveRoomInfo clear() {
            this.templateInfo = null;
            this.roomMvInfo = null;
            this.interactiveInfo = null;
            this.templateId = 0;
            this.modeInfo = null;
            // Without this call, share would survive clear() and be written again through
            // super.writeTo.
            super.clear();
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Nested messages are written whenever they are non-null. Among the fields declared
            // here, only templateId is dropped at its default.
            if (this.templateInfo != null) {
                output.writeMessage(1, this.templateInfo);
            }
            if (this.roomMvInfo != null) {
                output.writeMessage(2, this.roomMvInfo);
            }
            if (this.interactiveInfo != null) {
                output.writeMessage(3, this.interactiveInfo);
            }
            if (this.templateId != 0) {
                // For example, templateId = 5 takes tag byte 40 and one value byte. A negative
                // value is sign-extended to 64 bits and takes 10 value bytes.
                output.writeInt32(5, this.templateId);
            }
            if (this.modeInfo != null) {
                output.writeMessage(6, this.modeInfo);
            }
            // Writes share as field 4 after this class's own fields, so the wire order is 1, 2, 3,
            // 5, 6, then 4. Protobuf readers accept fields in any order, and mergeFrom here reads
            // tag 34 itself.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the parent's size, which counts share, matching the super.writeTo call
            // at the end of writeTo. For example, templateId = 5 costs 2 bytes; a Share with
            // shareUrl "ab" has a 4-byte body, so field 4 costs 1 tag + 1 length + 4 = 6; the
            // total is 8.
            int size = super.computeSerializedSize();
            if (this.templateInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.templateInfo);
            }
            if (this.roomMvInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.roomMvInfo);
            }
            if (this.interactiveInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.interactiveInfo);
            }
            if (this.templateId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.templateId);
            }
            if (this.modeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.modeInfo);
            }
            return size;
        }

        @Override
        public LiveRoomInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is (1 << 3) | 2. An instance already present is merged into, so a
                    // second occurrence overwrites only the fields it carries.
                    case 10: {
                        if (this.templateInfo == null) {
                            this.templateInfo = new TemplateInfo();
                        }
                        input.readMessage(this.templateInfo);
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2. A RoomMvInfo record only gets its body skipped, but
                    // it still makes roomMvInfo non-null.
                    case 18: {
                        if (this.roomMvInfo == null) {
                            this.roomMvInfo = new com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.RoomMvInfo();
                        }
                        input.readMessage(this.roomMvInfo);
                        break;
                    }
                    case 26: {
                        if (this.interactiveInfo == null) {
                            this.interactiveInfo = new InteractiveInfo();
                        }
                        input.readMessage(this.interactiveInfo);
                        break;
                    }
                    // Field 4 belongs to the parent, but this mergeFrom replaces the parent's loop
                    // instead of calling it, so share must be handled here. Without this case, tag
                    // 34 would fall to default and be skipped.
                    case 34: {
                        if (this.share == null) {
                            this.share = new Share();
                        }
                        input.readMessage(this.share);
                        break;
                    }
                    // Tag 40 is (5 << 3) | 0; number 4 is already taken by share.
                    case 40: {
                        this.templateId = input.readInt32();
                        break;
                    }
                    // Tag 50 is (6 << 3) | 2, merged into an existing ModeInfo when there is one.
                    case 50: {
                        if (this.modeInfo == null) {
                            this.modeInfo = new ModeInfo();
                        }
                        input.readMessage(this.modeInfo);
                        break;
                    }
                }
            }
        }

        /**
         * Returns the subclass type, so callers reach all six fields, share included, without a
         * cast.
         */
        public static LiveRoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveRoomInfo(), data);
        }

        public static LiveRoomInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveRoomInfo().mergeFrom(input);
        }
    }

    /**
     * The share info of a live room (share.shareUrl, share.coverUrl), field 4. Open for LiveRoomInfo,
     * which getLiveRoomInfo answers with (its fields 1 to 3 beside the share).
     */
    public static class LiveRoomInfoResp extends MessageNano {

        /**
         * Kept apart from the subclasses' arrays, since each class declares its own static field.
         */
        private static volatile LiveRoomInfoResp[] _emptyArray;

        public static LiveRoomInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveRoomInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The only field declared here. LiveRoomInfo and k write and read it as field 4 through
         * this class.
         */
        public Share share;

        /**
         * clear() can be overridden and is called from this constructor. Building a LiveRoomInfo
         * therefore calls its clear() twice, and building a k calls k.clear() three times. The
         * subclasses have no field initializers, so the values set by these early calls are not
         * overwritten afterwards.
         */
        public LiveRoomInfoResp() {
            clear();
        }

        public LiveRoomInfoResp clear() {
            // null means absent, and writeTo then adds nothing for field 4.
            this.share = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Tag 34 is (4 << 3) | 2. Subclasses reach this through super.writeTo, which is how
            // LiveRoomInfo and k put share on the wire.
            if (this.share != null) {
                output.writeMessage(4, this.share);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, a Share with coverUrl "xyz" and an empty shareUrl has a body of 1 + 1 +
            // 3 = 5 bytes, so field 4 costs 1 tag + 1 length + 5 = 7.
            if (this.share != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.share);
            }
            return size;
        }

        @Override
        public LiveRoomInfoResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // When bytes written by a LiveRoomInfo are parsed as this class, fields 1, 2,
                    // 3, 5 and 6 fall to default and are skipped, leaving only share.
                    case 34: {
                        if (this.share == null) {
                            this.share = new Share();
                        }
                        input.readMessage(this.share);
                        break;
                    }
                }
            }
        }

        public static LiveRoomInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveRoomInfoResp(), data);
        }

        /**
         * Parsing a LiveRoomInfo's bytes here keeps only share; LiveRoomInfo.parseFrom keeps all
         * of its fields.
         */
        public static LiveRoomInfoResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveRoomInfoResp().mergeFrom(input);
        }
    }

    /**
     * Has no fields. LiveRoomInfo holds it as field 2, where a non-null instance marks presence
     * with 2 bytes and carries nothing else.
     */
    public static final class RoomMvInfo extends MessageNano {

        private static volatile RoomMvInfo[] _emptyArray;

        public static RoomMvInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomMvInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public RoomMvInfo() {
            clear();
        }

        public RoomMvInfo clear() {
            // Only the size marker is reset, since there is no data to clear.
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
        public RoomMvInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // All input is skipped here, so a RoomMvInfo parsed from any data stays
                        // empty.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RoomMvInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomMvInfo(), data);
        }

        public static RoomMvInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RoomMvInfo().mergeFrom(input);
        }
    }

    /**
     * Describes a seat on the wire with eight fields numbered 1 to 8: two records of the
     * IgameVip.VipUserInfo type, three int32 values, two int64 values and the hdid string.
     */
    public static final class SeatInfo extends MessageNano {

        private static volatile SeatInfo[] _emptyArray;

        public static SeatInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SeatInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, tag 10. The IgameVip.VipUserInfo type is merged in place if this field occurs
         * again.
         */
        public com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo userInfo;
        /**
         * Field 2, an int32 varint.
         */
        public int seatIndex;
        public int status;
        /**
         * Field 4, an int64 varint.
         */
        public long channelId;
        /**
         * Field 5, tag 42. It has the same IgameVip.VipUserInfo type as userInfo but is a separate
         * field, read and written independently of it.
         */
        public com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo user;
        /**
         * Field 6, an int64 varint.
         */
        public long uid;
        /** 1 while the occupant is live on the mic, 0 otherwise. */
        public int micStatus;
        /** Device id of the client that took the seat. */
        public String hdid;

        public SeatInfo() {
            clear();
        }

        public SeatInfo clear() {
            this.userInfo = null;
            this.seatIndex = 0;
            this.status = 0;
            this.channelId = 0L;
            this.user = null;
            this.uid = 0L;
            this.micStatus = 0;
            // hdid starts as "" rather than null because writeTo and computeSerializedSize call
            // hdid.equals(""). Any assignment must keep it non-null.
            this.hdid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.userInfo != null) {
                output.writeMessage(1, this.userInfo);
            }
            // A seatIndex of 0 is not written, so a seat at index 0 and a seat without an index
            // parse back the same.
            if (this.seatIndex != 0) {
                output.writeInt32(2, this.seatIndex);
            }
            if (this.status != 0) {
                output.writeInt32(3, this.status);
            }
            // For example, channelId = 1 writes tag 32, which is (4 << 3) | 0, and the single byte
            // 0x01.
            if (this.channelId != 0) {
                output.writeInt64(4, this.channelId);
            }
            if (this.user != null) {
                output.writeMessage(5, this.user);
            }
            if (this.uid != 0) {
                output.writeInt64(6, this.uid);
            }
            if (this.micStatus != 0) {
                output.writeInt32(7, this.micStatus);
            }
            // Compared by content, so any empty string is skipped, not just the instance set by
            // clear().
            if (!this.hdid.equals("")) {
                // Writes the UTF-8 byte length and then the bytes. For example, "abc" is tag 66,
                // length 3 and three bytes, 5 bytes in all.
                output.writeString(8, this.hdid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Follows writeTo field for field so that the length prefix a parent writes matches
            // the body. For hdid, a character outside ASCII counts 2 to 4 bytes, because the
            // length is that of the UTF-8 encoding.
            int size = super.computeSerializedSize();
            if (this.userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.userInfo);
            }
            if (this.seatIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.seatIndex);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
            }
            if (this.channelId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.channelId);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.user);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.uid);
            }
            if (this.micStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.micStatus);
            }
            if (!this.hdid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.hdid);
            }
            return size;
        }

        @Override
        public SeatInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is (1 << 3) | 2. userInfo is created the first time the field is seen
                    // and merged into after that.
                    case 10: {
                        if (this.userInfo == null) {
                            this.userInfo = new com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo();
                        }
                        input.readMessage(this.userInfo);
                        break;
                    }
                    // readInt32 reads a varint and keeps its low 32 bits, so a negative value that
                    // writeInt32 wrote as 10 bytes comes back as the same int.
                    case 16: {
                        this.seatIndex = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.channelId = input.readInt64();
                        break;
                    }
                    // Tag 42 is (5 << 3) | 2, kept apart from the userInfo record at tag 10.
                    case 42: {
                        if (this.user == null) {
                            this.user = new com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                    // Tag 48 is (6 << 3) | 0.
                    case 48: {
                        this.uid = input.readInt64();
                        break;
                    }
                    // Tag 56 is (7 << 3) | 0.
                    case 56: {
                        this.micStatus = input.readInt32();
                        break;
                    }
                    // Tag 66 is (8 << 3) | 2; each occurrence replaces hdid.
                    case 66: {
                        this.hdid = input.readString();
                        break;
                    }
                }
            }
        }

        public static SeatInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SeatInfo(), data);
        }

        public static SeatInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SeatInfo().mergeFrom(input);
        }
    }

    /**
     * Wraps a list of SeatInfo as repeated field 1, one length-delimited record per seat. Parsing
     * appends to seatInfos, so a reused instance must be cleared first for the list to be replaced
     * rather than extended.
     */
    public static final class SeatInfoBean extends MessageNano {

        private static volatile SeatInfoBean[] _emptyArray;

        public static SeatInfoBean[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SeatInfoBean[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.SeatInfo[] seatInfos;

        public SeatInfoBean() {
            clear();
        }

        public SeatInfoBean clear() {
            // The shared empty array keeps seatInfos non-null after clear().
            this.seatInfos = com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.SeatInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Null slots are skipped, so the number of records written can be lower than the array
            // length.
            if (this.seatInfos != null && this.seatInfos.length > 0) {
                for (int i = 0; i < this.seatInfos.length; i++) {
                    com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.SeatInfo element = this.seatInfos[i];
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
            // Same null skip as writeTo. For example, two SeatInfo entries that each hold only
            // seatIndex = 1 have 2-byte bodies, so each record is 1 + 1 + 2 = 4 bytes, 8 in total.
            if (this.seatInfos != null && this.seatInfos.length > 0) {
                for (int i = 0; i < this.seatInfos.length; i++) {
                    com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.SeatInfo element = this.seatInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SeatInfoBean mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Counts this record plus the directly following tag-10 records, then
                        // rewinds so the loop below can read them. For example, one seat record
                        // followed by an unknown field gives an arrayLength of 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.seatInfos == null ? 0 : this.seatInfos.length;
                        com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.SeatInfo[] newArray = new com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.SeatInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.seatInfos, 0, newArray, 0, i);
                        }
                        // With an empty seatInfos and an arrayLength of 1, the new array has one
                        // slot, the loop body does not run, and the single record is read below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.SeatInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.SeatInfo();
                        // No readTag after the last record: the outer loop's readTag takes
                        // whatever tag follows the run.
                        input.readMessage(newArray[i]);
                        // Replaced only after every record in the run has been read.
                        this.seatInfos = newArray;
                        break;
                    }
                }
            }
        }

        public static SeatInfoBean parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SeatInfoBean(), data);
        }

        public static SeatInfoBean parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SeatInfoBean().mergeFrom(input);
        }
    }

    /**
     * No fields: it writes zero bytes, and parsing discards any input.
     */
    public static final class SingleLive extends MessageNano {

        private static volatile SingleLive[] _emptyArray;

        public static SingleLive[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleLive[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SingleLive() {
            clear();
        }

        public SingleLive clear() {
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
        public SingleLive mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Every field sent under this type is dropped here.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SingleLive parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SingleLive(), data);
        }

        public static SingleLive parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SingleLive().mergeFrom(input);
        }
    }

    /**
     * Has no fields, like SingleLive: it writes nothing and skips everything it reads, so the two
     * types share the same empty wire form.
     */
    public static final class SingleLiveInfo extends MessageNano {

        private static volatile SingleLiveInfo[] _emptyArray;

        public static SingleLiveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleLiveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public SingleLiveInfo() {
            clear();
        }

        public SingleLiveInfo clear() {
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
        public SingleLiveInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Input is consumed to its end; only an end-group tag stops the loop early.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SingleLiveInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SingleLiveInfo(), data);
        }

        public static SingleLiveInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SingleLiveInfo().mergeFrom(input);
        }
    }

    /**
     * Pairs an int64 actionType at field 1 with a nested LiveRoomInfo at field 2. The nested
     * record also carries that room's share, through LiveRoomInfo's parent.
     */
    public static final class UpdateLiveRoomInfoBroadcast extends MessageNano {

        private static volatile UpdateLiveRoomInfoBroadcast[] _emptyArray;

        public static UpdateLiveRoomInfoBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateLiveRoomInfoBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, tag 8. Zero is not sent, so zero and absent read the same.
         */
        public long actionType;
        /**
         * When this is null, parsing builds a plain LiveRoomInfo. An instance already set, such as
         * a k, is merged into and keeps its class.
         */
        public com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.LiveRoomInfo liveRoomInfo;

        public UpdateLiveRoomInfoBroadcast() {
            clear();
        }

        public UpdateLiveRoomInfoBroadcast clear() {
            this.actionType = 0L;
            this.liveRoomInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.actionType != 0) {
                output.writeInt64(1, this.actionType);
            }
            if (this.liveRoomInfo != null) {
                // The nested bytes include share, since LiveRoomInfo.writeTo ends with its
                // parent's writeTo.
                output.writeMessage(2, this.liveRoomInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.actionType != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.actionType);
            }
            // For example, actionType = 1 costs 2 bytes. A LiveRoomInfo with only templateId = 5
            // has a 2-byte body and adds 1 tag + 1 length + 2 = 4, for a total of 6.
            if (this.liveRoomInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.liveRoomInfo);
            }
            return size;
        }

        @Override
        public UpdateLiveRoomInfoBroadcast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.actionType = input.readInt64();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2. The nested read is bounded by its length prefix, and
                    // a repeated occurrence merges into the same LiveRoomInfo.
                    case 18: {
                        if (this.liveRoomInfo == null) {
                            this.liveRoomInfo = new com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.LiveRoomInfo();
                        }
                        input.readMessage(this.liveRoomInfo);
                        break;
                    }
                }
            }
        }

        public static UpdateLiveRoomInfoBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateLiveRoomInfoBroadcast(), data);
        }

        public static UpdateLiveRoomInfoBroadcast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UpdateLiveRoomInfoBroadcast().mergeFrom(input);
        }
    }

    /**
     * Three scalars on the wire: an int64 at field 1, an int32 at field 2 and an int64 at field 3,
     * each left out when it is 0.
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
         * Field 1, tag 8.
         */
        public long a;
        /**
         * Field 2, tag 16.
         */
        public int b;
        /**
         * Field 3, tag 24.
         */
        public long c;

        public a() {
            clear();
        }

        public a clear() {
            this.a = 0L;
            this.b = 0;
            this.c = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // For example, a = 1, b = 0 and c = 2 write the four bytes 8, 1, 24, 2; b is left out.
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt32(2, this.b);
            }
            if (this.c != 0) {
                output.writeInt64(3, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Matches writeTo; for the example a = 1, c = 2 the size is 4.
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.b);
            }
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.c);
            }
            return size;
        }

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
                        this.a = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.c = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static a parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new a(), data);
        }

        public static a parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new a().mergeFrom(input);
        }
    }

    /**
     * Holds an int32 at field 1, a single SeatInfo at field 2, an int64 at field 3 and a repeated
     * SeatInfo at field 4. The field names do not follow the wire order: b is field 1 and a is
     * field 2.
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

        public int b;
        public SeatInfo a;
        public long d;
        /**
         * Repeated field 4, non-null after clear().
         */
        public SeatInfo[] c;

        public ab() {
            clear();
        }

        public ab clear() {
            this.b = 0;
            this.a = null;
            this.d = 0L;
            // The shared empty SeatInfo array, the same instance that SeatInfoBean.clear() uses.
            this.c = SeatInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in number order, 1 to 4, not in declaration order.
            if (this.b != 0) {
                output.writeInt32(1, this.b);
            }
            if (this.a != null) {
                output.writeMessage(2, this.a);
            }
            if (this.d != 0) {
                output.writeInt64(3, this.d);
            }
            // Each non-null SeatInfo becomes one tag-34 record; null entries are skipped.
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    SeatInfo element = this.c[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.b);
            }
            if (this.a != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.a);
            }
            if (this.d != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.d);
            }
            // Mirrors the write loop, so the counted records match the written ones. For example,
            // two default SeatInfo entries in c cost 2 bytes each, 4 in total.
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    SeatInfo element = this.c[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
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
                        this.b = input.readInt32();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2. The single SeatInfo a is merged in place, unlike c,
                    // where each record adds an element.
                    case 18: {
                        if (this.a == null) {
                            this.a = new SeatInfo();
                        }
                        input.readMessage(this.a);
                        break;
                    }
                    case 24: {
                        this.d = input.readInt64();
                        break;
                    }
                    case 34: {
                        // The look-ahead counts a run of tag 34, which is field 4. A tag-18 record
                        // for the single seat ends the run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.c == null ? 0 : this.c.length;
                        SeatInfo[] newArray = new SeatInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        // Worked example: with c empty, 2 consecutive records give a 2-slot array.
                        // Slot 0 is read in the loop and followed by readTag; slot 1 is read after
                        // the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SeatInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SeatInfo();
                        input.readMessage(newArray[i]);
                        this.c = newArray;
                        break;
                    }
                }
            }
        }

        public static ab parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ab(), data);
        }


        /**
         * Same result and exceptions as parseFrom(byte[]), which it calls. Java keeps this static
         * method apart from the instance field of the same name.
         */
        public static ab a(byte[] data) throws InvalidProtocolBufferNanoException {
            return parseFrom(data);
        }

        public static ab parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ab().mergeFrom(input);
        }
    }

    /**
     * An int64 at field 1 and an int32 at field 2; with both at zero it writes nothing.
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

        public long a;
        public int b;

        public ac() {
            clear();
        }

        public ac clear() {
            this.a = 0L;
            this.b = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // For example, a = 128 needs the two-byte varint 0x80 0x01, so with the tag the field
            // takes 3 bytes.
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt32(2, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Matches writeTo; a = 128 and b = 1 give 3 + 2 = 5.
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.b);
            }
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
                    case 8: {
                        this.a = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt32();
                        break;
                    }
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
     * An int32 at field 1 and a string at field 2. Classes b, d, p, t, w and z use the same tags
     * and types, so bytes written by any one of them parse in another.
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

        public int a;
        public String b;

        public ad() {
            clear();
        }

        public ad clear() {
            this.a = 0;
            // Starts as "" because writeTo calls b.equals; it must not be set to null.
            this.b = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            // For example, a = 0 and b = "hi" write only field 2: tag 18, length 2 and two bytes.
            if (!this.b.equals("")) {
                output.writeString(2, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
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
                        this.a = input.readInt32();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2; the bytes are decoded as UTF-8.
                    case 18: {
                        this.b = input.readString();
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
     * Same wire form as ad. The string field here has the same name, b, as the class.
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

        public int a;
        public String b;

        public b() {
            clear();
        }

        public b clear() {
            this.a = 0;
            // The non-null default is needed because writeTo calls this.b.equals.
            this.b = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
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
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            // For example, a = 3 and b = "ok" give 2 + 4 = 6 bytes.
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
            }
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
                    case 8: {
                        this.a = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.b = input.readString();
                        break;
                    }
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
     * Same fields and tags as ad: an int32 at field 1 and a UTF-8 string at field 2.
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

        public int a;
        public String b;

        public d() {
            clear();
        }

        public d clear() {
            this.a = 0;
            this.b = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            // An empty string and an absent field look the same on the wire.
            if (!this.b.equals("")) {
                output.writeString(2, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
            }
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
                    // A later field-1 value overwrites an earlier one.
                    case 8: {
                        this.a = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.b = input.readString();
                        break;
                    }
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
     * A single int64 at field 1; y has the same wire form.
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

        public e() {
            clear();
        }

        public e clear() {
            this.a = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // For example, a = -1 writes tag 8 and ten varint bytes, because negative int64 values
            // use all 64 bits.
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // a = 1 gives 2 bytes; a = 0 gives 0.
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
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
                    case 8: {
                        this.a = input.readInt64();
                        break;
                    }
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
     * A string at field 1, an int32 at field 2 and a nested k at field 3. The field names run b,
     * a, c against field numbers 1, 2, 3.
     */
    public static final class f extends MessageNano {

        private static volatile f[] _emptyArray;

        public static f[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new f[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String b;
        public int a;
        /**
         * Typed as k, the LiveRoomInfo subclass, so parsing field 3 fills the template,
         * interactive, mode and share data in one object.
         */
        public com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.k c;

        public f() {
            clear();
        }

        public f clear() {
            // The string default is "" so that writeTo can call equals on it.
            this.b = "";
            this.a = 0;
            this.c = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.b.equals("")) {
                output.writeString(1, this.b);
            }
            if (this.a != 0) {
                output.writeInt32(2, this.a);
            }
            // A k writes exactly as a LiveRoomInfo does, so this nested record has LiveRoomInfo's
            // layout.
            if (this.c != null) {
                output.writeMessage(3, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.b);
            }
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.a);
            }
            // For example, b = "x", a = 0 and a k holding only templateId = 5 give (1 + 1 + 1) +
            // (1 + 1 + 2) = 7.
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.c);
            }
            return size;
        }

        @Override
        public f mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.b = input.readString();
                        break;
                    }
                    case 16: {
                        this.a = input.readInt32();
                        break;
                    }
                    // Tag 26 is (3 << 3) | 2. A k is created the first time the field is seen and
                    // merged into on repeats.
                    case 26: {
                        if (this.c == null) {
                            this.c = new com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.k();
                        }
                        input.readMessage(this.c);
                        break;
                    }
                }
            }
        }

        public static f parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new f(), data);
        }

        public static f parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new f().mergeFrom(input);
        }
    }

    /**
     * The room info of a getLiveRoomInfo reply (f.c): read as LiveRoomInfo by the room and as
     * LiveRoomInfoResp (its share) by the share screen.
     */
    public static final class k extends LiveRoomInfo {

        /**
         * A separate static array, so k.emptyArray() returns a k[] rather than the LiveRoomInfo[]
         * of its parent.
         */
        private static volatile k[] _emptyArray;

        public static k[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new k[0];
                    }
                }
            }
            return _emptyArray;
        }


        public k() {
            clear();
        }

        /**
         * Adds no fields; super.clear() resets every LiveRoomInfo field, share and the size
         * marker.
         */
        public k clear() {
            super.clear();
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Delegates the whole write, so a k produces the same bytes as a LiveRoomInfo holding
            // the same values.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public k mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // LiveRoomInfo.mergeFrom returns LiveRoomInfo, so its result is dropped and this is
            // returned to keep the k return type. All parsing, including share at tag 34, happens
            // in the parent.
            super.mergeFrom(input);
            return this;
        }

        public static k parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new k(), data);
        }

        public static k parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new k().mergeFrom(input);
        }
    }

    /**
     * Two int32 values at fields 1 and 2 and an int64 at field 3, each left out at 0.
     */
    public static final class o extends MessageNano {

        private static volatile o[] _emptyArray;

        public static o[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new o[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int a;
        public int b;
        public long c;

        public o() {
            clear();
        }

        public o clear() {
            this.a = 0;
            this.b = 0;
            this.c = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // For example, a = 1, b = 2 and c = 0 write the bytes 8, 1, 16, 2.
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt32(2, this.b);
            }
            if (this.c != 0) {
                output.writeInt64(3, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Matches writeTo; the example above has a size of 4.
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.b);
            }
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.c);
            }
            return size;
        }

        @Override
        public o mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.b = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.c = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static o parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new o(), data);
        }

        public static o parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new o().mergeFrom(input);
        }
    }

    /**
     * Same wire form as ad: an int32 at field 1 and a string at field 2.
     */
    public static final class p extends MessageNano {

        private static volatile p[] _emptyArray;

        public static p[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new p[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int a;
        public String b;

        public p() {
            clear();
        }

        public p clear() {
            this.a = 0;
            this.b = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            // Skips the empty string, so "" and a missing field 2 parse the same.
            if (!this.b.equals("")) {
                output.writeString(2, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
            }
            return size;
        }

        @Override
        public p mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 18: {
                        this.b = input.readString();
                        break;
                    }
                }
            }
        }

        public static p parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new p(), data);
        }

        public static p parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new p().mergeFrom(input);
        }
    }

    /**
     * A string at field 1, followed by an int32, an int64, an int32 and an int32 at fields 2 to 5,
     * each dropped at its default.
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

        public String a;
        public int b;
        public long c;
        public int d;
        public int e;

        public q() {
            clear();
        }

        public q clear() {
            // Must stay non-null, because writeTo calls a.equals.
            this.a = "";
            this.b = 0;
            this.c = 0L;
            this.d = 0;
            this.e = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // For example, a = "r", b = 1 and e = 2 write 3 + 2 + 2 = 7 bytes; fields 3 and 4 are
            // omitted.
            if (!this.a.equals("")) {
                output.writeString(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt32(2, this.b);
            }
            if (this.c != 0) {
                output.writeInt64(3, this.c);
            }
            if (this.d != 0) {
                output.writeInt32(4, this.d);
            }
            if (this.e != 0) {
                output.writeInt32(5, this.e);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.a.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.b);
            }
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.c);
            }
            if (this.d != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.d);
            }
            if (this.e != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.e);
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
                    case 10: {
                        this.a = input.readString();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.c = input.readInt64();
                        break;
                    }
                    // Tag 32 is (4 << 3) | 0.
                    case 32: {
                        this.d = input.readInt32();
                        break;
                    }
                    // Tag 40 is (5 << 3) | 0.
                    case 40: {
                        this.e = input.readInt32();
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
     * An int32 at field 1, a string at field 2 and one nested SeatInfo at field 3.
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

        public int a;
        public String b;
        /**
         * Field 3, tag 26; null means no seat is sent.
         */
        public com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.SeatInfo c;

        public r() {
            clear();
        }

        public r clear() {
            this.a = 0;
            this.b = "";
            this.c = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            if (!this.b.equals("")) {
                output.writeString(2, this.b);
            }
            // A non-null SeatInfo with all defaults still writes 2 bytes: tag 26 and length 0.
            if (this.c != null) {
                output.writeMessage(3, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
            }
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.c);
            }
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
                    case 8: {
                        this.a = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.b = input.readString();
                        break;
                    }
                    // An existing SeatInfo is merged into, so a second field-3 record updates only
                    // the seat fields it carries.
                    case 26: {
                        if (this.c == null) {
                            this.c = new com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate.SeatInfo();
                        }
                        input.readMessage(this.c);
                        break;
                    }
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
     * Same tags and types as ad: an int32 at field 1 and a string at field 2.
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

        public int a;
        public String b;

        public t() {
            clear();
        }

        public t clear() {
            this.a = 0;
            this.b = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            // For example, b = "abc" writes tag 18, length 3 and the three bytes.
            if (!this.b.equals("")) {
                output.writeString(2, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
            }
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
                    case 8: {
                        this.a = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.b = input.readString();
                        break;
                    }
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
     * A bool at field 1 and an int64 at field 2. The field names d and c do not follow the wire
     * order.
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

        public boolean d;
        public long c;

        public u() {
            clear();
        }

        public u clear() {
            this.d = false;
            this.c = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // false is not written, so false and absent read the same. For example, d = true
            // writes tag 8 and the byte 1.
            if (this.d) {
                output.writeBool(1, this.d);
            }
            if (this.c != 0) {
                output.writeInt64(2, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.d) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.d);
            }
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.c);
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
                        // readBool treats any nonzero varint as true, so a value of 2 also reads
                        // as true.
                        this.d = input.readBool();
                        break;
                    }
                    case 16: {
                        this.c = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static u parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new u(), data);
        }


        /**
         * Calls parseFrom(byte[]) and behaves the same, exceptions included.
         */
        public static u a(byte[] data) throws InvalidProtocolBufferNanoException {
            return parseFrom(data);
        }

        public static u parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new u().mergeFrom(input);
        }
    }

    /**
     * Same layout as a: an int64 at field 1, an int32 at field 2 and an int64 at field 3.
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

        public long a;
        public int b;
        public long c;

        public v() {
            clear();
        }

        public v clear() {
            this.a = 0L;
            this.b = 0;
            this.c = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt64(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt32(2, this.b);
            }
            // For example, c = 300 writes tag 24 and the bytes 0xAC 0x02, 3 bytes in all.
            if (this.c != 0) {
                output.writeInt64(3, this.c);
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
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.b);
            }
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.c);
            }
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
                    case 8: {
                        this.a = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.c = input.readInt64();
                        break;
                    }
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
     * Same wire form as ad: an int32 at field 1 and a string at field 2.
     */
    public static final class w extends MessageNano {

        private static volatile w[] _emptyArray;

        public static w[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new w[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int a;
        public String b;

        public w() {
            clear();
        }

        public w clear() {
            this.a = 0;
            this.b = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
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
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
            }
            return size;
        }

        @Override
        public w mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 18: {
                        this.b = input.readString();
                        break;
                    }
                }
            }
        }

        public static w parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new w(), data);
        }

        public static w parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new w().mergeFrom(input);
        }
    }

    /**
     * An int64 at field 1 and an int32 at field 2, declared as c and b.
     */
    public static final class x extends MessageNano {

        private static volatile x[] _emptyArray;

        public static x[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new x[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long c;
        public int b;

        public x() {
            clear();
        }

        public x clear() {
            this.c = 0L;
            this.b = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // c goes to field 1, not field 3 as the letter order might suggest.
            if (this.c != 0) {
                output.writeInt64(1, this.c);
            }
            if (this.b != 0) {
                output.writeInt32(2, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.c);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.b);
            }
            return size;
        }

        @Override
        public x mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 16: {
                        this.b = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static x parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new x(), data);
        }


        /**
         * Delegates to parseFrom(byte[]) and throws the same exceptions.
         */
        public static x a(byte[] data) throws InvalidProtocolBufferNanoException {
            return parseFrom(data);
        }

        public static x parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new x().mergeFrom(input);
        }
    }

    /**
     * A single int64 at field 1. e has the same wire form, so bytes written by one parse as the
     * other.
     */
    public static final class y extends MessageNano {

        private static volatile y[] _emptyArray;

        public static y[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new y[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long a;

        public y() {
            clear();
        }

        public y clear() {
            this.a = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // For example, a = 5 writes tag 8 and the byte 5.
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
        public y mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static y parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new y(), data);
        }

        public static y parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new y().mergeFrom(input);
        }
    }

    /**
     * Same tags and types as ad.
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

        public int a;
        public String b;

        public z() {
            clear();
        }

        public z clear() {
            this.a = 0;
            this.b = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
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
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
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
                        this.a = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.b = input.readString();
                        break;
                    }
                }
            }
        }

        public static z parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new z(), data);
        }

        public static z parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new z().mergeFrom(input);
        }
    }

    /**
     * An int32 templateType at field 1 and a nested TemplateData at field 2, which carries raw
     * bytes.
     */
    public static final class TemplateInfo extends MessageNano {

        private static volatile TemplateInfo[] _emptyArray;

        public static TemplateInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TemplateInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int templateType;
        /**
         * Field 2; null means no data is sent.
         */
        public TemplateData templateData;

        public TemplateInfo() {
            clear();
        }

        public TemplateInfo clear() {
            this.templateType = 0;
            this.templateData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.templateType != 0) {
                output.writeInt32(1, this.templateType);
            }
            // A non-null TemplateData with an empty array still writes 2 bytes: tag 18 and length
            // 0.
            if (this.templateData != null) {
                output.writeMessage(2, this.templateData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.templateType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.templateType);
            }
            if (this.templateData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.templateData);
            }
            return size;
        }

        @Override
        public TemplateInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.templateType = input.readInt32();
                        break;
                    }
                    // Merged into an existing TemplateData. TemplateData replaces its only field
                    // on each read, so the bytes of the last record win.
                    case 18: {
                        if (this.templateData == null) {
                            this.templateData = new TemplateData();
                        }
                        input.readMessage(this.templateData);
                        break;
                    }
                }
            }
        }

        public static TemplateInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TemplateInfo(), data);
        }

        public static TemplateInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new TemplateInfo().mergeFrom(input);
        }
    }

    /**
     * Mirrors TemplateInfo: an int32 interactiveType at field 1 and a nested InteractiveData at
     * field 2 that holds raw bytes.
     */
    public static final class InteractiveInfo extends MessageNano {

        private static volatile InteractiveInfo[] _emptyArray;

        public static InteractiveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InteractiveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int interactiveType;
        public InteractiveData interactiveData;

        public InteractiveInfo() {
            clear();
        }

        public InteractiveInfo clear() {
            this.interactiveType = 0;
            this.interactiveData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.interactiveType != 0) {
                output.writeInt32(1, this.interactiveType);
            }
            // Written whenever non-null, even when it holds an empty array.
            if (this.interactiveData != null) {
                output.writeMessage(2, this.interactiveData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.interactiveType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.interactiveType);
            }
            if (this.interactiveData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.interactiveData);
            }
            return size;
        }

        @Override
        public InteractiveInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.interactiveType = input.readInt32();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2; an existing InteractiveData is reused.
                    case 18: {
                        if (this.interactiveData == null) {
                            this.interactiveData = new InteractiveData();
                        }
                        input.readMessage(this.interactiveData);
                        break;
                    }
                }
            }
        }

        public static InteractiveInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InteractiveInfo(), data);
        }

        public static InteractiveInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new InteractiveInfo().mergeFrom(input);
        }
    }

    /**
     * Two strings, shareUrl at field 1 and coverUrl at field 2. LiveRoomInfoResp carries this
     * message as field 4.
     */
    public static final class Share extends MessageNano {

        private static volatile Share[] _emptyArray;

        public static Share[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Share[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String shareUrl;
        public String coverUrl;

        public Share() {
            clear();
        }

        public Share clear() {
            // Both start as "" because writeTo calls equals on them; neither may be set to null.
            this.shareUrl = "";
            this.coverUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // For example, shareUrl "ab" writes tag 10, length 2 and the two bytes.
            if (!this.shareUrl.equals("")) {
                output.writeString(1, this.shareUrl);
            }
            if (!this.coverUrl.equals("")) {
                output.writeString(2, this.coverUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.shareUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.shareUrl);
            }
            if (!this.coverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.coverUrl);
            }
            return size;
        }

        @Override
        public Share mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is (1 << 3) | 2; a later occurrence replaces shareUrl.
                    case 10: {
                        this.shareUrl = input.readString();
                        break;
                    }
                    case 18: {
                        this.coverUrl = input.readString();
                        break;
                    }
                }
            }
        }

        public static Share parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Share(), data);
        }

        public static Share parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Share().mergeFrom(input);
        }
    }

    /**
     * A single int32 mode at field 1. A mode of 0 writes nothing, so a non-null ModeInfo with mode
     * 0 costs 2 bytes inside LiveRoomInfo and still counts as present there.
     */
    public static final class ModeInfo extends MessageNano {

        private static volatile ModeInfo[] _emptyArray;

        public static ModeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int mode;

        public ModeInfo() {
            clear();
        }

        public ModeInfo clear() {
            this.mode = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // For example, mode = 2 writes tag 8 and the byte 2.
            if (this.mode != 0) {
                output.writeInt32(1, this.mode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.mode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
            }
            return size;
        }

        @Override
        public ModeInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.mode = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static ModeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModeInfo(), data);
        }

        public static ModeInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ModeInfo().mergeFrom(input);
        }
    }

    /**
     * One bytes field at field 1, written with a length prefix and read back as a byte array.
     */
    public static final class TemplateData extends MessageNano {

        private static volatile TemplateData[] _emptyArray;

        public static TemplateData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TemplateData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] b;

        public TemplateData() {
            clear();
        }

        public TemplateData clear() {
            // The default is the library's empty byte array, not null.
            this.b = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Arrays.equals compares content, so any zero-length array counts as the default and
            // is not written. An array of 3 bytes writes tag 10, length 3 and the 3 bytes.
            if (!java.util.Arrays.equals(this.b, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.b, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.b);
            }
            return size;
        }

        @Override
        public TemplateData mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is (1 << 3) | 2. Each occurrence replaces b entirely; the bytes are
                    // not concatenated.
                    case 10: {
                        this.b = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static TemplateData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TemplateData(), data);
        }

        public static TemplateData parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new TemplateData().mergeFrom(input);
        }
    }

    /**
     * Same shape as TemplateData: one bytes field at field 1.
     */
    public static final class InteractiveData extends MessageNano {

        private static volatile InteractiveData[] _emptyArray;

        public static InteractiveData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InteractiveData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] b;

        public InteractiveData() {
            clear();
        }

        public InteractiveData clear() {
            this.b = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Compared by content, so a zero-length array is left out whatever its identity.
            if (!java.util.Arrays.equals(this.b, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(this.b, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.b);
            }
            return size;
        }

        @Override
        public InteractiveData mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Replaces b on each occurrence, so the last field-1 record wins.
                        this.b = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static InteractiveData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InteractiveData(), data);
        }

        public static InteractiveData parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new InteractiveData().mergeFrom(input);
        }
    }
}
