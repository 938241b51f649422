/*
 * Static helpers that write a count-prefixed sequence into a Pack, in the layout
 * UnmarshalContainer reads back. A null collection or map is written the same way as an empty one,
 * as a lone zero count.
 */
package normeria.yy.com.library.packet;

import java.util.Collection;
import java.util.Map;

/**
 * Writes collections and maps: a uint32 count, then the elements (keys before values).
 */
public final class MarshalContainer {

    /**
     * Only static methods here, so the constructor is private.
     */
    private MarshalContainer() {
    }

    public static void marshalColUint32(Pack pack, Collection<Uint32> values) {
        // The count comes from size(), so three values give 03 00 00 00 and then three 4-byte
        // ints, 16 bytes in all.
        pack.push(new Uint32(values == null ? 0 : values.size()));
        if (values != null) {
            for (Uint32 value : values) {
                pack.push(value);
            }
        }
    }

    public static void marshalColString(Pack pack, Collection<String> values) {
        pack.push(new Uint32(values == null ? 0 : values.size()));
        if (values != null) {
            for (String value : values) {
                pack.push(value);
            }
        }
    }

    public static void marshalMapUint32String(Pack pack, Map<Uint32, String> map) {
        pack.push(new Uint32(map == null ? 0 : map.size()));
        if (map != null) {
            // Pairs follow the map's iteration order, and each key is written right before its
            // value.
            for (Map.Entry<Uint32, String> entry : map.entrySet()) {
                pack.push(entry.getKey());
                pack.push(entry.getValue());
            }
        }
    }
}
