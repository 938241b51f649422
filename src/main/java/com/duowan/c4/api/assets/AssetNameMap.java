package com.duowan.c4.api.assets;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps compressed asset names to the file names they are extracted to.
 */
public class AssetNameMap {
    /**
     * Keyed by compressed asset name. A name with no entry gets null from get. The map is a
     * shared, writable HashMap.
     */
    public static final Map<String, String> assetNames = new HashMap<>();

    static {
        assetNames.put("icudtl.lzma", "icudtl.dat");
        assetNames.put("snapshot_blob_32.lzma", "snapshot_blob_32.bin");
        assetNames.put("chrome_100_percent.lzma", "chrome_100_percent.pak");
        assetNames.put("natives_blob.lzma", "natives_blob.bin");
        assetNames.put("resources.lzma", "resources.pak");
    }
}
