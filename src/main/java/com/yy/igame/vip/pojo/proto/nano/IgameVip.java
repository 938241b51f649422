/*
 * Holds the wire-format message classes for user profiles, roles, medals, tail lights, popups and
 * a language map. Each class extends the nano protocol-buffer runtime's MessageNano and exposes
 * public mutable fields with no locking. Serialization runs through computeSerializedSize, which
 * must count exactly the bytes writeTo emits, because a nested message's length prefix comes from
 * its cached size. Parsing runs through mergeFrom, a tag-dispatch loop that returns on tag 0.
 * VipUserInfo is the hub: GetUserInfoResp and d carry arrays of it, and it nests RoleInfo,
 * NobleInfo, TailLightInfo, MedalInfo and a map of PrivilegeUser values.
 */
package com.yy.igame.vip.pojo.proto.nano;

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
public interface IgameVip {

    /**
     * Response with an int32 under field 1 and a string-to-string map under field 2. A null map
     * and an empty map both serialize to nothing. After parsing, the map stays null unless at
     * least one entry arrived, so readers must check for null before iterating.
     */
    public static final class GetMultiLanguageMapResp extends MessageNano {

        /**
         * Zero-length array shared by every caller of emptyArray(). It is volatile so a thread
         * that sees it non-null also sees a fully built array.
         */
        private static volatile GetMultiLanguageMapResp[] _emptyArray;

        /**
         * Lazily creates the shared array on first use. Each class in this interface has its own
         * copy of this pattern.
         */
        public static GetMultiLanguageMapResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the runtime's shared lock, because another thread may
                    // have created the array between the first check and taking the lock. Without
                    // this second check, two different instances could be published.
                    if (_emptyArray == null) {
                        _emptyArray = new GetMultiLanguageMapResp[0];
                    }
                }
            }
            // After the first creation, every call returns the same instance. That instance has no
            // slots, so sharing it cannot leak data between messages.
            return _emptyArray;
        }

        /**
         * Written as field 1 only when non-zero. A negative value is sign-extended to a ten-byte
         * varint, so result = -1 costs 11 bytes with its tag.
         */
        public int result;
        /**
         * Map from string key to string value. It is null by default rather than an empty map, and
         * the first parsed entry replaces it with a newly created map.
         */
        public java.util.Map<String, String> languageMap;

        public GetMultiLanguageMapResp() {
            clear();
        }

        /**
         * Restores every field to its default and returns this so calls can chain. The constructor
         * relies on it, so a field added here is initialized for both fresh and reused instances.
         */
        public GetMultiLanguageMapResp clear() {
            this.result = 0;
            this.languageMap = null;
            // Marks the size as unknown, so the next size query recomputes it instead of returning
            // a count taken before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Zero is left out, so a reader cannot tell an explicit 0 from an absent field; both
            // come back as 0.
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            // Each map pair is written as its own length-delimited entry with tag 18, holding the
            // key as entry field 1 and the value as entry field 2. An empty map emits no bytes.
            if (this.languageMap != null) {
                InternalNano.serializeMapField(output, this.languageMap, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The base class contributes zero bytes, so the total is the sum of the per-field
            // counts below. Those counts must mirror writeTo's conditions exactly.
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (this.languageMap != null) {
                size += InternalNano.computeMapFieldSize(this.languageMap, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            return size;
        }

        @Override
        public GetMultiLanguageMapResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Fetched once per call and handed to every map merge, so the map created for
            // languageMap comes from the runtime's current factory.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                // readTag returns 0 at the end of the buffer or of the current pushed limit. That
                // ends the loop for both top-level and nested parsing.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Skips the value of any tag not listed below. It returns false on an
                        // end-group tag, which stops parsing at that point and leaves the caller
                        // to check how parsing ended.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0). If field 1 appears
                    // twice, the later value overwrites the earlier one.
                    case 8: {
                        this.result = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Reads one length-delimited entry and puts it into the map, creating the
                        // map when it is null. The values 10 and 18 are the key and value tags
                        // inside the entry. An absent key or value falls back to the empty string,
                        // and a repeated key replaces the earlier value.
                        this.languageMap = InternalNano.mergeMapEntry(input, this.languageMap, mapFactory, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance. Malformed bytes surface as
         * InvalidProtocolBufferNanoException rather than a plain IOException.
         */
        public static GetMultiLanguageMapResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMultiLanguageMapResp(), data);
        }

        /**
         * Reads from the stream's current position until its end or its active limit. If other
         * data follows the message, the caller must bound the stream with a limit first.
         */
        public static GetMultiLanguageMapResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetMultiLanguageMapResp().mergeFrom(input);
        }
    }

    /**
     * Response carrying repeated VipUserInfo records under field 1, plus two int32 values: result
     * under field 2 and code under field 3.
     */
    public static final class GetUserInfoResp extends MessageNano {

        private static volatile GetUserInfoResp[] _emptyArray;

        public static GetUserInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to the shared empty array. Null elements are skipped on write, so the number of
         * records written can be smaller than the array length.
         */
        public com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo[] users;
        public int result;
        public int code;

        public GetUserInfoResp() {
            clear();
        }

        public GetUserInfoResp clear() {
            this.users = com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo.emptyArray();
            this.result = 0;
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The null check lets callers assign null to the array. Each non-null element is
            // written in array order as tag 10, a length prefix and its body.
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo element = this.users[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Tag 16 carries result; a zero result adds nothing to the output.
            if (this.result != 0) {
                output.writeInt32(2, this.result);
            }
            // code goes out as tag 24 (3 << 3 | 0) when non-zero.
            if (this.code != 0) {
                output.writeInt32(3, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each element's size includes its one-byte tag and length prefix: an element with a
            // 3-byte body contributes 1 + 1 + 3 = 5. Computing it also caches the element's size,
            // which writeTo later uses for the prefix.
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo element = this.users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.result);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.code);
            }
            return size;
        }

        @Override
        public GetUserInfoResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 as a length-delimited message. The run of consecutive
                    // tag-10 records is counted first, and new records are appended after any
                    // already present. With 2 existing users and 3 records in a row, arrayLength
                    // is 3 and the new array has 5 slots: slots 0-1 are copied and slots 2-4 are
                    // parsed.
                    case 10: {
                        // The library counts this record plus any immediately following records
                        // with the same tag, then rewinds. Records of this field separated by
                        // other fields are handled by later passes through this case, each
                        // appending again.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.users == null ? 0 : this.users.length;
                        com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo[] newArray = new com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by reading the next tag, which
                        // the count guarantees is 10. Consuming it makes the next readMessage
                        // start at the length prefix.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last record is read without consuming a following tag, so the outer
                        // loop's readTag sees whatever field comes next.
                        newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo();
                        input.readMessage(newArray[i]);
                        // The old array is left unmodified and only this field's reference
                        // changes. Another holder of the old array still sees the old contents.
                        this.users = newArray;
                        break;
                    }
                    // Tag 16 is field 2, varint-encoded, read into result.
                    case 16: {
                        this.result = input.readInt32();
                        break;
                    }
                    // Tag 24 is field 3, varint-encoded, read into code.
                    case 24: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Each call starts from a freshly cleared instance, so nothing from an earlier parse
         * carries over.
         */
        public static GetUserInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUserInfoResp(), data);
        }

        public static GetUserInfoResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetUserInfoResp().mergeFrom(input);
        }
    }

    /**
     * Record with an int64 id, seven string fields numbered 2 to 8 and an int32 type as field 9.
     * It is the element type of PrivilegeUserInfo.medals and VipUserInfo.globalMedal.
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

        /**
         * Written as int64 under field 1 only when non-zero.
         */
        public long id;
        /**
         * Each string field must stay non-null, because writeTo and computeSerializedSize call
         * equals on it. clear() and parsing only ever store non-null values.
         */
        public String iconFront;
        public String iconback;
        public String text;
        public String backgroundKey;
        public String backgroundUrl;
        public String redirectUrl;
        public String textColor;
        public int type;

        public MedalInfo() {
            clear();
        }

        /**
         * Strings reset to the empty string, not null, which lets the equals checks below run
         * without a null test.
         */
        public MedalInfo clear() {
            this.id = 0L;
            this.iconFront = "";
            this.iconback = "";
            this.text = "";
            this.backgroundKey = "";
            this.backgroundUrl = "";
            this.redirectUrl = "";
            this.textColor = "";
            this.type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A negative id is written as a ten-byte varint; an id below 128 takes one byte.
            if (this.id != 0) {
                output.writeInt64(1, this.id);
            }
            // The empty string is left out, and clear() gives a reader the empty string back, so
            // empty and absent look the same after a round trip.
            if (!this.iconFront.equals("")) {
                output.writeString(2, this.iconFront);
            }
            if (!this.iconback.equals("")) {
                output.writeString(3, this.iconback);
            }
            if (!this.text.equals("")) {
                output.writeString(4, this.text);
            }
            if (!this.backgroundKey.equals("")) {
                output.writeString(5, this.backgroundKey);
            }
            if (!this.backgroundUrl.equals("")) {
                output.writeString(6, this.backgroundUrl);
            }
            if (!this.redirectUrl.equals("")) {
                output.writeString(7, this.redirectUrl);
            }
            if (!this.textColor.equals("")) {
                output.writeString(8, this.textColor);
            }
            // type is written under field 9 as tag 72 (9 << 3 | 0).
            if (this.type != 0) {
                output.writeInt32(9, this.type);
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
                // computeStringSize counts the tag, a varint length and the UTF-8 bytes. iconFront
                // = "abc" gives 1 + 1 + 3 = 5 bytes; a 200-byte string needs a two-byte length,
                // giving 203.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.iconFront);
            }
            if (!this.iconback.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.iconback);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.text);
            }
            if (!this.backgroundKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.backgroundKey);
            }
            if (!this.backgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.backgroundUrl);
            }
            if (!this.redirectUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.redirectUrl);
            }
            if (!this.textColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.textColor);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.type);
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
                    // Tag 8 is field 1 varint, read as a 64-bit value into id.
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    // Tags 18 through 66 step by 8, because each is the field number shifted left
                    // by 3 with wire type 2 for length-delimited strings: field 2 gives 18 and
                    // field 8 gives 66.
                    case 18: {
                        this.iconFront = input.readString();
                        break;
                    }
                    case 26: {
                        this.iconback = input.readString();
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
                        this.backgroundUrl = input.readString();
                        break;
                    }
                    case 58: {
                        this.redirectUrl = input.readString();
                        break;
                    }
                    case 66: {
                        this.textColor = input.readString();
                        break;
                    }
                    // Tag 72 is field 9 varint; readInt32 keeps only the low 32 bits of the
                    // varint.
                    case 72: {
                        this.type = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Allocates a new MedalInfo per call, so nothing parsed earlier leaks into the result.
         */
        public static MedalInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MedalInfo(), data);
        }

        public static MedalInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new MedalInfo().mergeFrom(input);
        }
    }

    /**
     * Record of an int32 level, an int64 expiry value and two booleans under fields 1 to 4.
     * VipUserInfo.nobleMessages holds an array of them under its field 15.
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

        public int nobleDetailLevel;
        /**
         * Stored and written as a plain int64; the code gives no unit and performs no conversion.
         */
        public long expireTime;
        /**
         * Both booleans are written only when true, so false and absent are the same on the wire.
         */
        public boolean status;
        public boolean pauseStatus;

        public NobleInfo() {
            clear();
        }

        public NobleInfo clear() {
            this.nobleDetailLevel = 0;
            this.expireTime = 0L;
            this.status = false;
            this.pauseStatus = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.nobleDetailLevel != 0) {
                output.writeInt32(1, this.nobleDetailLevel);
            }
            if (this.expireTime != 0) {
                output.writeInt64(2, this.expireTime);
            }
            // writeBool emits the tag and a single byte 1. With field number 3 that is 2 bytes in
            // total, matching computeBoolSize below.
            if (this.status) {
                output.writeBool(3, this.status);
            }
            if (this.pauseStatus) {
                output.writeBool(4, this.pauseStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Every branch here pairs with the same condition in writeTo. A NobleInfo with only
            // status set therefore sizes to 2 bytes and writes 2 bytes.
            if (this.nobleDetailLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.nobleDetailLevel);
            }
            if (this.expireTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.expireTime);
            }
            if (this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.status);
            }
            if (this.pauseStatus) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.pauseStatus);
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
                    // Tags 8, 16, 24 and 32 are fields 1 to 4, all varint-encoded.
                    case 8: {
                        this.nobleDetailLevel = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.expireTime = input.readInt64();
                        break;
                    }
                    case 24: {
                        // readBool treats any non-zero varint as true.
                        this.status = input.readBool();
                        break;
                    }
                    case 32: {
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
     * Message with no fields: it writes zero bytes, and parsing skips every tag it meets. It is
     * the value type of VipUserInfo.channelPrivilegeUsers, so the values in that map hold no data
     * of their own.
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


        public PrivilegeUser() {
            clear();
        }

        /**
         * Only the cached size needs resetting, since there are no fields to restore.
         */
        public PrivilegeUser clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Nothing to write; the call to the base class is the whole body.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PrivilegeUser mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Every tag takes the default branch and is skipped, so data from a richer sender is
            // read past and discarded.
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

    /**
     * Per-user record of two int64 ids, four strings under fields 3 to 6, and a repeated MedalInfo
     * list under field 7.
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
        public String backgroundKey;
        public String chatBackgroundUrl;
        /**
         * Shared empty array by default. Parsing replaces it with a new, longer array instead of
         * growing it in place.
         */
        public MedalInfo[] medals;

        public PrivilegeUserInfo() {
            clear();
        }

        public PrivilegeUserInfo clear() {
            this.uid = 0L;
            this.sid = 0L;
            this.chatColor = "";
            this.avatarFrame = "";
            this.backgroundKey = "";
            this.chatBackgroundUrl = "";
            this.medals = MedalInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // uid and sid are written as int64 varints: a negative id costs 10 bytes and a value
            // below 128 costs one.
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
            if (!this.backgroundKey.equals("")) {
                output.writeString(5, this.backgroundKey);
            }
            if (!this.chatBackgroundUrl.equals("")) {
                output.writeString(6, this.chatBackgroundUrl);
            }
            // Each non-null medal goes out in array order as tag 58 plus its cached length and
            // body; null slots are skipped.
            if (this.medals != null && this.medals.length > 0) {
                for (int i = 0; i < this.medals.length; i++) {
                    MedalInfo element = this.medals[i];
                    if (element != null) {
                        output.writeMessage(7, element);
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
            if (!this.backgroundKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.backgroundKey);
            }
            if (!this.chatBackgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.chatBackgroundUrl);
            }
            // Summed per element so the total matches writeTo, which also skips null slots.
            if (this.medals != null && this.medals.length > 0) {
                for (int i = 0; i < this.medals.length; i++) {
                    MedalInfo element = this.medals[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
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
                        this.backgroundKey = input.readString();
                        break;
                    }
                    case 50: {
                        this.chatBackgroundUrl = input.readString();
                        break;
                    }
                    // Tag 58 is field 7 length-delimited (7 << 3 | 2). With no medals yet and two
                    // adjacent medal records, arrayLength is 2. Slot 0 is parsed and then the
                    // second tag is consumed; slot 1 is parsed without consuming the next tag.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        // A null medals array, possible when a caller assigned null, is treated as
                        // empty, so nothing is copied.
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
                        // The final record leaves the next tag unread for the outer loop.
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
     * Request holding a list of int64 ids under field 1. It writes them unpacked but accepts both
     * unpacked and packed encodings when reading.
     */
    public static final class ReportPopupResultReq extends MessageNano {

        private static volatile ReportPopupResultReq[] _emptyArray;

        public static ReportPopupResultReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportPopupResultReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] ids;

        public ReportPopupResultReq() {
            clear();
        }

        public ReportPopupResultReq clear() {
            // Starts as the runtime's shared empty long array. It is replaced, not written into,
            // when ids are parsed.
            this.ids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Every id is written with its own tag 8, zeros included; the field is skipped only
            // when the array is empty.
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    output.writeInt64(1, this.ids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ids != null && this.ids.length > 0) {
                // Varint body sizes are summed without tags: ids {1, 300} give 1 + 2 = 3 bytes,
                // and a negative id adds 10.
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.ids[i]);
                }
                // Field 1's tag fits in one byte, so one byte per element is added: {1, 300}
                // totals 3 + 2 = 5 bytes, matching the two tag-8 writes.
                size += dataSize + 1 * this.ids.length;
            }
            return size;
        }

        @Override
        public ReportPopupResultReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is the unpacked form, one varint per record. Adjacent records are
                    // counted and appended just like the repeated message fields.
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.ids == null ? 0 : this.ids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        // All but the last value are followed by consuming the next tag, which the
                        // count guarantees is another 8.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.ids = newArray;
                        break;
                    }
                    // Tag 10 is field 1 with length-delimited wire type, the packed form: one
                    // length prefix followed by back-to-back varints.
                    case 10: {
                        int length = input.readRawVarint32();
                        // Limiting the input to the declared length makes getBytesUntilLimit reach
                        // zero exactly at the end of the packed block.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The first pass only counts the varints, so the array can be sized
                        // exactly. A 3-byte block holding 1 and 300 counts 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Returns to the start of the block so the second pass reads the same
                        // varints again into the array.
                        input.rewindToPosition(startPos);
                        int i = this.ids == null ? 0 : this.ids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        // Unlike the unpacked case, no tags sit between packed values, so every
                        // slot is filled by a plain readInt64.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.ids = newArray;
                        // Paired with the pushLimit above, this puts the enclosing limit back in
                        // force so parsing continues with the bytes after the block.
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        public static ReportPopupResultReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportPopupResultReq(), data);
        }

        public static ReportPopupResultReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ReportPopupResultReq().mergeFrom(input);
        }
    }

    /**
     * Response with no fields. Any instance serializes to zero bytes, and an empty byte array
     * parses into a valid instance.
     */
    public static final class ReportPopupResultResp extends MessageNano {

        private static volatile ReportPopupResultResp[] _emptyArray;

        public static ReportPopupResultResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportPopupResultResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ReportPopupResultResp() {
            clear();
        }

        public ReportPopupResultResp clear() {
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
         * Reads until tag 0, skipping anything present.
         */
        @Override
        public ReportPopupResultResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static ReportPopupResultResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportPopupResultResp(), data);
        }

        public static ReportPopupResultResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new ReportPopupResultResp().mergeFrom(input);
        }
    }

    /**
     * Pair of a string message under field 1 and an int32 code under field 2.
     */
    public static final class Response extends MessageNano {

        private static volatile Response[] _emptyArray;

        public static Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Never null after clear() or parsing; assigning null would make writeTo throw at its
         * equals check.
         */
        public String message;
        public int code;

        public Response() {
            clear();
        }

        public Response clear() {
            this.message = "";
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A non-empty message costs its tag, a varint length and its UTF-8 bytes: "ok" takes 1
            // + 1 + 2 = 4 bytes.
            if (!this.message.equals("")) {
                output.writeString(1, this.message);
            }
            if (this.code != 0) {
                output.writeInt32(2, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.message);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
            }
            return size;
        }

        @Override
        public Response mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 length-delimited; readString decodes it as UTF-8.
                    case 10: {
                        this.message = input.readString();
                        break;
                    }
                    // Tag 16 is field 2 varint, read into code.
                    case 16: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Response(), data);
        }

        public static Response parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Response().mergeFrom(input);
        }
    }

    /**
     * Record of int64 sid, int32 roleId, string roleIcon, int64 uid and int32 roleType under
     * fields 1 to 5. VipUserInfo keeps two separate arrays of it, roleViews and roleInfos.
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
        public long uid;
        public int roleType;

        public RoleInfo() {
            clear();
        }

        public RoleInfo clear() {
            this.sid = 0L;
            this.roleId = 0;
            this.roleIcon = "";
            this.uid = 0L;
            this.roleType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in ascending field number, sid first, even though uid is declared
            // later in the class. computeSerializedSize follows the same order and conditions.
            if (this.sid != 0) {
                output.writeInt64(1, this.sid);
            }
            if (this.roleId != 0) {
                output.writeInt32(2, this.roleId);
            }
            if (!this.roleIcon.equals("")) {
                output.writeString(3, this.roleIcon);
            }
            if (this.uid != 0) {
                output.writeInt64(4, this.uid);
            }
            if (this.roleType != 0) {
                output.writeInt32(5, this.roleType);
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
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.uid);
            }
            if (this.roleType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.roleType);
            }
            return size;
        }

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
                    // Tag 26 is field 3 length-delimited (3 << 3 | 2), the role icon string.
                    case 26: {
                        this.roleIcon = input.readString();
                        break;
                    }
                    // Tag 32 is field 4 varint, read into uid.
                    case 32: {
                        this.uid = input.readInt64();
                        break;
                    }
                    // Tag 40 is field 5 varint, read into roleType.
                    case 40: {
                        this.roleType = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static RoleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoleInfo(), data);
        }

        public static RoleInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RoleInfo().mergeFrom(input);
        }
    }

    /**
     * Message with no fields: it writes zero bytes, and every incoming tag is skipped.
     */
    public static final class Sender extends MessageNano {

        private static volatile Sender[] _emptyArray;

        public static Sender[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Sender[0];
                    }
                }
            }
            return _emptyArray;
        }


        public Sender() {
            clear();
        }

        public Sender clear() {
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
         * The loop runs until end of input, discarding every field it reads past.
         */
        @Override
        public Sender mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static Sender parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Sender(), data);
        }

        public static Sender parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Sender().mergeFrom(input);
        }
    }

    /**
     * Field-less message used as the element type of VipUserInfo.tailLights. Each element there
     * still costs 3 bytes on the wire: a two-byte tag 130 and a zero length.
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
         * Any content sent for an element is skipped here, so only the element count survives
         * parsing.
         */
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

    /**
     * Message with six strings and two int64 values under fields 1 to 8. It holds no nested
     * messages, so its size is just the sum of the listed fields.
     */
    public static final class TailLightNotice extends MessageNano {

        private static volatile TailLightNotice[] _emptyArray;

        public static TailLightNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TailLightNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String roomName;
        public long uid;
        public String title;
        public String content;
        public String icon;
        /**
         * int64 under field 6, written only when non-zero.
         */
        public long num;
        public String popupTitle;
        public String popupContent;

        public TailLightNotice() {
            clear();
        }

        public TailLightNotice clear() {
            this.roomName = "";
            this.uid = 0L;
            this.title = "";
            this.content = "";
            this.icon = "";
            this.num = 0L;
            this.popupTitle = "";
            this.popupContent = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Strings and numbers are interleaved in field-number order; computeSerializedSize
            // uses the same order and skip conditions.
            if (!this.roomName.equals("")) {
                output.writeString(1, this.roomName);
            }
            if (this.uid != 0) {
                output.writeInt64(2, this.uid);
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (!this.content.equals("")) {
                output.writeString(4, this.content);
            }
            if (!this.icon.equals("")) {
                output.writeString(5, this.icon);
            }
            if (this.num != 0) {
                output.writeInt64(6, this.num);
            }
            if (!this.popupTitle.equals("")) {
                output.writeString(7, this.popupTitle);
            }
            if (!this.popupContent.equals("")) {
                output.writeString(8, this.popupContent);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.roomName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.roomName);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.content);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.icon);
            }
            if (this.num != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.num);
            }
            if (!this.popupTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.popupTitle);
            }
            if (!this.popupContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.popupContent);
            }
            return size;
        }

        @Override
        public TailLightNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 length-delimited, read into roomName.
                    case 10: {
                        this.roomName = input.readString();
                        break;
                    }
                    // Tag 16 is field 2 varint, read into uid.
                    case 16: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.title = input.readString();
                        break;
                    }
                    case 34: {
                        this.content = input.readString();
                        break;
                    }
                    case 42: {
                        this.icon = input.readString();
                        break;
                    }
                    // Tag 48 is field 6 varint (6 << 3 | 0), read into num.
                    case 48: {
                        this.num = input.readInt64();
                        break;
                    }
                    // Tags 58 and 66 are fields 7 and 8, the two popup strings.
                    case 58: {
                        this.popupTitle = input.readString();
                        break;
                    }
                    case 66: {
                        this.popupContent = input.readString();
                        break;
                    }
                }
            }
        }

        public static TailLightNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TailLightNotice(), data);
        }

        public static TailLightNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new TailLightNotice().mergeFrom(input);
        }
    }

    /**
     * Single-string message. content under field 1 is its only data, so an empty content
     * serializes to zero bytes.
     */
    public static final class VipAnchorCoinNotice extends MessageNano {

        private static volatile VipAnchorCoinNotice[] _emptyArray;

        public static VipAnchorCoinNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VipAnchorCoinNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String content;

        public VipAnchorCoinNotice() {
            clear();
        }

        public VipAnchorCoinNotice clear() {
            this.content = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            return size;
        }

        @Override
        public VipAnchorCoinNotice mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1; a second occurrence overwrites the first rather than
                    // concatenating.
                    case 10: {
                        this.content = input.readString();
                        break;
                    }
                }
            }
        }

        public static VipAnchorCoinNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VipAnchorCoinNotice(), data);
        }

        public static VipAnchorCoinNotice parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VipAnchorCoinNotice().mergeFrom(input);
        }
    }

    /**
     * Record of an int64 id, name and icon strings, a popup flag, popup title and content, an
     * int64 popupId and a popupFinish flag, under fields 1 to 8.
     */
    public static final class VipTailLight extends MessageNano {

        private static volatile VipTailLight[] _emptyArray;

        public static VipTailLight[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VipTailLight[0];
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
        /**
         * int64 under field 7, independent of id at field 1; both are skipped when zero.
         */
        public long popupId;
        public boolean popupFinish;

        public VipTailLight() {
            clear();
        }

        public VipTailLight clear() {
            this.id = 0L;
            this.name = "";
            this.icon = "";
            this.popup = false;
            this.popupTitle = "";
            this.popupContent = "";
            this.popupId = 0L;
            this.popupFinish = false;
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
            // popup and popupFinish are written only when true, and a reader defaults them to
            // false.
            if (this.popup) {
                output.writeBool(4, this.popup);
            }
            if (!this.popupTitle.equals("")) {
                output.writeString(5, this.popupTitle);
            }
            if (!this.popupContent.equals("")) {
                output.writeString(6, this.popupContent);
            }
            if (this.popupId != 0) {
                output.writeInt64(7, this.popupId);
            }
            if (this.popupFinish) {
                output.writeBool(8, this.popupFinish);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A VipTailLight with only id = 5 sizes to 2 bytes: tag 8 and one varint byte.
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
            if (this.popupId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.popupId);
            }
            if (this.popupFinish) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.popupFinish);
            }
            return size;
        }

        @Override
        public VipTailLight mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 32 is field 4 varint, read as a boolean into popup.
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
                    // Tag 56 is field 7 varint (7 << 3 | 0), read into popupId.
                    case 56: {
                        this.popupId = input.readInt64();
                        break;
                    }
                    // Tag 64 is field 8 varint, read into popupFinish.
                    case 64: {
                        this.popupFinish = input.readBool();
                        break;
                    }
                }
            }
        }

        public static VipTailLight parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VipTailLight(), data);
        }

        public static VipTailLight parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VipTailLight().mergeFrom(input);
        }
    }

    /**
     * Message of 31 fields mixing scalars, strings, five repeated message fields and one
     * int64-keyed map. Fields 16 and above have tags of 128 or more, which take two bytes as
     * varints, so their size counts include a two-byte tag.
     */
    public static final class VipUserInfo extends MessageNano {

        private static volatile VipUserInfo[] _emptyArray;

        public static VipUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VipUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public String nickName;
        public String avatarUrl;
        public int gender;
        public String sign;
        public String birthday;
        public String location;
        public String notice;
        public int updateNickCount;
        public int age;
        public int fansCount;
        /**
         * Repeated RoleInfo under field 12, appended to during parsing.
         */
        public com.yy.igame.vip.pojo.proto.nano.IgameVip.RoleInfo[] roleViews;
        public boolean isAnchor;
        /**
         * Map from int64 key to PrivilegeUser under field 14. It is null by default and created on
         * the first parsed entry.
         */
        public java.util.Map<Long, com.yy.igame.vip.pojo.proto.nano.IgameVip.PrivilegeUser> channelPrivilegeUsers;
        public com.yy.igame.vip.pojo.proto.nano.IgameVip.NobleInfo[] nobleMessages;
        public com.yy.igame.vip.pojo.proto.nano.IgameVip.TailLightInfo[] tailLights;
        /**
         * Repeated MedalInfo under field 17.
         */
        public com.yy.igame.vip.pojo.proto.nano.IgameVip.MedalInfo[] globalMedal;
        public String globalAvatarFrame;
        public String globalChatColor;
        public String globalBackgroundKey;
        public int coolIdStatus;
        /**
         * int64 under field 22. coolIdStatus is a separate int32 under field 21, and neither is
         * checked against the other.
         */
        public long coolId;
        public String giftBackgroundUrl;
        public String userInfoCardBackground;
        public String userInfoCardFrameUrl;
        public String nickFrameUrl;
        public String giftTextColor;
        public String globalBackgroundUrl;
        /**
         * A second RoleInfo array, under field 29. It is serialized and parsed independently of
         * roleViews.
         */
        public RoleInfo[] roleInfos;
        /**
         * Separate from nickName: this one is field 30 while nickName is field 2, and each is
         * written only from its own value.
         */
        public String nickname;
        /**
         * Field 31, independent of avatarUrl at field 3.
         */
        public String avatar;

        public VipUserInfo() {
            clear();
        }

        /**
         * Each repeated field gets its element type's shared empty array and the map gets null.
         * Every string gets the empty string, so the equals checks in writeTo hold.
         */
        public VipUserInfo clear() {
            this.uid = 0L;
            this.nickName = "";
            this.avatarUrl = "";
            this.gender = 0;
            this.sign = "";
            this.birthday = "";
            this.location = "";
            this.notice = "";
            this.updateNickCount = 0;
            this.age = 0;
            this.fansCount = 0;
            this.roleViews = com.yy.igame.vip.pojo.proto.nano.IgameVip.RoleInfo.emptyArray();
            this.isAnchor = false;
            this.channelPrivilegeUsers = null;
            this.nobleMessages = com.yy.igame.vip.pojo.proto.nano.IgameVip.NobleInfo.emptyArray();
            this.tailLights = com.yy.igame.vip.pojo.proto.nano.IgameVip.TailLightInfo.emptyArray();
            this.globalMedal = com.yy.igame.vip.pojo.proto.nano.IgameVip.MedalInfo.emptyArray();
            this.globalAvatarFrame = "";
            this.globalChatColor = "";
            this.globalBackgroundKey = "";
            this.coolIdStatus = 0;
            this.coolId = 0L;
            this.giftBackgroundUrl = "";
            this.userInfoCardBackground = "";
            this.userInfoCardFrameUrl = "";
            this.nickFrameUrl = "";
            this.giftTextColor = "";
            this.globalBackgroundUrl = "";
            this.roleInfos = RoleInfo.emptyArray();
            this.nickname = "";
            this.avatar = "";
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
            if (this.gender != 0) {
                output.writeInt32(4, this.gender);
            }
            if (!this.sign.equals("")) {
                output.writeString(5, this.sign);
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
            if (this.fansCount != 0) {
                output.writeInt32(11, this.fansCount);
            }
            // roleViews elements go out under field 12 as tag 98 with a length prefix; null slots
            // are skipped.
            if (this.roleViews != null && this.roleViews.length > 0) {
                for (int i = 0; i < this.roleViews.length; i++) {
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.RoleInfo element = this.roleViews[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            if (this.isAnchor) {
                output.writeBool(13, this.isAnchor);
            }
            // One length-delimited entry per pair under tag 114, with the key as int64 entry field
            // 1 and the value as a nested message in entry field 2.
            if (this.channelPrivilegeUsers != null) {
                InternalNano.serializeMapField(output, this.channelPrivilegeUsers, 14, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE);
            }
            if (this.nobleMessages != null && this.nobleMessages.length > 0) {
                for (int i = 0; i < this.nobleMessages.length; i++) {
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.NobleInfo element = this.nobleMessages[i];
                    if (element != null) {
                        output.writeMessage(15, element);
                    }
                }
            }
            // tailLights elements carry no fields, so each writes only its tag and a zero length.
            if (this.tailLights != null && this.tailLights.length > 0) {
                for (int i = 0; i < this.tailLights.length; i++) {
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.TailLightInfo element = this.tailLights[i];
                    if (element != null) {
                        output.writeMessage(16, element);
                    }
                }
            }
            if (this.globalMedal != null && this.globalMedal.length > 0) {
                for (int i = 0; i < this.globalMedal.length; i++) {
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.MedalInfo element = this.globalMedal[i];
                    if (element != null) {
                        output.writeMessage(17, element);
                    }
                }
            }
            if (!this.globalAvatarFrame.equals("")) {
                output.writeString(18, this.globalAvatarFrame);
            }
            if (!this.globalChatColor.equals("")) {
                output.writeString(19, this.globalChatColor);
            }
            if (!this.globalBackgroundKey.equals("")) {
                output.writeString(20, this.globalBackgroundKey);
            }
            if (this.coolIdStatus != 0) {
                output.writeInt32(21, this.coolIdStatus);
            }
            if (this.coolId != 0) {
                output.writeInt64(22, this.coolId);
            }
            if (!this.giftBackgroundUrl.equals("")) {
                output.writeString(23, this.giftBackgroundUrl);
            }
            if (!this.userInfoCardBackground.equals("")) {
                output.writeString(24, this.userInfoCardBackground);
            }
            if (!this.userInfoCardFrameUrl.equals("")) {
                output.writeString(25, this.userInfoCardFrameUrl);
            }
            if (!this.nickFrameUrl.equals("")) {
                output.writeString(26, this.nickFrameUrl);
            }
            if (!this.giftTextColor.equals("")) {
                output.writeString(27, this.giftTextColor);
            }
            if (!this.globalBackgroundUrl.equals("")) {
                output.writeString(28, this.globalBackgroundUrl);
            }
            // roleInfos is written after all the string fields up to 28, keeping ascending field
            // order.
            if (this.roleInfos != null && this.roleInfos.length > 0) {
                for (int i = 0; i < this.roleInfos.length; i++) {
                    RoleInfo element = this.roleInfos[i];
                    if (element != null) {
                        output.writeMessage(29, element);
                    }
                }
            }
            if (!this.nickname.equals("")) {
                output.writeString(30, this.nickname);
            }
            if (!this.avatar.equals("")) {
                output.writeString(31, this.avatar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts at the base class's zero. Every branch below mirrors the corresponding branch
            // in writeTo; a mismatch would leave the cached size wrong for the length prefix a
            // parent writes.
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
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.gender);
            }
            if (!this.sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.sign);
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
            if (this.fansCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.fansCount);
            }
            if (this.roleViews != null && this.roleViews.length > 0) {
                for (int i = 0; i < this.roleViews.length; i++) {
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.RoleInfo element = this.roleViews[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            if (this.isAnchor) {
                // Field 13's bool costs 2 bytes: tag 104 and one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.isAnchor);
            }
            if (this.channelPrivilegeUsers != null) {
                // Counted through the same library helper as writeTo uses, with the same field
                // number and key and value types.
                size += InternalNano.computeMapFieldSize(this.channelPrivilegeUsers, 14, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE);
            }
            if (this.nobleMessages != null && this.nobleMessages.length > 0) {
                for (int i = 0; i < this.nobleMessages.length; i++) {
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.NobleInfo element = this.nobleMessages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                    }
                }
            }
            if (this.tailLights != null && this.tailLights.length > 0) {
                for (int i = 0; i < this.tailLights.length; i++) {
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.TailLightInfo element = this.tailLights[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, element);
                    }
                }
            }
            if (this.globalMedal != null && this.globalMedal.length > 0) {
                for (int i = 0; i < this.globalMedal.length; i++) {
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.MedalInfo element = this.globalMedal[i];
                    if (element != null) {
                        // For field 17 the tag is 138, which needs two bytes, so a medal with 3
                        // body bytes adds 2 + 1 + 3 = 6.
                        size += CodedOutputByteBufferNano.computeMessageSize(17, element);
                    }
                }
            }
            if (!this.globalAvatarFrame.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.globalAvatarFrame);
            }
            if (!this.globalChatColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.globalChatColor);
            }
            if (!this.globalBackgroundKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.globalBackgroundKey);
            }
            if (this.coolIdStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, this.coolIdStatus);
            }
            if (this.coolId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(22, this.coolId);
            }
            if (!this.giftBackgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.giftBackgroundUrl);
            }
            if (!this.userInfoCardBackground.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.userInfoCardBackground);
            }
            if (!this.userInfoCardFrameUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.userInfoCardFrameUrl);
            }
            if (!this.nickFrameUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, this.nickFrameUrl);
            }
            if (!this.giftTextColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(27, this.giftTextColor);
            }
            if (!this.globalBackgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(28, this.globalBackgroundUrl);
            }
            if (this.roleInfos != null && this.roleInfos.length > 0) {
                for (int i = 0; i < this.roleInfos.length; i++) {
                    RoleInfo element = this.roleInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(29, element);
                    }
                }
            }
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(30, this.nickname);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(31, this.avatar);
            }
            return size;
        }

        @Override
        public VipUserInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // The factory is obtained once before the loop and passed to every map merge in this
            // call.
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
                    case 32: {
                        this.gender = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.sign = input.readString();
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
                    case 88: {
                        this.fansCount = input.readInt32();
                        break;
                    }
                    // Tag 98 is field 12 length-delimited (12 << 3 | 2). Adjacent roleViews
                    // records are counted, the array grows by that count, and the new elements are
                    // parsed in order.
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        int i = this.roleViews == null ? 0 : this.roleViews.length;
                        com.yy.igame.vip.pojo.proto.nano.IgameVip.RoleInfo[] newArray = new com.yy.igame.vip.pojo.proto.nano.IgameVip.RoleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roleViews, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.RoleInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.RoleInfo();
                        input.readMessage(newArray[i]);
                        this.roleViews = newArray;
                        break;
                    }
                    case 104: {
                        this.isAnchor = input.readBool();
                        break;
                    }
                    case 114: {
                        // A new PrivilegeUser is passed as the value holder for this entry. The
                        // entry's key tag is 8 (int64) and its value tag is 18 (message). A
                        // missing key defaults to 0, and a key already present gets the new value.
                        this.channelPrivilegeUsers = InternalNano.mergeMapEntry(input, this.channelPrivilegeUsers, mapFactory, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE, new com.yy.igame.vip.pojo.proto.nano.IgameVip.PrivilegeUser(), 8, 18);
                        break;
                    }
                    case 122: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i = this.nobleMessages == null ? 0 : this.nobleMessages.length;
                        com.yy.igame.vip.pojo.proto.nano.IgameVip.NobleInfo[] newArray = new com.yy.igame.vip.pojo.proto.nano.IgameVip.NobleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.nobleMessages, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.NobleInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.NobleInfo();
                        input.readMessage(newArray[i]);
                        this.nobleMessages = newArray;
                        break;
                    }
                    // Tag 130 is field 16 length-delimited (16 << 3 | 2 = 130), two bytes as a
                    // varint. readTag returns the full value, so the case label matches it
                    // directly.
                    case 130: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        int i = this.tailLights == null ? 0 : this.tailLights.length;
                        com.yy.igame.vip.pojo.proto.nano.IgameVip.TailLightInfo[] newArray = new com.yy.igame.vip.pojo.proto.nano.IgameVip.TailLightInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tailLights, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.TailLightInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.TailLightInfo();
                        input.readMessage(newArray[i]);
                        this.tailLights = newArray;
                        break;
                    }
                    // Tag 138 is field 17, the globalMedal list, parsed with the same
                    // count-then-append scheme.
                    case 138: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                        int i = this.globalMedal == null ? 0 : this.globalMedal.length;
                        com.yy.igame.vip.pojo.proto.nano.IgameVip.MedalInfo[] newArray = new com.yy.igame.vip.pojo.proto.nano.IgameVip.MedalInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.globalMedal, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.MedalInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.MedalInfo();
                        input.readMessage(newArray[i]);
                        this.globalMedal = newArray;
                        break;
                    }
                    case 146: {
                        this.globalAvatarFrame = input.readString();
                        break;
                    }
                    case 154: {
                        this.globalChatColor = input.readString();
                        break;
                    }
                    case 162: {
                        this.globalBackgroundKey = input.readString();
                        break;
                    }
                    // Tag 168 is field 21 varint, coolIdStatus; 176 below is field 22, coolId.
                    case 168: {
                        this.coolIdStatus = input.readInt32();
                        break;
                    }
                    case 176: {
                        this.coolId = input.readInt64();
                        break;
                    }
                    case 186: {
                        this.giftBackgroundUrl = input.readString();
                        break;
                    }
                    case 194: {
                        this.userInfoCardBackground = input.readString();
                        break;
                    }
                    case 202: {
                        this.userInfoCardFrameUrl = input.readString();
                        break;
                    }
                    case 210: {
                        this.nickFrameUrl = input.readString();
                        break;
                    }
                    case 218: {
                        this.giftTextColor = input.readString();
                        break;
                    }
                    case 226: {
                        this.globalBackgroundUrl = input.readString();
                        break;
                    }
                    // Tag 234 is field 29 (29 << 3 | 2), the roleInfos array, parsed and appended
                    // independently of roleViews at tag 98.
                    case 234: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 234);
                        int i = this.roleInfos == null ? 0 : this.roleInfos.length;
                        RoleInfo[] newArray = new RoleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roleInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RoleInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RoleInfo();
                        input.readMessage(newArray[i]);
                        this.roleInfos = newArray;
                        break;
                    }
                    // Tag 242 is field 30, the nickname string.
                    case 242: {
                        this.nickname = input.readString();
                        break;
                    }
                    // Tag 250 is field 31, the avatar string, the highest field number in this
                    // message.
                    case 250: {
                        this.avatar = input.readString();
                        break;
                    }
                }
            }
        }

        public static VipUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VipUserInfo(), data);
        }

        public static VipUserInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VipUserInfo().mergeFrom(input);
        }
    }

    /**
     * Message with an int32 a under field 1 and a repeated VipUserInfo c under field 2.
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
        /**
         * Defaults to VipUserInfo's shared empty array and is replaced by a longer copy when
         * records are parsed.
         */
        public com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo[] c;

        public d() {
            clear();
        }

        public d clear() {
            this.a = 0;
            this.c = com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // a is skipped when zero.
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            // Each non-null VipUserInfo in c goes out as tag 18 plus its length and body.
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo element = this.c[i];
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
                    com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo element = this.c[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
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
                    // Tag 8 is field 1 varint, read into a.
                    case 8: {
                        this.a = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2 length-delimited. Adjacent records are counted and
                    // appended after any existing elements: 1 existing and 2 new gives a 3-slot
                    // array.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.c == null ? 0 : this.c.length;
                        com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo[] newArray = new com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.vip.pojo.proto.nano.IgameVip.VipUserInfo();
                        input.readMessage(newArray[i]);
                        this.c = newArray;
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
     * Message with a repeated int64 a under field 1, written unpacked, and an int64 b under field
     * 2. It reads a in both unpacked and packed form.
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

        /**
         * Starts as the runtime's shared empty long array.
         */
        public long[] a;
        public long b;

        public g() {
            clear();
        }

        public g clear() {
            this.a = WireFormatNano.EMPTY_LONG_ARRAY;
            this.b = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != null && this.a.length > 0) {
                for (int i = 0; i < this.a.length; i++) {
                    output.writeInt64(1, this.a[i]);
                }
            }
            if (this.b != 0) {
                output.writeInt64(2, this.b);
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
                // One tag byte per element for field 1: a = {5, 7, 9} gives 3 body bytes plus 3
                // tag bytes, 6 in total.
                size += dataSize + 1 * this.a.length;
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.b);
            }
            return size;
        }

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
                    // Tag 8 carries unpacked values, one tag per value.
                    case 8: {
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
                    // Tag 10 carries packed values in one length-delimited block, counted in a
                    // first pass and then read after rewinding.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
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
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.a = newArray;
                        // Restores the enclosing limit set aside by the pushLimit above.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 16 is field 2 varint, read into b.
                    case 16: {
                        this.b = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static g parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new g(), data);
        }

        public static g parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new g().mergeFrom(input);
        }
    }

    /**
     * Message with no fields: it writes zero bytes and skips every tag while reading.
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
         * Any input, including one with fields, parses to the same empty instance state.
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

        public static h parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new h(), data);
        }

        public static h parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new h().mergeFrom(input);
        }
    }

    /**
     * Request with no fields. Any instance serializes to zero bytes and parses from an empty
     * array.
     */
    public static final class GetMultiLanguageMapReq extends MessageNano {

        private static volatile GetMultiLanguageMapReq[] _emptyArray;

        public static GetMultiLanguageMapReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMultiLanguageMapReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GetMultiLanguageMapReq() {
            clear();
        }

        public GetMultiLanguageMapReq clear() {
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
         * Any tags present are skipped, so input carrying fields still parses to an empty
         * instance.
         */
        @Override
        public GetMultiLanguageMapReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static GetMultiLanguageMapReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMultiLanguageMapReq(), data);
        }

        public static GetMultiLanguageMapReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetMultiLanguageMapReq().mergeFrom(input);
        }
    }
}
