/*
 * Defines protobuf-nano message classes nested in the MsgCenter interface, each holding public
 * fields and converting them to and from the protobuf wire format. For every class, reset or clear
 * sets defaults, computeSerializedSize and writeTo walk the fields in the same order and skip any
 * field still at its default, and mergeFrom loops over tags until the input ends, overwriting
 * scalars, appending to repeated fields and merging into nested messages. Message2 also carries
 * fields 100 to 107, which its writeTo, computeSerializedSize, reset and mergeFrom reach through
 * private helpers. Several classes return one shared zero-length array from emptyArray, built once
 * under InternalNano.LAZY_INIT_LOCK. A caller reusing an instance resets it first, because
 * mergeFrom leaves unseen fields as they were.
 */
package com.yy.msgcenter.bean.proto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Used only as a namespace: classes declared in an interface are implicitly public and static, so
 * callers create them as new MsgCenter.Ticket() and so on without any outer instance.
 */
public interface MsgCenter {
  /**
   * Three scalars on wire fields 1 to 3. An instance left entirely at its defaults encodes to zero
   * bytes, because each field at its default is omitted.
   */
  public final static class Ticket extends
      com.google.protobuf.nano.MessageNano {
    
    
    /**
     * Wire field 1, length-delimited. Must not be null when writeTo or computeSerializedSize runs,
     * since both call equals on it; reset puts the empty string here.
     */
    public java.lang.String token;
    
    
    /**
     * Wire field 2, encoded as a varint; a negative value takes the full ten varint bytes.
     */
    public long expiry;
    
    
    /**
     * Wire field 3, a varint int32; negative values are sign-extended and also cost ten bytes.
     */
    public int scope;
    
    /**
     * Calling reset here is what makes every string start as the empty string rather than null,
     * which the equals checks below depend on.
     */
    public Ticket() {
      reset();
    }
    
    /**
     * Returns this so a caller can chain calls, such as new Ticket().reset() or reset followed by
     * a merge.
     */
    public Ticket reset() {
      token = "";
      expiry = 0L;
      scope = 0;
      // MessageNano keeps the last computed size in cachedSize; -1 marks it unknown, so the next
      // size query recomputes it instead of using a value from before the fields changed.
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A field equal to its default writes nothing, so a reader cannot tell an unset token from
      // an empty one; both parse back as the empty string.
      if (!token.equals("")) {
        output.writeString(1, token);
      }
      // Zero is skipped the same way; expiry 0 and an absent expiry decode identically.
      if (expiry != 0L) {
        output.writeInt64(2, expiry);
      }
      if (scope != 0) {
        output.writeInt32(3, scope);
      }
      // The base MessageNano writeTo adds nothing for these plain subclasses; the call follows the
      // common pattern every class here uses.
      super.writeTo(output);
    }
    
    /**
     * Must count exactly the bytes writeTo emits: an enclosing message writes this number as a
     * length prefix before calling writeTo, so any mismatch corrupts the enclosing encoding.
     */
    @Override
    protected int computeSerializedSize() {
      // Starts from the base size, which is 0 for a plain MessageNano, then adds one term for each
      // field that writeTo would emit.
      int size = super.computeSerializedSize();
      if (!token.equals("")) {
        // computeStringSize counts the tag byte, the length varint and the UTF-8 bytes; for token
        // "abc" that is 1 + 1 + 3 = 5 bytes.
        size += CodedOutputByteBufferNano
          .computeStringSize(1, token);
      }
      if (expiry != 0L) {
        size += CodedOutputByteBufferNano
          .computeInt64Size(2, expiry);
      }
      if (scope != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(3, scope);
      }
      return size;
    }
    
    /**
     * Merges rather than replaces: scalar fields take the last value seen, and fields absent from
     * the input keep their current values, so reset first to parse into a fresh state.
     */
    public Ticket mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Each pass consumes one complete field, so the loop advances through the input until a
      // return ends it.
      while (true) {
        // readTag returns 0 once the input, or the limit pushed by an enclosing readMessage, is
        // used up.
        int tag = input.readTag();
        switch (tag) {
          // End of input or of the enclosing limit: the message is complete.
          case 0:
            
            return this;
          // Java picks the matching case whatever the order in the source, so default placed
          // before the numbered cases only runs for tags none of them list.
          default: {
            // Skips the unknown field's value so parsing can continue; a false result means an
            // end-group tag, which also ends this message.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          // A tag packs field number and wire type as (field << 3) | type; 10 is field 1 with type
          // 2, length-delimited.
          case 10: {
            token = input.readString();
            break;
          }
          // 16 is (2 << 3) | 0: field 2 as a varint.
          case 16: {
            expiry = input.readInt64();
            break;
          }
          // 24 is (3 << 3) | 0: field 3 as a varint.
          case 24: {
            scope = input.readInt32();
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Delegates to mergeFrom and returns the same instance, typed only as MessageNano.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * An int32 on field 1 and a string on field 2; Result, Redirect, d and h use the same numbers
   * and types, so bytes written by one parse into another.
   */
  public final static class Status extends
      com.google.protobuf.nano.MessageNano {
    
    
    /**
     * Wire field 1; zero is the default and is never written.
     */
    public int code;
    
    
    /**
     * Wire field 2; must be non-null at write time, as the equals checks require.
     */
    public java.lang.String message;
    
    public Status() {
      reset();
    }
    
    /**
     * Sets the same defaults the constructor relies on and clears the cached size.
     */
    public Status reset() {
      code = 0;
      message = "";
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // code is written before message, in field-number order, matching the order
      // computeSerializedSize adds them.
      if (code != 0) {
        output.writeInt32(1, code);
      }
      if (!message.equals("")) {
        output.writeString(2, message);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      // Mirrors writeTo term for term; e.g. code 1 and message "ok" give 2 + 4 = 6 bytes (tag and
      // one-byte varint, then tag, length and two bytes).
      int size = super.computeSerializedSize();
      if (code != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(1, code);
      }
      if (!message.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(2, message);
      }
      return size;
    }
    
    /**
     * Same merge rules as Ticket: later values overwrite earlier ones, unknown fields are skipped.
     */
    public Status mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          // 8 is (1 << 3) | 0, field 1 as a varint.
          case 8: {
            code = input.readInt32();
            break;
          }
          // 18 is (2 << 3) | 2, field 2 length-delimited.
          case 18: {
            message = input.readString();
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Returns mergeFrom's result as a MessageNano.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * Three scalars plus a repeated string on field 4; the field numbers and types match c exactly.
   */
  public final static class Batch extends
      com.google.protobuf.nano.MessageNano {
    
    
    /**
     * Wire field 1, length-delimited; never null after reset.
     */
    public java.lang.String name;
    
    
    /**
     * Wire field 2, an int64 varint.
     */
    public long timestamp;
    
    
    /**
     * Wire field 3, an int32 varint.
     */
    public int type;
    
    
    /**
     * Starts as the library's shared zero-length array; mergeFrom never writes into it but swaps
     * in a new, longer array.
     */
    public java.lang.String[] tags;
    
    public Batch() {
      reset();
    }
    
    /**
     * Puts back the shared empty array, so any strings held by tags become unreachable from this
     * instance.
     */
    public Batch reset() {
      name = "";
      timestamp = 0L;
      type = 0;
      // Reusing one shared empty array avoids allocating a new array per message.
      tags = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields go out in number order: name, timestamp, type, then every tag.
      if (!name.equals("")) {
        output.writeString(1, name);
      }
      if (timestamp != 0L) {
        output.writeInt64(2, timestamp);
      }
      if (type != 0) {
        output.writeInt32(3, type);
      }
      // The null check covers a caller that assigned null to tags; reset never leaves it null.
      if (tags != null && tags.length > 0) {
        for (int i = 0; i < tags.length; i++) {
          java.lang.String element = tags[i];
          // Null entries are skipped, so a reader gets fewer elements than tags.length; {"a",
          // null, "b"} arrives as {"a", "b"}.
          if (element != null) {
            output.writeString(4, element);
          }
        }
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      // Must stay in step with writeTo, including skipping null tag entries.
      int size = super.computeSerializedSize();
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(1, name);
      }
      if (timestamp != 0L) {
        size += CodedOutputByteBufferNano
          .computeInt64Size(2, timestamp);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(3, type);
      }
      // The repeated field is costed as a block: payload sizes summed first, tag bytes added once
      // per written element.
      if (tags != null && tags.length > 0) {
        // Counts only non-null entries, since only those are written.
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < tags.length; i++) {
          java.lang.String element = tags[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
          }
        }
        // Adds each element's length varint plus its UTF-8 bytes.
        size += dataSize;
        // Tag 34 fits in one varint byte, so each written element adds one tag byte; tags {"a",
        // null, "bc"} give dataSize 2 + 3 = 5 and dataCount 2, so 7 bytes.
        size += 1 * dataCount;
      }
      return size;
    }
    
    /**
     * Strings overwrite earlier values; tag elements are appended to whatever tags already holds.
     */
    public Batch mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          // 10 is field 1, length-delimited.
          case 10: {
            name = input.readString();
            break;
          }
          case 16: {
            timestamp = input.readInt64();
            break;
          }
          case 24: {
            type = input.readInt32();
            break;
          }
          // 34 is (4 << 3) | 2. Repeated strings arrive one record per element, each with its own
          // tag.
          case 34: {
            // Looks ahead and counts how many field-4 tags follow back to back, including the one
            // just read, then returns to the current position, so the array can be sized once.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 34);
            // Existing elements are kept and the new ones go after them, which is how a repeated
            // field merges.
            int i = tags == null ? 0 : tags.length;
            // Allocated at old length plus the run length; e.g. 2 existing tags and a run of 3
            // gives a length-5 array.
            java.lang.String[] newArray =
                new java.lang.String[i + arrayLength];
            // Skips the copy when nothing was there; a null tags also counts as empty here.
            if (i != 0) {
              java.lang.System.arraycopy(tags, 0, newArray, 0, i);
            }
            // Every element but the last is followed by readTag, consuming the next field-4 tag
            // that the count promised; with the length-5 example, i takes 2 and 3 here.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // The last element is read without consuming the tag after it, so the outer loop's
            // readTag sees the next field; in the example this fills index 4.
            newArray[i] = input.readString();
            // Assigned only after all reads succeed, so an IOException mid-run leaves the previous
            // array in place.
            tags = newArray;
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Returns the merged instance, typed as MessageNano.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * Two scalars and a map from int32 to bool on field 3; k has the same field numbers and types.
   */
  public final static class Settings extends
      com.google.protobuf.nano.MessageNano {
    
    
    public int level;
    
    
    public java.lang.String label;
    
    
    /**
     * Stays null until a map entry is parsed or a caller assigns a map; writeTo and
     * computeSerializedSize skip the field while it is null.
     */
    public java.util.Map<java.lang.Integer, java.lang.Boolean> flags;
    
    public Settings() {
      reset();
    }
    
    /**
     * Drops the whole map by setting it to null rather than clearing it, so a map a caller passed
     * in is left untouched.
     */
    public Settings reset() {
      level = 0;
      label = "";
      // Null rather than an empty map, so an unused Settings allocates no map.
      flags = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (level != 0) {
        output.writeInt32(1, level);
      }
      if (!label.equals("")) {
        output.writeString(2, label);
      }
      // A non-null but empty map writes no entries, encoding the same as null.
      if (flags != null) {
        // Each map entry becomes its own field-3 record holding the key on field 1 and the value
        // on field 2; 5 and 8 are the int32 and bool type codes, the pair k passes as
        // InternalNano.TYPE_INT32 and TYPE_BOOL.
        com.google.protobuf.nano.InternalNano
          .serializeMapField(output, flags, 3,
              5,
              8);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (level != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(1, level);
      }
      if (!label.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(2, label);
      }
      // Uses the same field number and type codes as writeTo, so the two agree on the byte count.
      if (flags != null) {
        // The size covers a tag, length prefix and key/value pair for every entry in the map.
        size += com.google.protobuf.nano.InternalNano
          .computeMapFieldSize(flags, 3,
              5,
              8);
      }
      return size;
    }
    
    /**
     * Map entries merge one at a time into the existing map, so entries from earlier merges stay
     * unless the same key arrives again.
     */
    public Settings mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Fetched once per call and handed to mergeMapEntry, which uses it to create the map the
      // first time an entry arrives while flags is null.
      com.google.protobuf.nano.MapFactories.MapFactory factoryInstance =
          com.google.protobuf.nano.MapFactories.getMapFactory();
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 8: {
            level = input.readInt32();
            break;
          }
          case 18: {
            label = input.readString();
            break;
          }
          // 26 is (3 << 3) | 2, one length-delimited map entry.
          case 26: {
            // Reads one entry and returns the map, possibly newly created; a repeated key replaces
            // the older value. The trailing 8 and 16 are the entry's key and value tags, fields 1
            // and 2 as varints, and null stands for the value prototype, used only by message
            // values.
            flags = com.google.protobuf.nano.InternalNano
              .mergeMapEntry(input, flags, factoryInstance,
                  5, 8,
                  null, 8, 16);
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Returns the result of mergeFrom, typed as MessageNano.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * A name, a sequence number and repeated int32 ids on field 3; j has the same layout. ids are
   * written unpacked but read in both the unpacked and the packed form.
   */
  public final static class IdList extends
      com.google.protobuf.nano.MessageNano {
    
    
    public java.lang.String name;
    
    
    public long seq;
    
    
    /**
     * Never null after reset; merges append, so one message may collect ids from several encoded
     * runs.
     */
    public int[] ids;
    
    public IdList() {
      reset();
    }
    
    public IdList reset() {
      name = "";
      seq = 0L;
      // Starts as the library's shared zero-length int array.
      ids = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!name.equals("")) {
        output.writeString(1, name);
      }
      if (seq != 0L) {
        output.writeInt64(2, seq);
      }
      // One tag and varint per element, the unpacked form; a reader that only accepts packed input
      // would still need the case 26 path below to read other writers' data.
      if (ids != null && ids.length > 0) {
        for (int i = 0; i < ids.length; i++) {
          // Written in array order, so the receiver rebuilds the same sequence.
          output.writeInt32(3, ids[i]);
        }
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(1, name);
      }
      if (seq != 0L) {
        size += CodedOutputByteBufferNano
          .computeInt64Size(2, seq);
      }
      // The per-element cost depends on each value: 0 to 127 take one byte, larger positives more,
      // and any negative ten.
      if (ids != null && ids.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < ids.length; i++) {
          dataSize += CodedOutputByteBufferNano
            .computeInt32SizeNoTag(ids[i]);
        }
        size += dataSize;
        // Adds one tag byte per element since tag 24 fits in one byte; ids {1, 300} cost 1 + 2
        // data bytes plus 2 tag bytes, 5 in all.
        size += 1 * ids.length;
      }
      return size;
    }
    
    /**
     * Accepts both encodings of field 3, and both append to ids.
     */
    public IdList mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 10: {
            name = input.readString();
            break;
          }
          case 16: {
            seq = input.readInt64();
            break;
          }
          // 24 is (3 << 3) | 0: one unpacked element, with any consecutive repeats counted by the
          // look-ahead below.
          case 24: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 24);
            // Existing ids are preserved and new values appended after them.
            int i = ids == null ? 0 : ids.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(ids, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            ids = newArray;
            break;
          }
          // 26 is (3 << 3) | 2: the same field 3 as a single length-delimited block of varints.
          case 26: {
            // Byte length of the packed block, not an element count.
            int length = input.readRawVarint32();
            // Restricts reads to the block so the counting loop below stops at its end; the
            // returned value is the outer limit, restored by popLimit.
            int oldLimit = input.pushLimit(length);
            // Packed form: count the elements first, then rewind and read them.
            int startPos = input.getPosition();
            // Varints vary in width, so the element count is only known after decoding them all
            // once.
            int arrayLength = 0;
            // A block holding 1 and 300 is 3 bytes long, so this loop runs twice and arrayLength
            // ends at 2.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            // Returns to the first element so the values can be read again, this time into the
            // sized array.
            input.rewindToPosition(startPos);
            // Existing ids are kept; the block's values follow them.
            int i = ids == null ? 0 : ids.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(ids, 0, newArray, 0, i);
            }
            // No tags sit between packed elements, so unlike case 24 every index is filled by a
            // plain read.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt32();
            }
            // Replaced only after every element is read.
            ids = newArray;
            // Restores the enclosing limit; without it the outer loop would see end of input right
            // after the block and stop early.
            input.popLimit(oldLimit);
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Returns mergeFrom's result, typed as MessageNano.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * An int32 on field 1 and a string on field 2, with the same wire layout as Status.
   */
  public final static class Result extends
      com.google.protobuf.nano.MessageNano {
    
    
    public int code;
    
    
    /**
     * Wire field 2; an empty string is never written.
     */
    public java.lang.String detail;
    
    public Result() {
      reset();
    }
    
    public Result reset() {
      code = 0;
      detail = "";
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Field-number order: code before detail.
      if (code != 0) {
        output.writeInt32(1, code);
      }
      if (!detail.equals("")) {
        output.writeString(2, detail);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (code != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(1, code);
      }
      if (!detail.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(2, detail);
      }
      return size;
    }
    
    /**
     * The later occurrence of either field wins; unknown tags are skipped.
     */
    public Result mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 8: {
            code = input.readInt32();
            break;
          }
          case 18: {
            detail = input.readString();
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Delegates to mergeFrom.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * A title, a priority, a summary and repeated labels on fields 1 to 4; g matches this layout.
   */
  public final static class Notice extends
      com.google.protobuf.nano.MessageNano {
    
    
    public java.lang.String title;
    
    
    public int priority;
    
    
    public java.lang.String summary;
    
    
    /**
     * Never null after reset; mergeFrom appends labels rather than replacing them.
     */
    public java.lang.String[] labels;
    
    public Notice() {
      reset();
    }
    
    public Notice reset() {
      title = "";
      priority = 0;
      summary = "";
      labels = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!title.equals("")) {
        output.writeString(1, title);
      }
      if (priority != 0) {
        output.writeInt32(2, priority);
      }
      if (!summary.equals("")) {
        output.writeString(3, summary);
      }
      // Each non-null label is written as its own field-4 record; nulls are dropped.
      if (labels != null && labels.length > 0) {
        for (int i = 0; i < labels.length; i++) {
          java.lang.String element = labels[i];
          if (element != null) {
            output.writeString(4, element);
          }
        }
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!title.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(1, title);
      }
      if (priority != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(2, priority);
      }
      if (!summary.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(3, summary);
      }
      // One byte of tag per written label, since tag 34 is below 128, plus each label's length
      // varint and bytes.
      if (labels != null && labels.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < labels.length; i++) {
          java.lang.String element = labels[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      return size;
    }
    
    public Notice mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 10: {
            title = input.readString();
            break;
          }
          case 16: {
            priority = input.readInt32();
            break;
          }
          // 26 is (3 << 3) | 2: summary, a length-delimited string.
          case 26: {
            summary = input.readString();
            break;
          }
          // Repeated field 4; same look-ahead, append and last-read handling as Batch's tags.
          case 34: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 34);
            int i = labels == null ? 0 : labels.length;
            java.lang.String[] newArray =
                new java.lang.String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(labels, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            newArray[i] = input.readString();
            labels = newArray;
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Delegates to mergeFrom.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * Fields 1 to 11 handled inline plus eight more on field numbers 100 to 107 handled by
   * clearAdded, writeAdded, computeAddedSize and mergeAdded, all of which must stay in step with
   * each other.
   */
  public final static class Message2 extends
      com.google.protobuf.nano.MessageNano {
    /**
     * These eight fields live on wire numbers 100 to 107 and are reset, written, sized and parsed
     * only through the private helpers at the bottom of the class.
     */
    public String msgId;
    public boolean readStatus;
    public String title;
    public String content;
    public long time;
    public int showType;
    public String user;
    /**
     * Wire field 107, a nested message; null means absent.
     */
    public com.yy.msgcenter.bean.proto.nano.MsgCenter.Redirect redirect;

    
    /**
     * Holds the shared zero-length array emptyArray hands out; volatile so the double-checked lazy
     * init publishes it safely across threads.
     */
    private static volatile Message2[] cache;
    
    /**
     * Wire field 1; the first of the main fields written by writeTo.
     */
    public java.lang.String text;
    
    
    /**
     * Wire field 2, nested; null means absent, and parsing creates it on first use.
     */
    public MsgCenter.Sender sender;
    
    
    public java.lang.String subtitle;
    
    
    public java.lang.String url;
    
    
    public java.lang.String footer;
    
    
    public int level;
    
    
    /**
     * Wire field 7, nested in the same way as sender.
     */
    public MsgCenter.Badge badge;
    
    
    public boolean urgent;
    
    
    public long timestamp;
    
    
    /**
     * Map from string to string on field 10; null until an entry arrives or a caller sets it.
     */
    public java.util.Map<java.lang.String, java.lang.String> extras;
    
    
    public int priority;
    
    /**
     * Returns one shared zero-length array; MessageGroup and f use it as their reset value, so all
     * of them point at this same instance.
     */
    public static Message2[] emptyArray() {
      
      // Fast path without locking once the array exists.
      if (cache == null) {
        // Locks on the library-wide lazy init lock so two threads cannot both create the array.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          // Checked again under the lock because another thread may have created it between the
          // first check and acquiring the lock.
          if (cache == null) {
            cache = new Message2[0];
          }
        }
      }
      // Always a length-0 array, so sharing it across all callers cannot expose stored elements.
      return cache;
    }
    
    public Message2() {
      reset();
    }
    
    /**
     * Resets the main fields and then the added ones, so after reset no field holds a value from a
     * previous message.
     */
    public Message2 reset() {
      text = "";
      sender = null;
      subtitle = "";
      url = "";
      footer = "";
      level = 0;
      badge = null;
      urgent = false;
      timestamp = 0L;
      extras = null;
      priority = 0;
      // Needed because the added String fields would otherwise be null, and writeAdded calls
      // equals on them.
      clearAdded();
      // Set last, after every field holds its default.
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Main fields go out first in number order 1 to 11, then writeAdded emits 100 to 107.
      if (!text.equals("")) {
        output.writeString(1, text);
      }
      // writeMessage writes the tag, the nested message's size and then its bytes, so sender's own
      // computeSerializedSize must be correct.
      if (sender != null) {
        output.writeMessage(2, sender);
      }
      if (!subtitle.equals("")) {
        output.writeString(3, subtitle);
      }
      if (!url.equals("")) {
        output.writeString(4, url);
      }
      if (!footer.equals("")) {
        output.writeString(5, footer);
      }
      if (level != 0) {
        output.writeInt32(6, level);
      }
      if (badge != null) {
        output.writeMessage(7, badge);
      }
      // Only true is written; false is the default and omitted.
      if (urgent) {
        output.writeBool(8, urgent);
      }
      if (timestamp != 0L) {
        output.writeInt64(9, timestamp);
      }
      // Written as one field-10 record per map entry; 9 and 9 are the string type codes for key
      // and value.
      if (extras != null) {
        // A non-null empty map produces no bytes.
        com.google.protobuf.nano.InternalNano
          .serializeMapField(output, extras, 10,
              9,
              9);
      }
      if (priority != 0) {
        output.writeInt32(11, priority);
      }
      // Called before super.writeTo and after field 11, so fields 100 to 107 follow the main ones
      // in ascending number order.
      writeAdded(output);
      // Nothing further is appended for a plain MessageNano.
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Added fields counted first here while writeTo emits them last; order does not matter for a
      // sum, only that the same fields are counted.
      size += computeAddedSize();
      if (!text.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(1, text);
      }
      if (sender != null) {
        size += CodedOutputByteBufferNano
          .computeMessageSize(2, sender);
      }
      if (!subtitle.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(3, subtitle);
      }
      if (!url.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(4, url);
      }
      if (!footer.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(5, footer);
      }
      if (level != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(6, level);
      }
      if (badge != null) {
        size += CodedOutputByteBufferNano
          .computeMessageSize(7, badge);
      }
      if (urgent) {
        size += CodedOutputByteBufferNano
          .computeBoolSize(8, urgent);
      }
      if (timestamp != 0L) {
        size += CodedOutputByteBufferNano
          .computeInt64Size(9, timestamp);
      }
      if (extras != null) {
        size += com.google.protobuf.nano.InternalNano
          .computeMapFieldSize(extras, 10,
              9,
              9);
      }
      if (priority != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(11, priority);
      }
      // Equals the total of the main fields plus computeAddedSize.
      return size;
    }
    
    /**
     * Merges the added fields and the main fields from one stream; the helper decides first, then
     * the switch.
     */
    public Message2 mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Fetched once and used by mergeMapEntry to create extras when the first entry arrives while
      // it is null.
      com.google.protobuf.nano.MapFactories.MapFactory factoryInstance =
          com.google.protobuf.nano.MapFactories.getMapFactory();
      while (true) {
        int tag = input.readTag();
        // mergeAdded reads the value for tags 802 to 858 and returns true, so the switch is
        // bypassed; for tag 0 and every other tag it returns false and reads nothing.
        if (mergeAdded(input, tag)) {
            continue;
        }
        // Tag 0 still reaches case 0 here, because mergeAdded has no case for it.
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 10: {
            text = input.readString();
            break;
          }
          case 18: {
            // Created only when absent; an existing sender is merged into, so a second field-2
            // record adds to it rather than replacing it.
            if (sender == null) {
              sender = new MsgCenter.Sender();
            }
            // readMessage reads the length prefix, limits reads to that many bytes and merges
            // sender until the limit, then restores the outer limit.
            input.readMessage(sender);
            break;
          }
          case 26: {
            subtitle = input.readString();
            break;
          }
          case 34: {
            url = input.readString();
            break;
          }
          case 42: {
            footer = input.readString();
            break;
          }
          case 48: {
            level = input.readInt32();
            break;
          }
          case 58: {
            // Same create-if-absent and merge behavior as sender, for field 7 (tag 58).
            if (badge == null) {
              badge = new MsgCenter.Badge();
            }
            input.readMessage(badge);
            break;
          }
          case 64: {
            // 64 is (8 << 3) | 0; any nonzero varint reads as true.
            urgent = input.readBool();
            break;
          }
          case 72: {
            timestamp = input.readInt64();
            break;
          }
          // 82 is (10 << 3) | 2, one extras entry.
          case 82: {
            // Key and value tags 10 and 18 are fields 1 and 2, both length-delimited strings; a
            // repeated key keeps the later value.
            extras = com.google.protobuf.nano.InternalNano
              .mergeMapEntry(input, extras, factoryInstance,
                  9, 9,
                  null, 10, 18);
            break;
          }
          // 88 is (11 << 3) | 0.
          case 88: {
            priority = input.readInt32();
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Returns mergeFrom's result as a MessageNano.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    /**
     * Gives the added fields the same defaults the main fields get: empty strings, zero, false and
     * null.
     */
    private void clearAdded() {
        this.msgId = "";
        this.readStatus = false;
        this.title = "";
        this.content = "";
        this.time = 0L;
        this.showType = 0;
        this.user = "";
        this.redirect = null;
    }

    /**
     * Field numbers from 16 up need two-byte tags; field 100 as a string has tag 802, which is two
     * varint bytes, and the compute methods account for that.
     */
    private void writeAdded(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (!this.msgId.equals("")) {
            output.writeString(100, this.msgId);
        }
        if (this.readStatus) {
            output.writeBool(101, this.readStatus);
        }
        if (!this.title.equals("")) {
            output.writeString(102, this.title);
        }
        if (!this.content.equals("")) {
            output.writeString(103, this.content);
        }
        // time compared against 0 the same way expiry is: zero is not written.
        if (this.time != 0) {
            output.writeInt64(104, this.time);
        }
        if (this.showType != 0) {
            output.writeInt32(105, this.showType);
        }
        if (!this.user.equals("")) {
            output.writeString(106, this.user);
        }
        // Written as a nested message; Redirect.computeSerializedSize supplies its length prefix.
        if (this.redirect != null) {
            output.writeMessage(107, this.redirect);
        }
    }

    /**
     * Must mirror writeAdded exactly; any field added to one helper also needs adding to the
     * other, and to clearAdded and mergeAdded.
     */
    private int computeAddedSize() {
        int size = 0;
        if (!this.msgId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(100, this.msgId);
        }
        if (this.readStatus) {
            size += CodedOutputByteBufferNano.computeBoolSize(101, this.readStatus);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(102, this.title);
        }
        if (!this.content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(103, this.content);
        }
        if (this.time != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(104, this.time);
        }
        if (this.showType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(105, this.showType);
        }
        if (!this.user.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(106, this.user);
        }
        if (this.redirect != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(107, this.redirect);
        }
        return size;
    }

    /**
     * Returns true only when it has consumed the field's value, so the caller must not read it
     * again; false leaves the stream untouched.
     */
    private boolean mergeAdded(CodedInputByteBufferNano input, int tag) throws java.io.IOException {
        switch (tag) {
            // 802 is (100 << 3) | 2, msgId as a length-delimited string.
            case 802: {
                this.msgId = input.readString();
                return true;
            }
            // 808 is (101 << 3) | 0; then 818, 826, 832, 840 and 850 follow the same formula for
            // fields 102 to 106 with their wire types.
            case 808: {
                this.readStatus = input.readBool();
                return true;
            }
            case 818: {
                this.title = input.readString();
                return true;
            }
            case 826: {
                this.content = input.readString();
                return true;
            }
            case 832: {
                this.time = input.readInt64();
                return true;
            }
            case 840: {
                this.showType = input.readInt32();
                return true;
            }
            case 850: {
                this.user = input.readString();
                return true;
            }
            // 858 is (107 << 3) | 2, a nested Redirect.
            case 858: {
                // Created on first use; later records merge into the same Redirect.
                if (this.redirect == null) {
                    this.redirect = new com.yy.msgcenter.bean.proto.nano.MsgCenter.Redirect();
                }
                input.readMessage(this.redirect);
                return true;
            }
            // Everything else, including tag 0, goes back to mergeFrom's switch.
            default:
                return false;
        }
    }
}
  
  /**
   * Two strings around an int32 kind on fields 1 to 3; on reading, kind accepts only the values 0,
   * 1 and 2.
   */
  public final static class Badge extends
      com.google.protobuf.nano.MessageNano {
    
    
    public java.lang.String name;
    
    
    /**
     * Wire field 2; a caller may store any int, but mergeFrom only assigns 0, 1 or 2.
     */
    public int kind;
    
    
    public java.lang.String value;
    
    public Badge() {
      reset();
    }
    
    public Badge reset() {
      name = "";
      // 0 is also one of the values mergeFrom accepts, so a reset Badge holds a valid kind.
      kind = 0;
      value = "";
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!name.equals("")) {
        output.writeString(1, name);
      }
      // Written as given, with no check against the accepted set.
      if (kind != 0) {
        output.writeInt32(2, kind);
      }
      if (!value.equals("")) {
        output.writeString(3, value);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(1, name);
      }
      if (kind != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(2, kind);
      }
      if (!value.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(3, value);
      }
      return size;
    }
    
    public Badge mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 10: {
            name = input.readString();
            break;
          }
          // 16 is (2 << 3) | 0: kind.
          case 16: {
            // The local named value shadows the string field of the same name only inside this
            // case; case 26 assigns the field.
            int value = input.readInt32();
            // Unknown enum values are ignored.
            switch (value) {
              // A value outside 0 to 2 is consumed but dropped, leaving kind as it was; reading 7
              // after 2 leaves kind at 2.
              case 0:
              case 1:
              case 2:
                kind = value;
                break;
            }
            break;
          }
          // 26 is (3 << 3) | 2; here value means the String field again.
          case 26: {
            value = input.readString();
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Delegates to mergeFrom.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * An int64 id, two strings, an int32 gender and a nested Attachment on fields 1 to 5; gender
   * accepts only 0 and 1 on reading.
   */
  public final static class Sender extends
      com.google.protobuf.nano.MessageNano {
    
    
    public long id;
    
    
    public java.lang.String nickname;
    
    
    public java.lang.String avatar;
    
    
    public int gender;
    
    
    /**
     * Wire field 5; null means absent, and merges create it on first use.
     */
    public MsgCenter.Attachment attachment;
    
    public Sender() {
      reset();
    }
    
    public Sender reset() {
      id = 0L;
      nickname = "";
      avatar = "";
      gender = 0;
      // Dropping the reference means a later merge starts a new Attachment instead of adding to
      // the old one.
      attachment = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (id != 0L) {
        output.writeInt64(1, id);
      }
      if (!nickname.equals("")) {
        output.writeString(2, nickname);
      }
      if (!avatar.equals("")) {
        output.writeString(3, avatar);
      }
      if (gender != 0) {
        output.writeInt32(4, gender);
      }
      // writeMessage prefixes the attachment's bytes with its computed size.
      if (attachment != null) {
        output.writeMessage(5, attachment);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (id != 0L) {
        size += CodedOutputByteBufferNano
          .computeInt64Size(1, id);
      }
      if (!nickname.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(2, nickname);
      }
      if (!avatar.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(3, avatar);
      }
      if (gender != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(4, gender);
      }
      if (attachment != null) {
        size += CodedOutputByteBufferNano
          .computeMessageSize(5, attachment);
      }
      return size;
    }
    
    public Sender mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 8: {
            id = input.readInt64();
            break;
          }
          case 18: {
            nickname = input.readString();
            break;
          }
          case 26: {
            avatar = input.readString();
            break;
          }
          // 32 is (4 << 3) | 0: gender.
          case 32: {
            // The value is consumed whether or not it is kept, so the stream stays aligned.
            int value = input.readInt32();
            // Unknown enum values are ignored.
            switch (value) {
              // Only 0 and 1 are stored; reading 2 leaves gender unchanged.
              case 0:
              case 1:
                gender = value;
                break;
            }
            break;
          }
          // 42 is (5 << 3) | 2: a nested Attachment.
          case 42: {
            // An existing attachment is merged into, not replaced.
            if (attachment == null) {
              attachment = new MsgCenter.Attachment();
            }
            input.readMessage(attachment);
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Delegates to mergeFrom.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * Two strings and an int32 on fields 1 to 3; the int32 field is named size, which collides with
   * the local in computeSerializedSize.
   */
  public final static class Attachment extends
      com.google.protobuf.nano.MessageNano {
    
    
    public java.lang.String label;
    
    
    public java.lang.String url;
    
    
    /**
     * Wire field 3; shares its name with the running total in computeSerializedSize.
     */
    public int size;
    
    public Attachment() {
      reset();
    }
    
    public Attachment reset() {
      label = "";
      url = "";
      size = 0;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!label.equals("")) {
        output.writeString(1, label);
      }
      if (!url.equals("")) {
        output.writeString(2, url);
      }
      if (size != 0) {
        output.writeInt32(3, size);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      // The local size shadows the field, so the field must be reached as this.size below; a bare
      // size there would test the running total instead.
      int size = super.computeSerializedSize();
      if (!label.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(1, label);
      }
      if (!url.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(2, url);
      }
      // this.size is the field; the left-hand size is the local total.
      if (this.size != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(3, this.size);
      }
      return size;
    }
    
    public Attachment mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 10: {
            label = input.readString();
            break;
          }
          case 18: {
            url = input.readString();
            break;
          }
          // No local named size exists in mergeFrom, so size here is the field.
          case 24: {
            size = input.readInt32();
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Returns mergeFrom's result, typed as MessageNano.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * A name, repeated Message2 on field 2, a total and a cursor; each message element is
   * length-prefixed in the stream.
   */
  public final static class MessageGroup extends
      com.google.protobuf.nano.MessageNano {
    
    
    public java.lang.String name;
    
    
    /**
     * Starts as Message2's shared empty array and is replaced by a new array on every merge that
     * brings messages.
     */
    public Message2[] messages;
    
    
    public int total;
    
    
    public java.lang.String cursor;
    
    public MessageGroup() {
      reset();
    }
    
    public MessageGroup reset() {
      name = "";
      // Shared with every other reset of MessageGroup and f; safe to share only because it has
      // length 0.
      messages = Message2.emptyArray();
      total = 0;
      cursor = "";
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!name.equals("")) {
        output.writeString(1, name);
      }
      // Each non-null element is its own field-2 record, in array order; null elements are
      // skipped.
      if (messages != null && messages.length > 0) {
        for (int i = 0; i < messages.length; i++) {
          Message2 element = messages[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (total != 0) {
        output.writeInt32(3, total);
      }
      if (!cursor.equals("")) {
        output.writeString(4, cursor);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(1, name);
      }
      // No separate tag-byte count here: computeMessageSize already includes the tag, the length
      // varint and the message bytes.
      if (messages != null && messages.length > 0) {
        for (int i = 0; i < messages.length; i++) {
          Message2 element = messages[i];
          if (element != null) {
            // Each call asks the element for its size, which walks that Message2's fields.
            size += CodedOutputByteBufferNano
              .computeMessageSize(2, element);
          }
        }
      }
      if (total != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(3, total);
      }
      if (!cursor.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(4, cursor);
      }
      return size;
    }
    
    public MessageGroup mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 10: {
            name = input.readString();
            break;
          }
          // 18 is (2 << 3) | 2: one Message2 per record.
          case 18: {
            // Counts the run of consecutive field-2 records so the array is sized once.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            // Existing messages are kept; new ones are appended after them.
            int i = messages == null ? 0 : messages.length;
            Message2[] newArray =
                new Message2[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(messages, 0, newArray, 0, i);
            }
            // Each element is a new Message2, so nothing from an earlier parse leaks in; readTag
            // then consumes the next field-2 tag.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Message2();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last message is read without taking the following tag, leaving it for the outer
            // loop.
            newArray[i] = new Message2();
            input.readMessage(newArray[i]);
            messages = newArray;
            break;
          }
          case 24: {
            total = input.readInt32();
            break;
          }
          case 34: {
            cursor = input.readString();
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Delegates to mergeFrom.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * Seven scalars on fields 1 to 7, with the same wire layout as e; like Attachment, one field is
   * named size.
   */
  public final static class Profile2 extends
      com.google.protobuf.nano.MessageNano {
    
    
    public java.lang.String name;
    
    
    public int width;
    
    
    public int height;
    
    
    public int depth;
    
    
    /**
     * Wire field 5, an int64; the name collides with the local total in computeSerializedSize.
     */
    public long size;
    
    
    public boolean visible;
    
    
    public java.lang.String note;
    
    public Profile2() {
      reset();
    }
    
    public Profile2 reset() {
      name = "";
      width = 0;
      height = 0;
      depth = 0;
      size = 0L;
      visible = false;
      note = "";
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!name.equals("")) {
        output.writeString(1, name);
      }
      if (width != 0) {
        output.writeInt32(2, width);
      }
      if (height != 0) {
        output.writeInt32(3, height);
      }
      if (depth != 0) {
        output.writeInt32(4, depth);
      }
      if (size != 0L) {
        output.writeInt64(5, size);
      }
      if (visible) {
        output.writeBool(6, visible);
      }
      if (!note.equals("")) {
        output.writeString(7, note);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      // This local size hides the field, which is why the field-5 check uses this.size.
      int size = super.computeSerializedSize();
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(1, name);
      }
      if (width != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(2, width);
      }
      if (height != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(3, height);
      }
      if (depth != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(4, depth);
      }
      // this.size is the int64 field; comparing the local total here would give a wrong result.
      if (this.size != 0L) {
        size += CodedOutputByteBufferNano
          .computeInt64Size(5, this.size);
      }
      if (visible) {
        size += CodedOutputByteBufferNano
          .computeBoolSize(6, visible);
      }
      if (!note.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(7, note);
      }
      return size;
    }
    
    public Profile2 mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 10: {
            name = input.readString();
            break;
          }
          case 16: {
            width = input.readInt32();
            break;
          }
          case 24: {
            height = input.readInt32();
            break;
          }
          case 32: {
            depth = input.readInt32();
            break;
          }
          // 40 is (5 << 3) | 0; size in mergeFrom is the field, as no local shadows it.
          case 40: {
            size = input.readInt64();
            break;
          }
          case 48: {
            visible = input.readBool();
            break;
          }
          case 58: {
            note = input.readString();
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Delegates to mergeFrom.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * Three scalars on fields 1 to 3, used as the element type of OptionGroup and o.
   */
  public final static class Option extends
      com.google.protobuf.nano.MessageNano {
    
    /**
     * Shared zero-length array, created lazily with the same double-checked scheme as Message2's
     * cache.
     */
    private static volatile Option[] cache;
    
    public int weight;
    
    
    public boolean enabled;
    
    
    public int rank;
    
    /**
     * Returns the same length-0 array to every caller once created.
     */
    public static Option[] emptyArray() {
      
      if (cache == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (cache == null) {
            cache = new Option[0];
          }
        }
      }
      return cache;
    }
    
    public Option() {
      reset();
    }
    
    /**
     * Resets all three scalars to defaults; enabled false is never written.
     */
    public Option reset() {
      weight = 0;
      enabled = false;
      rank = 0;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (weight != 0) {
        output.writeInt32(1, weight);
      }
      if (enabled) {
        output.writeBool(2, enabled);
      }
      if (rank != 0) {
        output.writeInt32(3, rank);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (weight != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(1, weight);
      }
      if (enabled) {
        size += CodedOutputByteBufferNano
          .computeBoolSize(2, enabled);
      }
      if (rank != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(3, rank);
      }
      return size;
    }
    
    public Option mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 8: {
            weight = input.readInt32();
            break;
          }
          // 16 is (2 << 3) | 0; any nonzero varint reads as true.
          case 16: {
            enabled = input.readBool();
            break;
          }
          case 24: {
            rank = input.readInt32();
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Delegates to mergeFrom.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * A name, repeated Option on field 2, a count and a description; the repeated part follows the
   * same scheme as MessageGroup's messages.
   */
  public final static class OptionGroup extends
      com.google.protobuf.nano.MessageNano {
    
    
    public java.lang.String name;
    
    
    /**
     * Reset to Option's shared empty array; merges replace it with new arrays.
     */
    public Option[] options;
    
    
    public int count;
    
    
    public java.lang.String description;
    
    public OptionGroup() {
      reset();
    }
    
    public OptionGroup reset() {
      name = "";
      // Shared with o's reset value.
      options = Option.emptyArray();
      count = 0;
      description = "";
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!name.equals("")) {
        output.writeString(1, name);
      }
      // One field-2 record per non-null Option.
      if (options != null && options.length > 0) {
        for (int i = 0; i < options.length; i++) {
          Option element = options[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (count != 0) {
        output.writeInt32(3, count);
      }
      if (!description.equals("")) {
        output.writeString(4, description);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(1, name);
      }
      // computeMessageSize already includes each element's tag and length prefix.
      if (options != null && options.length > 0) {
        for (int i = 0; i < options.length; i++) {
          Option element = options[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
              .computeMessageSize(2, element);
          }
        }
      }
      if (count != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(3, count);
      }
      if (!description.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(4, description);
      }
      return size;
    }
    
    public OptionGroup mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 10: {
            name = input.readString();
            break;
          }
          // 18 is (2 << 3) | 2; the run count sizes the array once and new Options are appended.
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            int i = options == null ? 0 : options.length;
            Option[] newArray =
                new Option[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(options, 0, newArray, 0, i);
            }
            // A fresh Option per element; readTag takes the next field-2 tag except after the last
            // one.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Option();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Option();
            input.readMessage(newArray[i]);
            options = newArray;
            break;
          }
          case 24: {
            count = input.readInt32();
            break;
          }
          case 34: {
            description = input.readString();
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Delegates to mergeFrom.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  
  /**
   * A name and repeated int32 values on field 2, read in both unpacked and packed form; n has the
   * same layout.
   */
  public final static class Selection2 extends
      com.google.protobuf.nano.MessageNano {
    
    
    public java.lang.String name;
    
    
    /**
     * Never null after reset; both parse paths append to it.
     */
    public int[] values;
    
    public Selection2() {
      reset();
    }
    
    public Selection2 reset() {
      name = "";
      values = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(
        CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!name.equals("")) {
        output.writeString(1, name);
      }
      // Writes the unpacked form: a tag byte and a varint per value.
      if (values != null && values.length > 0) {
        for (int i = 0; i < values.length; i++) {
          output.writeInt32(2, values[i]);
        }
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(1, name);
      }
      // Sum of each value's varint width, plus one tag byte per value from the line below.
      if (values != null && values.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < values.length; i++) {
          dataSize += CodedOutputByteBufferNano
            .computeInt32SizeNoTag(values[i]);
        }
        size += dataSize;
        // values {5, -1} cost 1 + 10 data bytes plus 2 tag bytes, 13 in all.
        size += 1 * values.length;
      }
      return size;
    }
    
    public Selection2 mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          case 10: {
            name = input.readString();
            break;
          }
          // 16 is (2 << 3) | 0, one unpacked element.
          case 16: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 16);
            int i = values == null ? 0 : values.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(values, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            values = newArray;
            break;
          }
          // 18 is (2 << 3) | 2, the packed form of the same field 2; counted, rewound, then read.
          case 18: {
            int length = input.readRawVarint32();
            int oldLimit = input.pushLimit(length);
            // Packed form: count the elements first, then rewind and read them.
            int startPos = input.getPosition();
            int arrayLength = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = values == null ? 0 : values.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(values, 0, newArray, 0, i);
            }
            // Packed elements have no tags between them, so every index is filled by a plain read.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt32();
            }
            values = newArray;
            input.popLimit(oldLimit);
            break;
          }
        }
      }
    }
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Delegates to mergeFrom.
     */
    public com.google.protobuf.nano.MessageNano b(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFrom(input);
    }

    
  }
  

    // Messages that the app uses beyond the ones above.

    public static final class Redirect extends MessageNano {

        /**
         * Redirect holds an int32 type on field 1 and a string url on field 2; this caches the
         * shared zero-length array returned by emptyArray.
         */
        private static volatile Redirect[] _emptyArray;

        /**
         * Same double-checked lazy creation as Message2.emptyArray, under the same library lock.
         */
        public static Redirect[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Redirect[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Wire field 1; zero is the default and not written.
         */
        public int type;
        public String url;

        /**
         * Sets defaults through clear, which here plays the role reset plays in the classes above.
         */
        public Redirect() {
            clear();
        }

        /**
         * Returns this for chaining, and resets the cached size.
         */
        public Redirect clear() {
            this.type = 0;
            this.url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            return size;
        }

        /**
         * Reads until tag 0, overwriting type and url with the last values seen.
         */
        @Override
        public Redirect mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // 8 is field 1 as a varint; 18 below is field 2 length-delimited.
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new Redirect; MessageNano.mergeFrom throws
         * InvalidProtocolBufferNanoException when the bytes are not valid protobuf.
         */
        public static Redirect parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Redirect(), data);
        }

        /**
         * Reads from the stream until its end or current limit into a new instance.
         */
        public static Redirect parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new Redirect().mergeFrom(input);
        }
    }

    /**
     * Same field numbers and types as Batch: a string, an int64, an int32 and repeated strings on
     * field 4.
     */
    public static final class c extends MessageNano {

        private static volatile c[] _emptyArray;

        public static c[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new c[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields are named by letter; the field c shares the class name, which Java allows.
         */
        public String a;
        public long b;
        public int c;
        /**
         * Never null after clear; merges append to it.
         */
        public String[] d;

        public c() {
            clear();
        }

        public c clear() {
            this.a = "";
            this.b = 0L;
            this.c = 0;
            // Shared library empty array, as in Batch.
            this.d = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.a.equals("")) {
                output.writeString(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt64(2, this.b);
            }
            if (this.c != 0) {
                output.writeInt32(3, this.c);
            }
            if (this.d != null && this.d.length > 0) {
                for (int i = 0; i < this.d.length; i++) {
                    String element = this.d[i];
                    if (element != null) {
                        output.writeString(4, element);
                    }
                }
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
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.b);
            }
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.c);
            }
            if (this.d != null && this.d.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.d.length; i++) {
                    String element = this.d[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // One tag byte per written element, since tag 34 fits in one byte.
                size += dataSize + 1 * dataCount;
            }
            return size;
        }

        @Override
        public c mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.b = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.c = input.readInt32();
                        break;
                    }
                    // Repeated field 4 read in runs, with the last element leaving its following
                    // tag to the outer loop.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.d == null ? 0 : this.d.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.d, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.d = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Same parse-from-array helper as Redirect's, creating a new c.
         */
        public static c parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new c(), data);
        }

        /**
         * Reads into a new c until the input or limit ends.
         */
        public static c parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new c().mergeFrom(input);
        }
    }

    /**
     * An int32 on field 1 and a string on field 2, the same layout as Status and h.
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

        /**
         * Neither field is written while at its default.
         */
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

        /**
         * Later occurrences of a field overwrite earlier ones.
         */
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
     * Seven scalars on fields 1 to 7, the same layout as Profile2.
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

        /**
         * Fields named by letter; the long field shares the class name e.
         */
        public String a;
        public int b;
        public int c;
        public int d;
        /**
         * Wire field 5, an int64.
         */
        public long e;
        /**
         * Wire field 6; only true is written.
         */
        public boolean f;
        public String g;

        public e() {
            clear();
        }

        public e clear() {
            this.a = "";
            this.b = 0;
            this.c = 0;
            this.d = 0;
            this.e = 0L;
            this.f = false;
            this.g = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.a.equals("")) {
                output.writeString(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt32(2, this.b);
            }
            if (this.c != 0) {
                output.writeInt32(3, this.c);
            }
            if (this.d != 0) {
                output.writeInt32(4, this.d);
            }
            if (this.e != 0) {
                output.writeInt64(5, this.e);
            }
            if (this.f) {
                output.writeBool(6, this.f);
            }
            if (!this.g.equals("")) {
                output.writeString(7, this.g);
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
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.c);
            }
            if (this.d != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.d);
            }
            // Compared against int 0, which Java widens to long for the comparison.
            if (this.e != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.e);
            }
            if (this.f) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.f);
            }
            if (!this.g.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.g);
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
                    case 10: {
                        this.a = input.readString();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.c = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.d = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.e = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.f = input.readBool();
                        break;
                    }
                    case 58: {
                        this.g = input.readString();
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
     * An int32 on field 1, a string on field 2 and repeated Message2 on field 3.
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

        /**
         * Wire field 1; fields are declared out of number order but written in number order.
         */
        public int c;
        public String d;
        /**
         * Wire field 3; reset to Message2's shared empty array.
         */
        public com.yy.msgcenter.bean.proto.nano.MsgCenter.Message2[] b;

        public f() {
            clear();
        }

        public f clear() {
            this.c = 0;
            this.d = "";
            // Same shared array MessageGroup uses.
            this.b = com.yy.msgcenter.bean.proto.nano.MsgCenter.Message2.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.c != 0) {
                output.writeInt32(1, this.c);
            }
            if (!this.d.equals("")) {
                output.writeString(2, this.d);
            }
            // One field-3 record per non-null element.
            if (this.b != null && this.b.length > 0) {
                for (int i = 0; i < this.b.length; i++) {
                    com.yy.msgcenter.bean.proto.nano.MsgCenter.Message2 element = this.b[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.c);
            }
            if (!this.d.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.d);
            }
            // computeMessageSize covers tag, length prefix and message bytes for each element.
            if (this.b != null && this.b.length > 0) {
                for (int i = 0; i < this.b.length; i++) {
                    com.yy.msgcenter.bean.proto.nano.MsgCenter.Message2 element = this.b[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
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
                    case 8: {
                        this.c = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.d = input.readString();
                        break;
                    }
                    // 26 is (3 << 3) | 2: a run of nested Message2 records.
                    case 26: {
                        // The look-ahead counts consecutive field-3 records; e.g. with 1 existing
                        // and 2 new, the array has length 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.b == null ? 0 : this.b.length;
                        com.yy.msgcenter.bean.proto.nano.MsgCenter.Message2[] newArray = new com.yy.msgcenter.bean.proto.nano.MsgCenter.Message2[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.b, 0, newArray, 0, i);
                        }
                        // A fresh Message2 per element; readTag consumes the next field-3 tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.msgcenter.bean.proto.nano.MsgCenter.Message2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming the tag after it.
                        newArray[i] = new com.yy.msgcenter.bean.proto.nano.MsgCenter.Message2();
                        input.readMessage(newArray[i]);
                        this.b = newArray;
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
     * Same layout as Notice: a string, an int32, a string and repeated strings on field 4.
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
         * Fields named by letter, in field-number order 1 to 4.
         */
        public String a;
        public int b;
        public String c;
        /**
         * Never null after clear; merges append.
         */
        public String[] d;

        public g() {
            clear();
        }

        public g clear() {
            this.a = "";
            this.b = 0;
            this.c = "";
            this.d = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.a.equals("")) {
                output.writeString(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt32(2, this.b);
            }
            if (!this.c.equals("")) {
                output.writeString(3, this.c);
            }
            if (this.d != null && this.d.length > 0) {
                for (int i = 0; i < this.d.length; i++) {
                    String element = this.d[i];
                    if (element != null) {
                        output.writeString(4, element);
                    }
                }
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
            if (!this.c.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.c);
            }
            if (this.d != null && this.d.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.d.length; i++) {
                    String element = this.d[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // One tag byte per non-null element plus each element's length varint and bytes.
                size += dataSize + 1 * dataCount;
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
                    case 10: {
                        this.a = input.readString();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt32();
                        break;
                    }
                    // 26 is field 3, a string; 34 below is the repeated field 4.
                    case 26: {
                        this.c = input.readString();
                        break;
                    }
                    // Same run handling as Batch's tags.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.d == null ? 0 : this.d.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.d, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.d = newArray;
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
     * An int32 on field 1 and a string on field 2, the same layout as d.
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

        /**
         * Default 0 is not written.
         */
        public int a;
        public String b;

        public h() {
            clear();
        }

        public h clear() {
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

        public static h parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new h(), data);
        }

        public static h parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new h().mergeFrom(input);
        }
    }

    /**
     * A string, an int64 and repeated int32 on field 3, read in unpacked and packed form like
     * IdList.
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

        /**
         * Wire field 1; never null after clear.
         */
        public String a;
        public long b;
        /**
         * Never null after clear; both parse paths append.
         */
        public int[] c;

        public j() {
            clear();
        }

        public j clear() {
            this.a = "";
            this.b = 0L;
            this.c = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.a.equals("")) {
                output.writeString(1, this.a);
            }
            if (this.b != 0) {
                output.writeInt64(2, this.b);
            }
            // Written unpacked, one tag byte and varint per value.
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    output.writeInt32(3, this.c[i]);
                }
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
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.b);
            }
            if (this.c != null && this.c.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.c.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.c[i]);
                }
                // Tag 24 is one byte per element; e.g. c {1, 2} costs 2 + 2 = 4 bytes.
                size += dataSize + 1 * this.c.length;
            }
            return size;
        }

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
                    case 10: {
                        this.a = input.readString();
                        break;
                    }
                    case 16: {
                        this.b = input.readInt64();
                        break;
                    }
                    // 24 is the unpacked form of field 3.
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = this.c == null ? 0 : this.c.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.c = newArray;
                        break;
                    }
                    // 26 is the packed form of field 3, a length-prefixed block of varints.
                    case 26: {
                        // Byte length of the block.
                        int length = input.readRawVarint32();
                        // Limits reads to the block; the returned outer limit is restored at the
                        // end of this case.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        // The position of the first element, to return to after counting.
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // Returns to the first element after counting.
                        input.rewindToPosition(startPos);
                        int i = this.c == null ? 0 : this.c.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        // Every slot from the old length on is filled from the block.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.c = newArray;
                        // Restores the outer limit so the outer loop can read past the block.
                        input.popLimit(limit);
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

    /**
     * An int32, a string and a map from int32 to bool on field 3, the same layout as Settings.
     */
    public static final class k extends MessageNano {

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

        public int a;
        public String b;
        /**
         * Null until an entry is merged or a caller sets it.
         */
        public java.util.Map<Integer, Boolean> c;

        public k() {
            clear();
        }

        public k clear() {
            this.a = 0;
            this.b = "";
            // Null rather than an empty map, so no map is allocated for an unused instance.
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
            // A null map writes nothing; an empty one writes no entries either.
            if (this.c != null) {
                // Each entry is written as its own field-3 record with key on field 1 and value on
                // field 2.
                InternalNano.serializeMapField(output, this.c, 3, InternalNano.TYPE_INT32, InternalNano.TYPE_BOOL);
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
                size += InternalNano.computeMapFieldSize(this.c, 3, InternalNano.TYPE_INT32, InternalNano.TYPE_BOOL);
            }
            return size;
        }

        @Override
        public k mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // Created once per call and passed to mergeMapEntry for creating the map on first use.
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
                        this.a = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.b = input.readString();
                        break;
                    }
                    // 26 is (3 << 3) | 2, one map entry.
                    case 26: {
                        // Key and value tags 8 and 16 are the entry's fields 1 and 2 as varints; a
                        // repeated key keeps the later value.
                        this.c = InternalNano.mergeMapEntry(input, this.c, mapFactory, InternalNano.TYPE_INT32, InternalNano.TYPE_BOOL, null, 8, 16);
                        break;
                    }
                }
            }
        }

        public static k parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new k(), data);
        }

        public static k parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new k().mergeFrom(input);
        }
    }

    /**
     * A string and repeated int32 on field 2, the same layout as Selection2.
     */
    public static final class n extends MessageNano {

        private static volatile n[] _emptyArray;

        public static n[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new n[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Wire field 1.
         */
        public String a;
        /**
         * Never null after clear; both unpacked and packed reads append.
         */
        public int[] b;

        public n() {
            clear();
        }

        public n clear() {
            this.a = "";
            this.b = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.a.equals("")) {
                output.writeString(1, this.a);
            }
            // Unpacked output: a tag and varint per value.
            if (this.b != null && this.b.length > 0) {
                for (int i = 0; i < this.b.length; i++) {
                    output.writeInt32(2, this.b[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.a.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
            }
            if (this.b != null && this.b.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.b.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.b[i]);
                }
                // One tag byte per value plus each value's varint width.
                size += dataSize + 1 * this.b.length;
            }
            return size;
        }

        @Override
        public n mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // 16 is the unpacked field 2; 18 below is its packed form.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.b == null ? 0 : this.b.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.b, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.b = newArray;
                        break;
                    }
                    // Packed block: count under the pushed limit, rewind, read, then restore the
                    // limit.
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.b == null ? 0 : this.b.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.b, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.b = newArray;
                        // Restores the outer limit before the next tag is read.
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        public static n parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new n(), data);
        }

        public static n parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new n().mergeFrom(input);
        }
    }

    /**
     * An int32, a string and repeated Option on field 3.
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

        /**
         * Wire field 1; written before fields 2 and 3.
         */
        public int c;
        public String d;
        /**
         * Wire field 3; reset to Option's shared empty array.
         */
        public com.yy.msgcenter.bean.proto.nano.MsgCenter.Option[] b;

        public o() {
            clear();
        }

        public o clear() {
            this.c = 0;
            this.d = "";
            // Same shared array OptionGroup uses for its reset value.
            this.b = com.yy.msgcenter.bean.proto.nano.MsgCenter.Option.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.c != 0) {
                output.writeInt32(1, this.c);
            }
            if (!this.d.equals("")) {
                output.writeString(2, this.d);
            }
            // One field-3 record per non-null Option.
            if (this.b != null && this.b.length > 0) {
                for (int i = 0; i < this.b.length; i++) {
                    com.yy.msgcenter.bean.proto.nano.MsgCenter.Option element = this.b[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.c != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.c);
            }
            if (!this.d.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.d);
            }
            if (this.b != null && this.b.length > 0) {
                for (int i = 0; i < this.b.length; i++) {
                    com.yy.msgcenter.bean.proto.nano.MsgCenter.Option element = this.b[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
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
                        this.c = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.d = input.readString();
                        break;
                    }
                    // 26 is (3 << 3) | 2: a run of nested Option records, appended after existing
                    // ones.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.b == null ? 0 : this.b.length;
                        com.yy.msgcenter.bean.proto.nano.MsgCenter.Option[] newArray = new com.yy.msgcenter.bean.proto.nano.MsgCenter.Option[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.b, 0, newArray, 0, i);
                        }
                        // A fresh Option per element; readTag takes the next field-3 tag except
                        // after the last.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.yy.msgcenter.bean.proto.nano.MsgCenter.Option();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new com.yy.msgcenter.bean.proto.nano.MsgCenter.Option();
                        input.readMessage(newArray[i]);
                        this.b = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new o, throwing InvalidProtocolBufferNanoException on
         * malformed input.
         */
        public static o parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new o(), data);
        }

        public static o parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new o().mergeFrom(input);
        }
    }
}
