/*
 * Static readers that take a uint32 count from an Unpack and then pop that many elements or
 * key/value pairs, adding each one to a collection or map the caller supplies. Keys are popped
 * before their values, matching MarshalContainer. For message values, a fresh instance is built by
 * reflection and fills itself from the same Unpack, so the stream advances through its fields too.
 */
package normeria.yy.com.library.packet;

import java.util.Collection;
import java.util.Map;

/**
 * Reads collections and maps in the layout {@link MarshalContainer} writes, adding to the given
 * collection or map. Message values are made with their class's public no-arg constructor.
 */
public final class UnmarshalContainer {

    private UnmarshalContainer() {
    }

    /**
     * The count is read as unsigned, so FF FF FF FF means 4294967295 elements, not -1. A stream
     * too short for its count fails with BufferUnderflowException partway through, and whatever
     * was read before that stays added.
     */
    private static long count(Unpack unpack) {
        return unpack.popUint32().longValue();
    }

    public static void unmarshalColUint64(Unpack unpack, Collection<Uint64> values) {
        // Counts down with no index. A zero count adds nothing and consumes only the four count
        // bytes.
        for (long i = count(unpack); i > 0; i--) {
            values.add(unpack.popUint64());
        }
    }

    public static void unmarshalColString(Unpack unpack, Collection<String> values) {
        for (long i = count(unpack); i > 0; i--) {
            values.add(unpack.popString());
        }
    }

    public static void unmarshalMapUint8Uint32(Unpack unpack, Map<Uint8, Uint32> map) {
        for (long i = count(unpack); i > 0; i--) {
            // The key is popped into a local first, so its bytes are read before the value's. A
            // duplicate key keeps the later value, because Map.put replaces the old one.
            Uint8 key = unpack.popUint8();
            map.put(key, unpack.popUint32());
        }
    }

    public static void unmarshalMapUint8String(Unpack unpack, Map<Uint8, String> map) {
        for (long i = count(unpack); i > 0; i--) {
            Uint8 key = unpack.popUint8();
            map.put(key, unpack.popString());
        }
    }

    public static void unmarshalMapUint16String(Unpack unpack, Map<Uint16, String> map) {
        for (long i = count(unpack); i > 0; i--) {
            Uint16 key = unpack.popUint16();
            map.put(key, unpack.popString());
        }
    }

    public static void unmarshalMapUint32Uint32(Unpack unpack, Map<Uint32, Uint32> map) {
        for (long i = count(unpack); i > 0; i--) {
            Uint32 key = unpack.popUint32();
            map.put(key, unpack.popUint32());
        }
    }

    public static void unmarshalMapUint32String(Unpack unpack, Map<Uint32, String> map) {
        for (long i = count(unpack); i > 0; i--) {
            Uint32 key = unpack.popUint32();
            map.put(key, unpack.popString());
        }
    }

    public static void unmarshalMapStringUint32(Unpack unpack, Map<String, Uint32> map) {
        for (long i = count(unpack); i > 0; i--) {
            String key = unpack.popString();
            map.put(key, unpack.popUint32());
        }
    }

    /**
     * The type argument must name a concrete class with a no-arg constructor, because every value
     * is built through newValue.
     */
    public static <T extends Marshallable> void unmarshalMapUint32Marshallable(Unpack unpack, Map<Uint32, T> map, Class<T> type) {
        for (long i = count(unpack); i > 0; i--) {
            Uint32 key = unpack.popUint32();
            map.put(key, newValue(unpack, type));
        }
    }

    public static <T extends Marshallable> void unmarshalMapUint64Marshallable(Unpack unpack, Map<Uint64, T> map, Class<T> type) {
        for (long i = count(unpack); i > 0; i--) {
            Uint64 key = unpack.popUint64();
            map.put(key, newValue(unpack, type));
        }
    }

    /**
     * Builds an empty T, then lets its unmarshall read its own fields, leaving the Unpack
     * positioned after them. Reflection failures, such as an abstract class, an inaccessible
     * constructor or a constructor that throws, become IllegalArgumentException. Exceptions from
     * unmarshall itself pass through unchanged.
     */
    private static <T extends Marshallable> T newValue(Unpack unpack, Class<T> type) {
        try {
            T value = type.getDeclaredConstructor().newInstance();
            value.unmarshall(unpack);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }
}
