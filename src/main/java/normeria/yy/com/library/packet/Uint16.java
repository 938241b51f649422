/*
 * Immutable value type for 16-bit unsigned protocol fields, built by Unpack.popUint16 and written
 * by Pack. Its equals and hashCode compare only the masked value.
 */
package normeria.yy.com.library.packet;

/**
 * An unsigned 16-bit protocol value. Equal values are equal (usable as map keys).
 */
public final class Uint16 extends Number implements Comparable<Uint16> {
    private final int value;

    public Uint16(long value) {
        // Keeps only the low 16 bits, so 65536 becomes 0 and -1 becomes 65535.
        this.value = (int) (value & 0xFFFF);
    }

    @Override
    public int intValue() {
        return value;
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
    public int compareTo(Uint16 other) {
        // Stored values are never negative, so this ordering is the plain numeric one.
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint16 && ((Uint16) o).value == value;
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
