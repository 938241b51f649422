/*
 * Holds the wire messages for live, channel, category and voice-room data. Each nested class has
 * public fields, a clear() that resets them, and a tag-switch mergeFrom. Its writeTo and
 * computeSerializedSize visit the same fields in the same order under the same conditions. Shared
 * building blocks such as LiveInfo, LiveUserInfo, ChannelInfo, LiveCategory and VoiceRoomInfo sit
 * inside several response wrappers, so changing one of them changes the bytes of every container.
 * A message is sized before it is written, because the length prefix of each nested message comes
 * from the size its computeSerializedSize cached. clear() sets cachedSize to -1 so that size is
 * worked out again.
 */
package com.yy.igame.liveinfo.pojo.proto.nano;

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
public interface IgameLiveinfo {

    /**
     * Channel record with fields numbered 2 to 14 and no field 1. A field-1 entry from another
     * writer falls to the default branch of mergeFrom and is dropped. The record is nested as
     * ChannelInfoResp.channelInfo, LiveRoomInfo.channelInfo (field 5), VoiceRoomInfo.channelInfo
     * (field 2) and Footer.login, so renumbering anything here changes all of those encodings as
     * well.
     */
    public static final class ChannelInfo extends MessageNano {

        /**
         * One zero-length array shared by every caller of emptyArray(). Sharing it is harmless
         * because a zero-length array has no slots that could be changed. The field is volatile so
         * a thread that sees it non-null also sees a fully built array.
         */
        private static volatile ChannelInfo[] _emptyArray;

        /**
         * Double-checked lazy creation. The outer null test skips the lock on every call after the
         * first. The inner test, under the library-wide LAZY_INIT_LOCK, stops two threads that
         * both saw null from each storing their own array.
         */
        public static ChannelInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String title;
        public long channelId;
        public String avatarUrl;
        public String liveId;
        public String coverUrl;
        /**
         * An int32 written as a varint: 0 to 127 cost one byte, 300 costs two, and any negative
         * value costs ten because the writer sign-extends it to 64 bits.
         */
        public int followCount;
        public long topSid;
        /**
         * locked (bool, field 9) and lockStatus (int32, field 14) are written and read
         * independently; no code here derives one from the other.
         */
        public boolean locked;
        public long sid;
        public int fansCount;
        public String notice;
        public boolean isPrivate;
        public int lockStatus;

        /**
         * Runs clear() so every String field starts as "" rather than null. writeTo and
         * computeSerializedSize call equals on each string, so they need that non-null start.
         */
        public ChannelInfo() {
            clear();
        }

        /** The cover the anchor uploaded is the channel's cover (coverUrl), which the start sends. */
        public String getUploadCoverUrl() {
            // The accessor pair reads and writes coverUrl directly, so the value goes out under
            // field 6 (tag 50) like any other assignment to coverUrl.
            return coverUrl;
        }

        public void setUploadCoverUrl(String uploadCoverUrl) {
            // A null argument is stored as given, and the next sizing or writing then fails at
            // coverUrl.equals. To clear the cover, pass "".
            this.coverUrl = uploadCoverUrl;
        }

        /**
         * Returns this so it can be chained, for example before merging new bytes into a reused
         * instance. mergeFrom only touches fields that appear in the input, so without clear() a
         * reused object keeps its old values for every field the new bytes omit.
         */
        public ChannelInfo clear() {
            this.title = "";
            this.channelId = 0L;
            this.avatarUrl = "";
            this.liveId = "";
            this.coverUrl = "";
            this.followCount = 0;
            this.topSid = 0L;
            this.locked = false;
            this.sid = 0L;
            this.fansCount = 0;
            this.notice = "";
            this.isPrivate = false;
            this.lockStatus = 0;
            // -1 means no size has been computed. The library's getCachedSize recomputes on a
            // negative value instead of trusting it, so any reset must restore -1.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes in ascending field order and skips each field at its default. With only title
         * "abc" and channelId 5 set, the output is 18 3 'a' 'b' 'c' 24 5, seven bytes.
         * computeSerializedSize below must test exactly the same conditions, or the length prefix
         * a parent writes for this message will not match these bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (this.channelId != 0) {
                output.writeInt64(3, this.channelId);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(4, this.avatarUrl);
            }
            if (!this.liveId.equals("")) {
                output.writeString(5, this.liveId);
            }
            if (!this.coverUrl.equals("")) {
                output.writeString(6, this.coverUrl);
            }
            if (this.followCount != 0) {
                output.writeInt32(7, this.followCount);
            }
            if (this.topSid != 0) {
                output.writeInt64(8, this.topSid);
            }
            if (this.locked) {
                output.writeBool(9, this.locked);
            }
            if (this.sid != 0) {
                output.writeInt64(10, this.sid);
            }
            if (this.fansCount != 0) {
                output.writeInt32(11, this.fansCount);
            }
            if (!this.notice.equals("")) {
                output.writeString(12, this.notice);
            }
            if (this.isPrivate) {
                output.writeBool(13, this.isPrivate);
            }
            if (this.lockStatus != 0) {
                output.writeInt32(14, this.lockStatus);
            }
            // The base MessageNano.writeTo adds nothing. Fields that mergeFrom skipped as unknown
            // are therefore not written back, and a parse-then-write round trip keeps only the
            // fields listed here.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size, which is zero for a plain MessageNano, then adds tag plus
            // payload for each field that is not at its default. For example, title "abc" adds 1
            // tag byte + 1 length byte + 3 bytes = 5.
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.channelId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.channelId);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.avatarUrl);
            }
            if (!this.liveId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.liveId);
            }
            if (!this.coverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.coverUrl);
            }
            // Example: followCount 300 adds 1 tag byte + 2 varint bytes = 3, while followCount -1
            // adds 1 + 10 = 11 because negative int32 values are sign-extended.
            if (this.followCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.followCount);
            }
            if (this.topSid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.topSid);
            }
            if (this.locked) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.locked);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.sid);
            }
            if (this.fansCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.fansCount);
            }
            if (!this.notice.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.notice);
            }
            if (this.isPrivate) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.isPrivate);
            }
            if (this.lockStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.lockStatus);
            }
            return size;
        }

        /**
         * Reads tag after tag until readTag returns 0 at the end of input or at the current limit.
         * A tag is field number × 8 + wire type: 18 is field 2 length-delimited, 24 is field 3
         * varint, and 112 is field 14 varint. Each scalar case overwrites, so if title arrives
         * twice the later string wins.
         */
        @Override
        public ChannelInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // parseUnknownField skips a field this switch does not list and returns
                        // true. It returns false on an end-group tag, which ends this message
                        // early. The skipped bytes are not stored anywhere.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Case labels are listed after default, but a switch matches labels regardless
                    // of order, so the default runs only for tags not listed.
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 24: {
                        this.channelId = input.readInt64();
                        break;
                    }
                    case 34: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    case 42: {
                        this.liveId = input.readString();
                        break;
                    }
                    case 50: {
                        this.coverUrl = input.readString();
                        break;
                    }
                    case 56: {
                        this.followCount = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.topSid = input.readInt64();
                        break;
                    }
                    case 72: {
                        this.locked = input.readBool();
                        break;
                    }
                    case 80: {
                        this.sid = input.readInt64();
                        break;
                    }
                    case 88: {
                        this.fansCount = input.readInt32();
                        break;
                    }
                    case 98: {
                        this.notice = input.readString();
                        break;
                    }
                    case 104: {
                        this.isPrivate = input.readBool();
                        break;
                    }
                    case 112: {
                        this.lockStatus = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * MessageNano.mergeFrom wraps the array, runs mergeFrom, then checks that parsing ended at
         * the end of the data. Truncated bytes, or bytes that stop at an end-group tag, raise
         * InvalidProtocolBufferNanoException.
         */
        public static ChannelInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelInfo(), data);
        }

        public static ChannelInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Starts from a freshly cleared instance, so no earlier values leak in. Unlike the
            // byte[] overload, it does not check how parsing ended and leaves the input positioned
            // after the last field read.
            return new ChannelInfo().mergeFrom(input);
        }
    }

    /**
     * Wraps one ChannelInfo in field 1. A null channelInfo writes nothing, so the whole response
     * is zero bytes. A non-null but empty ChannelInfo writes the two bytes 10 0 and parses back as
     * a non-null object, so presence survives a round trip.
     */
    public static final class ChannelInfoResp extends MessageNano {

        private static volatile ChannelInfoResp[] _emptyArray;

        /**
         * Returns a zero-length ChannelInfoResp array created on first use. Later calls return
         * that same instance without taking the lock.
         */
        public static ChannelInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelInfo channelInfo;

        public ChannelInfoResp() {
            clear();
        }

        public ChannelInfoResp clear() {
            // Reset to null, not to an empty ChannelInfo, so whether the channel is present stays
            // visible. Callers must null-check channelInfo after parsing.
            this.channelInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.channelInfo != null) {
                // The length prefix comes from the size that computeSerializedSize cached on the
                // nested ChannelInfo. Changing that channel after sizing but before writing makes
                // the prefix disagree with the bytes that follow.
                output.writeMessage(1, this.channelInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.channelInfo != null) {
                // computeMessageSize = tag byte + varint of the body size + body. A ChannelInfo
                // holding only channelId 5 has a 2-byte body, so the field costs 1 + 1 + 2 = 4.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.channelInfo);
            }
            return size;
        }

        @Override
        public ChannelInfoResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // When field 1 appears more than once, the second readMessage merges into the
                    // ChannelInfo built by the first, so their fields combine, with later scalars
                    // winning, instead of the channel being replaced.
                    case 10: {
                        if (this.channelInfo == null) {
                            this.channelInfo = new ChannelInfo();
                        }
                        input.readMessage(this.channelInfo);
                        break;
                    }
                }
            }
        }

        public static ChannelInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses a complete response from bytes. An empty array yields an instance whose
            // channelInfo is null.
            return MessageNano.mergeFrom(new ChannelInfoResp(), data);
        }

        public static ChannelInfoResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ChannelInfoResp().mergeFrom(input);
        }
    }

    /**
     * Two-field channel summary: title at field 1 and sid at field 2, nested as
     * LiveInfo.channelInfo (field 4). ChannelInfo puts title at field 2, so bytes of one class do
     * not land in the matching fields of the other.
     */
    public static final class IGameChannelInfo extends MessageNano {

        private static volatile IGameChannelInfo[] _emptyArray;

        public static IGameChannelInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IGameChannelInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String title;
        /**
         * sid is an int64 varint; 0 is not written, so a missing sid and sid 0 read back the same.
         */
        public long sid;

        public IGameChannelInfo() {
            clear();
        }

        /**
         * Restores title to "" and sid to 0, the values writeTo treats as absent, so a cleared
         * instance encodes to zero bytes.
         */
        public IGameChannelInfo clear() {
            this.title = "";
            this.sid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Sizing example: title "ab" and sid 1 cost 1 + 1 + 2 = 4 for the string and 1 + 1 = 2
            // for the varint, six bytes in total, matching computeSerializedSize.
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (this.sid != 0) {
                output.writeInt64(2, this.sid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.sid);
            }
            return size;
        }

        @Override
        public IGameChannelInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 with wire type 2, tag 16 is field 2 with wire type 0. A
                    // title sent with another wire type gets another tag and is skipped by
                    // default.
                    case 10: {
                        this.title = input.readString();
                        break;
                    }
                    case 16: {
                        this.sid = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static IGameChannelInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IGameChannelInfo(), data);
        }

        public static IGameChannelInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new IGameChannelInfo().mergeFrom(input);
        }
    }

    /**
     * uid (field 1, int64) and nickName (field 2), nested as LiveInfo.ownerInfo (field 5).
     * UserInfo uses the same two numbers and types, so its bytes parse here with its avatar string
     * landing in nickName.
     */
    public static final class IGameOwnerInfo extends MessageNano {

        private static volatile IGameOwnerInfo[] _emptyArray;

        /**
         * Shares one zero-length IGameOwnerInfo array. Returning it costs no allocation, and no
         * element can ever be written into it.
         */
        public static IGameOwnerInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IGameOwnerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public String nickName;

        public IGameOwnerInfo() {
            clear();
        }

        public IGameOwnerInfo clear() {
            this.uid = 0L;
            this.nickName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // uid is written as int64. uid 1 costs two bytes with its tag, and a negative uid
            // costs eleven.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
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
            return size;
        }

        @Override
        public IGameOwnerInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                }
            }
        }

        public static IGameOwnerInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IGameOwnerInfo(), data);
        }

        public static IGameOwnerInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new IGameOwnerInfo().mergeFrom(input);
        }
    }

    /**
     * topSid (field 1, int64), mode (field 2, int32) and backgroundUrl (field 3), nested as
     * LiveInfo.roomInfo (field 3). The values of mode are only carried here, never interpreted.
     */
    public static final class IGameRoomInfo extends MessageNano {

        private static volatile IGameRoomInfo[] _emptyArray;

        public static IGameRoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IGameRoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long topSid;
        public int mode;
        public String backgroundUrl;

        public IGameRoomInfo() {
            clear();
        }

        /**
         * Resets all three fields to the values writeTo omits, so a cleared room info has size 0
         * but still costs two bytes (26 0) when a parent writes it.
         */
        public IGameRoomInfo clear() {
            this.topSid = 0L;
            this.mode = 0;
            this.backgroundUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // topSid 0 is skipped, and a fresh reader starts from 0L, so topSid 0 and a missing
            // topSid cannot be told apart after parsing.
            if (this.topSid != 0) {
                output.writeInt64(1, this.topSid);
            }
            if (this.mode != 0) {
                output.writeInt32(2, this.mode);
            }
            if (!this.backgroundUrl.equals("")) {
                output.writeString(3, this.backgroundUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.topSid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.topSid);
            }
            if (this.mode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
            }
            if (!this.backgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.backgroundUrl);
            }
            return size;
        }

        @Override
        public IGameRoomInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.topSid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.mode = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.backgroundUrl = input.readString();
                        break;
                    }
                }
            }
        }

        public static IGameRoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IGameRoomInfo(), data);
        }

        public static IGameRoomInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new IGameRoomInfo().mergeFrom(input);
        }
    }

    /**
     * One category: id (field 1), name (field 2), type (field 3). It is the element type of
     * LivePublishCategoriesResp.liveCategorys and list and of
     * LivePublishCategoriesV2Resp.categories and list, and the type of V2Resp.livecategory and
     * VoiceRoomInfo.category. Renumbering here changes every category response.
     */
    public static final class LiveCategory extends MessageNano {

        private static volatile LiveCategory[] _emptyArray;

        /**
         * Lazily builds the shared zero-length LiveCategory array that four response classes use
         * as the starting value of their repeated fields.
         */
        public static LiveCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int id;
        public String name;
        public int type;

        public LiveCategory() {
            clear();
        }

        /**
         * id and type go back to 0 and name to "". A cleared category therefore writes no fields
         * and, as an array element, costs only its tag and a zero length.
         */
        public LiveCategory clear() {
            this.id = 0;
            this.name = "";
            this.type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // An id of 0 is left out. A reader then keeps its own id, which for a fresh instance
            // is 0, so 0 round-trips but cannot be told apart from a missing id.
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: id 1 with an empty name and type 0 gives a 2-byte body (tag 8, value 1). A
            // parent's computeMessageSize adds tag and length, four bytes in all.
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            return size;
        }

        @Override
        public LiveCategory mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.id = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static LiveCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveCategory(), data);
        }

        public static LiveCategory parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveCategory().mergeFrom(input);
        }
    }

    /**
     * Live session record. It holds two user views, userInfo (field 1, UserInfo) and user (field
     * 2, LiveUserInfo), then IGame room, channel and owner messages (fields 3 to 5), liveStatus,
     * templateId, coverUrl and id. It appears inside LiveInfoResp, LiveRoomInfo, RoomDetail and
     * VoiceRoomInfo. Because it holds a LiveUserInfo, sizing or writing it walks that whole user
     * subtree, including maps and lists.
     */
    public static final class LiveInfo extends MessageNano {

        private static volatile LiveInfo[] _emptyArray;

        public static LiveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * userInfo and user have separate field numbers and separate reader cases. Nothing keeps
         * their uid values in step, so filling one leaves the other null on the wire.
         */
        public UserInfo userInfo;
        public LiveUserInfo user;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.IGameRoomInfo roomInfo;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.IGameChannelInfo channelInfo;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.IGameOwnerInfo ownerInfo;
        public int liveStatus;
        public int templateId;
        public String coverUrl;
        public long id;

        public LiveInfo() {
            clear();
        }

        public LiveInfo clear() {
            // The five nested references go back to null, not to empty instances, so after clear()
            // writeTo emits none of them and their presence is lost.
            this.userInfo = null;
            this.user = null;
            this.roomInfo = null;
            this.channelInfo = null;
            this.ownerInfo = null;
            this.liveStatus = 0;
            this.templateId = 0;
            this.coverUrl = "";
            this.id = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.userInfo != null) {
                output.writeMessage(1, this.userInfo);
            }
            if (this.user != null) {
                output.writeMessage(2, this.user);
            }
            if (this.roomInfo != null) {
                output.writeMessage(3, this.roomInfo);
            }
            if (this.channelInfo != null) {
                output.writeMessage(4, this.channelInfo);
            }
            if (this.ownerInfo != null) {
                output.writeMessage(5, this.ownerInfo);
            }
            if (this.liveStatus != 0) {
                output.writeInt32(6, this.liveStatus);
            }
            if (this.templateId != 0) {
                output.writeInt32(7, this.templateId);
            }
            if (!this.coverUrl.equals("")) {
                output.writeString(8, this.coverUrl);
            }
            if (this.id != 0) {
                output.writeInt64(9, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a UserInfo holding only uid 7 has a 2-byte body, so field 1 costs 1 + 1 + 2
            // = 4 bytes here.
            if (this.userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.userInfo);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
            }
            if (this.roomInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.roomInfo);
            }
            if (this.channelInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.channelInfo);
            }
            if (this.ownerInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.ownerInfo);
            }
            if (this.liveStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.liveStatus);
            }
            if (this.templateId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.templateId);
            }
            if (!this.coverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.coverUrl);
            }
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.id);
            }
            return size;
        }

        @Override
        public LiveInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1, wire type 2. The UserInfo is created only on first sight,
                    // so a LiveInfo without field 1 keeps userInfo null after parsing.
                    case 10: {
                        if (this.userInfo == null) {
                            this.userInfo = new UserInfo();
                        }
                        input.readMessage(this.userInfo);
                        break;
                    }
                    case 18: {
                        if (this.user == null) {
                            this.user = new LiveUserInfo();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                    case 26: {
                        if (this.roomInfo == null) {
                            this.roomInfo = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.IGameRoomInfo();
                        }
                        input.readMessage(this.roomInfo);
                        break;
                    }
                    case 34: {
                        if (this.channelInfo == null) {
                            this.channelInfo = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.IGameChannelInfo();
                        }
                        input.readMessage(this.channelInfo);
                        break;
                    }
                    case 42: {
                        if (this.ownerInfo == null) {
                            this.ownerInfo = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.IGameOwnerInfo();
                        }
                        input.readMessage(this.ownerInfo);
                        break;
                    }
                    // Tags 48, 56 and 72 are fields 6, 7 and 9 as varints. Tag 66 between them is
                    // the coverUrl string at field 8.
                    case 48: {
                        this.liveStatus = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.templateId = input.readInt32();
                        break;
                    }
                    case 66: {
                        this.coverUrl = input.readString();
                        break;
                    }
                    case 72: {
                        this.id = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static LiveInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Builds a LiveInfo from a complete byte array. A truncated nested message raises
            // InvalidProtocolBufferNanoException instead of returning a partly filled object.
            return MessageNano.mergeFrom(new LiveInfo(), data);
        }

        public static LiveInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveInfo().mergeFrom(input);
        }
    }

    /**
     * Pairs a LiveInfo (field 1) with an int32 code (field 2). code 0 is never written, so a
     * reader cannot tell a response that set code 0 from one that sent no code. A negative code
     * costs 11 bytes.
     */
    public static final class LiveInfoResp extends MessageNano {

        private static volatile LiveInfoResp[] _emptyArray;

        public static LiveInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.LiveInfo liveInfo;
        public int code;

        public LiveInfoResp() {
            clear();
        }

        public LiveInfoResp clear() {
            // liveInfo goes back to null and code to 0, so a cleared response is zero bytes long.
            this.liveInfo = null;
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The nested LiveInfo is written with the length cached when this response was sized,
            // so size and write the response as one step.
            if (this.liveInfo != null) {
                output.writeMessage(1, this.liveInfo);
            }
            if (this.code != 0) {
                output.writeInt32(2, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.liveInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.liveInfo);
            }
            if (this.code != 0) {
                // Example: code 200 needs two varint bytes because it is at least 128, so with its
                // tag the field costs 3 bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
            }
            return size;
        }

        @Override
        public LiveInfoResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Created lazily on tag 10. RoomDetail also puts a LiveInfo at field 1, so
                        // RoomDetail bytes parse here with liveInfo filled and code 0.
                        if (this.liveInfo == null) {
                            this.liveInfo = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.LiveInfo();
                        }
                        input.readMessage(this.liveInfo);
                        break;
                    }
                    case 16: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static LiveInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveInfoResp(), data);
        }

        public static LiveInfoResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveInfoResp().mergeFrom(input);
        }
    }

    /**
     * Request with four varints: rev (field 1), platform (field 2), userId (field 3, int64) and
     * subcategoryId (field 4). All default to zero, so an untouched request serializes to zero
     * bytes.
     */
    public static final class LivePublishCategoriesReq extends MessageNano {

        private static volatile LivePublishCategoriesReq[] _emptyArray;

        public static LivePublishCategoriesReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LivePublishCategoriesReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int rev;
        public int platform;
        public long userId;
        public int subcategoryId;

        public LivePublishCategoriesReq() {
            clear();
        }

        /**
         * Resets every field to 0. Reusing one request object for several calls needs this, or
         * fields set for an earlier call are sent again.
         */
        public LivePublishCategoriesReq clear() {
            this.rev = 0;
            this.platform = 0;
            this.userId = 0L;
            this.subcategoryId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.rev != 0) {
                output.writeInt32(1, this.rev);
            }
            if (this.platform != 0) {
                output.writeInt32(2, this.platform);
            }
            if (this.userId != 0) {
                // userId is sized as int64, so values past the int32 range keep their full width;
                // 2^35 costs six varint bytes.
                output.writeInt64(3, this.userId);
            }
            if (this.subcategoryId != 0) {
                output.writeInt32(4, this.subcategoryId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.rev != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.rev);
            }
            if (this.platform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.platform);
            }
            if (this.userId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.userId);
            }
            if (this.subcategoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.subcategoryId);
            }
            return size;
        }

        @Override
        public LivePublishCategoriesReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.rev = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.platform = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.userId = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.subcategoryId = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static LivePublishCategoriesReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LivePublishCategoriesReq(), data);
        }

        public static LivePublishCategoriesReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LivePublishCategoriesReq().mergeFrom(input);
        }
    }

    /**
     * Response carrying msg (field 1), two LiveCategory arrays under separate field numbers
     * (liveCategorys field 2, list field 3) and code (field 4). The two arrays are filled and
     * written independently; nothing copies one into the other.
     */
    public static final class LivePublishCategoriesResp extends MessageNano {

        private static volatile LivePublishCategoriesResp[] _emptyArray;

        public static LivePublishCategoriesResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LivePublishCategoriesResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * msg must be non-null when the response is sized or written; clear() sets it to "".
         */
        public String msg;
        public LiveCategory[] liveCategorys;
        public LiveCategory[] list;
        public int code;

        public LivePublishCategoriesResp() {
            clear();
        }

        public LivePublishCategoriesResp clear() {
            this.msg = "";
            // Both arrays start as the shared empty array instead of null, so callers can read
            // .length after construction or clear(). mergeFrom replaces the array rather than
            // writing into it, so the shared instance is never modified.
            this.liveCategorys = LiveCategory.emptyArray();
            this.list = LiveCategory.emptyArray();
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            // Each non-null element is written as its own field-2 entry in array order. Null slots
            // are skipped, so an array {x, null, y} writes two entries and reads back as a
            // two-element array.
            if (this.liveCategorys != null && this.liveCategorys.length > 0) {
                for (int i = 0; i < this.liveCategorys.length; i++) {
                    LiveCategory element = this.liveCategorys[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    LiveCategory element = this.list[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.code != 0) {
                output.writeInt32(4, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            // Follows the writer's loop exactly, including skipping null slots. Two categories
            // that each hold only id 1 cost 2 × (1 tag + 1 length + 2 body) = 8 bytes.
            if (this.liveCategorys != null && this.liveCategorys.length > 0) {
                for (int i = 0; i < this.liveCategorys.length; i++) {
                    LiveCategory element = this.liveCategorys[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    LiveCategory element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.code);
            }
            return size;
        }

        @Override
        public LivePublishCategoriesResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.msg = input.readString();
                        break;
                    }
                    case 18: {
                        // getRepeatedFieldArrayLength looks ahead, counting this entry plus every
                        // entry directly after it that has tag 18, then rewinds. Three consecutive
                        // categories give arrayLength 3 with the position still at the first one's
                        // length prefix.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Entries already present are kept. If liveCategorys already holds 2
                        // elements and 3 arrive, the new array has 2 + 3 = 5 slots and indexes 0
                        // and 1 are copied first.
                        int i = this.liveCategorys == null ? 0 : this.liveCategorys.length;
                        LiveCategory[] newArray = new LiveCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.liveCategorys, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by readTag, which consumes the
                        // next tag 18 so the following readMessage starts at a length prefix. With
                        // 5 slots starting at i = 2, this loop fills indexes 2 and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LiveCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element, index 4 in the example, is read without a trailing
                        // readTag, which leaves the next tag for the outer while loop. The
                        // look-ahead count includes the current entry, so this index lies inside
                        // the array.
                        newArray[i] = new LiveCategory();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every element in the run has parsed. If
                        // readMessage throws midway, liveCategorys still refers to the previous
                        // array.
                        this.liveCategorys = newArray;
                        break;
                    }
                    case 26: {
                        // Same batching for list under tag 26 (field 3). Entries of fields 2 and 3
                        // may interleave on the wire, and each run of consecutive same-tag entries
                        // is appended as one batch in arrival order.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.list == null ? 0 : this.list.length;
                        LiveCategory[] newArray = new LiveCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LiveCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new LiveCategory();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
                        break;
                    }
                    case 32: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static LivePublishCategoriesResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses a full response. With no category entries both arrays stay the shared empty
            // array, not null.
            return MessageNano.mergeFrom(new LivePublishCategoriesResp(), data);
        }

        public static LivePublishCategoriesResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LivePublishCategoriesResp().mergeFrom(input);
        }
    }

    /**
     * V2 request with v (field 1), platform (field 2), getId (field 3, int64), userId (field 4,
     * int64), subcategoryId (field 5) and tid (field 6, int64). LivePublishCategoriesReq puts
     * userId at field 3, so a request of that type parsed with this class lands its userId in
     * getId.
     */
    public static final class LivePublishCategoriesV2Req extends MessageNano {

        private static volatile LivePublishCategoriesV2Req[] _emptyArray;

        public static LivePublishCategoriesV2Req[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LivePublishCategoriesV2Req[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int v;
        public int platform;
        public long getId;
        public long userId;
        public int subcategoryId;
        public long tid;

        public LivePublishCategoriesV2Req() {
            clear();
        }

        /**
         * All six fields reset to 0, and a request with nothing set is an empty byte array.
         */
        public LivePublishCategoriesV2Req clear() {
            this.v = 0;
            this.platform = 0;
            this.getId = 0L;
            this.userId = 0L;
            this.subcategoryId = 0;
            this.tid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: v 1 and tid 2 encode as 8 1 48 2, four bytes; tid's tag is 6 × 8 + 0 = 48.
            if (this.v != 0) {
                output.writeInt32(1, this.v);
            }
            if (this.platform != 0) {
                output.writeInt32(2, this.platform);
            }
            if (this.getId != 0) {
                output.writeInt64(3, this.getId);
            }
            if (this.userId != 0) {
                output.writeInt64(4, this.userId);
            }
            if (this.subcategoryId != 0) {
                output.writeInt32(5, this.subcategoryId);
            }
            if (this.tid != 0) {
                output.writeInt64(6, this.tid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.v != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.v);
            }
            if (this.platform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.platform);
            }
            if (this.getId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.getId);
            }
            if (this.userId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.userId);
            }
            if (this.subcategoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.subcategoryId);
            }
            if (this.tid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.tid);
            }
            return size;
        }

        @Override
        public LivePublishCategoriesV2Req mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.v = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.platform = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.getId = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.userId = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.subcategoryId = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.tid = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static LivePublishCategoriesV2Req parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LivePublishCategoriesV2Req(), data);
        }

        public static LivePublishCategoriesV2Req parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LivePublishCategoriesV2Req().mergeFrom(input);
        }
    }

    /**
     * Adds four fields to the first response: a second string message (field 4), a single
     * LiveCategory livecategory (field 5), a bool operatorAppoint (field 6), and code, which moves
     * to field 7. msg and message are separate strings, just as categories, list and livecategory
     * are separate containers.
     */
    public static final class LivePublishCategoriesV2Resp extends MessageNano {

        private static volatile LivePublishCategoriesV2Resp[] _emptyArray;

        public static LivePublishCategoriesV2Resp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LivePublishCategoriesV2Resp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String msg;
        public LiveCategory[] categories;
        public LiveCategory[] list;
        /**
         * message (field 4) is sized and written independently of msg (field 1); both must be
         * non-null.
         */
        public String message;
        public LiveCategory livecategory;
        public boolean operatorAppoint;
        public int code;

        public LivePublishCategoriesV2Resp() {
            clear();
        }

        /**
         * livecategory goes back to null, while the two arrays go back to the shared empty array.
         * After clear(), only the single category is null.
         */
        public LivePublishCategoriesV2Resp clear() {
            this.msg = "";
            this.categories = LiveCategory.emptyArray();
            this.list = LiveCategory.emptyArray();
            this.message = "";
            this.livecategory = null;
            this.operatorAppoint = false;
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            // Categories go out as field-2 entries and list entries as field 3, each in array
            // order and with nulls skipped.
            if (this.categories != null && this.categories.length > 0) {
                for (int i = 0; i < this.categories.length; i++) {
                    LiveCategory element = this.categories[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    LiveCategory element = this.list[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!this.message.equals("")) {
                output.writeString(4, this.message);
            }
            // livecategory is written only when non-null. A present but empty LiveCategory costs
            // two bytes (42 0) and parses back as non-null, so presence survives.
            if (this.livecategory != null) {
                output.writeMessage(5, this.livecategory);
            }
            // false is never written; true costs two bytes, tag 48 and value 1.
            if (this.operatorAppoint) {
                output.writeBool(6, this.operatorAppoint);
            }
            if (this.code != 0) {
                // code at field 7 uses tag 56. Parsing a first-version response, which has code at
                // field 4, puts nothing here because tag 32 falls to default.
                output.writeInt32(7, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            if (this.categories != null && this.categories.length > 0) {
                for (int i = 0; i < this.categories.length; i++) {
                    LiveCategory element = this.categories[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    LiveCategory element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.message);
            }
            if (this.livecategory != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.livecategory);
            }
            if (this.operatorAppoint) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.operatorAppoint);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.code);
            }
            return size;
        }

        @Override
        public LivePublishCategoriesV2Resp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.msg = input.readString();
                        break;
                    }
                    case 18: {
                        // The categories (tag 18) and list (tag 26) cases are the same append loop
                        // with different tags. A change to one must be mirrored in the other and
                        // in writeTo's field numbers 2 and 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.categories == null ? 0 : this.categories.length;
                        LiveCategory[] newArray = new LiveCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.categories, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LiveCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new LiveCategory();
                        input.readMessage(newArray[i]);
                        this.categories = newArray;
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.list == null ? 0 : this.list.length;
                        LiveCategory[] newArray = new LiveCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LiveCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new LiveCategory();
                        input.readMessage(newArray[i]);
                        this.list = newArray;
                        break;
                    }
                    case 34: {
                        this.message = input.readString();
                        break;
                    }
                    case 42: {
                        // Unlike the arrays, a repeated tag 42 merges every occurrence into the
                        // one livecategory object, so its id and name end up as the last values
                        // seen.
                        if (this.livecategory == null) {
                            this.livecategory = new LiveCategory();
                        }
                        input.readMessage(this.livecategory);
                        break;
                    }
                    case 48: {
                        this.operatorAppoint = input.readBool();
                        break;
                    }
                    case 56: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static LivePublishCategoriesV2Resp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LivePublishCategoriesV2Resp(), data);
        }

        public static LivePublishCategoriesV2Resp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LivePublishCategoriesV2Resp().mergeFrom(input);
        }
    }

    /**
     * Room snapshot of seven optional messages: ownerInfo (field 1) and owner (field 7), both
     * OwnerInfo, plus LiveInfo, UserInfo, AudioConfig, ChannelInfo and StatInfo. Every field is a
     * message reference, so a freshly cleared instance serializes to zero bytes.
     */
    public static final class LiveRoomInfo extends MessageNano {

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

        public OwnerInfo ownerInfo;
        public LiveInfo liveInfo;
        public UserInfo userInfo;
        public AudioConfig audioConfig;
        public ChannelInfo channelInfo;
        public StatInfo statInfo;
        /**
         * Same type as ownerInfo but a separate field with its own number and reader case. Writing
         * one leaves the other unset on the wire.
         */
        public OwnerInfo owner;

        public LiveRoomInfo() {
            clear();
        }

        /**
         * All seven references reset to null. A reused LiveRoomInfo therefore needs clear() before
         * mergeFrom, or sub-messages absent from the new bytes stay from the old room.
         */
        public LiveRoomInfo clear() {
            this.ownerInfo = null;
            this.liveInfo = null;
            this.userInfo = null;
            this.audioConfig = null;
            this.channelInfo = null;
            this.statInfo = null;
            this.owner = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Writes fields 1 to 7 in order. The reader dispatches on each tag and does not depend
            // on order, but keeping it makes the bytes for a given object repeatable.
            if (this.ownerInfo != null) {
                output.writeMessage(1, this.ownerInfo);
            }
            if (this.liveInfo != null) {
                output.writeMessage(2, this.liveInfo);
            }
            if (this.userInfo != null) {
                output.writeMessage(3, this.userInfo);
            }
            if (this.audioConfig != null) {
                output.writeMessage(4, this.audioConfig);
            }
            if (this.channelInfo != null) {
                output.writeMessage(5, this.channelInfo);
            }
            if (this.statInfo != null) {
                output.writeMessage(6, this.statInfo);
            }
            if (this.owner != null) {
                output.writeMessage(7, this.owner);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each present sub-message adds tag, length varint and body. An AudioConfig with
            // quality 1 costs 1 + 1 + 2 = 4, and a present but empty StatInfo costs 2.
            if (this.ownerInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.ownerInfo);
            }
            if (this.liveInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.liveInfo);
            }
            if (this.userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.userInfo);
            }
            if (this.audioConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.audioConfig);
            }
            if (this.channelInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.channelInfo);
            }
            if (this.statInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.statInfo);
            }
            if (this.owner != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.owner);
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
                    case 10: {
                        if (this.ownerInfo == null) {
                            this.ownerInfo = new OwnerInfo();
                        }
                        input.readMessage(this.ownerInfo);
                        break;
                    }
                    case 18: {
                        if (this.liveInfo == null) {
                            this.liveInfo = new LiveInfo();
                        }
                        input.readMessage(this.liveInfo);
                        break;
                    }
                    case 26: {
                        if (this.userInfo == null) {
                            this.userInfo = new UserInfo();
                        }
                        input.readMessage(this.userInfo);
                        break;
                    }
                    case 34: {
                        if (this.audioConfig == null) {
                            this.audioConfig = new AudioConfig();
                        }
                        input.readMessage(this.audioConfig);
                        break;
                    }
                    case 42: {
                        if (this.channelInfo == null) {
                            this.channelInfo = new ChannelInfo();
                        }
                        input.readMessage(this.channelInfo);
                        break;
                    }
                    case 50: {
                        if (this.statInfo == null) {
                            this.statInfo = new StatInfo();
                        }
                        input.readMessage(this.statInfo);
                        break;
                    }
                    case 58: {
                        if (this.owner == null) {
                            this.owner = new OwnerInfo();
                        }
                        input.readMessage(this.owner);
                        break;
                    }
                }
            }
        }

        public static LiveRoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveRoomInfo(), data);
        }

        public static LiveRoomInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveRoomInfo().mergeFrom(input);
        }
    }

    /**
     * Holds an int32 a (field 1) and a message c of type s (field 2). s wraps a C at its field 1,
     * and C holds an int32 f, so reading that number from a parsed response needs c and c.c to be
     * non-null.
     */
    public static final class LiveStreamerInfoResp extends MessageNano {

        private static volatile LiveStreamerInfoResp[] _emptyArray;

        public static LiveStreamerInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveStreamerInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * a is an int32 at field 1 (tag 8); 0 is not written.
         */
        public int a;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.s c;

        public LiveStreamerInfoResp() {
            clear();
        }

        /**
         * c goes back to null, so the nested chain is absent until tag 18 is parsed or a caller
         * assigns it.
         */
        public LiveStreamerInfoResp clear() {
            this.a = 0;
            this.c = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: a = 1 with c holding an empty s gives 8 1 18 0, four bytes.
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            if (this.c != null) {
                output.writeMessage(2, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            // c's contribution is tag byte + length + body. An s whose C has f 3 has a body of 1 +
            // 1 + 2 = 4, so c costs 6 here.
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.c);
            }
            return size;
        }

        @Override
        public LiveStreamerInfoResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // c is created on the first tag 18 and reused after, so repeated c entries
                        // merge instead of replacing.
                        if (this.c == null) {
                            this.c = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.s();
                        }
                        input.readMessage(this.c);
                        break;
                    }
                }
            }
        }

        public static LiveStreamerInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveStreamerInfoResp(), data);
        }

        public static LiveStreamerInfoResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveStreamerInfoResp().mergeFrom(input);
        }
    }

    /**
     * Tail-light entry: id (field 1, int64), name (2), icon (3), popup flag (4), popupTitle (5)
     * and popupContent (6). Nothing here ties the flag to the popup strings; both strings are
     * written whenever non-empty, even when popup is false.
     */
    public static final class LiveTailLight extends MessageNano {

        private static volatile LiveTailLight[] _emptyArray;

        public static LiveTailLight[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveTailLight[0];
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

        public LiveTailLight() {
            clear();
        }

        /**
         * Resets all strings to "" and popup to false, so the object is valid for writeTo right
         * away and encodes to zero bytes.
         */
        public LiveTailLight clear() {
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
                // popup true adds tag 32 and byte 1; false adds nothing, so a reader sees false
                // either way.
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
            // Example: id 1, name "n" and popup true cost 2 + 3 + 2 = 7 bytes.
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
        public LiveTailLight mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static LiveTailLight parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveTailLight(), data);
        }

        public static LiveTailLight parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveTailLight().mergeFrom(input);
        }
    }

    /**
     * The largest message here, with nineteen fields. It covers identity strings, styling strings,
     * a PrivilegeUser map keyed by long (field 9), three repeated message lists (NobleInfo 10,
     * TailLightInfo 11, MedalInfo 12), coolId data and more strings up to field 19. It is nested
     * in LiveInfo.user, MicInfo.user, RoomInfo.anchorInfo and VoiceRoomInfo.owner and host, so
     * every change here shows up in all of them.
     */
    public static final class LiveUserInfo extends MessageNano {

        private static volatile LiveUserInfo[] _emptyArray;

        /**
         * Builds the shared zero-length LiveUserInfo array on first call. It is not used as a
         * field default in the classes shown here, but callers may share it.
         */
        public static LiveUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * uid is int64 at field 1; 0 is not written and reads back as 0.
         */
        public long uid;
        public String nickName;
        public String avatarUrl;
        public String sign;
        public int fansCount;
        public String globalAvatarFrame;
        public String globalChatColor;
        public String globalBackgroundKey;
        /**
         * Map from a long key to PrivilegeUser. clear() leaves it null, and the map factory
         * creates it on the first field-9 entry. No code here ties the key to PrivilegeUser.uid or
         * sid.
         */
        public java.util.Map<Long, com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.PrivilegeUser> channelPrivilegeUsers;
        /**
         * nobleMessages, tailLights and globalMedal start as their type's shared empty array and
         * are replaced, never written into, when entries arrive.
         */
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.NobleInfo[] nobleMessages;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.TailLightInfo[] tailLights;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MedalInfo[] globalMedal;
        public int coolIdStatus;
        public long coolId;
        public String userInfoCardBackground;
        public String userInfoCardFrameUrl;
        public String nickFrameUrl;
        /**
         * imgUrl (18) and nick (19) are separate from avatarUrl (3) and nickName (2); each pair is
         * written and read independently.
         */
        public String imgUrl;
        public String nick;

        public LiveUserInfo() {
            clear();
        }

        public LiveUserInfo clear() {
            this.uid = 0L;
            this.nickName = "";
            this.avatarUrl = "";
            this.sign = "";
            this.fansCount = 0;
            this.globalAvatarFrame = "";
            this.globalChatColor = "";
            this.globalBackgroundKey = "";
            // The map is reset to null, not emptied. Code reading it after a parse must
            // null-check, because a message without field-9 entries leaves it null.
            this.channelPrivilegeUsers = null;
            this.nobleMessages = com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.NobleInfo.emptyArray();
            this.tailLights = com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.TailLightInfo.emptyArray();
            this.globalMedal = com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MedalInfo.emptyArray();
            this.coolIdStatus = 0;
            this.coolId = 0L;
            this.userInfoCardBackground = "";
            this.userInfoCardFrameUrl = "";
            this.nickFrameUrl = "";
            this.imgUrl = "";
            this.nick = "";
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
            if (!this.sign.equals("")) {
                output.writeString(4, this.sign);
            }
            if (this.fansCount != 0) {
                output.writeInt32(5, this.fansCount);
            }
            if (!this.globalAvatarFrame.equals("")) {
                output.writeString(6, this.globalAvatarFrame);
            }
            if (!this.globalChatColor.equals("")) {
                output.writeString(7, this.globalChatColor);
            }
            if (!this.globalBackgroundKey.equals("")) {
                output.writeString(8, this.globalBackgroundKey);
            }
            if (this.channelPrivilegeUsers != null) {
                // serializeMapField writes each entry as its own field-9 message holding the key
                // at field 1 (int64) and the value at field 2 (message). A null map and an empty
                // map both write nothing, so after a round trip both come back as null.
                InternalNano.serializeMapField(output, this.channelPrivilegeUsers, 9, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE);
            }
            // Every non-null NobleInfo becomes a tag-82 entry. A NobleInfo at its defaults still
            // writes 82 0, so the slot count survives.
            if (this.nobleMessages != null && this.nobleMessages.length > 0) {
                for (int i = 0; i < this.nobleMessages.length; i++) {
                    com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.NobleInfo element = this.nobleMessages[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (this.tailLights != null && this.tailLights.length > 0) {
                for (int i = 0; i < this.tailLights.length; i++) {
                    com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.TailLightInfo element = this.tailLights[i];
                    if (element != null) {
                        output.writeMessage(11, element);
                    }
                }
            }
            if (this.globalMedal != null && this.globalMedal.length > 0) {
                for (int i = 0; i < this.globalMedal.length; i++) {
                    com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MedalInfo element = this.globalMedal[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            if (this.coolIdStatus != 0) {
                output.writeInt32(13, this.coolIdStatus);
            }
            if (this.coolId != 0) {
                output.writeInt64(14, this.coolId);
            }
            if (!this.userInfoCardBackground.equals("")) {
                output.writeString(15, this.userInfoCardBackground);
            }
            // Fields 16 and above need two-byte tags. Field 15 uses tag 122 in one byte, but field
            // 16 needs 130, so userInfoCardFrameUrl, nickFrameUrl, imgUrl and nick each pay one
            // extra tag byte.
            if (!this.userInfoCardFrameUrl.equals("")) {
                output.writeString(16, this.userInfoCardFrameUrl);
            }
            if (!this.nickFrameUrl.equals("")) {
                output.writeString(17, this.nickFrameUrl);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(18, this.imgUrl);
            }
            if (!this.nick.equals("")) {
                output.writeString(19, this.nick);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: uid 1 and nick "x" give 2 bytes for uid plus 2 + 1 + 1 = 4 for nick
            // (two-byte tag, one length byte, one character), six bytes in total.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatarUrl);
            }
            if (!this.sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.sign);
            }
            if (this.fansCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.fansCount);
            }
            if (!this.globalAvatarFrame.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.globalAvatarFrame);
            }
            if (!this.globalChatColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.globalChatColor);
            }
            if (!this.globalBackgroundKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.globalBackgroundKey);
            }
            if (this.channelPrivilegeUsers != null) {
                // Must match serializeMapField's per-entry layout. Each entry costs its tag byte
                // 74, a length varint, then the key and value fields inside it.
                size += InternalNano.computeMapFieldSize(this.channelPrivilegeUsers, 9, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE);
            }
            if (this.nobleMessages != null && this.nobleMessages.length > 0) {
                for (int i = 0; i < this.nobleMessages.length; i++) {
                    com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.NobleInfo element = this.nobleMessages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            // TailLightInfo has no fields, so each non-null element costs exactly two bytes, tag
            // 90 and length 0; three elements add six bytes.
            if (this.tailLights != null && this.tailLights.length > 0) {
                for (int i = 0; i < this.tailLights.length; i++) {
                    com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.TailLightInfo element = this.tailLights[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (this.globalMedal != null && this.globalMedal.length > 0) {
                for (int i = 0; i < this.globalMedal.length; i++) {
                    com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MedalInfo element = this.globalMedal[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            if (this.coolIdStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.coolIdStatus);
            }
            if (this.coolId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(14, this.coolId);
            }
            if (!this.userInfoCardBackground.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.userInfoCardBackground);
            }
            if (!this.userInfoCardFrameUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.userInfoCardFrameUrl);
            }
            if (!this.nickFrameUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.nickFrameUrl);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.imgUrl);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.nick);
            }
            return size;
        }

        @Override
        public LiveUserInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Fetched once before the loop and passed to every field-9 entry. It supplies the map
            // when channelPrivilegeUsers is still null.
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
                        this.sign = input.readString();
                        break;
                    }
                    case 40: {
                        this.fansCount = input.readInt32();
                        break;
                    }
                    case 50: {
                        this.globalAvatarFrame = input.readString();
                        break;
                    }
                    case 58: {
                        this.globalChatColor = input.readString();
                        break;
                    }
                    case 66: {
                        this.globalBackgroundKey = input.readString();
                        break;
                    }
                    case 74: {
                        // mergeMapEntry reads one entry (key tag 8 and value tag 18 inside it),
                        // puts it into the map and returns the map, which is why the result is
                        // assigned back. A later entry with the same key replaces the earlier
                        // value. Each entry gets a fresh PrivilegeUser, so values never share an
                        // instance.
                        this.channelPrivilegeUsers = InternalNano.mergeMapEntry(input, this.channelPrivilegeUsers, mapFactory, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE, new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.PrivilegeUser(), 8, 18);
                        break;
                    }
                    case 82: {
                        // nobleMessages, tailLights and globalMedal each append like the category
                        // arrays: count the consecutive entries ahead, grow the array by that
                        // many, then parse each one.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i = this.nobleMessages == null ? 0 : this.nobleMessages.length;
                        com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.NobleInfo[] newArray = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.NobleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.nobleMessages, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.NobleInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.NobleInfo();
                        input.readMessage(newArray[i]);
                        this.nobleMessages = newArray;
                        break;
                    }
                    case 90: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i = this.tailLights == null ? 0 : this.tailLights.length;
                        com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.TailLightInfo[] newArray = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.TailLightInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tailLights, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.TailLightInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.TailLightInfo();
                        input.readMessage(newArray[i]);
                        this.tailLights = newArray;
                        break;
                    }
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        int i = this.globalMedal == null ? 0 : this.globalMedal.length;
                        com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MedalInfo[] newArray = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MedalInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.globalMedal, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MedalInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MedalInfo();
                        input.readMessage(newArray[i]);
                        this.globalMedal = newArray;
                        break;
                    }
                    case 104: {
                        this.coolIdStatus = input.readInt32();
                        break;
                    }
                    case 112: {
                        this.coolId = input.readInt64();
                        break;
                    }
                    case 122: {
                        this.userInfoCardBackground = input.readString();
                        break;
                    }
                    // Tags from 130 upward (fields 16 to 19) arrive as two-byte varints, but
                    // readTag returns the decoded int, so the switch compares against 130, 138,
                    // 146 and 154 directly.
                    case 130: {
                        this.userInfoCardFrameUrl = input.readString();
                        break;
                    }
                    case 138: {
                        this.nickFrameUrl = input.readString();
                        break;
                    }
                    case 146: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    case 154: {
                        this.nick = input.readString();
                        break;
                    }
                }
            }
        }

        public static LiveUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses a full user record. An empty input leaves the map null and the three lists as
            // shared empty arrays.
            return MessageNano.mergeFrom(new LiveUserInfo(), data);
        }

        public static LiveUserInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveUserInfo().mergeFrom(input);
        }
    }

    /**
     * Medal display record with id (field 1, int64) and five strings: iconFront, iconBack, text,
     * backgroundKey and textColor. It is the element type of LiveUserInfo.globalMedal,
     * PrivilegeUser.medals and PrivilegeUserInfo.medals, each at its own field number in its
     * parent.
     */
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

        public long id;
        public String iconFront;
        public String iconBack;
        public String text;
        public String backgroundKey;
        public String textColor;

        public MedalInfo() {
            clear();
        }

        /**
         * All five strings go back to "" so sizing never meets a null. id goes back to 0.
         */
        public MedalInfo clear() {
            this.id = 0L;
            this.iconFront = "";
            this.iconBack = "";
            this.text = "";
            this.backgroundKey = "";
            this.textColor = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: id 3 and text "ok" encode as 8 3 34 2 'o' 'k', six bytes; text is field 4,
            // tag 34.
            if (this.id != 0) {
                output.writeInt64(1, this.id);
            }
            if (!this.iconFront.equals("")) {
                output.writeString(2, this.iconFront);
            }
            if (!this.iconBack.equals("")) {
                output.writeString(3, this.iconBack);
            }
            if (!this.text.equals("")) {
                output.writeString(4, this.text);
            }
            if (!this.backgroundKey.equals("")) {
                output.writeString(5, this.backgroundKey);
            }
            if (!this.textColor.equals("")) {
                output.writeString(6, this.textColor);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.iconFront.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.iconFront);
            }
            if (!this.iconBack.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.iconBack);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.text);
            }
            if (!this.backgroundKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.backgroundKey);
            }
            if (!this.textColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.textColor);
            }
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
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.iconFront = input.readString();
                        break;
                    }
                    case 26: {
                        this.iconBack = input.readString();
                        break;
                    }
                    case 34: {
                        this.text = input.readString();
                        break;
                    }
                    case 42: {
                        this.backgroundKey = input.readString();
                        break;
                    }
                    case 50: {
                        this.textColor = input.readString();
                        break;
                    }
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

    /**
     * One microphone slot: status (field 1), an optional LiveUserInfo user (field 2), micNum (3),
     * micState (4) and position (5). It is the element type of VoiceRoomInfo.voiceRoomMicInfos. A
     * slot with user null takes no bytes for the user.
     */
    public static final class MicInfo extends MessageNano {

        private static volatile MicInfo[] _emptyArray;

        public static MicInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MicInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int status;
        /**
         * The user reference is created only when tag 18 is read. A reused MicInfo must be cleared
         * first, or an old user survives a slot that no longer sends one.
         */
        public LiveUserInfo user;
        public int micNum;
        public int micState;
        public int position;

        public MicInfo() {
            clear();
        }

        public MicInfo clear() {
            this.status = 0;
            this.user = null;
            this.micNum = 0;
            this.micState = 0;
            this.position = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.status != 0) {
                output.writeInt32(1, this.status);
            }
            // The whole user subtree is sized and written, including its privilege map and lists,
            // so one MicInfo can outweigh its four ints many times over.
            if (this.user != null) {
                output.writeMessage(2, this.user);
            }
            if (this.micNum != 0) {
                output.writeInt32(3, this.micNum);
            }
            if (this.micState != 0) {
                output.writeInt32(4, this.micState);
            }
            if (this.position != 0) {
                output.writeInt32(5, this.position);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: status 1, micNum 2 and position 3 cost 2 + 2 + 2 = 6 bytes; a present empty
            // user adds 2 more.
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
            }
            if (this.micNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.micNum);
            }
            if (this.micState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.micState);
            }
            if (this.position != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.position);
            }
            return size;
        }

        @Override
        public MicInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.status = input.readInt32();
                        break;
                    }
                    case 18: {
                        // A second user entry merges into the first LiveUserInfo. Its map entries
                        // and list entries are added to those already parsed.
                        if (this.user == null) {
                            this.user = new LiveUserInfo();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                    case 24: {
                        this.micNum = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.micState = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.position = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static MicInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MicInfo(), data);
        }

        public static MicInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new MicInfo().mergeFrom(input);
        }
    }

    /**
     * Compact user view with uid (field 1), nickName (field 2) and avatarUrl (field 3). These
     * numbers and types match the first three fields of LiveUserInfo, so MicUserInfo bytes parse
     * into a LiveUserInfo with those three fields set, and the reverse keeps only those three.
     */
    public static final class MicUserInfo extends MessageNano {

        private static volatile MicUserInfo[] _emptyArray;

        public static MicUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MicUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public String nickName;
        public String avatarUrl;

        public MicUserInfo() {
            clear();
        }

        /**
         * Restores the three defaults. A cleared instance is valid for writeTo and encodes to zero
         * bytes.
         */
        public MicUserInfo clear() {
            this.uid = 0L;
            this.nickName = "";
            this.avatarUrl = "";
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
            return size;
        }

        @Override
        public MicUserInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                }
            }
        }

        public static MicUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MicUserInfo(), data);
        }

        public static MicUserInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new MicUserInfo().mergeFrom(input);
        }
    }

    /**
     * expireTime (field 1, int64) plus two flags, status (2) and pauseStatus (3). No code here
     * compares expireTime with a clock; the value is only carried. It is the element type of
     * LiveUserInfo.nobleMessages (field 10).
     */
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

        public long expireTime;
        public boolean status;
        public boolean pauseStatus;

        public NobleInfo() {
            clear();
        }

        /**
         * All three fields reset to values writeTo omits, so a cleared NobleInfo has size 0.
         */
        public NobleInfo clear() {
            this.expireTime = 0L;
            this.status = false;
            this.pauseStatus = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.expireTime != 0) {
                output.writeInt64(1, this.expireTime);
            }
            // Each flag costs two bytes when true and nothing when false. A NobleInfo with both
            // flags false and expireTime 0 has size 0.
            if (this.status) {
                output.writeBool(2, this.status);
            }
            if (this.pauseStatus) {
                output.writeBool(3, this.pauseStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.expireTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.expireTime);
            }
            if (this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.status);
            }
            if (this.pauseStatus) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.pauseStatus);
            }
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
                    case 8: {
                        this.expireTime = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.status = input.readBool();
                        break;
                    }
                    case 24: {
                        this.pauseStatus = input.readBool();
                        break;
                    }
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

    /**
     * Value type of LiveUserInfo.channelPrivilegeUsers: avatarFrame (1), uid (2), sid (3),
     * chatColor (4), backgroundKey (5) and repeated medals (6). PrivilegeUserInfo holds similar
     * fields under other numbers (uid is 2 here and 1 there), so the two types are not
     * interchangeable on the wire.
     */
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

        public String avatarFrame;
        public long uid;
        public long sid;
        public String chatColor;
        public String backgroundKey;
        /**
         * medals starts as the shared empty MedalInfo array, and mergeFrom replaces it with a
         * fresh array rather than writing into it.
         */
        public MedalInfo[] medals;

        public PrivilegeUser() {
            clear();
        }

        /**
         * Strings go back to "", ids to 0 and medals to the shared empty array. A cleared value
         * still encodes as a present message inside its map entry.
         */
        public PrivilegeUser clear() {
            this.avatarFrame = "";
            this.uid = 0L;
            this.sid = 0L;
            this.chatColor = "";
            this.backgroundKey = "";
            this.medals = MedalInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.avatarFrame.equals("")) {
                output.writeString(1, this.avatarFrame);
            }
            if (this.uid != 0) {
                output.writeInt64(2, this.uid);
            }
            if (this.sid != 0) {
                output.writeInt64(3, this.sid);
            }
            if (!this.chatColor.equals("")) {
                output.writeString(4, this.chatColor);
            }
            if (!this.backgroundKey.equals("")) {
                output.writeString(5, this.backgroundKey);
            }
            // Medals go out as field-6 entries in array order, with null slots skipped.
            if (this.medals != null && this.medals.length > 0) {
                for (int i = 0; i < this.medals.length; i++) {
                    MedalInfo element = this.medals[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.avatarFrame.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.avatarFrame);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.sid);
            }
            if (!this.chatColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.chatColor);
            }
            if (!this.backgroundKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.backgroundKey);
            }
            // Example: two medals that each hold only id 1 cost 2 × (1 + 1 + 2) = 8 bytes.
            if (this.medals != null && this.medals.length > 0) {
                for (int i = 0; i < this.medals.length; i++) {
                    MedalInfo element = this.medals[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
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
                    case 10: {
                        this.avatarFrame = input.readString();
                        break;
                    }
                    case 16: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.sid = input.readInt64();
                        break;
                    }
                    case 34: {
                        this.chatColor = input.readString();
                        break;
                    }
                    case 42: {
                        this.backgroundKey = input.readString();
                        break;
                    }
                    case 50: {
                        // Medals append in runs of consecutive tag-50 entries. Starting from the
                        // shared empty array, i is 0, so nothing is copied and the first run fills
                        // the new array from index 0.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.medals == null ? 0 : this.medals.length;
                        MedalInfo[] newArray = new MedalInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.medals, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MedalInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MedalInfo();
                        input.readMessage(newArray[i]);
                        this.medals = newArray;
                        break;
                    }
                }
            }
        }

        public static PrivilegeUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses one privilege value. Inside the map this class is not reached through
            // parseFrom; mergeMapEntry fills the instance it is given.
            return MessageNano.mergeFrom(new PrivilegeUser(), data);
        }

        public static PrivilegeUser parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PrivilegeUser().mergeFrom(input);
        }
    }

    /**
     * uid (1), sid (2), chatColor (3), avatarFrame (4), backgroundColor (5) and medals (6). Only
     * medals shares its field number with PrivilegeUser. Field 5 here is backgroundColor where
     * PrivilegeUser has backgroundKey, both strings, so bytes from one type put that value into
     * the other's field.
     */
    public static final class PrivilegeUserInfo extends MessageNano {

        private static volatile PrivilegeUserInfo[] _emptyArray;

        public static PrivilegeUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PrivilegeUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public long sid;
        public String chatColor;
        public String avatarFrame;
        public String backgroundColor;
        public MedalInfo[] medals;

        public PrivilegeUserInfo() {
            clear();
        }

        /**
         * Same reset rules as PrivilegeUser: strings to "", ids to 0, medals to the shared empty
         * array.
         */
        public PrivilegeUserInfo clear() {
            this.uid = 0L;
            this.sid = 0L;
            this.chatColor = "";
            this.avatarFrame = "";
            this.backgroundColor = "";
            this.medals = MedalInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // uid comes first here, so a writer that fills only uid and sid produces 8 … 16 …,
            // while PrivilegeUser with the same values writes 16 … 24 ….
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.sid != 0) {
                output.writeInt64(2, this.sid);
            }
            if (!this.chatColor.equals("")) {
                output.writeString(3, this.chatColor);
            }
            if (!this.avatarFrame.equals("")) {
                output.writeString(4, this.avatarFrame);
            }
            if (!this.backgroundColor.equals("")) {
                output.writeString(5, this.backgroundColor);
            }
            if (this.medals != null && this.medals.length > 0) {
                for (int i = 0; i < this.medals.length; i++) {
                    MedalInfo element = this.medals[i];
                    if (element != null) {
                        output.writeMessage(6, element);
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
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.sid);
            }
            if (!this.chatColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.chatColor);
            }
            if (!this.avatarFrame.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.avatarFrame);
            }
            if (!this.backgroundColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.backgroundColor);
            }
            if (this.medals != null && this.medals.length > 0) {
                for (int i = 0; i < this.medals.length; i++) {
                    MedalInfo element = this.medals[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            return size;
        }

        @Override
        public PrivilegeUserInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 26: {
                        this.chatColor = input.readString();
                        break;
                    }
                    case 34: {
                        this.avatarFrame = input.readString();
                        break;
                    }
                    case 42: {
                        this.backgroundColor = input.readString();
                        break;
                    }
                    case 50: {
                        // Same run-based append as PrivilegeUser.medals. A second run later in the
                        // input is appended after the first.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.medals == null ? 0 : this.medals.length;
                        MedalInfo[] newArray = new MedalInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.medals, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MedalInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MedalInfo();
                        input.readMessage(newArray[i]);
                        this.medals = newArray;
                        break;
                    }
                }
            }
        }

        public static PrivilegeUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PrivilegeUserInfo(), data);
        }

        public static PrivilegeUserInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PrivilegeUserInfo().mergeFrom(input);
        }
    }

    /**
     * Single optional LiveInfo at field 1. LiveInfoResp without a code produces the same bytes,
     * since it also puts LiveInfo at field 1.
     */
    public static final class RoomDetail extends MessageNano {

        private static volatile RoomDetail[] _emptyArray;

        public static RoomDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveInfo liveInfo;

        public RoomDetail() {
            clear();
        }

        /**
         * liveInfo goes back to null, so a cleared RoomDetail is zero bytes.
         */
        public RoomDetail clear() {
            this.liveInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.liveInfo != null) {
                output.writeMessage(1, this.liveInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.liveInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.liveInfo);
            }
            return size;
        }

        @Override
        public RoomDetail mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // The LiveInfo is created on first sight and merged into on repeats.
                        if (this.liveInfo == null) {
                            this.liveInfo = new LiveInfo();
                        }
                        input.readMessage(this.liveInfo);
                        break;
                    }
                }
            }
        }

        public static RoomDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomDetail(), data);
        }

        public static RoomDetail parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RoomDetail().mergeFrom(input);
        }
    }

    /**
     * Voice-room entry: BaseInfo (1), the anchor as a LiveUserInfo (2), cover string (3),
     * LevelInfo (4), sid (5) and roomId (6), both int64. BaseInfo has its own roomId, and nothing
     * here keeps the two in step. It is nested as VoiceRoom.roomInfo.
     */
    public static final class RoomInfo extends MessageNano {

        private static volatile RoomInfo[] _emptyArray;

        public static RoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BaseInfo baseInfo;
        public LiveUserInfo anchorInfo;
        public String cover;
        public LevelInfo levelInfo;
        public long sid;
        public long roomId;

        public RoomInfo() {
            clear();
        }

        /**
         * Three message references go back to null, while cover, sid and roomId go back to the
         * values writeTo omits.
         */
        public RoomInfo clear() {
            this.baseInfo = null;
            this.anchorInfo = null;
            this.cover = "";
            this.levelInfo = null;
            this.sid = 0L;
            this.roomId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: with only sid 10 set the output is 40 10, two bytes; sid is field 5 with
            // wire type 0.
            if (this.baseInfo != null) {
                output.writeMessage(1, this.baseInfo);
            }
            if (this.anchorInfo != null) {
                output.writeMessage(2, this.anchorInfo);
            }
            if (!this.cover.equals("")) {
                output.writeString(3, this.cover);
            }
            if (this.levelInfo != null) {
                output.writeMessage(4, this.levelInfo);
            }
            if (this.sid != 0) {
                output.writeInt64(5, this.sid);
            }
            if (this.roomId != 0) {
                output.writeInt64(6, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseInfo);
            }
            if (this.anchorInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.anchorInfo);
            }
            if (!this.cover.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.cover);
            }
            if (this.levelInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.levelInfo);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.sid);
            }
            if (this.roomId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.roomId);
            }
            return size;
        }

        @Override
        public RoomInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        if (this.baseInfo == null) {
                            this.baseInfo = new BaseInfo();
                        }
                        input.readMessage(this.baseInfo);
                        break;
                    }
                    case 18: {
                        if (this.anchorInfo == null) {
                            this.anchorInfo = new LiveUserInfo();
                        }
                        input.readMessage(this.anchorInfo);
                        break;
                    }
                    case 26: {
                        this.cover = input.readString();
                        break;
                    }
                    case 34: {
                        if (this.levelInfo == null) {
                            this.levelInfo = new LevelInfo();
                        }
                        input.readMessage(this.levelInfo);
                        break;
                    }
                    case 40: {
                        this.sid = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.roomId = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static RoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomInfo(), data);
        }

        public static RoomInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RoomInfo().mergeFrom(input);
        }
    }

    /**
     * Message with no fields: clear only resets cachedSize, writeTo and sizing add nothing of
     * their own, and mergeFrom skips every field it meets, so any payload collapses to an empty
     * object.
     */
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
            // Nothing to reset besides the cached size. A TailLightInfo is always empty on the
            // wire.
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
            // Every non-zero tag goes to default. Bytes sent under any field number are consumed
            // and dropped, and the loop ends at the end of input or at an end-group tag.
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

    /**
     * msg (field 1) and code (field 2) only; this response carries no category data. With both at
     * their defaults it encodes to zero bytes.
     */
    public static final class UpdateChannelCategoryResp extends MessageNano {

        private static volatile UpdateChannelCategoryResp[] _emptyArray;

        public static UpdateChannelCategoryResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateChannelCategoryResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String msg;
        public int code;

        public UpdateChannelCategoryResp() {
            clear();
        }

        public UpdateChannelCategoryResp clear() {
            this.msg = "";
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: msg "ok" and code 0 give 10 2 'o' 'k', four bytes, with the zero code left
            // out.
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            if (this.code != 0) {
                output.writeInt32(2, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
            }
            return size;
        }

        @Override
        public UpdateChannelCategoryResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 reads msg and tag 16 reads code; other tags are skipped.
                    case 10: {
                        this.msg = input.readString();
                        break;
                    }
                    case 16: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static UpdateChannelCategoryResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateChannelCategoryResp(), data);
        }

        public static UpdateChannelCategoryResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UpdateChannelCategoryResp().mergeFrom(input);
        }
    }

    /**
     * Single int64 userId at field 1. userId 0 encodes to an empty byte array, which parses back
     * as userId 0.
     */
    public static final class UserLiveInfoReq extends MessageNano {

        private static volatile UserLiveInfoReq[] _emptyArray;

        public static UserLiveInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserLiveInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long userId;

        public UserLiveInfoReq() {
            clear();
        }

        public UserLiveInfoReq clear() {
            this.userId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: userId 150 needs two varint bytes because it is at least 128, so the
            // message is three bytes with its tag.
            if (this.userId != 0) {
                output.writeInt64(1, this.userId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.userId);
            }
            return size;
        }

        @Override
        public UserLiveInfoReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Only tag 8 is read. userId sent under any other field number is skipped and stays 0.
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
                        this.userId = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static UserLiveInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserLiveInfoReq(), data);
        }

        public static UserLiveInfoReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserLiveInfoReq().mergeFrom(input);
        }
    }

    /**
     * Pairs a Footer (field 1) with code (field 2). Footer holds a ChannelInfo named login, so the
     * channel data sits two levels down at footer.login.
     */
    public static final class UserLiveInfoResp extends MessageNano {

        private static volatile UserLiveInfoResp[] _emptyArray;

        public static UserLiveInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserLiveInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Footer footer;
        public int code;

        public UserLiveInfoResp() {
            clear();
        }

        /**
         * footer goes back to null and code to 0. Both footer and footer.login need null checks
         * after parsing.
         */
        public UserLiveInfoResp clear() {
            this.footer = null;
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.footer != null) {
                output.writeMessage(1, this.footer);
            }
            if (this.code != 0) {
                output.writeInt32(2, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The footer's size includes its nested ChannelInfo, so a Footer with an empty login
            // costs 1 + 1 + 2 = 4 bytes here.
            if (this.footer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.footer);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
            }
            return size;
        }

        @Override
        public UserLiveInfoResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Created on first tag 10. Repeated footers merge their login channels
                        // field by field.
                        if (this.footer == null) {
                            this.footer = new Footer();
                        }
                        input.readMessage(this.footer);
                        break;
                    }
                    case 16: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static UserLiveInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserLiveInfoResp(), data);
        }

        public static UserLiveInfoResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserLiveInfoResp().mergeFrom(input);
        }
    }

    /**
     * Single repeated field rooms (field 1) of VoiceRoom. Each VoiceRoom wraps one RoomInfo, so
     * each entry is one level deeper than the list.
     */
    public static final class UserVoiceRoomResp extends MessageNano {

        private static volatile UserVoiceRoomResp[] _emptyArray;

        public static UserVoiceRoomResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserVoiceRoomResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.VoiceRoom[] rooms;

        public UserVoiceRoomResp() {
            clear();
        }

        /**
         * rooms starts as the shared empty VoiceRoom array, so .length is readable right after
         * construction.
         */
        public UserVoiceRoomResp clear() {
            this.rooms = com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.VoiceRoom.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Each non-null room becomes a tag-10 entry. A room whose roomInfo is null still
            // writes 10 0 and comes back as a present, empty VoiceRoom.
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.VoiceRoom element = this.rooms[i];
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
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.VoiceRoom element = this.rooms[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public UserVoiceRoomResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Tag 10 is field 1, length-delimited. With three consecutive rooms on the
                        // wire arrayLength is 3: the loop reads indexes 0 and 1 with a readTag
                        // after each, and index 2 is read last.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.rooms == null ? 0 : this.rooms.length;
                        com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.VoiceRoom[] newArray = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.VoiceRoom[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rooms, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.VoiceRoom();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.VoiceRoom();
                        input.readMessage(newArray[i]);
                        // The new array replaces rooms only after every room in the run has
                        // parsed, so a failure midway leaves the previous array.
                        this.rooms = newArray;
                        break;
                    }
                }
            }
        }

        public static UserVoiceRoomResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserVoiceRoomResp(), data);
        }

        public static UserVoiceRoomResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserVoiceRoomResp().mergeFrom(input);
        }
    }

    /**
     * Wrapper with one optional RoomInfo at field 1. It is the element type of
     * UserVoiceRoomResp.rooms, VoiceRoomInfoByUidResp.rooms and VoiceRoomInfoResp.rooms.
     */
    public static final class VoiceRoom extends MessageNano {

        private static volatile VoiceRoom[] _emptyArray;

        public static VoiceRoom[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoom[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomInfo roomInfo;

        public VoiceRoom() {
            clear();
        }

        /**
         * roomInfo goes back to null; an empty VoiceRoom has size 0.
         */
        public VoiceRoom clear() {
            this.roomInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.roomInfo != null) {
                output.writeMessage(1, this.roomInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a RoomInfo holding only sid 10 has a 2-byte body, so this field costs 1 + 1
            // + 2 = 4.
            if (this.roomInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomInfo);
            }
            return size;
        }

        @Override
        public VoiceRoom mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // The RoomInfo is built on first sight, and later field-1 entries merge
                        // into it.
                        if (this.roomInfo == null) {
                            this.roomInfo = new RoomInfo();
                        }
                        input.readMessage(this.roomInfo);
                        break;
                    }
                }
            }
        }

        public static VoiceRoom parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoom(), data);
        }

        public static VoiceRoom parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoom().mergeFrom(input);
        }
    }

    /**
     * Full voice-room view with eighteen fields. It mixes user views (owner, host), owner
     * summaries (ownerInfo, anchorInfo), mic slots, configuration, statistics, a LiveInfo and two
     * strings. It is nested in VoiceRoomInfoBySidResp and listed in VoiceRoomInfoByUidResp and
     * VoiceRoomInfoResp.
     */
    public static final class VoiceRoomInfo extends MessageNano {

        private static volatile VoiceRoomInfo[] _emptyArray;

        public static VoiceRoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * owner (LiveUserInfo, 1), ownerInfo (OwnerInfo, 6) and anchorInfo (OwnerInfo, 12) are
         * three separate fields. The writer sends each one that is non-null, and the reader fills
         * each only from its own tag.
         */
        public LiveUserInfo owner;
        public ChannelInfo channelInfo;
        public LiveUserInfo host;
        public PunishInfo punishInfo;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MicInfo[] voiceRoomMicInfos;
        public OwnerInfo ownerInfo;
        public BaseInfo baseInfo;
        public AudioConfig audioConfig;
        public VoiceRoomUidInfo voiceRoomUidInfo;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.LiveCategory category;
        public String cover;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.OwnerInfo anchorInfo;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.LevelInfo levelInfo;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.StatInfo statInfo;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.LiveInfo liveInfo;
        public String title;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.RoomConfig roomConfig;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.TypeInfo typeInfo;

        public VoiceRoomInfo() {
            clear();
        }

        /**
         * Sixteen references go back to null and cover and title to "", while voiceRoomMicInfos
         * goes back to the shared empty MicInfo array.
         */
        public VoiceRoomInfo clear() {
            this.owner = null;
            this.channelInfo = null;
            this.host = null;
            this.punishInfo = null;
            this.voiceRoomMicInfos = com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MicInfo.emptyArray();
            this.ownerInfo = null;
            this.baseInfo = null;
            this.audioConfig = null;
            this.voiceRoomUidInfo = null;
            this.category = null;
            this.cover = "";
            this.anchorInfo = null;
            this.levelInfo = null;
            this.statInfo = null;
            this.liveInfo = null;
            this.title = "";
            this.roomConfig = null;
            this.typeInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.owner != null) {
                output.writeMessage(1, this.owner);
            }
            if (this.channelInfo != null) {
                output.writeMessage(2, this.channelInfo);
            }
            if (this.host != null) {
                output.writeMessage(3, this.host);
            }
            if (this.punishInfo != null) {
                output.writeMessage(4, this.punishInfo);
            }
            // Mic slots go out in array order under field 5, and the reader appends them in the
            // order received, so slot order is kept while null slots are dropped.
            if (this.voiceRoomMicInfos != null && this.voiceRoomMicInfos.length > 0) {
                for (int i = 0; i < this.voiceRoomMicInfos.length; i++) {
                    com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MicInfo element = this.voiceRoomMicInfos[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.ownerInfo != null) {
                output.writeMessage(6, this.ownerInfo);
            }
            if (this.baseInfo != null) {
                output.writeMessage(7, this.baseInfo);
            }
            if (this.audioConfig != null) {
                output.writeMessage(8, this.audioConfig);
            }
            if (this.voiceRoomUidInfo != null) {
                output.writeMessage(9, this.voiceRoomUidInfo);
            }
            if (this.category != null) {
                output.writeMessage(10, this.category);
            }
            if (!this.cover.equals("")) {
                output.writeString(11, this.cover);
            }
            if (this.anchorInfo != null) {
                output.writeMessage(12, this.anchorInfo);
            }
            if (this.levelInfo != null) {
                output.writeMessage(13, this.levelInfo);
            }
            if (this.statInfo != null) {
                output.writeMessage(14, this.statInfo);
            }
            if (this.liveInfo != null) {
                output.writeMessage(15, this.liveInfo);
            }
            // title is field 16; its tag 130 takes two bytes, unlike cover at field 11 (tag 90,
            // one byte).
            if (!this.title.equals("")) {
                output.writeString(16, this.title);
            }
            if (this.roomConfig != null) {
                output.writeMessage(17, this.roomConfig);
            }
            if (this.typeInfo != null) {
                output.writeMessage(18, this.typeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The size grows with every nested message present. A room whose owner and host are
            // the same LiveUserInfo object still counts and writes it twice, once per field.
            if (this.owner != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.owner);
            }
            if (this.channelInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.channelInfo);
            }
            if (this.host != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.host);
            }
            if (this.punishInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.punishInfo);
            }
            if (this.voiceRoomMicInfos != null && this.voiceRoomMicInfos.length > 0) {
                for (int i = 0; i < this.voiceRoomMicInfos.length; i++) {
                    com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MicInfo element = this.voiceRoomMicInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.ownerInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.ownerInfo);
            }
            if (this.baseInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.baseInfo);
            }
            if (this.audioConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.audioConfig);
            }
            if (this.voiceRoomUidInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.voiceRoomUidInfo);
            }
            if (this.category != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.category);
            }
            if (!this.cover.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.cover);
            }
            if (this.anchorInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.anchorInfo);
            }
            if (this.levelInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.levelInfo);
            }
            if (this.statInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.statInfo);
            }
            if (this.liveInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, this.liveInfo);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.title);
            }
            if (this.roomConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(17, this.roomConfig);
            }
            if (this.typeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(18, this.typeInfo);
            }
            return size;
        }

        @Override
        public VoiceRoomInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Each tag is field × 8 + wire type: owner 10, channelInfo 18, ..., title 130,
            // roomConfig 138, typeInfo 146. Every nested case creates its object on first sight
            // and merges later occurrences into it.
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
                        if (this.owner == null) {
                            this.owner = new LiveUserInfo();
                        }
                        input.readMessage(this.owner);
                        break;
                    }
                    case 18: {
                        if (this.channelInfo == null) {
                            this.channelInfo = new ChannelInfo();
                        }
                        input.readMessage(this.channelInfo);
                        break;
                    }
                    case 26: {
                        if (this.host == null) {
                            this.host = new LiveUserInfo();
                        }
                        input.readMessage(this.host);
                        break;
                    }
                    case 34: {
                        if (this.punishInfo == null) {
                            this.punishInfo = new PunishInfo();
                        }
                        input.readMessage(this.punishInfo);
                        break;
                    }
                    case 42: {
                        // voiceRoomMicInfos uses the run-based append. Parsing a second
                        // VoiceRoomInfo into the same instance without clear() appends its slots
                        // after the first one's.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.voiceRoomMicInfos == null ? 0 : this.voiceRoomMicInfos.length;
                        com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MicInfo[] newArray = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MicInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.voiceRoomMicInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MicInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.MicInfo();
                        input.readMessage(newArray[i]);
                        this.voiceRoomMicInfos = newArray;
                        break;
                    }
                    case 50: {
                        if (this.ownerInfo == null) {
                            this.ownerInfo = new OwnerInfo();
                        }
                        input.readMessage(this.ownerInfo);
                        break;
                    }
                    case 58: {
                        if (this.baseInfo == null) {
                            this.baseInfo = new BaseInfo();
                        }
                        input.readMessage(this.baseInfo);
                        break;
                    }
                    case 66: {
                        if (this.audioConfig == null) {
                            this.audioConfig = new AudioConfig();
                        }
                        input.readMessage(this.audioConfig);
                        break;
                    }
                    case 74: {
                        if (this.voiceRoomUidInfo == null) {
                            this.voiceRoomUidInfo = new VoiceRoomUidInfo();
                        }
                        input.readMessage(this.voiceRoomUidInfo);
                        break;
                    }
                    case 82: {
                        if (this.category == null) {
                            this.category = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.LiveCategory();
                        }
                        input.readMessage(this.category);
                        break;
                    }
                    case 90: {
                        this.cover = input.readString();
                        break;
                    }
                    case 98: {
                        if (this.anchorInfo == null) {
                            this.anchorInfo = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.OwnerInfo();
                        }
                        input.readMessage(this.anchorInfo);
                        break;
                    }
                    case 106: {
                        if (this.levelInfo == null) {
                            this.levelInfo = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.LevelInfo();
                        }
                        input.readMessage(this.levelInfo);
                        break;
                    }
                    case 114: {
                        if (this.statInfo == null) {
                            this.statInfo = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.StatInfo();
                        }
                        input.readMessage(this.statInfo);
                        break;
                    }
                    case 122: {
                        if (this.liveInfo == null) {
                            this.liveInfo = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.LiveInfo();
                        }
                        input.readMessage(this.liveInfo);
                        break;
                    }
                    // Tags 130 to 146 belong to fields 16 to 18, which the writer emits with
                    // two-byte tags; readTag hands them back decoded.
                    case 130: {
                        this.title = input.readString();
                        break;
                    }
                    case 138: {
                        if (this.roomConfig == null) {
                            this.roomConfig = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.RoomConfig();
                        }
                        input.readMessage(this.roomConfig);
                        break;
                    }
                    case 146: {
                        if (this.typeInfo == null) {
                            this.typeInfo = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.TypeInfo();
                        }
                        input.readMessage(this.typeInfo);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full room view. Every message field left out of the input stays null.
         */
        public static VoiceRoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomInfo(), data);
        }

        public static VoiceRoomInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomInfo().mergeFrom(input);
        }
    }

    /**
     * A single int64 id at field 1. VoiceRoomInfoByUidReq has the same layout, so either request's
     * bytes parse as the other with id intact; only the class the caller picks tells the two
     * lookups apart.
     */
    public static final class VoiceRoomInfoBySidReq extends MessageNano {

        private static volatile VoiceRoomInfoBySidReq[] _emptyArray;

        public static VoiceRoomInfoBySidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomInfoBySidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;

        public VoiceRoomInfoBySidReq() {
            clear();
        }

        public VoiceRoomInfoBySidReq clear() {
            this.id = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // id 0 is not written; an id of 0 sends an empty request.
            if (this.id != 0) {
                output.writeInt64(1, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            return size;
        }

        @Override
        public VoiceRoomInfoBySidReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Reads id as int64; any other tag is skipped.
                        this.id = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static VoiceRoomInfoBySidReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomInfoBySidReq(), data);
        }

        public static VoiceRoomInfoBySidReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomInfoBySidReq().mergeFrom(input);
        }
    }

    /**
     * msg (1), one VoiceRoomInfo (2), code (3). VoiceRoomInfoByUidResp keeps code at field 4 and a
     * repeated VoiceRoomInfo at field 2, so parsing one response type with the other's class
     * misplaces the code.
     */
    public static final class VoiceRoomInfoBySidResp extends MessageNano {

        private static volatile VoiceRoomInfoBySidResp[] _emptyArray;

        public static VoiceRoomInfoBySidResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomInfoBySidResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String msg;
        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.VoiceRoomInfo voiceRoomInfo;
        public int code;

        public VoiceRoomInfoBySidResp() {
            clear();
        }

        /**
         * Resets msg to "", the room to null and code to 0.
         */
        public VoiceRoomInfoBySidResp clear() {
            this.msg = "";
            this.voiceRoomInfo = null;
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            // The whole VoiceRoomInfo subtree is written behind a single length prefix computed
            // when the response was sized.
            if (this.voiceRoomInfo != null) {
                output.writeMessage(2, this.voiceRoomInfo);
            }
            if (this.code != 0) {
                output.writeInt32(3, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            if (this.voiceRoomInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.voiceRoomInfo);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.code);
            }
            return size;
        }

        @Override
        public VoiceRoomInfoBySidResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.msg = input.readString();
                        break;
                    }
                    case 18: {
                        // A second field-2 entry merges into the first VoiceRoomInfo instead of
                        // adding a room; only the list-based responses keep several rooms.
                        if (this.voiceRoomInfo == null) {
                            this.voiceRoomInfo = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.VoiceRoomInfo();
                        }
                        input.readMessage(this.voiceRoomInfo);
                        break;
                    }
                    case 24: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static VoiceRoomInfoBySidResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomInfoBySidResp(), data);
        }

        public static VoiceRoomInfoBySidResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomInfoBySidResp().mergeFrom(input);
        }
    }

    /**
     * Single int64 id at field 1, laid out exactly like VoiceRoomInfoBySidReq.
     */
    public static final class VoiceRoomInfoByUidReq extends MessageNano {

        private static volatile VoiceRoomInfoByUidReq[] _emptyArray;

        public static VoiceRoomInfoByUidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomInfoByUidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;

        public VoiceRoomInfoByUidReq() {
            clear();
        }

        public VoiceRoomInfoByUidReq clear() {
            this.id = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: id 1 encodes as 8 1; id 0 encodes as nothing.
            if (this.id != 0) {
                output.writeInt64(1, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            return size;
        }

        @Override
        public VoiceRoomInfoByUidReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                }
            }
        }

        public static VoiceRoomInfoByUidReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomInfoByUidReq(), data);
        }

        public static VoiceRoomInfoByUidReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomInfoByUidReq().mergeFrom(input);
        }
    }

    /**
     * msg (1), repeated VoiceRoomInfo (2), repeated VoiceRoom (3) and code (4). The two room lists
     * are independent: rooms hold the lighter VoiceRoom → RoomInfo shape and voiceRoomInfos the
     * full one.
     */
    public static final class VoiceRoomInfoByUidResp extends MessageNano {

        private static volatile VoiceRoomInfoByUidResp[] _emptyArray;

        public static VoiceRoomInfoByUidResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomInfoByUidResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String msg;
        public VoiceRoomInfo[] voiceRoomInfos;
        public VoiceRoom[] rooms;
        public int code;

        public VoiceRoomInfoByUidResp() {
            clear();
        }

        /**
         * Both lists go back to their shared empty arrays, msg to "" and code to 0.
         */
        public VoiceRoomInfoByUidResp clear() {
            this.msg = "";
            this.voiceRoomInfos = VoiceRoomInfo.emptyArray();
            this.rooms = VoiceRoom.emptyArray();
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            // Field 2 entries are written first, then field 3 entries; each list keeps its own
            // order and skips nulls.
            if (this.voiceRoomInfos != null && this.voiceRoomInfos.length > 0) {
                for (int i = 0; i < this.voiceRoomInfos.length; i++) {
                    VoiceRoomInfo element = this.voiceRoomInfos[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    VoiceRoom element = this.rooms[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.code != 0) {
                output.writeInt32(4, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.msg);
            }
            if (this.voiceRoomInfos != null && this.voiceRoomInfos.length > 0) {
                for (int i = 0; i < this.voiceRoomInfos.length; i++) {
                    VoiceRoomInfo element = this.voiceRoomInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    VoiceRoom element = this.rooms[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.code);
            }
            return size;
        }

        @Override
        public VoiceRoomInfoByUidResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.msg = input.readString();
                        break;
                    }
                    case 18: {
                        // voiceRoomInfos and rooms each append their own runs. Entries interleaved
                        // on the wire are each appended to the list their tag names.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.voiceRoomInfos == null ? 0 : this.voiceRoomInfos.length;
                        VoiceRoomInfo[] newArray = new VoiceRoomInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.voiceRoomInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VoiceRoomInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VoiceRoomInfo();
                        input.readMessage(newArray[i]);
                        this.voiceRoomInfos = newArray;
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.rooms == null ? 0 : this.rooms.length;
                        VoiceRoom[] newArray = new VoiceRoom[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rooms, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VoiceRoom();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VoiceRoom();
                        input.readMessage(newArray[i]);
                        this.rooms = newArray;
                        break;
                    }
                    case 32: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static VoiceRoomInfoByUidResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomInfoByUidResp(), data);
        }

        public static VoiceRoomInfoByUidResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomInfoByUidResp().mergeFrom(input);
        }
    }

    /**
     * Two repeated lists, roomInfos (1, VoiceRoomInfo) and rooms (2, VoiceRoom), with no msg or
     * code; an empty response has zero bytes.
     */
    public static final class VoiceRoomInfoResp extends MessageNano {

        private static volatile VoiceRoomInfoResp[] _emptyArray;

        public static VoiceRoomInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceRoomInfo[] roomInfos;
        public VoiceRoom[] rooms;

        public VoiceRoomInfoResp() {
            clear();
        }

        public VoiceRoomInfoResp clear() {
            this.roomInfos = VoiceRoomInfo.emptyArray();
            this.rooms = VoiceRoom.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // roomInfos go out as field 1 and rooms as field 2, which is the reverse of
            // VoiceRoomInfoByUidResp's numbering for the same types.
            if (this.roomInfos != null && this.roomInfos.length > 0) {
                for (int i = 0; i < this.roomInfos.length; i++) {
                    VoiceRoomInfo element = this.roomInfos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    VoiceRoom element = this.rooms[i];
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
            if (this.roomInfos != null && this.roomInfos.length > 0) {
                for (int i = 0; i < this.roomInfos.length; i++) {
                    VoiceRoomInfo element = this.roomInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    VoiceRoom element = this.rooms[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public VoiceRoomInfoResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Tag 10 appends to roomInfos and tag 18 to rooms. Both cases use the
                        // run-based loop, so long runs are read with one array allocation each.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.roomInfos == null ? 0 : this.roomInfos.length;
                        VoiceRoomInfo[] newArray = new VoiceRoomInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roomInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VoiceRoomInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VoiceRoomInfo();
                        input.readMessage(newArray[i]);
                        this.roomInfos = newArray;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.rooms == null ? 0 : this.rooms.length;
                        VoiceRoom[] newArray = new VoiceRoom[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rooms, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VoiceRoom();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VoiceRoom();
                        input.readMessage(newArray[i]);
                        this.rooms = newArray;
                        break;
                    }
                }
            }
        }

        public static VoiceRoomInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomInfoResp(), data);
        }

        public static VoiceRoomInfoResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomInfoResp().mergeFrom(input);
        }
    }

    /**
     * Holds one repeated int64 field a at field 1. writeTo emits it unpacked (one tag per value),
     * while mergeFrom accepts both unpacked input (tag 8) and packed input (tag 10) and appends
     * either way.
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

        public long[] a;

        public a() {
            clear();
        }

        public a clear() {
            // Starts from the library's shared empty long array, which mergeFrom replaces rather
            // than writes into.
            this.a = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: a = {1, 300} writes 8 1 8 172 2, five bytes: a tag before each value, and
            // 300 takes two varint bytes.
            if (this.a != null && this.a.length > 0) {
                for (int i = 0; i < this.a.length; i++) {
                    output.writeInt64(1, this.a[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != null && this.a.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.a.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.a[i]);
                }
                // Tag 8 fits in one byte, so the tag cost is one byte per element. For {1, 300}
                // that is 3 data bytes + 2 tag bytes = 5, matching the writer.
                size += dataSize + 1 * this.a.length;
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
                        // Unpacked input: a run of consecutive tag-8 values is counted ahead, the
                        // array grows by that count, and values are read with a readTag between
                        // them. The last value leaves the next tag for the outer loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.a == null ? 0 : this.a.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.a, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.a = newArray;
                        break;
                    }
                    case 10: {
                        // Packed input: one length prefix, then the values back to back. pushLimit
                        // stops reads at the end of this block, so the counting loop stops there
                        // too.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Counts by decoding every varint once, then rewinds to startPos and
                        // decodes again into the array. A 3-byte block holding 1 and 300 counts 2
                        // values.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.a == null ? 0 : this.a.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.a, 0, newArray, 0, i);
                        }
                        // No readTag here, because packed values have no tags between them; the
                        // loop fills every new slot.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.a = newArray;
                        // popLimit restores the enclosing limit so the outer loop can read past
                        // this block.
                        input.popLimit(limit);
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
     * Holds int32 a at field 1 and repeated UserLiveState c at field 2 (tag 18). A null or empty c
     * writes nothing.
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
        public UserLiveState[] c;

        public b() {
            clear();
        }

        /**
         * c goes back to the shared empty UserLiveState array, so .length is readable without a
         * null check.
         */
        public b clear() {
            this.a = 0;
            this.c = UserLiveState.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            // Each non-null UserLiveState is written as a field-2 entry. An entry with both of its
            // messages null still costs two bytes, 18 0.
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    UserLiveState element = this.c[i];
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
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    UserLiveState element = this.c[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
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
                        // Same run-based append. If c already holds entries from an earlier merge,
                        // new ones follow them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.c == null ? 0 : this.c.length;
                        UserLiveState[] newArray = new UserLiveState[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserLiveState();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserLiveState();
                        input.readMessage(newArray[i]);
                        this.c = newArray;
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
     * One user of a batchGetUserLiveInfos reply (b.c): a the user (a.a the uid), b the user's live.
     */
    public static final class UserLiveState extends MessageNano {

        private static volatile UserLiveState[] _emptyArray;

        public static UserLiveState[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserLiveState[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * a is message type l at field 1 (tag 10), and b is UserLiveStatus at field 2 (tag 18).
         * Both start null and are created only when their tag is seen, so either can be missing
         * after parsing.
         */
        public l a;
        public UserLiveStatus b;

        public UserLiveState() {
            clear();
        }

        /**
         * Both references go back to null, and a cleared entry encodes to zero bytes.
         */
        public UserLiveState clear() {
            this.a = null;
            this.b = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != null) {
                output.writeMessage(1, this.a);
            }
            if (this.b != null) {
                output.writeMessage(2, this.b);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a holding 5 and b holding 1 cost (1 + 1 + 2) + (1 + 1 + 2) = 8 bytes.
            if (this.a != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.a);
            }
            if (this.b != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.b);
            }
            return size;
        }

        @Override
        public UserLiveState mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Repeated tag 10 entries merge into the same l, so its value is the last
                        // one read.
                        if (this.a == null) {
                            this.a = new l();
                        }
                        input.readMessage(this.a);
                        break;
                    }
                    case 18: {
                        if (this.b == null) {
                            this.b = new UserLiveStatus();
                        }
                        input.readMessage(this.b);
                        break;
                    }
                }
            }
        }

        public static UserLiveState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserLiveState(), data);
        }

        public static UserLiveState parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserLiveState().mergeFrom(input);
        }
    }

    /**
     * The live status of a UserLiveState: g 1 while the user is live, 0 when not.
     */
    public static final class UserLiveStatus extends MessageNano {

        private static volatile UserLiveStatus[] _emptyArray;

        public static UserLiveStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserLiveStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Single int32 g at field 1. g 0 is not written, so an object with g 0 encodes to zero
         * bytes and parses back the same.
         */
        public int g;

        public UserLiveStatus() {
            clear();
        }

        public UserLiveStatus clear() {
            this.g = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A negative g would cost 11 bytes, since int32 values are sign-extended.
            if (this.g != 0) {
                output.writeInt32(1, this.g);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.g != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.g);
            }
            return size;
        }

        @Override
        public UserLiveStatus mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.g = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static UserLiveStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserLiveStatus(), data);
        }

        public static UserLiveStatus parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserLiveStatus().mergeFrom(input);
        }
    }

    /**
     * Single int64 a at field 1 (tag 8), the type of UserLiveState.a. Its layout matches
     * UserLiveInfoReq, VoiceRoomUidInfo and both by-id requests, each one int64 at field 1.
     */
    public static final class l extends MessageNano {

        private static volatile l[] _emptyArray;

        public static l[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new l[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long a;

        public l() {
            clear();
        }

        public l clear() {
            this.a = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: a = 1 encodes as 8 1; a = 0 encodes as nothing.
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
        public l mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static l parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new l(), data);
        }

        public static l parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new l().mergeFrom(input);
        }
    }

    /**
     * One optional C at field 1 (tag 10), the type of LiveStreamerInfoResp.c. With c null it
     * writes zero bytes, so inside its parent it costs only tag 18 and length 0.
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

        public C c;

        public s() {
            clear();
        }

        public s clear() {
            this.c = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The nested C is written with the length cached when this message was sized.
            if (this.c != null) {
                output.writeMessage(1, this.c);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.c);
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
                    case 10: {
                        // C is built on first sight and reused on later field-1 entries.
                        if (this.c == null) {
                            this.c = new C();
                        }
                        input.readMessage(this.c);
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
     * uid (field 1) and avatar (field 2), used by LiveInfo.userInfo and LiveRoomInfo.userInfo.
     * IGameOwnerInfo has the same field numbers and types, so bytes pass between the two with
     * avatar landing in nickName and back.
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

        public long uid;
        public String avatar;

        public UserInfo() {
            clear();
        }

        /**
         * uid goes back to 0 and avatar to "", so a cleared UserInfo is zero bytes.
         */
        public UserInfo clear() {
            this.uid = 0L;
            this.avatar = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (!this.avatar.equals("")) {
                output.writeString(2, this.avatar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: uid 7 and avatar "a" cost 2 + 3 = 5 bytes.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.avatar);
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
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.avatar = input.readString();
                        break;
                    }
                }
            }
        }

        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        public static UserInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UserInfo().mergeFrom(input);
        }
    }

    /**
     * nickName (field 1), nick (field 2), uid (field 3). In IGameOwnerInfo uid is field 1 and the
     * name field 2, so the two owner types cannot parse each other's bytes. OwnerInfo is used in
     * LiveRoomInfo (ownerInfo, owner) and VoiceRoomInfo (ownerInfo, anchorInfo).
     */
    public static final class OwnerInfo extends MessageNano {

        private static volatile OwnerInfo[] _emptyArray;

        public static OwnerInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OwnerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String nickName;
        public String nick;
        public long uid;

        public OwnerInfo() {
            clear();
        }

        /**
         * nickName and nick both reset to ""; the two are written independently and neither is
         * derived from the other.
         */
        public OwnerInfo clear() {
            this.nickName = "";
            this.nick = "";
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.nickName.equals("")) {
                output.writeString(1, this.nickName);
            }
            if (!this.nick.equals("")) {
                output.writeString(2, this.nick);
            }
            // uid is the last field written, under tag 24.
            if (this.uid != 0) {
                output.writeInt64(3, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nickName);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nick);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.uid);
            }
            return size;
        }

        @Override
        public OwnerInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.nickName = input.readString();
                        break;
                    }
                    case 18: {
                        this.nick = input.readString();
                        break;
                    }
                    case 24: {
                        this.uid = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static OwnerInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OwnerInfo(), data);
        }

        public static OwnerInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new OwnerInfo().mergeFrom(input);
        }
    }

    /**
     * Single int32 quality at field 1. quality 0 is never written, so an AudioConfig with quality
     * 0 still appears in its parent as a present, empty message.
     */
    public static final class AudioConfig extends MessageNano {

        private static volatile AudioConfig[] _emptyArray;

        public static AudioConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AudioConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int quality;

        public AudioConfig() {
            clear();
        }

        public AudioConfig clear() {
            this.quality = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: quality 2 encodes as 8 2.
            if (this.quality != 0) {
                output.writeInt32(1, this.quality);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.quality != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.quality);
            }
            return size;
        }

        @Override
        public AudioConfig mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.quality = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static AudioConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AudioConfig(), data);
        }

        public static AudioConfig parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AudioConfig().mergeFrom(input);
        }
    }

    /**
     * Single int32 code at field 1, nested as LiveRoomInfo.statInfo and VoiceRoomInfo.statInfo. It
     * is separate from the code fields of the response wrappers.
     */
    public static final class StatInfo extends MessageNano {

        private static volatile StatInfo[] _emptyArray;

        public static StatInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StatInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int code;

        public StatInfo() {
            clear();
        }

        public StatInfo clear() {
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // code 0 is omitted, and a negative code costs 11 bytes.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            return size;
        }

        @Override
        public StatInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                }
            }
        }

        public static StatInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatInfo(), data);
        }

        public static StatInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new StatInfo().mergeFrom(input);
        }
    }

    /**
     * roomId (field 1, int64), name (2), announcement (3), profileUrl (4), id (5, int32) and
     * micPermission (6). id is an int32 while roomId is an int64, so only roomId holds values
     * above 2147483647.
     */
    public static final class BaseInfo extends MessageNano {

        private static volatile BaseInfo[] _emptyArray;

        public static BaseInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BaseInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long roomId;
        public String name;
        public String announcement;
        public String profileUrl;
        public int id;
        public int micPermission;

        public BaseInfo() {
            clear();
        }

        /**
         * Three strings go back to "", and the numeric fields to 0.
         */
        public BaseInfo clear() {
            this.roomId = 0L;
            this.name = "";
            this.announcement = "";
            this.profileUrl = "";
            this.id = 0;
            this.micPermission = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: roomId 1 and name "r" give 8 1 18 1 'r', five bytes.
            if (this.roomId != 0) {
                output.writeInt64(1, this.roomId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.announcement.equals("")) {
                output.writeString(3, this.announcement);
            }
            if (!this.profileUrl.equals("")) {
                output.writeString(4, this.profileUrl);
            }
            if (this.id != 0) {
                output.writeInt32(5, this.id);
            }
            if (this.micPermission != 0) {
                output.writeInt32(6, this.micPermission);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.announcement.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.announcement);
            }
            if (!this.profileUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.profileUrl);
            }
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.id);
            }
            if (this.micPermission != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.micPermission);
            }
            return size;
        }

        @Override
        public BaseInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.roomId = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.announcement = input.readString();
                        break;
                    }
                    case 34: {
                        this.profileUrl = input.readString();
                        break;
                    }
                    case 40: {
                        this.id = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.micPermission = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static BaseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BaseInfo(), data);
        }

        public static BaseInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BaseInfo().mergeFrom(input);
        }
    }

    /**
     * Single int32 level at field 1, used by RoomInfo.levelInfo (field 4) and
     * VoiceRoomInfo.levelInfo (field 13).
     */
    public static final class LevelInfo extends MessageNano {

        private static volatile LevelInfo[] _emptyArray;

        public static LevelInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LevelInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int level;

        public LevelInfo() {
            clear();
        }

        public LevelInfo clear() {
            this.level = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: level 10 encodes as 8 10; level 0 encodes as nothing.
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
        public LevelInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static LevelInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LevelInfo(), data);
        }

        public static LevelInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LevelInfo().mergeFrom(input);
        }
    }

    /**
     * Single string reason at field 1, held as VoiceRoomInfo.punishInfo (field 4). reason must be
     * non-null when the message is sized or written.
     */
    public static final class PunishInfo extends MessageNano {

        private static volatile PunishInfo[] _emptyArray;

        public static PunishInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PunishInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String reason;

        public PunishInfo() {
            clear();
        }

        public PunishInfo clear() {
            this.reason = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: reason "x" encodes as 10 1 'x', three bytes.
            if (!this.reason.equals("")) {
                output.writeString(1, this.reason);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.reason);
            }
            return size;
        }

        @Override
        public PunishInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.reason = input.readString();
                        break;
                    }
                }
            }
        }

        public static PunishInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PunishInfo(), data);
        }

        public static PunishInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PunishInfo().mergeFrom(input);
        }
    }

    /**
     * Single int32 f at field 1 (tag 8), held by s.c. Example: f 2 encodes as 8 2.
     */
    public static final class C extends MessageNano {

        private static volatile C[] _emptyArray;

        public static C[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new C[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int f;

        public C() {
            clear();
        }

        public C clear() {
            this.f = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // f 0 is omitted, and a C with f 0 costs its parent only tag and zero length.
            if (this.f != 0) {
                output.writeInt32(1, this.f);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.f != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.f);
            }
            return size;
        }

        @Override
        public C mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.f = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static C parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new C(), data);
        }

        public static C parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new C().mergeFrom(input);
        }
    }

    /**
     * One ChannelInfo at field 1, named login and held by UserLiveInfoResp.footer. Because
     * ChannelInfo numbers its fields from 2, the inner bytes begin with tag 18 when a title is
     * set.
     */
    public static final class Footer extends MessageNano {

        private static volatile Footer[] _emptyArray;

        public static Footer[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Footer[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.ChannelInfo login;

        public Footer() {
            clear();
        }

        /**
         * login goes back to null, so the footer is zero bytes until a channel is attached.
         */
        public Footer clear() {
            this.login = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.login != null) {
                output.writeMessage(1, this.login);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.login != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.login);
            }
            return size;
        }

        @Override
        public Footer mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // login is created on first sight and merged into on repeats.
                        if (this.login == null) {
                            this.login = new com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo.ChannelInfo();
                        }
                        input.readMessage(this.login);
                        break;
                    }
                }
            }
        }

        public static Footer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Footer(), data);
        }

        public static Footer parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Footer().mergeFrom(input);
        }
    }

    /**
     * Single int64 uid at field 1, held as VoiceRoomInfo.voiceRoomUidInfo (field 9). Nothing here
     * links it to owner.uid or host.uid in the same room record.
     */
    public static final class VoiceRoomUidInfo extends MessageNano {

        private static volatile VoiceRoomUidInfo[] _emptyArray;

        public static VoiceRoomUidInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomUidInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;

        public VoiceRoomUidInfo() {
            clear();
        }

        public VoiceRoomUidInfo clear() {
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: uid 1 encodes as 8 1, and inside VoiceRoomInfo the field costs 1 + 1 + 2 =
            // 4.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public VoiceRoomUidInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                }
            }
        }

        public static VoiceRoomUidInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomUidInfo(), data);
        }

        public static VoiceRoomUidInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomUidInfo().mergeFrom(input);
        }
    }

    /**
     * Single int32 roomType at field 1, held as VoiceRoomInfo.roomConfig (field 17), whose parent
     * tag 138 takes two bytes.
     */
    public static final class RoomConfig extends MessageNano {

        private static volatile RoomConfig[] _emptyArray;

        public static RoomConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int roomType;

        public RoomConfig() {
            clear();
        }

        public RoomConfig clear() {
            this.roomType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // roomType 0 is not written; roomType 1 encodes as 8 1.
            if (this.roomType != 0) {
                output.writeInt32(1, this.roomType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.roomType);
            }
            return size;
        }

        @Override
        public RoomConfig mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.roomType = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static RoomConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomConfig(), data);
        }

        public static RoomConfig parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RoomConfig().mergeFrom(input);
        }
    }

    /**
     * Single int32 type at field 1, held as VoiceRoomInfo.typeInfo (field 18) with parent tag 146.
     */
    public static final class TypeInfo extends MessageNano {

        private static volatile TypeInfo[] _emptyArray;

        public static TypeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TypeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;

        public TypeInfo() {
            clear();
        }

        public TypeInfo clear() {
            this.type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: type 3 encodes as 8 3. A present TypeInfo with type 0 still costs its
            // parent three bytes: a two-byte tag and a zero length.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            return size;
        }

        @Override
        public TypeInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.type = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static TypeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TypeInfo(), data);
        }

        public static TypeInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new TypeInfo().mergeFrom(input);
        }
    }
}
