package com.yy.igame.search.pojo.proto.nano;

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
public interface IgameSearch {

    /**
     * Wire layout is items as field 1, a repeated SearchItem message under tag 10, and hasMore as
     * field 2, a varint bool under tag 16; SearchAllResp carries this message as its field 2.
     */
    public static final class GameSearchResult extends MessageNano {

        /**
         * Volatile so that a thread reading a non-null reference under the double-checked locking
         * below also sees the fully constructed array.
         */
        private static volatile GameSearchResult[] _emptyArray;

        /**
         * Builds the array lazily with a check outside and again inside the library-wide
         * InternalNano lock, so concurrent first callers create at most one instance; a
         * zero-length array holds nothing, so handing the same one to every caller is harmless.
         */
        public static GameSearchResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameSearchResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Never null after clear(); mergeFrom always allocates a larger copy instead of writing
         * into the current array, so the shared empty array from emptyArray() is never written to.
         */
        public SearchItem[] items;
        public boolean hasMore;

        public GameSearchResult() {
            clear();
        }

        /**
         * Returns this so a caller can chain reset and reuse, as in new
         * GameSearchResult().clear().mergeFrom(input).
         */
        public GameSearchResult clear() {
            this.items = SearchItem.emptyArray();
            this.hasMore = false;
            // -1 marks the serialized size as not yet known, so the next size query inside
            // MessageNano recomputes it instead of reusing a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A null or zero-length array writes nothing; otherwise each non-null element becomes
            // its own tag-10 record, so three items produce three separate length-delimited
            // records and a null entry is silently dropped.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    SearchItem element = this.items[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Only true reaches the wire; a reader that finds no field 2 keeps the false set by
            // clear(), which gives the same result.
            if (this.hasMore) {
                output.writeBool(2, this.hasMore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's contribution and must add exactly the records writeTo
            // emits, in any order, since only the total matters.
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    SearchItem element = this.items[i];
                    if (element != null) {
                        // Each record costs its tag byte, a varint length and the element's own
                        // size, so a SearchItem whose body is 5 bytes adds 1 + 1 + 5 = 7.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.hasMore) {
                // A true bool costs 2 bytes here: one tag byte for field 2 and one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.hasMore);
            }
            return size;
        }

        @Override
        public GameSearchResult mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Each pass consumes one field; the loop only ends through a return.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 at the end of the buffer or at the limit pushed by an
                    // enclosing readMessage, which is how a nested result stops at its own
                    // boundary.
                    case 0:
                        return this;
                    default:
                        // Unrecognised fields are skipped and not stored on the object, so
                        // reserializing a parsed message drops them; a false result signals an
                        // end-group tag and ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 10 is field 1 with wire type 2, one length-delimited SearchItem.
                    case 10: {
                        // Counts how many consecutive records with this same tag follow, starting
                        // with the current one, then rewinds the input so the records can be read
                        // for real below.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Starting the index at the current length makes a new run append after
                        // items already parsed from earlier runs or earlier mergeFrom calls.
                        int i = this.items == null ? 0 : this.items.length;
                        // For example, 2 items already present and a run of 3 records gives an
                        // array of length 5.
                        SearchItem[] newArray = new SearchItem[i + arrayLength];
                        if (i != 0) {
                            // Copies only references, so the earlier SearchItem objects are shared
                            // with the new array.
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // Reads every record of the run but the last; the readTag after each
                        // consumes the next tag 10, which the count guarantees is there, so with
                        // the example i goes 2 then 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final record, index 4 in the example, is read without consuming a
                        // tag, leaving the following tag for the outer loop's readTag.
                        newArray[i] = new SearchItem();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after the whole run parsed, so if readMessage
                        // throws midway the old array stays in place.
                        this.items = newArray;
                        break;
                    }
                    // Tag 16 is field 2 as a varint; any nonzero value reads as true, and a later
                    // occurrence overwrites an earlier one.
                    case 16: {
                        this.hasMore = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * The byte array must hold exactly one message; MessageNano.mergeFrom parses it into a
         * fresh instance and throws InvalidProtocolBufferNanoException on malformed input.
         */
        public static GameSearchResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameSearchResult(), data);
        }

        /**
         * Reads from the stream's current position until readTag returns 0, that is to the end of
         * the input or its current limit.
         */
        public static GameSearchResult parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GameSearchResult().mergeFrom(input);
        }
    }

    /**
     * Carries no fields, so its serialized form is empty and any fields found on input are
     * skipped.
     */
    public static final class HotSearchInfoReq extends MessageNano {

        /**
         * Same lazily built shared empty array as in GameSearchResult.
         */
        private static volatile HotSearchInfoReq[] _emptyArray;

        public static HotSearchInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HotSearchInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public HotSearchInfoReq() {
            clear();
        }

        /**
         * With no fields to reset, only the cached size is invalidated.
         */
        public HotSearchInfoReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Writes nothing of its own, so the output is whatever the base class adds.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // With no fields, the size is the base class's contribution alone.
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public HotSearchInfoReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Every tag other than 0 lands here and is skipped, so requests built from
                        // newer field sets still parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static HotSearchInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Accepts any well-formed byte array, including an empty one, which gives an instance
            // identical to a new HotSearchInfoReq().
            return MessageNano.mergeFrom(new HotSearchInfoReq(), data);
        }

        public static HotSearchInfoReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new HotSearchInfoReq().mergeFrom(input);
        }
    }

    /**
     * Wire layout is code as field 1, an int32 varint under tag 8, and hotWords as field 2, a
     * repeated HotWord message under tag 18.
     */
    public static final class HotSearchInfoResp extends MessageNano {

        private static volatile HotSearchInfoResp[] _emptyArray;

        public static HotSearchInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HotSearchInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Zero is the default and is not written, so a reader cannot tell an explicit 0 from an
         * absent field.
         */
        public int code;
        /**
         * Defaults to the shared empty HotWord array and is replaced, not written into, when
         * parsed.
         */
        public com.yy.igame.search.pojo.proto.nano.IgameSearch.HotWord[] hotWords;

        public HotSearchInfoResp() {
            clear();
        }

        public HotSearchInfoResp clear() {
            // Scalars and arrays get their defaults here rather than at declaration, so both the
            // constructor and explicit reuse go through this single reset.
            this.code = 0;
            this.hotWords = com.yy.igame.search.pojo.proto.nano.IgameSearch.HotWord.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A negative code is sign-extended to 64 bits as protobuf int32 requires, so it takes
            // 10 value bytes on the wire.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            // Null entries in hotWords are skipped, so the reader can receive fewer elements than
            // the array length.
            if (this.hotWords != null && this.hotWords.length > 0) {
                for (int i = 0; i < this.hotWords.length; i++) {
                    com.yy.igame.search.pojo.proto.nano.IgameSearch.HotWord element = this.hotWords[i];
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
            if (this.code != 0) {
                // For example code 1 adds 1 tag byte plus 1 value byte = 2, while code -1 adds 1 +
                // 10 = 11.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (this.hotWords != null && this.hotWords.length > 0) {
                for (int i = 0; i < this.hotWords.length; i++) {
                    com.yy.igame.search.pojo.proto.nano.IgameSearch.HotWord element = this.hotWords[i];
                    if (element != null) {
                        // Must stay in step with the writeMessage loop above, skipping the same
                        // null entries, or the outer length prefix would disagree with the bytes
                        // written.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HotSearchInfoResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is field 1 as a varint; readInt32 keeps the low 32 bits, so a 10-byte
                    // negative encoding reads back as the original negative int.
                    case 8: {
                        this.code = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited; the run counting, appending and
                    // last-element handling work as in GameSearchResult's items.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.hotWords == null ? 0 : this.hotWords.length;
                        com.yy.igame.search.pojo.proto.nano.IgameSearch.HotWord[] newArray = new com.yy.igame.search.pojo.proto.nano.IgameSearch.HotWord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.hotWords, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.search.pojo.proto.nano.IgameSearch.HotWord();
                            input.readMessage(newArray[i]);
                            // Consumes the repeated tag 18 that precedes the next HotWord of the
                            // run.
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.search.pojo.proto.nano.IgameSearch.HotWord();
                        input.readMessage(newArray[i]);
                        // Assigned only after the whole run parsed, so a failure midway leaves the
                        // previous array untouched.
                        this.hotWords = newArray;
                        break;
                    }
                }
            }
        }

        public static HotSearchInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HotSearchInfoResp(), data);
        }

        public static HotSearchInfoResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new HotSearchInfoResp().mergeFrom(input);
        }
    }

    /**
     * Wire layout is word as field 1 (string, tag 10), type as field 2 (int32, tag 16) and uri as
     * field 3 (string, tag 26); HotSearchInfoResp repeats this message under its field 2.
     */
    public static final class HotWord extends MessageNano {

        private static volatile HotWord[] _emptyArray;

        public static HotWord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HotWord[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must be non-null before writeTo or computeSerializedSize, since both call equals on it;
         * clear() sets it to the empty string.
         */
        public String word;
        public int type;
        /**
         * Same non-null precondition as word, because it is also compared with equals before
         * writing.
         */
        public String uri;

        public HotWord() {
            clear();
        }

        public HotWord clear() {
            this.word = "";
            this.type = 0;
            this.uri = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // An empty word is not written, so it reads back as the empty string set by clear().
            if (!this.word.equals("")) {
                output.writeString(1, this.word);
            }
            // For example type 5 is written as one tag byte and one value byte, 2 bytes in all.
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (!this.uri.equals("")) {
                output.writeString(3, this.uri);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.word.equals("")) {
                // String size counts UTF-8 bytes, not chars: "abc" costs 1 tag + 1 length + 3 = 5
                // bytes, while a single two-byte UTF-8 character costs 1 + 1 + 2 = 4.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.word);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (!this.uri.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.uri);
            }
            return size;
        }

        @Override
        public HotWord mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // readString decodes the length-prefixed bytes as UTF-8; a repeated
                        // occurrence of field 1 overwrites, so the last one wins.
                        this.word = input.readString();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited.
                    case 26: {
                        this.uri = input.readString();
                        break;
                    }
                }
            }
        }

        public static HotWord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HotWord(), data);
        }

        public static HotWord parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new HotWord().mergeFrom(input);
        }
    }

    /**
     * Wire layout is code as field 1 (int32, tag 8) and rooms as field 2 (repeated SearchAnchor,
     * tag 18).
     */
    public static final class RoomSearchResp extends MessageNano {

        private static volatile RoomSearchResp[] _emptyArray;

        public static RoomSearchResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomSearchResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int code;
        /**
         * Defaults to the shared empty SearchAnchor array; parsing always swaps in a new, longer
         * array.
         */
        public com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchAnchor[] rooms;

        public RoomSearchResp() {
            clear();
        }

        public RoomSearchResp clear() {
            this.code = 0;
            this.rooms = com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchAnchor.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A zero code is left off the wire and reads back as 0 through clear().
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            // Writes one tag-18 record per non-null anchor, in array order; null slots are
            // dropped.
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchAnchor element = this.rooms[i];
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
            // Mirrors the conditions in writeTo field by field so the cached size equals the bytes
            // written.
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchAnchor element = this.rooms[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RoomSearchResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 18 is field 2, length-delimited; the run is counted ahead, appended
                    // after any anchors already present, and the last element leaves the next tag
                    // for the outer loop.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.rooms == null ? 0 : this.rooms.length;
                        // For example, with no anchors yet and a run of 4 records the new array
                        // has length 4; the loop fills indexes 0 to 2 and the code after it fills
                        // index 3.
                        com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchAnchor[] newArray = new com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchAnchor[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rooms, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchAnchor();
                            input.readMessage(newArray[i]);
                            // Consumes the tag 18 that the run count guarantees precedes the next
                            // anchor.
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchAnchor();
                        input.readMessage(newArray[i]);
                        this.rooms = newArray;
                        break;
                    }
                }
            }
        }

        public static RoomSearchResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException when the bytes do not form a well-formed
            // message.
            return MessageNano.mergeFrom(new RoomSearchResp(), data);
        }

        public static RoomSearchResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RoomSearchResp().mergeFrom(input);
        }
    }

    /**
     * Wire layout is keyword as a single string field 1 under tag 10.
     */
    public static final class SearchAllReq extends MessageNano {

        private static volatile SearchAllReq[] _emptyArray;

        public static SearchAllReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchAllReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must be non-null when serializing because writeTo and computeSerializedSize call equals
         * on it; clear() sets it to the empty string.
         */
        public String keyword;

        public SearchAllReq() {
            clear();
        }

        public SearchAllReq clear() {
            this.keyword = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // An empty keyword writes no bytes, so the whole request then serializes to an empty
            // array.
            if (!this.keyword.equals("")) {
                output.writeString(1, this.keyword);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.keyword.equals("")) {
                // For example keyword "abc" gives 1 tag byte + 1 length byte + 3 data bytes = 5,
                // the full size of this request.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.keyword);
            }
            return size;
        }

        @Override
        public SearchAllReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1, length-delimited; a second occurrence replaces the first.
                    case 10: {
                        this.keyword = input.readString();
                        break;
                    }
                }
            }
        }

        public static SearchAllReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchAllReq(), data);
        }

        public static SearchAllReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SearchAllReq().mergeFrom(input);
        }
    }

    /**
     * Wire layout is code as field 1 (int32, tag 8), gameResult as field 2 (GameSearchResult
     * message, tag 18) and roomResult as field 3 (RoomResult message, tag 26).
     */
    public static final class SearchAllResp extends MessageNano {

        private static volatile SearchAllResp[] _emptyArray;

        public static SearchAllResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchAllResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int code;
        /**
         * Null means absent; unlike the scalar fields, a non-null but empty message is still sent,
         * so presence survives a round trip.
         */
        public com.yy.igame.search.pojo.proto.nano.IgameSearch.GameSearchResult gameResult;
        public RoomResult roomResult;

        public SearchAllResp() {
            clear();
        }

        public SearchAllResp clear() {
            this.code = 0;
            // Nested messages reset to null rather than to empty instances, so a freshly cleared
            // response writes neither of them.
            this.gameResult = null;
            this.roomResult = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            // An empty GameSearchResult is still written as 2 bytes, a tag byte and a zero length,
            // and the reader then builds a non-null, empty result.
            if (this.gameResult != null) {
                output.writeMessage(2, this.gameResult);
            }
            if (this.roomResult != null) {
                output.writeMessage(3, this.roomResult);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (this.gameResult != null) {
                // Calls into the nested message's size computation, which also caches that size
                // for the later writeMessage call.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.gameResult);
            }
            if (this.roomResult != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.roomResult);
            }
            return size;
        }

        @Override
        public SearchAllResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Creates the nested message only when first seen; a second field 2 merges
                        // into the same instance, overwriting its scalars and appending to its
                        // items.
                        if (this.gameResult == null) {
                            this.gameResult = new com.yy.igame.search.pojo.proto.nano.IgameSearch.GameSearchResult();
                        }
                        // readMessage reads the length prefix and limits input to that many bytes,
                        // so the nested mergeFrom returns at its own boundary and parsing resumes
                        // here.
                        input.readMessage(this.gameResult);
                        break;
                    }
                    // Tag 26 is field 3, length-delimited.
                    case 26: {
                        if (this.roomResult == null) {
                            // Same lazy creation as gameResult, so repeated field 3 records merge
                            // into one RoomResult and their rooms accumulate.
                            this.roomResult = new RoomResult();
                        }
                        input.readMessage(this.roomResult);
                        break;
                    }
                }
            }
        }

        public static SearchAllResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchAllResp(), data);
        }

        public static SearchAllResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SearchAllResp().mergeFrom(input);
        }
    }

    /**
     * Wire layout is uid 1 (int64, tag 8), sid 2 (int64, tag 16), coverUrl 3, avatarUrl 4, title 5
     * and nickName 6 (strings, tags 26 to 50) and liveType 7 (int32, tag 56).
     */
    public static final class SearchAnchor extends MessageNano {

        private static volatile SearchAnchor[] _emptyArray;

        public static SearchAnchor[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchAnchor[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Stored as a plain int64 varint, so values above 127 take several bytes and negative
         * values take 10.
         */
        public long uid;
        public long sid;
        /**
         * This and the following three string fields must be non-null before serializing, since
         * each is compared with equals.
         */
        public String coverUrl;
        public String avatarUrl;
        public String title;
        public String nickName;
        /**
         * Same zero-is-absent treatment as the other scalars; a negative value takes 10 value
         * bytes.
         */
        public int liveType;

        public SearchAnchor() {
            clear();
        }

        public SearchAnchor clear() {
            this.uid = 0L;
            this.sid = 0L;
            this.coverUrl = "";
            this.avatarUrl = "";
            this.title = "";
            this.nickName = "";
            this.liveType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // For example uid 300 is written as 1 tag byte and a 2-byte varint, 3 bytes in all.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.sid != 0) {
                output.writeInt64(2, this.sid);
            }
            // Empty strings are left out, so an anchor with only uid and sid set serializes to
            // just those two varint fields.
            if (!this.coverUrl.equals("")) {
                output.writeString(3, this.coverUrl);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(4, this.avatarUrl);
            }
            if (!this.title.equals("")) {
                output.writeString(5, this.title);
            }
            if (!this.nickName.equals("")) {
                output.writeString(6, this.nickName);
            }
            if (this.liveType != 0) {
                output.writeInt32(7, this.liveType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                // Uses the int64 size of the raw value; a negative uid always adds 1 + 10 = 11
                // bytes.
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.sid);
            }
            if (!this.coverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.coverUrl);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.avatarUrl);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.nickName);
            }
            if (this.liveType != 0) {
                // Must match the liveType check in writeTo so the size cached for this anchor
                // agrees with the bytes a parent writes after its length prefix.
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.liveType);
            }
            return size;
        }

        @Override
        public SearchAnchor mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is field 1 as a varint; readInt64 keeps all 64 bits.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.sid = input.readInt64();
                        break;
                    }
                    // Tags 26, 34, 42 and 50 are fields 3 to 6, each length-delimited, since (3 <<
                    // 3) | 2 = 26 and each next field adds 8.
                    case 26: {
                        this.coverUrl = input.readString();
                        break;
                    }
                    case 34: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    case 42: {
                        this.title = input.readString();
                        break;
                    }
                    case 50: {
                        this.nickName = input.readString();
                        break;
                    }
                    // Tag 56 is field 7 as a varint, (7 << 3) | 0.
                    case 56: {
                        this.liveType = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Builds one anchor from a full byte array; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static SearchAnchor parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchAnchor(), data);
        }

        public static SearchAnchor parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SearchAnchor().mergeFrom(input);
        }
    }

    /**
     * Eleven fields numbered 1 to 11 in declaration order: strings under wire type 2 (tags 10, 18,
     * 42), int32 values under wire type 0 (tags 24, 32, 48, 88) and int64 values under wire type 0
     * (tags 56, 64, 72, 80).
     */
    public static final class SearchItem extends MessageNano {

        private static volatile SearchItem[] _emptyArray;

        public static SearchItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * This string and subtitle and keyword must be non-null when serializing because each is
         * compared with equals.
         */
        public String iconUrl;
        public String subtitle;
        /**
         * Int32 fields are written only when nonzero; a negative value costs 10 value bytes as
         * int32 is sign-extended.
         */
        public int pageSize;
        public int status;
        public String keyword;
        public int pageNo;
        /**
         * The four long fields from here on use plain int64 varints, so a reader keeps all 64
         * bits.
         */
        public long total;
        public long offset;
        public long timestamp;
        public long duration;
        public int flags;

        public SearchItem() {
            clear();
        }

        /**
         * Resets all eleven fields, so a reused instance carries nothing over from a previous
         * parse.
         */
        public SearchItem clear() {
            this.iconUrl = "";
            this.subtitle = "";
            this.pageSize = 0;
            this.status = 0;
            this.keyword = "";
            this.pageNo = 0;
            this.total = 0L;
            this.offset = 0L;
            this.timestamp = 0L;
            this.duration = 0L;
            this.flags = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are emitted in ascending number order, 1 through 11, matching the order of
            // the size checks below.
            if (!this.iconUrl.equals("")) {
                output.writeString(1, this.iconUrl);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(2, this.subtitle);
            }
            if (this.pageSize != 0) {
                output.writeInt32(3, this.pageSize);
            }
            if (this.status != 0) {
                output.writeInt32(4, this.status);
            }
            if (!this.keyword.equals("")) {
                output.writeString(5, this.keyword);
            }
            if (this.pageNo != 0) {
                output.writeInt32(6, this.pageNo);
            }
            // For example total 1000 is written as 1 tag byte plus a 2-byte varint, 3 bytes.
            if (this.total != 0) {
                output.writeInt64(7, this.total);
            }
            if (this.offset != 0) {
                output.writeInt64(8, this.offset);
            }
            if (this.timestamp != 0) {
                output.writeInt64(9, this.timestamp);
            }
            if (this.duration != 0) {
                output.writeInt64(10, this.duration);
            }
            // Field 11's tag is 88, still below 128, so it takes a single tag byte and flags 1
            // costs 2 bytes in all.
            if (this.flags != 0) {
                output.writeInt32(11, this.flags);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local accumulator starts from the base class's contribution; each nonzero or
            // non-empty field then adds its own tag, length and value bytes.
            int size = super.computeSerializedSize();
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.iconUrl);
            }
            if (!this.subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.pageSize);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
            }
            if (!this.keyword.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.keyword);
            }
            if (this.pageNo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.pageNo);
            }
            if (this.total != 0) {
                // Adds nothing for a zero total, exactly mirroring the check in writeTo.
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.total);
            }
            if (this.offset != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.offset);
            }
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.timestamp);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.duration);
            }
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.flags);
            }
            return size;
        }

        @Override
        public SearchItem mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 10, 18 and 42 are the length-delimited string fields 1, 2 and 5; the
                    // remaining cases are varints.
                    case 10: {
                        this.iconUrl = input.readString();
                        break;
                    }
                    case 18: {
                        this.subtitle = input.readString();
                        break;
                    }
                    case 24: {
                        this.pageSize = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.keyword = input.readString();
                        break;
                    }
                    case 48: {
                        this.pageNo = input.readInt32();
                        break;
                    }
                    // Tags 56 to 80 are the int64 fields 7 to 10, each read as a full 64-bit
                    // varint.
                    case 56: {
                        this.total = input.readInt64();
                        break;
                    }
                    case 64: {
                        this.offset = input.readInt64();
                        break;
                    }
                    case 72: {
                        this.timestamp = input.readInt64();
                        break;
                    }
                    case 80: {
                        this.duration = input.readInt64();
                        break;
                    }
                    // Tag 88 is field 11 as a varint, (11 << 3) | 0.
                    case 88: {
                        this.flags = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one item from a complete byte array, throwing InvalidProtocolBufferNanoException
         * if the bytes are malformed.
         */
        public static SearchItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchItem(), data);
        }

        public static SearchItem parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SearchItem().mergeFrom(input);
        }
    }

    /**
     * Wire layout is keyword as field 1 (string, tag 10), start as field 2 (int32, tag 16) and
     * size as field 3 (int32, tag 24).
     */
    public static final class SearchReq extends MessageNano {

        private static volatile SearchReq[] _emptyArray;

        public static SearchReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must be non-null when serializing, since writeTo and computeSerializedSize call equals
         * on it.
         */
        public String keyword;
        /**
         * Zero is the default and is not sent, so an explicit start of 0 and a missing start read
         * back the same.
         */
        public int start;
        public int size;

        public SearchReq() {
            clear();
        }

        public SearchReq clear() {
            this.keyword = "";
            this.start = 0;
            this.size = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // For example keyword "ab", start 0 and size 20 serialize to 4 bytes for the keyword
            // and 2 for size, with nothing for start.
            if (!this.keyword.equals("")) {
                output.writeString(1, this.keyword);
            }
            if (this.start != 0) {
                output.writeInt32(2, this.start);
            }
            if (this.size != 0) {
                output.writeInt32(3, this.size);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This local accumulator shadows the field named size, which is reached only as
            // this.size below; dropping that qualifier would read the local total instead.
            int size = super.computeSerializedSize();
            if (!this.keyword.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.keyword);
            }
            if (this.start != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.start);
            }
            // this.size is the message field, not the running total declared above.
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.size);
            }
            return size;
        }

        @Override
        public SearchReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.keyword = input.readString();
                        break;
                    }
                    case 16: {
                        this.start = input.readInt32();
                        break;
                    }
                    case 24: {
                        // Tag 24 is field 3 as a varint, stored into the field, not into any
                        // local.
                        this.size = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static SearchReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchReq(), data);
        }

        public static SearchReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SearchReq().mergeFrom(input);
        }
    }

    /**
     * Wire layout is code as field 1 (int32, tag 8) and items as field 2 (repeated SearchItem, tag
     * 18), so items sit one field number higher than in GameSearchResult.
     */
    public static final class SearchResp extends MessageNano {

        private static volatile SearchResp[] _emptyArray;

        public static SearchResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int code;
        /**
         * Defaults to the shared empty SearchItem array and is replaced by a new array when
         * parsed.
         */
        public com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchItem[] items;

        public SearchResp() {
            clear();
        }

        public SearchResp clear() {
            this.code = 0;
            this.items = com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A zero code is omitted and reads back as 0.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            // Each non-null item is written as its own tag-18 record; null entries are dropped.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchItem element = this.items[i];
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
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchItem element = this.items[i];
                    if (element != null) {
                        // Must skip exactly the entries writeTo skips, or the length prefix of
                        // this message inside a parent would be wrong.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SearchResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 18 is field 2, length-delimited; the run of records is counted ahead and
                    // appended after existing items, with the last element leaving the next tag
                    // unread.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.items == null ? 0 : this.items.length;
                        // For example 1 existing item and a run of 2 records gives length 3; the
                        // loop reads index 1, then the code after it reads index 2.
                        com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchItem[] newArray = new com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchItem();
                            input.readMessage(newArray[i]);
                            // Consumes the tag 18 that must precede the next item of the counted
                            // run.
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.search.pojo.proto.nano.IgameSearch.SearchItem();
                        input.readMessage(newArray[i]);
                        // Replaces the field only after the whole run parsed, so a failed read
                        // keeps the earlier items.
                        this.items = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Builds a response from a complete byte array; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static SearchResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchResp(), data);
        }

        public static SearchResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SearchResp().mergeFrom(input);
        }
    }

    /**
     * Wire layout is rooms as field 1, a repeated SearchAnchor message under tag 10; SearchAllResp
     * carries this message as its field 3.
     */
    public static final class RoomResult extends MessageNano {

        private static volatile RoomResult[] _emptyArray;

        public static RoomResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to the shared empty SearchAnchor array and is never written into, only
         * replaced.
         */
        public SearchAnchor[] rooms;

        public RoomResult() {
            clear();
        }

        public RoomResult clear() {
            this.rooms = SearchAnchor.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A null or empty rooms array writes nothing, so an empty RoomResult serializes to
            // zero bytes of its own.
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    SearchAnchor element = this.rooms[i];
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
                    SearchAnchor element = this.rooms[i];
                    if (element != null) {
                        // Adds tag, length and body for each non-null anchor, mirroring the
                        // writeTo loop.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RoomResult mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1, length-delimited; runs are counted ahead, appended after
                    // existing rooms, and the last element of a run is read without consuming the
                    // next tag.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.rooms == null ? 0 : this.rooms.length;
                        // For example 3 anchors already merged from an earlier field 3 in
                        // SearchAllResp and a run of 2 more gives length 5.
                        SearchAnchor[] newArray = new SearchAnchor[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rooms, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchAnchor();
                            input.readMessage(newArray[i]);
                            // Consumes the repeated tag 10 that precedes the next anchor.
                            input.readTag();
                        }
                        newArray[i] = new SearchAnchor();
                        input.readMessage(newArray[i]);
                        // Set only after every record of the run parsed, so an exception leaves
                        // the earlier rooms in place.
                        this.rooms = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a standalone room result from a complete byte array, throwing
         * InvalidProtocolBufferNanoException on malformed input.
         */
        public static RoomResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomResult(), data);
        }

        /**
         * Reads to the end of the input or its current limit, whichever the stream reaches first.
         */
        public static RoomResult parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new RoomResult().mergeFrom(input);
        }
    }
}
