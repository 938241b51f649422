/*
 * Nested protocol buffer nano message types that hold their fields as public members and turn them
 * into wire bytes and back. Each constructor calls clear to set defaults; computeSerializedSize
 * predicts the bytes writeTo emits, and mergeFrom reads tags until readTag returns 0, dispatching
 * on the tag and passing unknown ones to WireFormatNano.parseUnknownField. Fields at their default
 * are not written, so a default and an absent field read back alike. Messages nest, as in Playlist
 * to Segment to Catalog to Album to Track, and several classes add fields numbered from 100
 * through private helpers that run beside the main field code.
 */
package com.yy.igame.media.pojo.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * Members declared in an interface are implicitly public and static, so every nested class here is
 * reachable as IgameMedia.Name and is created without any IgameMedia instance; the interface
 * itself declares no methods of its own.
 */
public interface IgameMedia {
    /**
     * Holds kind as int32 field 1 and name and value as string fields 2 and 3. The strings have to
     * stay non-null, because writeTo and computeSerializedSize call equals on them; clear and
     * mergeFrom only ever store "" or a decoded string, so only a direct assignment from outside
     * can put null there.
     */
    final class Comment extends MessageNano {
        public int kind; public String name; public String value;
        public Comment() { clear(); }
        /**
         * Puts every field back to the value writeTo leaves out and sets cachedSize to -1, which
         * MessageNano reads as not yet computed, so the next getSerializedSize counts again
         * instead of returning a stale size. Returns this so the call can be chained before a
         * fresh mergeFrom.
         */
        public Comment clear() { kind = 0; name = ""; value = ""; cachedSize = -1; return this; }
        /**
         * Writes fields in ascending number and leaves out each default. With kind = 0, name = "a"
         * and value = "", only field 2 goes out: tag byte 18, length byte 1, then the single byte
         * of "a", three bytes in all.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (kind != 0) output.writeInt32(1, kind); if (!name.equals("")) output.writeString(2, name); if (!value.equals("")) output.writeString(3, value); super.writeTo(output); }
        /**
         * Has to add up to exactly what writeTo writes, because buffers and the length prefix of
         * an enclosing message are sized from it. kind = 300 costs 3 bytes, one tag byte plus a
         * two-byte varint since 300 is at least 128; a negative kind costs 11, since int32
         * negatives are sign-extended to 10-byte varints.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (kind != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, kind); if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name); return !value.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(3, value) : size; }
        /**
         * A tag is the field number shifted left by three plus the wire type, so 8 is field 1 as a
         * varint and 18 and 26 are fields 2 and 3 as length-delimited strings. A field met twice
         * keeps its last value. The loop ends on tag 0, which readTag gives at the end of input,
         * or when parseUnknownField returns false on an end-group tag.
         */
        @Override public Comment mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) kind = input.readInt32(); else if (tag == 18) name = input.readString(); else if (tag == 26) value = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Pairs an int64 id with a mode that mergeFrom accepts only as 0 or 1.
     */
    final class EntryMode extends MessageNano {
        public long id; public int mode;
        public EntryMode() { clear(); }
        public EntryMode clear() { id = 0L; mode = 0; cachedSize = -1; return this; }
        /**
         * id goes out through writeInt64, so id = -1 takes a tag byte plus 10 varint bytes; mode
         * is written as it stands, with no range check on the writing side.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (id != 0L) output.writeInt64(1, id); if (mode != 0) output.writeInt32(2, mode); super.writeTo(output); }
        /**
         * id = 150 and mode = 1 size to 5 bytes: a tag plus two varint bytes for 150, since 150 is
         * at least 128, then a tag plus one byte for the 1.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (id != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, id); return mode != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(2, mode) : size; }
        /**
         * At tag 16 the value is always read off the input so the stream stays aligned, but the
         * switch stores it only for 0 and 1. A 2 on the wire is consumed and dropped and mode
         * keeps its earlier value, which after construction is 0, so only 0 and 1 survive a write
         * followed by a read.
         */
        @Override public EntryMode mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) id = input.readInt64(); else if (tag == 16) { int value = input.readInt32(); switch (value) { case 0: case 1: mode = value; } } else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Pairs a code and a message string with a boolean flag and a mode that reading keeps to 0 or
     * 1.
     */
    final class ModeResult extends MessageNano {
        public int code; public String message; public boolean flag; public int mode;
        public ModeResult() { clear(); }
        public ModeResult clear() { code = 0; message = ""; flag = false; mode = 0; cachedSize = -1; return this; }
        /**
         * flag is written only when true, because false is its default; writeBool sends one tag
         * byte and one value byte, so flag = true adds exactly 2 bytes.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (code != 0) output.writeInt32(1, code); if (!message.equals("")) output.writeString(2, message); if (flag) output.writeBool(3, flag); if (mode != 0) output.writeInt32(4, mode); super.writeTo(output); }
        /**
         * Field 4 has tag 32, still a single byte, so mode = 1 adds 2 bytes and mode = 0 adds
         * none; code and message follow the usual int32 and string costs.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code); if (!message.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, message); if (flag) size += CodedOutputByteBufferNano.computeBoolSize(3, flag); return mode != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(4, mode) : size; }
        /**
         * Tag 24 reads field 3 as a boolean, so any non-zero varint becomes true. Tag 32 reads
         * field 4 and, as in EntryMode, keeps only 0 or 1; a 5 is read and discarded and the
         * previous mode stays.
         */
        @Override public ModeResult mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) code = input.readInt32(); else if (tag == 18) message = input.readString(); else if (tag == 24) flag = input.readBool(); else if (tag == 32) { int value = input.readInt32(); switch (value) { case 0: case 1: mode = value; } } else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Carries a timestamp, flags, a key-frame flag and two repeated int32 lists, sizes and
     * offsets. writeTo always sends the lists unpacked, one tag per element, while mergeFrom takes
     * both that form and the packed one. For the unpacked form it counts the run of identical tags
     * ahead with getRepeatedFieldArrayLength, grows the array once, and reads a tag between
     * elements but not after the last, leaving that tag to the outer loop.
     */
    final class Frame extends MessageNano {
        /**
         * Decoded elements are appended to what sizes or offsets already holds, so merging two
         * inputs concatenates. For a packed run, readRawVarint32 gives its byte length and
         * pushLimit caps reading there; a first pass counts varints, rewindToPosition returns to
         * the start, and a second pass stores them. Example: sizes holds 2 values and a 3-byte
         * packed run carries 1, 2 and 127; the count is 3, the array grows to 5, slots 2 to 4 get
         * the values, and popLimit restores the outer limit.
         */
        public long timestamp; public int flags; public int[] sizes; public int[] offsets; public boolean keyFrame;
        public Frame() { clear(); }
        /**
         * Both lists start as WireFormatNano's shared zero-length array, so clear allocates
         * nothing and the write and size loops see length 0 and leave the field out.
         */
        public Frame clear() { timestamp = 0L; flags = 0; sizes = WireFormatNano.EMPTY_INT_ARRAY; offsets = WireFormatNano.EMPTY_INT_ARRAY; keyFrame = false; cachedSize = -1; return this; }
        /**
         * Each element is written in array order under its own tag 24 or 32, even when the element
         * is 0; only an empty or null array keeps the field off the wire entirely.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (timestamp != 0L) output.writeInt64(1, timestamp); if (flags != 0) output.writeInt32(2, flags); if (sizes != null && sizes.length > 0) for (int i = 0; i < sizes.length; i++) output.writeInt32(3, sizes[i]); if (offsets != null && offsets.length > 0) for (int i = 0; i < offsets.length; i++) output.writeInt32(4, offsets[i]); if (keyFrame) output.writeBool(5, keyFrame); super.writeTo(output); }
        /**
         * Each repeated element costs its varint plus one tag byte, hence length * 1: fields 3 and
         * 4 have tags 24 and 32, both below 128, so each tag fits in one byte. sizes = {1, 300}
         * costs 1 + 2 value bytes and 2 tag bytes, 5 in all.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (timestamp != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, timestamp); if (flags != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, flags); if (sizes != null && sizes.length > 0) { int dataSize = 0; for (int i = 0; i < sizes.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(sizes[i]); size += dataSize + sizes.length * 1; } if (offsets != null && offsets.length > 0) { int dataSize = 0; for (int i = 0; i < offsets.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(offsets[i]); size += dataSize + offsets.length * 1; } return keyFrame ? size + CodedOutputByteBufferNano.computeBoolSize(5, keyFrame) : size; }
        // tags 26 and 34 carry the packed form of the repeated fields 3 and 4
        @Override public Frame mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) timestamp = input.readInt64(); else if (tag == 16) flags = input.readInt32(); else if (tag == 24) { int length = WireFormatNano.getRepeatedFieldArrayLength(input, 24); int oldLength = sizes == null ? 0 : sizes.length; int[] values = new int[length + oldLength]; if (oldLength != 0) System.arraycopy(sizes, 0, values, 0, oldLength); for (; oldLength < values.length - 1; ++oldLength) { values[oldLength] = input.readInt32(); input.readTag(); } values[oldLength] = input.readInt32(); sizes = values; } else if (tag == 26) { int byteLength = input.pushLimit(input.readRawVarint32()); int start = input.getPosition(); int byteCount = 0; while (input.getBytesUntilLimit() > 0) { input.readInt32(); ++byteCount; } input.rewindToPosition(start); int oldLength = sizes == null ? 0 : sizes.length; int[] values = new int[byteCount + oldLength]; if (oldLength != 0) System.arraycopy(sizes, 0, values, 0, oldLength); for (; oldLength < values.length; ++oldLength) values[oldLength] = input.readInt32(); sizes = values; input.popLimit(byteLength); } else if (tag == 32) { int length = WireFormatNano.getRepeatedFieldArrayLength(input, 32); int oldLength = offsets == null ? 0 : offsets.length; int[] values = new int[length + oldLength]; if (oldLength != 0) System.arraycopy(offsets, 0, values, 0, oldLength); for (; oldLength < values.length - 1; ++oldLength) { values[oldLength] = input.readInt32(); input.readTag(); } values[oldLength] = input.readInt32(); offsets = values; } else if (tag == 34) { int byteLength = input.pushLimit(input.readRawVarint32()); int start = input.getPosition(); int byteCount = 0; while (input.getBytesUntilLimit() > 0) { input.readInt32(); ++byteCount; } input.rewindToPosition(start); int oldLength = offsets == null ? 0 : offsets.length; int[] values = new int[byteCount + oldLength]; if (oldLength != 0) System.arraycopy(offsets, 0, values, 0, oldLength); for (; oldLength < values.length; ++oldLength) values[oldLength] = input.readInt32(); offsets = values; input.popLimit(byteLength); } else if (tag == 40) keyFrame = input.readBool(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Level and name pair, int32 field 1 and string field 2.
     */
    final class Badge extends MessageNano {
        public int level; public String name;
        public Badge() { clear(); }
        public Badge clear() { level = 0; name = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (level != 0) output.writeInt32(1, level); if (!name.equals("")) output.writeString(2, name); super.writeTo(output); }
        /**
         * level = 1 and name = "ab" size to 6 bytes: a tag and one varint byte, then a tag, a
         * length byte and two UTF-8 bytes.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (level != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, level); return !name.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, name) : size; }
        /**
         * Only fields found in the input are assigned, so merging into a Badge that already holds
         * values keeps whatever the input leaves out; calling clear first parses from scratch.
         */
        @Override public Badge mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) level = input.readInt32(); else if (tag == 18) name = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Holds start and end as int64 fields 1 and 2 plus two extra longs at fields 100 and 101. The
     * extra pair lives in four private helpers that clear, writeTo, computeSerializedSize and
     * mergeFrom each call, so both groups share one life cycle and one byte stream.
     */
    final class Range extends MessageNano {
        /**
         * Extra field 100, written only when non-zero.
         */
        public long clientTimestamp;
        /**
         * Extra field 101, also left out at 0.
         */
        public long liveTimestamp;

        public long start; public long end;
        public Range() { clear(); }
        /**
         * clearAdded has to run here, because the extra fields are reset nowhere else; without it
         * a reused Range would carry old timestamps into its next parse or write.
         */
        public Range clear() { start = 0L; end = 0L; clearAdded(); cachedSize = -1; return this; }
        /**
         * The extra fields go out after fields 1 and 2, so the bytes run start, end,
         * clientTimestamp, liveTimestamp; readers do not depend on this order, since mergeFrom
         * dispatches by tag.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (start != 0L) output.writeInt64(1, start); if (end != 0L) output.writeInt64(2, end); writeAdded(output); super.writeTo(output); }
        /**
         * computeAddedSize is summed with the base first and the main fields after; the total must
         * equal what writeTo emits, extra fields included.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize() + computeAddedSize(); if (start != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, start); return end != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(2, end) : size; }
        /**
         * mergeAdded gets the first look at every tag, tag 0 included, and returns false for it so
         * the end check below still runs. When it returns true the field is already read and the
         * loop moves straight on to the next tag.
         */
        @Override public Range mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (mergeAdded(input, tag)) continue; if (tag == 0) return this; if (tag == 8) start = input.readInt64(); else if (tag == 16) end = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }

        /**
         * Sets both extra timestamps to 0, the value writeAdded leaves out.
         */
        private void clearAdded() {
            this.clientTimestamp = 0L;
            this.liveTimestamp = 0L;
        }

        /**
         * Fields from 100 up need two-byte tags: 100 shifted left by three is 800, above the 127
         * that one varint byte can hold.
         */
        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.clientTimestamp != 0) {
                output.writeInt64(100, this.clientTimestamp);
            }
            if (this.liveTimestamp != 0) {
                output.writeInt64(101, this.liveTimestamp);
            }
        }

        /**
         * Must match writeAdded. clientTimestamp = 1 adds 3 bytes, two for tag 800 and one for the
         * value; liveTimestamp = -1 adds 12, since a negative int64 always takes 10 varint bytes.
         */
        private int computeAddedSize() {
            int size = 0;
            if (this.clientTimestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.clientTimestamp);
            }
            if (this.liveTimestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(101, this.liveTimestamp);
            }
            return size;
        }

        /**
         * Returns true only when it consumed a field: 800 is field 100 and 808 is field 101, both
         * varint wire type 0. Any other tag, including 0, is left unread for mergeFrom.
         */
        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.clientTimestamp = input.readInt64();
                    return true;
                }
                case 808: {
                    this.liveTimestamp = input.readInt64();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Index, text and a selected flag at fields 1 to 3.
     */
    final class Option extends MessageNano {
        public int index; public String text; public boolean selected;
        public Option() { clear(); }
        public Option clear() { index = 0; text = ""; selected = false; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (index != 0) output.writeInt32(1, index); if (!text.equals("")) output.writeString(2, text); if (selected) output.writeBool(3, selected); super.writeTo(output); }
        /**
         * index = 2, text = "" and selected = true size to 4 bytes; the empty text adds nothing.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (index != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, index); if (!text.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, text); return selected ? size + CodedOutputByteBufferNano.computeBoolSize(3, selected) : size; }
        /**
         * Tags 8, 18 and 24 go to index, text and selected; a tag such as 32 for an unknown field
         * 4 is skipped by parseUnknownField and reading continues with the next tag.
         */
        @Override public Option mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) index = input.readInt32(); else if (tag == 18) text = input.readString(); else if (tag == 24) selected = input.readBool(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * A single int64 time at field 1, left out when 0.
     */
    final class Stamp extends MessageNano {
        public long time;
        public Stamp() { clear(); }
        public Stamp clear() { time = 0L; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (time != 0L) output.writeInt64(1, time); super.writeTo(output); }
        /**
         * time = 1000 costs 3 bytes, one tag byte and two varint bytes, since 1000 lies between
         * 128 and 16383.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); return time != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(1, time) : size; }
        /**
         * A field 1 repeated on the wire leaves the last time read.
         */
        @Override public Stamp mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) time = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Level and text with the same layout as Badge: int32 field 1, string field 2, so bytes from
     * one parse as the other.
     */
    final class Title extends MessageNano {
        public int level; public String text;
        public Title() { clear(); }
        public Title clear() { level = 0; text = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (level != 0) output.writeInt32(1, level); if (!text.equals("")) output.writeString(2, text); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (level != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, level); return !text.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, text) : size; }
        /**
         * A zero-length field 2 reads back as "", the same value clear sets, so an empty text and
         * an absent one look the same after parsing.
         */
        @Override public Title mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) level = input.readInt32(); else if (tag == 18) text = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * A single string, content, at field 1.
     */
    final class Text extends MessageNano {
        public String content;
        public Text() { clear(); }
        public Text clear() { content = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!content.equals("")) output.writeString(1, content); super.writeTo(output); }
        /**
         * A content of 200 UTF-8 bytes costs 203: one tag byte, two bytes for the length varint
         * since 200 is at least 128, and the 200 data bytes.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); return !content.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(1, content) : size; }
        /**
         * Tag 10 is field 1 length-delimited; every other tag is skipped.
         */
        @Override public Text mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 10) content = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Kind, name, source and a start and end pair of longs; nothing here relates start to end.
     * EventInfo below uses the same numbers and types.
     */
    final class Event extends MessageNano {
        public int kind; public String name; public String source; public long start; public long end;
        public Event() { clear(); }
        public Event clear() { kind = 0; name = ""; source = ""; start = 0L; end = 0L; cachedSize = -1; return this; }
        /**
         * An Event with only end set writes just tag 40 and its varint, since every other field
         * sits at its default.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (kind != 0) output.writeInt32(1, kind); if (!name.equals("")) output.writeString(2, name); if (!source.equals("")) output.writeString(3, source); if (start != 0L) output.writeInt64(4, start); if (end != 0L) output.writeInt64(5, end); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (kind != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, kind); if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name); if (!source.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, source); if (start != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, start); return end != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(5, end) : size; }
        /**
         * Tags 32 and 40 are fields 4 and 5 as varints, read into the 64-bit start and end.
         */
        @Override public Event mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) kind = input.readInt32(); else if (tag == 18) name = input.readString(); else if (tag == 26) source = input.readString(); else if (tag == 32) start = input.readInt64(); else if (tag == 40) end = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Holds fields 1 to 7 plus seven extra fields numbered 100 to 106, handled by the same
     * four-helper pattern that Range uses for its two.
     */
    final class Detail extends MessageNano {
        /**
         * The seven fields from here through isLandscape form the extra group: clearAdded resets
         * them, writeAdded and computeAddedSize emit and count them, and mergeAdded fills them.
         */
        public long channelId;
        public int startTime;
        public String tvHref;
        public int type;
        public String url;
        public boolean isFront;
        public boolean isLandscape;

        /**
         * Main fields 1 to 7: duration int64, codec int32, format string, quality kept to 0 or 1
         * on read, language string, and the two flags.
         */
        public long duration; public int codec; public String format; public int quality; public String language; public boolean hasAudio; public boolean hasVideo;
        public Detail() { clear(); }
        /**
         * clearAdded runs after the main fields, so tvHref and url become "" and never null, which
         * the equals calls in writeAdded and computeAddedSize rely on.
         */
        public Detail clear() { duration = 0L; codec = 0; format = ""; quality = 0; language = ""; hasAudio = false; hasVideo = false; clearAdded(); cachedSize = -1; return this; }
        /**
         * writeAdded runs after hasVideo, so fields 100 to 106 follow field 7 on the wire.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (duration != 0L) output.writeInt64(1, duration); if (codec != 0) output.writeInt32(2, codec); if (!format.equals("")) output.writeString(3, format); if (quality != 0) output.writeInt32(4, quality); if (!language.equals("")) output.writeString(5, language); if (hasAudio) output.writeBool(6, hasAudio); if (hasVideo) output.writeBool(7, hasVideo); writeAdded(output); super.writeTo(output); }
        /**
         * The extra-field size is taken first, then each main field; quality = 1 and hasAudio =
         * true add 2 bytes each, and format = "mp4" adds 5.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize() + computeAddedSize(); if (duration != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, duration); if (codec != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, codec); if (!format.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, format); if (quality != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, quality); if (!language.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, language); if (hasAudio) size += CodedOutputByteBufferNano.computeBoolSize(6, hasAudio); return hasVideo ? size + CodedOutputByteBufferNano.computeBoolSize(7, hasVideo) : size; }
        /**
         * mergeAdded handles tags 800 to 848 before the main chain sees them. Tag 32 reads quality
         * but keeps only 0 or 1, dropping any other value, and tag 42 is field 5, language.
         */
        @Override public Detail mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (mergeAdded(input, tag)) continue; if (tag == 0) return this; if (tag == 8) duration = input.readInt64(); else if (tag == 16) codec = input.readInt32(); else if (tag == 26) format = input.readString(); else if (tag == 32) { int value = input.readInt32(); switch (value) { case 0: case 1: quality = value; } } else if (tag == 42) language = input.readString(); else if (tag == 48) hasAudio = input.readBool(); else if (tag == 56) hasVideo = input.readBool(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }

        /**
         * Sets the seven extra fields to the values writeAdded leaves out: 0, "" and false.
         */
        private void clearAdded() {
            this.channelId = 0L;
            this.startTime = 0;
            this.tvHref = "";
            this.type = 0;
            this.url = "";
            this.isFront = false;
            this.isLandscape = false;
        }

        /**
         * Writes fields 100 to 106 in order, each only when not at its default; startTime and type
         * are int32, and the two booleans are written only when true.
         */
        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.channelId != 0) {
                output.writeInt64(100, this.channelId);
            }
            if (this.startTime != 0) {
                output.writeInt32(101, this.startTime);
            }
            if (!this.tvHref.equals("")) {
                output.writeString(102, this.tvHref);
            }
            if (this.type != 0) {
                output.writeInt32(103, this.type);
            }
            if (!this.url.equals("")) {
                output.writeString(104, this.url);
            }
            if (this.isFront) {
                output.writeBool(105, this.isFront);
            }
            if (this.isLandscape) {
                output.writeBool(106, this.isLandscape);
            }
        }

        /**
         * Mirrors writeAdded field by field. channelId = 5 and isFront = true add 3 + 3 = 6 bytes:
         * two tag bytes and one value byte each.
         */
        private int computeAddedSize() {
            int size = 0;
            if (this.channelId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.channelId);
            }
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(101, this.startTime);
            }
            if (!this.tvHref.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(102, this.tvHref);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(103, this.type);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(104, this.url);
            }
            if (this.isFront) {
                size += CodedOutputByteBufferNano.computeBoolSize(105, this.isFront);
            }
            if (this.isLandscape) {
                size += CodedOutputByteBufferNano.computeBoolSize(106, this.isLandscape);
            }
            return size;
        }

        /**
         * A tag here is the field number times 8 plus the wire type: 818 and 834 are fields 102
         * and 104 as strings, wire type 2, and the others are varints, such as 808 for field 101
         * and 848 for field 106.
         */
        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.channelId = input.readInt64();
                    return true;
                }
                case 808: {
                    this.startTime = input.readInt32();
                    return true;
                }
                case 818: {
                    this.tvHref = input.readString();
                    return true;
                }
                case 824: {
                    this.type = input.readInt32();
                    return true;
                }
                case 834: {
                    this.url = input.readString();
                    return true;
                }
                case 840: {
                    this.isFront = input.readBool();
                    return true;
                }
                case 848: {
                    this.isLandscape = input.readBool();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * A cover Segment, a sort value kept to 0 through 7 on read, a list of Segment items and a
     * total, plus an extra repeated Segment list at field 100.
     */
    final class Playlist extends MessageNano {
        /**
         * Extra repeated field 100; clearAdded sets it to the shared empty Segment array rather
         * than null.
         */
        public com.yy.igame.media.pojo.proto.nano.IgameMedia.Segment[] allVoiceRoomMicInfos;

        /**
         * cover is null when absent; items and the extra list default to Segment.emptyArray().
         */
        public Segment cover; public int sort; public Segment[] items; public long total;
        public Playlist() { clear(); }
        /**
         * clearAdded runs before cachedSize is reset, so both repeated fields start as the shared
         * empty array and the write loops need only a length test.
         */
        public Playlist clear() { cover = null; sort = 0; items = Segment.emptyArray(); total = 0L; clearAdded(); cachedSize = -1; return this; }
        /**
         * Null entries in items are skipped, so an array of 3 with one null writes 2 messages and
         * a reader gets back 2 items.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (cover != null) output.writeMessage(1, cover); if (sort != 0) output.writeInt32(2, sort); if (items != null && items.length > 0) for (int i = 0; i < items.length; i++) { Segment item = items[i]; if (item != null) output.writeMessage(3, item); } if (total != 0L) output.writeInt64(4, total); writeAdded(output); super.writeTo(output); }
        /**
         * Each item costs its tag byte, a varint of its own serialized size, and that size; the
         * sum must match writeTo, which skips the same null entries.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize() + computeAddedSize(); if (cover != null) size += CodedOutputByteBufferNano.computeMessageSize(1, cover); if (sort != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, sort); if (items != null && items.length > 0) for (int i = 0; i < items.length; i++) { Segment item = items[i]; if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(3, item); } return total != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(4, total) : size; }
        /**
         * Tag 10 merges into an existing cover, so two cover fields combine instead of the second
         * replacing the first. Tag 16 keeps sort only for 0 to 7. Tag 26 appends: with 1 item held
         * and a run of 2 on the wire, the array grows to 3 and new Segments are read into slots 1
         * and 2.
         */
        @Override public Playlist mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (mergeAdded(input, tag)) continue; if (tag == 0) return this; if (tag == 10) { if (cover == null) cover = new Segment(); input.readMessage(cover); } else if (tag == 16) { int value = input.readInt32(); switch (value) { case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: sort = value; } } else if (tag == 26) { int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26); int oldLength = items == null ? 0 : items.length; Segment[] values = new Segment[length + oldLength]; if (oldLength != 0) System.arraycopy(items, 0, values, 0, oldLength); for (; oldLength < values.length - 1; ++oldLength) { values[oldLength] = new Segment(); input.readMessage(values[oldLength]); input.readTag(); } values[oldLength] = new Segment(); input.readMessage(values[oldLength]); items = values; } else if (tag == 32) total = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
        /**
         * Parses a whole byte array into a new Playlist; bytes that do not parse surface as
         * InvalidProtocolBufferNanoException.
         */
        public static Playlist parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new Playlist(), data); }

        /**
         * Resets the extra list to the shared empty Segment array.
         */
        private void clearAdded() {
            this.allVoiceRoomMicInfos = com.yy.igame.media.pojo.proto.nano.IgameMedia.Segment.emptyArray();
        }

        /**
         * Writes each non-null Segment as field 100 under the two-byte tag 802, in array order.
         */
        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.allVoiceRoomMicInfos != null && this.allVoiceRoomMicInfos.length > 0) {
                for (int i = 0; i < this.allVoiceRoomMicInfos.length; i++) {
                    com.yy.igame.media.pojo.proto.nano.IgameMedia.Segment element = this.allVoiceRoomMicInfos[i];
                    if (element != null) {
                        output.writeMessage(100, element);
                    }
                }
            }
        }

        /**
         * Counts each non-null Segment as 2 tag bytes, a length varint and its body; an
         * all-default Segment adds 3 bytes, 2 for the tag and 1 for the zero length.
         */
        private int computeAddedSize() {
            int size = 0;
            if (this.allVoiceRoomMicInfos != null && this.allVoiceRoomMicInfos.length > 0) {
                for (int i = 0; i < this.allVoiceRoomMicInfos.length; i++) {
                    com.yy.igame.media.pojo.proto.nano.IgameMedia.Segment element = this.allVoiceRoomMicInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(100, element);
                    }
                }
            }
            return size;
        }

        /**
         * 802 is field 100 with wire type 2. The run of consecutive 802 tags is counted ahead and
         * the array grows once, keeping any Segments already held at the front.
         */
        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 802: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 802);
                    int i = this.allVoiceRoomMicInfos == null ? 0 : this.allVoiceRoomMicInfos.length;
                    com.yy.igame.media.pojo.proto.nano.IgameMedia.Segment[] newArray = new com.yy.igame.media.pojo.proto.nano.IgameMedia.Segment[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.allVoiceRoomMicInfos, 0, newArray, 0, i);
                    }
                    // The count includes the tag mergeFrom already read, so it is at least 1 and
                    // the last slot always exists. readTag between elements consumes the next 802;
                    // the final element reads no tag, leaving the following one to mergeFrom's
                    // loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.yy.igame.media.pojo.proto.nano.IgameMedia.Segment();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new com.yy.igame.media.pojo.proto.nano.IgameMedia.Segment();
                    input.readMessage(newArray[i]);
                    this.allVoiceRoomMicInfos = newArray;
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Rank and text at fields 1 and 2, plus message and code at extra fields 100 and 101 through
     * the four private helpers.
     */
    final class Label extends MessageNano {
        public String message;
        public int code;

        public int rank; public String text;
        public Label() { clear(); }
        /**
         * clearAdded resets message to "" and code to 0 along with the main fields, so
         * writeAdded's equals call never meets null.
         */
        public Label clear() { rank = 0; text = ""; clearAdded(); cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (rank != 0) output.writeInt32(1, rank); if (!text.equals("")) output.writeString(2, text); writeAdded(output); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize() + computeAddedSize(); if (rank != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, rank); return !text.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, text) : size; }
        /**
         * mergeAdded claims tag 802, field 100 as a string, and 808, field 101 as a varint, before
         * the main dispatch sees them.
         */
        @Override public Label mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (mergeAdded(input, tag)) continue; if (tag == 0) return this; if (tag == 8) rank = input.readInt32(); else if (tag == 18) text = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }

        private void clearAdded() {
            this.message = "";
            this.code = 0;
        }

        /**
         * message and code follow field 2 on the wire; message = "ok" adds 5 bytes: 2 tag bytes, a
         * length byte and 2 data bytes.
         */
        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.message.equals("")) {
                output.writeString(100, this.message);
            }
            if (this.code != 0) {
                output.writeInt32(101, this.code);
            }
        }

        /**
         * Must match writeAdded; code = 200 adds 4 bytes, 2 for tag 808 and 2 for the varint,
         * since 200 is at least 128.
         */
        private int computeAddedSize() {
            int size = 0;
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(100, this.message);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(101, this.code);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 802: {
                    this.message = input.readString();
                    return true;
                }
                case 808: {
                    this.code = input.readInt32();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * A single int64 total at field 1.
     */
    final class Count extends MessageNano {
        public long total;
        public Count() { clear(); }
        public Count clear() { total = 0L; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (total != 0L) output.writeInt64(1, total); super.writeTo(output); }
        /**
         * total = 0 gives size 0, so a default Count serializes to no bytes at all.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); return total != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(1, total) : size; }
        @Override public Count mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) total = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Index and a line of text at fields 1 and 2.
     */
    final class Lyric extends MessageNano {
        public int index; public String line;
        public Lyric() { clear(); }
        public Lyric clear() { index = 0; line = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (index != 0) output.writeInt32(1, index); if (!line.equals("")) output.writeString(2, line); super.writeTo(output); }
        /**
         * index = 0 and line = "la" add only the string: 1 tag, 1 length and 2 data bytes.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (index != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, index); return !line.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, line) : size; }
        @Override public Lyric mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) index = input.readInt32(); else if (tag == 18) line = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Total and score as int64 and rank as int32, at fields 1 to 3.
     */
    final class Stat extends MessageNano {
        public long total; public int rank; public long score;
        public Stat() { clear(); }
        public Stat clear() { total = 0L; rank = 0; score = 0L; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (total != 0L) output.writeInt64(1, total); if (rank != 0) output.writeInt32(2, rank); if (score != 0L) output.writeInt64(3, score); super.writeTo(output); }
        /**
         * total = 1, rank = 2 and score = 0 size to 4 bytes; score is left out.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (total != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, total); if (rank != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, rank); return score != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(3, score) : size; }
        @Override public Stat mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) total = input.readInt64(); else if (tag == 16) rank = input.readInt32(); else if (tag == 24) score = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Kind and url string. A null url makes writeTo throw, because equals("") runs on it first.
     * Open for Plot, the pullUserVoiceRoomMicReply reply.
     */
    class Link extends MessageNano {
        /**
         * Plot extends this class, so kind and url are also fields 1 and 2 of every Plot.
         */
        public int kind; public String url;
        public Link() { clear(); }
        /**
         * Returns Link; Plot's override resets its own two fields and then calls this one, which
         * also resets cachedSize.
         */
        public Link clear() { kind = 0; url = ""; cachedSize = -1; return this; }
        /**
         * A Plot reaches this through super.writeTo, so on the wire a Plot's fields 3 and 4 come
         * before kind and url.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (kind != 0) output.writeInt32(1, kind); if (!url.equals("")) output.writeString(2, url); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (kind != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, kind); return !url.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, url) : size; }
        /**
         * Plot does not call this; its own mergeFrom handles tags 8 and 18 along with its fields 3
         * and 4.
         */
        @Override public Link mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) kind = input.readInt32(); else if (tag == 18) url = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * An enabled flag and an int64 expireAt.
     */
    final class Flag extends MessageNano {
        public boolean enabled; public long expireAt;
        public Flag() { clear(); }
        public Flag clear() { enabled = false; expireAt = 0L; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (enabled) output.writeBool(1, enabled); if (expireAt != 0L) output.writeInt64(2, expireAt); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (enabled) size += CodedOutputByteBufferNano.computeBoolSize(1, enabled); return expireAt != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(2, expireAt) : size; }
        /**
         * Tag 8 is read as a boolean, so any non-zero varint sets enabled to true.
         */
        @Override public Flag mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) enabled = input.readBool(); else if (tag == 16) expireAt = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Score and position, with a parseFrom that builds a Rank straight from bytes.
     */
    final class Rank extends MessageNano {
        public long score; public int position;
        public Rank() { clear(); }
        public Rank clear() { score = 0L; position = 0; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (score != 0L) output.writeInt64(1, score); if (position != 0) output.writeInt32(2, position); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (score != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, score); return position != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(2, position) : size; }
        @Override public Rank mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) score = input.readInt64(); else if (tag == 16) position = input.readInt32(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
        /**
         * Merges the bytes into a new Rank, so the result holds only what the bytes carry and
         * defaults for the rest.
         */
        public static Rank parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new Rank(), data); }
    }

    /**
     * A code and a label, int32 field 1 and string field 2.
     */
    final class Brand extends MessageNano {
        public int code; public String label;
        public Brand() { clear(); }
        public Brand clear() { code = 0; label = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (code != 0) output.writeInt32(1, code); if (!label.equals("")) output.writeString(2, label); super.writeTo(output); }
        /**
         * code = -1 costs 11 bytes, the tag plus a 10-byte sign-extended varint.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code); return !label.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, label) : size; }
        @Override public Brand mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) code = input.readInt32(); else if (tag == 18) label = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Offset, limit and next at fields 1 to 3; nothing here relates the three.
     */
    final class Cursor extends MessageNano {
        public long offset; public int limit; public long next;
        public Cursor() { clear(); }
        public Cursor clear() { offset = 0L; limit = 0; next = 0L; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (offset != 0L) output.writeInt64(1, offset); if (limit != 0) output.writeInt32(2, limit); if (next != 0L) output.writeInt64(3, next); super.writeTo(output); }
        /**
         * offset = 0, limit = 20 and next = 20 size to 4 bytes, 2 each for limit and next.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (offset != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, offset); if (limit != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, limit); return next != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(3, next) : size; }
        @Override public Cursor mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) offset = input.readInt64(); else if (tag == 16) limit = input.readInt32(); else if (tag == 24) next = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * userId int32 at field 1 and nickname string at field 2.
     */
    final class Owner extends MessageNano {
        public int userId; public String nickname;
        public Owner() { clear(); }
        public Owner clear() { userId = 0; nickname = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (userId != 0) output.writeInt32(1, userId); if (!nickname.equals("")) output.writeString(2, nickname); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (userId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, userId); return !nickname.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, nickname) : size; }
        /**
         * Tags 8 and 18 fill userId and nickname; other tags are skipped.
         */
        @Override public Owner mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) userId = input.readInt32(); else if (tag == 18) nickname = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Width, height and delay at fields 1 to 3.
     */
    final class Window2 extends MessageNano {
        public int width; public int height; public long delay;
        public Window2() { clear(); }
        public Window2 clear() { width = 0; height = 0; delay = 0L; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (width != 0) output.writeInt32(1, width); if (height != 0) output.writeInt32(2, height); if (delay != 0L) output.writeInt64(3, delay); super.writeTo(output); }
        /**
         * width = 1920 and height = 1080 add 3 bytes each, a tag byte and two varint bytes.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (width != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, width); if (height != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, height); return delay != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(3, delay) : size; }
        @Override public Window2 mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) width = input.readInt32(); else if (tag == 16) height = input.readInt32(); else if (tag == 24) delay = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * A code, a message and an optional Cue at field 3; null means the Cue is absent and nothing
     * is written for it.
     */
    final class CueResult extends MessageNano {
        public int code; public String message; public Cue cue;
        public CueResult() { clear(); }
        public CueResult clear() { code = 0; message = ""; cue = null; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (code != 0) output.writeInt32(1, code); if (!message.equals("")) output.writeString(2, message); if (cue != null) output.writeMessage(3, cue); super.writeTo(output); }
        /**
         * The Cue costs a tag byte, a varint of its size and the size itself; an all-default Cue
         * still costs 2 bytes, since a non-null message is always written.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code); if (!message.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, message); return cue != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, cue) : size; }
        /**
         * Tag 26 creates the Cue on first sight and merges into it after that, so two Cue fields
         * combine rather than the last one winning.
         */
        @Override public CueResult mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) code = input.readInt32(); else if (tag == 18) message = input.readString(); else if (tag == 26) { if (cue == null) cue = new Cue(); input.readMessage(cue); } else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Title string at field 1, then count, created, level and pinned at fields 2 to 5.
     */
    final class Summary extends MessageNano {
        public String title; public int count; public long created; public int level; public boolean pinned;
        public Summary() { clear(); }
        public Summary clear() { title = ""; count = 0; created = 0L; level = 0; pinned = false; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!title.equals("")) output.writeString(1, title); if (count != 0) output.writeInt32(2, count); if (created != 0L) output.writeInt64(3, created); if (level != 0) output.writeInt32(4, level); if (pinned) output.writeBool(5, pinned); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (!title.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, title); if (count != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, count); if (created != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, created); if (level != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, level); return pinned ? size + CodedOutputByteBufferNano.computeBoolSize(5, pinned) : size; }
        /**
         * Field 1 is a string here, so its tag is 10 rather than 8.
         */
        @Override public Summary mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 10) title = input.readString(); else if (tag == 16) count = input.readInt32(); else if (tag == 24) created = input.readInt64(); else if (tag == 32) level = input.readInt32(); else if (tag == 40) pinned = input.readBool(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * A version, a name and an Integer to String map at field 3.
     */
    final class Dictionary extends MessageNano {
        /**
         * entries stays null until the first entry is read or a caller sets a map; null writes
         * nothing.
         */
        public int version; public String name; public Map<Integer, String> entries;
        public Dictionary() { clear(); }
        public Dictionary clear() { version = 0; name = ""; entries = null; cachedSize = -1; return this; }
        /**
         * serializeMapField writes each map entry as its own field 3 record; the two numbers after
         * the field number give the key and value types and match those passed to mergeMapEntry.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (version != 0) output.writeInt32(1, version); if (!name.equals("")) output.writeString(2, name); if (entries != null) InternalNano.serializeMapField(output, entries, 3, 5, 9); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (version != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, version); if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name); return entries != null ? size + InternalNano.computeMapFieldSize(entries, 3, 5, 9) : size; }
        /**
         * Each tag 26 carries one entry; mergeMapEntry reads it with key tag 8 and value tag 18
         * and returns the map to keep, creating one through the factory when entries is null. null
         * is passed as the value default because the values are strings.
         */
        @Override public Dictionary mergeFrom(CodedInputByteBufferNano input) throws IOException { MapFactories.MapFactory mapFactory = MapFactories.getMapFactory(); while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) version = input.readInt32(); else if (tag == 18) name = input.readString(); else if (tag == 26) entries = InternalNano.mergeMapEntry(input, entries, mapFactory, 5, 9, null, 8, 18); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * A table map from Integer to String and a seed, plus relationshipByUser at extra field 100.
     */
    final class Mapping extends MessageNano {
        public long relationshipByUser;

        /**
         * table is null until a map entry arrives or a caller sets one.
         */
        public Map<Integer, String> table; public long seed;
        public Mapping() { clear(); }
        public Mapping clear() { table = null; seed = 0L; clearAdded(); cachedSize = -1; return this; }
        /**
         * The map goes out first as field 1, then seed, then the extra field 100.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (table != null) InternalNano.serializeMapField(output, table, 1, 5, 9); if (seed != 0L) output.writeInt64(2, seed); writeAdded(output); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize() + computeAddedSize(); if (table != null) size += InternalNano.computeMapFieldSize(table, 1, 5, 9); return seed != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(2, seed) : size; }
        /**
         * mergeAdded claims tag 800 first; tag 10 reads one map entry into table, with key tag 8
         * and value tag 18, and tag 16 reads the seed.
         */
        @Override public Mapping mergeFrom(CodedInputByteBufferNano input) throws IOException { MapFactories.MapFactory mapFactory = MapFactories.getMapFactory(); while (true) { int tag = input.readTag(); if (mergeAdded(input, tag)) continue; if (tag == 0) return this; if (tag == 10) table = InternalNano.mergeMapEntry(input, table, mapFactory, 5, 9, null, 8, 18); else if (tag == 16) seed = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }

        private void clearAdded() {
            this.relationshipByUser = 0L;
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.relationshipByUser != 0) {
                output.writeInt64(100, this.relationshipByUser);
            }
        }

        /**
         * relationshipByUser = 1 adds 3 bytes, two for tag 800 and one for the value.
         */
        private int computeAddedSize() {
            int size = 0;
            if (this.relationshipByUser != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100, this.relationshipByUser);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 800: {
                    this.relationshipByUser = input.readInt64();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Age, name, birthday, city, country and gender at fields 1 to 6.
     */
    final class Profile2 extends MessageNano {
        public int age; public String name; public long birthday; public String city; public String country; public int gender;
        public Profile2() { clear(); }
        public Profile2 clear() { age = 0; name = ""; birthday = 0L; city = ""; country = ""; gender = 0; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (age != 0) output.writeInt32(1, age); if (!name.equals("")) output.writeString(2, name); if (birthday != 0L) output.writeInt64(3, birthday); if (!city.equals("")) output.writeString(4, city); if (!country.equals("")) output.writeString(5, country); if (gender != 0) output.writeInt32(6, gender); super.writeTo(output); }
        /**
         * Each string adds a tag, a length varint and its UTF-8 bytes; city = "Paris" adds 7.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (age != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, age); if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name); if (birthday != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, birthday); if (!city.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, city); if (!country.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, country); return gender != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(6, gender) : size; }
        /**
         * Tags 34 and 42 are fields 4 and 5 as strings; 48 is field 6 as a varint.
         */
        @Override public Profile2 mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) age = input.readInt32(); else if (tag == 18) name = input.readString(); else if (tag == 24) birthday = input.readInt64(); else if (tag == 34) city = input.readString(); else if (tag == 42) country = input.readString(); else if (tag == 48) gender = input.readInt32(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Username and password strings at fields 1 and 2, an int32 role and an active flag.
     */
    final class Account2 extends MessageNano {
        public String username; public String password; public int role; public boolean active;
        public Account2() { clear(); }
        public Account2 clear() { username = ""; password = ""; role = 0; active = false; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!username.equals("")) output.writeString(1, username); if (!password.equals("")) output.writeString(2, password); if (role != 0) output.writeInt32(3, role); if (active) output.writeBool(4, active); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (!username.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, username); if (!password.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, password); if (role != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, role); return active ? size + CodedOutputByteBufferNano.computeBoolSize(4, active) : size; }
        /**
         * Tags 10 and 18 fill the two strings, 24 reads role and 32 reads active as a boolean.
         */
        @Override public Account2 mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 10) username = input.readString(); else if (tag == 18) password = input.readString(); else if (tag == 24) role = input.readInt32(); else if (tag == 32) active = input.readBool(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Code, name and url at fields 1 to 3, plus result and msg at extra string fields 100 and 101.
     */
    final class Sticker extends MessageNano {
        public String result;
        public String msg;

        public int code; public String name; public String url;
        public Sticker() { clear(); }
        /**
         * clearAdded resets result and msg to "", keeping the equals calls in writeAdded and
         * computeAddedSize off null.
         */
        public Sticker clear() { code = 0; name = ""; url = ""; clearAdded(); cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (code != 0) output.writeInt32(1, code); if (!name.equals("")) output.writeString(2, name); if (!url.equals("")) output.writeString(3, url); writeAdded(output); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize() + computeAddedSize(); if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code); if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name); return !url.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(3, url) : size; }
        /**
         * mergeAdded claims 802 and 810, fields 100 and 101 as strings, before the main tags are
         * checked.
         */
        @Override public Sticker mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (mergeAdded(input, tag)) continue; if (tag == 0) return this; if (tag == 8) code = input.readInt32(); else if (tag == 18) name = input.readString(); else if (tag == 26) url = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }

        private void clearAdded() {
            this.result = "";
            this.msg = "";
        }

        private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.result.equals("")) {
                output.writeString(100, this.result);
            }
            if (!this.msg.equals("")) {
                output.writeString(101, this.msg);
            }
        }

        /**
         * result = "ok" and msg = "" add 5 bytes: a 2-byte tag, a length byte and 2 data bytes.
         */
        private int computeAddedSize() {
            int size = 0;
            if (!this.result.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(100, this.result);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(101, this.msg);
            }
            return size;
        }

        private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
            switch (tag) {
                case 802: {
                    this.result = input.readString();
                    return true;
                }
                case 810: {
                    this.msg = input.readString();
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * A sequence number and an on flag.
     */
    final class Toggle extends MessageNano {
        public long seq; public boolean on;
        public Toggle() { clear(); }
        public Toggle clear() { seq = 0L; on = false; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (seq != 0L) output.writeInt64(1, seq); if (on) output.writeBool(2, on); super.writeTo(output); }
        /**
         * seq = 1 and on = true size to 4 bytes.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (seq != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, seq); return on ? size + CodedOutputByteBufferNano.computeBoolSize(2, on) : size; }
        @Override public Toggle mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) seq = input.readInt64(); else if (tag == 16) on = input.readBool(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Duration, title, artist, explicit flag, album and lyricsUrl at fields 1 to 6, with a shared
     * empty array that Catalog uses as its default Song list.
     */
    final class Song extends MessageNano {
        private static volatile Song[] cache; public long duration; public String title; public String artist; public boolean explicit; public String album; public String lyricsUrl;
        /**
         * Double-checked lazy creation: the first null test skips the lock once the array exists,
         * and the second, under the library's shared lock, stops two threads that both saw null
         * from each installing one. A zero-length array has no slots to change, so one instance
         * serves every caller.
         */
        public static Song[] emptyArray() { if (cache == null) synchronized (InternalNano.LAZY_INIT_LOCK) { if (cache == null) cache = new Song[0]; } return cache; }
        public Song() { clear(); }
        public Song clear() { duration = 0L; title = ""; artist = ""; explicit = false; album = ""; lyricsUrl = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (duration != 0L) output.writeInt64(1, duration); if (!title.equals("")) output.writeString(2, title); if (!artist.equals("")) output.writeString(3, artist); if (explicit) output.writeBool(4, explicit); if (!album.equals("")) output.writeString(5, album); if (!lyricsUrl.equals("")) output.writeString(6, lyricsUrl); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (duration != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, duration); if (!title.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, title); if (!artist.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, artist); if (explicit) size += CodedOutputByteBufferNano.computeBoolSize(4, explicit); if (!album.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, album); return !lyricsUrl.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(6, lyricsUrl) : size; }
        /**
         * Tags 42 and 50 are fields 5 and 6 as strings, album and lyricsUrl.
         */
        @Override public Song mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) duration = input.readInt64(); else if (tag == 18) title = input.readString(); else if (tag == 26) artist = input.readString(); else if (tag == 32) explicit = input.readBool(); else if (tag == 42) album = input.readString(); else if (tag == 50) lyricsUrl = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Kind, size, loop and muted at fields 1 to 4.
     */
    final class Clip extends MessageNano {
        private static volatile Clip[] cache; public int kind; public long size; public boolean loop; public boolean muted;
        /**
         * Same lazy shared-array pattern as Song's, for Catalog's Clip list.
         */
        public static Clip[] emptyArray() { if (cache == null) synchronized (InternalNano.LAZY_INIT_LOCK) { if (cache == null) cache = new Clip[0]; } return cache; }
        public Clip() { clear(); }
        public Clip clear() { kind = 0; size = 0L; loop = false; muted = false; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (kind != 0) output.writeInt32(1, kind); if (size != 0L) output.writeInt64(2, size); if (loop) output.writeBool(3, loop); if (muted) output.writeBool(4, muted); super.writeTo(output); }
        /**
         * The local size shadows the field of the same name, so the field is read as this.size
         * here; a bare size would test the running total instead.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (kind != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, kind); if (this.size != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, this.size); if (loop) size += CodedOutputByteBufferNano.computeBoolSize(3, loop); return muted ? size + CodedOutputByteBufferNano.computeBoolSize(4, muted) : size; }
        /**
         * Tag 16 reads the int64 field size; here the name refers to the field, since no local
         * shadows it.
         */
        @Override public Clip mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) kind = input.readInt32(); else if (tag == 16) size = input.readInt64(); else if (tag == 24) loop = input.readBool(); else if (tag == 32) muted = input.readBool(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Length, title, artist, album, cover, url and quality at fields 1 to 7; Album and Catalog
     * hold Track lists.
     */
    final class Track extends MessageNano {
        private static volatile Track[] cache; public long length; public String title; public String artist; public String album; public String cover; public String url; public int quality;
        public static Track[] emptyArray() { if (cache == null) synchronized (InternalNano.LAZY_INIT_LOCK) { if (cache == null) cache = new Track[0]; } return cache; }
        public Track() { clear(); }
        public Track clear() { length = 0L; title = ""; artist = ""; album = ""; cover = ""; url = ""; quality = 0; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (length != 0L) output.writeInt64(1, length); if (!title.equals("")) output.writeString(2, title); if (!artist.equals("")) output.writeString(3, artist); if (!album.equals("")) output.writeString(4, album); if (!cover.equals("")) output.writeString(5, cover); if (!url.equals("")) output.writeString(6, url); if (quality != 0) output.writeInt32(7, quality); super.writeTo(output); }
        /**
         * quality is int32 field 7 under tag 56, still one byte, so quality = 2 adds 2 bytes.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (length != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, length); if (!title.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, title); if (!artist.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, artist); if (!album.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, album); if (!cover.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, cover); if (!url.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, url); return quality != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(7, quality) : size; }
        @Override public Track mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) length = input.readInt64(); else if (tag == 18) title = input.readString(); else if (tag == 26) artist = input.readString(); else if (tag == 34) album = input.readString(); else if (tag == 42) cover = input.readString(); else if (tag == 50) url = input.readString(); else if (tag == 56) quality = input.readInt32(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Created and updated times, a title, a Track list at field 4, a genre and artwork.
     */
    final class Album extends MessageNano {
        public long createdAt; public long updatedAt; public String title; public Track[] tracks; public String genre; public String artwork;
        public Album() { clear(); }
        /**
         * tracks starts as Track.emptyArray(), the shared zero-length array, so a cleared Album
         * writes no field 4.
         */
        public Album clear() { createdAt = 0L; updatedAt = 0L; title = ""; tracks = Track.emptyArray(); genre = ""; artwork = ""; cachedSize = -1; return this; }
        /**
         * Non-null tracks are written in array order as field 4 messages between title and genre;
         * null entries are skipped.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (createdAt != 0L) output.writeInt64(1, createdAt); if (updatedAt != 0L) output.writeInt64(2, updatedAt); if (!title.equals("")) output.writeString(3, title); if (tracks != null && tracks.length > 0) for (int i = 0; i < tracks.length; i++) { Track item = tracks[i]; if (item != null) output.writeMessage(4, item); } if (!genre.equals("")) output.writeString(5, genre); if (!artwork.equals("")) output.writeString(6, artwork); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (createdAt != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, createdAt); if (updatedAt != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, updatedAt); if (!title.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, title); if (tracks != null && tracks.length > 0) for (int i = 0; i < tracks.length; i++) { Track item = tracks[i]; if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(4, item); } if (!genre.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, genre); return !artwork.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(6, artwork) : size; }
        /**
         * Tag 34 appends Tracks: the run of consecutive 34 tags is counted, the array grows once,
         * and readTag between elements consumes the next 34 while the final one leaves the
         * following tag to the loop.
         */
        @Override public Album mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) createdAt = input.readInt64(); else if (tag == 16) updatedAt = input.readInt64(); else if (tag == 26) title = input.readString(); else if (tag == 34) { int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34); int oldLength = tracks == null ? 0 : tracks.length; Track[] values = new Track[length + oldLength]; if (oldLength != 0) System.arraycopy(tracks, 0, values, 0, oldLength); for (; oldLength < values.length - 1; ++oldLength) { values[oldLength] = new Track(); input.readMessage(values[oldLength]); input.readTag(); } values[oldLength] = new Track(); input.readMessage(values[oldLength]); tracks = values; } else if (tag == 42) genre = input.readString(); else if (tag == 50) artwork = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Version and descriptive strings, a Long to Album map at field 4, Song, Clip and Track lists
     * at fields 5 to 7, and region, locale and owner strings at 8 to 10.
     */
    final class Catalog extends MessageNano {
        public long version; public String name; public String description; public Map<Long, Album> extras; public Song[] songs; public Clip[] clips; public Track[] tracks; public String region; public String locale; public String owner;
        public Catalog() { clear(); }
        /**
         * extras starts null while the three lists start as their types' shared empty arrays.
         */
        public Catalog clear() { version = 0L; name = ""; description = ""; extras = null; songs = Song.emptyArray(); clips = Clip.emptyArray(); tracks = Track.emptyArray(); region = ""; locale = ""; owner = ""; cachedSize = -1; return this; }
        /**
         * Writes fields in number order; the Long to Album map goes out as one field 4 record per
         * entry, and each list skips null entries.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (version != 0L) output.writeInt64(1, version); if (!name.equals("")) output.writeString(2, name); if (!description.equals("")) output.writeString(3, description); if (extras != null) InternalNano.serializeMapField(output, extras, 4, 3, 11); if (songs != null && songs.length > 0) for (int i = 0; i < songs.length; i++) { Song item = songs[i]; if (item != null) output.writeMessage(5, item); } if (clips != null && clips.length > 0) for (int i = 0; i < clips.length; i++) { Clip item = clips[i]; if (item != null) output.writeMessage(6, item); } if (tracks != null && tracks.length > 0) for (int i = 0; i < tracks.length; i++) { Track item = tracks[i]; if (item != null) output.writeMessage(7, item); } if (!region.equals("")) output.writeString(8, region); if (!locale.equals("")) output.writeString(9, locale); if (!owner.equals("")) output.writeString(10, owner); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (version != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, version); if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name); if (!description.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, description); if (extras != null) size += InternalNano.computeMapFieldSize(extras, 4, 3, 11); if (songs != null && songs.length > 0) for (int i = 0; i < songs.length; i++) { Song item = songs[i]; if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(5, item); } if (clips != null && clips.length > 0) for (int i = 0; i < clips.length; i++) { Clip item = clips[i]; if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(6, item); } if (tracks != null && tracks.length > 0) for (int i = 0; i < tracks.length; i++) { Track item = tracks[i]; if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(7, item); } if (!region.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, region); if (!locale.equals("")) size += CodedOutputByteBufferNano.computeStringSize(9, locale); return !owner.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(10, owner) : size; }
        /**
         * Dispatches with a switch instead of an if chain; each case ends with break, and the
         * default case returns only when parseUnknownField reports an end-group tag.
         */
        @Override public Catalog mergeFrom(CodedInputByteBufferNano input) throws IOException { MapFactories.MapFactory mapFactory = MapFactories.getMapFactory(); while (true) { int tag = input.readTag(); switch (tag) {
            case 0: return this;
            case 8: version = input.readInt64(); break;
            case 18: name = input.readString(); break;
            case 26: description = input.readString(); break;
            // A new Album is created on each call, so map values never share one Album object; key
            // tag 8 and value tag 18 are the entry's two fields.
            case 34: extras = InternalNano.mergeMapEntry(input, extras, mapFactory, 3, 11, new Album(), 8, 18); break;
            // Appends Songs with the counted-run pattern: 2 Songs held and 3 consecutive tag-42
            // fields give an array of 5, with the new Songs in slots 2 to 4.
            case 42: { int length = WireFormatNano.getRepeatedFieldArrayLength(input, 42); int oldLength = songs == null ? 0 : songs.length; Song[] values = new Song[length + oldLength]; if (oldLength != 0) System.arraycopy(songs, 0, values, 0, oldLength); for (; oldLength < values.length - 1; ++oldLength) { values[oldLength] = new Song(); input.readMessage(values[oldLength]); input.readTag(); } values[oldLength] = new Song(); input.readMessage(values[oldLength]); songs = values; break; }
            // Same pattern for Clips at tag 50, field 6.
            case 50: { int length = WireFormatNano.getRepeatedFieldArrayLength(input, 50); int oldLength = clips == null ? 0 : clips.length; Clip[] values = new Clip[length + oldLength]; if (oldLength != 0) System.arraycopy(clips, 0, values, 0, oldLength); for (; oldLength < values.length - 1; ++oldLength) { values[oldLength] = new Clip(); input.readMessage(values[oldLength]); input.readTag(); } values[oldLength] = new Clip(); input.readMessage(values[oldLength]); clips = values; break; }
            // Same for Tracks at tag 58, field 7; the last element leaves the next tag unread so
            // the switch sees it.
            case 58: { int length = WireFormatNano.getRepeatedFieldArrayLength(input, 58); int oldLength = tracks == null ? 0 : tracks.length; Track[] values = new Track[length + oldLength]; if (oldLength != 0) System.arraycopy(tracks, 0, values, 0, oldLength); for (; oldLength < values.length - 1; ++oldLength) { values[oldLength] = new Track(); input.readMessage(values[oldLength]); input.readTag(); } values[oldLength] = new Track(); input.readMessage(values[oldLength]); tracks = values; break; }
            case 66: region = input.readString(); break;
            case 74: locale = input.readString(); break;
            case 82: owner = input.readString(); break;
            // Unknown tags are skipped and the loop continues; an end-group tag stops it.
            default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        } } }
    }

    /**
     * Start, kind, an optional Catalog at field 3, rate, channels, duration and a label; Playlist
     * holds Segments both as cover and in its lists.
     */
    final class Segment extends MessageNano {
        private static volatile Segment[] cache; public long start; public int kind; public Catalog catalog; public int rate; public int channels; public long duration; public String label;
        /**
         * Same lazy shared-array pattern, used by Playlist for both of its Segment lists.
         */
        public static Segment[] emptyArray() { if (cache == null) synchronized (InternalNano.LAZY_INIT_LOCK) { if (cache == null) cache = new Segment[0]; } return cache; }
        public Segment() { clear(); }
        /**
         * catalog starts null, so a cleared Segment writes no field 3.
         */
        public Segment clear() { start = 0L; kind = 0; catalog = null; rate = 0; channels = 0; duration = 0L; label = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (start != 0L) output.writeInt64(1, start); if (kind != 0) output.writeInt32(2, kind); if (catalog != null) output.writeMessage(3, catalog); if (rate != 0) output.writeInt32(4, rate); if (channels != 0) output.writeInt32(5, channels); if (duration != 0L) output.writeInt64(6, duration); if (!label.equals("")) output.writeString(7, label); super.writeTo(output); }
        /**
         * A non-null catalog costs a tag, a length varint and its full size, which in turn
         * includes all its albums, songs, clips and tracks.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (start != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, start); if (kind != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, kind); if (catalog != null) size += CodedOutputByteBufferNano.computeMessageSize(3, catalog); if (rate != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, rate); if (channels != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, channels); if (duration != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, duration); return !label.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(7, label) : size; }
        /**
         * Tag 26 creates the Catalog once and merges further occurrences into it.
         */
        @Override public Segment mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) start = input.readInt64(); else if (tag == 16) kind = input.readInt32(); else if (tag == 26) { if (catalog == null) catalog = new Catalog(); input.readMessage(catalog); } else if (tag == 32) rate = input.readInt32(); else if (tag == 40) channels = input.readInt32(); else if (tag == 48) duration = input.readInt64(); else if (tag == 58) label = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Timing, size, delay and text for a cue. Nothing checks that begin <= finish. Open for
     * VoiceRoomMicInfo, the mic a publishVoiceRoomMic reply carries (kind, width, height).
     */
    class Cue extends MessageNano {
        /**
         * Begin, kind, finish, width, height, delay and text at fields 1 to 7; VoiceRoomMicInfo
         * inherits all of it.
         */
        public long begin; public int kind; public long finish; public int width; public int height; public long delay; public String text;
        public Cue() { clear(); }
        /**
         * Returns Cue; VoiceRoomMicInfo's clear calls this and returns itself with its own type.
         */
        public Cue clear() { begin = 0L; kind = 0; finish = 0L; width = 0; height = 0; delay = 0L; text = ""; cachedSize = -1; return this; }
        /**
         * begin = 10, finish = 20 and text = "hi" write 2 + 2 + 4 = 8 bytes.
         */
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (begin != 0L) output.writeInt64(1, begin); if (kind != 0) output.writeInt32(2, kind); if (finish != 0L) output.writeInt64(3, finish); if (width != 0) output.writeInt32(4, width); if (height != 0) output.writeInt32(5, height); if (delay != 0L) output.writeInt64(6, delay); if (!text.equals("")) output.writeString(7, text); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (begin != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, begin); if (kind != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, kind); if (finish != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, finish); if (width != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, width); if (height != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, height); if (delay != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, delay); return !text.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(7, text) : size; }
        /**
         * Tag 58 is field 7, text; VoiceRoomMicInfo's mergeFrom calls this and so accepts exactly
         * these tags.
         */
        @Override public Cue mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) begin = input.readInt64(); else if (tag == 16) kind = input.readInt32(); else if (tag == 24) finish = input.readInt64(); else if (tag == 32) width = input.readInt32(); else if (tag == 40) height = input.readInt32(); else if (tag == 48) delay = input.readInt64(); else if (tag == 58) text = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * An expiry and a token string, with a parseFrom from bytes.
     */
    final class Ticket extends MessageNano {
        public long expiry; public String token;
        public Ticket() { clear(); }
        public Ticket clear() { expiry = 0L; token = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (expiry != 0L) output.writeInt64(1, expiry); if (!token.equals("")) output.writeString(2, token); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (expiry != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, expiry); return !token.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, token) : size; }
        @Override public Ticket mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) expiry = input.readInt64(); else if (tag == 18) token = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
        /**
         * Builds a new Ticket from the whole array; bytes that do not parse surface as
         * InvalidProtocolBufferNanoException.
         */
        public static Ticket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new Ticket(), data); }
    }

    /**
     * Source, caption and image at fields 1 to 3.
     */
    final class Cover extends MessageNano {
        public int source; public String caption; public String image;
        public Cover() { clear(); }
        public Cover clear() { source = 0; caption = ""; image = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (source != 0) output.writeInt32(1, source); if (!caption.equals("")) output.writeString(2, caption); if (!image.equals("")) output.writeString(3, image); super.writeTo(output); }
        /**
         * source = 1, caption = "" and image = "x" size to 5 bytes.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (source != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, source); if (!caption.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, caption); return !image.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(3, image) : size; }
        @Override public Cover mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) source = input.readInt32(); else if (tag == 18) caption = input.readString(); else if (tag == 26) image = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * A message with no fields; it overrides no writing code, so its bytes and size come from
     * MessageNano.
     */
    final class Empty extends MessageNano {
        public Empty() { clear(); }
        public Empty clear() { cachedSize = -1; return this; }
        /**
         * Skips every field on the input until tag 0 or an end-group tag.
         */
        @Override public Empty mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Start time, kind, level and end time at fields 1 to 4.
     */
    final class Metrics extends MessageNano {
        public long startTime; public int kind; public int level; public long endTime;
        public Metrics() { clear(); }
        public Metrics clear() { startTime = 0L; kind = 0; level = 0; endTime = 0L; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (startTime != 0L) output.writeInt64(1, startTime); if (kind != 0) output.writeInt32(2, kind); if (level != 0) output.writeInt32(3, level); if (endTime != 0L) output.writeInt64(4, endTime); super.writeTo(output); }
        /**
         * startTime and endTime are int64, so a negative one costs 11 bytes.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (startTime != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, startTime); if (kind != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, kind); if (level != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, level); return endTime != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(4, endTime) : size; }
        @Override public Metrics mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) startTime = input.readInt64(); else if (tag == 16) kind = input.readInt32(); else if (tag == 24) level = input.readInt32(); else if (tag == 32) endTime = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * A code, a message and an optional Metrics at field 3.
     */
    final class MetricsResult extends MessageNano {
        public int code; public String message; public Metrics metrics;
        public MetricsResult() { clear(); }
        public MetricsResult clear() { code = 0; message = ""; metrics = null; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (code != 0) output.writeInt32(1, code); if (!message.equals("")) output.writeString(2, message); if (metrics != null) output.writeMessage(3, metrics); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code); if (!message.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, message); return metrics != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, metrics) : size; }
        /**
         * Tag 26 creates Metrics once and merges later occurrences into it.
         */
        @Override public MetricsResult mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) code = input.readInt32(); else if (tag == 18) message = input.readString(); else if (tag == 26) { if (metrics == null) metrics = new Metrics(); input.readMessage(metrics); } else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * A single on flag at field 1.
     */
    final class Switch2 extends MessageNano {
        public boolean on;
        public Switch2() { clear(); }
        public Switch2 clear() { on = false; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (on) output.writeBool(1, on); super.writeTo(output); }
        /**
         * on = true gives 2 bytes, on = false gives 0.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); return on ? size + CodedOutputByteBufferNano.computeBoolSize(1, on) : size; }
        @Override public Switch2 mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) on = input.readBool(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Same field numbers and types as Event, so the two classes read each other's bytes.
     */
    final class EventInfo extends MessageNano {
        public int kind; public String name; public String source; public long start; public long end;
        public EventInfo() { clear(); }
        public EventInfo clear() { kind = 0; name = ""; source = ""; start = 0L; end = 0L; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (kind != 0) output.writeInt32(1, kind); if (!name.equals("")) output.writeString(2, name); if (!source.equals("")) output.writeString(3, source); if (start != 0L) output.writeInt64(4, start); if (end != 0L) output.writeInt64(5, end); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (kind != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, kind); if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name); if (!source.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, source); if (start != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, start); return end != 0L ? size + CodedOutputByteBufferNano.computeInt64Size(5, end) : size; }
        @Override public EventInfo mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) kind = input.readInt32(); else if (tag == 18) name = input.readString(); else if (tag == 26) source = input.readString(); else if (tag == 32) start = input.readInt64(); else if (tag == 40) end = input.readInt64(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * Eleven settings at fields 1 to 11, with quality kept to 0 through 2 and speed to 0 or 1 on
     * read.
     */
    final class Settings extends MessageNano {
        public long timeout; public int mode; public String name; public int width; public int height; public boolean enabled; public int quality; public int speed; public String label; public boolean autoPlay; public boolean visible;
        public Settings() { clear(); }
        public Settings clear() { timeout = 0L; mode = 0; name = ""; width = 0; height = 0; enabled = false; quality = 0; speed = 0; label = ""; autoPlay = false; visible = false; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (timeout != 0L) output.writeInt64(1, timeout); if (mode != 0) output.writeInt32(2, mode); if (!name.equals("")) output.writeString(3, name); if (width != 0) output.writeInt32(4, width); if (height != 0) output.writeInt32(5, height); if (enabled) output.writeBool(6, enabled); if (quality != 0) output.writeInt32(7, quality); if (speed != 0) output.writeInt32(8, speed); if (!label.equals("")) output.writeString(9, label); if (autoPlay) output.writeBool(10, autoPlay); if (visible) output.writeBool(11, visible); super.writeTo(output); }
        /**
         * Each field adds to the size only when set; mode = 1, width = 640 and visible = true add
         * 2 + 3 + 2 = 7 bytes.
         */
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (timeout != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, timeout); if (mode != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, mode); if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, name); if (width != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, width); if (height != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, height); if (enabled) size += CodedOutputByteBufferNano.computeBoolSize(6, enabled); if (quality != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, quality); if (speed != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, speed); if (!label.equals("")) size += CodedOutputByteBufferNano.computeStringSize(9, label); if (autoPlay) size += CodedOutputByteBufferNano.computeBoolSize(10, autoPlay); return visible ? size + CodedOutputByteBufferNano.computeBoolSize(11, visible) : size; }
        /**
         * Tag 56 reads quality but stores only 0, 1 or 2; tag 64 stores speed only as 0 or 1.
         * Other values are consumed and the field keeps its earlier value.
         */
        @Override public Settings mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) timeout = input.readInt64(); else if (tag == 16) mode = input.readInt32(); else if (tag == 26) name = input.readString(); else if (tag == 32) width = input.readInt32(); else if (tag == 40) height = input.readInt32(); else if (tag == 48) enabled = input.readBool(); else if (tag == 56) { int value = input.readInt32(); switch (value) { case 0: case 1: case 2: quality = value; } } else if (tag == 64) { int value = input.readInt32(); switch (value) { case 0: case 1: speed = value; } } else if (tag == 74) label = input.readString(); else if (tag == 80) autoPlay = input.readBool(); else if (tag == 88) visible = input.readBool(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * A type and a value string; in mergeFrom the local int named tag does not clash with this
     * class's name.
     */
    final class Tag extends MessageNano {
        public int type; public String value;
        public Tag() { clear(); }
        public Tag clear() { type = 0; value = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (type != 0) output.writeInt32(1, type); if (!value.equals("")) output.writeString(2, value); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, type); return !value.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, value) : size; }
        @Override public Tag mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) type = input.readInt32(); else if (tag == 18) value = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    /**
     * A style and a url at fields 1 and 2.
     */
    final class Avatar extends MessageNano {
        public int style; public String url;
        public Avatar() { clear(); }
        public Avatar clear() { style = 0; url = ""; cachedSize = -1; return this; }
        @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (style != 0) output.writeInt32(1, style); if (!url.equals("")) output.writeString(2, url); super.writeTo(output); }
        @Override protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (style != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, style); return !url.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, url) : size; }
        @Override public Avatar mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) { int tag = input.readTag(); if (tag == 0) return this; if (tag == 8) style = input.readInt32(); else if (tag == 18) url = input.readString(); else if (!WireFormatNano.parseUnknownField(input, tag)) return this; } }
    }

    // Messages that the app uses beyond the ones above.

    public static final class BanVoiceRoomMicReq extends MessageNano {

        /**
         * The zero-length array that emptyArray returns, built once; volatile so the unlocked read
         * in emptyArray sees a fully published array.
         */
        private static volatile BanVoiceRoomMicReq[] _emptyArray;

        /**
         * Double-checked locking on InternalNano.LAZY_INIT_LOCK, the lock every emptyArray in this
         * file shares; the second null test stops two threads that both saw null from each
         * installing an array.
         */
        public static BanVoiceRoomMicReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BanVoiceRoomMicReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * source and target are int64 fields 1 and 2; result is int32 field 3.
         */
        public long source;
        public long target;
        public int result;

        public BanVoiceRoomMicReq() {
            clear();
        }

        /**
         * Returns this so clear can be chained; cachedSize -1 forces the next size to be counted
         * again.
         */
        public BanVoiceRoomMicReq clear() {
            this.source = 0L;
            this.target = 0L;
            this.result = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes source, target and result in field order; source = 1 and target = result = 0
         * write only tag 8 and one byte.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.source != 0) {
                output.writeInt64(1, this.source);
            }
            if (this.target != 0) {
                output.writeInt64(2, this.target);
            }
            if (this.result != 0) {
                output.writeInt32(3, this.result);
            }
            super.writeTo(output);
        }

        /**
         * Must match writeTo; source = 1, target = 2 and result = 3 total 6 bytes, 2 per field.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.source != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.source);
            }
            if (this.target != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.target);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.result);
            }
            return size;
        }

        /**
         * The default label comes before the cases, but a switch still matches the exact cases
         * first, so the order has no effect; tags 8, 16 and 24 fill the three fields.
         */
        @Override
        public BanVoiceRoomMicReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.source = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.target = input.readInt64();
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
         * Parses a full byte array into a new message; malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static BanVoiceRoomMicReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BanVoiceRoomMicReq(), data);
        }

        /**
         * Reads from the input's current position until tag 0 or an end-group tag, merging into a
         * new message.
         */
        public static BanVoiceRoomMicReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BanVoiceRoomMicReq().mergeFrom(input);
        }
    }

    public static final class BanVoiceRoomMicResp extends MessageNano {

        private static volatile BanVoiceRoomMicResp[] _emptyArray;

        public static BanVoiceRoomMicResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BanVoiceRoomMicResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * index is a string at field 1, tag 10, and code an int32 at field 2.
         */
        public String index;
        public int code;

        public BanVoiceRoomMicResp() {
            clear();
        }

        public BanVoiceRoomMicResp clear() {
            this.index = "";
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.index.equals("")) {
                output.writeString(1, this.index);
            }
            if (this.code != 0) {
                output.writeInt32(2, this.code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // index = "7" and code = 1 give 3 + 2 = 5 bytes.
            int size = super.computeSerializedSize();
            if (!this.index.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.index);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
            }
            return size;
        }

        /**
         * Tag 10 reads index as a string; tag 16 reads code.
         */
        @Override
        public BanVoiceRoomMicResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.index = input.readString();
                        break;
                    }
                    case 16: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static BanVoiceRoomMicResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BanVoiceRoomMicResp(), data);
        }

        public static BanVoiceRoomMicResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new BanVoiceRoomMicResp().mergeFrom(input);
        }
    }

    public static final class Config extends MessageNano {

        private static volatile Config[] _emptyArray;

        public static Config[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Config[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * level int32 at field 1, label string at 2, mode int32 at 3 and enabled at 4.
         */
        public int level;
        public String label;
        public int mode;
        public boolean enabled;

        public Config() {
            clear();
        }

        public Config clear() {
            this.level = 0;
            this.label = "";
            this.mode = 0;
            this.enabled = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the four fields in order, enabled only when true.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.level != 0) {
                output.writeInt32(1, this.level);
            }
            if (!this.label.equals("")) {
                output.writeString(2, this.label);
            }
            if (this.mode != 0) {
                output.writeInt32(3, this.mode);
            }
            if (this.enabled) {
                output.writeBool(4, this.enabled);
            }
            super.writeTo(output);
        }

        /**
         * level = 3, label = "hd", mode = 0 and enabled = true size to 2 + 4 + 0 + 2 = 8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.level);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
            }
            if (this.mode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.mode);
            }
            if (this.enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.enabled);
            }
            return size;
        }

        /**
         * Tag 24 stores any mode value read, with no range filter on this class.
         */
        @Override
        public Config mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 18: {
                        this.label = input.readString();
                        break;
                    }
                    case 24: {
                        this.mode = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.enabled = input.readBool();
                        break;
                    }
                }
            }
        }

        public static Config parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Config(), data);
        }

        public static Config parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Config().mergeFrom(input);
        }
    }

    /**
     * A message with no fields: writeTo and computeSerializedSize only defer to the base, and
     * mergeFrom skips every field it meets.
     */
    public static final class LiveHeartbeat extends MessageNano {

        private static volatile LiveHeartbeat[] _emptyArray;

        public static LiveHeartbeat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveHeartbeat[0];
                    }
                }
            }
            return _emptyArray;
        }


        public LiveHeartbeat() {
            clear();
        }

        public LiveHeartbeat clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            super.writeTo(output);
        }

        /**
         * Returns the base size unchanged, since there are no fields to add.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every tag other than 0 is passed to parseUnknownField and dropped.
         */
        @Override
        public LiveHeartbeat mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static LiveHeartbeat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveHeartbeat(), data);
        }

        public static LiveHeartbeat parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LiveHeartbeat().mergeFrom(input);
        }
    }

    public static final class LockVoiceRoomMicReq extends MessageNano {

        private static volatile LockVoiceRoomMicReq[] _emptyArray;

        public static LockVoiceRoomMicReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LockVoiceRoomMicReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * target is int64 field 1; source and to are int32 fields 2 and 3.
         */
        public long target;
        public int source;
        public int to;

        public LockVoiceRoomMicReq() {
            clear();
        }

        public LockVoiceRoomMicReq clear() {
            this.target = 0L;
            this.source = 0;
            this.to = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.target != 0) {
                output.writeInt64(1, this.target);
            }
            if (this.source != 0) {
                output.writeInt32(2, this.source);
            }
            if (this.to != 0) {
                output.writeInt32(3, this.to);
            }
            super.writeTo(output);
        }

        /**
         * target = 100000 adds 4 bytes, a tag and a 3-byte varint, since 100000 is at least 16384
         * and below 2097152.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.target != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.target);
            }
            if (this.source != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.source);
            }
            if (this.to != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.to);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 fill target, source and to; the rest are skipped.
         */
        @Override
        public LockVoiceRoomMicReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.target = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.source = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.to = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static LockVoiceRoomMicReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LockVoiceRoomMicReq(), data);
        }

        public static LockVoiceRoomMicReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LockVoiceRoomMicReq().mergeFrom(input);
        }
    }

    public static final class LockVoiceRoomMicResp extends MessageNano {

        private static volatile LockVoiceRoomMicResp[] _emptyArray;

        public static LockVoiceRoomMicResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LockVoiceRoomMicResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * nick string at field 1 and code int32 at field 2; same layout as BanVoiceRoomMicResp and
         * Pick, so the three read each other's bytes.
         */
        public String nick;
        public int code;

        public LockVoiceRoomMicResp() {
            clear();
        }

        public LockVoiceRoomMicResp clear() {
            this.nick = "";
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.nick.equals("")) {
                output.writeString(1, this.nick);
            }
            if (this.code != 0) {
                output.writeInt32(2, this.code);
            }
            super.writeTo(output);
        }

        /**
         * A nick of 3 bytes and code = 0 size to 5 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nick);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
            }
            return size;
        }

        @Override
        public LockVoiceRoomMicResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.nick = input.readString();
                        break;
                    }
                    case 16: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static LockVoiceRoomMicResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LockVoiceRoomMicResp(), data);
        }

        public static LockVoiceRoomMicResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new LockVoiceRoomMicResp().mergeFrom(input);
        }
    }

    /**
     * An id and five strings at fields 1 to 6; MediaUserInfo and PrivilegeUser hold lists of it.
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
         * id is int64 field 1; the five strings follow at fields 2 to 6.
         */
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
         * Every string resets to "" so the equals checks in writeTo never meet null.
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

        /**
         * id = 1 and text = "vip" add 2 + 5 = 7 bytes; the other, empty strings add nothing.
         */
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

        /**
         * Tags 18 through 50 step by 8, fields 2 to 6, all length-delimited.
         */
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
     * A user record with a uid, five strings, a map from Long to PrivilegeUser at field 7 and a
     * MedalInfo list at field 8.
     */
    public static final class MediaUserInfo extends MessageNano {

        private static volatile MediaUserInfo[] _emptyArray;

        public static MediaUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public String nickName;
        public String avatarUrl;
        public String globalAvatarFrame;
        public String globalChatColor;
        public String globalBackgroundKey;
        /**
         * Null until the first map entry arrives or a caller sets a map; null writes nothing.
         */
        public java.util.Map<Long, com.yy.igame.media.pojo.proto.nano.IgameMedia.PrivilegeUser> channelPrivilegeUsers;
        /**
         * Starts as MedalInfo.emptyArray(); parsed medals are appended to what it holds.
         */
        public com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo[] globalMedal;

        public MediaUserInfo() {
            clear();
        }

        public MediaUserInfo clear() {
            this.uid = 0L;
            this.nickName = "";
            this.avatarUrl = "";
            this.globalAvatarFrame = "";
            this.globalChatColor = "";
            this.globalBackgroundKey = "";
            // The map is dropped to null while the medal list gets the shared empty array.
            this.channelPrivilegeUsers = null;
            this.globalMedal = com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo.emptyArray();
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
            if (!this.globalAvatarFrame.equals("")) {
                output.writeString(4, this.globalAvatarFrame);
            }
            if (!this.globalChatColor.equals("")) {
                output.writeString(5, this.globalChatColor);
            }
            if (!this.globalBackgroundKey.equals("")) {
                output.writeString(6, this.globalBackgroundKey);
            }
            if (this.channelPrivilegeUsers != null) {
                // serializeMapField writes one field 7 record per entry with an int64 key and a
                // message value.
                InternalNano.serializeMapField(output, this.channelPrivilegeUsers, 7, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE);
            }
            // Null medals inside the array are skipped, so they do not come back after a write and
            // read.
            if (this.globalMedal != null && this.globalMedal.length > 0) {
                for (int i = 0; i < this.globalMedal.length; i++) {
                    com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo element = this.globalMedal[i];
                    if (element != null) {
                        output.writeMessage(8, element);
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
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatarUrl);
            }
            if (!this.globalAvatarFrame.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.globalAvatarFrame);
            }
            if (!this.globalChatColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.globalChatColor);
            }
            if (!this.globalBackgroundKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.globalBackgroundKey);
            }
            if (this.channelPrivilegeUsers != null) {
                // Uses the same key and value types as writeTo, so the sizes agree.
                size += InternalNano.computeMapFieldSize(this.channelPrivilegeUsers, 7, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE);
            }
            if (this.globalMedal != null && this.globalMedal.length > 0) {
                for (int i = 0; i < this.globalMedal.length; i++) {
                    com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo element = this.globalMedal[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MediaUserInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // The factory is fetched once per call and handed to every mergeMapEntry in the loop.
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
                        this.globalAvatarFrame = input.readString();
                        break;
                    }
                    case 42: {
                        this.globalChatColor = input.readString();
                        break;
                    }
                    case 50: {
                        this.globalBackgroundKey = input.readString();
                        break;
                    }
                    case 58: {
                        // A new PrivilegeUser is made for each entry, so map values never share
                        // one object; the returned map is stored back because mergeMapEntry
                        // creates one when channelPrivilegeUsers is null.
                        this.channelPrivilegeUsers = InternalNano.mergeMapEntry(input, this.channelPrivilegeUsers, mapFactory, InternalNano.TYPE_INT64, InternalNano.TYPE_MESSAGE, new com.yy.igame.media.pojo.proto.nano.IgameMedia.PrivilegeUser(), 8, 18);
                        break;
                    }
                    case 66: {
                        // Counts the run of consecutive tag 66 fields, including the one just
                        // read, so arrayLength is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.globalMedal == null ? 0 : this.globalMedal.length;
                        com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo[] newArray = new com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.globalMedal, 0, newArray, 0, i);
                        }
                        // readTag between medals consumes the next 66; the last medal reads no
                        // tag, so the switch sees the following one. With 1 medal held and 2 on
                        // the wire, slots 1 and 2 are filled.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo();
                        input.readMessage(newArray[i]);
                        this.globalMedal = newArray;
                        break;
                    }
                }
            }
        }

        public static MediaUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaUserInfo(), data);
        }

        public static MediaUserInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new MediaUserInfo().mergeFrom(input);
        }
    }

    public static final class Pick extends MessageNano {

        private static volatile Pick[] _emptyArray;

        public static Pick[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Pick[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * msg string at field 1 and code int32 at field 2.
         */
        public String msg;
        public int code;

        public Pick() {
            clear();
        }

        public Pick clear() {
            this.msg = "";
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.msg.equals("")) {
                output.writeString(1, this.msg);
            }
            if (this.code != 0) {
                output.writeInt32(2, this.code);
            }
            super.writeTo(output);
        }

        /**
         * msg = "" and code = 0 give size 0.
         */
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
        public Pick mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 16: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static Pick parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Pick(), data);
        }

        public static Pick parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Pick().mergeFrom(input);
        }
    }

    /**
     * The reply to pullUserVoiceRoomMicReply: code and message (fields 4, 3), read by the voice room
     * as a Link too, whose kind (field 1) 0 tells the invited user to take a free mic.
     */
    public static final class Plot extends Link {

        /**
         * Plot's own zero-length array, separate from anything Link has.
         */
        private static volatile Plot[] _emptyArray;

        public static Plot[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Plot[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * message is field 3 and code field 4, beyond Link's fields 1 and 2.
         */
        public String message;
        public int code;

        /**
         * Link's constructor already calls this override, so clear runs twice for each new Plot;
         * Plot's fields have no initializers, so the values set during the super constructor stay.
         */
        public Plot() {
            clear();
        }

        /**
         * Resets message and code, then super.clear resets kind, url and cachedSize.
         */
        public Plot clear() {
            this.message = "";
            this.code = 0;
            super.clear();
            return this;
        }

        /**
         * Writes message and code first, then super.writeTo adds kind and url, so fields 3 and 4
         * precede 1 and 2 on the wire; readers do not mind, since dispatch is by tag.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.message.equals("")) {
                output.writeString(3, this.message);
            }
            if (this.code != 0) {
                output.writeInt32(4, this.code);
            }
            super.writeTo(output);
        }

        /**
         * Starts from Link's size for kind and url, then adds fields 3 and 4; message = "no" and
         * code = 1 add 4 + 2 = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.message);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.code);
            }
            return size;
        }

        /**
         * Handles all four fields itself, writing tags 8 and 18 into the inherited kind and url,
         * rather than calling Link.mergeFrom.
         */
        @Override
        public Plot mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.kind = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                    case 26: {
                        this.message = input.readString();
                        break;
                    }
                    case 32: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a new Plot from bytes; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static Plot parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Plot(), data);
        }

        public static Plot parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Plot().mergeFrom(input);
        }
    }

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

        /**
         * avatarFrame string at field 1, uid and sid int64 at 2 and 3, two strings at 4 and 5, and
         * a MedalInfo list at 6.
         */
        public String avatarFrame;
        public long uid;
        public long sid;
        public String chatColor;
        public String backgroundKey;
        public com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo[] medals;

        public PrivilegeUser() {
            clear();
        }

        /**
         * medals resets to the shared empty MedalInfo array, not null.
         */
        public PrivilegeUser clear() {
            this.avatarFrame = "";
            this.uid = 0L;
            this.sid = 0L;
            this.chatColor = "";
            this.backgroundKey = "";
            this.medals = com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo.emptyArray();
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
            // Null medals are skipped; the rest go out in order as field 6 messages.
            if (this.medals != null && this.medals.length > 0) {
                for (int i = 0; i < this.medals.length; i++) {
                    com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo element = this.medals[i];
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
            // Each medal adds a tag byte, its size varint and its size.
            if (this.medals != null && this.medals.length > 0) {
                for (int i = 0; i < this.medals.length; i++) {
                    com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo element = this.medals[i];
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
                    // Appends medals with the counted-run pattern; with 0 held and 1 on the wire
                    // the loop body does not run and the single medal lands in slot 0.
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.medals == null ? 0 : this.medals.length;
                        com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo[] newArray = new com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.medals, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.igame.media.pojo.proto.nano.IgameMedia.MedalInfo();
                        input.readMessage(newArray[i]);
                        this.medals = newArray;
                        break;
                    }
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
     * Another message with no fields: writing defers to the base and reading skips every field.
     */
    public static final class PublishLiveEndResp extends MessageNano {

        private static volatile PublishLiveEndResp[] _emptyArray;

        public static PublishLiveEndResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PublishLiveEndResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PublishLiveEndResp() {
            clear();
        }

        public PublishLiveEndResp clear() {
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
         * Stops only at tag 0 or an end-group tag.
         */
        @Override
        public PublishLiveEndResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static PublishLiveEndResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PublishLiveEndResp(), data);
        }

        public static PublishLiveEndResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PublishLiveEndResp().mergeFrom(input);
        }
    }

    public static final class PublishLiveResp extends MessageNano {

        private static volatile PublishLiveResp[] _emptyArray;

        public static PublishLiveResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PublishLiveResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * message and pushStreamUrl strings at fields 1 and 2, sid int64 at 3, code int32 at 4.
         */
        public String message;
        public String pushStreamUrl;
        public long sid;
        public int code;

        public PublishLiveResp() {
            clear();
        }

        public PublishLiveResp clear() {
            this.message = "";
            this.pushStreamUrl = "";
            this.sid = 0L;
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.message.equals("")) {
                output.writeString(1, this.message);
            }
            if (!this.pushStreamUrl.equals("")) {
                output.writeString(2, this.pushStreamUrl);
            }
            if (this.sid != 0) {
                output.writeInt64(3, this.sid);
            }
            if (this.code != 0) {
                output.writeInt32(4, this.code);
            }
            super.writeTo(output);
        }

        /**
         * A pushStreamUrl of 40 UTF-8 bytes adds 42: a tag, one length byte and the data.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.message);
            }
            if (!this.pushStreamUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.pushStreamUrl);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.sid);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.code);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are the two strings, 24 and 32 the numbers.
         */
        @Override
        public PublishLiveResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 18: {
                        this.pushStreamUrl = input.readString();
                        break;
                    }
                    case 24: {
                        this.sid = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.code = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static PublishLiveResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PublishLiveResp(), data);
        }

        public static PublishLiveResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PublishLiveResp().mergeFrom(input);
        }
    }

    public static final class PublishVoiceRoomMicReq extends MessageNano {

        private static volatile PublishVoiceRoomMicReq[] _emptyArray;

        public static PublishVoiceRoomMicReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PublishVoiceRoomMicReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * relationshipByUser int64 at field 1, result string at 2, count and key int32 at 3 and 4.
         */
        public long relationshipByUser;
        public String result;
        public int count;
        public int key;

        public PublishVoiceRoomMicReq() {
            clear();
        }

        public PublishVoiceRoomMicReq clear() {
            this.relationshipByUser = 0L;
            this.result = "";
            this.count = 0;
            this.key = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.relationshipByUser != 0) {
                output.writeInt64(1, this.relationshipByUser);
            }
            if (!this.result.equals("")) {
                output.writeString(2, this.result);
            }
            if (this.count != 0) {
                output.writeInt32(3, this.count);
            }
            if (this.key != 0) {
                output.writeInt32(4, this.key);
            }
            super.writeTo(output);
        }

        /**
         * count = 2 and key = 0 add 2 bytes and nothing.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.relationshipByUser != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.relationshipByUser);
            }
            if (!this.result.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.result);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
            }
            if (this.key != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.key);
            }
            return size;
        }

        @Override
        public PublishVoiceRoomMicReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.relationshipByUser = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.result = input.readString();
                        break;
                    }
                    case 24: {
                        this.count = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.key = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static PublishVoiceRoomMicReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PublishVoiceRoomMicReq(), data);
        }

        public static PublishVoiceRoomMicReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PublishVoiceRoomMicReq().mergeFrom(input);
        }
    }

    public static final class PublishVoiceRoomMicResp extends MessageNano {

        private static volatile PublishVoiceRoomMicResp[] _emptyArray;

        public static PublishVoiceRoomMicResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PublishVoiceRoomMicResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * result is a VoiceRoomMicInfo message at field 1, null when absent; message and code
         * follow at 2 and 3.
         */
        public com.yy.igame.media.pojo.proto.nano.IgameMedia.VoiceRoomMicInfo result;
        public String message;
        public int code;

        public PublishVoiceRoomMicResp() {
            clear();
        }

        public PublishVoiceRoomMicResp clear() {
            // result is dropped to null rather than cleared in place.
            this.result = null;
            this.message = "";
            this.code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A non-null result is written even when all its fields are defaults, costing 2 bytes:
            // tag 10 and a zero length.
            if (this.result != null) {
                output.writeMessage(1, this.result);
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
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.code);
            }
            return size;
        }

        @Override
        public PublishVoiceRoomMicResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Creates the VoiceRoomMicInfo on first sight and merges into it after that;
                    // its mergeFrom defers to Cue's, so Cue's tags are what it reads.
                    case 10: {
                        if (this.result == null) {
                            this.result = new com.yy.igame.media.pojo.proto.nano.IgameMedia.VoiceRoomMicInfo();
                        }
                        input.readMessage(this.result);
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

        public static PublishVoiceRoomMicResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PublishVoiceRoomMicResp(), data);
        }

        public static PublishVoiceRoomMicResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PublishVoiceRoomMicResp().mergeFrom(input);
        }
    }

    public static final class PullUserVoiceRoomMicReplyReq extends MessageNano {

        private static volatile PullUserVoiceRoomMicReplyReq[] _emptyArray;

        public static PullUserVoiceRoomMicReplyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PullUserVoiceRoomMicReplyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * state boolean at field 1 and target int64 at field 2.
         */
        public boolean state;
        public long target;

        public PullUserVoiceRoomMicReplyReq() {
            clear();
        }

        public PullUserVoiceRoomMicReplyReq clear() {
            this.state = false;
            this.target = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.state) {
                output.writeBool(1, this.state);
            }
            if (this.target != 0) {
                output.writeInt64(2, this.target);
            }
            super.writeTo(output);
        }

        /**
         * state = true and target = 1 give 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.state) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.state);
            }
            if (this.target != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.target);
            }
            return size;
        }

        @Override
        public PullUserVoiceRoomMicReplyReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.state = input.readBool();
                        break;
                    }
                    case 16: {
                        this.target = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static PullUserVoiceRoomMicReplyReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PullUserVoiceRoomMicReplyReq(), data);
        }

        public static PullUserVoiceRoomMicReplyReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PullUserVoiceRoomMicReplyReq().mergeFrom(input);
        }
    }

    public static final class PullUserVoiceRoomMicReq extends MessageNano {

        private static volatile PullUserVoiceRoomMicReq[] _emptyArray;

        public static PullUserVoiceRoomMicReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PullUserVoiceRoomMicReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * seatByUser int64 at field 1, result int32 at 2, session int64 at 3.
         */
        public long seatByUser;
        public int result;
        public long session;

        public PullUserVoiceRoomMicReq() {
            clear();
        }

        public PullUserVoiceRoomMicReq clear() {
            this.seatByUser = 0L;
            this.result = 0;
            this.session = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.seatByUser != 0) {
                output.writeInt64(1, this.seatByUser);
            }
            if (this.result != 0) {
                output.writeInt32(2, this.result);
            }
            if (this.session != 0) {
                output.writeInt64(3, this.session);
            }
            super.writeTo(output);
        }

        /**
         * session = 1 << 40 takes a tag plus 6 varint bytes, since each byte carries 7 bits and 41
         * bits need 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.seatByUser != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.seatByUser);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.result);
            }
            if (this.session != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.session);
            }
            return size;
        }

        @Override
        public PullUserVoiceRoomMicReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.seatByUser = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.result = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.session = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static PullUserVoiceRoomMicReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PullUserVoiceRoomMicReq(), data);
        }

        public static PullUserVoiceRoomMicReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new PullUserVoiceRoomMicReq().mergeFrom(input);
        }
    }

    public static final class Record extends MessageNano {

        private static volatile Record[] _emptyArray;

        public static Record[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Record[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Nine fields: type and code int32, sid int64, and six strings at fields 2 to 5, 8 and 9.
         */
        public int type;
        public String name;
        public String detail;
        public String extra;
        public String token;
        public long sid;
        public int code;
        public String message;
        public String path;

        public Record() {
            clear();
        }

        /**
         * Every string resets to "", keeping writeTo's equals checks off null.
         */
        public Record clear() {
            this.type = 0;
            this.name = "";
            this.detail = "";
            this.extra = "";
            this.token = "";
            this.sid = 0L;
            this.code = 0;
            this.message = "";
            this.path = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.detail.equals("")) {
                output.writeString(3, this.detail);
            }
            if (!this.extra.equals("")) {
                output.writeString(4, this.extra);
            }
            if (!this.token.equals("")) {
                output.writeString(5, this.token);
            }
            if (this.sid != 0) {
                output.writeInt64(6, this.sid);
            }
            if (this.code != 0) {
                output.writeInt32(7, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(8, this.message);
            }
            if (!this.path.equals("")) {
                output.writeString(9, this.path);
            }
            super.writeTo(output);
        }

        /**
         * type = 1, sid = 5 and path = "/a" add 2 + 2 + 4 = 8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.detail.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.detail);
            }
            if (!this.extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.extra);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.token);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.sid);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.message);
            }
            if (!this.path.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.path);
            }
            return size;
        }

        /**
         * Tags 48 and 56 are the varint fields 6 and 7; 66 and 74 are the strings at 8 and 9.
         */
        @Override
        public Record mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.detail = input.readString();
                        break;
                    }
                    case 34: {
                        this.extra = input.readString();
                        break;
                    }
                    case 42: {
                        this.token = input.readString();
                        break;
                    }
                    case 48: {
                        this.sid = input.readInt64();
                        break;
                    }
                    case 56: {
                        this.code = input.readInt32();
                        break;
                    }
                    case 66: {
                        this.message = input.readString();
                        break;
                    }
                    case 74: {
                        this.path = input.readString();
                        break;
                    }
                }
            }
        }

        public static Record parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Record(), data);
        }

        public static Record parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Record().mergeFrom(input);
        }
    }

    /**
     * A message with no fields like LiveHeartbeat: nothing of its own is written and every field
     * read is skipped.
     */
    public static final class Report extends MessageNano {

        private static volatile Report[] _emptyArray;

        public static Report[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Report[0];
                    }
                }
            }
            return _emptyArray;
        }


        public Report() {
            clear();
        }

        public Report clear() {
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
        public Report mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static Report parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Report(), data);
        }

        public static Report parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Report().mergeFrom(input);
        }
    }

    public static final class UpdateVoiceRoomResp extends MessageNano {

        private static volatile UpdateVoiceRoomResp[] _emptyArray;

        public static UpdateVoiceRoomResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateVoiceRoomResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * name is an int32 at field 1, result a string at field 2, and entries an Integer to
         * String map at field 3.
         */
        public int name;
        public String result;
        /**
         * Null until the first entry arrives; null writes nothing.
         */
        public java.util.Map<Integer, String> entries;

        public UpdateVoiceRoomResp() {
            clear();
        }

        public UpdateVoiceRoomResp clear() {
            this.name = 0;
            this.result = "";
            this.entries = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.name != 0) {
                output.writeInt32(1, this.name);
            }
            if (!this.result.equals("")) {
                output.writeString(2, this.result);
            }
            if (this.entries != null) {
                // Writes one field 3 record per map entry with an int32 key and a string value.
                InternalNano.serializeMapField(output, this.entries, 3, InternalNano.TYPE_INT32, InternalNano.TYPE_STRING);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.name != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.name);
            }
            if (!this.result.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.result);
            }
            if (this.entries != null) {
                size += InternalNano.computeMapFieldSize(this.entries, 3, InternalNano.TYPE_INT32, InternalNano.TYPE_STRING);
            }
            return size;
        }

        @Override
        public UpdateVoiceRoomResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // The map factory is fetched once and reused for every entry.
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
                        this.name = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.result = input.readString();
                        break;
                    }
                    case 26: {
                        // Passes null as the value default since values are strings; the returned
                        // map is stored back, which matters on the first entry when entries was
                        // null.
                        this.entries = InternalNano.mergeMapEntry(input, this.entries, mapFactory, InternalNano.TYPE_INT32, InternalNano.TYPE_STRING, null, 8, 18);
                        break;
                    }
                }
            }
        }

        public static UpdateVoiceRoomResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateVoiceRoomResp(), data);
        }

        public static UpdateVoiceRoomResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UpdateVoiceRoomResp().mergeFrom(input);
        }
    }

    public static final class VoiceRoomMicHeartBeatReq extends MessageNano {

        private static volatile VoiceRoomMicHeartBeatReq[] _emptyArray;

        public static VoiceRoomMicHeartBeatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomMicHeartBeatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * count is an int64 at field 1.
         */
        public long count;

        public VoiceRoomMicHeartBeatReq() {
            clear();
        }

        public VoiceRoomMicHeartBeatReq clear() {
            this.count = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.count != 0) {
                output.writeInt64(1, this.count);
            }
            super.writeTo(output);
        }

        /**
         * count = 1 gives 2 bytes, count = 0 none.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.count);
            }
            return size;
        }

        @Override
        public VoiceRoomMicHeartBeatReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.count = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static VoiceRoomMicHeartBeatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomMicHeartBeatReq(), data);
        }

        public static VoiceRoomMicHeartBeatReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomMicHeartBeatReq().mergeFrom(input);
        }
    }

    /**
     * No fields; writes nothing of its own and skips all input fields.
     */
    public static final class VoiceRoomMicHeartBeatResp extends MessageNano {

        private static volatile VoiceRoomMicHeartBeatResp[] _emptyArray;

        public static VoiceRoomMicHeartBeatResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomMicHeartBeatResp[0];
                    }
                }
            }
            return _emptyArray;
        }


        public VoiceRoomMicHeartBeatResp() {
            clear();
        }

        public VoiceRoomMicHeartBeatResp clear() {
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
        public VoiceRoomMicHeartBeatResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static VoiceRoomMicHeartBeatResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomMicHeartBeatResp(), data);
        }

        public static VoiceRoomMicHeartBeatResp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomMicHeartBeatResp().mergeFrom(input);
        }
    }

    /**
     * The mic a publishVoiceRoomMic reply carries, read as a Cue: kind the mic number, width its
     * status, height its micState (fields 2, 4, 5 of Cue).
     */
    public static final class VoiceRoomMicInfo extends Cue {

        /**
         * Its own zero-length array, distinct from any Cue array.
         */
        private static volatile VoiceRoomMicInfo[] _emptyArray;

        public static VoiceRoomMicInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomMicInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        /**
         * Cue's constructor already calls this override, so clear runs twice on construction;
         * there are no fields of its own to lose.
         */
        public VoiceRoomMicInfo() {
            clear();
        }

        /**
         * Delegates to Cue.clear, which resets all seven fields and cachedSize, and returns this
         * typed as VoiceRoomMicInfo.
         */
        public VoiceRoomMicInfo clear() {
            super.clear();
            return this;
        }

        /**
         * Adds nothing to Cue's writeTo, so the bytes are exactly a Cue's.
         */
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
         * Runs Cue's reading loop and returns this with the narrower type, which is what
         * PublishVoiceRoomMicResp stores in result.
         */
        @Override
        public VoiceRoomMicInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            super.mergeFrom(input);
            return this;
        }

        /**
         * Parses a whole byte array with Cue's layout into a new VoiceRoomMicInfo.
         */
        public static VoiceRoomMicInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomMicInfo(), data);
        }

        public static VoiceRoomMicInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomMicInfo().mergeFrom(input);
        }
    }

    public static final class VoiceRoomTokenReq extends MessageNano {

        private static volatile VoiceRoomTokenReq[] _emptyArray;

        public static VoiceRoomTokenReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceRoomTokenReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * relationshipByUser int64 at field 1 and relationship boolean at field 2.
         */
        public long relationshipByUser;
        public boolean relationship;

        public VoiceRoomTokenReq() {
            clear();
        }

        public VoiceRoomTokenReq clear() {
            this.relationshipByUser = 0L;
            this.relationship = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.relationshipByUser != 0) {
                output.writeInt64(1, this.relationshipByUser);
            }
            if (this.relationship) {
                output.writeBool(2, this.relationship);
            }
            super.writeTo(output);
        }

        /**
         * relationshipByUser = 300 and relationship = true give 3 + 2 = 5 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.relationshipByUser != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.relationshipByUser);
            }
            if (this.relationship) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.relationship);
            }
            return size;
        }

        @Override
        public VoiceRoomTokenReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.relationshipByUser = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.relationship = input.readBool();
                        break;
                    }
                }
            }
        }

        public static VoiceRoomTokenReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceRoomTokenReq(), data);
        }

        public static VoiceRoomTokenReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new VoiceRoomTokenReq().mergeFrom(input);
        }
    }

    /**
     * Holds an int64 at field 1 and an int32 at field 2.
     */
    public static final class i extends MessageNano {

        private static volatile i[] _emptyArray;

        public static i[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new i[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * a is written with writeInt64 and b with writeInt32; each is skipped at 0.
         */
        public long a;
        public int b;

        public i() {
            clear();
        }

        public i clear() {
            this.a = 0L;
            this.b = 0;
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
            super.writeTo(output);
        }

        /**
         * a = 1 and b = 1 give 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a);
            }
            if (this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.b);
            }
            return size;
        }

        /**
         * Tags 8 and 16 fill a and b; other tags are skipped.
         */
        @Override
        public i mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

        public static i parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new i(), data);
        }

        public static i parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new i().mergeFrom(input);
        }
    }

    /**
     * Holds an int32 at field 1 and two strings at fields 2 and 3.
     */
    public static final class j extends MessageNano {

        private static volatile j[] _emptyArray;

        public static j[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new j[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int a;
        public String b;
        public String c;

        public j() {
            clear();
        }

        /**
         * b and c reset to "" so the equals checks in writeTo never meet null.
         */
        public j clear() {
            this.a = 0;
            this.b = "";
            this.c = "";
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
            if (!this.c.equals("")) {
                output.writeString(3, this.c);
            }
            super.writeTo(output);
        }

        /**
         * a = 0, b = "x" and c = "" give 3 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.a);
            }
            if (!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
            }
            if (!this.c.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.c);
            }
            return size;
        }

        /**
         * Tags 8, 18 and 26 fill a, b and c.
         */
        @Override
        public j mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 26: {
                        this.c = input.readString();
                        break;
                    }
                }
            }
        }

        public static j parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new j(), data);
        }

        public static j parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new j().mergeFrom(input);
        }
    }
}
