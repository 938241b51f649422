package normeria.yy.com.library.packet;

import java.math.BigInteger;

/**
 * An unsigned 64-bit protocol value, held in a long's bits. Equal values are equal (usable as map
 * keys); toString gives the unsigned decimal.
 */
public final class Uint64 extends Number implements Comparable<Uint64> {
    private final long value;

    public Uint64(long value) {
        this.value = value;
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public double doubleValue() {
        return new BigInteger(toString()).doubleValue();
    }

    @Override
    public int compareTo(Uint64 other) {
        return Long.compareUnsigned(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint64 && ((Uint64) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
