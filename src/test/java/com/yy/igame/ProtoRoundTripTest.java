/*
 * Builds protobuf nano messages in memory, or writes their wire bytes by hand with
 * CodedOutputByteBufferNano, then parses them back through MessageNano.mergeFrom or a generated
 * parseFrom and checks every field. The tests share no state. The only helper, item, fills one
 * ChatItem for the nested repeated case. Hand-written byte arrays are sized exactly, so
 * checkNoSpaceLeft proves the writes filled them.
 */
package com.yy.igame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvarex.hamo.livingroom.convert.LivingRoomInfo;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel;
import com.yy.igame.media.pojo.proto.nano.IgameMedia;
import com.yy.igame.vip.pojo.proto.nano.IgameVip;

import org.junit.Test;

import java.util.HashMap;

/**
 * Messages of the first commit go through the mended javanano calls and come back equal: nested
 * and repeated messages, repeated numbers in both the unpacked and the packed wire form, and the
 * fields added to a first-commit message.
 */
public class ProtoRoundTripTest {

    /**
     * Fills one nested ChatItem. The second item in the first test has empty text, which covers a
     * default-valued string inside a repeated message.
     */
    private static Channel.ChatItem item(long id, int kind, String text) {
        Channel.ChatItem item = new Channel.ChatItem();
        item.id = id;
        item.kind = kind;
        item.text = text;
        return item;
    }

    @Test
    public void chatRoomWithNestedRepeatedItemsRoundTrips() throws Exception {
        Channel.ChatRoom room = new Channel.ChatRoom();
        room.type = 3;
        room.name = "lobby";
        // Covers several varint lengths: one byte (1), two bytes (300), the ten bytes of a
        // negative int64 (-5), zero, and the largest long.
        room.ids = new long[] {1L, 300L, -5L, 0L, Long.MAX_VALUE};
        room.items = new Channel.ChatItem[] {item(7L, 1, "hi"), item(8L, 0, "")};
        room.code = 404;
        room.result = -1;

        byte[] bytes = MessageNano.toByteArray(room);
        // The computed serialized size must agree with the number of bytes actually produced.
        assertEquals(room.getSerializedSize(), bytes.length);

        Channel.ChatRoom back = MessageNano.mergeFrom(new Channel.ChatRoom(), bytes);
        assertEquals(3, back.type);
        assertEquals("lobby", back.name);
        assertArrayEquals(room.ids, back.ids);
        assertEquals(2, back.items.length);
        assertEquals(7L, back.items[0].id);
        assertEquals(1, back.items[0].kind);
        assertEquals("hi", back.items[0].text);
        assertEquals(8L, back.items[1].id);
        assertEquals("", back.items[1].text);
        assertEquals(404, back.code);
        assertEquals(-1, back.result);
        // Encoding the parsed copy again gives identical bytes, so field order and element order
        // survive the round trip.
        assertArrayEquals(bytes, MessageNano.toByteArray(back));
    }

    @Test
    public void packedIdsAreReadAndAppended() throws Exception {
        // 5 and 127 take one byte each, 128 is the first two-byte value, and 1L << 40 needs six
        // bytes, so dataSize comes to 1+6+1+2 = 10.
        long[] ids = {5L, 1L << 40, 127L, 128L};
        int dataSize = 0;
        for (long id : ids) {
            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(id);
        }
        // The array holds one tag byte for field 3, the varint of the packed length (one byte for
        // 10), the packed values, and the tag, length and text of field 2: 1+1+10+3 = 15 bytes.
        byte[] bytes = new byte[1 + CodedOutputByteBufferNano.computeRawVarint32Size(dataSize) + dataSize
                + CodedOutputByteBufferNano.computeStringSize(2, "x")];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(bytes);
        out.writeTag(3, 2); // field 3 (ids), length-delimited: the packed form
        // The length prefix counts only the element bytes, not the tag in front of them.
        out.writeRawVarint32(dataSize);
        for (long id : ids) {
            out.writeInt64NoTag(id);
        }
        // Writing field 2 after the packed run checks that the reader stops at the packed length
        // and goes on with the next tag.
        out.writeString(2, "x");
        // Throws if bytes are left unwritten, so the size sum above must match the writes exactly.
        out.checkNoSpaceLeft();

        Channel.ChatRoom room = MessageNano.mergeFrom(new Channel.ChatRoom(), bytes);
        assertArrayEquals(ids, room.ids);
        assertEquals("x", room.name);

        // merging the same bytes again appends to the repeated field
        MessageNano.mergeFrom(room, bytes);
        // Four ids come from the first merge and four more from the second, so the last element is
        // 128 from the second copy.
        assertEquals(8, room.ids.length);
        assertEquals(128L, room.ids[7]);
    }

    @Test
    public void frameReadsPackedAndUnpackedSizes() throws Exception {
        IgameMedia.Frame frame = new IgameMedia.Frame();
        frame.timestamp = 1234567890123L;
        frame.flags = 2;
        // sizes mixes zero, a one-byte value and a two-byte value (1000). offsets has one element,
        // covering a single-element repeated field.
        frame.sizes = new int[] {0, 4, 1000};
        frame.offsets = new int[] {16};
        frame.keyFrame = true;
        byte[] bytes = MessageNano.toByteArray(frame);
        assertEquals(frame.getSerializedSize(), bytes.length);

        IgameMedia.Frame back = MessageNano.mergeFrom(new IgameMedia.Frame(), bytes);
        assertEquals(1234567890123L, back.timestamp);
        assertEquals(2, back.flags);
        assertArrayEquals(new int[] {0, 4, 1000}, back.sizes);
        assertArrayEquals(new int[] {16}, back.offsets);
        assertEquals(true, back.keyFrame);

        // the same sizes in the packed form (field 3, wire type 2)
        int dataSize = 0;
        for (int s : frame.sizes) {
            dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(s);
        }
        // Two header bytes: the tag of field 3 with wire type 2 fits in one byte, and the length
        // (1+1+2 = 4) fits in one more.
        byte[] packed = new byte[2 + dataSize];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(packed);
        out.writeTag(3, 2);
        out.writeRawVarint32(dataSize);
        for (int s : frame.sizes) {
            out.writeInt32NoTag(s);
        }
        out.checkNoSpaceLeft();
        // The packed bytes must parse to the same array that the unpacked encoding produced above.
        assertArrayEquals(frame.sizes, MessageNano.mergeFrom(new IgameMedia.Frame(), packed).sizes);
    }

    @Test
    public void livingRoomInfoRoundTrips() throws Exception {
        LivingRoomInfo info = new LivingRoomInfo();
        info.uname = "anchor";
        info.sid = 99887766L;
        info.ownerUid = 42L;
        info.isLive = true;
        info.viewerCount = 12;
        info.level = 300; // field 17, a two-byte tag
        info.extraData = "{}";

        LivingRoomInfo back = LivingRoomInfo.parseFrom(MessageNano.toByteArray(info));
        assertEquals("anchor", back.uname);
        assertEquals(99887766L, back.sid);
        assertEquals(42L, back.ownerUid);
        assertEquals(true, back.isLive);
        assertEquals(12, back.viewerCount);
        assertEquals(300, back.level);
        assertEquals("{}", back.extraData);
        // topic was never set, so it is absent from the bytes and parses to its empty default.
        assertEquals("", back.topic);
    }

    @Test
    public void mapFieldRoundTrips() throws Exception {
        IgameVip.GetMultiLanguageMapResp resp = new IgameVip.GetMultiLanguageMapResp();
        resp.result = 0;
        resp.languageMap = new HashMap<>();
        // The codec treats the value as an opaque string. The second entry checks that an empty
        // value survives as a map entry.
        resp.languageMap.put("nobleNames", "{\"1\":\"Knight\"}");
        resp.languageMap.put("empty", "");

        IgameVip.GetMultiLanguageMapResp back =
                IgameVip.GetMultiLanguageMapResp.parseFrom(MessageNano.toByteArray(resp));
        // HashMap equality compares entries regardless of order, so the parsed map need not keep
        // insertion order.
        assertEquals(resp.languageMap, back.languageMap);

        // With no bytes at all, the map field stays null rather than becoming an empty map.
        assertNull(IgameVip.GetMultiLanguageMapResp.parseFrom(new byte[0]).languageMap);
    }
}
