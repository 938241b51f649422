/*
 * Maps a leak trace dump to an owner name by substring match against a static map that is filled
 * lazily. Keys are tried in insertion order and the first key found in the dump wins. When no key
 * matches, the result is "memleak".
 */
package com.mivozo.leakcanary;

import java.util.LinkedHashMap;
import java.util.Map;

public class LeakOwnerLookup {

    private static Map<String, String> owners = new LinkedHashMap<>();
    private static String defaultOwner = "leakowner";

    private static void loadOwners() {
        //没有的话，给默认值
        owners.put("leakcanary", defaultOwner);
    }

    public static String resolveOwner(String leakTraceDump) {
        // The map is loaded only while it is empty. With its single entry, any dump containing
        // "leakcanary" resolves to "leakowner". A null dump throws NullPointerException at
        // contains.
        if (owners.size() <= 0) {
            owners.clear();
            loadOwners();
        }
        for (Object obj : owners.keySet()) {
            String key = obj.toString();
            if (leakTraceDump.contains(key)) {
                return String.valueOf(owners.get(key));
            }
        }

        return "memleak";
    }
}
