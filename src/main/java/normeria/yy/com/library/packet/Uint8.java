/*
 * Immutable value type for 8-bit unsigned protocol fields, such as the map keys UnmarshalContainer
 * reads. Its equals and hashCode compare only the masked value.
 */
package normeria.yy.com.library.packet;

/**
 * An unsigned 8-bit protocol value. Equal values are equal (usable as map keys).
 */
public final class Uint8 extends Number implements Comparable<Uint8> {
    private final int value;

    public Uint8(long value) {
        // Keeps the low 8 bits, so 256 becomes 0 and -1 becomes 255.
        this.value = (int) (value & 0xFF);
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
    public int compareTo(Uint8 other) {
        // Stored values are never negative, so this ordering is the plain numeric one.
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint8 && ((Uint8) o).value == value;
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
