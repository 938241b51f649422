/*
 * Immutable value type for 32-bit unsigned protocol fields, held in a long so the full range stays
 * positive. It is built by Unpack.popUint32 and used by Pack for counts and fields.
 */
package normeria.yy.com.library.packet;

/**
 * An unsigned 32-bit protocol value. Equal values are equal (usable as map keys).
 */
public final class Uint32 extends Number implements Comparable<Uint32> {
    private final long value;

    public Uint32(long value) {
        // Masks to the low 32 bits, so -1 becomes 4294967295 and 2^32 becomes 0.
        this.value = value & 0xFFFFFFFFL;
    }

    @Override
    public int intValue() {
        // Values above Integer.MAX_VALUE come back negative, so 4294967295 gives -1.
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public int compareTo(Uint32 other) {
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint32 && ((Uint32) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
