/*
 * Holds one room record as a protobuf-nano message and converts it to and from the wire format.
 * clear() sets every field to its default and is run by the constructor, so a fresh instance from
 * parseFrom starts blank before mergeFrom overlays whatever tags the bytes carry. writeTo and
 * computeSerializedSize skip the same default values in the same field order, so the size they
 * report matches the bytes written. Six getters expose selected fields under room-style names for
 * readers elsewhere.
 */
package com.dorvarex.hamo.livingroom.convert;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LivingRoomInfo extends MessageNano {
  public boolean isLive;
  
  public boolean isPrivate;
  
  public boolean isRecording;
  
  public int level;
  
  public int seatCount;
  
  public int viewerCount;
  
  public String coverUrl;
  
  public String iconUrl;
  
  public String topic;
  
  public String uname;
  
  public String ownerName;
  
  public String roomDesc;
  
  /**
   * extraInfo and extraData go on the wire as fields 14 and 15; this class has no field number 13.
   */
  public String extraInfo;
  
  public String extraData;
  
  public long ownerUid;
  
  public long sid;
  
  public LivingRoomInfo() {
    clear();
  }
  
  /**
   * Names the entrance notice reads the fields by: the entering user's uid (sid) and name
   * (uname), the room topic, the user's icon, and the effect resource and text colour that the
   * extra fields carry.
   */
  public long getRoomId() {
    return this.sid;
  }

  public String getRoomName() {
    return this.uname;
  }

  public String getRoomTopic() {
    return this.topic;
  }

  /**
   * Returns iconUrl, the string carried in field 9.
   */
  public String getLanguage() {
    return this.iconUrl;
  }

  /**
   * Returns extraInfo, field 14; getRegion below returns extraData, field 15.
   */
  public String getCategory() {
    return this.extraInfo;
  }

  public String getRegion() {
    return this.extraData;
  }

  /**
   * Starts from a cleared instance, so fields absent from data keep their defaults; malformed
   * bytes raise InvalidProtocolBufferNanoException.
   */
  public static LivingRoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.<LivingRoomInfo>mergeFrom(new LivingRoomInfo(), data);
  }
  
  public LivingRoomInfo clear() {
    // Strings reset to empty rather than null, and the equals checks in writeTo and
    // computeSerializedSize depend on that.
    this.uname = "";
    this.topic = "";
    this.sid = 0L;
    this.ownerName = "";
    this.ownerUid = 0L;
    this.isLive = false;
    this.viewerCount = 0;
    this.coverUrl = "";
    this.iconUrl = "";
    this.isPrivate = false;
    this.seatCount = 0;
    this.roomDesc = "";
    this.extraInfo = "";
    this.extraData = "";
    this.isRecording = false;
    this.level = 0;
    // Setting cachedSize to -1 marks the stored size as stale, so the next size query reruns
    // computeSerializedSize.
    this.cachedSize = -1;
    return this;
  }
  
  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Each field is written only when it differs from its default, so a cleared message adds no
    // field bytes, and a reader gets those defaults back from clear().
    if (!this.uname.equals(""))
      output.writeString(1, this.uname); 
    if (!this.topic.equals(""))
      output.writeString(2, this.topic); 
    if (this.sid != 0L)
      output.writeInt64(3, this.sid); 
    if (!this.ownerName.equals(""))
      output.writeString(4, this.ownerName); 
    if (this.ownerUid != 0L)
      output.writeInt64(5, this.ownerUid); 
    if (this.isLive)
      output.writeBool(6, this.isLive); 
    if (this.viewerCount != 0)
      output.writeInt32(7, this.viewerCount); 
    if (!this.coverUrl.equals(""))
      output.writeString(8, this.coverUrl); 
    if (!this.iconUrl.equals(""))
      output.writeString(9, this.iconUrl); 
    if (this.isPrivate)
      output.writeBool(10, this.isPrivate); 
    if (this.seatCount != 0)
      output.writeInt32(11, this.seatCount); 
    if (!this.roomDesc.equals(""))
      output.writeString(12, this.roomDesc); 
    if (!this.extraInfo.equals(""))
      output.writeString(14, this.extraInfo); 
    if (!this.extraData.equals(""))
      output.writeString(15, this.extraData); 
    if (this.isRecording)
      output.writeBool(16, this.isRecording); 
    if (this.level != 0)
      output.writeInt32(17, this.level); 
    super.writeTo(output);
  }
  
  @Override
  protected int computeSerializedSize() {
    // i and j take turns as the running total: each step copies the total forward and adds a
    // field's size only when writeTo would emit that field. For example, with only uname "ab" set,
    // one tag byte, one length byte and two data bytes add 4 to the base size.
    int i = super.computeSerializedSize();
    int j = i;
    if (!this.uname.equals(""))
      j = i + CodedOutputByteBufferNano.computeStringSize(1, this.uname); 
    i = j;
    if (!this.topic.equals(""))
      i = j + CodedOutputByteBufferNano.computeStringSize(2, this.topic); 
    j = i;
    if (this.sid != 0L)
      j = i + CodedOutputByteBufferNano.computeInt64Size(3, this.sid); 
    i = j;
    if (!this.ownerName.equals(""))
      i = j + CodedOutputByteBufferNano.computeStringSize(4, this.ownerName); 
    j = i;
    if (this.ownerUid != 0L)
      j = i + CodedOutputByteBufferNano.computeInt64Size(5, this.ownerUid); 
    i = j;
    if (this.isLive)
      i = j + CodedOutputByteBufferNano.computeBoolSize(6, this.isLive); 
    j = i;
    if (this.viewerCount != 0)
      j = i + CodedOutputByteBufferNano.computeInt32Size(7, this.viewerCount); 
    i = j;
    if (!this.coverUrl.equals(""))
      i = j + CodedOutputByteBufferNano.computeStringSize(8, this.coverUrl); 
    j = i;
    if (!this.iconUrl.equals(""))
      j = i + CodedOutputByteBufferNano.computeStringSize(9, this.iconUrl); 
    i = j;
    if (this.isPrivate)
      i = j + CodedOutputByteBufferNano.computeBoolSize(10, this.isPrivate); 
    j = i;
    if (this.seatCount != 0)
      j = i + CodedOutputByteBufferNano.computeInt32Size(11, this.seatCount); 
    i = j;
    if (!this.roomDesc.equals(""))
      i = j + CodedOutputByteBufferNano.computeStringSize(12, this.roomDesc); 
    j = i;
    if (!this.extraInfo.equals(""))
      j = i + CodedOutputByteBufferNano.computeStringSize(14, this.extraInfo); 
    i = j;
    if (!this.extraData.equals(""))
      i = j + CodedOutputByteBufferNano.computeStringSize(15, this.extraData); 
    j = i;
    if (this.isRecording)
      j = i + CodedOutputByteBufferNano.computeBoolSize(16, this.isRecording); 
    i = j;
    if (this.level != 0)
      i = j + CodedOutputByteBufferNano.computeInt32Size(17, this.level); 
    return i;
  }
  
  @Override
  public LivingRoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // A tag is the field number times 8 plus the wire type: 10 is field 1 as a length-delimited
      // string, 24 is field 3 as a varint, and 136 is field 17 as a varint.
      int i = input.readTag();
      switch (i) {
        default:
          // Unrecognised tags, such as one for field 13, are skipped and parsing continues;
          // parseUnknownField returns false for an end-group tag, which ends this message.
          if (WireFormatNano.parseUnknownField(input, i))
            continue; 
          return this;
        // readTag returns 0 at the end of input, so the message is complete.
        case 0:
          return this;
        case 10:
          this.uname = input.readString();
          continue;
        case 18:
          this.topic = input.readString();
          continue;
        case 24:
          this.sid = input.readInt64();
          continue;
        case 34:
          this.ownerName = input.readString();
          continue;
        case 40:
          this.ownerUid = input.readInt64();
          continue;
        case 48:
          this.isLive = input.readBool();
          continue;
        case 56:
          this.viewerCount = input.readInt32();
          continue;
        case 66:
          this.coverUrl = input.readString();
          continue;
        case 74:
          this.iconUrl = input.readString();
          continue;
        case 80:
          this.isPrivate = input.readBool();
          continue;
        case 88:
          this.seatCount = input.readInt32();
          continue;
        case 98:
          this.roomDesc = input.readString();
          continue;
        case 114:
          this.extraInfo = input.readString();
          continue;
        case 122:
          this.extraData = input.readString();
          continue;
        case 128:
          this.isRecording = input.readBool();
          continue;
        case 136:
          // Tag 136 breaks out of the switch instead of continuing, so level is read by the
          // statement after the switch, and the loop then reads the next tag.
          break;
      } 
      this.level = input.readInt32();
    } 
  }
}
