/*
 * Protobuf nano messages for a games service, some of which nest others. GetGamesRes holds a
 * repeated list of GameInfo, each GameInfo may hold one File, and RankRewardUnicast holds a
 * repeated list of RewardItem. On the write side, a parent's computeSerializedSize asks each child
 * for its size. The child caches that size, and writeTo later reads the cache back for the length
 * prefix, so a message tree must not change between sizing and writing. On reading, readMessage
 * limits the input to the child's length and runs the child's mergeFrom. The classes a, b, g and h
 * each carry one varint field numbered 1.
 */
package com.yy.igame.games.pojo.proto.nano;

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
public interface IgameGames {

    /**
     * Game entry with nine fields, numbered 1 to 9 in declaration order. Field 7 is a nested File
     * message and the rest are strings or int32 values. It is also the element type of
     * GetGamesRes.games.
     */
    public static final class GameInfo extends MessageNano {

        private static volatile GameInfo[] _emptyArray;

        /**
         * The array returned here is what GetGamesRes.clear assigns to games, so every GetGamesRes
         * with no games shares it.
         */
        public static GameInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The string fields here must be non-null when sizing or writing, because each one is
         * compared with equals.
         */
        public String message;
        public int id;
        public int type;
        public String url;
        public String name;
        public String entry;
        /**
         * Resolves to the nested IgameGames.File message, not java.io.File. A null value means the
         * field is absent.
         */
        public File file;
        public int mode;
        public String extra;

        public GameInfo() {
            clear();
        }

        /**
         * Leaves file null rather than creating a File, so an absent file costs no allocation and
         * writes nothing.
         */
        public GameInfo clear() {
            this.message = "";
            this.id = 0;
            this.type = 0;
            this.url = "";
            this.name = "";
            this.entry = "";
            this.file = null;
            this.mode = 0;
            this.extra = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending number, each only when it differs from its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.message.equals("")) {
                output.writeString(1, this.message);
            }
            if (this.id != 0) {
                output.writeInt32(2, this.id);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            if (!this.url.equals("")) {
                output.writeString(4, this.url);
            }
            if (!this.name.equals("")) {
                output.writeString(5, this.name);
            }
            if (!this.entry.equals("")) {
                output.writeString(6, this.entry);
            }
            if (this.file != null) {
                // writeMessage writes tag 58, then the length File cached when it was sized, then
                // File's own bytes. A non-null File with both strings at their default is still
                // written, as 2 bytes: the tag and a length of 0.
                output.writeMessage(7, this.file);
            }
            if (this.mode != 0) {
                output.writeInt32(8, this.mode);
            }
            if (!this.extra.equals("")) {
                output.writeString(9, this.extra);
            }
            super.writeTo(output);
        }

        /**
         * Uses the same tests as writeTo, field by field. For file, computeMessageSize adds the
         * tag byte, the length varint and File's own size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.message);
            }
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.id);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
            }
            if (!this.entry.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.entry);
            }
            if (this.file != null) {
                // This call makes File compute and cache its size, and writeTo reuses that cache.
                // Changing file's strings after this and before writing would leave the length
                // prefix wrong.
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.file);
            }
            if (this.mode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.mode);
            }
            if (!this.extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.extra);
            }
            return size;
        }

        /**
         * Tags are (field << 3) | wire type: 10, 34, 42, 50 and 74 are length-delimited strings;
         * 16, 24 and 64 are varints; 58 is the nested File.
         */
        @Override
        public GameInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.message = input.readString();
                        break;
                    }
                    case 16: {
                        this.id = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.url = input.readString();
                        break;
                    }
                    case 42: {
                        this.name = input.readString();
                        break;
                    }
                    case 50: {
                        this.entry = input.readString();
                        break;
                    }
                    case 58: {
                        // A later occurrence of field 7 merges into the existing File instead of
                        // replacing it. For example, if the first carries url and md5 and the
                        // second only url, the new url wins and the earlier md5 stays.
                        if (this.file == null) {
                            this.file = new File();
                        }
                        // readMessage reads the length, limits the input to it, runs
                        // File.mergeFrom and then restores the outer limit, so File cannot read
                        // past its own bytes.
                        input.readMessage(this.file);
                        break;
                    }
                    case 64: {
                        this.mode = input.readInt32();
                        break;
                    }
                    case 74: {
                        this.extra = input.readString();
                        break;
                    }
                }
            }
        }

        public static GameInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameInfo(), data);
        }

        public static GameInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameInfo().mergeFrom(input);
        }
    }

    /**
     * Message with a single string field, number 1. A message at its default encodes as zero
     * bytes.
     */
    public static final class GameInfoBroadcast extends MessageNano {

        private static volatile GameInfoBroadcast[] _emptyArray;

        public static GameInfoBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameInfoBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String message;

        public GameInfoBroadcast() {
            clear();
        }

        public GameInfoBroadcast clear() {
            this.message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.message.equals("")) {
                output.writeString(1, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.message);
            }
            return size;
        }

        /**
         * Only tag 10 (field 1, length-delimited) is recognized. Every other field is skipped, and
         * a repeated field 1 keeps the last value.
         */
        @Override
        public GameInfoBroadcast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.message = input.readString();
                        break;
                    }
                }
            }
        }

        public static GameInfoBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameInfoBroadcast(), data);
        }

        public static GameInfoBroadcast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameInfoBroadcast().mergeFrom(input);
        }
    }

    /**
     * Response with code (field 1, int32), games (field 2, repeated GameInfo) and flag (field 3,
     * bool).
     */
    public static final class GetGamesRes extends MessageNano {

        private static volatile GetGamesRes[] _emptyArray;

        public static GetGamesRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGamesRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int code;
        /**
         * Holds the shared empty array after clear, never null. writeTo and computeSerializedSize
         * still accept a null array and skip null elements.
         */
        public com.yy.igame.games.pojo.proto.nano.IgameGames.GameInfo[] games;
        public boolean flag;

        public GetGamesRes() {
            clear();
        }

        public GetGamesRes clear() {
            this.code = 0;
            // The shared array has length 0 and cannot be filled in place. To add games, assign a
            // new array.
            this.games = com.yy.igame.games.pojo.proto.nano.IgameGames.GameInfo.emptyArray();
            this.flag = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            // Each non-null element becomes its own field-2 entry, and null entries are dropped.
            // For example, {g1, null, g2} reads back as a two-element array.
            if (this.games != null && this.games.length > 0) {
                for (int i = 0; i < this.games.length; i++) {
                    com.yy.igame.games.pojo.proto.nano.IgameGames.GameInfo element = this.games[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.flag) {
                output.writeBool(3, this.flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A negative code is sign-extended to a 10-byte varint, so code -1 costs 11 bytes.
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            // Skips the same null elements as writeTo, so the computed size matches the bytes
            // written.
            if (this.games != null && this.games.length > 0) {
                for (int i = 0; i < this.games.length; i++) {
                    com.yy.igame.games.pojo.proto.nano.IgameGames.GameInfo element = this.games[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.flag) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.flag);
            }
            return size;
        }

        @Override
        public GetGamesRes mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 18: {
                        // Counts how many field-2 entries follow back to back, starting with the
                        // one whose tag was just read, then rewinds. The array therefore grows
                        // once per run instead of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Existing length. It is non-zero when the message already held games or
                        // an earlier, separate run of field 2 was merged, and new elements are
                        // appended after these.
                        int i = this.games == null ? 0 : this.games.length;
                        com.yy.igame.games.pojo.proto.nano.IgameGames.GameInfo[] newArray = new com.yy.igame.games.pojo.proto.nano.IgameGames.GameInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.games, 0, newArray, 0, i);
                        }
                        // Every element except the last reads its message and then consumes the
                        // next tag, which the count guarantees is 18. The last element, read after
                        // the loop, leaves the following tag to the outer loop. Example: with 2
                        // games held and a run of 3, newArray has length 5, slots 0 and 1 are
                        // copied, the loop fills 2 and 3, and slot 4 is read after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.games.pojo.proto.nano.IgameGames.GameInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.games.pojo.proto.nano.IgameGames.GameInfo();
                        input.readMessage(newArray[i]);
                        this.games = newArray;
                        break;
                    }
                    case 24: {
                        // As with other booleans here, any non-zero varint reads as true.
                        this.flag = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Whole-array parse with the library's end-of-input check. A GameInfo with a broken length
         * inside games fails the whole call.
         */
        public static GetGamesRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGamesRes(), data);
        }

        public static GetGamesRes parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetGamesRes().mergeFrom(input);
        }
    }

    /**
     * Message with items (field 1, repeated RewardItem), type (field 2, int32) and title (field 3,
     * string).
     */
    public static final class RankRewardUnicast extends MessageNano {

        private static volatile RankRewardUnicast[] _emptyArray;

        public static RankRewardUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankRewardUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts as RewardItem's shared empty array. Replace it with a new array instead of
         * filling it.
         */
        public RewardItem[] items;
        public int type;
        public String title;

        public RankRewardUnicast() {
            clear();
        }

        public RankRewardUnicast clear() {
            this.items = RewardItem.emptyArray();
            this.type = 0;
            this.title = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // One field-1 entry per non-null RewardItem, in array order. Null slots are omitted,
            // so the list read back can be shorter.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    RewardItem element = this.items[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo: each non-null item adds its tag byte, its length varint and its own
            // size.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    RewardItem element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            return size;
        }

        @Override
        public RankRewardUnicast mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Same append scheme as GetGamesRes.games, under tag 10 (field 1,
                        // length-delimited). The count covers only consecutive entries, and a
                        // later run is appended by a second pass through this case.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        RewardItem[] newArray = new RewardItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // All items except the last consume the following tag 10. The last leaves
                        // the next tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RewardItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RewardItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 26: {
                        // A repeated field 3 keeps the last title read.
                        this.title = input.readString();
                        break;
                    }
                }
            }
        }

        public static RankRewardUnicast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankRewardUnicast(), data);
        }

        public static RankRewardUnicast parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RankRewardUnicast().mergeFrom(input);
        }
    }

    /**
     * Holds one int64 field, number 1, tag 8, written only when it is non-zero.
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
         * Encoded as an int64 varint. Negative values take 10 bytes on the wire.
         */
        public long a;

        public a() {
            clear();
        }

        public a clear() {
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
     * Holds one int32 field, number 1, tag 8. It is a separate type from the b in
     * IgameChargeActicity, because each is nested in its own interface.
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

        public b() {
            clear();
        }

        public b clear() {
            this.a = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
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
                        // Reads the varint as int32 and keeps only its low 32 bits.
                        this.a = input.readInt32();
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
     * Holds one int32 field, number 1, like b. The two encode the same way, so bytes written by
     * one parse as the other.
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

        public int a;

        public g() {
            clear();
        }

        public g clear() {
            this.a = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.a != 0) {
                output.writeInt32(1, this.a);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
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
                    case 8: {
                        // Low 32 bits of the varint, as in b.
                        this.a = input.readInt32();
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
     * Holds one int64 field, number 1, with the same wire layout as a.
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

        public h() {
            clear();
        }

        public h clear() {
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
     * Message with url (field 1) and md5 (field 2), both strings. It is the type of GameInfo.file
     * and is reached through readMessage or writeMessage when nested there.
     */
    public static final class File extends MessageNano {

        private static volatile File[] _emptyArray;

        public static File[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new File[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Both must be non-null when sizing or writing. Nothing here checks md5's format or
         * length.
         */
        public String url;
        public String md5;

        public File() {
            clear();
        }

        /**
         * Restores both strings to their default. GameInfo relies on this when it creates a File
         * before merging field 7 into it.
         */
        public File clear() {
            this.url = "";
            this.md5 = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: url "x" and md5 at its default encode as tag 10, length 1 and one byte, 3
            // bytes in all. The enclosing GameInfo adds 2 more for tag 58 and the length.
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (!this.md5.equals("")) {
                output.writeString(2, this.md5);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            if (!this.md5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.md5);
            }
            return size;
        }

        @Override
        public File mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. A field that
                    // is absent keeps whatever value the instance already had, which is how
                    // merging into an existing GameInfo.file works.
                    case 10: {
                        this.url = input.readString();
                        break;
                    }
                    case 18: {
                        this.md5 = input.readString();
                        break;
                    }
                }
            }
        }

        public static File parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new File(), data);
        }

        public static File parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new File().mergeFrom(input);
        }
    }

    /**
     * Element of RankRewardUnicast.items, with showContent (field 1, string) and type (field 2,
     * int32).
     */
    public static final class RewardItem extends MessageNano {

        private static volatile RewardItem[] _emptyArray;

        /**
         * RankRewardUnicast.clear uses this shared array as the default for items.
         */
        public static RewardItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String showContent;
        public int type;

        public RewardItem() {
            clear();
        }

        public RewardItem clear() {
            this.showContent = "";
            this.type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Written only when they differ from their defaults. An item with both fields at
            // default becomes an entry of tag 10 and length 0 inside the parent.
            if (!this.showContent.equals("")) {
                output.writeString(1, this.showContent);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.showContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.showContent);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            return size;
        }

        /**
         * Tags 10 and 16 map to fields 1 and 2. Other tags are skipped, and a repeated field keeps
         * its last value.
         */
        @Override
        public RewardItem mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.showContent = input.readString();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static RewardItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RewardItem(), data);
        }

        public static RewardItem parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RewardItem().mergeFrom(input);
        }
    }
}
