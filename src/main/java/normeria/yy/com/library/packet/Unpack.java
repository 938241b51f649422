/*
 * Little-endian reader over a wrapped byte array. Each pop reads at the current position and
 * advances it, so fields must be popped in the same order and widths they were pushed.
 */
package normeria.yy.com.library.packet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads protocol values in the layout {@link Pack} writes. Reading past the end throws
 * java.nio.BufferUnderflowException.
 */
public class Unpack {
    private final ByteBuffer buffer;

    public Unpack(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public Uint8 popUint8() {
        // The mask turns the signed byte back into 0..255, so byte -1 gives 255.
        return new Uint8(buffer.get() & 0xFF);
    }

    public Uint16 popUint16() {
        return new Uint16(buffer.getShort() & 0xFFFF);
    }

    public Uint32 popUint32() {
        return new Uint32(buffer.getInt() & 0xFFFFFFFFL);
    }

    public Uint64 popUint64() {
        // No mask here: the raw 64 bits are kept as they are, and Uint64 treats them as unsigned.
        return new Uint64(buffer.getLong());
    }

    public boolean popBool() {
        return buffer.get() != 0;
    }

    public String popString() {
        // The length prefix is read as unsigned, from 0 to 65535, and counts the UTF-8 bytes that
        // follow.
        int length = buffer.getShort() & 0xFFFF;
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

}
