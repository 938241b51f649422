/*
 * Defines the wire messages of the index service calls as protobuf nano classes nested in one
 * interface. Each class keeps its data in public fields: clear() resets them,
 * computeSerializedSize and writeTo emit them in field-number order, and mergeFrom reads a tag
 * loop back into the same fields. Requests carry a uid, a bucket or param string, paging numbers
 * or a platform pair; several responses pair an int32 code with a data string, while the splash
 * and banner responses nest SplashScreen and BannerInfo messages. BannerInfo takes all its fields
 * from SearchBanner by inheritance. Nested messages are written with their cached size in front,
 * so sizing must run before writing.
 */
package com.yy.igame.index.pojo.proto.nano;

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
public interface IgameIndex {

    /**
     * Three int32 values on field numbers 1 to 3 with nothing nested or repeated, so its encoding
     * is at most three tag-and-varint pairs.
     */
    public static final class AnchorHourRank extends MessageNano {

        /**
         * Zero-length array shared by every caller of emptyArray(); volatile so that the lazy
         * creation below is seen fully built by other threads.
         */
        private static volatile AnchorHourRank[] _emptyArray;

        /**
         * Double-checked lazy creation. The outer null test keeps later calls free of locking, and
         * the second test inside the lock stops two threads that both saw null from each creating
         * an array. The lock is InternalNano's single shared object, so it is the same lock for
         * every message class here.
         */
        public static AnchorHourRank[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorHourRank[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Values of 0 are never sent, so a rank of 0 and a rank missing from the input both read
         * back as 0.
         */
        public int rank;
        public int gap;
        public int result;

        public AnchorHourRank() {
            clear();
        }

        /**
         * Sets each field to its default and cachedSize to -1, which MessageNano takes as a size
         * not yet known and recomputes on the next getSerializedSize. The constructor relies on
         * this; mergeFrom does not call it, so merging into a used instance keeps old values for
         * any tag the new input lacks.
         */
        public AnchorHourRank clear() {
            this.rank = 0;
            this.gap = 0;
            this.result = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes in ascending field number and under the same conditions as computeSerializedSize,
         * so the two stay in step; changing one without the other makes the size reported to a
         * caller disagree with the bytes written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.rank != 0) {
                // Int32 values go out as varints and a negative one is sign-extended to 64 bits:
                // rank = -1 takes 10 value bytes after its 1-byte tag, while rank = 5 takes one.
                output.writeInt32(1, this.rank);
            }
            if (this.gap != 0) {
                output.writeInt32(2, this.gap);
            }
            if (this.result != 0) {
                output.writeInt32(3, this.result);
            }
            super.writeTo(output);
        }

        /**
         * Adds the bytes each non-default field takes. Example: rank = 3, gap = 0, result = 200
         * gives 1 + 1 = 2 bytes for field 1, nothing for field 2 and 1 + 2 = 3 bytes for field 3,
         * 5 in all; MessageNano's base part adds nothing.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.rank);
            }
            if (this.gap != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.gap);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.result);
            }
            return size;
        }

        /**
         * Reads tags until the input ends. A tag is the field number shifted left by 3 with the
         * wire type in the low bits, so 8, 16 and 24 are fields 1, 2 and 3 as varints. A repeated
         * scalar tag overwrites the earlier value, so the last one wins.
         */
        @Override
        public AnchorHourRank mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // readTag returns 0 once the buffer, or the current length limit when nested, is
                // exhausted; the case 0 branch turns that into a normal return.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Unknown tags are skipped and their content discarded, so they are lost
                        // if the message is written again. parseUnknownField answers false on an
                        // end-group tag, which ends reading of this message at that point.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.rank = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.gap = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.result = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance; MessageNano.mergeFrom also throws
         * InvalidProtocolBufferNanoException when reading stopped on an end-group tag instead of
         * at the end of the data.
         */
        public static AnchorHourRank parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorHourRank(), data);
        }

        /**
         * Reads from an existing stream up to its end or an end-group tag, with no check of how
         * reading stopped; the stream is left after the last byte consumed.
         */
        public static AnchorHourRank parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AnchorHourRank().mergeFrom(input);
        }
    }

    /**
     * A single int64 on field 1; its bytes are the same as those of AnchorHourRankReq, so either
     * class can parse what the other writes.
     */
    public static final class AnchorHourRankDetailReq extends MessageNano {

        /**
         * Shared zero-length array, created on first use by emptyArray().
         */
        private static volatile AnchorHourRankDetailReq[] _emptyArray;

        /**
         * Same double-checked creation as in AnchorHourRank; a zero-length array has no slots to
         * change, so one instance serves all callers.
         */
        public static AnchorHourRankDetailReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorHourRankDetailReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A uid of 0 is the default and is not sent, so a request built without setting it reaches
         * the other side as an empty message.
         */
        public long uid;

        public AnchorHourRankDetailReq() {
            clear();
        }

        /**
         * Resets uid and marks the cached size unknown; called by the constructor.
         */
        public AnchorHourRankDetailReq clear() {
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The long is compared with the int literal 0 after widening, so only a uid of exactly
            // 0 is skipped.
            if (this.uid != 0) {
                // Encoded as a varint of up to 10 bytes: uid = 300 takes 1 tag byte plus 2 value
                // bytes, and a negative uid takes the full 10.
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: uid = 300 gives 1 + 2 = 3 bytes; uid = 0 gives 0, an empty encoding.
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 with the varint wire type; any other tag is skipped, and a later tag 8
         * replaces an earlier uid.
         */
        @Override
        public AnchorHourRankDetailReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        /**
         * Throws InvalidProtocolBufferNanoException on truncated or malformed data, through
         * MessageNano.mergeFrom.
         */
        public static AnchorHourRankDetailReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorHourRankDetailReq(), data);
        }

        /**
         * Leaves the stream positioned after the bytes it read, for callers that own the stream
         * and read further from it.
         */
        public static AnchorHourRankDetailReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AnchorHourRankDetailReq().mergeFrom(input);
        }
    }

    /**
     * Carries no fields, so it serialises to zero bytes and parsing only skips whatever tags
     * arrive.
     */
    public static final class AnchorHourRankDetailResp extends MessageNano {

        private static volatile AnchorHourRankDetailResp[] _emptyArray;

        /**
         * Lazily creates the shared zero-length array, as the other message classes do.
         */
        public static AnchorHourRankDetailResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorHourRankDetailResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public AnchorHourRankDetailResp() {
            clear();
        }

        /**
         * Only the cached size needs resetting, as there are no fields.
         */
        public AnchorHourRankDetailResp clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Writes nothing of its own, and MessageNano's base writes nothing either, so the encoded
         * form is empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        /**
         * Always 0, as there is nothing to count.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * No case but 0 and default: every field in the input is skipped and dropped, and reading
         * ends at the end of input or at an end-group tag.
         */
        @Override
        public AnchorHourRankDetailResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        /**
         * Accepts any well-formed byte array, since all its fields are skipped; the result carries
         * none of them.
         */
        public static AnchorHourRankDetailResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorHourRankDetailResp(), data);
        }

        /**
         * Consumes the stream up to its end or an end-group tag.
         */
        public static AnchorHourRankDetailResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AnchorHourRankDetailResp().mergeFrom(input);
        }
    }

    /**
     * Same single int64 on field 1 as AnchorHourRankDetailReq, so the two are interchangeable on
     * the wire.
     */
    public static final class AnchorHourRankReq extends MessageNano {

        private static volatile AnchorHourRankReq[] _emptyArray;

        /**
         * Double-checked creation under the shared InternalNano lock.
         */
        public static AnchorHourRankReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorHourRankReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A uid of 0 is never written.
         */
        public long uid;

        public AnchorHourRankReq() {
            clear();
        }

        /**
         * Resets uid to 0 and marks the size cache stale.
         */
        public AnchorHourRankReq clear() {
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Only a nonzero uid is written, as field 1 with a varint value.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: uid = 1 gives 1 tag byte + 1 value byte = 2.
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        /**
         * Tag 8 sets uid; other tags are skipped and dropped.
         */
        @Override
        public AnchorHourRankReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        /**
         * Malformed or truncated bytes raise InvalidProtocolBufferNanoException.
         */
        public static AnchorHourRankReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorHourRankReq(), data);
        }

        /**
         * Reads until the stream ends or an end-group tag appears.
         */
        public static AnchorHourRankReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AnchorHourRankReq().mergeFrom(input);
        }
    }

    /**
     * No fields, like AnchorHourRankDetailResp; its encoding is empty.
     */
    public static final class AnchorHourRankResp extends MessageNano {

        private static volatile AnchorHourRankResp[] _emptyArray;

        /**
         * Same lazy, double-checked creation of a zero-length array.
         */
        public static AnchorHourRankResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorHourRankResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public AnchorHourRankResp() {
            clear();
        }

        /**
         * Nothing to reset but the cached size.
         */
        public AnchorHourRankResp clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Empty output: neither this class nor MessageNano writes anything.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        /**
         * Always 0.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every tag other than the end marker falls to default and is skipped.
         */
        @Override
        public AnchorHourRankResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        /**
         * Any well-formed bytes parse to an instance without content.
         */
        public static AnchorHourRankResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorHourRankResp(), data);
        }

        /**
         * Consumes and drops every field in the stream.
         */
        public static AnchorHourRankResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new AnchorHourRankResp().mergeFrom(input);
        }
    }

    /**
     * A banner of getSearchBanners, read by the search page as a SearchBanner (title, link, id).
     */
    public static final class BannerInfo extends SearchBanner {

        /**
         * Zero-length BannerInfo array that SearchBannersResp.clear() uses as the empty banners
         * list, so banners is an array rather than null after clear. It is separate from
         * SearchBanner's, since each class declares its own private static field.
         */
        private static volatile BannerInfo[] _emptyArray;

        /**
         * Double-checked creation as in the other classes; typed BannerInfo[] so it can be
         * assigned to SearchBannersResp.banners.
         */
        public static BannerInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BannerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        /**
         * SearchBanner's constructor already calls clear(), which dispatches to this class's
         * override, so the fields are reset twice with the same result.
         */
        public BannerInfo() {
            clear();
        }

        /**
         * Leaves the reset of title, link, id and cachedSize to SearchBanner and returns this
         * typed as BannerInfo, so calls can be chained without a cast.
         */
        public BannerInfo clear() {
            super.clear();
            return this;
        }

        /**
         * Writes SearchBanner's fields 1 to 3; with nothing of its own, a BannerInfo encodes
         * exactly like a SearchBanner holding the same values.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        /**
         * Size is SearchBanner's size unchanged.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Lets SearchBanner read tags 10, 18 and 24, then returns this so the caller gets the
         * BannerInfo type; SearchBanner's return value is the same object and is ignored.
         */
        @Override
        public BannerInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            super.mergeFrom(input);
            return this;
        }

        /**
         * Parses bytes written by either SearchBanner or BannerInfo, since their encodings match.
         */
        public static BannerInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BannerInfo(), data);
        }

        /**
         * Used where a banner must be read from a stream the caller keeps reading.
         */
        public static BannerInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BannerInfo().mergeFrom(input);
        }
    }

    /**
     * Two int32 fields, platform on field 1 and os on field 2; the codes they take are not defined
     * here.
     */
    public static final class BeautyFilterConfsReq extends MessageNano {

        private static volatile BeautyFilterConfsReq[] _emptyArray;

        public static BeautyFilterConfsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BeautyFilterConfsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Zero in either field is not sent, so the receiver cannot tell 0 from unset.
         */
        public int platform;
        public int os;

        public BeautyFilterConfsReq() {
            clear();
        }

        /**
         * Resets both ints to 0 and the cached size to -1.
         */
        public BeautyFilterConfsReq clear() {
            this.platform = 0;
            this.os = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: platform = 2, os = 1 encodes as tag 8, value 2, tag 16, value 1, four bytes
            // in all.
            if (this.platform != 0) {
                output.writeInt32(1, this.platform);
            }
            if (this.os != 0) {
                output.writeInt32(2, this.os);
            }
            super.writeTo(output);
        }

        /**
         * Same conditions as writeTo; the example above gives 2 + 2 = 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.platform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.platform);
            }
            if (this.os != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.os);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 as varints; others are skipped.
         */
        @Override
        public BeautyFilterConfsReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.platform = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.os = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on bytes that do not form a valid message.
         */
        public static BeautyFilterConfsReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BeautyFilterConfsReq(), data);
        }

        /**
         * Reads from a stream the caller positions and keeps.
         */
        public static BeautyFilterConfsReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BeautyFilterConfsReq().mergeFrom(input);
        }
    }

    /**
     * Response with a string data on field 1, a string message on field 2 and an int32 code on
     * field 3. The code comes last here, unlike the responses where code is field 1, so their
     * bytes are not interchangeable with this one.
     */
    public static final class BeautyFilterConfsResp extends MessageNano {

        private static volatile BeautyFilterConfsResp[] _emptyArray;

        public static BeautyFilterConfsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BeautyFilterConfsResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Strings must be non-null when writing or sizing, because the equals("") checks throw
         * NullPointerException on null; clear() sets them to "".
         */
        public String data;
        public String message;
        public int code;

        public BeautyFilterConfsResp() {
            clear();
        }

        /**
         * Resets both strings to "" and code to 0 so later writes never see null from a fresh
         * instance.
         */
        public BeautyFilterConfsResp clear() {
            this.data = "";
            this.message = "";
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Empty strings are skipped, so an empty data or message is not sent.
            if (!this.data.equals("")) {
                // Written as tag, byte length, then the UTF-8 bytes.
                output.writeString(1, this.data);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.code != 0) {
                output.writeInt32(3, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeStringSize counts UTF-8 bytes, not chars: data = "ok" takes 1 + 1 + 2 = 4
            // bytes, while a two-char string of non-ASCII letters takes 6 or more.
            if (!this.data.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.data);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.code);
            }
            return size;
        }

        /**
         * 10 and 18 are fields 1 and 2 with wire type 2, length-delimited; 24 is field 3 as a
         * varint. readString decodes the bytes as UTF-8.
         */
        @Override
        public BeautyFilterConfsResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.data = input.readString();
                        break;
                    }
                    case 18: {
                        this.message = input.readString();
                        break;
                    }
                    case 24: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on a bad length or truncated string.
         */
        public static BeautyFilterConfsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BeautyFilterConfsResp(), data);
        }

        /**
         * Reads the stream up to its end or an end-group tag.
         */
        public static BeautyFilterConfsResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BeautyFilterConfsResp().mergeFrom(input);
        }
    }

    /**
     * Paged request: category id, limit and offset as int32 on fields 1 to 3, and bucket as a
     * string on field 4.
     */
    public static final class GetDiscoverLiveInfosByCategoryIdReq extends MessageNano {

        private static volatile GetDiscoverLiveInfosByCategoryIdReq[] _emptyArray;

        public static GetDiscoverLiveInfosByCategoryIdReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDiscoverLiveInfosByCategoryIdReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Values of 0 are left out; with limit and offset at 0, only categoryId and a non-empty
         * bucket reach the wire.
         */
        public int categoryId;
        public int limit;
        public int offset;
        /**
         * Must not be null when writing or sizing, because of the equals check.
         */
        public String bucket;

        public GetDiscoverLiveInfosByCategoryIdReq() {
            clear();
        }

        /**
         * Resets the ints to 0 and bucket to "".
         */
        public GetDiscoverLiveInfosByCategoryIdReq clear() {
            this.categoryId = 0;
            this.limit = 0;
            this.offset = 0;
            this.bucket = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Example: categoryId = 7, limit = 20, offset = 40, bucket = "" writes 2 + 2 + 2 = 6
         * bytes; the empty bucket adds nothing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.categoryId != 0) {
                output.writeInt32(1, this.categoryId);
            }
            if (this.limit != 0) {
                output.writeInt32(2, this.limit);
            }
            if (this.offset != 0) {
                output.writeInt32(3, this.offset);
            }
            // Field 4 with wire type 2 gives tag 34, the value mergeFrom switches on.
            if (!this.bucket.equals("")) {
                output.writeString(4, this.bucket);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field, so the size matches the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.categoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.categoryId);
            }
            if (this.limit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.limit);
            }
            if (this.offset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.offset);
            }
            if (!this.bucket.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.bucket);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 fill the three ints and 34 the bucket. A tag with a known field number
         * but another wire type, such as 32 for field 4 as a varint, matches no case and is
         * skipped as unknown.
         */
        @Override
        public GetDiscoverLiveInfosByCategoryIdReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.categoryId = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.limit = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.offset = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.bucket = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input.
         */
        public static GetDiscoverLiveInfosByCategoryIdReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetDiscoverLiveInfosByCategoryIdReq(), data);
        }

        /**
         * Reads from a caller-owned stream.
         */
        public static GetDiscoverLiveInfosByCategoryIdReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetDiscoverLiveInfosByCategoryIdReq().mergeFrom(input);
        }
    }

    /**
     * Int32 code on field 1 and a string data on field 2; GetDiscoverViewV2Resp and GetRoomsResp
     * use the same layout, so bytes of any of the three parse into the others.
     */
    public static final class GetDiscoverLiveInfosByCategoryIdResp extends MessageNano {

        private static volatile GetDiscoverLiveInfosByCategoryIdResp[] _emptyArray;

        public static GetDiscoverLiveInfosByCategoryIdResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDiscoverLiveInfosByCategoryIdResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A code of 0 is the default and is not written, so it arrives as absent and reads back as
         * 0.
         */
        public int code;
        /**
         * Carried as an opaque string; this class neither checks nor decodes its contents.
         */
        public String data;

        public GetDiscoverLiveInfosByCategoryIdResp() {
            clear();
        }

        /**
         * Resets code to 0 and data to "".
         */
        public GetDiscoverLiveInfosByCategoryIdResp clear() {
            this.code = 0;
            this.data = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Example: code = 1, data = "{}" writes 2 bytes for field 1 and 1 + 1 + 2 = 4 for
            // field 2, 6 in all.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.data.equals("")) {
                output.writeString(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Same conditions as writeTo; 6 bytes for the example there.
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.data.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.data);
            }
            return size;
        }

        /**
         * 8 is code as a varint, 18 is data as a length-delimited string; a repeated tag keeps the
         * last value.
         */
        @Override
        public GetDiscoverLiveInfosByCategoryIdResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.data = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed or truncated bytes.
         */
        public static GetDiscoverLiveInfosByCategoryIdResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetDiscoverLiveInfosByCategoryIdResp(), data);
        }

        /**
         * Reads up to the end of the stream or an end-group tag.
         */
        public static GetDiscoverLiveInfosByCategoryIdResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetDiscoverLiveInfosByCategoryIdResp().mergeFrom(input);
        }
    }

    /**
     * One string, bucket, on field 1; same layout as GetRoomsReq and SearchBannersReq.
     */
    public static final class GetDiscoverViewV2Req extends MessageNano {

        private static volatile GetDiscoverViewV2Req[] _emptyArray;

        public static GetDiscoverViewV2Req[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDiscoverViewV2Req[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * An empty bucket is not written, so the encoded request is then zero bytes long.
         */
        public String bucket;

        public GetDiscoverViewV2Req() {
            clear();
        }

        /**
         * Resets bucket to "", which the equals checks below need in place of null.
         */
        public GetDiscoverViewV2Req clear() {
            this.bucket = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Only a non-empty bucket is written, as tag 10 plus length and UTF-8 bytes.
            if (!this.bucket.equals("")) {
                output.writeString(1, this.bucket);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: bucket = "a" gives 1 tag + 1 length + 1 byte = 3.
            int size = super.computeSerializedSize();
            if (!this.bucket.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.bucket);
            }
            return size;
        }

        /**
         * Only tag 10, field 1 length-delimited, is kept; a varint on field 1 (tag 8) is skipped.
         */
        @Override
        public GetDiscoverViewV2Req mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.bucket = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input.
         */
        public static GetDiscoverViewV2Req parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetDiscoverViewV2Req(), data);
        }

        /**
         * Reads from a caller-owned stream.
         */
        public static GetDiscoverViewV2Req parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetDiscoverViewV2Req().mergeFrom(input);
        }
    }

    /**
     * Code and data as in GetDiscoverLiveInfosByCategoryIdResp: int32 code on field 1, string data
     * on field 2.
     */
    public static final class GetDiscoverViewV2Resp extends MessageNano {

        private static volatile GetDiscoverViewV2Resp[] _emptyArray;

        public static GetDiscoverViewV2Resp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDiscoverViewV2Resp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Not written when 0.
         */
        public int code;
        /**
         * Not written when empty; must be non-null for writeTo and the size pass.
         */
        public String data;

        public GetDiscoverViewV2Resp() {
            clear();
        }

        /**
         * Resets code and data to their defaults.
         */
        public GetDiscoverViewV2Resp clear() {
            this.code = 0;
            this.data = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Code first, then data, under the same conditions as computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.data.equals("")) {
                output.writeString(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: code = 0 and data = "x" give 0 + 3 = 3 bytes.
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.data.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.data);
            }
            return size;
        }

        /**
         * 8 reads code, 18 reads data; other tags are skipped.
         */
        @Override
        public GetDiscoverViewV2Resp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.data = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input.
         */
        public static GetDiscoverViewV2Resp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetDiscoverViewV2Resp(), data);
        }

        /**
         * Reads until end of stream or an end-group tag.
         */
        public static GetDiscoverViewV2Resp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetDiscoverViewV2Resp().mergeFrom(input);
        }
    }

    /**
     * Bucket string on field 1, encoded the same as GetDiscoverViewV2Req.
     */
    public static final class GetRoomsReq extends MessageNano {

        private static volatile GetRoomsReq[] _emptyArray;

        public static GetRoomsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRoomsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Empty means not sent; null is not accepted by writeTo.
         */
        public String bucket;

        public GetRoomsReq() {
            clear();
        }

        /**
         * Resets bucket to "".
         */
        public GetRoomsReq clear() {
            this.bucket = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 only when bucket is non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.bucket.equals("")) {
                output.writeString(1, this.bucket);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: bucket = "ab" gives 1 + 1 + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (!this.bucket.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.bucket);
            }
            return size;
        }

        /**
         * Only tag 10 sets bucket; a later tag 10 replaces an earlier one.
         */
        @Override
        public GetRoomsReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.bucket = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input.
         */
        public static GetRoomsReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRoomsReq(), data);
        }

        /**
         * Reads from a caller-owned stream.
         */
        public static GetRoomsReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetRoomsReq().mergeFrom(input);
        }
    }

    /**
     * Int32 code on field 1 and string data on field 2, the same layout as GetDiscoverViewV2Resp.
     */
    public static final class GetRoomsResp extends MessageNano {

        private static volatile GetRoomsResp[] _emptyArray;

        public static GetRoomsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRoomsResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Not written when 0.
         */
        public int code;
        /**
         * Not written when empty; must be non-null for writing and sizing.
         */
        public String data;

        public GetRoomsResp() {
            clear();
        }

        /**
         * Resets code and data to their defaults.
         */
        public GetRoomsResp clear() {
            this.code = 0;
            this.data = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Code goes first as field 1, in step with computeSerializedSize.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.data.equals("")) {
                output.writeString(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: code = 300, data = "" gives 1 + 2 = 3 bytes.
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.data.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.data);
            }
            return size;
        }

        /**
         * 8 reads code, 18 reads data; anything else is skipped and dropped.
         */
        @Override
        public GetRoomsResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.data = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input.
         */
        public static GetRoomsResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRoomsResp(), data);
        }

        /**
         * Reads up to the end of the stream or an end-group tag.
         */
        public static GetRoomsResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetRoomsResp().mergeFrom(input);
        }
    }

    /**
     * Single string param on field 1, passed through as is.
     */
    public static final class GetSplashScreenInfoReq extends MessageNano {

        private static volatile GetSplashScreenInfoReq[] _emptyArray;

        public static GetSplashScreenInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSplashScreenInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Empty means not sent; null is not accepted by writeTo.
         */
        public String param;

        public GetSplashScreenInfoReq() {
            clear();
        }

        /**
         * Resets param to "".
         */
        public GetSplashScreenInfoReq clear() {
            this.param = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Written as tag 10, byte length and UTF-8 bytes only when non-empty.
            if (!this.param.equals("")) {
                output.writeString(1, this.param);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: param = "abc" gives 1 + 1 + 3 = 5 bytes.
            int size = super.computeSerializedSize();
            if (!this.param.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.param);
            }
            return size;
        }

        /**
         * Only tag 10 is kept; other tags are skipped.
         */
        @Override
        public GetSplashScreenInfoReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.param = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input.
         */
        public static GetSplashScreenInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSplashScreenInfoReq(), data);
        }

        /**
         * Reads from a caller-owned stream.
         */
        public static GetSplashScreenInfoReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetSplashScreenInfoReq().mergeFrom(input);
        }
    }

    /**
     * Int32 code on field 1 and a nested SplashScreen on field 2; info is the only singular nested
     * message in these classes and starts out null.
     */
    public static final class GetSplashScreenInfoResp extends MessageNano {

        private static volatile GetSplashScreenInfoResp[] _emptyArray;

        public static GetSplashScreenInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSplashScreenInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int code;
        /**
         * Null means absent: writeTo and the size pass skip it, and mergeFrom creates it when
         * field 2 arrives.
         */
        public com.yy.igame.index.pojo.proto.nano.IgameIndex.SplashScreen info;

        public GetSplashScreenInfoResp() {
            clear();
        }

        public GetSplashScreenInfoResp clear() {
            this.code = 0;
            // Reset to null rather than to an empty SplashScreen, so after clear() a caller must
            // test info for null before reading its fields.
            this.info = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            // A non-null but empty SplashScreen is still written, as tag 18 and a length of 0 (2
            // bytes), so the receiver gets a non-null info holding defaults rather than null.
            if (this.info != null) {
                // writeMessage puts the child's cached size before its bytes, so
                // computeSerializedSize must have run since info last changed;
                // MessageNano.toByteArray sizes the message before writing it.
                output.writeMessage(2, this.info);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (this.info != null) {
                // computeMessageSize calls info.getSerializedSize(), which recomputes and caches
                // the size that writeMessage later reuses. Example: an info with only
                // splashScreenId = 5 is 2 bytes, so field 2 costs 1 + 1 + 2 = 4.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.info);
            }
            return size;
        }

        /**
         * Tag 18 is field 2, length-delimited; readMessage limits reading to the stated length and
         * merges into info.
         */
        @Override
        public GetSplashScreenInfoResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // An existing info is reused, so a second field 2 merges into the first:
                        // fields present in the later copy overwrite, fields absent from it keep
                        // the earlier values.
                        if (this.info == null) {
                            this.info = new com.yy.igame.index.pojo.proto.nano.IgameIndex.SplashScreen();
                        }
                        input.readMessage(this.info);
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input, including a bad nested length.
         */
        public static GetSplashScreenInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSplashScreenInfoResp(), data);
        }

        /**
         * Reads from a caller-owned stream.
         */
        public static GetSplashScreenInfoResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetSplashScreenInfoResp().mergeFrom(input);
        }
    }

    /**
     * Eight fields: int32 rank, gap, rankFrom, rankTo and result, int64 rankValue and gold, and a
     * string url on field 7. Field numbers follow declaration order, 1 to 8.
     */
    public static final class HourRankDetail extends MessageNano {

        private static volatile HourRankDetail[] _emptyArray;

        public static HourRankDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HourRankDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int rank;
        public int gap;
        /**
         * rankValue and gold are 64-bit and use int64 varints of up to 10 bytes each.
         */
        public long rankValue;
        public int rankFrom;
        public long gold;
        public int rankTo;
        /**
         * Must be non-null when writing or sizing; clear() sets it to "".
         */
        public String url;
        public int result;

        public HourRankDetail() {
            clear();
        }

        /**
         * Resets all eight fields to 0 or "" and the cached size to -1.
         */
        public HourRankDetail clear() {
            this.rank = 0;
            this.gap = 0;
            this.rankValue = 0L;
            this.rankFrom = 0;
            this.gold = 0L;
            this.rankTo = 0;
            this.url = "";
            this.result = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields go out in numeric order 1 to 8, skipping zeros and an empty url, with the
            // same conditions as computeSerializedSize.
            if (this.rank != 0) {
                output.writeInt32(1, this.rank);
            }
            if (this.gap != 0) {
                output.writeInt32(2, this.gap);
            }
            if (this.rankValue != 0) {
                // Example: rankValue = 1000 takes 1 tag byte + 2 value bytes.
                output.writeInt64(3, this.rankValue);
            }
            if (this.rankFrom != 0) {
                output.writeInt32(4, this.rankFrom);
            }
            if (this.gold != 0) {
                output.writeInt64(5, this.gold);
            }
            if (this.rankTo != 0) {
                output.writeInt32(6, this.rankTo);
            }
            if (!this.url.equals("")) {
                output.writeString(7, this.url);
            }
            if (this.result != 0) {
                output.writeInt32(8, this.result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: rank = 1, gap = 10, url = "" and the rest 0 gives 2 + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.rank);
            }
            if (this.gap != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.gap);
            }
            if (this.rankValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.rankValue);
            }
            if (this.rankFrom != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.rankFrom);
            }
            if (this.gold != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.gold);
            }
            if (this.rankTo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.rankTo);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.url);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.result);
            }
            return size;
        }

        /**
         * Tags are field number times 8 plus wire type: 8, 16, 24, 32, 40, 48 and 64 are varint
         * fields 1 to 6 and 8, and 58 is field 7, length-delimited, for url.
         */
        @Override
        public HourRankDetail mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.rank = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.gap = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.rankValue = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.rankFrom = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.gold = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.rankTo = input.readInt32();
                        break;
                    }
                    case 58: {
                        this.url = input.readString();
                        break;
                    }
                    case 64: {
                        this.result = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input.
         */
        public static HourRankDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HourRankDetail(), data);
        }

        /**
         * Reads from a caller-owned stream.
         */
        public static HourRankDetail parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new HourRankDetail().mergeFrom(input);
        }
    }

    /**
     * A search page banner: title, link and id. Open for BannerInfo, the banner that
     * getSearchBanners answers with.
     */
    public static class SearchBanner extends MessageNano {

        /**
         * This class's own zero-length array; BannerInfo keeps a separate one.
         */
        private static volatile SearchBanner[] _emptyArray;

        /**
         * Double-checked creation under InternalNano's shared lock.
         */
        public static SearchBanner[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchBanner[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * title and link must be non-null when writing or sizing; clear() sets them to "".
         */
        public String title;
        public String link;
        /**
         * int64 id on field 3; 0 is not sent.
         */
        public long id;

        /**
         * clear() can be overridden, so in a BannerInfo this call runs BannerInfo.clear(), which
         * calls back into this class's clear().
         */
        public SearchBanner() {
            clear();
        }

        /**
         * Resets the three fields and the cached size; also reached through BannerInfo.clear().
         */
        public SearchBanner clear() {
            this.title = "";
            this.link = "";
            this.id = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields 1 and 2 are strings and 3 is an int64; BannerInfo writes through this method
         * unchanged.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.link.equals("")) {
                output.writeString(2, this.link);
            }
            if (this.id != 0) {
                output.writeInt64(3, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: title = "t", link = "", id = 9 gives 3 + 0 + 2 = 5 bytes.
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.link.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.link);
            }
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.id);
            }
            return size;
        }

        /**
         * 10 and 18 are the strings title and link, 24 is id as a varint. Returns SearchBanner,
         * which BannerInfo's override narrows by returning this.
         */
        @Override
        public SearchBanner mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.title = input.readString();
                        break;
                    }
                    case 18: {
                        this.link = input.readString();
                        break;
                    }
                    case 24: {
                        this.id = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input.
         */
        public static SearchBanner parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchBanner(), data);
        }

        /**
         * Reads from a caller-owned stream.
         */
        public static SearchBanner parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SearchBanner().mergeFrom(input);
        }
    }

    /**
     * Bucket string on field 1; encodes like GetRoomsReq.
     */
    public static final class SearchBannersReq extends MessageNano {

        private static volatile SearchBannersReq[] _emptyArray;

        public static SearchBannersReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchBannersReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Empty means not sent; null is not accepted by writeTo.
         */
        public String bucket;

        public SearchBannersReq() {
            clear();
        }

        /**
         * Resets bucket to "".
         */
        public SearchBannersReq clear() {
            this.bucket = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Only a non-empty bucket is written.
            if (!this.bucket.equals("")) {
                output.writeString(1, this.bucket);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: bucket = "" gives 0 bytes, an empty request.
            int size = super.computeSerializedSize();
            if (!this.bucket.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.bucket);
            }
            return size;
        }

        /**
         * Only tag 10 sets bucket.
         */
        @Override
        public SearchBannersReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.bucket = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input.
         */
        public static SearchBannersReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchBannersReq(), data);
        }

        /**
         * Reads from a caller-owned stream.
         */
        public static SearchBannersReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SearchBannersReq().mergeFrom(input);
        }
    }

    /**
     * Repeated BannerInfo on field 1 and int32 code on field 2; banners is the only repeated field
     * among these classes.
     */
    public static final class SearchBannersResp extends MessageNano {

        private static volatile SearchBannersResp[] _emptyArray;

        public static SearchBannersResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchBannersResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts as the shared empty array, not null. mergeFrom replaces it with a new, larger
         * array rather than writing into it; writeTo and the size pass also accept null.
         */
        public BannerInfo[] banners;
        public int code;

        public SearchBannersResp() {
            clear();
        }

        /**
         * Points banners back at the shared empty array, dropping any earlier elements.
         */
        public SearchBannersResp clear() {
            this.banners = BannerInfo.emptyArray();
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Each non-null element is written as its own tag 10 entry; null slots are skipped and
            // so disappear on the receiving side.
            if (this.banners != null && this.banners.length > 0) {
                for (int i = 0; i < this.banners.length; i++) {
                    BannerInfo element = this.banners[i];
                    if (element != null) {
                        // Uses the element's cached size, so the size pass must run first.
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.code != 0) {
                output.writeInt32(2, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.banners != null && this.banners.length > 0) {
                for (int i = 0; i < this.banners.length; i++) {
                    BannerInfo element = this.banners[i];
                    if (element != null) {
                        // Each element adds its tag, its length varint and its own size. Example:
                        // two banners of 5 and 3 bytes give (1 + 1 + 5) + (1 + 1 + 3) = 12 bytes.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
            }
            return size;
        }

        @Override
        public SearchBannersResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // Counts how many tag-10 entries follow in a row, the current one
                        // included, and rewinds the input to where it was, so the array grows only
                        // once per run. Example: three banners in a row give 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing elements are kept, so banners sent in two separate runs, or
                        // read by a second mergeFrom, are appended rather than replacing the first
                        // ones.
                        int i = this.banners == null ? 0 : this.banners.length;
                        BannerInfo[] newArray = new BannerInfo[i + arrayLength];
                        if (i != 0) {
                            // Copies the old references, not the messages; the old array is then
                            // dropped.
                            System.arraycopy(this.banners, 0, newArray, 0, i);
                        }
                        // Reads all but the last counted entry, consuming after each the tag 10
                        // that opens the next. Example: 2 existing and 3 new give 5 slots, and
                        // indices 2 and 3 are read here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BannerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last counted entry is read without consuming a following tag, so the
                        // outer loop's readTag sees whatever comes next; index 4 in the example
                        // above.
                        newArray[i] = new BannerInfo();
                        input.readMessage(newArray[i]);
                        // Assigned only after all entries are read; if a read throws, banners
                        // still holds the old array.
                        this.banners = newArray;
                        break;
                    }
                    // Tag 16 is code, field 2 as a varint.
                    case 16: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input, including a bad banner length.
         */
        public static SearchBannersResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchBannersResp(), data);
        }

        /**
         * Reads from a caller-owned stream.
         */
        public static SearchBannersResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SearchBannersResp().mergeFrom(input);
        }
    }

    /**
     * Nine fields: strings imageUrl, title, country and skipValue, int32 skipType, status and
     * splashScreenId, and int64 startTime and endTime, on field numbers 1 to 9 in declaration
     * order. GetSplashScreenInfoResp nests it as field 2.
     */
    public static final class SplashScreen extends MessageNano {

        private static volatile SplashScreen[] _emptyArray;

        public static SplashScreen[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SplashScreen[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * String fields must be non-null when writing or sizing; clear() sets them to "".
         */
        public String imageUrl;
        public String title;
        public String country;
        public int skipType;
        public String skipValue;
        public int status;
        /**
         * int64 varints; no unit or range is checked here, and 0 is not sent.
         */
        public long startTime;
        public long endTime;
        public int splashScreenId;

        public SplashScreen() {
            clear();
        }

        /**
         * Resets all nine fields and the cached size; a parent that embeds this message needs its
         * size recomputed after any change.
         */
        public SplashScreen clear() {
            this.imageUrl = "";
            this.title = "";
            this.country = "";
            this.skipType = 0;
            this.skipValue = "";
            this.status = 0;
            this.startTime = 0L;
            this.endTime = 0L;
            this.splashScreenId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields go out in order 1 to 9, each only when not at its default, as
            // computeSerializedSize counts them.
            if (!this.imageUrl.equals("")) {
                output.writeString(1, this.imageUrl);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.country.equals("")) {
                output.writeString(3, this.country);
            }
            if (this.skipType != 0) {
                output.writeInt32(4, this.skipType);
            }
            if (!this.skipValue.equals("")) {
                output.writeString(5, this.skipValue);
            }
            if (this.status != 0) {
                output.writeInt32(6, this.status);
            }
            if (this.startTime != 0) {
                output.writeInt64(7, this.startTime);
            }
            if (this.endTime != 0) {
                output.writeInt64(8, this.endTime);
            }
            if (this.splashScreenId != 0) {
                output.writeInt32(9, this.splashScreenId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: imageUrl = "x" and splashScreenId = 5 with the rest at defaults gives 3 + 2
            // = 5 bytes.
            int size = super.computeSerializedSize();
            if (!this.imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.imageUrl);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.country.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.country);
            }
            if (this.skipType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.skipType);
            }
            if (!this.skipValue.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.skipValue);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.status);
            }
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.startTime);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.endTime);
            }
            if (this.splashScreenId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.splashScreenId);
            }
            return size;
        }

        /**
         * 10, 18, 26 and 42 are the length-delimited strings on fields 1, 2, 3 and 5; 32, 48, 56,
         * 64 and 72 are the varints on fields 4 and 6 to 9. When nested, readMessage has set a
         * limit, so the tag-0 return comes at the end of this message's bytes, not the outer
         * buffer.
         */
        @Override
        public SplashScreen mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.imageUrl = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.country = input.readString();
                        break;
                    }
                    case 32: {
                        this.skipType = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.skipValue = input.readString();
                        break;
                    }
                    case 48: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.startTime = input.readInt64();
                        break;
                    }
                    case 64: {
                        this.endTime = input.readInt64();
                        break;
                    }
                    case 72: {
                        this.splashScreenId = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Throws on malformed input.
         */
        public static SplashScreen parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SplashScreen(), data);
        }

        /**
         * Reads from a caller-owned stream up to its end or an end-group tag.
         */
        public static SplashScreen parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SplashScreen().mergeFrom(input);
        }
    }
}
