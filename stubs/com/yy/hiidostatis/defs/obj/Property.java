// Stand-in for the analytics SDK's event properties (at most 30 pairs).
package com.yy.hiidostatis.defs.obj;

import java.util.LinkedHashMap;

/**
 * Holds at most 30 pairs in insertion order. A null key is dropped, and once 30 pairs are held any
 * put is dropped, even one to an existing key.
 */
public class Property {
    private final LinkedHashMap<String, PropertyPair> params = new LinkedHashMap<>();

    public void putString(String key, String value) {
        if (key != null && params.size() < 30) {
            params.put(key, new PropertyPair(key, value));
        }
    }

    public void putDouble(String key, double value) {
        putString(key, String.valueOf(value));
    }

    public synchronized Property copy() {
        Property property = new Property();
        property.params.putAll(params);
        return property;
    }

    public boolean containsKey(String key) {
        return params.containsKey(key);
    }

    public boolean removeProperty(String key) {
        return params.remove(key) != null;
    }

    /** The pairs joined by ",", or null when empty. */
    public String getConnectedPropertys() {
        if (params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (PropertyPair pair : params.values()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(pair.getConnectedPair());
        }
        return sb.toString();
    }

    public void clear() {
        params.clear();
    }

    public int size() {
        return params.size();
    }
}
