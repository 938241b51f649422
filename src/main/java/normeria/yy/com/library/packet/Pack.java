/*
 * Growable little-endian byte writer. Each push first makes room with ensure, then writes at the
 * buffer position and returns this, so pushes can chain; toBytes copies out what has been written.
 */
package normeria.yy.com.library.packet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Writes protocol values, little-endian: unsigned ints in their width, booleans as one byte,
 * strings as a uint16 byte length and UTF-8 bytes.
 */
public class Pack {
    /**
     * Starts at 256 bytes, and the position marks the end of the written data.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);

    private void ensure(int more) {
        if (buffer.remaining() < more) {
            // Grows to double the capacity or to exactly enough, whichever is larger. At capacity
            // 256 and position 250, needing 20 more gives 512.
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + more))
                    .order(ByteOrder.LITTLE_ENDIAN);
            // flip limits the old buffer to its written bytes, so put copies only those and leaves
            // bigger positioned right after them.
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
    }

    public Pack push(Uint8 value) {
        ensure(1);
        buffer.put((byte) value.intValue());
        return this;
    }

    public Pack push(Uint16 value) {
        ensure(2);
        buffer.putShort((short) value.intValue());
        return this;
    }

    public Pack push(Uint32 value) {
        ensure(4);
        // The int cast keeps the low 32 bits, so 4294967295 is written as FF FF FF FF.
        buffer.putInt((int) value.longValue());
        return this;
    }

    public Pack push(Uint64 value) {
        ensure(8);
        buffer.putLong(value.longValue());
        return this;
    }


    public Pack push(boolean value) {
        ensure(1);
        buffer.put((byte) (value ? 1 : 0));
        return this;
    }

    public Pack push(String value) {
        // Null is written as an empty string, a zero length. The prefix counts UTF-8 bytes, not
        // chars, so "é" gives 02 00 C3 A9.
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        ensure(2 + bytes.length);
        buffer.putShort((short) bytes.length);
        buffer.put(bytes);
        return this;
    }

    /** The bytes written so far. */
    public byte[] toBytes() {
        // Copies indices 0 up to the position; the buffer is left as it is, so later pushes still
        // append.
        byte[] bytes = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, bytes, 0, bytes.length);
        return bytes;
    }
}
